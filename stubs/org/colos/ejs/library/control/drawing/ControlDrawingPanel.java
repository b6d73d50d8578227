// Stand-in for the simulation runtime library that no registry serves: a panel that draws its
// elements between its world limits. A press or drag on a pressable or draggable element goes to
// that element; elsewhere it runs the panel's own actions.
package org.colos.ejs.library.control.drawing;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.swing.ControlSwingElement;

public class ControlDrawingPanel extends ControlSwingElement {
  protected final List<ControlDrawable> drawables = new ArrayList<ControlDrawable>();
  protected double minX = -1, maxX = 1, minY = -1, maxY = 1;
  /** Pixels kept free around the drawing area. */
  protected int margin = 0;
  private double mouseX, mouseY;
  private ControlDrawable target;

  public ControlDrawingPanel() {
    super(new Canvas());
    ((Canvas) component).owner = this;
    component.setFocusable(true);
    component.setBackground(java.awt.Color.white);
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        component.requestFocusInWindow();
        setMouse(event);
        target = null;
        for (int i = drawables.size() - 1; i >= 0 && target == null; i--) {
          ControlDrawable drawable = drawables.get(i);
          if (drawable.visible && drawable.hits(ControlDrawingPanel.this, event.getX(), event.getY())) target = drawable;
        }
        if (target != null) target.pressed();
        else userInput("pressaction");
      }

      @Override
      public void mouseDragged(MouseEvent event) {
        setMouse(event);
        if (target != null) target.dragged(mouseX, mouseY);
        else userInput("dragaction");
      }

      @Override
      public void mouseReleased(MouseEvent event) { target = null; }
    };
    component.addMouseListener(mouse);
    component.addMouseMotionListener(mouse);
    component.addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(KeyEvent event) { userInput("keyaction"); }
    });
  }

  /** The panel's Swing component, which the element paints. */
  private static class Canvas extends JPanel {
    ControlDrawingPanel owner;

    @Override
    protected void paintComponent(Graphics g) {
      super.paintComponent(g);
      owner.paintDrawing((Graphics2D) g);
    }
  }

  @Override
  public Object getObject() { return this; }

  /** The world x of the last press or drag. */
  public double getMouseX() { return mouseX; }

  /** The world y of the last press or drag. */
  public double getMouseY() { return mouseY; }

  private void setMouse(MouseEvent event) {
    int width = component.getWidth() - 2 * margin, height = component.getHeight() - 2 * margin;
    mouseX = minX + (maxX - minX) * (event.getX() - margin) / width;
    mouseY = minY + (maxY - minY) * (height - event.getY() + margin) / height;
  }

  /** The pixel of a world point. */
  public double[] toPixel(double x, double y, double z) {
    int width = component.getWidth() - 2 * margin, height = component.getHeight() - 2 * margin;
    return new double[] { margin + width * (x - minX) / (maxX - minX), margin + height - height * (y - minY) / (maxY - minY) };
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "minimumx": minX = toDouble(value); break;
      case "maximumx": maxX = toDouble(value); break;
      case "minimumy": minY = toDouble(value); break;
      case "maximumy": maxY = toDouble(value); break;
      default: super.apply(property, value);
    }
  }

  @Override
  protected void addChild(ControlElement child) { drawables.add((ControlDrawable) child); }

  @Override
  protected void updated() { component.repaint(); }

  protected void paintDrawing(Graphics2D g) {
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (ControlDrawable drawable : drawables) if (drawable.visible) drawable.draw(g, this);
  }
}
