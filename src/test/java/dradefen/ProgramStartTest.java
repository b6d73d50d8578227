/*
 * Starts the program through RobotSupport.start and checks its view against the generated
 * simulation source. Every element named in a getConfigurableElement call must exist, and there
 * must be 195 such calls. The test then checks the main and debug windows, and that the plot and
 * authors windows open from their menu items and close with their flags. Closing the main window
 * must dispose of it and clear model.Q. The finally block ends the simulation and disposes of its
 * windows even when an assertion fails.
 */
package dradefen;

import static dradefen.RobotSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

class ProgramStartTest {

  @Test
  void startsWithEveryElementAndItsWindows() throws Exception {
    mp_standalone_160212_1215 model = start();
    try {
      String simulation = new String(Files.readAllBytes(Paths.get("src/main/java/dradefen/mp_standalone_160212_1215Simulation.java")));
      // The pattern captures the quoted \w+ argument of each call. A name that appears in two
      // calls is looked up and counted twice.
      Matcher names = Pattern.compile("getConfigurableElement\\(\"(\\w+)\"\\)").matcher(simulation);
      int count = 0;
      for (; names.find(); count++) assertNotNull(element(model, names.group(1)), names.group(1));
      assertEquals(195, count);

      JFrame main = component(model, "drawingFrame"), plot = component(model, "plottingFrame");
      assertTrue(main.isShowing());
      assertEquals(model.titulo, main.getTitle());
      assertEquals(new java.awt.Dimension(1147, 638), main.getSize());
      assertTrue(((JFrame) component(model, "debug_window")).isShowing());
      assertFalse(plot.isShowing());

      swing(() -> ((JMenuItem) component(model, "view_time_evolution")).doClick());
      assertTrue(model.show_time_evolution && plot.isShowing());
      // The closing event is sent as the window manager would send it. The test expects
      // show_time_evolution to be reset and the frame to be hidden.
      swing(() -> plot.dispatchEvent(new WindowEvent(plot, WindowEvent.WINDOW_CLOSING)));
      assertFalse(model.show_time_evolution || plot.isShowing());

      JFrame authors = component(model, "ventana2");
      swing(() -> ((JMenuItem) component(model, "boton_authors")).doClick());
      assertTrue(model.show_authors && authors.isShowing());
      swing(() -> authors.dispatchEvent(new WindowEvent(authors, WindowEvent.WINDOW_CLOSING)));
      // For the authors window only the flag is checked, not whether the frame is still showing.
      assertFalse(model.show_authors);

      // Closing the main window (here in launcher mode, which keeps the JVM) ends the simulation.
      swing(() -> main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING)));
      // isDisplayable is false only once the frame has been disposed, which a plain hide would not
      // do.
      assertFalse(main.isDisplayable());
      assertNull(model.Q);
    }
    finally { close(model); }
  }
}
