// Stand-in for the simulation runtime library that no registry serves: an element drawn in a drawing
// panel at world coordinates, with the properties all of them share.
package org.colos.ejs.library.control.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

import org.colos.ejs.library.control.ControlElement;

public abstract class ControlDrawable extends ControlElement {
  protected double x, y, z, sizeX, sizeY, sizeZ;
  protected boolean visible = true;
  protected Color color = Color.blue, fillColor;
  protected float lineWidth = 1;

  @Override
  public Object getObject() { return this; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "x": x = toDouble(value); break;
      case "y": y = toDouble(value); break;
      case "z": z = toDouble(value); break;
      case "sizex": sizeX = toDouble(value); break;
      case "sizey": sizeY = toDouble(value); break;
      case "sizez": sizeZ = toDouble(value); break;
      case "visible": visible = toBoolean(value); break;
      case "color": color = toColor(value); break;
      case "fillcolor": fillColor = toColor(value); break;
      case "linewidth": lineWidth = (float) toDouble(value); break;
      default: break;
    }
  }

  /** Draws the element; called only while it is visible. */
  abstract void draw(Graphics2D g, ControlDrawingPanel panel);

  /** Whether a press at this pixel falls on the element; only pressable or draggable ones can be hit. */
  boolean hits(ControlDrawingPanel panel, int px, int py) { return false; }

  /** A press on the element. */
  void pressed() {
  }

  /** A drag of the element to the world point (x, y). */
  void dragged(double x, double y) {
  }

  /** Sets the colour and line width of the element's lines. */
  protected void stroke(Graphics2D g) {
    g.setColor(color);
    g.setStroke(new BasicStroke(lineWidth));
  }
}
