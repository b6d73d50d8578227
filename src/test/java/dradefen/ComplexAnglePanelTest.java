/*
 * Checks that pressing the cilindro_complejo panel at the point given by the phi_sol_3 accessors
 * selects pose 3 and shows its phi.
 */
package dradefen;

import static dradefen.RobotSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ComplexAnglePanelTest {

  @Test
  void pressingAPhiSolPointSelectsItsPose() {
    mp_standalone_160212_1215 m = start();
    try {
      mouse(m, "cilindro_complejo", swing(() -> new double[] {m._method_for_phi_sol_3_x(), m._method_for_phi_sol_3_y(), m._method_for_phi_sol_3_z()}));
      assertEquals(3, m.indiceSol);
      // Q[3][0] is pose 3's phi; the shown text must match it to four decimals.
      assertEquals(m.Q[3][0], Double.parseDouble(((JTextField) component(m, "campoNumerico5222")).getText()), 1e-4);
    }
    finally { close(m); }
  }
}
