// Stand-in for the simulation runtime library, which no package registry serves.
package org.opensourcephysics.numerics.ode_solvers.rk;

/** Forward Euler, order 1, fixed step. */
public class Euler extends ExplicitRK {
  public Euler() {
    super(new double[][] {{}}, new double[] {1}, null, 0);
  }
}
