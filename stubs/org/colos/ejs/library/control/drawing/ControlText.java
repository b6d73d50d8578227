// Stand-in for the simulation runtime library that no registry serves: a text centred at (x, y).
package org.colos.ejs.library.control.drawing;

import java.awt.Graphics2D;

public class ControlText extends ControlDrawable {
  private String text = "";

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("text")) text = value.toString();
    else super.apply(property, value);
  }

  @Override
  void draw(Graphics2D g, ControlDrawingPanel panel) {
    double[] p = panel.toPixel(x, y, z);
    g.setColor(color);
    g.drawString(text, (float) p[0] - g.getFontMetrics().stringWidth(text) / 2f, (float) p[1] + g.getFontMetrics().getAscent() / 2f);
  }
}
