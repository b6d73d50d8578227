package org.opensourcephysics.numerics.ode_solvers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.ode_solvers.rk.*;
import org.opensourcephysics.numerics.ode_solvers.symplectic.*;

class SolverOrderTest {
  /** x'' = -x - c x' with x(0) = 1, v(0) = 0, as the state {v, x, t}. */
  static class Oscillator implements EjsS_ODE, VelocityVerletSavvy {
    final double c;
    final double[] state = {0, 1, 0};

    Oscillator(double c) {
      this.c = c;
    }

    public double[] getState() {
      return state;
    }

    public void getRate(double[] s, double[] rate) {
      rate[0] = -s[1] - c * s[0];
      rate[1] = s[0];
      rate[2] = 1;
    }

    public boolean isAccelerationIndependentOfVelocity() {
      return c == 0;
    }

    public void initializeSolver() {
    }

    public InterpolatorEventSolver getEventSolver() {
      return null;
    }

    public void setSolverClass(Class<?> solverClass) {
    }

    public String setSolverClass(String name) {
      return null;
    }
  }

  /** Distance from the exact state at t = 10, reporting every h (the first internal step too). */
  static double error(SolverEngine engine, double h, double tol, double c) {
    Oscillator ode = new Oscillator(c);
    InterpolatorEventSolver solver = new InterpolatorEventSolver(engine, ode);
    solver.initialize(h);
    solver.setTolerances(tol, tol);
    for (long i = Math.round(10 / h); i > 0; i--) {
      solver.step();
      assertEquals(InterpolatorEventSolver.ERROR.NO_ERROR, solver.getErrorCode());
    }
    assertEquals(10, ode.state[2], 1e-12);
    double w = Math.sqrt(1 - c * c / 4), decay = Math.exp(-5 * c);
    double x = decay * (Math.cos(10 * w) + c / (2 * w) * Math.sin(10 * w));
    return Math.hypot(ode.state[1] - x, ode.state[0] + decay * Math.sin(10 * w) / w);
  }

  static double order(SolverEngine engine, double h, double c) {
    return Math.log(error(engine, h, 1, c) / error(engine, h / 2, 1, c)) / Math.log(2);
  }

  static void checkOrder(SolverEngine engine, int p, double h) {
    double observed = order(engine, h, 0);
    String name = engine.getClass().getSimpleName();
    assertTrue(observed > p - 0.3, name + " reached order " + observed);
  }

  @Test
  void enginesReachTheirOrders() {
    // RK4 through the event solver reaches 4th order on an ODE with a known solution.
    checkOrder(new RK4(), 4, 0.125);
    checkOrder(new Euler(), 1, 0.125);
    checkOrder(new EulerRichardson(), 2, 0.125);
    checkOrder(new VelocityVerlet(), 2, 0.125);
    // With velocity-dependent forces VelocityVerlet falls back to a second-order step.
    assertTrue(order(new VelocityVerlet(), 0.125, 0.2) > 1.7);
    // At tolerance 1 the adaptive engines take every step of the report size h, which checks
    // their advancing weights; the tolerance runs then check the error estimate.
    SolverEngine[] adaptive = {new BogackiShampine23(), new CashKarp45(), new Dopri5(),
        new Fehlberg78(), new Fehlberg8(), new Dopri853(), new Radau5()};
    int[] orders = {3, 5, 5, 7, 8, 8, 5};
    for (int i = 0; i < adaptive.length; i++) {
      checkOrder(adaptive[i], orders[i], orders[i] >= 7 ? 0.5 : 0.125);
      double loose = error(adaptive[i], 2, 1e-6, 0), tight = error(adaptive[i], 2, 1e-9, 0);
      String text = adaptive[i].getClass().getSimpleName() + " errors " + loose + ", " + tight;
      assertTrue(loose < 100e-6 && tight < 100e-9 && loose > 30 * tight, text);
    }
  }
}
