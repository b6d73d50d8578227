// Stand-in for the simulation runtime library, which no package registry serves.
package org.opensourcephysics.numerics.ode_solvers.rk;

/** Fehlberg 7(8) pair advancing with its 8th-order weights (local extrapolation). */
public class Fehlberg8 extends ExplicitRK {
  public Fehlberg8() {
    super(Fehlberg78.A, Fehlberg78.B8, Fehlberg78.E, 7);
  }
}
