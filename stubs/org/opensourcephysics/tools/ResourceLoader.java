// Stand-in for the simulation runtime library that no registry serves: finds resources.
package org.opensourcephysics.tools;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>();

  public static void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  /** A file under one of the search paths, else a resource of the class path; null if neither has it. */
  public static URL getResource(String name) {
    try {
      for (String path : searchPaths) {
        File file = new File(path, name);
        if (file.isFile()) return file.toURI().toURL();
      }
    }
    catch (Exception exc) { return null; }
    return ResourceLoader.class.getResource("/" + name.replaceFirst("^\\./", ""));
  }
}
