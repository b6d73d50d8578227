// Stand-in for the simulation runtime library that no registry serves: the rows (x, y) of an array
// drawn as separate dots of sizeX pixels (2 if unset); rows shorter than two entries are skipped.
package org.colos.ejs.library.control.drawing;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class ControlPointSet extends ControlDrawable {
  private double[][] data = new double[0][];

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("data")) data = (double[][]) value;
    else super.apply(property, value);
  }

  @Override
  void draw(Graphics2D g, ControlDrawingPanel panel) {
    double size = sizeX > 0 ? sizeX : 2;
    g.setColor(color);
    for (double[] row : data) {
      if (row == null || row.length < 2) continue;
      double[] p = panel.toPixel(row[0], row[1], 0);
      g.fill(new Rectangle2D.Double(p[0] - size / 2, p[1] - size / 2, size, size));
    }
  }
}
