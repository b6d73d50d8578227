// Stand-in for the simulation runtime library, which no package registry serves.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

/**
 * Explicit Runge-Kutta engine fed a Butcher tableau. Row i of a holds the i coefficients of stage
 * i. The nodes c are the row sums, which the time entry (rate 1) produces by itself. With error
 * weights e (advancing weights minus embedded weights) the engine is adaptive. Without them it
 * takes fixed steps.
 */
public class ExplicitRK extends SolverEngine {
  private final double[][] a;
  private final double[] b;
  private final double[] e;
  private double[][] k = new double[0][0];
  private double[] tmp;

  protected ExplicitRK(double[][] a, double[] b, double[] e, int errorOrder) {
    super(errorOrder);
    this.a = a;
    this.b = b;
    this.e = e;
  }

  @Override
  protected double tryStep(EjsS_ODE ode, double[] y, double h, double[] out,
      double absTol, double relTol) {
    int n = y.length;
    if (k.length != b.length || k[0].length != n) {
      k = new double[b.length][n];
      tmp = new double[n];
    }
    for (int i = 0; i < b.length; i++) {
      for (int m = 0; m < n; m++) {
        double sum = 0;
        for (int j = 0; j < i; j++) sum += a[i][j] * k[j][m];
        tmp[m] = y[m] + h * sum;
      }
      ode.getRate(tmp, k[i]);
    }
    for (int m = 0; m < n; m++) {
      double sum = 0, err = 0;
      for (int i = 0; i < b.length; i++) {
        sum += b[i] * k[i][m];
        if (e != null) err += e[i] * k[i][m];
      }
      out[m] = y[m] + h * sum;
      tmp[m] = h * err;
    }
    return e == null ? 0 : scaledNorm(tmp, y, absTol, relTol);
  }
}
