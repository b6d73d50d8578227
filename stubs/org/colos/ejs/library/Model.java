// Stand-in for the simulation runtime library that no registry serves: the base of a model.
package org.colos.ejs.library;

import org.colos.ejs.library.utils.TranslatorResourceUtil;

/**
 * Forwards play, pause and playing checks to the simulation; a model counts as an applet only
 * while one is set.
 */
public abstract class Model {
  protected static TranslatorResourceUtil __translatorUtil;
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;
  protected boolean __shouldBreak;

  public abstract Simulation _getSimulation();
  public abstract void _resetModel();
  public abstract void _initializeModel();
  public abstract void _stepModel();
  public abstract void _updateModel();
  public abstract void _readFromViewAfterUpdate();
  public abstract void _freeMemory();

  public Simulation getSimulation() { return _getSimulation(); }

  public boolean _isApplet() { return __theApplet != null; }

  public LauncherApplet _getApplet() { return __theApplet; }

  public void _play() { getSimulation().play(); }

  public void _pause() { getSimulation().pause(); }

  public boolean _isPlaying() { return getSimulation().isPlaying(); }

  public boolean _isPaused() { return !getSimulation().isPlaying(); }
}
