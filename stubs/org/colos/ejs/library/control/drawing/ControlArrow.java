// Stand-in for the simulation runtime library that no registry serves: a segment with a head at its end.
package org.colos.ejs.library.control.drawing;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class ControlArrow extends ControlSegment {
  @Override
  void drawEnd(Graphics2D g, double[] from, double[] to) {
    double angle = Math.atan2(to[1] - from[1], to[0] - from[0]);
    for (double side : new double[] { -0.4, 0.4 })
      g.draw(new Line2D.Double(to[0], to[1], to[0] - 10 * Math.cos(angle + side), to[1] - 10 * Math.sin(angle + side)));
  }
}
