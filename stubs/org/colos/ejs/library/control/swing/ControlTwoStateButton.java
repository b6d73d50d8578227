// Stand-in for the simulation runtime library that no registry serves: a button with an on and an
// off state. A click in the on state runs actionOn and turns it off, a click in the off state runs
// actionOff and turns it on; with a variable, the state follows it at every update.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

public class ControlTwoStateButton extends ControlSwingElement {
  private boolean on = true;
  private String textOn = "", textOff = "";

  public ControlTwoStateButton() {
    super(new JButton());
    ((JButton) component).addActionListener(event -> {
      boolean wasOn = on;
      on = !on;
      showText();
      userInput(wasOn ? "actionon" : "actionoff");
    });
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "texton": textOn = value.toString(); break;
      case "textoff": textOff = value.toString(); break;
      case "variable": on = toBoolean(value); break;
      default: super.apply(property, value); return;
    }
    showText();
  }

  private void showText() { ((JButton) component).setText(on ? textOn : textOff); }
}
