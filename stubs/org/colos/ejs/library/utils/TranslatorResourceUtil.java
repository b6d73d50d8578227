// Stand-in for the simulation runtime library that no registry serves: the translations of a view,
// read from a resource bundle.
package org.colos.ejs.library.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TranslatorResourceUtil {
  private final String bundleName;

  public TranslatorResourceUtil(String bundleName) { this.bundleName = bundleName; }

  /** The text for the key in the bundle of that locale, or null where there is none. */
  public String getString(LocaleItem item, String key) {
    try {
      ResourceBundle bundle = ResourceBundle.getBundle(bundleName, item.getLocale(),
          ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT));
      return bundle.containsKey(key) ? bundle.getString(key) : null;
    }
    catch (MissingResourceException exc) { return null; }
  }
}
