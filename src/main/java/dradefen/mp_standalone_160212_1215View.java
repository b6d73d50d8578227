/*
 * Builds the Easy Java Simulations view for the robot simulation. The constructor takes the model
 * from the simulation, then createControl adds every element by name and links each one into a
 * tree through its parent property. Property values are model variable names such as ymax or l_1,
 * literal numbers and colours, or strings naming model methods of the form
 * _model._method_for_...(). The private helpers compute leg-limit curves and joint-space images
 * from the model's geometry fields each time a curve function runs. The public fields keep five
 * elements for outside code to use directly.
 */
package dradefen;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.*;
import org.colos.ejs.library.control.drawing.*;

/**
 * The view of the 2RPR-PR robot simulation: the main window (robot, joint space, control tabs,
 * workspace and the two complex solution spaces), the time-evolution plots, the authors window and
 * the debug window. Elements are built in the order the simulation's setViewLocale names them;
 * texts, sizes, formats, titles, tab titles and the image file come from there.
 */
class mp_standalone_160212_1215View extends EjsControl {

  // The elements the model reaches directly
  public ControlShape joint_limits_max_l1, joint_limits_max_l2;
  /**
   * Both are assigned inside createControl, so they stay null until the constructor has run it.
   * drawingPanel2 is the joint-space plot and workspace_panel is the (phi, y) plot.
   */
  public ControlDrawingPanel drawingPanel2, workspace_panel;
  /**
   * Holds the Swing tabbed pane itself, taken with getObject, not the EJS control element that
   * wraps it. Its tabs are Kinematics, geometry_panel and panel_control, in the order they are
   * added.
   */
  public javax.swing.JTabbedPane panelConSeparadores;

  /**
   * The model is the source of every geometry value the helper methods read (a_1, b_1, a_2, b_2,
   * ymax, rho0, DeltaRho, rho). Reads go to the live fields, so helper results follow later
   * changes to the model.
   */
  private mp_standalone_160212_1215 _model;

  /**
   * The owner frame and replace name go straight to the EjsControl superclass. The model is cast
   * from the simulation before createControl runs, so the curve functions registered there find
   * _model already set when they read its fields.
   */
  public mp_standalone_160212_1215View(mp_standalone_160212_1215Simulation _sim, String _replaceName, java.awt.Frame _replaceOwnerFrame) {
    super(_sim, _replaceName, _replaceOwnerFrame);
    _model = (mp_standalone_160212_1215) _sim.getModel();
    createControl();
  }

  /** Leg 1 at length r: y = s*sqrt(e1) - b_1 sin phi (s = +1 or -1); NaN where e1 is negative. */
  private double leg1Y(double phi, double r, int s) {
    // e1 equals r^2 - (a - b cos phi)^2, the squared vertical reach left to a leg of length r. For
    // example, a = 1, b = 1, phi = pi/2 and r = 2 give e1 = 4 - 1 = 3, so y = +sqrt(3) - 1 for s =
    // +1 and y = -sqrt(3) - 1 for s = -1.
    double a = _model.a_1, b = _model.b_1;
    double e1 = 2*a*b*Math.cos(phi) + b*b*Math.sin(phi)*Math.sin(phi) - a*a - b*b + r*r;
    // A negative e1 means a leg of length r cannot reach that orientation, so NaN is returned
    // instead of the square root of a negative number. Callers get a value only where a real pose
    // exists.
    return e1 < 0 ? Double.NaN : s*Math.sqrt(e1) - b*Math.sin(phi);
  }

  /** Leg 2 at length r: y = b_2 sin phi + s*sqrt(e2) (s = +1 or -1); NaN where e2 is negative. */
  private double leg2Y(double phi, double r, int s) {
    // e2 equals r^2 - (a + b cos phi)^2, the mirror of leg 1 with the sign of the b cos phi term
    // reversed. For example, a = 1, b = 1, phi = 0 and r = 2 give e2 = 4 - 4 = 0, so both branches
    // meet at y = 0.
    double a = _model.a_2, b = _model.b_2;
    double e2 = -b*b*Math.cos(phi)*Math.cos(phi) - 2*a*b*Math.cos(phi) - a*a + r*r;
    // As in leg1Y, a negative e2 gives NaN. The branch sign s is applied to the root, and b sin
    // phi shifts both branches together.
    return e2 < 0 ? Double.NaN : b*Math.sin(phi) + s*Math.sqrt(e2);
  }

  /** Joint-space image (l1, l2) of the poses with orientation cos phi = c and y = t*ymax, t in [-1, 1]. */
  private double[] jointImage(double c, double t) {
    // t sweeps [-1, 1] and scales linearly onto [-ymax, ymax]. For example, t = -0.5 with ymax = 2
    // gives y = -1.
    double y = t*_model.ymax;
    // l1^2 - l2^2 = (b_1 c - a_1)^2 - (b_2 c + a_2)^2 does not depend on y, so each fixed c traces
    // part of a hyperbola in the (l1, l2) plane. Both roots are non-negative, which keeps the
    // curve in the first quadrant. For example, a_1 = a_2 = b_1 = b_2 = 1, c = 1 and t = 0 give
    // (0, 2).
    return new double[] { Math.sqrt(Math.pow(_model.b_1*c - _model.a_1, 2) + y*y),
                          Math.sqrt(Math.pow(_model.b_2*c + _model.a_2, 2) + y*y) };
  }

  /** Adds to workspace_panel the auxiliary curve y(phi) of one leg (1 or 2) at rho0 or rho0+DeltaRho, branch s. */
  private void addLimitCurve(String name, boolean leg1, boolean max, int s) {
    ((ControlAnalyticCurve) addElement(new ControlAnalyticCurve(), name)
      .setProperty("parent", "workspace_panel")
      .setProperty("minimum", "-3.141592653589793").setProperty("maximum", "3.141592653589793")
      .setProperty("points", "200").setProperty("visible", "view_auxiliary_joint_limits_ws")
      .setProperty("color", leg1 ? "cyan" : "green"))
      .setFunction(phi -> {
        // The length is read from the model on every evaluation rather than captured once, so
        // editing rho0 or DeltaRho changes the next evaluation. For example, rho0 = 1 and DeltaRho
        // = 0.5 give r = 1 for the min curves and 1.5 for the max curves.
        double r = max ? _model.rho0 + _model.DeltaRho : _model.rho0;
        // The point is (phi, y), so in the workspace panel phi runs along x over [-pi, pi] with
        // 200 samples. Where the helper returns NaN there is no real y for that phi.
        return new double[] { phi, leg1 ? leg1Y(phi, r, s) : leg2Y(phi, r, s) };
      });
  }

  /**
   * Elements are added top-down: each element is added after the element it names as its parent.
   * Property strings are bound by name, so a renamed model variable or method breaks the binding
   * here.
   */
  private void createControl() {
    // Main window: a 2 x 3 grid of panels
    addElement(new ControlWindow(), "drawingFrame")
      .setProperty("title", "titulo").setProperty("layout", "border");
    // The 2 x 3 grid receives six children in the order they are added: robot, joint_space,
    // control_panel, workspace_phi_y, complex_space_phi and complex_space_y.
    addElement(new ControlPanel(), "Panel_ppal")
      .setProperty("parent", "drawingFrame").setProperty("position", "center")
      .setProperty("layout", "grid:2,3");

    // Robot
    addElement(new ControlPanel(), "robot")
      .setProperty("parent", "Panel_ppal").setProperty("layout", "border");
    // Both maxima are bound to ymax, and the minima come from model methods. The robot drawing
    // therefore scales with the same ymax that bounds y elsewhere in the view.
    addElement(new ControlDrawingPanel(), "drawingPanel")
      .setProperty("parent", "robot").setProperty("position", "center")
      .setProperty("minimumX", "_model._method_for_drawingPanel_minimumX()")
      .setProperty("maximumX", "ymax")
      .setProperty("minimumY", "_model._method_for_drawingPanel_minimumY()")
      .setProperty("maximumY", "ymax");
    // A fixed black line from x = -3 to x = 3 along y = 0, the base line on which A1 and A2 slide.
    addElement(new ControlSegment(), "horizontal")
      .setProperty("parent", "drawingPanel").setProperty("x", "-3").setProperty("y", "0")
      .setProperty("sizeX", "6").setProperty("sizeY", "0").setProperty("color", "black");
    // Each rail is a vertical gray segment from y = -3 to y = 3. The outer rails take their x from
    // model methods.
    addElement(new ControlSegment(), "rail_izdo")
      .setProperty("parent", "drawingPanel")
      .setProperty("x", "_model._method_for_rail_izdo_x()").setProperty("y", "-3")
      .setProperty("sizeX", "0").setProperty("sizeY", "6").setProperty("color", "gray");
    addElement(new ControlSegment(), "rail_dcho")
      .setProperty("parent", "drawingPanel")
      .setProperty("x", "_model._method_for_rail_dcho_x()").setProperty("y", "-3")
      .setProperty("sizeX", "0").setProperty("sizeY", "6").setProperty("color", "gray");
    // This rail takes its x from the model variable x, so it moves with the platform slider and
    // pivot, which are bound to the same x.
    addElement(new ControlSegment(), "rail_centro")
      .setProperty("parent", "drawingPanel").setProperty("x", "x").setProperty("y", "-3")
      .setProperty("sizeX", "0").setProperty("sizeY", "6").setProperty("color", "lightGray");
    addElement(new ControlText(), "label_eje_X")
      .setProperty("parent", "drawingPanel").setProperty("x", "0.6").setProperty("y", "0.1")
      .setProperty("color", "black");
    addElement(new ControlArrow(), "eje_X")
      .setProperty("parent", "drawingPanel").setProperty("x", "0").setProperty("y", "0")
      .setProperty("sizeX", "0.5").setProperty("sizeY", "0").setProperty("color", "black");
    addElement(new ControlText(), "label_eje_Y")
      .setProperty("parent", "drawingPanel").setProperty("x", "0.1").setProperty("y", "0.6")
      .setProperty("color", "black");
    addElement(new ControlArrow(), "eje_Y")
      .setProperty("parent", "drawingPanel").setProperty("x", "0").setProperty("y", "0")
      .setProperty("sizeX", "0").setProperty("sizeY", "0.5").setProperty("color", "black");
    // The escaped quotes make the value the literal text x, not the model variable x used by
    // rail_centro. This allows only horizontal dragging of A1 at (a_1, 0), and each drag calls the
    // model's drag method.
    addElement(new ControlShape(), "joint_A1")
      .setProperty("parent", "drawingPanel").setProperty("x", "a_1").setProperty("y", "0")
      .setProperty("enabledPosition", "\"x\"")
      .setProperty("dragAction", "_model._method_for_joint_A1_dragAction()")
      .setProperty("color", "blue");
    addElement(new ControlShape(), "joint_A2")
      .setProperty("parent", "drawingPanel").setProperty("x", "a_2").setProperty("y", "0")
      .setProperty("enabledPosition", "\"x\"")
      .setProperty("dragAction", "_model._method_for_joint_A2_dragAction()")
      .setProperty("color", "blue");
    // The slider block sits at the platform x with a 0.1 by 0.2 size. Its height comes from a
    // model method.
    addElement(new ControlShape(), "slider_plataforma")
      .setProperty("parent", "drawingPanel")
      .setProperty("x", "x").setProperty("y", "_model._method_for_slider_plataforma_y()")
      .setProperty("style", "rectangle").setProperty("sizeX", "0.1").setProperty("sizeY", "0.2")
      .setProperty("color", "darkGray").setProperty("fillColor", "gray");
    // The platform's centre, width and rotating transformation all come from model methods. Only
    // its 0.08 thickness and colours are fixed here.
    addElement(new ControlShape(), "plataforma")
      .setProperty("parent", "drawingPanel")
      .setProperty("x", "_model._method_for_plataforma_x()")
      .setProperty("y", "_model._method_for_plataforma_y()")
      .setProperty("style", "rectangle")
      .setProperty("sizeX", "_model._method_for_plataforma_sizeX()").setProperty("sizeY", "0.08")
      .setProperty("transformation", "_model._method_for_plataforma_transformation()")
      .setProperty("color", "black").setProperty("fillColor", "orange");
    // The black pivot shares the model x with the slider block and the centre rail, so the three
    // stay vertically aligned.
    addElement(new ControlShape(), "pivote_plataforma")
      .setProperty("parent", "drawingPanel")
      .setProperty("x", "x").setProperty("y", "_model._method_for_pivote_plataforma_y()")
      .setProperty("color", "black");
    // Each leg is drawn as two overlapping segments from its base joint: a thin dark rod of width
    // 2 over a thick blue cylinder of width 7. Both lengths come from model methods.
    addElement(new ControlSegment(), "embolo_1")
      .setProperty("parent", "drawingPanel").setProperty("x", "a_1").setProperty("y", "0")
      .setProperty("sizeX", "_model._method_for_embolo_1_sizeX()")
      .setProperty("sizeY", "_model._method_for_embolo_1_sizeY()")
      .setProperty("lineWidth", "2").setProperty("color", "darkGray");
    addElement(new ControlSegment(), "cilindro_1")
      .setProperty("parent", "drawingPanel").setProperty("x", "a_1").setProperty("y", "0")
      .setProperty("sizeX", "_model._method_for_cilindro_1_sizeX()")
      .setProperty("sizeY", "_model._method_for_cilindro_1_sizeY()")
      .setProperty("lineWidth", "7").setProperty("color", "blue");
    addElement(new ControlSegment(), "embolo_2")
      .setProperty("parent", "drawingPanel").setProperty("x", "a_2").setProperty("y", "0")
      .setProperty("sizeX", "_model._method_for_embolo_2_sizeX()")
      .setProperty("sizeY", "_model._method_for_embolo_2_sizeY()")
      .setProperty("lineWidth", "2").setProperty("color", "darkGray");
    // Leg 2 repeats leg 1's two segments from A2 at (a_2, 0) instead of A1.
    addElement(new ControlSegment(), "cilindro_2")
      .setProperty("parent", "drawingPanel").setProperty("x", "a_2").setProperty("y", "0")
      .setProperty("sizeX", "_model._method_for_cilindro_2_sizeX()")
      .setProperty("sizeY", "_model._method_for_cilindro_2_sizeY()")
      .setProperty("lineWidth", "7").setProperty("color", "blue");
    // The moving joints B1 and B2 get both coordinates from model methods. No drag action is set
    // on them.
    addElement(new ControlShape(), "joint_B1")
      .setProperty("parent", "drawingPanel")
      .setProperty("x", "_model._method_for_joint_B1_x()")
      .setProperty("y", "_model._method_for_joint_B1_y()")
      .setProperty("color", "black");
    addElement(new ControlShape(), "joint_B2")
      .setProperty("parent", "drawingPanel")
      .setProperty("x", "_model._method_for_joint_B2_x()")
      .setProperty("y", "_model._method_for_joint_B2_y()")
      .setProperty("color", "black");
    // The magenta ellipses are centred on A1 and A2 and sized by model methods. They show only
    // while the model variable configurationSpace is true.
    addElement(new ControlShape(), "cspace_l1_debug")
      .setProperty("parent", "drawingPanel").setProperty("x", "a_1").setProperty("y", "0")
      .setProperty("style", "ellipse")
      .setProperty("sizeX", "_model._method_for_cspace_l1_debug_sizeX()")
      .setProperty("sizeY", "_model._method_for_cspace_l1_debug_sizeY()")
      .setProperty("visible", "configurationSpace").setProperty("color", "magenta");
    addElement(new ControlShape(), "cspace_l2_debug")
      .setProperty("parent", "drawingPanel").setProperty("x", "a_2").setProperty("y", "0")
      .setProperty("style", "ellipse")
      .setProperty("sizeX", "_model._method_for_cspace_l2_debug_sizeX()")
      .setProperty("sizeY", "_model._method_for_cspace_l2_debug_sizeY()")
      .setProperty("visible", "configurationSpace").setProperty("color", "magenta");

    // Joint space (l1, l2)
    addElement(new ControlPanel(), "joint_space")
      .setProperty("parent", "Panel_ppal").setProperty("layout", "border");
    // The joint-space plot; all four bounds come from model methods. Mouse presses and key presses
    // on the panel call their own model methods.
    drawingPanel2 = (ControlDrawingPanel) addElement(new ControlDrawingPanel(), "drawingPanel2")
      .setProperty("parent", "joint_space").setProperty("position", "center")
      .setProperty("minimumX", "_model._method_for_drawingPanel2_minimumX()")
      .setProperty("maximumX", "_model._method_for_drawingPanel2_maximumX()")
      .setProperty("minimumY", "_model._method_for_drawingPanel2_minimumY()")
      .setProperty("maximumY", "_model._method_for_drawingPanel2_maximumY()")
      .setProperty("pressaction", "_model._method_for_drawingPanel2_pressaction()")
      .setProperty("keyAction", "_model._method_for_drawingPanel2_keyAction()");
    // The red marker sits at (l_1, l_2). enabledPosition true allows dragging in both directions,
    // and each drag calls the model's joint_vector drag method.
    addElement(new ControlShape(), "joint_vector")
      .setProperty("parent", "drawingPanel2").setProperty("x", "l_1").setProperty("y", "l_2")
      .setProperty("enabledPosition", "true")
      .setProperty("dragAction", "_model._method_for_joint_vector_dragAction()")
      .setProperty("color", "red").setProperty("sizeX", "10");
    // A black rectangle whose centre and size come from model methods, drawn as the frame of the
    // joint space.
    addElement(new ControlShape(), "bordes_js")
      .setProperty("parent", "drawingPanel2")
      .setProperty("x", "_model._method_for_bordes_js_x()")
      .setProperty("y", "_model._method_for_bordes_js_y()")
      .setProperty("style", "rectangle")
      .setProperty("sizeX", "_model._method_for_bordes_js_sizeX()")
      .setProperty("sizeY", "_model._method_for_bordes_js_sizeY()")
      .setProperty("color", "black");
    // The point set plots the model array sJ in magenta. The two analytic curves added after it
    // draw jointImage at cos phi = -1 (cyan) and cos phi = 1 (green), each with 100 samples of t
    // over [-1, 1].
    addElement(new ControlPointSet(), "singularity_locus")
      .setProperty("parent", "drawingPanel2").setProperty("data", "sJ")
      .setProperty("sizeX", "2").setProperty("color", "magenta");
    ((ControlAnalyticCurve) addElement(new ControlAnalyticCurve(), "pi_hiperbola")
      .setProperty("parent", "drawingPanel2")
      .setProperty("minimum", "-1").setProperty("maximum", "1").setProperty("points", "100")
      .setProperty("color", "cyan"))
      .setFunction(t -> jointImage(-1, t));
    ((ControlAnalyticCurve) addElement(new ControlAnalyticCurve(), "cero_hiperbola")
      .setProperty("parent", "drawingPanel2")
      .setProperty("minimum", "-1").setProperty("maximum", "1").setProperty("points", "100")
      .setProperty("color", "green"))
      .setFunction(t -> jointImage(1, t));
    // The cyan and green markers use the same colours as the two joint-image curves. Their
    // positions come from model methods.
    addElement(new ControlShape(), "lambda_pi")
      .setProperty("parent", "drawingPanel2")
      .setProperty("x", "_model._method_for_lambda_pi_x()")
      .setProperty("y", "_model._method_for_lambda_pi_y()")
      .setProperty("color", "cyan");
    addElement(new ControlShape(), "lambda_0")
      .setProperty("parent", "drawingPanel2")
      .setProperty("x", "_model._method_for_lambda_0_x()")
      .setProperty("y", "_model._method_for_lambda_0_y()")
      .setProperty("color", "green");
    // The orange handle sits at (rho0, rho0) and can be dragged. Its drag action goes to the
    // model.
    addElement(new ControlShape(), "joint_limits_rho0")
      .setProperty("parent", "drawingPanel2").setProperty("x", "rho0").setProperty("y", "rho0")
      .setProperty("enabledPosition", "true")
      .setProperty("dragAction", "_model._method_for_joint_limits_rho0_dragAction()")
      .setProperty("color", "orange");
    // No x or y is bound for these two orange handles, unlike joint_limits_rho0. They are kept in
    // public fields together with their model drag actions.
    joint_limits_max_l1 = (ControlShape) addElement(new ControlShape(), "joint_limits_max_l1")
      .setProperty("parent", "drawingPanel2").setProperty("enabledPosition", "true")
      .setProperty("dragAction", "_model._method_for_joint_limits_max_l1_dragAction()")
      .setProperty("color", "orange");
    joint_limits_max_l2 = (ControlShape) addElement(new ControlShape(), "joint_limits_max_l2")
      .setProperty("parent", "drawingPanel2").setProperty("enabledPosition", "true")
      .setProperty("dragAction", "_model._method_for_joint_limits_max_l2_dragAction()")
      .setProperty("color", "orange");
    // The green reference marker is at (l_1_ref, l_2_ref). A model method decides when it shows.
    addElement(new ControlShape(), "reference_l1_l2")
      .setProperty("parent", "drawingPanel2")
      .setProperty("x", "l_1_ref").setProperty("y", "l_2_ref")
      .setProperty("visible", "_model._method_for_reference_l1_l2_visible()")
      .setProperty("color", "green").setProperty("sizeX", "10");
    // The trail follows (l_1, l_2) in red. It is cleared through clear_trails, the same variable
    // used by the four time trails.
    addElement(new ControlTrail(), "trail4")
      .setProperty("parent", "drawingPanel2")
      .setProperty("inputX", "l_1").setProperty("inputY", "l_2")
      .setProperty("visible", "_model._method_for_trail4_visible()")
      .setProperty("clear", "clear_trails").setProperty("color", "red");

    // Control panel: tabs Kinematics, Geometry and Control
    addElement(new ControlPanel(), "control_panel")
      .setProperty("parent", "Panel_ppal").setProperty("layout", "border");
    // getObject returns the underlying Swing component, which is cast to JTabbedPane for the
    // field.
    panelConSeparadores = (javax.swing.JTabbedPane) addElement(new ControlTabbedPanel(), "panelConSeparadores")
      .setProperty("parent", "control_panel").setProperty("position", "center").getObject();
    addElement(new ControlPanel(), "Kinematics")
      .setProperty("parent", "panelConSeparadores").setProperty("layout", "vbox");
    addElement(new ControlPanel(), "slider_l_1")
      .setProperty("parent", "Kinematics").setProperty("layout", "hbox");
    // The slider and the number field beside it both edit l_1. The slider range is 0 to l_max, and
    // each can be enabled or made editable through model methods.
    addElement(new ControlSlider(), "deslizador6")
      .setProperty("parent", "slider_l_1").setProperty("variable", "l_1")
      .setProperty("minimum", "0").setProperty("maximum", "l_max")
      .setProperty("enabled", "_model._method_for_deslizador6_enabled()")
      .setProperty("dragaction", "_model._method_for_deslizador6_dragaction()");
    addElement(new ControlNumberField(), "campoNumerico52")
      .setProperty("parent", "slider_l_1").setProperty("variable", "l_1")
      .setProperty("editable", "_model._method_for_campoNumerico52_editable()")
      .setProperty("action", "_model._method_for_campoNumerico52_action()");
    addElement(new ControlPanel(), "slider_l_2")
      .setProperty("parent", "Kinematics").setProperty("layout", "hbox");
    // The leg 2 pair mirrors the leg 1 pair on l_2 with the same 0 to l_max range.
    addElement(new ControlSlider(), "deslizador7")
      .setProperty("parent", "slider_l_2").setProperty("variable", "l_2")
      .setProperty("minimum", "0").setProperty("maximum", "l_max")
      .setProperty("enabled", "_model._method_for_deslizador7_enabled()")
      .setProperty("dragaction", "_model._method_for_deslizador7_dragaction()");
    addElement(new ControlNumberField(), "campoNumerico522")
      .setProperty("parent", "slider_l_2").setProperty("variable", "l_2")
      .setProperty("editable", "_model._method_for_campoNumerico522_editable()")
      .setProperty("action", "_model._method_for_campoNumerico522_action()");
    addElement(new ControlPanel(), "slider_phi")
      .setProperty("parent", "Kinematics").setProperty("layout", "hbox");
    // The phi slider is always disabled here, so it only displays. Its variable and range come
    // from model methods.
    addElement(new ControlSlider(), "deslizador9")
      .setProperty("parent", "slider_phi")
      .setProperty("variable", "_model._method_for_deslizador9_variable()")
      .setProperty("minimum", "_model._method_for_deslizador9_minimum()")
      .setProperty("maximum", "_model._method_for_deslizador9_maximum()")
      .setProperty("enabled", "false");
    addElement(new ControlLabel(), "label_position")
      .setProperty("parent", "slider_phi");
    // A read-only number field beside the phi slider, with its value supplied by a model method.
    addElement(new ControlNumberField(), "campoNumerico5222")
      .setProperty("parent", "slider_phi")
      .setProperty("variable", "_model._method_for_campoNumerico5222_variable()")
      .setProperty("editable", "false");
    addElement(new ControlPanel(), "slider_y")
      .setProperty("parent", "Kinematics").setProperty("layout", "hbox");
    // The y slider is also fixed as disabled. Its maximum is ymax, and its minimum and variable
    // come from model methods.
    addElement(new ControlSlider(), "deslizador8")
      .setProperty("parent", "slider_y")
      .setProperty("variable", "_model._method_for_deslizador8_variable()")
      .setProperty("minimum", "_model._method_for_deslizador8_minimum()")
      .setProperty("maximum", "ymax").setProperty("enabled", "false");
    addElement(new ControlLabel(), "label_orientation")
      .setProperty("parent", "slider_y");
    addElement(new ControlNumberField(), "campoNumerico52222")
      .setProperty("parent", "slider_y")
      .setProperty("variable", "_model._method_for_campoNumerico52222_variable()")
      .setProperty("editable", "false");

    // Geometry tab: the four geometry rows above the help image
    addElement(new ControlPanel(), "geometry_panel")
      .setProperty("parent", "panelConSeparadores").setProperty("layout", "border");
    // The four geometry rows stack in the north area of geometry_panel, and the help image fills
    // the centre.
    addElement(new ControlPanel(), "panel3")
      .setProperty("parent", "geometry_panel").setProperty("position", "north")
      .setProperty("layout", "vbox");
    addElement(new ControlPanel(), "slider_a_13")
      .setProperty("parent", "panel3").setProperty("layout", "hbox");
    // a_1 and a_2 range over [-2, 2]. b_1 and b_2, set further down, range over [0, 2].
    addElement(new ControlSlider(), "deslizador3")
      .setProperty("parent", "slider_a_13").setProperty("variable", "a_1")
      .setProperty("minimum", "-2").setProperty("maximum", "2")
      .setProperty("enabled", "_model._method_for_deslizador3_enabled()")
      .setProperty("dragaction", "_model._method_for_deslizador3_dragaction()");
    addElement(new ControlNumberField(), "campoNumerico54")
      .setProperty("parent", "slider_a_13").setProperty("variable", "a_1")
      .setProperty("editable", "_model._method_for_campoNumerico54_editable()")
      .setProperty("action", "_model._method_for_campoNumerico54_action()");
    addElement(new ControlPanel(), "slider_a_122")
      .setProperty("parent", "panel3").setProperty("layout", "hbox");
    addElement(new ControlSlider(), "deslizador22")
      .setProperty("parent", "slider_a_122").setProperty("variable", "a_2")
      .setProperty("minimum", "-2").setProperty("maximum", "2")
      .setProperty("enabled", "_model._method_for_deslizador22_enabled()")
      .setProperty("dragaction", "_model._method_for_deslizador22_dragaction()");
    addElement(new ControlNumberField(), "campoNumerico532")
      .setProperty("parent", "slider_a_122").setProperty("variable", "a_2")
      .setProperty("editable", "_model._method_for_campoNumerico532_editable()")
      .setProperty("action", "_model._method_for_campoNumerico532_action()");
    addElement(new ControlPanel(), "slider_b_12")
      .setProperty("parent", "panel3").setProperty("layout", "hbox");
    // b_1 feeds leg1Y and jointImage, so changing it also moves the auxiliary curves and the cyan
    // and green hyperbolae.
    addElement(new ControlSlider(), "deslizador42")
      .setProperty("parent", "slider_b_12").setProperty("variable", "b_1")
      .setProperty("minimum", "0").setProperty("maximum", "2")
      .setProperty("enabled", "_model._method_for_deslizador42_enabled()")
      .setProperty("dragaction", "_model._method_for_deslizador42_dragaction()");
    addElement(new ControlNumberField(), "campoNumerico6223")
      .setProperty("parent", "slider_b_12").setProperty("variable", "b_1")
      .setProperty("editable", "_model._method_for_campoNumerico6223_editable()")
      .setProperty("action", "_model._method_for_campoNumerico6223_action()");
    addElement(new ControlPanel(), "slider_b_22")
      .setProperty("parent", "panel3").setProperty("layout", "hbox");
    addElement(new ControlSlider(), "deslizador52")
      .setProperty("parent", "slider_b_22").setProperty("variable", "b_2")
      .setProperty("minimum", "0").setProperty("maximum", "2")
      .setProperty("enabled", "_model._method_for_deslizador52_enabled()")
      .setProperty("dragaction", "_model._method_for_deslizador52_dragaction()");
    addElement(new ControlNumberField(), "campoNumerico62222")
      .setProperty("parent", "slider_b_22").setProperty("variable", "b_2")
      .setProperty("editable", "_model._method_for_campoNumerico62222_editable()")
      .setProperty("action", "_model._method_for_campoNumerico62222_action()");
    addElement(new ControlPanel(), "panel22")
      .setProperty("parent", "geometry_panel").setProperty("position", "center")
      .setProperty("layout", "border");
    // A unit-square drawing panel. The image centred at (0.5, 0.5) with size 1 by 1 fills it
    // exactly.
    addElement(new ControlDrawingPanel(), "panelDibujo")
      .setProperty("parent", "panel22").setProperty("position", "center")
      .setProperty("minimumX", "0").setProperty("maximumX", "1")
      .setProperty("minimumY", "0").setProperty("maximumY", "1");
    addElement(new ControlImage(), "imagen")
      .setProperty("parent", "panelDibujo").setProperty("x", "0.5").setProperty("y", "0.5")
      .setProperty("sizeX", "1").setProperty("sizeY", "1");

    // Control tab: mass, friction, gravity, simulation buttons, references and PD gains
    addElement(new ControlPanel(), "panel_control")
      .setProperty("parent", "panelConSeparadores").setProperty("layout", "grid:15,1");
    // The grid has 15 rows, and exactly 15 row panels are added to it, from panel_masa to
    // panel1332. Adding or removing a row needs this count changed to match.
    addElement(new ControlPanel(), "panel_masa")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    addElement(new ControlLabel(), "masa")
      .setProperty("parent", "panel_masa");
    // The mass field edits the model variable masa directly, with no action.
    addElement(new ControlNumberField(), "campoNumerico143")
      .setProperty("parent", "panel_masa").setProperty("variable", "masa");
    addElement(new ControlPanel(), "Panel_friction")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    addElement(new ControlLabel(), "masa2")
      .setProperty("parent", "Panel_friction");
    // The friction field edits the model variable rozamiento directly.
    addElement(new ControlNumberField(), "campoNumerico1432")
      .setProperty("parent", "Panel_friction").setProperty("variable", "rozamiento");
    addElement(new ControlPanel(), "panel")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    // The two states of this button call separate model methods. No variable is bound to it.
    addElement(new ControlTwoStateButton(), "botonDosEstados")
      .setProperty("parent", "panel")
      .setProperty("actionOn", "_model._method_for_botonDosEstados_actionOn()")
      .setProperty("actionOff", "_model._method_for_botonDosEstados_actionOff()");
    addElement(new ControlPanel(), "panel142")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    // Unlike the first toggle, this one also binds its state through a model method.
    addElement(new ControlTwoStateButton(), "botonDosEstados2")
      .setProperty("parent", "panel142")
      .setProperty("variable", "_model._method_for_botonDosEstados2_variable()")
      .setProperty("actionOn", "_model._method_for_botonDosEstados2_actionOn()")
      .setProperty("actionOff", "_model._method_for_botonDosEstados2_actionOff()");
    addElement(new ControlPanel(), "panel1422")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    // Whether this button is enabled, and what it does, both come from model methods.
    addElement(new ControlButton(), "boton3")
      .setProperty("parent", "panel1422")
      .setProperty("enabled", "_model._method_for_boton3_enabled()")
      .setProperty("action", "_model._method_for_boton3_action()");
    addElement(new ControlPanel(), "panel153")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    addElement(new ControlLabel(), "etiqueta9")
      .setProperty("parent", "panel153");
    // The reference fields edit l_1_ref_aux and l_2_ref_aux, not l_1_ref and l_2_ref, which the
    // reference marker and red trails plot.
    addElement(new ControlNumberField(), "campoNumerico14")
      .setProperty("parent", "panel153").setProperty("variable", "l_1_ref_aux");
    addElement(new ControlPanel(), "panel1522")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    addElement(new ControlLabel(), "etiqueta92")
      .setProperty("parent", "panel1522");
    addElement(new ControlNumberField(), "campoNumerico142")
      .setProperty("parent", "panel1522").setProperty("variable", "l_2_ref_aux");
    addElement(new ControlPanel(), "panel162")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    // This button's action is a model method.
    addElement(new ControlButton(), "boton22")
      .setProperty("parent", "panel162")
      .setProperty("action", "_model._method_for_boton22_action()");
    addElement(new ControlPanel(), "panel173")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    addElement(new ControlLabel(), "etiqueta10")
      .setProperty("parent", "panel173");
    addElement(new ControlPanel(), "panel15222")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    addElement(new ControlLabel(), "etiqueta922")
      .setProperty("parent", "panel15222");
    // The proportional and derivative gains Kp_1, Kd_1, Kp_2 and Kd_2 are plain number fields
    // bound by name. The label-only rows etiqueta10 and etiqueta102 head each leg's pair.
    addElement(new ControlNumberField(), "campoNumerico1422")
      .setProperty("parent", "panel15222").setProperty("variable", "Kp_1");
    addElement(new ControlPanel(), "panel152222")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    addElement(new ControlLabel(), "etiqueta9222")
      .setProperty("parent", "panel152222");
    addElement(new ControlNumberField(), "campoNumerico14222")
      .setProperty("parent", "panel152222").setProperty("variable", "Kd_1");
    addElement(new ControlPanel(), "panel1722")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    addElement(new ControlLabel(), "etiqueta102")
      .setProperty("parent", "panel1722");
    addElement(new ControlPanel(), "panel15223")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    addElement(new ControlLabel(), "etiqueta9223")
      .setProperty("parent", "panel15223");
    addElement(new ControlNumberField(), "campoNumerico14223")
      .setProperty("parent", "panel15223").setProperty("variable", "Kp_2");
    addElement(new ControlPanel(), "panel1522222")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    addElement(new ControlLabel(), "etiqueta92222")
      .setProperty("parent", "panel1522222");
    addElement(new ControlNumberField(), "campoNumerico142222")
      .setProperty("parent", "panel1522222").setProperty("variable", "Kd_2");
    addElement(new ControlPanel(), "panel1332")
      .setProperty("parent", "panel_control").setProperty("layout", "hbox");
    // The last row's button calls a model method.
    addElement(new ControlButton(), "button4")
      .setProperty("parent", "panel1332")
      .setProperty("action", "_model._method_for_button4_action()");

    // Workspace (phi, y)
    addElement(new ControlPanel(), "workspace_phi_y")
      .setProperty("parent", "Panel_ppal").setProperty("layout", "border");
    // The x range [-3.5, 3.5] holds phi over [-pi, pi] with a small margin. The y range runs up to
    // ymax, and drags call a model method.
    workspace_panel = (ControlDrawingPanel) addElement(new ControlDrawingPanel(), "workspace_panel")
      .setProperty("parent", "workspace_phi_y").setProperty("position", "center")
      .setProperty("minimumX", "-3.5").setProperty("maximumX", "3.5")
      .setProperty("minimumY", "_model._method_for_workspace_panel_minimumY()")
      .setProperty("maximumY", "ymax")
      .setProperty("dragaction", "_model._method_for_workspace_panel_dragaction()");
    // A black rectangle centred on the origin, with its size from model methods.
    addElement(new ControlShape(), "bordes")
      .setProperty("parent", "workspace_panel").setProperty("x", "0").setProperty("y", "0")
      .setProperty("style", "rectangle")
      .setProperty("sizeX", "_model._method_for_bordes_sizeX()")
      .setProperty("sizeY", "_model._method_for_bordes_sizeY()")
      .setProperty("color", "black");
    addElement(new ControlShape(), "forma")
      .setProperty("parent", "workspace_panel").setProperty("x", "0").setProperty("y", "0")
      .setProperty("sizeX", "4").setProperty("color", "black");
    addElement(new ControlText(), "texto3")
      .setProperty("parent", "workspace_panel").setProperty("x", "3.3").setProperty("y", "0.2")
      .setProperty("color", "black");
    addElement(new ControlText(), "texto33")
      .setProperty("parent", "workspace_panel").setProperty("x", "3.3").setProperty("y", "0.2")
      .setProperty("color", "black");
    // The horizontal arrow spans x from -3.4 to 3.4. The vertical arrow spans y from -2.9 to 2.9.
    addElement(new ControlArrow(), "flecha432")
      .setProperty("parent", "workspace_panel").setProperty("x", "-3.4").setProperty("y", "0")
      .setProperty("sizeX", "6.8").setProperty("sizeY", "0").setProperty("color", "black");
    addElement(new ControlText(), "texto32")
      .setProperty("parent", "workspace_panel").setProperty("x", "0.15").setProperty("y", "2.8")
      .setProperty("color", "black");
    addElement(new ControlArrow(), "flecha33")
      .setProperty("parent", "workspace_panel").setProperty("x", "0").setProperty("y", "-2.9")
      .setProperty("sizeX", "0").setProperty("sizeY", "5.8").setProperty("color", "black");
    // The red marker plots the current pose. Both coordinates come from model methods.
    addElement(new ControlShape(), "Q_real")
      .setProperty("parent", "workspace_panel")
      .setProperty("x", "_model._method_for_Q_real_x()")
      .setProperty("y", "_model._method_for_Q_real_y()")
      .setProperty("color", "red").setProperty("sizeX", "10");
    // Auxiliary leg-limit curves y(phi): leg 1 / leg 2 at rho0 (min) and rho0+DeltaRho (max)
    addLimitCurve("l1_min_plus", true, false, 1);
    // The eight curves cover two legs, two lengths (rho0 and rho0 + DeltaRho) and two root signs.
    // All share the visibility flag view_auxiliary_joint_limits_ws.
    addLimitCurve("l1_min_minus", true, false, -1);
    addLimitCurve("l1_max_plus", true, true, 1);
    addLimitCurve("l1_max_minus", true, true, -1);
    addLimitCurve("l2_min_plus", false, false, 1);
    addLimitCurve("l2_min_minus", false, false, -1);
    addLimitCurve("l2_max_plus", false, true, 1);
    addLimitCurve("l2_max_minus", false, true, -1);
    // Blue point sets from wsLimits and wsLimits_sweep_y, and magenta points from sC, are drawn
    // over the curves.
    addElement(new ControlPointSet(), "puntos")
      .setProperty("parent", "workspace_panel").setProperty("data", "wsLimits")
      .setProperty("sizeX", "2").setProperty("color", "blue");
    addElement(new ControlPointSet(), "puntos2")
      .setProperty("parent", "workspace_panel").setProperty("data", "wsLimits_sweep_y")
      .setProperty("sizeX", "2").setProperty("color", "blue");
    addElement(new ControlPointSet(), "puntos22")
      .setProperty("parent", "workspace_panel").setProperty("data", "sC")
      .setProperty("sizeX", "2").setProperty("color", "magenta");
    // An orange vertical segment at x = maxPhi. Its start and length come from model methods.
    addElement(new ControlSegment(), "maxPhi")
      .setProperty("parent", "workspace_panel")
      .setProperty("x", "maxPhi").setProperty("y", "_model._method_for_maxPhi_y()")
      .setProperty("sizeX", "0").setProperty("sizeY", "_model._method_for_maxPhi_sizeY()")
      .setProperty("color", "orange");
    // The gray verticals run from y = -3 to y = 3. One is fixed at x = 0, and two have x from
    // model methods.
    addElement(new ControlSegment(), "forma2")
      .setProperty("parent", "workspace_panel").setProperty("x", "0").setProperty("y", "-3")
      .setProperty("sizeX", "0").setProperty("sizeY", "6").setProperty("color", "gray");
    addElement(new ControlSegment(), "forma222")
      .setProperty("parent", "workspace_panel")
      .setProperty("x", "_model._method_for_forma222_x()").setProperty("y", "-3")
      .setProperty("sizeX", "0").setProperty("sizeY", "6").setProperty("color", "gray");
    addElement(new ControlSegment(), "forma22")
      .setProperty("parent", "workspace_panel")
      .setProperty("x", "_model._method_for_forma22_x()").setProperty("y", "-3")
      .setProperty("sizeX", "0").setProperty("sizeY", "6").setProperty("color", "gray");

    // Complex space of phi: the six solutions on the cylinder of radius rho
    addElement(new ControlPanel(), "complex_space_phi")
      .setProperty("parent", "Panel_ppal").setProperty("layout", "border");
    // The 3D panel is bounded above by rho on all three axes. The surface after it is the cylinder
    // of radius rho (angle from 0 to a model maximum, height -4 to 4, 24 samples). The gray
    // two-point curve draws the z axis from -4 to 4.
    addElement(new ControlDrawingPanel3D(), "cilindro_complejo")
      .setProperty("parent", "complex_space_phi").setProperty("position", "center")
      .setProperty("minimumX", "_model._method_for_cilindro_complejo_minimumX()")
      .setProperty("maximumX", "rho")
      .setProperty("minimumY", "_model._method_for_cilindro_complejo_minimumY()")
      .setProperty("maximumY", "rho")
      .setProperty("minimumZ", "_model._method_for_cilindro_complejo_minimumZ()")
      .setProperty("maximumZ", "rho");
    ((ControlAnalyticSurface) addElement(new ControlAnalyticSurface(), "superficieAnalitica3D")
      .setProperty("parent", "cilindro_complejo").setProperty("minimum1", "0")
      .setProperty("max1", "_model._method_for_superficieAnalitica3D_max1()")
      .setProperty("minimum2", "-4").setProperty("maximum2", "4").setProperty("points", "24")
      .setProperty("color", "lightGray"))
      .setFunction((u, v) -> new double[] { _model.rho*Math.cos(u), _model.rho*Math.sin(u), v });
    ((ControlAnalyticCurve) addElement(new ControlAnalyticCurve(), "curvaAnalitica3D")
      .setProperty("parent", "cilindro_complejo")
      .setProperty("minimum", "-4").setProperty("maximum", "4").setProperty("points", "2")
      .setProperty("color", "gray"))
      .setFunction(t -> new double[] { 0, 0, t });
    // The black arrow points up the z axis with a length from a model method. The blue curve after
    // it traces the cylinder's circle at z = 0, from angle 0 to a model maximum, with 100 samples.
    addElement(new ControlArrow(), "flecha3D")
      .setProperty("parent", "cilindro_complejo")
      .setProperty("x", "0").setProperty("y", "0").setProperty("z", "0")
      .setProperty("sizeX", "0").setProperty("sizeY", "0")
      .setProperty("sizeZ", "_model._method_for_flecha3D_sizeZ()")
      .setProperty("color", "black");
    ((ControlAnalyticCurve) addElement(new ControlAnalyticCurve(), "curvaAnalitica3D2")
      .setProperty("parent", "cilindro_complejo").setProperty("minimum", "0")
      .setProperty("max", "_model._method_for_curvaAnalitica3D2_max()")
      .setProperty("points", "100").setProperty("color", "blue"))
      .setFunction(t -> new double[] { _model.rho*Math.cos(t), _model.rho*Math.sin(t), 0 });
    // The six blue markers each take x, y and z from their own model methods. Pressing one calls
    // its own press action.
    addElement(new ControlShape(), "phi_sol_0")
      .setProperty("parent", "cilindro_complejo").setProperty("color", "blue")
      .setProperty("x", "_model._method_for_phi_sol_0_x()")
      .setProperty("y", "_model._method_for_phi_sol_0_y()")
      .setProperty("z", "_model._method_for_phi_sol_0_z()")
      .setProperty("pressAction", "_model._method_for_phi_sol_0_pressAction()");
    addElement(new ControlShape(), "phi_sol_1")
      .setProperty("parent", "cilindro_complejo").setProperty("color", "blue")
      .setProperty("x", "_model._method_for_phi_sol_1_x()")
      .setProperty("y", "_model._method_for_phi_sol_1_y()")
      .setProperty("z", "_model._method_for_phi_sol_1_z()")
      .setProperty("pressAction", "_model._method_for_phi_sol_1_pressAction()");
    addElement(new ControlShape(), "phi_sol_2")
      .setProperty("parent", "cilindro_complejo").setProperty("color", "blue")
      .setProperty("x", "_model._method_for_phi_sol_2_x()")
      .setProperty("y", "_model._method_for_phi_sol_2_y()")
      .setProperty("z", "_model._method_for_phi_sol_2_z()")
      .setProperty("pressAction", "_model._method_for_phi_sol_2_pressAction()");
    addElement(new ControlShape(), "phi_sol_3")
      .setProperty("parent", "cilindro_complejo").setProperty("color", "blue")
      .setProperty("x", "_model._method_for_phi_sol_3_x()")
      .setProperty("y", "_model._method_for_phi_sol_3_y()")
      .setProperty("z", "_model._method_for_phi_sol_3_z()")
      .setProperty("pressAction", "_model._method_for_phi_sol_3_pressAction()");
    addElement(new ControlShape(), "phi_sol_4")
      .setProperty("parent", "cilindro_complejo").setProperty("color", "blue")
      .setProperty("x", "_model._method_for_phi_sol_4_x()")
      .setProperty("y", "_model._method_for_phi_sol_4_y()")
      .setProperty("z", "_model._method_for_phi_sol_4_z()")
      .setProperty("pressAction", "_model._method_for_phi_sol_4_pressAction()");
    addElement(new ControlShape(), "phi_sol_5")
      .setProperty("parent", "cilindro_complejo").setProperty("color", "blue")
      .setProperty("x", "_model._method_for_phi_sol_5_x()")
      .setProperty("y", "_model._method_for_phi_sol_5_y()")
      .setProperty("z", "_model._method_for_phi_sol_5_z()")
      .setProperty("pressAction", "_model._method_for_phi_sol_5_pressAction()");
    // The selected solution is drawn in red at size 12 so that it stands out among the six.
    addElement(new ControlShape(), "phi_sol_selected")
      .setProperty("parent", "cilindro_complejo")
      .setProperty("x", "_model._method_for_phi_sol_selected_x()")
      .setProperty("y", "_model._method_for_phi_sol_selected_y()")
      .setProperty("z", "_model._method_for_phi_sol_selected_z()")
      .setProperty("color", "red").setProperty("sizeX", "12");

    // Complex plane of y: the six solutions, the selected one in red
    addElement(new ControlPanel(), "complex_space_y")
      .setProperty("parent", "Panel_ppal").setProperty("layout", "border");
    // The complex plane of y uses a model minimum and ymax across, and -3 to 3 vertically, with
    // gray axes.
    addElement(new ControlDrawingPanel(), "panel_y_complex")
      .setProperty("parent", "complex_space_y").setProperty("position", "center")
      .setProperty("minimumX", "_model._method_for_panel_y_complex_minimumX()")
      .setProperty("maximumX", "ymax").setProperty("minimumY", "-3").setProperty("maximumY", "3");
    addElement(new ControlAxes(), "ejes_plano_ygorro")
      .setProperty("parent", "panel_y_complex").setProperty("color", "gray");
    // As in the 3D panel, six blue markers take their position and press action from per-marker
    // model methods.
    addElement(new ControlShape(), "sol_0")
      .setProperty("parent", "panel_y_complex").setProperty("color", "blue")
      .setProperty("x", "_model._method_for_sol_0_x()").setProperty("y", "_model._method_for_sol_0_y()")
      .setProperty("pressAction", "_model._method_for_sol_0_pressAction()");
    addElement(new ControlShape(), "sol_1")
      .setProperty("parent", "panel_y_complex").setProperty("color", "blue")
      .setProperty("x", "_model._method_for_sol_1_x()").setProperty("y", "_model._method_for_sol_1_y()")
      .setProperty("pressAction", "_model._method_for_sol_1_pressAction()");
    addElement(new ControlShape(), "sol_2")
      .setProperty("parent", "panel_y_complex").setProperty("color", "blue")
      .setProperty("x", "_model._method_for_sol_2_x()").setProperty("y", "_model._method_for_sol_2_y()")
      .setProperty("pressAction", "_model._method_for_sol_2_pressAction()");
    addElement(new ControlShape(), "sol_3")
      .setProperty("parent", "panel_y_complex").setProperty("color", "blue")
      .setProperty("x", "_model._method_for_sol_3_x()").setProperty("y", "_model._method_for_sol_3_y()")
      .setProperty("pressAction", "_model._method_for_sol_3_pressAction()");
    addElement(new ControlShape(), "sol_4")
      .setProperty("parent", "panel_y_complex").setProperty("color", "blue")
      .setProperty("x", "_model._method_for_sol_4_x()").setProperty("y", "_model._method_for_sol_4_y()")
      .setProperty("pressAction", "_model._method_for_sol_4_pressAction()");
    addElement(new ControlShape(), "sol_5")
      .setProperty("parent", "panel_y_complex").setProperty("color", "blue")
      .setProperty("x", "_model._method_for_sol_5_x()").setProperty("y", "_model._method_for_sol_5_y()")
      .setProperty("pressAction", "_model._method_for_sol_5_pressAction()");
    // The current solution is red and larger, at size 12.
    addElement(new ControlShape(), "sol_curr")
      .setProperty("parent", "panel_y_complex")
      .setProperty("x", "_model._method_for_sol_curr_x()")
      .setProperty("y", "_model._method_for_sol_curr_y()")
      .setProperty("color", "red").setProperty("sizeX", "12");

    // Menus of the main window
    addElement(new ControlMenuBar(), "menu_superior")
      .setProperty("parent", "drawingFrame");
    // The menu bar belongs to the main window. It has a view menu with the time-evolution item and
    // a help menu with the authors item, and both items call model methods.
    addElement(new ControlMenu(), "pestanya_view")
      .setProperty("parent", "menu_superior");
    addElement(new ControlMenuItem(), "view_time_evolution")
      .setProperty("parent", "pestanya_view")
      .setProperty("action", "_model._method_for_view_time_evolution_action()");
    addElement(new ControlMenu(), "pestanya_help")
      .setProperty("parent", "menu_superior");
    addElement(new ControlMenuItem(), "boton_authors")
      .setProperty("parent", "pestanya_help")
      .setProperty("action", "_model._method_for_boton_authors_action()");

    // Other windows: time evolution of the lengths
    addElement(new ControlWindow(), "plottingFrame")
      .setProperty("visible", "show_time_evolution").setProperty("layout", "grid:2,1");
    // Each plotting panel takes its x minimum from a model method. Its trails plot a measured
    // length in blue and its reference in red against time.
    addElement(new ControlPlottingPanel(), "panelConEjes")
      .setProperty("parent", "plottingFrame")
      .setProperty("minimumX", "_model._method_for_panelConEjes_minimumX()");
    // All four time trails clear through the same clear_trails variable used by trail4.
    addElement(new ControlTrail(), "rastro4")
      .setProperty("parent", "panelConEjes")
      .setProperty("inputX", "time").setProperty("inputY", "l_1")
      .setProperty("clear", "clear_trails").setProperty("color", "blue");
    addElement(new ControlTrail(), "rastro42")
      .setProperty("parent", "panelConEjes")
      .setProperty("inputX", "time").setProperty("inputY", "l_1_ref")
      .setProperty("clear", "clear_trails").setProperty("color", "red");
    addElement(new ControlPlottingPanel(), "panelConEjes2")
      .setProperty("parent", "plottingFrame")
      .setProperty("minimumX", "_model._method_for_panelConEjes2_minimumX()");
    addElement(new ControlTrail(), "rastro43")
      .setProperty("parent", "panelConEjes2")
      .setProperty("inputX", "time").setProperty("inputY", "l_2")
      .setProperty("clear", "clear_trails").setProperty("color", "blue");
    addElement(new ControlTrail(), "rastro422")
      .setProperty("parent", "panelConEjes2")
      .setProperty("inputX", "time").setProperty("inputY", "l_2_ref")
      .setProperty("clear", "clear_trails").setProperty("color", "red");

    // Other windows: authors
    addElement(new ControlWindow(), "ventana2")
      .setProperty("visible", "show_authors").setProperty("layout", "border");
    // The authors window holds one centred label. The window's visibility follows show_authors.
    addElement(new ControlLabel(), "etiqueta5")
      .setProperty("parent", "ventana2").setProperty("position", "center");

    // Other windows: debug (joint limits, maximum phi, symmetric design point (b, p))
    addElement(new ControlWindow(), "debug_window")
      .setProperty("layout", "border");
    // No visibility is bound for the debug window here. Its top holds four number rows and a
    // button.
    addElement(new ControlPanel(), "panel_limites")
      .setProperty("parent", "debug_window").setProperty("position", "north")
      .setProperty("layout", "vbox");
    addElement(new ControlPanel(), "panel32")
      .setProperty("parent", "panel_limites").setProperty("layout", "vbox");
    addElement(new ControlPanel(), "slider_rho0")
      .setProperty("parent", "panel32").setProperty("layout", "hbox");
    addElement(new ControlLabel(), "etiqueta")
      .setProperty("parent", "slider_rho0");
    // The rho0, DeltaRho, l_max and ymax fields each call their own model action. rho0 and
    // DeltaRho also set the lengths of the auxiliary limit curves.
    addElement(new ControlNumberField(), "campoNumerico542")
      .setProperty("parent", "slider_rho0").setProperty("variable", "rho0")
      .setProperty("action", "_model._method_for_campoNumerico542_action()");
    addElement(new ControlPanel(), "slider_DeltaRho")
      .setProperty("parent", "panel32").setProperty("layout", "hbox");
    addElement(new ControlLabel(), "etiqueta2")
      .setProperty("parent", "slider_DeltaRho");
    addElement(new ControlNumberField(), "campoNumerico5322")
      .setProperty("parent", "slider_DeltaRho").setProperty("variable", "DeltaRho")
      .setProperty("action", "_model._method_for_campoNumerico5322_action()");
    addElement(new ControlPanel(), "slider_lmax")
      .setProperty("parent", "panel32").setProperty("layout", "hbox");
    addElement(new ControlLabel(), "etiqueta3")
      .setProperty("parent", "slider_lmax");
    addElement(new ControlNumberField(), "campoNumerico62232")
      .setProperty("parent", "slider_lmax").setProperty("variable", "l_max")
      .setProperty("action", "_model._method_for_campoNumerico62232_action()");
    addElement(new ControlPanel(), "slider_y_max")
      .setProperty("parent", "panel32").setProperty("layout", "hbox");
    addElement(new ControlLabel(), "etiqueta4")
      .setProperty("parent", "slider_y_max");
    addElement(new ControlNumberField(), "campoNumerico622222")
      .setProperty("parent", "slider_y_max").setProperty("variable", "ymax")
      .setProperty("action", "_model._method_for_campoNumerico622222_action()");
    addElement(new ControlPanel(), "boton_get_phiMax")
      .setProperty("parent", "panel_limites").setProperty("layout", "hbox");
    // The button in the boton_get_phiMax row calls a model method.
    addElement(new ControlButton(), "boton")
      .setProperty("parent", "boton_get_phiMax")
      .setProperty("action", "_model._method_for_boton_action()");
    addElement(new ControlPanel(), "espacio_disenyo")
      .setProperty("parent", "debug_window").setProperty("position", "center")
      .setProperty("layout", "border");
    // The design space is a fixed 6 by 6 square from the origin.
    addElement(new ControlDrawingPanel(), "panel_disenyo")
      .setProperty("parent", "espacio_disenyo").setProperty("position", "center")
      .setProperty("minimumX", "0").setProperty("maximumX", "6")
      .setProperty("minimumY", "0").setProperty("maximumY", "6");
    // The red point sits at (b, p) and can be dragged. Presses and drags call separate model
    // methods.
    addElement(new ControlShape(), "bp")
      .setProperty("parent", "panel_disenyo").setProperty("x", "b").setProperty("y", "p")
      .setProperty("enabledPosition", "true")
      .setProperty("pressAction", "_model._method_for_bp_pressAction()")
      .setProperty("dragAction", "_model._method_for_bp_dragAction()")
      .setProperty("color", "red");
    // A gray diagonal from (0, 0) to (6, 6), marking where b equals p across the panel.
    addElement(new ControlSegment(), "segmento")
      .setProperty("parent", "panel_disenyo").setProperty("x", "0").setProperty("y", "0")
      .setProperty("sizeX", "6").setProperty("sizeY", "6").setProperty("color", "gray");
  }
}
