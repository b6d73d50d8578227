// Stand-in for the simulation runtime library, which no package registry serves.
package org.opensourcephysics.numerics.ode_solvers.rk;

/** Cash-Karp 5(4) pair, advancing with order 5. */
public class CashKarp45 extends ExplicitRK {
  private static final double[][] A = {{}, {1.0 / 5}, {3.0 / 40, 9.0 / 40},
      {3.0 / 10, -9.0 / 10, 6.0 / 5}, {-11.0 / 54, 5.0 / 2, -70.0 / 27, 35.0 / 27},
      {1631.0 / 55296, 175.0 / 512, 575.0 / 13824, 44275.0 / 110592, 253.0 / 4096}};
  private static final double[] B = {37.0 / 378, 0, 250.0 / 621, 125.0 / 594, 0, 512.0 / 1771};
  private static final double[] E = {B[0] - 2825.0 / 27648, 0, B[2] - 18575.0 / 48384,
      B[3] - 13525.0 / 55296, -277.0 / 14336, B[5] - 1.0 / 4};

  public CashKarp45() {
    super(A, B, E, 4);
  }
}
