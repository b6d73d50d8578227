// Stand-in for the simulation runtime library, which no package registry serves.
package org.opensourcephysics.numerics.ode_solvers.rk;

/** Bogacki-Shampine 3(2) pair, advancing with order 3. */
public class BogackiShampine23 extends ExplicitRK {
  public BogackiShampine23() {
    super(new double[][] {{}, {1.0 / 2}, {0, 3.0 / 4}, {2.0 / 9, 1.0 / 3, 4.0 / 9}},
        new double[] {2.0 / 9, 1.0 / 3, 4.0 / 9, 0},
        new double[] {2.0 / 9 - 7.0 / 24, 1.0 / 3 - 1.0 / 4, 4.0 / 9 - 1.0 / 3, -1.0 / 8}, 2);
  }
}
