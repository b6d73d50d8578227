// Stand-in for the simulation runtime library that no registry serves. The Moodle server is not
// rebuilt: a connection is only made, and nothing is ever sent.
package org.colos.ejs.library;

public class MoodleConnection {
  public MoodleConnection(LauncherApplet applet, Simulation simulation) {
  }
}
