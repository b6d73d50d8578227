// Stand-in for the simulation runtime library that no registry serves: a field that shows a number
// and, when editable, takes a new one on Enter.
package org.colos.ejs.library.control.swing;

import javax.swing.JTextField;

public class ControlNumberField extends ControlSwingElement {
  private final JTextField field;
  private String format = "0.####";
  private double value = Double.NaN;

  public ControlNumberField() {
    super(new JTextField(6));
    field = (JTextField) component;
    field.addActionListener(event -> {
      if (!isWritable("variable")) return;
      try { value = Double.parseDouble(field.getText().trim()); }
      catch (NumberFormatException exc) { return; }
      write("variable", value);
      userInput("action");
    });
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "variable":
        double number = toDouble(value);
        if (number != this.value) field.setText(format(format, number));
        this.value = number;
        if (!isWritable("variable")) field.setEditable(false);
        break;
      case "format": format = value.toString(); field.setText(format(format, this.value)); break;
      case "editable": field.setEditable(toBoolean(value)); break;
      default: super.apply(property, value);
    }
  }
}
