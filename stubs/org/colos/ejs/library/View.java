// Stand-in for the simulation runtime library that no registry serves: the view as the simulation sees it.
package org.colos.ejs.library;

import java.awt.Component;

public interface View {
  /** Makes every element read its bound properties again. */
  void update();

  /** The Swing component of the named element, or null. */
  Component getComponent(String name);
}
