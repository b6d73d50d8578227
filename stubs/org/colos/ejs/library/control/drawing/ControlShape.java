// Stand-in for the simulation runtime library that no registry serves: a point (a disk of sizeX
// pixels, 8 if unset), or a rectangle or ellipse of sizeX by sizeY world units centred at (x, y)
// and turned by its transformation angle. It can be pressed and, where enabledPosition allows,
// dragged.
package org.colos.ejs.library.control.drawing;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;

/**
 * Draws a point, rectangle or ellipse, filled where a fill colour is set. A press within max(8,
 * sizeX) pixels of its centre runs its press action. A drag moves x, y or both as enabledPosition
 * allows, writes them back and runs its drag action.
 */
public class ControlShape extends ControlDrawable {
  private String style = "point", enabledPosition = "false";
  private double angle;

  public void setX(double x) { this.x = x; }

  public double getX() { return x; }

  public void setY(double y) { this.y = y; }

  public double getY() { return y; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "style": style = value.toString(); break;
      case "transformation": angle = toDouble(value); break;
      case "enabledposition": enabledPosition = value.toString(); break;
      default: super.apply(property, value);
    }
  }

  @Override
  void draw(Graphics2D g, ControlDrawingPanel panel) {
    stroke(g);
    java.awt.Shape shape;
    if (style.equals("point")) {
      double[] p = panel.toPixel(x, y, z);
      double size = sizeX > 0 ? sizeX : 8;
      shape = new Ellipse2D.Double(p[0] - size / 2, p[1] - size / 2, size, size);
      if (fillColor == null) g.fill(shape);
    }
    else {
      Path2D.Double path = new Path2D.Double();
      int corners = style.equals("ellipse") ? 36 : 4;
      for (int i = 0; i < corners; i++) {
        double t = 2 * Math.PI * i / corners + (corners == 4 ? Math.PI / 4 : 0);
        double u = Math.cos(t) * (corners == 4 ? Math.sqrt(2) : 1) * sizeX / 2;
        double v = Math.sin(t) * (corners == 4 ? Math.sqrt(2) : 1) * sizeY / 2;
        double[] p = panel.toPixel(x + u * Math.cos(angle) - v * Math.sin(angle), y + u * Math.sin(angle) + v * Math.cos(angle), z);
        if (i == 0) path.moveTo(p[0], p[1]);
        else path.lineTo(p[0], p[1]);
      }
      path.closePath();
      shape = path;
    }
    if (fillColor != null) {
      g.setColor(fillColor);
      g.fill(shape);
      stroke(g);
    }
    g.draw(shape);
  }

  @Override
  boolean hits(ControlDrawingPanel panel, int px, int py) {
    if (!hasAction("pressaction") && !hasAction("dragaction") && enabledPosition.equals("false")) return false;
    double[] p = panel.toPixel(x, y, z);
    return Math.hypot(p[0] - px, p[1] - py) <= Math.max(8, sizeX);
  }

  @Override
  void pressed() { userInput("pressaction"); }

  @Override
  void dragged(double x, double y) {
    if (enabledPosition.equals("true") || enabledPosition.equals("x")) {
      this.x = x;
      write("x", x);
    }
    if (enabledPosition.equals("true") || enabledPosition.equals("y")) {
      this.y = y;
      write("y", y);
    }
    userInput("dragaction");
  }
}
