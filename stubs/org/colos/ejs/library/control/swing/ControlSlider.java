// Stand-in for the simulation runtime library that no registry serves: a slider over a range of
// doubles, its value shown in its title.
package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

public class ControlSlider extends ControlSwingElement {
  private static final int STEPS = 1000;
  private final JSlider slider;
  private final TitledBorder title = BorderFactory.createTitledBorder("");
  private double minimum = 0, maximum = 1, value;
  private String format = "0.00";
  private boolean setting;

  public ControlSlider() {
    super(new JSlider(0, STEPS, 0));
    slider = (JSlider) component;
    slider.setBorder(title);
    slider.addChangeListener(event -> {
      if (setting || !isWritable("variable")) return;
      value = minimum + (maximum - minimum) * slider.getValue() / STEPS;
      showValue();
      write("variable", value);
      userInput("dragaction", "action");
    });
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "variable":
        this.value = toDouble(value);
        if (!isWritable("variable")) slider.setEnabled(false);
        break;
      case "minimum": minimum = toDouble(value); break;
      case "maximum": maximum = toDouble(value); break;
      case "format": format = value.toString(); break;
      default: super.apply(property, value); return;
    }
    showValue();
  }

  private void showValue() {
    setting = true;
    slider.setValue((int) Math.round(STEPS * (value - minimum) / (maximum - minimum)));
    setting = false;
    title.setTitle(format(format, value));
    slider.repaint();
  }
}
