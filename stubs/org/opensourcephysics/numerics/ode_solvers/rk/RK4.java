// Stand-in for the simulation runtime library, which no package registry serves.
package org.opensourcephysics.numerics.ode_solvers.rk;

/** Classic fourth-order Runge-Kutta method, fixed step. */
public class RK4 extends ExplicitRK {
  public RK4() {
    super(new double[][] {{}, {0.5}, {0, 0.5}, {0, 0, 1}},
        new double[] {1.0 / 6, 1.0 / 3, 1.0 / 3, 1.0 / 6}, null, 0);
  }
}
