/*
 * Exercises each way of creating the model: as a pane inside a caller's frame, the no-argument
 * constructor, command-line style arguments, and a LauncherApplet with Moodle-style parameters. It
 * also covers the static HTML page registry, locale switching and ODE lookup by page name. Tests
 * that change global state restore it in finally: new windows, static server and view flags, the
 * screen property and the look and feel. The helper all walks a component tree; reset and showing
 * read a named component of a model.
 */
package dradefen;

import static dradefen.RobotSupport.*;
import static dradefen.mp_standalone_160212_1215.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.*;
import java.util.List;

import javax.swing.*;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.junit.jupiter.api.Test;

class EntryPointsTest {

  /**
   * Depth-first: c itself is tested before its children, and the list passed in is filled and
   * returned.
   */
  static <T> List<T> all(Component c, Class<T> type, List<T> found) {
    if (type.isInstance(c)) found.add(type.cast(c));
    if (c instanceof Container) for (Component k : ((Container) c).getComponents()) all(k, type, found);
    return found;
  }

  static String reset(mp_standalone_160212_1215 model) {
    return ((JButton) component(model, "boton3")).getText();
  }

  static boolean showing(mp_standalone_160212_1215 model, String name) {
    return ((Component) component(model, name)).isShowing();
  }

  @Test
  void modelPaneWorksInTheCallersFrame() {
    // Windows open before the test are recorded so that only the ones it creates are disposed.
    List<Window> before = Arrays.asList(Window.getWindows());
    OSPRuntime.setLauncherMode(true);
    try {
      JFrame frame = new JFrame();
      JComponent pane = getModelPane(new String[0], frame);
      // The returned pane carries exactly one menu bar.
      assertEquals(1, all(pane, JMenuBar.class, new ArrayList<>()).size());
      swing(() -> {
        frame.add(pane);
        frame.pack();
        frame.setVisible(true);
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
      });
      // l_1's slider and field: the simulation still answers after the caller's frame closed.
      JSlider slider = all(pane, JSlider.class, new ArrayList<>()).get(0);
      swing(() -> slider.setValue(600));
      // Slider value 600 shows as 1.8 in the text field that sits at index 1 under the slider's
      // parent.
      assertEquals("1.8", ((JTextField) slider.getParent().getComponent(1)).getText());
    }
    finally {
      swing(() -> { for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose(); });
    }
  }

  @Test
  void noArgumentConstructorResetsWithoutPlaying() throws Exception {
    mp_standalone_160212_1215 model = new mp_standalone_160212_1215();
    try {
      // After the wait the model sits at l_1 = 1.5 and time 0 without having started playing.
      Thread.sleep(200);
      assertEquals(1.5, model.l_1);
      assertEquals(0, model.time);
      assertFalse(swing(model::_isPlaying));
    }
    finally { close(model); }
  }

  @Test
  void argumentsAndScreenProperty() throws Exception {
    LookAndFeel laf = UIManager.getLookAndFeel();
    String screen = System.getProperty("screen");
    // The first model is built without a Swing view and sets the server port to 8080. The second
    // passes the non-numeric port "x", which reads back as -1.
    mp_standalone_160212_1215 hidden = start("-_noSwingView", "-_serverPort", "8080"), model = null;
    try {
      assertEquals(8080, _getServerPort());
      // _sSwingView is static, so it is set back to true before the second start, which must show
      // drawingFrame.
      _sSwingView = true;
      System.setProperty("screen", "x");
      model = start("-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows", "-_serverPort", "x");
      assertEquals(-1, _getServerPort());
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      assertTrue(showing(model, "drawingFrame"));
      // The hidden model's windows stay hidden, also once another model shows its own.
      for (String name : hidden._simulation.getWindowsList()) assertFalse(showing(hidden, name), name);
    }
    finally {
      // The static view and port fields are put back to true and -1 for the other tests.
      _sSwingView = true;
      _sServerPort = -1;
      if (screen == null) System.clearProperty("screen"); else System.setProperty("screen", screen);
      close(hidden);
      if (model != null) close(model);
      UIManager.setLookAndFeel(laf);
    }
  }

  @Test
  void pageRegistryPrefersExactLocaleThenDefault() {
    LocaleItem es = LocaleItem.getLocaleItem("es");
    // An exact match on es wins, es_ES falls back to the default entry rather than es, and an
    // unknown page yields null.
    _addHtmlPageInfo("h7", LocaleItem.DEFAULT, "d.html", "D");
    _addHtmlPageInfo("h7", "es", "es.html", "E");
    _addHtmlPageInfo("h7", "no locale", "x.html", "X");
    assertEquals(es, _getHtmlPageClassInfo("h7", es).getLocaleItem());
    assertTrue(_getHtmlPageClassInfo("h7", LocaleItem.getLocaleItem("es_ES")).getLocaleItem().isDefaultItem());
    assertNull(_getHtmlPageClassInfo("h7 none", es));
  }

  @Test
  void localeTakesBundleTextsElseDefaults() {
    mp_standalone_160212_1215 model = start();
    try {
      Component authors = component(model, "ventana2");
      // Spanish gives the bundle text Reiniciar and a 600x100 ventana2. French falls back to the
      // default text and a 516x108 size.
      swing(() -> model._simulation.setLocaleItem(LocaleItem.getLocaleItem("es"), false));
      assertEquals("Reiniciar", reset(model));
      assertEquals(new Dimension(600, 100), authors.getSize());
      swing(() -> model._simulation.setLocaleItem(LocaleItem.getLocaleItem("fr"), false));
      assertEquals("Reset control simulation", reset(model));
      assertEquals(new Dimension(516, 108), authors.getSize());
    }
    finally { close(model); }
  }

  @Test
  void appletTakesLocaleMainWindowAndMoodle() throws Exception {
    Map<String, String> p = new HashMap<>();
    // All seven parameters are set to es, so both language and locale are Spanish and every Moodle
    // key is present.
    for (String k : "moodle_upload_file ejsapp_id user_id context_id language username locale".split(" ")) p.put(k, "es");
    OSPRuntime.setLauncherMode(true);
    LauncherApplet applet = new LauncherApplet(p);
    mp_standalone_160212_1215 model = new mp_standalone_160212_1215(null, null, null, applet, new String[0], true), other = null;
    try {
      assertEquals("Reiniciar", reset(model));
      assertTrue(SwingUtilities.isDescendingFrom(component(model, "boton3"), applet));
      assertFalse(showing(model, "drawingFrame"));
      // moodle is a private field of Simulation and is read by reflection.
      Field moodle = Simulation.class.getDeclaredField("moodle");
      moodle.setAccessible(true);
      assertNotNull(moodle.get(model._simulation));
      // Without username and locale no moodle object is made and the text stays English.
      p.remove("username");
      p.remove("locale");
      other = new mp_standalone_160212_1215(null, null, null, new LauncherApplet(p), new String[0], true);
      assertNull(moodle.get(other._simulation));
      assertEquals("Reset control simulation", reset(other));
    }
    finally {
      close(model);
      if (other != null) close(other);
    }
  }

  @Test
  void odeAccessByName() {
    mp_standalone_160212_1215 model = start();
    try {
      EjsS_ODE ode = model._getODE("dyn");
      assertSame(ode.getEventSolver(), model._getEventSolver("dyn"));
      // Null or unknown page names give null; a reset replaces the ODE instance.
      assertNull(model._getODE(null));
      assertNull(model._getEventSolver("none"));
      swing(() -> model._simulation.reset());
      assertNotSame(ode, model._getODE("dyn"));
    }
    finally { close(model); }
  }
}
