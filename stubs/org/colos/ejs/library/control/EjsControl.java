// Stand-in for the simulation runtime library that no registry serves: the base of a view, which
// holds its elements by name, in the order they were added.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;

public abstract class EjsControl implements View {
  private static int defaultScreen = 0;

  private final Simulation simulation;
  private final String replaceName;
  private final List<ControlElement> elements = new ArrayList<ControlElement>();
  private final Map<String, ControlElement> byName = new HashMap<String, ControlElement>();

  /** With a replaceName, the window of that name is built as a panel for the caller to place. */
  protected EjsControl(Simulation simulation, String replaceName, java.awt.Frame replaceOwnerFrame) {
    this.simulation = simulation;
    this.replaceName = replaceName;
  }

  /** The screen the windows are placed on; an unknown screen leaves the first one. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  /** The bounds of the default screen. */
  public static Rectangle getDefaultScreenBounds() {
    java.awt.GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = defaultScreen >= 0 && defaultScreen < screens.length ? defaultScreen : 0;
    return screens[screen].getDefaultConfiguration().getBounds();
  }

  public Simulation getSimulation() { return simulation; }

  public String getReplaceName() { return replaceName; }

  public ControlElement addElement(ControlElement element, String name) {
    element.register(this, name);
    elements.add(element);
    byName.put(name, element);
    return element;
  }

  public ControlElement getConfigurableElement(String name) { return byName.get(name); }

  @Override
  public Component getComponent(String name) {
    ControlElement element = byName.get(name);
    return element == null ? null : element.getComponent();
  }

  @Override
  public void update() {
    for (ControlElement element : elements) element.update();
  }
}
