// Stand-in for the simulation runtime library that no registry serves: a label.
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

public class ControlLabel extends ControlSwingElement {
  public ControlLabel() { super(new JLabel()); }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("text")) ((JLabel) component).setText(value.toString());
    else super.apply(property, value);
  }
}
