// Stand-in for the simulation runtime library, which no package registry serves.
package org.opensourcephysics.numerics.ode_solvers;

/**
 * An ODE as a model exposes it. The state array's last entry is the independent variable (time),
 * and its rate is 1.
 */
public interface EjsS_ODE {
  double[] getState();

  /** Writes into rate the rate of change at the given state. */
  void getRate(double[] state, double[] rate);

  void initializeSolver();

  InterpolatorEventSolver getEventSolver();

  /** Uses a new instance of solverClass, a SolverEngine with a no-argument constructor. */
  void setSolverClass(Class<?> solverClass);

  /** Maps a loose solver name to a class, uses it and returns its name (null if unknown). */
  String setSolverClass(String solverClassName);
}
