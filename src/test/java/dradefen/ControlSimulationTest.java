/*
 * Drives the control simulation two ways: through its buttons, fields, tabs and drawing panels,
 * and by calling _stepModel directly. The GUI tests wait on wall-clock time with advance. The
 * model tests start from atRest, step a fixed number of times with steps, and compare state
 * snapshots. Reads and writes of model fields go through swing(...), so each group of checks sees
 * one consistent moment. colored and markerShown paint a component into an image and inspect its
 * pixels.
 */
package dradefen;

import static dradefen.RobotSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

import Jama.Matrix;

class ControlSimulationTest {

  @Test
  void startPauseButtonFollowsPause() throws Exception {
    var m = start();
    try {
      AbstractButton b = component(m, "botonDosEstados2");
      assertTrue(m._isPaused());
      assertEquals("Start/resume control simulation", b.getText());
      // The first start writes the current phi and y into the selected pose's Q row with zero
      // imaginary parts. It also leaves time plus the l_1 and y velocities summing to zero, and
      // makes l_1 its own reference.
      swing(() -> {
        b.doClick();
        assertArrayEquals(new double[] { m.phi, 0, m.y, 0 }, m.Q[m.indiceSol], 0);
        assertEquals(0, m.time + m.l_1_d + m.y_d);
        assertEquals(m.l_1, m.l_1_ref);
      });
      assertFalse(m._isPaused());
      assertEquals("Pause control simulation", b.getText());
      advance(m, 0.05);
      // Pausing and reading time and l_1 in one block captures the values at the instant of the
      // click.
      double[] s = swing(() -> { b.doClick(); return new double[] { m.time, m.l_1 }; });
      assertTrue(s[0] > 0 && m._isPaused());
      assertEquals("Start/resume control simulation", b.getText());
      // After 200 ms paused, time must not have moved, which shows the paused run does not
      // advance.
      Thread.sleep(200);
      swing(() -> {
        assertEquals(s[0], m.time);
        b.doClick();
        // Unlike the first start, resuming keeps time and l_1 as they were.
        assertArrayEquals(s, new double[] { m.time, m.l_1 });
      });
      advance(m, 0.01);
      assertTrue(swing(() -> m.time) > s[0]);
    }
    finally { close(m); }
  }

  @Test
  void restartGravityAndGainsChangeTheRun() throws Exception {
    var m = start();
    try {
      AbstractButton restart = component(m, "boton3"), gravity = component(m, "botonDosEstados"),
          start = component(m, "botonDosEstados2");
      // Restart stays disabled until a run has been started.
      assertFalse(restart.isEnabled());
      swing(() -> start.doClick());
      advance(m, 0.05);
      swing(() -> start.doClick());
      swing(() -> {
        assertTrue(restart.isEnabled() && m.tau_1 != 0);
        double l = m.l_1;
        restart.doClick();
        // Restart zeroes the time and velocity sum and puts l_1 back to a different value equal to
        // its reference. The run keeps playing, as the button text shows.
        assertEquals(0, m.time + m.l_1_d + m.phi_d);
        assertNotEquals(l, m.l_1);
        assertTrue(m.l_1 == m.l_1_ref && !m._isPaused());
        assertEquals("Pause control simulation", start.getText());
        gravity.doClick();
        assertEquals(0, m.gravedad);
        assertEquals("Enable gravity", gravity.getText());
        gravity.doClick();
        assertEquals(9.81, m.gravedad);
      });
      // With both gain fields at 0, the torque computed on later steps is exactly 0.
      enter(m, "campoNumerico1422", "0");
      enter(m, "campoNumerico14222", "0");
      advance(m, 0.01);
      assertEquals(0, swing(() -> m.tau_1), 0);
    }
    finally { close(m); }
  }

  @Test
  void referencesByFieldsAndByPress() {
    var m = start();
    try {
      enter(m, "campoNumerico14", "1.8");
      enter(m, "campoNumerico142", "1.3");
      // Typing in the reference fields does not yet change l_1_ref; boton22 applies them.
      assertEquals(0, m.l_1_ref);
      click(m, "boton22");
      assertArrayEquals(new double[] { 1.8, 1.3 }, new double[] { m.l_1_ref, m.l_2_ref });
      double[] at = { 2.5, 0.5 };
      // While tab 2 is not selected, a press on drawingPanel2 leaves the reference at 1.8 and no
      // marker is drawn.
      mouse(m, "drawingPanel2", at);
      assertEquals(1.8, m.l_1_ref);
      assertFalse(markerShown(m));
      // Once tab 2 is selected the green marker appears, and a press sets both references and
      // their aux copies to within 0.02.
      swing(() -> ((javax.swing.JTabbedPane) component(m, "panelConSeparadores")).setSelectedIndex(2));
      assertTrue(markerShown(m));
      mouse(m, "drawingPanel2", at);
      assertArrayEquals(at, new double[] { m.l_1_ref, m.l_2_ref }, 0.02);
      assertTrue(m.l_1_ref == m.l_1_ref_aux && m.l_2_ref == m.l_2_ref_aux);
    }
    finally { close(m); }
  }

  @Test
  void timePlotsFillAndTheShownClearButtonEmptiesThem() throws Exception {
    var m = start();
    try {
      click(m, "view_time_evolution");
      click(m, "botonDosEstados2");
      advance(m, 0.05);
      click(m, "botonDosEstados2");
      String[] plots = { "panelConEjes", "panelConEjes2" };
      // Each plot needs more than 20 blue and more than 20 red pixels after the short run.
      for (String p : plots) assertTrue(colored(m, p, 1) > 20 && colored(m, p, -1) > 20, p);
      swing(() -> ((javax.swing.JTabbedPane) component(m, "panelConSeparadores")).setSelectedIndex(2));
      swing(() -> {
        // Every component in every row of panel_control must be fully inside its visible rect, so
        // button4 below is reachable.
        for (var row : ((java.awt.Container) component(m, "panel_control")).getComponents())
          for (var c : ((java.awt.Container) row).getComponents()) {
            var shown = ((javax.swing.JComponent) c).getVisibleRect();
            assertEquals(c.getSize(), shown.getSize(), c.toString());
          }
      });
      click(m, "button4");
      // After button4, neither plot has any blue or red pixel left.
      for (String p : plots) assertEquals(0, colored(m, p, 1) + colored(m, p, -1), p);
    }
    finally { close(m); }
  }

  @Test
  void atRestWithoutGravityTheStateStaysPut() {
    var m = atRest();
    try {
      swing(() -> {
        double[] s = state(m);
        steps(m, 200);
        // Only time may change. Its expected value 1 after 200 steps matches 0.005 per step, the
        // same rate as 20 steps adding 0.1 in dynPageOffFreezesAndUnknownPageWarns.
        s[8] = 1;
        assertArrayEquals(s, state(m), 1e-12);
      });
    }
    finally { close(m); }
  }

  @Test
  void pdTorquesMoveL1TowardItsReference() {
    var m = atRest();
    try {
      swing(() -> {
        // A 0.2 reference error at rest gives tau_1 = Kp_1 * 0.2 on the first step, so no other
        // term contributes. After 200 steps, or 1 time unit, both lengths must be within 5e-3 of
        // their references.
        m.l_1_ref = m.l_1 + 0.2;
        m._stepModel();
        assertEquals(m.Kp_1 * 0.2, m.tau_1, 1e-9);
        assertTrue(m.l_1_d > 0);
        steps(m, 200);
        assertEquals(m.l_1_ref, m.l_1, 5e-3);
        assertEquals(m.l_2_ref, m.l_2, 5e-3);
      });
    }
    finally { close(m); }
  }

  @Test
  void accelerationsKeepBothLegConstraints() {
    var m = atRest();
    try {
      swing(() -> {
        double[] q = { m.y, m.phi, m.l_1, m.l_2 }, qd = { 0.3, -0.2, 0.1, 0.4 };
        m.gravedad = 9.81;
        var qdd = m._solve_forward_dynamics(q[0], q[1], q[2], q[3], qd[0], qd[1], qd[2], qd[3], 3, -2);
        // Differentiating the leg constraints twice gives J*qdd + Jd*qd = 0; the Frobenius norm of
        // that residual must stay below 1e-9.
        var r = m._total_jacobian(q).times(new Matrix(qdd, 4)).plus(m._total_jacobian_d(q, qd).times(new Matrix(qd, 4)));
        assertEquals(0, r.normF(), 1e-9);
      });
    }
    finally { close(m); }
  }

  @Test
  void dynPageOffFreezesAndUnknownPageWarns() {
    var m = atRest();
    var out = System.out;
    var log = new java.io.ByteArrayOutputStream();
    try {
      swing(() -> {
        m.gravedad = 9.81;
        steps(m, 20);
        // With page dyn disabled, 20 steps leave every state value, time included, bit-identical.
        m._setPageEnabled("dyn", false);
        double[] s = state(m);
        steps(m, 20);
        assertArrayEquals(s, state(m), 0);
        // stdout is swapped to capture the warning; the finally block restores it even if an
        // assertion fails.
        System.setOut(new java.io.PrintStream(log));
        m._setPageEnabled("none", false);
        System.setOut(out);
        assertTrue(log.toString().contains("Page not found: none"));
        m._setPageEnabled("dyn", true);
        steps(m, 20);
        // Re-enabled, 20 steps add 0.1 to time, and y moves because gravity is on.
        assertEquals(s[8] + 0.1, m.time, 1e-9);
        assertNotEquals(s[0], m.y);
      });
    }
    finally { System.setOut(out); close(m); }
  }

  /** The start pose at rest, gravity off. */
  static mp_standalone_160212_1215 atRest() {
    var m = start();
    swing(() -> {
      // Index 2 of a Q row is y and index 0 is phi. Setting each reference to its current length
      // makes the control error zero.
      m.y = m.Q[m.indiceSol][2]; m.phi = m.Q[m.indiceSol][0];
      m.l_1_ref = m.l_1; m.l_2_ref = m.l_2; m.gravedad = 0;
    });
    return m;
  }

  /** Waits until time advanced by dt (5 s at most). */
  static void advance(mp_standalone_160212_1215 m, double dt) throws Exception {
    double end = swing(() -> m.time) + dt;
    // Polls every 50 ms and returns quietly on timeout; callers assert on time themselves.
    for (int i = 0; i < 100 && swing(() -> m.time) < end; i++) Thread.sleep(50);
  }

  static void steps(mp_standalone_160212_1215 m, int n) { for (int i = 0; i < n; i++) m._stepModel(); }

  static double[] state(mp_standalone_160212_1215 m) {
    return new double[] { m.y, m.phi, m.l_1, m.l_2, m.y_d, m.phi_d, m.l_1_d, m.l_2_d, m.time };
  }

  static void click(mp_standalone_160212_1215 m, String name) {
    swing(() -> ((AbstractButton) component(m, name)).doClick());
  }

  static BufferedImage shot(mp_standalone_160212_1215 m, String name) {
    return swing(() -> {
      java.awt.Component c = component(m, name);
      // The image has the component's current size, and paint draws it without it needing to be on
      // screen.
      var image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
      c.paint(image.getGraphics());
      return image;
    });
  }

  /** Blue (1) or red (-1) pixels. */
  static int colored(mp_standalone_160212_1215 m, String name, int sign) {
    var image = shot(m, name);
    int n = 0;
    for (int x = 0; x < image.getWidth(); x++)
      for (int y = 0; y < image.getHeight(); y++) {
        int rgb = image.getRGB(x, y);
        // Bits 0-7 are blue and bits 16-23 red. With sign -1, a pixel of red 200 and blue 50 gives
        // -1 * (50 - 200) = 150 > 60 and counts as red.
        if (sign * ((rgb & 255) - (rgb >> 16 & 255)) > 60) n++;
      }
    return n;
  }

  static boolean markerShown(mp_standalone_160212_1215 m) {
    // The reference point is converted to pixel coordinates; the marker counts as shown only if
    // that pixel is exactly green.
    double[] p = swing(() -> ((org.colos.ejs.library.control.drawing.ControlDrawingPanel) element(m, "drawingPanel2"))
        .toPixel(m.l_1_ref, m.l_2_ref, 0));
    return shot(m, "drawingPanel2").getRGB((int) p[0], (int) p[1]) == java.awt.Color.green.getRGB();
  }
}
