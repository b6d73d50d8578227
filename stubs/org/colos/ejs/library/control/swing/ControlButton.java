// Stand-in for the simulation runtime library that no registry serves: a button that runs its action.
package org.colos.ejs.library.control.swing;

import javax.swing.AbstractButton;
import javax.swing.JButton;

public class ControlButton extends ControlSwingElement {
  public ControlButton() { this(new JButton()); }

  protected ControlButton(AbstractButton button) {
    super(button);
    button.addActionListener(event -> userInput("action"));
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("text")) ((AbstractButton) component).setText(value.toString());
    else super.apply(property, value);
  }
}
