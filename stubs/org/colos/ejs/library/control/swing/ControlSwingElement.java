// Stand-in for the simulation runtime library that no registry serves: an element shown by a Swing
// component, with the properties all of them share.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;

import org.colos.ejs.library.control.ControlElement;

public abstract class ControlSwingElement extends ControlElement {
  private static final Pattern NUMBER_AT_END = Pattern.compile("^(.*?)([0#][0#.,]*)$");

  protected final JComponent component;
  /** Where a border layout places this element: center, north, south, east or west. */
  String position = BorderLayout.CENTER;

  protected ControlSwingElement(JComponent component) { this.component = component; }

  @Override
  public Object getObject() { return component; }

  @Override
  public Component getComponent() { return component; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "visible": component.setVisible(toBoolean(value)); break;
      case "enabled": component.setEnabled(toBoolean(value)); break;
      case "size":
        component.setPreferredSize(toSize(value));
        component.setMaximumSize(toSize(value));
        break;
      case "position":
        position = value.toString().substring(0, 1).toUpperCase() + value.toString().substring(1).toLowerCase();
        Container container = component.getParent();
        if (container != null && container.getLayout() instanceof BorderLayout) {
          container.remove(component);
          container.add(component, position);
        }
        break;
      default: break;
    }
  }

  /** The value written with a pattern whose number part ends it, as in "l1 = 0.000". */
  protected static String format(String pattern, double value) {
    Matcher matcher = NUMBER_AT_END.matcher(pattern);
    if (!matcher.matches()) return pattern + value;
    return matcher.group(1) + new DecimalFormat(matcher.group(2), DecimalFormatSymbols.getInstance(Locale.US)).format(value);
  }
}
