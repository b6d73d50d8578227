// Stand-in for the simulation runtime library, which no package registry serves.
package org.opensourcephysics.numerics.ode_solvers.rk;

import Jama.LUDecomposition;
import Jama.Matrix;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

/**
 * Three-stage Radau IIA method (order 5, implicit). Simplified Newton iterations use a
 * finite-difference Jacobian taken at the start of the step. The error comes from step doubling.
 */
public class Radau5 extends SolverEngine {
  private static final double S6 = Math.sqrt(6);
  private static final double[][] A = {
      {(88 - 7 * S6) / 360, (296 - 169 * S6) / 1800, (-2 + 3 * S6) / 225},
      {(296 + 169 * S6) / 1800, (88 + 7 * S6) / 360, (-2 - 3 * S6) / 225},
      {(16 - S6) / 36, (16 + S6) / 36, 1.0 / 9}};

  public Radau5() {
    super(5);
  }

  @Override
  protected double tryStep(EjsS_ODE ode, double[] y, double h, double[] out,
      double absTol, double relTol) {
    double[] full = solve(ode, y, h, absTol, relTol);
    double[] half = full == null ? null : solve(ode, y, h / 2, absTol, relTol);
    double[] two = half == null ? null : solve(ode, half, h / 2, absTol, relTol);
    if (two == null) return Double.POSITIVE_INFINITY;
    for (int m = 0; m < y.length; m++) full[m] = (two[m] - full[m]) / 31;
    System.arraycopy(two, 0, out, 0, y.length);
    return scaledNorm(full, y, absTol, relTol);
  }

  /** One Radau IIA step from y, or null if the Newton iterations fail. */
  private static double[] solve(EjsS_ODE ode, double[] y, double h, double absTol, double relTol) {
    int n = y.length;
    double[] f0 = new double[n], f = new double[n], yy = y.clone();
    ode.getRate(y, f0);
    Matrix m = new Matrix(3 * n, 3 * n);
    for (int q = 0; q < n; q++) {
      double d = 1e-8 * Math.max(1, Math.abs(y[q]));
      yy[q] += d;
      ode.getRate(yy, f);
      yy[q] = y[q];
      for (int p = 0; p < n; p++) {
        double jac = (f[p] - f0[p]) / d;
        for (int i = 0; i < 3; i++) {
          for (int j = 0; j < 3; j++) {
            m.set(i * n + p, j * n + q, (i == j && p == q ? 1 : 0) - h * A[i][j] * jac);
          }
        }
      }
    }
    LUDecomposition lu = m.lu();
    if (!lu.isNonsingular()) return null;
    double[] z = new double[3 * n], g = new double[3 * n];
    double[][] fz = new double[3][n];
    double last = Double.POSITIVE_INFINITY;
    for (int iter = 0; iter < 12; iter++) {
      for (int i = 0; i < 3; i++) {
        for (int p = 0; p < n; p++) yy[p] = y[p] + z[i * n + p];
        ode.getRate(yy, fz[i]);
      }
      for (int i = 0; i < 3; i++) {
        for (int p = 0; p < n; p++) {
          double sum = A[i][0] * fz[0][p] + A[i][1] * fz[1][p] + A[i][2] * fz[2][p];
          g[i * n + p] = h * sum - z[i * n + p];
        }
      }
      double[] dz = lu.solve(new Matrix(g, 3 * n)).getColumnPackedCopy();
      double norm = 0;
      for (int k = 0; k < 3 * n; k++) {
        z[k] += dz[k];
        if (k % n != n - 1) {
          norm = Math.max(norm, Math.abs(dz[k]) / (absTol + relTol * Math.abs(y[k % n])));
        }
      }
      if (!(norm < last)) return null;
      last = norm;
      if (norm < 1e-3) {
        for (int p = 0; p < n; p++) yy[p] = y[p] + z[2 * n + p];
        return yy;
      }
    }
    return null;
  }
}
