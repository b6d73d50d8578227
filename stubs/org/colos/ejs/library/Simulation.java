// Stand-in for the simulation runtime library that no registry serves: the life cycle of a
// simulation (reset, update, play and pause on a Swing timer, the end) and its locale.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Window;
import java.net.URL;
import java.util.List;

import javax.swing.Timer;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;
import org.opensourcephysics.display.OSPRuntime;

public abstract class Simulation {
  protected VideoUtil videoUtil;
  protected MoodleConnection moodle;

  private Model model;
  private View view;
  private Timer timer;
  private int stepsPerDisplay = 1;
  private boolean autoplay, ended;
  private LocaleItem localeItem = LocaleItem.getLocaleItem(LocaleItem.DEFAULT);

  public abstract List<String> getWindowsList();

  public abstract String getMainWindow();

  // Where the library lies, whether the authoring tool runs it and the applet's codebase: nothing
  // here reads them.
  public static void setPathToLibrary(String path) {
  }

  public void setUnderEjs(boolean underEjs) {
  }

  public void setCodebase(URL codebase) {
  }

  /** The English texts of the library's own messages. */
  public static String getEjsString(String key) {
    if (key.equals("ODEError.Continue")) return "The ODE solver reported an error. Ignore further errors?";
    if (key.equals("Error")) return "Error";
    return key;
  }

  /** Keeps the model; a model run as an applet gets its Moodle connection now. */
  public void setModel(Model model) {
    this.model = model;
    if (model._isApplet()) initMoodle();
  }

  public Model getModel() { return model; }

  public void setView(View view) { this.view = view; }

  public View getView() { return view; }

  public void setFPS(int fps) {
    timer = new Timer(1000 / fps, event -> step());
  }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  /** Arguments are read by the model's own start code; nothing is left for the simulation. */
  public void processArguments(String[] args) {
  }

  /** There are no description pages to show. */
  public void recreateDescriptionPanel() {
  }

  public LauncherApplet initMoodle() { return model._getApplet(); }

  public void reset() {
    pause();
    model._resetModel();
    model._initializeModel();
    update();
    if (autoplay) play();
  }

  public void update() {
    model._updateModel();
    view.update();
    model._readFromViewAfterUpdate();
  }

  private void step() {
    for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
    update();
  }

  public void play() { if (!ended) timer.start(); }

  public void pause() { timer.stop(); }

  public boolean isPlaying() { return timer.isRunning(); }

  /** Stops the simulation for good. */
  public void setEnded() {
    pause();
    ended = true;
  }

  /** What closing the main window does: frees the model, closes the windows and, unless run from a launcher, ends the program. */
  public void exit() {
    model._freeMemory();
    for (String name : getWindowsList()) {
      Component window = view.getComponent(name);
      if (window instanceof Window) ((Window) window).dispose();
    }
    if (!OSPRuntime.isLauncherMode()) System.exit(0);
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean b) {
    if (item != null) localeItem = item;
    setViewLocale();
  }

  /** The view's texts are set by the subclass. */
  protected void setViewLocale() {
  }

  /** The text of the key in the model's translations for the current locale, else the default. */
  public String translateString(String key, String defaultValue) {
    String text = Model.__translatorUtil == null ? null : Model.__translatorUtil.getString(localeItem, key);
    return text == null ? defaultValue : text;
  }
}
