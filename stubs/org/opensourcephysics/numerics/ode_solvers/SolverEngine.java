// Stand-in for the simulation runtime library, which no package registry serves.
package org.opensourcephysics.numerics.ode_solvers;

/**
 * One-step integration scheme, driven by InterpolatorEventSolver. Subclasses need a public
 * no-argument constructor.
 */
public abstract class SolverEngine {
  private final int errorOrder;

  /**
   * errorOrder is the order p of the error estimate, whose local error scales as h^(p+1). Use 0
   * for a fixed-step engine.
   */
  protected SolverEngine(int errorOrder) {
    this.errorOrder = errorOrder;
  }

  /**
   * Computes one step of size h from y into out. Both arrays end with time. Returns the error
   * relative to the tolerances: at most 1 accepts the step. Fixed-step engines return 0.
   */
  protected abstract double tryStep(EjsS_ODE ode, double[] y, double h, double[] out,
      double absTol, double relTol);

  /** Size of the next step after a step of size h with error ratio err. */
  final double nextStep(double h, double err) {
    if (errorOrder == 0) return h;
    double factor = err == 0 ? 5 : 0.9 * Math.pow(err, -1.0 / (errorOrder + 1));
    return h * Math.max(0.2, Math.min(5, factor));
  }

  /** Largest |d[i]| / (absTol + relTol*|y[i]|), skipping the last entry (time). */
  protected static double scaledNorm(double[] d, double[] y, double absTol, double relTol) {
    double max = 0;
    for (int i = 0; i < y.length - 1; i++) {
      max = Math.max(max, Math.abs(d[i]) / (absTol + relTol * Math.abs(y[i])));
    }
    return max;
  }
}
