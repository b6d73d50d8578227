/*
 * Drives the running program through its text fields, buttons and mouse drags on the drawing
 * panels, then checks the model's derived data. checkLoci tests the singularity rows sC and sJ,
 * and checkWs tests the workspace boundary points. Every check that reads model state runs inside
 * swing, so it sees what the Swing thread has computed.
 */
package dradefen;

import static dradefen.RobotSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JButton;

import org.colos.ejs.library.control.drawing.ControlShape;
import org.junit.jupiter.api.Test;

class WorkspaceTest {

  /**
   * Rows holding 1234 and 5678 are placeholders that carry no point.
   */
  static boolean marker(double[] r) { return r[0] == 1234 && r[1] == 5678; }

  /** Each row of sC and sJ: the marker, or a singular pose within ymax and its legs (marked beyond l_max). */
  static void checkLoci(mp_standalone_160212_1215 m) {
    // sC has six rows for each sweep point, and sJ runs parallel to it row by row.
    assertEquals(6*m.puntos_slocus, m.sC.length);
    assertEquals(m.sC.length, m.sJ.length);
    int valid = 0;
    for (int k = 0; k < m.sC.length; k++) {
      double t = m.sC[k][0], y = m.sC[k][1], s = Math.sin(t);
      if (marker(m.sC[k])) { assertTrue(marker(m.sJ[k])); continue; }
      // Each real row (t, y) must solve (b1+b2)cos t·y² + (a1b1+a2b2)sin t·y + b1b2(a2−a1)sin²t =
      // 0 to 1e-7.
      assertEquals(0, (m.b_1+m.b_2)*Math.cos(t)*y*y + (m.a_1*m.b_1+m.a_2*m.b_2)*s*y + m.b_1*m.b_2*(m.a_2-m.a_1)*s*s, 1e-7);
      assertTrue(Math.abs(y) <= m.ymax);
      double[] l = legs(m, t, y);
      // A row of sJ is a placeholder exactly when the longer leg exceeds l_max. Otherwise it must
      // hold both leg lengths to 1e-9.
      assertEquals(Math.max(l[0], l[1]) > m.l_max, marker(m.sJ[k]));
      if (!marker(m.sJ[k])) { assertArrayEquals(l, m.sJ[k], 1e-9); valid++; }
    }
    assertTrue(valid > 0);
  }

  /** Each boundary point: one leg at a limit, the other in range; both limits met. */
  static void checkWs(mp_standalone_160212_1215 m) {
    // Both legs must lie in [rho0, rho0+DeltaRho], widened by 1e-7.
    double lo = m.rho0, hi = lo + m.DeltaRho;
    int met = 0;
    for (double[][] set : new double[][][] { m.wsLimits, m.wsLimits_sweep_y })
      for (double[] r : set) {
        int at = 0;
        for (double l : legs(m, r[0], r[1])) {
          assertTrue(l > lo - 1e-7 && l < hi + 1e-7);
          // Bit 1 marks a leg at the lower limit and bit 2 a leg at the upper one. The lower test
          // comes first, so a leg within 1e-7 of both counts as lower.
          at |= Math.abs(l - lo) < 1e-7 ? 1 : Math.abs(l - hi) < 1e-7 ? 2 : 0;
        }
        assertTrue(at > 0);
        met |= at;
      }
    // met reaches 3 only if, across both point sets, some point touches each limit.
    assertEquals(3, met);
  }

  @Test
  void jointSpaceFollowsTheGeometry() {
    var m = start();
    try {
      enter(m, "campoNumerico54", "-0.7"); // a_1 = a_2 is moved off a_2
      swing(() -> {
        // Entering -0.7 must give a_1 = -0.7 × 0.999 = -0.6993.
        assertEquals(-0.7*0.999, m.a_1, 1e-15);
        ControlShape pi = (ControlShape) element(m, "lambda_pi"), zero = (ControlShape) element(m, "lambda_0");
        // lambda_pi holds the legs at phi = π, y = 0, and lambda_0 those at phi = 0. For example,
        // at phi = 0 legs gives |b1 − a1| and |b2 + a2|.
        assertArrayEquals(new double[] { Math.abs(m.a_1 + m.b_1), Math.abs(m.a_2 - m.b_2), Math.abs(m.a_1 - m.b_1), Math.abs(m.a_2 + m.b_2) },
            new double[] { pi.getX(), pi.getY(), zero.getX(), zero.getY() }, 1e-12);
        checkLoci(m);
      });
    }
    finally { close(m); }
  }

  @Test
  void jointLimitsRecomputeTheWorkspace() {
    var m = start();
    try {
      // With rho0 = 1, dragging the handle from 2 to 2.5 gives DeltaRho = 2.5 − 1 = 1.5, within
      // 0.03.
      mouse(m, "drawingPanel2", new double[] { 2, 1 }, new double[] { 2.5, 1 });
      double d = swing(() -> m.DeltaRho);
      assertEquals(1.5, d, 0.03);
      swing(() -> checkWs(m));
      // a range under 0.01 keeps DeltaRho; the handles snap back
      mouse(m, "drawingPanel2", new double[] { 1 + d, 1 }, new double[] { 1, 1.3 });
      swing(() -> {
        ControlShape l1 = m._view.joint_limits_max_l1, l2 = m._view.joint_limits_max_l2;
        // The handles are compared exactly: l1 must sit at (1+d, 1) and l2 at (1, 1+d).
        assertArrayEquals(new double[] { d, 1 + d, 1, 1, 1 + d }, new double[] { m.DeltaRho, l1.getX(), l1.getY(), l2.getX(), l2.getY() });
      });
      enter(m, "campoNumerico542", "0.8");
      // Changing rho0 must rebuild both boundary sets.
      swing(() -> { assertEquals(0.8, m.rho0); checkWs(m); });
    }
    finally { close(m); }
  }

  @Test
  void workspaceDragSetsAndReproducesThePose() {
    var m = start();
    try {
      var w = m._view.workspace_panel;
      for (double[] p : new double[][] { { 0.5, 1 }, { 1.2, -0.5 }, { -1, 0.3 }, { 2.5, 1.5 }, { -2.8, -1 } }) {
        double[] q = swing(() -> m.Q[m.indiceSol].clone());
        double[][] path = new double[11][];
        // Eleven points interpolate linearly from the current (phi, y), held in Q columns 0 and 2,
        // to the target.
        for (int i = 0; i <= 10; i++) path[i] = new double[] { q[0] + (p[0] - q[0])*i/10, q[2] + (p[1] - q[2])*i/10 };
        mouse(m, "workspace_panel", path);
        swing(() -> {
          double[] r = m.Q[m.indiceSol];
          assertArrayEquals(p, new double[] { r[0], r[2] }, 0.03);
          // The chosen Q row must be (mouseX, 0, mouseY, 0), so columns 1 and 3 stay zero.
          assertArrayEquals(new double[] { w.getMouseX(), 0, w.getMouseY(), 0 }, r, 1e-9);
          assertArrayEquals(legs(m, r[0], r[2]), new double[] { m.l_1, m.l_2 }, 1e-12);
          double c = Math.cos(r[0]); // a root of the solve
          // The product is near zero only if one of the three psi[0] entries equals cos phi.
          assertTrue(Math.abs(m.psi[0][0] - c) * Math.abs(m.psi[0][1] - c) * Math.abs(m.psi[0][2] - c) < 1e-12);
        });
      }
    }
    finally { close(m); }
  }

  @Test
  void designSetsMaxPhiAndTheGeometry() {
    var m = start();
    try {
      swing(() -> ((JButton) component(m, "boton")).doClick());
      // With the starting geometry, the design button must set maxPhi to 0.376362 rad.
      assertEquals(0.376362, swing(() -> m.maxPhi), 1e-6);
      mouse(m, "panel_disenyo", new double[] { 4, 4 }, new double[] { 1, 1 });
      swing(() -> {
        assertArrayEquals(new double[] { 1, 1 }, new double[] { m.b, m.p }, 0.05);
        // The design panel sets the geometry exactly: a_1 = b, a_2 = −b, and b_1 = b_2 = p.
        assertArrayEquals(new double[] { m.b, -m.b, m.p, m.p }, new double[] { m.a_1, m.a_2, m.b_1, m.b_2 });
        boolean found = false; // the robot follows: a real pose with these legs
        for (double[] q : m.Q) {
          double[] l = legs(m, q[0], q[2]);
          found |= Math.abs(q[1]) + Math.abs(q[3]) + Math.abs(l[0] - m.l_1) + Math.abs(l[1] - m.l_2) < 1e-9;
        }
        assertTrue(found);
      });
    }
    finally { close(m); }
  }

  @Test
  void singularityLociFillEveryRow() {
    var m = start();
    try {
      swing(() -> {
        checkLoci(m);
        m.puntos_slocus = 3; // the y sweep -3, 0, 3: four rows each, markers at y = 0
        m.computeSingularities();
        checkLoci(m);
        // With puntos_slocus = 3 there are 18 rows. Rows 10 to 13 (y = 0) must be placeholders,
        // and the other rows from 6 to 17 must be placeholders or have |y| = 3.
        for (int k = 6; k < 18; k++) assertTrue(marker(m.sC[k]) || (k < 10 || k > 13) && Math.abs(m.sC[k][1]) == 3);
      });
    }
    finally { close(m); }
  }

  @Test
  void workspaceBoundaryOrSentinel() {
    var m = start();
    try {
      swing(() -> checkWs(m));
      enter(m, "campoNumerico542", "0.01");
      enter(m, "campoNumerico5322", "0.01"); // no pose has both legs this short
      swing(() -> {
        // When no pose fits, both sets become the single-value rows {999}.
        assertArrayEquals(new double[][] { { 999 }, { 999 } }, m.wsLimits);
        assertArrayEquals(m.wsLimits, m.wsLimits_sweep_y);
      });
    }
    finally { close(m); }
  }

  @Test
  void maxPhiSolvesTheCubicInRange() {
    var m = start();
    try {
      swing(() -> {
        m._computeMaxPhi(); // b = p = 4, rho0 = DeltaRho = 1
        double c = Math.cos(m.maxPhi);
        assertTrue(c > 0 && c <= 1);
        // cos maxPhi must be a root in (0, 1] of c³ − 59/64·c² − c + 7561/8192.
        assertEquals(0, c*c*c - 59/64.*c*c - c + 7561/8192., 1e-12);
        m.p = 1; // no root in (0, 1]: maxPhi stays
        m._computeMaxPhi();
        // Without such a root the previous maxPhi must survive, compared through acos(c) to 1e-9.
        assertEquals(Math.acos(c), m.maxPhi, 1e-9);
      });
    }
    finally { close(m); }
  }
}
