package dradefen;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.drawing.ControlDrawingPanel;
import org.opensourcephysics.display.OSPRuntime;

/** Starts the program as main does and drives its view as a user would, on the Swing thread. */
class RobotSupport {

  /** Runs _common_initialization and the model's constructor, as main does. */
  static mp_standalone_160212_1215 start(String... args) {
    // Closing the main window must end the simulation, not the test run.
    OSPRuntime.setLauncherMode(true);
    mp_standalone_160212_1215._common_initialization(args);
    return new mp_standalone_160212_1215(args);
  }

  /** Ends the simulation and disposes of its windows. */
  static void close(mp_standalone_160212_1215 model) {
    swing(() -> {
      model._simulation.setEnded();
      for (String name : model._simulation.getWindowsList()) {
        Component window = model._view.getComponent(name);
        if (window instanceof java.awt.Window) ((java.awt.Window) window).dispose();
      }
    });
  }

  static void swing(Runnable action) {
    swing(() -> { action.run(); return null; });
  }

  static <T> T swing(Callable<T> action) {
    AtomicReference<T> result = new AtomicReference<T>();
    try {
      SwingUtilities.invokeAndWait(() -> {
        try { result.set(action.call()); }
        catch (Exception exc) { throw new RuntimeException(exc); }
      });
    }
    catch (Exception exc) { throw new RuntimeException(exc); }
    return result.get();
  }

  static ControlElement element(mp_standalone_160212_1215 model, String name) {
    return model._view.getConfigurableElement(name);
  }

  @SuppressWarnings("unchecked")
  static <T> T component(mp_standalone_160212_1215 model, String name) {
    return (T) model._view.getComponent(name);
  }

  /** Types a number into a field and presses Enter. */
  static void enter(mp_standalone_160212_1215 model, String name, String text) {
    swing(() -> {
      javax.swing.JTextField field = component(model, name);
      field.setText(text);
      field.postActionEvent();
    });
  }

  /** The lengths of legs 1 and 2 at the pose (phi, y). */
  static double[] legs(mp_standalone_160212_1215 model, double phi, double y) {
    double c = Math.cos(phi), s = Math.sin(phi);
    return new double[] { Math.hypot(model.b_1 * c - model.a_1, y + model.b_1 * s), Math.hypot(model.b_2 * c + model.a_2, y - model.b_2 * s) };
  }

  /**
   * Presses the mouse at the first world point (x, y[, z]) of a drawing panel, drags it through the
   * others and releases it at the last.
   */
  static void mouse(mp_standalone_160212_1215 model, String panelName, double[]... points) {
    swing(() -> {
      ControlDrawingPanel panel = (ControlDrawingPanel) element(model, panelName);
      Component canvas = panel.getComponent();
      for (int i = 0; i <= points.length; i++) {
        double[] point = points[Math.min(i, points.length - 1)];
        double[] pixel = panel.toPixel(point[0], point[1], point.length > 2 ? point[2] : 0);
        int id = i == 0 ? MouseEvent.MOUSE_PRESSED : i == points.length ? MouseEvent.MOUSE_RELEASED : MouseEvent.MOUSE_DRAGGED;
        canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
            (int) Math.round(pixel[0]), (int) Math.round(pixel[1]), 1, false, MouseEvent.BUTTON1));
      }
    });
  }
}
