// Stand-in for the simulation runtime library that no registry serves: run-time settings.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  private static boolean launcherMode = false;

  public static boolean isLauncherMode() { return launcherMode; }

  public static void setLauncherMode(boolean b) { launcherMode = b; }

  /** Sets Swing's look and feel by its name ("Metal", "Nimbus") or class name. */
  public static void setLookAndFeel(boolean decorateWindows, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try { UIManager.setLookAndFeel(className); }
    catch (Exception exc) { System.err.println("Look and feel not found: " + name); }
  }
}
