// Stand-in for the simulation runtime library that no registry serves: a menu item that runs its action.
package org.colos.ejs.library.control.swing;

import javax.swing.JMenuItem;

public class ControlMenuItem extends ControlButton {
  public ControlMenuItem() { super(new JMenuItem()); }
}
