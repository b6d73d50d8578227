// Stand-in for the simulation runtime library, which no package registry serves.
package org.opensourcephysics.numerics.ode_solvers.rk;

/** Euler-Richardson (explicit midpoint) method, order 2, fixed step. */
public class EulerRichardson extends ExplicitRK {
  public EulerRichardson() {
    super(new double[][] {{}, {0.5}}, new double[] {0, 1}, null, 0);
  }
}
