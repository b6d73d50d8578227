// Stand-in for the simulation runtime library, which no package registry serves.
package org.opensourcephysics.numerics.ode_solvers;

/**
 * Drives a SolverEngine on an ODE, advancing the array returned by getState() (time last) in
 * place. This stand-in has no events and does not interpolate: step() lands exactly on the report
 * time by clipping the last internal step.
 */
public class InterpolatorEventSolver {
  public enum ERROR { NO_ERROR, NON_FINITE_STATE, STEP_SIZE_UNDERFLOW, TOO_MANY_INTERNAL_STEPS }

  private final SolverEngine engine;
  private final EjsS_ODE ode;
  private double stepSize = 0.1;
  private double internalStepSize = 0.1;
  private double trialStep = 0.1;
  private double absTol = 1e-6;
  private double relTol = 1e-6;
  private int maxInternalSteps = 10000;
  private boolean bestInterpolation;
  private boolean estimateFirstStep;
  private boolean enableExceptions;
  private ERROR error = ERROR.NO_ERROR;
  private String message = "";
  private double[] out = new double[0];

  public InterpolatorEventSolver(SolverEngine engine, EjsS_ODE ode) {
    this.engine = engine;
    this.ode = ode;
  }

  /** Sets the report step and the internal step to stepSize and reinitializes. */
  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    setInternalStepSize(stepSize);
    reinitialize();
  }

  public void setStepSize(double stepSize) {
    this.stepSize = stepSize;
  }

  /** Fixed-step engines always use this size; adaptive ones try it first and then adapt. */
  public void setInternalStepSize(double size) {
    internalStepSize = Math.abs(size);
    trialStep = internalStepSize;
  }

  /** The internal step the engine will try next. */
  public double getInternalStepSize() {
    return trialStep;
  }

  public void setMaximumInternalSteps(int max) {
    maxInternalSteps = max;
  }

  public void setTolerances(double absTol, double relTol) {
    this.absTol = absTol;
    this.relTol = relTol;
  }

  /** Kept only; step() lands on the report time without interpolating. */
  public void setBestInterpolation(boolean best) {
    bestInterpolation = best;
  }

  /** Kept only; the first internal step is the internal step size. */
  public void setEstimateFirstStep(boolean estimate) {
    estimateFirstStep = estimate;
  }

  /** When enabled, a failing step also throws an IllegalStateException. */
  public void setEnableExceptions(boolean enable) {
    enableExceptions = enable;
  }

  /** Nothing to remove: this stand-in has no events. */
  public void removeAllEvents() {
  }

  /** Takes the state as changed from outside: clears the error and restarts the step size. */
  public void reinitialize() {
    error = ERROR.NO_ERROR;
    message = "";
    trialStep = internalStepSize;
  }

  /** Same as reinitialize(), for changes made by the user. */
  public void userReinitialize() {
    reinitialize();
  }

  public double getIndependentVariableValue() {
    double[] state = ode.getState();
    return state[state.length - 1];
  }

  public ERROR getErrorCode() {
    return error;
  }

  public String getErrorMessage() {
    return message;
  }

  /** Advances the state by the step size, in internal steps. Returns the step done. */
  public double step() {
    return advance(stepSize, false);
  }

  /** Advances the state by one internal step, in the direction of the step size. */
  public double maxStep() {
    return advance(stepSize, true);
  }

  private double advance(double span, boolean single) {
    error = ERROR.NO_ERROR;
    message = "";
    if (span == 0) return 0;
    double[] y = ode.getState();
    int n = y.length;
    if (out.length != n) out = new double[n];
    double t0 = y[n - 1], target = t0 + span;
    for (int count = 1; ; count++) {
      double left = target - y[n - 1];
      if (!single && Math.abs(left) <= 1e-12 * Math.abs(span)) {
        y[n - 1] = target;
        return span;
      }
      boolean clip = !single && trialStep >= Math.abs(left);
      double h = clip ? left : Math.copySign(trialStep, span);
      if (count > maxInternalSteps) {
        return fail(ERROR.TOO_MANY_INTERNAL_STEPS, "more than " + maxInternalSteps
            + " internal steps in one step", y[n - 1] - t0);
      }
      if (!(Math.abs(h) > 1e-14 * Math.max(1, Math.abs(y[n - 1])))) {
        return fail(ERROR.STEP_SIZE_UNDERFLOW, "step size underflow (" + h + ")", y[n - 1] - t0);
      }
      double err = engine.tryStep(ode, y, h, out, absTol, relTol);
      for (double v : out) {
        if (!Double.isFinite(v)) err = Double.POSITIVE_INFINITY;
      }
      double hNew = Math.abs(engine.nextStep(h, err));
      if (err <= 1) {
        out[n - 1] = clip ? target : y[n - 1] + h;
        System.arraycopy(out, 0, y, 0, n);
        // A step clipped to the report time does not enlarge the trial step.
        if (!clip || hNew < Math.abs(h)) trialStep = hNew;
        if (single) return h;
      } else if (hNew < Math.abs(h)) {
        trialStep = hNew;
      } else {
        // A fixed-step engine cannot retry with a smaller step.
        return fail(ERROR.NON_FINITE_STATE, "non-finite state at time " + (y[n - 1] + h),
            y[n - 1] - t0);
      }
    }
  }

  private double fail(ERROR code, String text, double done) {
    error = code;
    message = "ODE solver error: " + text;
    if (enableExceptions) throw new IllegalStateException(message);
    return done;
  }
}
