// Stand-in for the simulation runtime library, which no package registry serves.
package org.opensourcephysics.numerics.ode_solvers.symplectic;

/** An ODE that tells VelocityVerlet whether its accelerations ignore the velocities. */
public interface VelocityVerletSavvy {
  boolean isAccelerationIndependentOfVelocity();
}
