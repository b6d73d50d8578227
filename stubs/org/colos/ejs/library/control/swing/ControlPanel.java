// Stand-in for the simulation runtime library that no registry serves: a panel that lays out its children.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlSwingElement {
  public ControlPanel() { super(new JPanel(new BorderLayout())); }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("layout")) component.setLayout(toLayout(value.toString(), component));
    else super.apply(property, value);
  }

  @Override
  protected void addChild(ControlElement child) { addTo(component, child); }

  /** Adds a child's component, in its position where the layout is a border layout. */
  static void addTo(Container container, ControlElement child) {
    if (container.getLayout() instanceof BorderLayout) container.add(child.getComponent(), ((ControlSwingElement) child).position);
    else container.add(child.getComponent());
  }

  /** "border", "flow", "vbox", "hbox" or "grid:rows,columns". */
  static LayoutManager toLayout(String layout, Container target) {
    if (layout.startsWith("grid:")) {
      String[] parts = layout.substring(5).split(",");
      return new GridLayout(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
    }
    switch (layout) {
      case "vbox": return new BoxLayout(target, BoxLayout.Y_AXIS);
      case "hbox": return new BoxLayout(target, BoxLayout.X_AXIS);
      case "flow": return new FlowLayout();
      default: return new BorderLayout();
    }
  }
}
