// Stand-in for the simulation runtime library that no registry serves: the two axes through the
// origin of a panel.
package org.colos.ejs.library.control.drawing;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class ControlAxes extends ControlDrawable {
  @Override
  void draw(Graphics2D g, ControlDrawingPanel panel) {
    double[] origin = panel.toPixel(0, 0, 0);
    int width = panel.getComponent().getWidth(), height = panel.getComponent().getHeight();
    stroke(g);
    g.draw(new Line2D.Double(0, origin[1], width, origin[1]));
    g.draw(new Line2D.Double(origin[0], 0, origin[0], height));
  }
}
