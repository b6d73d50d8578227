// Stand-in for the simulation runtime library that no registry serves. The browser that hosts an
// applet is not rebuilt: this is a plain panel with the applet's parameters, which takes in the
// content of a captured window.
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.EjsControl;

public class LauncherApplet extends JPanel {
  private final Map<String, String> parameters;

  public LauncherApplet(Map<String, String> parameters) {
    super(new BorderLayout());
    this.parameters = parameters;
  }

  public String getParameter(String name) { return parameters.get(name); }

  /** Moves the named window's content and menu bar into this panel; the window is never shown. */
  public void captureWindow(Model model, String name) {
    EjsControl view = (EjsControl) model.getSimulation().getView();
    view.getConfigurableElement(name).setProperty("visible", "false");
    JFrame frame = (JFrame) view.getComponent(name);
    if (frame.getJMenuBar() != null) add(frame.getJMenuBar(), BorderLayout.NORTH);
    add(frame.getContentPane(), BorderLayout.CENTER);
    frame.setContentPane(new JPanel());
  }
}
