// Stand-in for the simulation runtime library that no registry serves: a segment from (x, y, z) to
// (x + sizeX, y + sizeY, z + sizeZ).
package org.colos.ejs.library.control.drawing;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class ControlSegment extends ControlDrawable {
  @Override
  void draw(Graphics2D g, ControlDrawingPanel panel) {
    double[] from = panel.toPixel(x, y, z), to = panel.toPixel(x + sizeX, y + sizeY, z + sizeZ);
    stroke(g);
    g.draw(new Line2D.Double(from[0], from[1], to[0], to[1]));
    drawEnd(g, from, to);
  }

  /** Draws what stands at the end of the segment: nothing. */
  void drawEnd(Graphics2D g, double[] from, double[] to) {
  }
}
