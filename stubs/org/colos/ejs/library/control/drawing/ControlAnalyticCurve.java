// Stand-in for the simulation runtime library that no registry serves: a curve given by a function
// of one variable from minimum to maximum, written as Java code in the view. The function gives
// {x, y} or {x, y, z}; a point with a NaN coordinate is skipped and breaks the curve.
package org.colos.ejs.library.control.drawing;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.function.DoubleFunction;

public class ControlAnalyticCurve extends ControlDrawable {
  private DoubleFunction<double[]> function;
  private double minimum = 0, maximum = 1;
  private int points = 200;

  public ControlAnalyticCurve setFunction(DoubleFunction<double[]> function) {
    this.function = function;
    return this;
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "min": case "minimum": minimum = toDouble(value); break;
      case "max": case "maximum": maximum = toDouble(value); break;
      case "points": points = (int) toDouble(value); break;
      default: super.apply(property, value);
    }
  }

  @Override
  void draw(Graphics2D g, ControlDrawingPanel panel) {
    stroke(g);
    g.draw(path(panel, function, minimum, maximum, points));
  }

  /** The curve of a function through the panel's projection, broken where a coordinate is NaN. */
  static Path2D.Double path(ControlDrawingPanel panel, DoubleFunction<double[]> function, double from, double to, int points) {
    Path2D.Double path = new Path2D.Double();
    boolean broken = true;
    for (int i = 0; i <= points; i++) {
      double[] point = function.apply(from + (to - from) * i / points);
      if (Double.isNaN(point[0]) || Double.isNaN(point[1]) || (point.length > 2 && Double.isNaN(point[2]))) {
        broken = true;
        continue;
      }
      double[] p = panel.toPixel(point[0], point[1], point.length > 2 ? point[2] : 0);
      if (broken) path.moveTo(p[0], p[1]);
      else path.lineTo(p[0], p[1]);
      broken = false;
    }
    return path;
  }
}
