// Stand-in for the simulation runtime library that no registry serves: a trail (or a trace) that
// adds its input point at each update and is emptied while its clear property is true.
package org.colos.ejs.library.control.drawing;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

public class ControlTrail extends ControlDrawable {
  final List<double[]> points = new ArrayList<double[]>();
  private double inputX, inputY;
  private boolean clear;

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "inputx": inputX = toDouble(value); break;
      case "inputy": inputY = toDouble(value); break;
      case "clear": clear = toBoolean(value); break;
      default: super.apply(property, value);
    }
  }

  @Override
  protected void updated() {
    if (clear) points.clear();
    else if (points.isEmpty() || points.get(points.size() - 1)[0] != inputX || points.get(points.size() - 1)[1] != inputY)
      points.add(new double[] { inputX, inputY });
  }

  @Override
  void draw(Graphics2D g, ControlDrawingPanel panel) {
    Path2D.Double path = new Path2D.Double();
    for (double[] point : points) {
      double[] p = panel.toPixel(point[0], point[1], 0);
      if (path.getCurrentPoint() == null) path.moveTo(p[0], p[1]);
      else path.lineTo(p[0], p[1]);
    }
    stroke(g);
    g.draw(path);
  }
}
