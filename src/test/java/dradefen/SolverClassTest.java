/*
 * Feeds each solver display name to _setSolverClass and checks that it returns the full class name
 * of a SolverEngine in the ode_solvers package. After each switch it takes one model step and
 * expects time to grow by exactly d_time with no event-solver error. All engines run in turn on
 * one model, so each step starts from the state the previous engine left. An unknown name must
 * give null.
 */
package dradefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

class SolverClassTest {
  @Test
  void solverNamesMapToEnginesThatStep() throws Exception {
    // Built with the no-argument constructor rather than RobotSupport.start, so neither launcher
    // mode nor _common_initialization is set here.
    mp_standalone_160212_1215 model = new mp_standalone_160212_1215();
    try {
      // "Runge-Kutta" and "RK4" both map to rk.RK4, while "Fehlberg" maps to rk.Fehlberg8, apart
      // from "Fehlberg 7(8)".
      String[][] names = {{"Euler", "rk.Euler"}, {"Euler Richardson", "rk.EulerRichardson"},
          {"Velocity Verlet", "symplectic.VelocityVerlet"}, {"Runge-Kutta", "rk.RK4"},
          {"RK4", "rk.RK4"}, {"Bogacki-Shampine 2(3)", "rk.BogackiShampine23"},
          {"Cash-Karp 4(5)", "rk.CashKarp45"}, {"Fehlberg 7(8)", "rk.Fehlberg78"},
          {"Fehlberg", "rk.Fehlberg8"}, {"Dormand-Prince 8(5,3)", "rk.Dopri853"},
          {"Dopri 5", "rk.Dopri5"}, {"Radau 5", "rk.Radau5"}};
      for (String[] name : names) {
        String expected = "org.opensourcephysics.numerics.ode_solvers." + name[1];
        assertEquals(expected, model._setSolverClass("dyn", name[0]));
        assertTrue(SolverEngine.class.isAssignableFrom(Class.forName(expected)), expected);
        double before = model.time;
        model._stepModel();
        // The tolerance of 1e-12 requires the reported time to land on before + d_time, whatever
        // internal steps an adaptive engine takes.
        assertEquals(before + model.d_time, model.time, 1e-12, name[0]);
        assertEquals(InterpolatorEventSolver.ERROR.NO_ERROR,
            model._getEventSolver("dyn").getErrorCode(), name[0]);
      }
      assertNull(model._setSolverClass("dyn", "no such solver"));
    }
    finally { RobotSupport.close(model); }
  }
}
