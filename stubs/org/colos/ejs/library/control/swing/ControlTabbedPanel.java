// Stand-in for the simulation runtime library that no registry serves: a panel with one tab a child.
package org.colos.ejs.library.control.swing;

import javax.swing.JTabbedPane;

import org.colos.ejs.library.control.ControlElement;

public class ControlTabbedPanel extends ControlSwingElement {
  public ControlTabbedPanel() {
    super(new JTabbedPane());
    // Choosing a tab is user input, after which the simulation updates.
    ((JTabbedPane) component).addChangeListener(event -> { if (component.isShowing()) userInput(); });
  }

  @Override
  protected void apply(String property, Object value) {
    JTabbedPane tabs = (JTabbedPane) component;
    if (property.equals("tabtitles")) {
      String[] titles = value.toString().split(",");
      for (int i = 0; i < titles.length && i < tabs.getTabCount(); i++) tabs.setTitleAt(i, titles[i].trim());
    }
    else super.apply(property, value);
  }

  @Override
  protected void addChild(ControlElement child) {
    ((JTabbedPane) component).addTab(child.getName(), child.getComponent());
  }
}
