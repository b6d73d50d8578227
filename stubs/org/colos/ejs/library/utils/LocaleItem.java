// Stand-in for the simulation runtime library that no registry serves: a locale by its name.
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;

public class LocaleItem {
  /** The name of the default item, the texts written in the simulation itself. */
  public static final String DEFAULT = "_default_";

  private final String name;
  private final Locale locale;

  private LocaleItem(String name, Locale locale) {
    this.name = name;
    this.locale = locale;
  }

  /** The item for "_default_" or a language code with an optional country ("es", "es_ES"); null for any other name. */
  public static LocaleItem getLocaleItem(String name) {
    if (name == null) return null;
    if (name.equals(DEFAULT)) return new LocaleItem(name, Locale.ROOT);
    String[] parts = name.split("_", -1);
    if (parts.length > 2 || !Arrays.asList(Locale.getISOLanguages()).contains(parts[0])) return null;
    if (parts.length == 2 && !Arrays.asList(Locale.getISOCountries()).contains(parts[1])) return null;
    return new LocaleItem(name, parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]));
  }

  public Locale getLocale() { return locale; }

  public boolean isDefaultItem() { return name.equals(DEFAULT); }

  @Override
  public boolean equals(Object other) {
    return other instanceof LocaleItem && ((LocaleItem) other).name.equals(name);
  }

  @Override
  public int hashCode() { return name.hashCode(); }
}
