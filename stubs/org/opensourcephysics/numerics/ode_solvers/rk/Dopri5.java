// Stand-in for the simulation runtime library, which no package registry serves.
package org.opensourcephysics.numerics.ode_solvers.rk;

/** Dormand-Prince 5(4) pair, advancing with order 5. */
public class Dopri5 extends ExplicitRK {
  private static final double[][] A = {{}, {1.0 / 5}, {3.0 / 40, 9.0 / 40},
      {44.0 / 45, -56.0 / 15, 32.0 / 9},
      {19372.0 / 6561, -25360.0 / 2187, 64448.0 / 6561, -212.0 / 729},
      {9017.0 / 3168, -355.0 / 33, 46732.0 / 5247, 49.0 / 176, -5103.0 / 18656},
      {35.0 / 384, 0, 500.0 / 1113, 125.0 / 192, -2187.0 / 6784, 11.0 / 84}};
  private static final double[] B = java.util.Arrays.copyOf(A[6], 7);
  private static final double[] E = {B[0] - 5179.0 / 57600, 0, B[2] - 7571.0 / 16695,
      B[3] - 393.0 / 640, B[4] + 92097.0 / 339200, B[5] - 187.0 / 2100, -1.0 / 40};

  public Dopri5() {
    super(A, B, E, 4);
  }
}
