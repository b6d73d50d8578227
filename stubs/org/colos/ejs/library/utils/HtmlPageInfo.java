// Stand-in for the simulation runtime library that no registry serves: a description page of one locale
// (its link and title are read by nothing here).
package org.colos.ejs.library.utils;

public class HtmlPageInfo {
  private final LocaleItem localeItem;

  public HtmlPageInfo(LocaleItem localeItem, String link, String title) {
    this.localeItem = localeItem;
  }

  public LocaleItem getLocaleItem() { return localeItem; }
}
