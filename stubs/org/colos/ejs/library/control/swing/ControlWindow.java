// Stand-in for the simulation runtime library that no registry serves: a window. The simulation's
// main window ends it when closed; a window whose visibility is bound to a field writes false back
// when closed. Built under the view's replacement name, it is a panel for the caller to place.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public class ControlWindow extends ControlElement {
  private static final List<ControlWindow> windows = new ArrayList<ControlWindow>();
  private static boolean keepHidden = false;

  private final JPanel content = new JPanel(new BorderLayout());
  private JComponent panel;
  private JFrame frame;
  private boolean visible = true;

  /** While true, windows built stay hidden; false shows those of them that should be visible. */
  public static void setKeepHidden(boolean hidden) {
    keepHidden = hidden;
    // Windows an earlier view kept hidden (with -_noSwingView) stay hidden.
    if (hidden) { windows.clear(); return; }
    for (ControlWindow window : windows) window.show();
    windows.clear();
  }

  @Override
  public Object getObject() { return getComponent(); }

  @Override
  public Component getComponent() { return frame != null ? frame : panel; }

  @Override
  protected void apply(String property, Object value) {
    if (frame == null && panel == null) build();
    switch (property) {
      case "title": if (frame != null) frame.setTitle(value.toString()); break;
      case "layout": content.setLayout(ControlPanel.toLayout(value.toString(), content)); break;
      case "size":
        if (frame != null) frame.setSize(toSize(value));
        else panel.setPreferredSize(toSize(value));
        break;
      case "visible": visible = toBoolean(value); show(); break;
      default: break;
    }
  }

  @Override
  protected void addChild(ControlElement child) {
    if (frame == null && panel == null) build();
    if (!(child.getComponent() instanceof JMenuBar)) ControlPanel.addTo(content, child);
    else if (frame != null) frame.setJMenuBar((JMenuBar) child.getComponent());
    else panel.add(child.getComponent(), BorderLayout.NORTH);
  }

  private void build() {
    if (name.equals(control.getReplaceName())) {
      panel = new JPanel(new BorderLayout());
      panel.add(content, BorderLayout.CENTER);
      return;
    }
    frame = new JFrame();
    frame.setContentPane(content);
    Rectangle screen = EjsControl.getDefaultScreenBounds();
    frame.setLocation(screen.x + 20 * windows.size(), screen.y + 20 * windows.size());
    boolean main = name.equals(control.getSimulation().getMainWindow());
    frame.setDefaultCloseOperation(main ? WindowConstants.DO_NOTHING_ON_CLOSE : WindowConstants.HIDE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        if (main) control.getSimulation().exit();
        else if (isWritable("visible")) {
          visible = false;
          write("visible", false);
          control.getSimulation().update();
        }
      }
    });
    windows.add(this);
  }

  private void show() {
    if (frame != null && !keepHidden && frame.isVisible() != visible) frame.setVisible(visible);
  }
}
