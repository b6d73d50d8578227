/*
 * Tests forward kinematics of a two-leg mechanism. Leg lengths l_1, l_2 and geometry a_1, a_2,
 * b_1, b_2 are set through sliders, fields and drags. solveForwardKinematics then fills Q with six
 * candidate poses, each row {Re phi, Im phi, Re y, Im y}, and indiceSol picks the one shown. The
 * helpers check that real poses reproduce both leg lengths and that the shown pose and locked
 * inputs match.
 */
package dradefen;

import static dradefen.RobotSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class KinematicsTest {

  @Test
  void forwardKinematicsBySliderFieldAndDrag() {
    mp_standalone_160212_1215 m = start();
    try {
      // Slider value 600 gives l_1 = 1.8.
      slider(m, "deslizador6", 600);
      assertEquals(1.8, m.l_1, 1e-12);
      shown(m);
      enter(m, "campoNumerico522", "1.7");
      assertEquals(1.7, m.l_2);
      shown(m);
      // Dragging from the current (l_1, l_2) point to (1.3, 1.4) sets both lengths to within 0.01.
      mouse(m, "drawingPanel2", new double[] {m.l_1, m.l_2}, new double[] {1.3, 1.4});
      assertEquals(1.3, m.l_1, 0.01);
      assertEquals(1.4, m.l_2, 0.01);
      shown(m);
    }
    finally { close(m); }
  }

  @Test
  void posesOfTheCubicRootMinusOneAreComplex() {
    mp_standalone_160212_1215 m = start();
    try {
      // With the two length fields at 0.1 and 0.8, exactly two poses have |phi| = pi within 1e-9;
      // a third would overflow imaginaryY.
      enter(m, "campoNumerico52", "0.1");
      enter(m, "campoNumerico522", "0.8");
      swing(() -> {
        double[] imaginaryY = new double[2];
        int n = 0;
        for (double[] q : m.Q) {
          if (Math.abs(Math.abs(q[0]) - Math.PI) < 1e-9) {
            // Those poses have zero imaginary phi and zero real y, and their imaginary y parts are
            // -sqrt(0.8) and +sqrt(0.8).
            assertArrayEquals(new double[] {0, 0}, new double[] {q[1], q[2]}, 0);
            imaginaryY[n++] = q[3];
          }
        }
        // Complex poses must still be finite, and the real ones must still meet both legs.
        realPoses(m);
        java.util.Arrays.sort(imaginaryY);
        assertArrayEquals(new double[] {-Math.sqrt(0.8), Math.sqrt(0.8)}, imaginaryY, 1e-12);
      });
    }
    finally { close(m); }
  }

  @Test
  void pressingSolSelectsThatPose() {
    mp_standalone_160212_1215 m = start();
    try {
      // panel_y_complex plots Re y against Im y, so pressing at pose 2's point selects pose 2.
      mouse(m, "panel_y_complex", new double[] {m.Q[2][2], m.Q[2][3]});
      assertEquals(2, m.indiceSol);
      shown(m);
    }
    finally { close(m); }
  }

  @Test
  void geometryBySliderFieldAndDrag() {
    mp_standalone_160212_1215 m = start();
    try {
      // deslizador3 at 600 gives a_1 = 0.4.
      slider(m, "deslizador3", 600);
      assertEquals(0.4, m.a_1, 1e-12);
      legs(m, m.Q[m.indiceSol]);
      enter(m, "campoNumerico62222", "0.45");
      assertEquals(0.45, m.b_2);
      legs(m, m.Q[m.indiceSol]);
      // The drag moves a_1 along the x axis from (a_1, 0) to (0.6, 0), and a_1 follows to within
      // 0.02.
      mouse(m, "drawingPanel", new double[] {m.a_1, 0}, new double[] {0.6, 0});
      assertEquals(0.6, m.a_1, 0.02);
      legs(m, m.Q[m.indiceSol]);
    }
    finally { close(m); }
  }

  @Test
  void inputsLockWhilePlaying() {
    mp_standalone_160212_1215 m = start();
    try {
      AbstractButton play = component(m, "botonDosEstados2");
      swing(() -> play.doClick());
      unlocked(m, false);
      int selected = swing(() -> m.indiceSol);
      // While playing, pressing each of the six poses must leave the selection unchanged.
      for (int k = 0; k < 6; k++) {
        int j = k;
        mouse(m, "panel_y_complex", swing(() -> new double[] {m.Q[j][2], m.Q[j][3]}));
        assertEquals(selected, swing(() -> m.indiceSol));
      }
      swing(() -> play.doClick());
      unlocked(m, true);
    }
    finally { close(m); }
  }

  @Test
  void everyRealPoseMeetsBothLegs() {
    mp_standalone_160212_1215 m = start();
    try {
      // Each case lists a_1, a_2, b_1, b_2, l_1, l_2 and the expected count of real poses; the
      // second case has none.
      double[][] cases = {{0.3, -0.7, 0.6, 0.5, 1.5, 1.5, 4}, {0.3, -0.7, 0.6, 0.5, 2.5, 0.8, 0}, {0.5, -0.4, 0.3, 0.7, 1.1, 0.9, 4}};
      for (double[] c : cases) {
        m.a_1 = c[0]; m.a_2 = c[1]; m.b_1 = c[2]; m.b_2 = c[3]; m.l_1 = c[4]; m.l_2 = c[5];
        m.solveForwardKinematics();
        assertEquals(c[6], realPoses(m));
      }
    }
    finally { close(m); }
  }

  @Test
  void reorderingFollowsThePreviousPoses() {
    mp_standalone_160212_1215 m = start();
    try {
      double[][] before = new double[6][];
      for (int i = 0; i < 6; i++) before[i] = m.Q[i].clone();
      // After a 0.01 step in l_1, each component of the selected pose moves by less than 0.05.
      m.l_1 += 0.01;
      m.solveForwardKinematics();
      for (int j = 0; j < 4; j++) assertEquals(before[m.indiceSol][j], m.Q[m.indiceSol][j], 0.05);
      // Reordering the reversed rows against the previous poses yields the same order again, so
      // the order follows the previous poses, not the input order.
      double[][] after = m.Q.clone(), reversed = new double[6][];
      for (int i = 0; i < 6; i++) reversed[i] = after[5 - i];
      assertArrayEquals(after, m._ordenarPoses(reversed, before));
    }
    finally { close(m); }
  }

  @Test
  void equalBaseJointsAndNonPositiveB1AreMovedOff() {
    mp_standalone_160212_1215 m = start();
    try {
      // Without the guards the cubic's leading coefficient is 0 and the eigenvalue solver never returns.
      assertTimeoutPreemptively(Duration.ofSeconds(9), () -> {
        m.a_1 = m.a_2;
        m._method_for_campoNumerico54_action();
        // Equal values are split by scaling a_1 to 0.999 * a_2; a b_1 of -0.5 is raised to 0.001.
        assertEquals(m.a_2 * 0.999, m.a_1);
        assertEquals(4, realPoses(m));
        m.b_1 = -0.5;
        m._method_for_campoNumerico6223_action();
        assertEquals(0.001, m.b_1);
        assertEquals(4, realPoses(m));
      });
    }
    finally { close(m); }
  }

  static void slider(mp_standalone_160212_1215 m, String name, int value) {
    swing(() -> ((JSlider) component(m, name)).setValue(value));
  }

  static void legs(mp_standalone_160212_1215 m, double[] q) {
    assertArrayEquals(new double[] { m.l_1, m.l_2 }, RobotSupport.legs(m, q[0], q[2]), 1e-6);
  }

  /** Checks both legs of each real pose of Q and counts them. */
  static int realPoses(mp_standalone_160212_1215 m) {
    int n = 0;
    for (double[] q : m.Q) {
      for (double v : q) assertTrue(Double.isFinite(v));
      // A pose counts as real when |Im phi| + |Im y| < 1e-9.
      if (Math.abs(q[1]) + Math.abs(q[3]) < 1e-9) { legs(m, q); n++; }
    }
    return n;
  }

  /** The selected pose is real, meets both legs, and its phi and y show in the display-only fields. */
  static void shown(mp_standalone_160212_1215 m) {
    double[] q = m.Q[m.indiceSol];
    assertEquals(0, Math.abs(q[1]) + Math.abs(q[3]), 1e-6);
    legs(m, q);
    JTextField phi = component(m, "campoNumerico5222"), y = component(m, "campoNumerico52222");
    assertEquals(q[0], Double.parseDouble(phi.getText()), 1e-4);
    assertEquals(q[2], Double.parseDouble(y.getText()), 1e-4);
    // The phi and y fields and sliders deslizador8 and deslizador9 are display-only.
    assertFalse(phi.isEditable() || y.isEditable() || ((JSlider) component(m, "deslizador9")).isEnabled() || ((JSlider) component(m, "deslizador8")).isEnabled());
  }

  static void unlocked(mp_standalone_160212_1215 m, boolean on) {
    // Sliders and fields for the two lengths and four geometry values are all locked while playing
    // and all unlocked otherwise.
    for (String name : new String[] {"deslizador6", "deslizador7", "deslizador3", "deslizador22", "deslizador42", "deslizador52"})
      assertEquals(on, swing(() -> ((JSlider) component(m, name)).isEnabled()), name);
    for (String name : new String[] {"campoNumerico52", "campoNumerico522", "campoNumerico54", "campoNumerico532", "campoNumerico6223", "campoNumerico62222"})
      assertEquals(on, swing(() -> ((JTextField) component(m, name)).isEditable()), name);
  }
}
