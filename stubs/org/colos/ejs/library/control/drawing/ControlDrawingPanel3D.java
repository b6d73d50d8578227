// Stand-in for the simulation runtime library that no registry serves. A 3D renderer is not
// rebuilt: this panel draws its elements through one fixed projection onto its area and lets
// its points be pressed; there is no rotation, lighting or hidden-surface work.
package org.colos.ejs.library.control.drawing;

public class ControlDrawingPanel3D extends ControlDrawingPanel {
  private static final double AZIMUTH = -0.6, ELEVATION = 0.4;
  private double minZ = -1, maxZ = 1;

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "minimumz": minZ = toDouble(value); break;
      case "maximumz": maxZ = toDouble(value); break;
      default: super.apply(property, value);
    }
  }

  /** Turns the point by the azimuth about z and tilts it by the elevation, then scales the box to fit. */
  @Override
  public double[] toPixel(double x, double y, double z) {
    double cx = (minX + maxX) / 2, cy = (minY + maxY) / 2, cz = (minZ + maxZ) / 2;
    double radius = Math.max(maxX - minX, Math.max(maxY - minY, maxZ - minZ));
    double scale = Math.min(component.getWidth(), component.getHeight()) / (radius * 1.6);
    x -= cx;
    y -= cy;
    z -= cz;
    double across = -x * Math.sin(AZIMUTH) + y * Math.cos(AZIMUTH);
    double depth = x * Math.cos(AZIMUTH) + y * Math.sin(AZIMUTH);
    double up = z * Math.cos(ELEVATION) - depth * Math.sin(ELEVATION);
    return new double[] { component.getWidth() / 2.0 + scale * across, component.getHeight() / 2.0 - scale * up };
  }
}
