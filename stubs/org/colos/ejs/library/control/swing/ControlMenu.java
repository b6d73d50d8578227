// Stand-in for the simulation runtime library that no registry serves: a menu.
package org.colos.ejs.library.control.swing;

import javax.swing.JMenu;

import org.colos.ejs.library.control.ControlElement;

public class ControlMenu extends ControlButton {
  public ControlMenu() { super(new JMenu()); }

  @Override
  protected void addChild(ControlElement child) { ((JMenu) component).add(child.getComponent()); }
}
