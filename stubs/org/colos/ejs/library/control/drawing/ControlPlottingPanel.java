// Stand-in for the simulation runtime library that no registry serves: a drawing panel with a
// frame, its limits written on it and a title, whose maximum x and y range follow the data of its
// trails.
package org.colos.ejs.library.control.drawing;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Each paint rescales to the trail points, draws frame, titles and limits, then clips and draws
 * the elements.
 */
public class ControlPlottingPanel extends ControlDrawingPanel {
  private String title = "", titleX = "", titleY = "";

  public ControlPlottingPanel() { margin = 30; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "title": title = value.toString(); break;
      case "titlex": titleX = value.toString(); break;
      case "titley": titleY = value.toString(); break;
      default: super.apply(property, value);
    }
  }

  @Override
  protected void paintDrawing(Graphics2D g) {
    double low = Double.POSITIVE_INFINITY, high = Double.NEGATIVE_INFINITY, last = minX;
    for (ControlDrawable drawable : drawables) {
      if (!(drawable instanceof ControlTrail)) continue;
      for (double[] point : ((ControlTrail) drawable).points) {
        last = Math.max(last, point[0]);
        low = Math.min(low, point[1]);
        high = Math.max(high, point[1]);
      }
    }
    // Set limits other than minX are lost here; the library's panel keeps them unless autoscaling
    // is on.
    maxX = last > minX ? last : minX + 1;
    double pad = high > low ? 0.05 * (high - low) : 1;
    minY = low <= high ? low - pad : -1;
    maxY = low <= high ? high + pad : 1;
    int width = component.getWidth(), height = component.getHeight();
    g.setColor(Color.black);
    g.drawRect(margin, margin, width - 2 * margin, height - 2 * margin);
    g.drawString(title, width / 2 - g.getFontMetrics().stringWidth(title) / 2, margin - 8);
    g.drawString(titleX, width / 2 - g.getFontMetrics().stringWidth(titleX) / 2, height - 4);
    g.drawString(titleY, 2, height / 2);
    g.drawString(String.format("%.2f", minX), margin, height - margin + 14);
    g.drawString(String.format("%.2f", maxX), width - margin - 30, height - margin + 14);
    g.drawString(String.format("%.2f", minY), 2, height - margin);
    g.drawString(String.format("%.2f", maxY), 2, margin + 10);
    g.clipRect(margin, margin, width - 2 * margin, height - 2 * margin);
    super.paintDrawing(g);
  }
}
