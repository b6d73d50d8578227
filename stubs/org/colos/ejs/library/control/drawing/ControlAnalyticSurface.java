// Stand-in for the simulation runtime library that no registry serves: a surface given by a
// function of two variables, written as Java code in the view, drawn as a grid of its curves.
package org.colos.ejs.library.control.drawing;

import java.awt.Graphics2D;
import java.util.function.BiFunction;

public class ControlAnalyticSurface extends ControlDrawable {
  private BiFunction<Double, Double, double[]> function;
  private double minimum1 = 0, maximum1 = 1, minimum2 = 0, maximum2 = 1;
  private int points = 16;

  public ControlAnalyticSurface setFunction(BiFunction<Double, Double, double[]> function) {
    this.function = function;
    return this;
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "min1": case "minimum1": minimum1 = toDouble(value); break;
      case "max1": case "maximum1": maximum1 = toDouble(value); break;
      case "min2": case "minimum2": minimum2 = toDouble(value); break;
      case "max2": case "maximum2": maximum2 = toDouble(value); break;
      case "points": points = (int) toDouble(value); break;
      default: super.apply(property, value);
    }
  }

  @Override
  void draw(Graphics2D g, ControlDrawingPanel panel) {
    stroke(g);
    for (int i = 0; i <= points; i++) {
      double u = minimum1 + (maximum1 - minimum1) * i / points, v = minimum2 + (maximum2 - minimum2) * i / points;
      g.draw(ControlAnalyticCurve.path(panel, t -> function.apply(u, t), minimum2, maximum2, points));
      g.draw(ControlAnalyticCurve.path(panel, t -> function.apply(t, v), minimum1, maximum1, points));
    }
  }
}
