// Stand-in for the simulation runtime library that no registry serves: an image from a file, in a
// sizeX by sizeY rectangle centred at (x, y), or fitted to the panel when it has no size.
package org.colos.ejs.library.control.drawing;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import org.opensourcephysics.tools.ResourceLoader;

public class ControlImage extends ControlDrawable {
  private BufferedImage image;

  @Override
  protected void apply(String property, Object value) {
    if (!property.equals("imagefile")) super.apply(property, value);
    else {
      URL url = ResourceLoader.getResource(value.toString());
      try { image = url == null ? null : ImageIO.read(url); }
      catch (java.io.IOException exc) { image = null; }
      if (image == null) System.err.println("Image not found: " + value);
    }
  }

  @Override
  void draw(Graphics2D g, ControlDrawingPanel panel) {
    if (image == null) return;
    if (sizeX > 0 && sizeY > 0) {
      double[] corner = panel.toPixel(x - sizeX / 2, y + sizeY / 2, z), opposite = panel.toPixel(x + sizeX / 2, y - sizeY / 2, z);
      g.drawImage(image, (int) corner[0], (int) corner[1], (int) (opposite[0] - corner[0]), (int) (opposite[1] - corner[1]), null);
      return;
    }
    int width = panel.getComponent().getWidth(), height = panel.getComponent().getHeight();
    double scale = Math.min((double) width / image.getWidth(), (double) height / image.getHeight());
    int w = (int) (image.getWidth() * scale), h = (int) (image.getHeight() * scale);
    g.drawImage(image, (width - w) / 2, (height - h) / 2, w, h, null);
  }
}
