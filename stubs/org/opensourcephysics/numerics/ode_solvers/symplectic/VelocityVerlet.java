// Stand-in for the simulation runtime library, which no package registry serves.
package org.opensourcephysics.numerics.ode_solvers.symplectic;

import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.rk.EulerRichardson;

/**
 * Velocity Verlet, order 2, fixed step, for states laid out as the model's are: m velocities, then
 * the m positions, then time.
 * Fallback: unless the ODE says its accelerations ignore velocity, it takes Euler-Richardson steps.
 */
public class VelocityVerlet extends EulerRichardson {
  private double[] rate = new double[0];
  private double[] mid;

  @Override
  protected double tryStep(EjsS_ODE ode, double[] y, double h, double[] out,
      double absTol, double relTol) {
    int n = y.length, m = (n - 1) / 2;
    if (!(ode instanceof VelocityVerletSavvy)
        || !((VelocityVerletSavvy) ode).isAccelerationIndependentOfVelocity() || n % 2 == 0) {
      return super.tryStep(ode, y, h, out, absTol, relTol);
    }
    if (rate.length != n) {
      rate = new double[n];
      mid = new double[n];
    }
    ode.getRate(y, rate);
    for (int i = 0; i < m; i++) {
      mid[i] = y[i] + 0.5 * h * rate[i];
      mid[m + i] = y[m + i] + h * mid[i];
    }
    mid[n - 1] = y[n - 1] + h;
    System.arraycopy(mid, 0, out, 0, n);
    ode.getRate(mid, rate);
    for (int i = 0; i < m; i++) out[i] = mid[i] + 0.5 * h * rate[i];
    return 0;
  }
}
