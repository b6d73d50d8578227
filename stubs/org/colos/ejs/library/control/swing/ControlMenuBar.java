// Stand-in for the simulation runtime library that no registry serves: the menu bar of a window.
package org.colos.ejs.library.control.swing;

import javax.swing.JMenuBar;

import org.colos.ejs.library.control.ControlElement;

public class ControlMenuBar extends ControlSwingElement {
  public ControlMenuBar() { super(new JMenuBar()); }

  @Override
  protected void addChild(ControlElement child) { component.add(child.getComponent()); }
}
