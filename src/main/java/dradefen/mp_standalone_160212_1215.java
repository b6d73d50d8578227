/*
 * Simulates a planar robot whose platform pivots at (x, y), with two legs of length l_1 and l_2
 * running from base joints (a_1, 0) and (a_2, 0) to platform points at b_1 and b_2 from the pivot.
 * solveForwardKinematics turns the leg lengths into six complex poses through a companion-matrix
 * cubic, and _ordenarPoses keeps their order continuous so indiceSol follows one branch. Each
 * _stepModel computes PD leg forces, integrates the constrained dynamics through the inner dyn ODE
 * wrapper, then writes y and phi back into Q and re-solves. Singular curves and workspace
 * boundaries are sampled for the view, which the _method_for_ methods feed from shared fields.
 */
package dradefen;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorResourceUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;
import org.opensourcephysics.numerics.ode_solvers.rk.RK4;
import org.opensourcephysics.numerics.ode_solvers.symplectic.VelocityVerletSavvy;
import org.opensourcephysics.tools.ResourceLoader;

@SuppressWarnings("all")
public class mp_standalone_160212_1215 extends Model {
  
  
  /**
   * Created in the constructor from this model and the page, frame and code base passed in, and
   * handed out by _getSimulation.
   */
  public mp_standalone_160212_1215Simulation _simulation = null;
  /**
   * Read by _initialization1, the joint-limit drag actions, _constraints1, the click and drag
   * handlers and the ODE error dialog, so it must be set before any of them run.
   */
  public mp_standalone_160212_1215View _view = null;
  public mp_standalone_160212_1215 _model = this;
  
  
  static {
    // Runs once when the class loads, before any instance exists, keyed by this class's fully
    // qualified name.
    __translatorUtil = new TranslatorResourceUtil("dradefen.mp_standalone_160212_1215");
  }
  
  
  /**
   * Maps a page name to its set of localized page entries; filled by _addHtmlPageInfo and shared
   * by all instances because it is static.
   */
  private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();


/**
 * Runs with no page, frame, code base or launcher and with makeView true; main uses this form.
 */
public mp_standalone_160212_1215(String[] args) {
  this(null, null, null, null, args, true);
  }

/**
 * Stores the arguments and launcher, then builds the simulation and lets it process args. The
 * keep-hidden flag is set during construction and cleared afterward only when _sSwingView is still
 * true, which the -_noSwingView option turns off.
 */
public mp_standalone_160212_1215(String pageName, Frame theFrame, URL theCodeBase, LauncherApplet theApplet, String[] args, boolean makeView) {
  ControlWindow.setKeepHidden(true);
  __theArguments = args;
  __theApplet = theApplet;
  NumberFormat format = NumberFormat.getInstance();
  if (format instanceof DecimalFormat) {
    DecimalFormatSymbols symbols = ((DecimalFormat) format).getDecimalFormatSymbols();
    symbols.setDecimalSeparator('.');
    }

  // The default constructor reaches this with null args and makeView false.
  _simulation = new mp_standalone_160212_1215Simulation(this, pageName, theFrame, theCodeBase, makeView);
  _simulation.processArguments(args);
  
  if (_sSwingView) ControlWindow.setKeepHidden(false);
}

public View _getView() { return _view; }

public Simulation _getSimulation() { return _simulation; }

/**
 * One model step per display refresh.
 */
public int _getPreferredStepsPerDisplay() { return 1; }

  
  public static int _getServerPort() { return _sServerPort; }
  
  /**
   * Static, so flags parsed by _common_initialization apply to every instance created later in the
   * same JVM.
   */
  public static boolean _sSwingView = true;
  /**
   * -1 means no port was given or the given one failed to parse.
   */
  public static int _sServerPort = -1;
  
/**
 * Scans args for option flags, applies the look and feel, adds the current directory to the
 * resource search path and sets the library path; it returns true on every path shown.
 */
public static boolean _common_initialization(String[] args) {
    String lookAndFeel = null;
    boolean decorateWindows = true;
    if (args != null) {
      for (int i=0; i<args.length; i++) {
        // Options that take a value consume the next argument through ++i, so {"-_serverPort",
        // "8080"} sets _sServerPort to 8080 and the loop then skips "8080".
        if (args[i].equals("-_lookAndFeel")) lookAndFeel = args[++i];
        else if (args[i].equals("-_decorateWindows")) decorateWindows = true;
        else if (args[i].equals("-_doNotDecorateWindows")) decorateWindows = false;
        else if (args[i].equals("-_noSwingView")) _sSwingView = false;
        else if (args[i].equals("-_serverPort")) {
          // A non-numeric port such as "abc" makes parseInt throw NumberFormatException; the catch
          // resets the port to -1 and prints the trace instead of stopping start-up.
          try { _sServerPort = Integer.parseInt(args[++i]); }
          catch (Exception exc) { 
            _sServerPort = -1;
            exc.printStackTrace();
          }
        }
      }
    }
    
    // decorateWindows only has an effect here, and only when a look and feel was named.
    if (lookAndFeel != null) OSPRuntime.setLookAndFeel(decorateWindows, lookAndFeel);
    ResourceLoader.addSearchPath(".");
    boolean theLibraryPathSet = false;
    try {
      // Comparing the literal "true" against the property means a missing property gives false
      // rather than an exception.
      if ("true".equals(System.getProperty("org.osp.launcher"))) {
      	OSPRuntime.setLauncherMode(true);
      }
    }
    catch (Exception exc) {
    }
    try {
      // theLibraryPathSet records whether this block already set the path, so the fallback below
      // does not set it a second time.
      if (System.getProperty("osp_ejs")!= null) {
        Simulation.setPathToLibrary("/Users/sampleuser/Documents/EjsS_5.2/bin/config/");
        theLibraryPathSet = true;
        }
    }
    catch (Exception exc) {theLibraryPathSet = false; }
    try {
      // A missing or non-numeric screen property makes parseInt throw, and the empty catch skips
      // setDefaultScreen.
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    } catch (Exception exc) {}
    if (!theLibraryPathSet) {
      Simulation.setPathToLibrary("/Users/sampleuser/Documents/EjsS_5.2/bin/config/");
    }
    return true;
  }
/**
 * On failed initialization, launcher mode returns instead of calling System.exit, which would end
 * the whole JVM.
 */
public static void main(String[] args) {
    if (!_common_initialization(args)) {
      if (OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
    
    new mp_standalone_160212_1215(args);
    
  }


/**
 * Builds a model for embedding: the page name and the looked-up component both use drawingFrame,
 * and the cast expects that view component to be a JComponent. Returns null only when
 * initialization fails.
 */
public static JComponent getModelPane(String[] args, JFrame theFrame) {
    if (!_common_initialization(args)) {
      return null;
    }
    mp_standalone_160212_1215 model = new mp_standalone_160212_1215("drawingFrame", theFrame, null, null, args, true);
    View view = model._getView();
    return (JComponent)view.getComponent("drawingFrame");
  }

/**
 * Builds with null arguments and without a view (makeView false).
 */
public mp_standalone_160212_1215() {
    this(null, null, null, null, null, false);
  }
  
  

/**
 * Registers one localized page entry. A locale name that LocaleItem.getLocaleItem does not resolve
 * is dropped, though the page's set is still created.
 */
public static void _addHtmlPageInfo(String pageName,String localeName,String url,String windowTitle) {
    Set<HtmlPageInfo> localeSet = __htmlPagesMap.get(pageName);
    if (localeSet==null) {
      localeSet = new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(pageName, localeSet);
      }
    LocaleItem localeItem = LocaleItem.getLocaleItem(localeName);
    if (localeItem!=null) localeSet.add(new HtmlPageInfo(localeItem,url,windowTitle));
  }

/**
 * Returns the entry whose locale equals localeItem as soon as one is found; otherwise the last
 * default-locale entry seen in iteration order, or null when the page is unknown or has neither.
 */
public static HtmlPageInfo _getHtmlPageClassInfo(String pageName,LocaleItem localeItem) {
    Set<HtmlPageInfo> localeSet = __htmlPagesMap.get(pageName);
    if (localeSet==null) return null;

    HtmlPageInfo defaultInfo = null;
    Iterator<HtmlPageInfo> it = localeSet.iterator();
    while(it.hasNext()) {
      HtmlPageInfo pageInfo = it.next();
      if (pageInfo.getLocaleItem().isDefaultItem())
        defaultInfo = pageInfo;
      if (pageInfo.getLocaleItem().equals(localeItem))
        return pageInfo;
    }
    return defaultInfo;

  }

/**
 * Instance access to the static lookup, with the same null results.
 */
public HtmlPageInfo _getHtmlPageInfo(String pageName,LocaleItem localeItem) {
    return _getHtmlPageClassInfo(pageName,localeItem);
  }

  
/**
 * Restores every variable to its starting value and enables all pages. The ODE wrapper is created
 * last because its constructor snapshots the fields just set and registers itself under dyn,
 * replacing any earlier wrapper in _privateOdesList.
 */
public void _resetModel() { 
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_evolution2 = true;
    _isEnabled_evolution3 = true;
    _isEnabled_constraints1 = true;
    a_1 = 0.3;
    a_2 = -0.7;
    l_1 = 1.2;
    l_2 = 1.6;
    b_1 = 0.6;
    b_2 = 0.5;
    x = 0.0;
    Q = new double[6][4];
    indiceSol = 1;
    sC = new double[1][2];
    sJ = new double[1][2];
    Qcos = new double[3][2];
    minStroke1 = 0.0;
    minStroke2 = 0.0;
    coefs = new double[4];
    solution_cloud = new double[1][3];
    verta = new double[1][3];
    tiempo = 0.0;
    dtiempo = 0.005;
    sentido_giro = -1;
    cx = 1.025;
    cy = 1.075;
    radio = 0.3;
    porciones = 5;
    polygonVertices = new double[1][2];
    configurationSpace = false;
    Q_1 = new double[6][4];
    psi = new double[2][3];
    Q_temporal = new double[6][4];
    rho = 4.0;
    ymax = 3.0;
    l_max = 3;
    rho0 = 1;
    DeltaRho = 1;
    titulo = "Analytic 2RPR-PR Robot";
    b = 4.0;
    p = 4.0;
    wsLimits = new double[1][2];
    masa = 0.5;
    rozamiento = 0.005;
    gravedad = 9.81;
    wsLimits_sweep_y = new double[1][2];
    view_auxiliary_joint_limits_ws = false;
    puntos_slocus = 200;
    Kp_1 = 50;
    Kd_1 = 2;
    Kp_2 = 50;
    Kd_2 = 2;
    d_time = 0.005;
    show_time_evolution = false;
    show_authors = false;
    _ODEi_evolution2 = new _ODE_evolution2();
  }


/**
 * Initializes each registered ODE with the current d_time; entries are only added by the wrapper
 * constructor under the key dyn, so this is that one wrapper.
 */
public void _initializeSolvers() {
    Collection<EjsS_ODE> allODEs = _privateOdesList.values();
    Iterator<EjsS_ODE> it = allODEs.iterator();
    while (it.hasNext()) {
      it.next().initializeSolver();
    }
  }
/**
 * Clears the break flag, runs the initialization page if enabled, and initializes the solvers only
 * if that page did not set the flag, so the solvers start from the lengths and pose the page
 * computed.
 */
public void _initializeModel() {
    __shouldBreak = false;
    if (_isEnabled_initialization1) _initialization1();
    if (__shouldBreak) return;
    _initializeSolvers();
  }

/**
 * Flags the dyn solver to reinitialize from the current variables on its next step.
 */
public void _automaticResetSolvers() {
    _ODEi_evolution2.automaticResetSolver();
  }

/**
 * Requests the user reinitialization, which __privateStep performs in preference to the automatic
 * one.
 */
public void _resetSolvers() {
    _ODEi_evolution2.resetSolver();
  }

/**
 * Order matters: the PD page computes tau_1 and tau_2 before the ODE step reads them in getRate,
 * and the stabilization page copies the integrated y and phi into Q only after the step. The
 * enabled flags are read once up front, so a change made while the step runs applies from the next
 * step.
 */
public void _stepModel() {
    __shouldBreak = false;
    boolean val_evolution1 = _isEnabled_evolution1;
    boolean val_evolution2 = _isEnabled_evolution2;
    boolean val_evolution3 = _isEnabled_evolution3;
    if (val_evolution1) { _evolution1(); }
    if (__shouldBreak) return;
    if (val_evolution2) _ODEi_evolution2.step();
    if (__shouldBreak) return;
    if (val_evolution3) { _evolution3(); }
    if (__shouldBreak) return;
  }

/**
 * Runs the constraints page after each update so controlTab tracks the selected tab.
 */
public void _updateModel() {
    __shouldBreak = false;
    if (_isEnabled_constraints1) { _constraints1(); }
    if (__shouldBreak) return;
  }

public void _readFromViewAfterUpdate() {}

/**
 * Releases the arrays and the ODE wrapper after marking the simulation ended; any method that
 * reads Q or steps the ODE needs _resetModel to run again first.
 */
public void _freeMemory() {
    getSimulation().setEnded();
    Q = null;
    sC = null;
    sJ = null;
    Qcos = null;
    coefs = null;
    solution_cloud = null;
    verta = null;
    polygonVertices = null;
    Q_1 = null;
    psi = null;
    Q_temporal = null;
    wsLimits = null;
    wsLimits_sweep_y = null;
    _ODEi_evolution2 = null;
    System.gc();
  }


  /**
   * Keyed by ODE page name; the wrapper constructor adds its entry under dyn.
   */
  protected Hashtable<String,EjsS_ODE> _privateOdesList = new Hashtable<String,EjsS_ODE>();
  
/**
 * Returns null for an unknown name; a null name makes Hashtable.get throw, which the catch also
 * turns into null.
 */
public EjsS_ODE _getODE(String odeName) { 
    try { return _privateOdesList.get(odeName); }
    catch (Exception exc) { return null; }
  }

/**
 * An unknown name gives null from get, and the NullPointerException from calling getEventSolver on
 * it is caught to return null.
 */
public InterpolatorEventSolver _getEventSolver(String odeName) {
    try { return _privateOdesList.get(odeName).getEventSolver(); }
    catch (Exception exc) { return null; }
  }

/**
 * Reinstantiates the solver of the named ODE; an unknown name is only reported on standard error.
 */
public void _setSolverClass(String odeName, Class<?> solverClass) {
    try { _privateOdesList.get(odeName).setSolverClass(solverClass); }
    catch (Exception exc) { System.err.println("There is no ODE with this name "+odeName); }
  }

/**
 * Returns the resolved class name from the wrapper, or null for a null class name, an unrecognized
 * solver name or an unknown ODE name.
 */
public String _setSolverClass(String odeName, String solverClassName) {
    if (solverClassName==null) {
      System.err.println("Null solver class name!");
      return null;
    }
    try { return _privateOdesList.get(odeName).setSolverClass(solverClassName); }
    catch (Exception exc) { 
      System.err.println("There is no ODE with this name "+odeName);
      return null;
    }
  }


  
  /**
   * a_1 and a_2 are the x coordinates of the two base joints on y = 0, as the leg vectors in
   * _method_for_embolo_1_sizeX and _method_for_embolo_2_sizeX show. They must differ, because the
   * cubic's leading coefficient in solveForwardKinematics carries the factor (a_2 - a_1).
   */
  public double a_1 = 0.3; 
  
  
  public double a_2 = -0.7; 
  
  
  /**
   * Current leg lengths; the kinematics solves for the pose from these, and the dynamics
   * integrates them as state variables.
   */
  public double l_1 = 1.2; 
  
  
  public double l_2 = 1.6; 
  
  
  /**
   * Distances from the platform pivot to the two leg joints along the platform direction phi; the
   * drag actions keep them positive so the cubic's leading coefficient is not zero.
   */
  public double b_1 = 0.6; 
  
  
  public double b_2 = 0.5; 
  
  
  /**
   * Added to the drawn joint and rail positions; the kinematic and dynamic formulas do not include
   * it.
   */
  public double x = 0; 
  
  
  /**
   * y is the pivot height and phi the platform angle, both integrated by the ODE; _evolution3
   * copies them into Q[indiceSol].
   */
  public double y; 
  
  
  public double phi; 
  
  
  /**
   * Six candidate poses with four columns each, as _computePose fills them: theta, the imaginary
   * angle part s, the real part of y and the imaginary part of y.
   */
  public double[][] Q; 
  
  
  /**
   * Row of Q that is drawn and driven; it must stay within 0..5.
   */
  public int indiceSol = 1; 
  
  
  /**
   * Singular points as (angle, y) pairs in sC and their matching leg lengths (l_1, l_2) in sJ;
   * rows that are not valid hold the marker pair 1234, 5678.
   */
  public double[][] sC; 
  
  
  public double[][] sJ; 
  
  
  public double[][] Qcos; 
  
  
  /**
   * Scale for the drawn cylinder parts and lower edge of the joint-space panels; 0 draws cylinders
   * of zero size.
   */
  public double minStroke1 = 0.0; 
  
  
  public double minStroke2 = 0.0; 
  
  
  public double[] coefs; 
  
  
  public double[][] solution_cloud; 
  
  
  public double[][] verta; 
  
  
  public double tiempo = 0; 
  
  
  public double dtiempo = 0.005; 
  
  
  public int tecla; 
  
  
  public int sentido_giro = -1; 
  
  
  public double cx = 1.025; 
  
  
  public double cy = 1.075; 
  
  
  public double radio = 0.3; 
  
  
  public int porciones = 5; 
  
  
  public double theta; 
  
  
  public double[][] polygonVertices; 
  
  
  public double theta_deg; 
  
  
  public boolean configurationSpace = false; 
  
  
  /**
   * Previous ordered solution used as the reference by _ordenarPoses. All zeros after reset, so
   * the first solve orders against theta = 0, s = 0 and y = 0; after each solve it is the same
   * array as Q.
   */
  public double[][] Q_1; 
  
  
  /**
   * Row 0 holds the real parts and row 1 the imaginary parts of the three roots of the kinematic
   * cubic.
   */
  public double[][] psi; 
  
  
  public double[][] Q_temporal; 
  
  
  /**
   * Radius of the circle onto which angles are mapped, both for pose matching in _ordenarPoses and
   * for the 3D cylinder view; a larger value weights angle differences more heavily against y
   * differences.
   */
  public double rho = 4.0; 
  
  
  /**
   * Half-height of the y range used by the panels and by computeSingularities, which marks
   * singular points with |y| above it.
   */
  public double ymax = 3; 
  
  
  /**
   * Upper bound for drawn joint lengths; singular points with either length above it are marked
   * invalid.
   */
  public double l_max = 3; 
  
  
  /**
   * Joint limits: each leg may range over [rho0, rho0 + DeltaRho], so the defaults give [1, 2].
   */
  public double rho0 = 1; 
  
  
  public double DeltaRho = 1; 
  
  
  public String titulo = "Analytic 2RPR-PR Robot"; 
  
  
  /**
   * b and p set a symmetric design through the bp actions (a_1 = b, a_2 = -b, b_1 = b_2 = p) and
   * are the inputs of _computeMaxPhi.
   */
  public double b = 4.0; 
  
  
  public double p = 4.0; 
  
  
  /**
   * Samples (angle, y) on the workspace boundary where one leg sits at a joint limit; it holds two
   * one-element rows of 999 when none is found.
   */
  public double[][] wsLimits; 
  
  
  /**
   * Set by _computeMaxPhi only when a suitable real root exists; otherwise it keeps its previous
   * value.
   */
  public double maxPhi; 
  
  
  /**
   * Platform mass, viscous friction coefficient on y and gravity, all read by
   * _solve_forward_dynamics; gravedad is switched between 0 and 9.81 by botonDosEstados.
   */
  public double masa = 0.5; 
  
  
  public double rozamiento = 0.005; 
  
  
  public double gravedad = 9.81; 
  
  
  /**
   * The same boundary sampled at fixed y instead of fixed angle, between the minimum and maximum y
   * found by computeWorkspaceLimits.
   */
  public double[][] wsLimits_sweep_y; 
  
  
  public boolean view_auxiliary_joint_limits_ws = false; 
  
  
  /**
   * Sample count MM for the singularity and workspace sweeps; it must be at least 2 so that the
   * step (range)/(MM - 1) is finite.
   */
  public int puntos_slocus = 200; 
  
  
  /**
   * Velocities of y, phi, l_1 and l_2; they occupy the first four state slots of the ODE.
   */
  public double y_d; 
  
  
  public double phi_d; 
  
  
  public double l_1_d; 
  
  
  public double l_2_d; 
  
  
  /**
   * PD gains for each leg: tau = Kp*(reference - length) - Kd*velocity.
   */
  public double Kp_1 = 50; 
  
  
  public double Kd_1 = 2; 
  
  
  public double Kp_2 = 50; 
  
  
  public double Kd_2 = 2; 
  
  
  /**
   * Leg forces from _evolution1, held fixed while the ODE integrates one step.
   */
  public double tau_1; 
  
  
  public double tau_2; 
  
  
  /**
   * Target leg lengths; l_1_ref_aux and l_2_ref_aux keep the last clicked target so boton22 can
   * restore it.
   */
  public double l_1_ref; 
  
  
  public double l_2_ref; 
  
  
  /**
   * Simulation time, integrated by the ODE at rate 1; zero marks a run that has not started.
   */
  public double time; 
  
  
  /**
   * Integration step, also passed to initialize; a value of zero makes __privateStep return
   * without stepping.
   */
  public double d_time = 0.005; 
  
  
  public double l_1_ref_aux; 
  
  
  public double l_2_ref_aux; 
  
  
  /**
   * True only during one view update so trails can clear on that refresh.
   */
  public boolean clear_trails; 
  
  
  /**
   * Index of the selected control tab, refreshed by _constraints1; tab 2 enables clicking a target
   * in joint space.
   */
  public int controlTab; 
  
  
  public boolean show_time_evolution = false; 
  
  
  public boolean show_authors = false; 
  

  /**
   * Per-page switches toggled by _setPageEnabled under the page names listed there.
   */
  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_evolution2 = true;
  private boolean _isEnabled_evolution3 = true;
  private boolean _isEnabled_constraints1 = true;
  private _ODE_evolution2 _ODEi_evolution2;
  
/**
 * Matches pageName against each page; an unknown name only prints a warning. Enabling or disabling
 * dyn also requests an automatic solver reset, so the next step restarts from the current
 * variables.
 */
public void _setPageEnabled(String pageName,boolean enabled) {
    boolean known = false;
    if ("inicio".equals(pageName)) { known=true; _isEnabled_initialization1 = enabled; }
    if ("control".equals(pageName)) { known=true; _isEnabled_evolution1 = enabled; }
    if ("dyn".equals(pageName)) { known=true; _isEnabled_evolution2 = enabled; _automaticResetSolvers(); }
    if ("estabilizacion".equals(pageName)) { known=true; _isEnabled_evolution3 = enabled; }
    if ("P\u00e1gina RelFijas".equals(pageName)) { known=true; _isEnabled_constraints1 = enabled; }
    if (!known) System.out.println( "_setPageEnabled() warning. Page not found: "+pageName);
  }

  
/**
 * Starts both legs mid-range, for example rho0 = 1 and DeltaRho = 1 give 1.5, then solves the pose
 * and singular curves for those lengths. The two joint-limit handles go to (rho0 + DeltaRho, rho0)
 * and (rho0, rho0 + DeltaRho), here (2, 1) and (1, 2).
 */
public void _initialization1() {
    l_1 = rho0+DeltaRho/2.0;
    l_2 = rho0+DeltaRho/2.0;
    solveForwardKinematics();
    computeSingularities();
    
    _view.joint_limits_max_l1.setX(rho0+DeltaRho);  _view.joint_limits_max_l1.setY(rho0);
    _view.joint_limits_max_l2.setY(rho0+DeltaRho);  _view.joint_limits_max_l2.setX(rho0);
  }


  
/**
 * PD control per leg; for Kp_1 = 50, l_1_ref = 1.5, l_1 = 1.4, Kd_1 = 2 and l_1_d = 0.1, tau_1 =
 * 50*0.1 - 2*0.1 = 4.8.
 */
public void _evolution1() {

    
    tau_1 = (Kp_1*(l_1_ref-l_1)+Kd_1*(-l_1_d));
    tau_2 = (Kp_2*(l_2_ref-l_2)+Kd_2*(-l_2_d));
    
  }


/**
 * Adapts the dyn equations to the solver library: state is copied in from the model fields before
 * each step and back out after it, and the solver calls getRate for the derivatives. The state
 * layout is y_d, phi_d, l_1_d, l_2_d, y, phi, l_1, l_2, time.
 */
private class _ODE_evolution2 implements EjsS_ODE,VelocityVerletSavvy {
  private SolverEngine __solver = null;
  private InterpolatorEventSolver __eventSolver = null;
  private Class<?> __solverClass = null;
  private double[] __state = null;
  private boolean __ignoreErrors = false;
  /**
   * __mustInitialize forces initializeSolver on the next step after a solver change;
   * __mustReinitialize and __mustUserReinitialize request the two kinds of reinitialization
   * handled in __privateStep.
   */
  private boolean __mustInitialize = true;
  private boolean __isEnabled = true;
  private boolean __mustUserReinitialize = false;
  private boolean __mustReinitialize = true;

  /**
   * RK4 by default; registering under dyn is what makes the wrapper reachable by name and by
   * _initializeSolvers.
   */
  _ODE_evolution2 () {
    __solverClass = RK4.class;
    __instantiateSolver();
    _privateOdesList.put("dyn",this);
  }

  public InterpolatorEventSolver getEventSolver() {
    return __eventSolver;
  }

  public void setSolverClass(Class<?> solverClass) {
    __solverClass = solverClass;
    __instantiateSolver();
  }

  /**
   * Maps a loose solver name to a class by substring, checked in the order written, so
   * "Euler-Richardson" becomes rk.EulerRichardson and "Dormand-Prince 8" becomes rk.Dopri853; an
   * unrecognized name returns null. The composed name is returned even if loading the class
   * throws, which is only printed.
   */
  public String setSolverClass(String solverClassName) {
  String realName = "org.opensourcephysics.numerics.ode_solvers.";
  solverClassName = solverClassName.trim().toLowerCase();
  if (solverClassName.indexOf("euler")>=0) {
    if (solverClassName.indexOf("rich")>=0) realName += "rk.EulerRichardson";
    else realName += "rk.Euler";
  }
  else if (solverClassName.indexOf("verlet")>=0) realName +="symplectic.VelocityVerlet";
  else if (solverClassName.indexOf("runge")>=0) realName +="rk.RK4";
  else if (solverClassName.indexOf("rk4")>=0) realName +="rk.RK4";
  else if (solverClassName.indexOf("boga")>=0) realName +="rk.BogackiShampine23";
  else if (solverClassName.indexOf("cash")>=0) realName +="rk.CashKarp45";
  else if (solverClassName.indexOf("fehl")>=0) { 
    // Any 7 in the name selects Fehlberg78, otherwise Fehlberg8.
    if (solverClassName.indexOf("7")>=0) realName += "rk.Fehlberg78";
    else realName += "rk.Fehlberg8";
  }
  else if ((solverClassName.indexOf("dorm")>=0) || (solverClassName.indexOf("dopri")>=0)) {
    if (solverClassName.indexOf("8")>=0) realName += "rk.Dopri853";
    else realName += "rk.Dopri5";
  }
  else if (solverClassName.indexOf("radau")>=0) realName +="rk.Radau5";
  else {
    System.err.println("There is no solver with this name "+solverClassName);
    return null;
  }
  try {
    setSolverClass(Class.forName(realName));
  } catch (Exception exc) { exc.printStackTrace(); } 
  return realName;
  }

  /**
   * A fresh zeroed state array means __pushState flags reinitialization for any nonzero model
   * variable. The event solver wraps the new engine and this ODE, and __mustInitialize defers its
   * configuration to the next step. If construction throws, the trace is printed and the previous
   * engine, or null, is wrapped.
   */
  private void __instantiateSolver() {
    __state = new double[9];
    __pushState();
    try {
      __solver = (SolverEngine) __solverClass.getDeclaredConstructor().newInstance();
    } catch (Exception exc) { exc.printStackTrace(); }
    __eventSolver = new InterpolatorEventSolver(__solver,this);
    __mustInitialize = true;
  }

  public void setEnabled(boolean enabled) { __isEnabled=enabled; }
  public double getIndependentVariableValue() {
    return __eventSolver.getIndependentVariableValue();
  }
  public double getInternalStepSize() { return __eventSolver.getInternalStepSize(); }
  /**
   * Accelerations do depend on velocity here, through friction and the velocity terms in
   * _solve_forward_dynamics.
   */
  public boolean isAccelerationIndependentOfVelocity() {return false;}



  
  /**
   * Loads the current variables, then configures the event solver with d_time, tolerances of 1e-5,
   * at most 10000 internal steps, no events and no exceptions; reinitialization is then requested
   * so the first step starts from those variables.
   */
  public void initializeSolver () {
    __pushState();
    { __eventSolver.initialize(d_time); __eventSolver.setBestInterpolation(false); __eventSolver.setMaximumInternalSteps(10000);
 __eventSolver.removeAllEvents(); __eventSolver.setEstimateFirstStep(false); __eventSolver.setEnableExceptions(false); __eventSolver.setTolerances(1.0E-5, 1.0E-5);
  } 
    __mustReinitialize = true;
    __mustInitialize = false;
  }

/**
 * Copies the nine model variables into the state in layout order and requests reinitialization if
 * any differs from the stored value, which is how an edit made outside the solver, such as a
 * dragged pose or a new random start, is picked up.
 */
private void __pushState() {
  int pos = 0;
  if (__state[pos] != y_d) __mustReinitialize = true; __state[pos++] = y_d;
  if (__state[pos] != phi_d) __mustReinitialize = true; __state[pos++] = phi_d;
  if (__state[pos] != l_1_d) __mustReinitialize = true; __state[pos++] = l_1_d;
  if (__state[pos] != l_2_d) __mustReinitialize = true; __state[pos++] = l_2_d;
  if (__state[pos] != y) __mustReinitialize = true; __state[pos++] = y;
  if (__state[pos] != phi) __mustReinitialize = true; __state[pos++] = phi;
  if (__state[pos] != l_1) __mustReinitialize = true; __state[pos++] = l_1;
  if (__state[pos] != l_2) __mustReinitialize = true; __state[pos++] = l_2;
  if (__state[pos] != time) __mustReinitialize = true; __state[pos++] = time;
}

  
  /**
   * Takes effect on the next step, where it also clears any pending automatic request.
   */
  public void resetSolver () {
    __mustUserReinitialize = true;
  }
  public void automaticResetSolver () {
    __mustReinitialize = true;
  }
  
  
  /**
   * Unless errors are being ignored, prints the solver message and asks the user: Yes ignores
   * later errors, Cancel pauses, No continues. Reinitialization is requested in every case that
   * reaches the dialog.
   */
  private void __errorAction() {
    if (__ignoreErrors) return;
    System.err.println(__eventSolver.getErrorMessage());
    int result = JOptionPane.showConfirmDialog(_view.getComponent(_simulation.getMainWindow()), Simulation.getEjsString("ODEError.Continue"),Simulation.getEjsString("Error"), JOptionPane.YES_NO_CANCEL_OPTION);
    if (result==JOptionPane.YES_OPTION) __ignoreErrors = true;
    else if (result==JOptionPane.CANCEL_OPTION) _pause();
    __mustReinitialize = true;       
  }
  public double step() { return __privateStep(false);	}
  public double solverStep() { return __privateStep(true);	}
  

  /**
   * Returns 0 without touching state when disabled or when d_time is 0. Step size, tolerances and
   * internal limits are set again on every call so a changed d_time applies at once; the current
   * fields are then pushed, a pending user reinitialization is preferred over an automatic one,
   * and after the step the state is copied back to the fields in layout order.
   */
  private double __privateStep(boolean useMaxStep) {
    if (!__isEnabled) return 0;
    if (d_time==0) return 0; 
    if (__mustInitialize) initializeSolver();
    __eventSolver.setStepSize(d_time); __eventSolver.setInternalStepSize(d_time); __eventSolver.setMaximumInternalSteps(10000);
 __eventSolver.setTolerances(1.0E-5, 1.0E-5);
	__pushState();
	double res;
    if (__mustUserReinitialize) {
      __eventSolver.userReinitialize();
      __mustUserReinitialize = false;
      __mustReinitialize = false;
      if (__eventSolver.getErrorCode()!=InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction();
    }
    else if (__mustReinitialize) {
      __eventSolver.reinitialize();
      __mustReinitialize = false;
      if (__eventSolver.getErrorCode()!=InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction();
    }
	// solverStep uses maxStep and step uses step; the values read back below come from __state,
	// the array getState hands the solver.
	if (useMaxStep) res = __eventSolver.maxStep(); else res = __eventSolver.step();
    int pos = 0;
    y_d = __state[pos++]; phi_d = __state[pos++]; l_1_d = __state[pos++]; l_2_d = __state[pos++]; y = __state[pos++]; phi = __state[pos++]; l_1 = __state[pos++]; l_2 = __state[pos++]; time = __state[pos++]; 
	if (__eventSolver.getErrorCode()!=InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction();
    return res;
  }
 
  
  public double[] getState() { return __state; }

  
  /**
   * rate1 is the state being evaluated, unpacked into locals that shadow the model fields so the
   * derivative uses the solver's trial values rather than the last accepted ones; tau_1 and tau_2
   * are still the model fields. The first four rates are the accelerations from
   * _solve_forward_dynamics, the next four are the velocities themselves, and time advances at
   * rate 1.
   */
  public void getRate(double[] rate1, double[] rate2) {
    rate2[rate2.length-1] = 0;
    int pos = -1;
    double y_d = rate1[++pos]; double phi_d = rate1[++pos]; double l_1_d = rate1[++pos]; double l_2_d = rate1[++pos]; double y = rate1[++pos]; double phi = rate1[++pos]; double l_1 = rate1[++pos]; double l_2 = rate1[++pos]; double time = rate1[++pos]; 

pos = 0;
    rate2[pos++] = _solve_forward_dynamics(y,phi,l_1,l_2,y_d,phi_d,l_1_d,l_2_d,tau_1,tau_2)[0];
    rate2[pos++] = _solve_forward_dynamics(y,phi,l_1,l_2,y_d,phi_d,l_1_d,l_2_d,tau_1,tau_2)[1];
    rate2[pos++] = _solve_forward_dynamics(y,phi,l_1,l_2,y_d,phi_d,l_1_d,l_2_d,tau_1,tau_2)[2];
    rate2[pos++] = _solve_forward_dynamics(y,phi,l_1,l_2,y_d,phi_d,l_1_d,l_2_d,tau_1,tau_2)[3];
    rate2[pos++] = y_d;
    rate2[pos++] = phi_d;
    rate2[pos++] = l_1_d;
    rate2[pos++] = l_2_d;
    rate2[pos++] = 1;
    return;
  }
 
}
  
/**
 * Stores the integrated y and phi in the selected pose and re-solves the kinematics for the new
 * l_1 and l_2. Once solveForwardKinematics has run, Q_1 is the same array as Q, so these stored
 * values also become the reference _ordenarPoses matches against, which keeps indiceSol on the
 * branch the dynamics followed.
 */
public void _evolution3() {
    
    Q[indiceSol][2] = y;
    Q[indiceSol][0] = phi;
    
    
    solveForwardKinematics(); 

  }

  
public void _constraints1() {

    controlTab = _view.panelConSeparadores.getSelectedIndex();
  }


  /**
   * c1 and c2 collect the constant terms of the two leg equations, and e1..e4 are the coefficients
   * of the cubic whose roots _computePose treats as cosines of a complex angle. With the field
   * defaults (a_1 = 0.3, a_2 = -0.7, b_1 = 0.6, b_2 = 0.5, l_1 = 1.2, l_2 = 1.6), c1 = -0.99, c2 =
   * -1.82 and e1 = -2.64. The six poses are reordered against the previous ones and then kept as
   * the next reference.
   */
  public void solveForwardKinematics () {
    double c1 = a_1*a_1+b_1*b_1-l_1*l_1;
    double c2 = a_2*a_2+b_2*b_2-l_2*l_2;
    // e1 is zero when a_1 equals a_2 or when b_1, b_2 or b_1 + b_2 is zero, and _solveCubic
    // divides by it, which is why the drag actions move a_1 off a_2 and keep b_1 and b_2 positive.
    double e1 = 8*b_1*b_2*(a_2-a_1)*(b_1+b_2);
    double e2 = 4*((b_1+b_2)*(b_1*c2+b_2*c1)-Math.pow(a_1*b_1+a_2*b_2, 2));
    double e3 = 4*(c1-c2)*(a_1*b_1+a_2*b_2)-e1;
    double e4 = -4*(b_1+b_2)*(b_1*c2+b_2*c1)-Math.pow(c1-c2, 2);
    
    psi = _solveCubic(e1,e2,e3,e4);
    Q = _computePose(psi, a_1,a_2,b_1,b_2,c1,c2);
    Q =_ordenarPoses(Q,Q_1);
    Q_1 = Q;
  }
  
  
  // Reorders the new poses so that each one follows the closest pose of the previous solution
public double[][] _ordenarPoses(double[][] actual, double[][] pasado) {
    // Greedy matching: for each slot i, the pose among actual[i..5] closest to pasado[i] is
    // swapped into slot i, so later slots choose only among what remains. Angles are placed on a
    // circle of radius rho so that, with rho = 4, theta = 3.1 and -3.1 are about 0.33 apart
    // (squared 0.11) rather than 6.2. actual is reordered in place and returned.
    double[] P_1 = new double[5];
    double[] P_2 = new double[5];
    for (int i=0;i<6;i++)
    {
    P_1[0] = rho*Math.cos(pasado[i][0]);
    P_1[1] = rho*Math.sin(pasado[i][0]);
    P_1[2] = pasado[i][1];
    P_1[3] = pasado[i][2];
    P_1[4] = pasado[i][3];
    
    P_2[0] = rho*Math.cos(actual[i][0]);
    P_2[1] = rho*Math.sin(actual[i][0]);
    P_2[2] = actual[i][1];
    P_2[3] = actual[i][2];
    P_2[4] = actual[i][3];
    
    double min = _calculaDistancia(P_2,P_1);
    double aux;
    int ind = i;
    
    for (int j=i+1;j<6;j++)
    {
    P_2[0] = rho*Math.cos(actual[j][0]);
    P_2[1] = rho*Math.sin(actual[j][0]);
    P_2[2] = actual[j][1];
    P_2[3] = actual[j][2];
    P_2[4] = actual[j][3];
    
    aux = _calculaDistancia(P_2,P_1);
    if (aux<min)
        {
         min = aux;
         ind = j;
        }
    }
    
    double[] swap = actual[i];
    actual[i] = actual[ind];
    actual[ind]=swap;
    
    }
    
    return actual;
    
  }
  
/**
 * Returns the squared Euclidean distance, which ranks candidates the same way as the distance; Q2
 * must be at least as long as Q1.
 */
public double _calculaDistancia(double[] Q1, double[] Q2) {
  double result = 0; 
    for (int i=0;i<Q1.length;i++)
        {
        result = result+Math.pow(Q1[i]-Q2[i],2);
        }
  
  
  return result;
}
  
  

  // Roots of e1*x^3+e2*x^2+e3*x+e4 as the eigenvalues of its companion matrix
  public double[][] _solveCubic(double e1, double e2, double e3, double e4)
  {
    // The last row -e4/e1, -e3/e1, -e2/e1 below a superdiagonal of ones gives the characteristic
    // polynomial x^3 + (e2/e1)x^2 + (e3/e1)x + e4/e1, so e1 must be nonzero. For x^3 - 6x^2 + 11x
    // - 6 the last row is 6, -11, 6 and the eigenvalues are 1, 2 and 3.
    double[][] result = new double[2][3];
    
    Matrix M_cubic = new Matrix(3,3);
    M_cubic.set(0,1,1);
    M_cubic.set(1,2,1);
    M_cubic.set(2,0,-e4/e1);
    M_cubic.set(2,1,-e3/e1);
    M_cubic.set(2,2,-e2/e1);
    // Real and imaginary parts come back in matching order, so column i of the result is one root.
    EigenvalueDecomposition E = M_cubic.eig();
    result[0] = E.getRealEigenvalues();
    result[1] = E.getImagEigenvalues();
    return result;
  }
  
  
  /**
   * Columns follow the Q layout: theta and s in the first loop, then the real and imaginary parts
   * of y in the second. Rows 0..2 come from the three roots and rows 3..5 from their mirrors.
   */
  public double[][] _computePose(double[][] psi, double a_1, double a_2, double b_1, double b_2, double c_1, double c_2)
  {
    double[][] solution = new double[6][4];
    double truncX, truncY;
    double rootModulus, argument;
    int rootSign;
    
    for (int i=0;i<3;i++)
    {
      truncX = psi[0][i];
      truncY = psi[1][i];
      // This step and the three after it compute z = w + sqrt(w*w - 1) for the complex root w =
      // truncX + i*truncY, taking the square root by halving the argument of w*w - 1. Then theta =
      // arg(z) and s = -ln|z| satisfy cos(theta + i*s) = w. Example: w = 0.5 gives w*w - 1 =
      // -0.75, root modulus 0.866 and half-angle pi/2, so z = 0.5 + 0.866i, theta = pi/3 and s = 0.
      rootModulus = Math.sqrt(Math.sqrt(Math.pow(truncX*truncX-truncY*truncY-1,2)+Math.pow(2*truncX*truncY,2)));
      argument = Math.atan2(2*truncX*truncY,truncX*truncX-truncY*truncY-1);
      truncX = truncX + rootModulus*Math.cos(argument/2);
      truncY = truncY + rootModulus*Math.sin(argument/2);
      
      solution[i][0] = Math.atan2(truncY,truncX);
      solution[i][1] = -Math.log(Math.sqrt(Math.pow(truncX,2)+Math.pow(truncY,2)));
      
      // Cosine is even, so (-theta, -s) has the same cosine as (theta, s); both signs are kept as
      // separate candidate poses.
      solution[i+3][0] = -solution[i][0];
      solution[i+3][1] = -solution[i][1];
      
      }
    
    // rootSign alternates across the rows that take the sin-zero branch, so successive such rows
    // take +sqrt and -sqrt.
    rootSign = 1;
    
    for (int i=0;i<6;i++)
    {
    double theta = solution[i][0];
    double s = solution[i][1];
    
    // Both products are zero exactly when sin(theta + i*s) is zero. The general branch divides by
    // cos^2(theta)*sinh^2(s) + cosh^2(s)*sin^2(theta), which equals |sin(theta + i*s)|^2, so this
    // case needs its own formula. The test allows for rounding: Math.sin(Math.PI) is 1.2e-16, not 0.
    if ((Math.abs(Math.sin(theta)*Math.cosh(s))<1e-12) && (Math.abs(Math.cos(theta)*Math.sinh(s))<1e-12))
    {
      // For example b_1 = b_2 = 0.5, a_1 = 0.3, a_2 = -0.7, theta = 0 and c_1 = c_2 = -1 give y
      // squared = (2*0.25*1.0*1 + 0.5 + 0.5)/1 = 1.5, so y = +/-1.22. Whichever of columns 2 and 3
      // is not written stays 0 from allocation.
      double ySquared = (2*b_1*b_2*(a_1-a_2)*Math.cos(theta)-b_1*c_2-b_2*c_1)/(b_1+b_2);
      if (ySquared>=0)
      {
      solution[i][2] = rootSign*Math.sqrt(ySquared);
      }
      else
      {
      // Negative value: the root is purely imaginary
      solution[i][3] = rootSign*Math.sqrt(-ySquared);
      }
      
      rootSign = -rootSign;
      }
    else
      {
      // K1 and K2 give y's real and imaginary parts once scaled by sin(theta) and sinh(s). For a
      // real root, s = 0 makes sinh(s) and so the imaginary part exactly 0, because this branch
      // keeps the denominator nonzero.
      double sinTheta = Math.sin(theta);
      double cosTheta = Math.cos(theta);
      double sinhS = Math.sinh(s);
      double coshS = Math.cosh(s);
      double K1 = (2*a_1*b_1*cosTheta+2*a_2*b_2*cosTheta+coshS*(c_2-c_1))/(2*(b_1+b_2)*(cosTheta*cosTheta*sinhS*sinhS+coshS*coshS*sinTheta*sinTheta));
      double K2 = -(2*a_1*b_1*coshS+2*a_2*b_2*coshS+cosTheta*(c_2-c_1))/(2*(b_1+b_2)*(cosTheta*cosTheta*sinhS*sinhS+coshS*coshS*sinTheta*sinTheta));
      
      solution[i][2] = sinTheta*K1;
      solution[i][3] = K2*sinhS;
    
      }
    }
    
    return solution;
    
    }
  
  /**
   * Fills sC with candidate singular (angle, y) points in a fixed-angle pass and a fixed-y pass,
   * then maps each to leg lengths in sJ; the workspace boundary is refreshed first. With MM = 200
   * the first pass writes 2 rows per angle (400) and the second 4 per height (800), exactly the
   * 2*MM + 4*MM = 1200 rows allocated, so every row is written once.
   */
  public void computeSingularities() {
    computeWorkspaceLimits();
    int MM = puntos_slocus;
    sC = new double[2*MM+4*MM][2];
    sJ = new double[2*MM+4*MM][2];
    
    // Points marked (1234, 5678) are not valid singularities
    double t0 = -Math.PI;
    double tf = Math.PI;
    // MM - 1 intervals so the last sample lands on pi; for MM = 200, dt is about 0.0316.
    double dt = (tf-t0)/(MM-1);
    double t = t0;
    int ii=0;
    for (int k=0;k<MM;k++) {
      double A = 4*(b_1+b_2)*Math.cos(t);
      double B = 4*(a_1*b_1+a_2*b_2)*Math.sin(t);
      double C = 4*b_1*b_2*(a_2-a_1)*Math.sin(t)*Math.sin(t);
      // At each angle the singular condition is the quadratic A*y^2 + B*y + C = 0 in y; a negative
      // discriminant gives no real y, and both slots get the marker so the row count stays fixed.
      if (B*B-4*A*C>=0) {
        sC[ii][0] = t;
        sC[ii][1] = (-B+Math.sqrt(B*B-4*A*C))/(2*A);
        // Roots beyond ymax are marked rather than skipped, again to keep two rows per angle; near
        // cos(t) = 0 the small A makes one root very large, and it lands here.
        if (Math.abs(sC[ii][1])>ymax) {
          sC[ii][0] = 1234;
          sC[ii][1] = 5678; 
        }
        ii = ii+1;
        
        sC[ii][0] = t;
        sC[ii][1] = (-B-Math.sqrt(B*B-4*A*C))/(2*A);
        if (Math.abs(sC[ii][1])>ymax) {
          sC[ii][0] = 1234;
          sC[ii][1] = 5678; 
        }
        ii = ii+1;
      }
      else {
        sC[ii][0] = 1234;
        sC[ii][1] = 5678; 
        ii = ii+1;
        sC[ii][0] = 1234;
        sC[ii][1] = 5678; 
        ii = ii+1;
      }
      t = t+dt; 
    }
    
    double z0 = -ymax;
    double zf = ymax;
    double dz = (zf-z0)/(MM-1);
    double z = z0;
    
    
    for (int k=0;k<MM;k++) {
      // At z = 0 the quartic's leading coefficient K1 = 4z^2(b_1 + b_2) vanishes and _solveQuartic
      // divides by it, so the four slots are marked instead.
      if (z==0) {sC[ii][0] = 1234; sC[ii][1] = 5678; ii = ii+1; 
                 sC[ii][0] = 1234; sC[ii][1] = 5678; ii = ii+1; 
                 sC[ii][0] = 1234; sC[ii][1] = 5678; ii = ii+1; 
                 sC[ii][0] = 1234; sC[ii][1] = 5678; ii = ii+1; }
      else 
      {
      double K1 = 4*z*z*(b_1+b_2);
      double K2 = -8*z*(a_1*b_1+a_2*b_2);
      double K3 = 16*b_1*b_2*(a_1-a_2);
      double K4 = -8*z*(a_1*b_1+a_2*b_2);
      double K5 = -4*z*z*(b_1+b_2);
      // The quartic is in u = tan(t/2), so a real root u maps back to the angle 2*atan(u) in (-pi,
      // pi); a root counts as real only when its imaginary part is exactly 0.
      double[][] Cuarta = _solveQuartic( K1,K2,K3,K4,K5);
      for (int i=0;i<4;i++) {
        if (Cuarta[1][i] == 0) {
          sC[ii][0] = 2*Math.atan(Cuarta[0][i]);
          sC[ii][1] = z; 
          ii = ii+1;
        }
        else {
          sC[ii][0] = 1234;
          sC[ii][1] = 5678;
          ii = ii+1;
        }
      }
      }
      z = z+dz;
    }
    
    // Marked rows are recognized within 1 of the marker pair and copied through. Others get leg
    // lengths from the same distance formulas as the workspace drag, with base joints at (a_i, 0);
    // for example t = 0 and z = 0 give l_1 = |b_1 - a_1| and l_2 = |b_2 + a_2|.
    for(int k = 0; k < sC.length; k++){
      double Qt = sC[k][0];
      double Qz = sC[k][1];
      if ((Math.abs(Qt- 1234)<1) && (Math.abs(Qz-5678)<1)){ sJ[k][0] = 1234; sJ[k][1] = 5678; }
      else {
        double k1 = Math.pow(b_1*Math.cos(Qt)-a_1, 2)+Math.pow(Qz+b_1*Math.sin(Qt), 2);
        double k2 = Math.pow(-b_2*Math.cos(Qt)-a_2, 2)+Math.pow(Qz-b_2*Math.sin(Qt), 2);
        // Both values are sums of squares, so this test only fails when a value is NaN; lengths
        // above l_max are marked as well.
        if (k1 >= 0 && k2 >= 0) {
          sJ[k][0] = Math.sqrt(k1);
          sJ[k][1] =  Math.sqrt(k2);
          if (sJ[k][0]>l_max || sJ[k][1]>l_max) {
            sJ[k][0] = 1234;
            sJ[k][1] = 5678;
          }
        }
        else {sJ[k][0] = 1234; sJ[k][1] = 5678;}
      }
    }
    
  }
  
  
  // Roots of a*x^4+b*x^3+c*x^2+d*x+e as the eigenvalues of its companion matrix
  public double[][] _solveQuartic(double a, double b, double c, double d, double e)
  {
    // Same construction as _solveCubic one size up, with last row -e/a, -d/a, -c/a, -b/a, so a
    // must be nonzero. The parameter b shadows the field b here.
    double[][] result = new double[2][4];
    
    Matrix M_quartic = new Matrix(4,4);
    M_quartic.set(0,1,1);
    M_quartic.set(1,2,1);
    M_quartic.set(2,3,1);
    M_quartic.set(3,0,-e/a);
    M_quartic.set(3,1,-d/a);
    M_quartic.set(3,2,-c/a);
    M_quartic.set(3,3,-b/a);
    
    EigenvalueDecomposition E = M_quartic.eig();
    result[0] = E.getRealEigenvalues();
    result[1] = E.getImagEigenvalues();
    return result;
  }
  
  /**
   * For each sampled angle t, solves for the y values at which one leg sits exactly at rho0 or at
   * rho0 + DeltaRho, and keeps a point only when the other leg's length is within [rho0, rho0 +
   * DeltaRho]. That gives up to 8 points per angle, hence the 8*MM rows, and the minimum and
   * maximum y kept bound the second sweep.
   */
  public void computeWorkspaceLimits()
  {
    
    int MM = puntos_slocus;
    wsLimits = new double[8*MM][2];
    double dt = (2*Math.PI)/(MM-1);
    double t = -Math.PI;
    int ii = 0;
    double minY = 1E10;
    double maxY = -1E10;
    
    for (int k=0;k<MM;k++) {
      // From (b_1 cos t - a_1)^2 + (y + b_1 sin t)^2 = r^2, y = -b_1 sin t +/- sqrt(e1) with e1 =
      // r^2 - (b_1 cos t - a_1)^2, here r = rho0; e1 <= 0 means leg 1 cannot take that length at
      // this angle and nothing is added.
      double e1 = 2*a_1*b_1*Math.cos(t)+b_1*b_1*Math.sin(t)*Math.sin(t)-a_1*a_1-b_1*b_1+rho0*rho0;
      
      if (e1>0)
        {
        double y1 = Math.sqrt(e1)-b_1*Math.sin(t);
        // Length of leg 2 at the same pose, from its base joint (a_2, 0) to (-b_2 cos t, y - b_2
        // sin t).
        double rhoy = Math.sqrt(Math.pow(-b_2*Math.cos(t)-a_2,2)+Math.pow(y1-b_2*Math.sin(t),2));
        
        if ( (rhoy>=rho0) && (rhoy<=rho0+DeltaRho) )
        {
        wsLimits[ii][0] = t;
        wsLimits[ii][1] = y1;
        if (y1>maxY)
        {
            maxY = y1;
        }
        if (y1<minY)
        {
                minY = y1;
            }  
            
        ii = ii+1;
        }
  
        double y2 = - Math.sqrt(e1)-b_1*Math.sin(t);
        double rhoy2 = Math.sqrt(Math.pow(-b_2*Math.cos(t)-a_2,2)+Math.pow(y2-b_2*Math.sin(t),2));
        if ( (rhoy2>=rho0) && (rhoy2<=rho0+DeltaRho) )
        {
        wsLimits[ii][0] = t;
        wsLimits[ii][1] = y2;
        if (y2>maxY)
        {
            maxY = y2;
        }
        if (y2<minY)
        {
                minY = y2;
            }  
            
        ii = ii+1;
        }
        
        }
  
      // Same as above with r = rho0 + DeltaRho, the upper limit of leg 1.
      double e2 = 2*a_1*b_1*Math.cos(t)+b_1*b_1*Math.sin(t)*Math.sin(t)-a_1*a_1-b_1*b_1+(rho0+DeltaRho)*(rho0+DeltaRho);
      if (e2>0)
        {
        double y1 = Math.sqrt(e2)-b_1*Math.sin(t);
        double double_rho1 = Math.sqrt(Math.pow(-b_2*Math.cos(t)-a_2,2)+Math.pow(y1-b_2*Math.sin(t),2));
        if ( (double_rho1>=rho0) && (double_rho1<=rho0+DeltaRho) )
        {
                wsLimits[ii][0] = t;
        wsLimits[ii][1] = y1;     
        if (y1>maxY)
        {
            maxY = y1;
        }
        if (y1<minY)
        {
                minY = y1;
            }         
            ii = ii+1;
        }
        
        double y2 = - Math.sqrt(e2)-b_1*Math.sin(t);
        double double_rho2 = Math.sqrt(Math.pow(-b_2*Math.cos(t)-a_2,2)+Math.pow(y2-b_2*Math.sin(t),2));
      
        if ( double_rho2>=rho0 && double_rho2<=rho0+DeltaRho )
        {
          wsLimits[ii][0] = t;
          wsLimits[ii][1] = y2;
          if (y2>maxY)
        {
            maxY = y2;
        }
        if (y2<minY)
        {
                minY = y2;
            }         
            ii = ii+1;
        }
        }
  
        // Leg 2 at rho0: (b_2 cos t + a_2)^2 + (y - b_2 sin t)^2 = rho0^2 gives y = b_2 sin t +/-
        // sqrt(y3), so y3 holds the expression under the root rather than a height; leg 1 is then
        // checked against the limits.
        double y3 = -b_2*b_2*Math.cos(t)*Math.cos(t)-2*a_2*b_2*Math.cos(t)-a_2*a_2+rho0*rho0;
        if (y3>0)
        { 
        double y3a = Math.sqrt(y3)+b_2*Math.sin(t);
        double double_rho2a = Math.sqrt(Math.pow(b_1*Math.cos(t)-a_1,2)+Math.pow(y3a+b_1*Math.sin(t),2));
        if (double_rho2a>=rho0 && double_rho2a<=rho0+DeltaRho)
        {
        wsLimits[ii][0] = t;
        wsLimits[ii][1] = y3a;
        if (y3a>maxY)
        {
            maxY = y3a;
        }
        if (y3a<minY)
        {
                minY = y3a;
            }  
            
        ii = ii+1;
        }
        
        double y4 = -Math.sqrt(y3)+b_2*Math.sin(t);
        double double_rho2b = Math.sqrt(Math.pow(b_1*Math.cos(t)-a_1,2)+Math.pow(y4+b_1*Math.sin(t),2));
        if (double_rho2b>=rho0 && double_rho2b<=rho0+DeltaRho)
        {
        wsLimits[ii][0] = t;
        wsLimits[ii][1] = y4;
        if (y4>maxY)
        {
            maxY = y4;
        }
        if (y4<minY)
        {
                minY = y4;
            }  
            
        ii = ii+1;
        }
        }
  
      
      // Leg 2 at its upper limit rho0 + DeltaRho, checked the same way.
      double y5 = -b_2*b_2*Math.cos(t)*Math.cos(t)-2*a_2*b_2*Math.cos(t)-a_2*a_2+(rho0+DeltaRho)*(rho0+DeltaRho);
      if (y5>0)
        { 
        double y5a = Math.sqrt(y5)+b_2*Math.sin(t);
        double double_rho3a = Math.sqrt(Math.pow(b_1*Math.cos(t)-a_1,2)+Math.pow(y5a+b_1*Math.sin(t),2));
        
        if (double_rho3a>=rho0 && double_rho3a<=rho0+DeltaRho)
        {
        wsLimits[ii][0] = t;
        wsLimits[ii][1] = y5a;
        if (y5a>maxY)
        {
            maxY = y5a;
        }
        if (y5a<minY)
        {
                minY = y5a;
            }  
            
        ii = ii+1;
        }
  
        double y6 = -Math.sqrt(y5)+b_2*Math.sin(t);
        double double_rho3b = Math.sqrt(Math.pow(b_1*Math.cos(t)-a_1,2)+Math.pow(y6+b_1*Math.sin(t),2));
        if (double_rho3b>=rho0 && double_rho3b<=rho0+DeltaRho)
        {
        wsLimits[ii][0] = t;
        wsLimits[ii][1] = y6;
        if (y6>maxY)
        {
            maxY = y6;
        }
        if (y6<minY)
        {
                minY = y6;
            }  
            
        ii = ii+1;
        }
  
        }
  
      t = t+dt;
      }
    
    // The arrays are trimmed to the ii points found. With none found, minY and maxY would still be
    // 1E10 and -1E10, so the y sweep is skipped and both arrays get two one-element rows of 999.
    if (ii>0)
    {
    wsLimits = Arrays.copyOfRange(wsLimits,0,ii);
    wsLimits_sweep_y = computeWorkspaceLimits_sweeping_y(minY,maxY);
    }
    else
    {
    wsLimits = new double[][]{{999.},{999.}};
    wsLimits_sweep_y = new double[][]{{999.},{999.}};
    }
    }
  
  /**
   * Sweeps y from minY to maxY in MM steps and, for each leg at each limit, solves for the angles
   * t that put it there, keeping those where the other leg is within limits. Substituting u =
   * tan(t/2) turns (b_1 cos t - a_1)^2 + (y + b_1 sin t)^2 = r^2 into AA*u^2 + BB*u + CC = 0, with
   * K = y^2 + a_1^2 + b_1^2 - r^2, AA = K + 2a_1b_1, CC = K - 2a_1b_1, and t = 2*atan(u).
   */
  public double[][] computeWorkspaceLimits_sweeping_y(double minY, double maxY)
  {
    
    int MM = puntos_slocus;
    double[][] wsLimitsz_sweep_y = new double[8*MM][2];
    double dz = (maxY-minY)/(MM-1);
    double zz = minY;
    int ii = 0;
    double t;
  
    for (int k=0;k<MM;k++) {
      double AA = Math.pow(zz,2)-(rho0+DeltaRho)*(rho0+DeltaRho)+b_1*b_1+2*a_1*b_1+a_1*a_1;
      double BB = 4*b_1*zz;
      double CC = Math.pow(zz,2)-(rho0+DeltaRho)*(rho0+DeltaRho)+b_1*b_1-2*a_1*b_1+a_1*a_1;
      // A discriminant of 0 or below yields no angle for this leg and limit at this y.
      double re = BB*BB-4*AA*CC;
      
      if (re>0)
        {
        t = 2*Math.atan((-BB+Math.sqrt(re))/(2*AA));
        double rhoy1 = Math.sqrt(Math.pow(-b_2*Math.cos(t)-a_2,2)+Math.pow(zz-b_2*Math.sin(t),2));
        
        if ( (rhoy1>=rho0) && (rhoy1<=rho0+DeltaRho) )
        {
        wsLimitsz_sweep_y[ii][0] = t;
        wsLimitsz_sweep_y[ii][1] = zz;
        
        ii = ii+1;
        
        } 
  
        t = 2*Math.atan((-BB-Math.sqrt(re))/(2*AA));
        double rhoy2 = Math.sqrt(Math.pow(-b_2*Math.cos(t)-a_2,2)+Math.pow(zz-b_2*Math.sin(t),2));
        if (rhoy2>=rho0 && rhoy2<=rho0+DeltaRho)
        {
        wsLimitsz_sweep_y[ii][0] = t;
        wsLimitsz_sweep_y[ii][1] = zz;
        ii = ii+1;
        }
        }
  
      AA = Math.pow(zz,2)-rho0*rho0+b_1*b_1+2*a_1*b_1+a_1*a_1;
      BB = 4*b_1*zz;
      CC = Math.pow(zz,2)-rho0*rho0+b_1*b_1-2*a_1*b_1+a_1*a_1;
      re = BB*BB-4*AA*CC;
      if (re>0)
        {
        t = 2*Math.atan((-BB+Math.sqrt(re))/(2*AA));
        double rhoy1 = Math.sqrt(Math.pow(-b_2*Math.cos(t)-a_2,2)+Math.pow(zz-b_2*Math.sin(t),2));
        
        if (rhoy1>=(rho0) && rhoy1<=(rho0+DeltaRho))
        {
        wsLimitsz_sweep_y[ii][0] = t;
        wsLimitsz_sweep_y[ii][1] = zz;
        ii = ii+1;
  
        } 
  
        t = 2*Math.atan((-BB-Math.sqrt(re))/(2*AA));
        double rhoy2 = Math.sqrt(Math.pow(-b_2*Math.cos(t)-a_2,2)+Math.pow(zz-b_2*Math.sin(t),2));
  
        if ( (rhoy2>=(rho0)) && (rhoy2<=(rho0+DeltaRho)) )
        {
        wsLimitsz_sweep_y[ii][0] = t;
        wsLimitsz_sweep_y[ii][1] = zz;
        ii = ii+1;
        }
        }
  
      // For leg 2, whose joint is at (-b_2 cos t, y - b_2 sin t), the same substitution swaps the
      // roles of the u^2 and constant terms and flips the sign of BB.
      CC = Math.pow(zz,2)-(rho0+DeltaRho)*(rho0+DeltaRho)+b_2*b_2+2*a_2*b_2+a_2*a_2;
      BB = -4*b_2*zz;
      AA = Math.pow(zz,2)-(rho0+DeltaRho)*(rho0+DeltaRho)+b_2*b_2-2*a_2*b_2+a_2*a_2;
      re = BB*BB-4*AA*CC;
            
      if (re>0)
        { 
        t = 2*Math.atan((-BB+Math.sqrt(re))/(2*AA));    
        double rhoy1 = Math.sqrt(Math.pow(b_1*Math.cos(t)-a_1,2)+Math.pow(zz+b_1*Math.sin(t),2));
        if (rhoy1>=(rho0) && rhoy1<=(rho0+DeltaRho))
        {
            
        wsLimitsz_sweep_y[ii][0] = t;
        wsLimitsz_sweep_y[ii][1] = zz;
        ii = ii+1;
  
        }
  
        t = 2*Math.atan((-BB-Math.sqrt(re))/(2*AA));
        double rhoy2 = Math.sqrt(Math.pow(b_1*Math.cos(t)-a_1,2)+Math.pow(zz+b_1*Math.sin(t),2));
        
        if (rhoy2>=(rho0) && (rhoy2<=rho0+DeltaRho) )
        {
        wsLimitsz_sweep_y[ii][0] = t;
        wsLimitsz_sweep_y[ii][1] = zz;
        ii = ii+1;
        }
  
        } 
  
  
      CC = Math.pow(zz,2)-rho0*rho0+b_2*b_2+2*a_2*b_2+a_2*a_2;
      BB = -4*b_2*zz;
      AA = Math.pow(zz,2)-rho0*rho0+b_2*b_2-2*a_2*b_2+a_2*a_2;
      re = BB*BB-4*AA*CC;
            
      if (re>0)
        {
        t = 2*Math.atan((-BB+Math.sqrt(re))/(2*AA));
        double rhoy1 = Math.sqrt(Math.pow(b_1*Math.cos(t)-a_1,2)+Math.pow(zz+b_1*Math.sin(t),2));
        if (rhoy1>=(rho0) && rhoy1<=(rho0+DeltaRho))
        {
            
        wsLimitsz_sweep_y[ii][0] = t;
        wsLimitsz_sweep_y[ii][1] = zz;
        ii = ii+1;
  
        }
  
        t = 2*Math.atan((-BB-Math.sqrt(re))/(2*AA));
        double rhoy2 = Math.sqrt(Math.pow(b_1*Math.cos(t)-a_1,2)+Math.pow(zz+b_1*Math.sin(t),2));
        if (rhoy2>=rho0 && rhoy2<=(rho0+DeltaRho))
        {
        wsLimitsz_sweep_y[ii][0] = t;
        wsLimitsz_sweep_y[ii][1] = zz;
        ii = ii+1;
        }
      }
      
      zz = zz+dz;
      }
    // Trimmed to the points found; the result may be empty.
    wsLimitsz_sweep_y = Arrays.copyOfRange(wsLimitsz_sweep_y,0,ii);
    
    return wsLimitsz_sweep_y;
  }
  
  
  /**
   * Takes the first root of the monic cubic (d1 = 1) whose imaginary part is exactly 0 and whose
   * real part is in (0, 1], as cos(maxPhi); acos then gives an angle in [0, pi/2). With no such
   * root maxPhi is left unchanged.
   */
  public void _computeMaxPhi() {
    double d1 = 1;
    double d2 = -(2*b*b-DeltaRho*DeltaRho-2*DeltaRho*rho0+2*(p*p-rho0*rho0))/(4*b*p);
    double d3 = -1;
    double d4 = (16*b*b*p*p+Math.pow(DeltaRho,4)+4*Math.pow(DeltaRho,3)*rho0+4*DeltaRho*DeltaRho*(rho0*rho0-2*p*p)-16*DeltaRho*p*p*rho0+16*p*p*(p*p-rho0*rho0))
          /(32*b*p*p*p);
    double[][] solCubic = _solveCubic(d1,d2,d3,d4);
    for (int i=0;i<3;i++) {
      if ((solCubic[1][i]==0) && (solCubic[0][i]>0) && (solCubic[0][i]<=1)) {
        maxPhi = Math.acos(solCubic[0][i]);
        break;
      }
    }
  }
  
  
  /**
   * Solves for the four accelerations of y, phi, l_1 and l_2 together with two constraint
   * multipliers in a 6x6 system. Rows 0 and 1 are the platform equations in y and phi, rows 2 and
   * 3 balance each leg force against a multiplier through the transposed Jacobian, and rows 4 and
   * 5 require J*qdd = -Jd*qd so the leg-closure constraints hold at acceleration level.
   */
  public double[] _solve_forward_dynamics(double y, double phi, double l_1, double l_2, double y_d, double phi_d,
      double l_1_d, double l_2_d, double tau_1, double tau_2) {
    
    double[] q = new double[4];
    q[0] = y;
    q[1] = phi;
    q[2] = l_1;
    q[3] = l_2;
    
    double[] q_d = new double[4];
    q_d[0] = y_d;
    q_d[1] = phi_d;
    q_d[2] = l_1_d;
    q_d[3] = l_2_d;
    
    
    
    
    Matrix X = new Matrix(4,1);
    X.set(0,0,y_d);
    X.set(1,0,phi_d);
    X.set(2,0,l_1_d);
    X.set(3,0,l_2_d);
    
    Matrix Cp = new Matrix(1,4);
    Cp.set(0,0,masa);
    Cp.set(0,1,masa*((b_1+b_2)/2*Math.cos(phi)-b_2*Math.cos(phi)));
    
    // Weight and viscous friction on y enter row 0 with friction subtracted; for example masa =
    // 0.5 and y_d = 2 give fext = -4.905 and fr = 0.01.
    double fext = -gravedad*masa;
    
    double fr = rozamiento*y_d;
    
    Matrix cmp = new Matrix(1,4);
    cmp.set(0,1,masa*((b_2*(Math.sin(phi))-(b_1+b_2)/2*Math.sin(phi)))*phi_d);
    
    Matrix MassMatrixp = new Matrix(1,4);
    MassMatrixp.set(0,0,masa*((b_1+b_2)/2*Math.cos(phi)-b_2*Math.cos(phi)));
    MassMatrixp.set(0,1,masa*
                       ((2*Math.pow(b_2*Math.sin(phi)-(b_1+b_2)/2*Math.sin(phi),2)
                       +2*Math.pow((b_1+b_2)/2*Math.cos(phi)-b_2*Math.cos(phi),2))/2)+(b_1+b_2)*(b_1+b_2)/12*masa);
    
    // Gravity and velocity-product terms for the phi equation; both vanish when b_1 = b_2.
    double fextp = (b_2-b_1)*masa*(Math.sin(phi)*phi_d*y_d+gravedad*Math.cos(phi))/2;
    double frp = 0;
    
    Matrix cmpp = new Matrix(1,4);
    cmpp.set(0,1,(b_2-b_1)*masa*Math.sin(phi)*y_d/2);
    
    Matrix JacobianaClaudio = _total_jacobian(q);
    Matrix JacobianaClaudio_d = _total_jacobian_d(q,q_d);
    
    Matrix Mass_Matrix_1 = new Matrix(6,6);
    
    // Layout: row 0 from Cp, row 1 from MassMatrixp, rows 4-5 by columns 0-3 from J, and rows 0-3
    // by columns 4-5 from J transposed; rows 2 and 3 have no mass terms, so for leg 1 the system
    // reads -2*l_1 times the first multiplier = tau_1.
    Mass_Matrix_1.setMatrix(0,0,0,3,Cp);
    Mass_Matrix_1.setMatrix(1,1,0,3,MassMatrixp);
    Mass_Matrix_1.setMatrix(4,5,0,3,JacobianaClaudio);
    Mass_Matrix_1.setMatrix(0,3,4,5,JacobianaClaudio.transpose());
    
    
    Matrix fextMatrix = new Matrix(6,1);
    fextMatrix.set(0,0,fext-fr);
    fextMatrix.set(1,0,fextp-frp);
    
    
    Matrix tau = new Matrix(6,1);
    tau.set(2,0,tau_1);
    tau.set(3,0,tau_2);
    
    
    Matrix Cont_Matrix_1 = new Matrix(6,4);
    Cont_Matrix_1.setMatrix(0,0,0,3,cmp);
    Cont_Matrix_1.setMatrix(1,1,0,3,cmpp);
    Cont_Matrix_1.setMatrix(4,5,0,3,JacobianaClaudio_d);
    
    // External forces plus leg forces minus velocity terms; in rows 4 and 5 only -Jd*X remains.
    Matrix E = fextMatrix.plus(tau).minus(Cont_Matrix_1.times(X));
    
    Matrix QD;
    try {
      // If the solve throws, as it does for a singular matrix, the accelerations are NaN, so the
      // solver reports a non-finite state instead of stepping on.
      QD = Mass_Matrix_1.solve(E);
    } catch (Exception e) {
      QD = new Matrix(6,1,Double.NaN);
    }
    
    // Rows 0..3 of the solution are the accelerations; the multipliers in rows 4 and 5 are
    // dropped.
    return QD.getMatrix(0,3,0,0).getRowPackedCopy();
    
  }
   
  
  
  /**
   * Partial derivatives with respect to y, phi, l_1 and l_2 of each leg's closure equation, (b_1
   * cos phi - a_1)^2 + (y + b_1 sin phi)^2 - l_1^2 = 0 and its leg 2 counterpart; each row has a
   * zero in the other leg's length column.
   */
  public Matrix _total_jacobian(double[] q) {
    
    double y = q[0];
    double phi = q[1];
    double l_1 = q[2];
    double l_2 = q[3];
    
    
    double[][] Jac = new double[2][4];
    
    Jac[0][0] = 2*(y+b_1*Math.sin(phi));
    Jac[0][1] = 2*(b_1*(Math.cos(phi)*y+a_1*Math.sin(phi)));         
    Jac[1][0] = 2*(y-b_2*Math.sin(phi));    
    Jac[1][1] = -2*(b_2*(Math.cos(phi)*y+a_2*Math.sin(phi)));
    Jac[0][2] = -2*l_1;
    Jac[1][3] = -2*l_2;
    
    return new Matrix(Jac);
    
  }
  
  /**
   * Time derivative of the Jacobian, built as the sum over k of dJ/dq_k times q_d[k]; jdv[k] holds
   * dJ/dq_k, so jdv[0] and jdv[1] depend on phi while jdv[2] and jdv[3] are constant.
   */
  public Matrix _total_jacobian_d(double[] q, double[] q_d) {
    
    double y = q[0];
    double phi = q[1];
    
    
    
    Matrix[] jdv = new Matrix[4];
    for (int l = 0; l < 4; l++) {
      jdv[l] = new Matrix(2,4);
    }
    
    jdv[0].set(0,0,2);
    jdv[0].set(1,0,2);
    jdv[0].set(0,1,2*b_1*Math.cos(phi));
    jdv[0].set(1,1,-2*b_2*Math.cos(phi));
    
    jdv[1].set(0,0,2*b_1*Math.cos(phi));
    jdv[1].set(1,0,-2*b_2*Math.cos(phi));
    jdv[1].set(0,1,-2*b_1*(Math.sin(phi)*y-a_1*Math.cos(phi)));
    jdv[1].set(1,1,2*b_2*(Math.sin(phi)*y-a_2*Math.cos(phi)));
            
    jdv[2].set(0,2,-2);
    
    jdv[3].set(1,3,-2);
       
    Matrix Jac_d = new Matrix(2,4);
    
    for (int k=0; k<4; k++){
      Jac_d.plusEquals(jdv[k].times(q_d[k]));
    }
    
    
    return Jac_d;
    
  }
  
public double _method_for_drawingPanel_minimumX() {
    return -ymax;
  }

public double _method_for_drawingPanel_minimumY() {
    return -ymax;
  }

/**
 * The rail is drawn 0.05 to either side of x.
 */
public double _method_for_rail_izdo_x() {
    return x-0.05;
  }

public double _method_for_rail_dcho_x() {
    return x+0.05;
  }

/**
 * Keeps a_1 off a_2 before solving, since e1 in solveForwardKinematics is zero when they are
 * equal; for example a_1 = a_2 = 0.5 becomes a_1 = 0.4995. The same guard repeats in the other
 * base-joint actions below.
 */
public void _method_for_joint_A1_dragAction() {
    if (a_1 != a_2) {
      solveForwardKinematics();
      computeSingularities();
    }
    else {
      a_1 = a_2*0.999;
      solveForwardKinematics();
      computeSingularities();
    }
  }

/**
 * Same guard as for the first joint: a_1 is the value moved, whichever joint was dragged.
 */
public void _method_for_joint_A2_dragAction() {
    if (a_1 != a_2) {
      solveForwardKinematics();
      computeSingularities();
    }
    else {
      a_1 = a_2*0.999;
      solveForwardKinematics();
      computeSingularities();
    }
  }

/**
 * Row indiceSol of Q is the displayed pose; column 2 is its real y and column 0 its angle.
 */
public double _method_for_slider_plataforma_y() {
    return Q[indiceSol][2];
  }

/**
 * Midpoint between the two platform joints, which lies (b_1 - b_2)/2 along the platform from the
 * pivot.
 */
public double _method_for_plataforma_x() {
    return -b_2*Math.cos(Q[indiceSol][0])+(b_2+b_1)/2*Math.cos(Q[indiceSol][0]);
  }

public double _method_for_plataforma_y() {
    return Q[indiceSol][2]-b_2*Math.sin(Q[indiceSol][0])+(b_2+b_1)/2*Math.sin(Q[indiceSol][0]);
  }

public double _method_for_plataforma_sizeX() {
    return (b_1+b_2)*1.1;
  }

public double _method_for_plataforma_transformation() {
    return Q[indiceSol][0];
  }

public double _method_for_pivote_plataforma_y() {
    return Q[indiceSol][2];
  }

/**
 * Leg 1 as the vector from its base joint (a_1, 0) to its platform joint; the cylinder methods
 * scale the same vector by minStroke1 / l_1.
 */
public double _method_for_embolo_1_sizeX() {
    return x+b_1*Math.cos(Q[indiceSol][0])-a_1;
  }

public double _method_for_embolo_1_sizeY() {
    return Q[indiceSol][2]+b_1*Math.sin(Q[indiceSol][0]);
  }

public double _method_for_cilindro_1_sizeX() {
    return (x+b_1*Math.cos(Q[indiceSol][0])-a_1)*minStroke1/l_1;
  }

public double _method_for_cilindro_1_sizeY() {
    return (Q[indiceSol][2]+b_1*Math.sin(Q[indiceSol][0]))*minStroke1/l_1;
  }

/**
 * Leg 2 from (a_2, 0) to (x - b_2 cos phi, y - b_2 sin phi).
 */
public double _method_for_embolo_2_sizeX() {
    return x-b_2*Math.cos(Q[indiceSol][0])-a_2;
  }

public double _method_for_embolo_2_sizeY() {
    return Q[indiceSol][2]-b_2*Math.sin(Q[indiceSol][0]);
  }

public double _method_for_cilindro_2_sizeX() {
    return (x-b_2*Math.cos(Q[indiceSol][0])-a_2)*minStroke2/l_2;
  }

public double _method_for_cilindro_2_sizeY() {
    return (Q[indiceSol][2]-b_2*Math.sin(Q[indiceSol][0]))*minStroke2/l_2;
  }

public double _method_for_joint_B1_x() {
    return x+b_1*Math.cos(Q[indiceSol][0]);
  }

public double _method_for_joint_B1_y() {
    return Q[indiceSol][2]+b_1*Math.sin(Q[indiceSol][0]);
  }

public double _method_for_joint_B2_x() {
    return x-b_2*Math.cos(Q[indiceSol][0]);
  }

public double _method_for_joint_B2_y() {
    return Q[indiceSol][2]-b_2*Math.sin(Q[indiceSol][0]);
  }

/**
 * Size twice the length, so the drawn circle has radius l_1.
 */
public double _method_for_cspace_l1_debug_sizeX() {
    return 2*l_1;
  }

public double _method_for_cspace_l1_debug_sizeY() {
    return 2*l_1;
  }

public double _method_for_cspace_l2_debug_sizeX() {
    return 2*l_2;
  }

public double _method_for_cspace_l2_debug_sizeY() {
    return 2*l_2;
  }

/**
 * The joint-space panel spans minStroke1 to l_max with a 0.1 margin on each side.
 */
public double _method_for_drawingPanel2_minimumX() {
    return -0.1+minStroke1;
  }

public double _method_for_drawingPanel2_maximumX() {
    return l_max+0.1;
  }

public double _method_for_drawingPanel2_minimumY() {
    return -0.1+minStroke1;
  }

public double _method_for_drawingPanel2_maximumY() {
    return l_max+0.1;
  }

/**
 * Only on the joint-space target tab (controlTab 2) does a click set the PD targets; the copies
 * let boton22 restore this target later.
 */
public void _method_for_drawingPanel2_pressaction() {
    if (controlTab == 2) {
      l_1_ref = _view.drawingPanel2.getMouseX();
      l_2_ref = _view.drawingPanel2.getMouseY();
      l_1_ref_aux=l_1_ref;
      l_2_ref_aux=l_2_ref;
    }
  }

public void _method_for_drawingPanel2_keyAction() {
  }

public void _method_for_joint_vector_dragAction() {
    solveForwardKinematics();
  }

/**
 * Square of joint limits centred between minStroke1 and l_max, with side l_max - minStroke1.
 */
public double _method_for_bordes_js_x() {
    return (l_max+minStroke1)/2;
  }

public double _method_for_bordes_js_y() {
    return (l_max+minStroke1)/2;
  }

public double _method_for_bordes_js_sizeX() {
    return l_max-minStroke1;
  }

public double _method_for_bordes_js_sizeY() {
    return l_max-minStroke1;
  }

/**
 * Joint lengths of the pose with y = 0 and phi = pi: l_1 = |a_1 + b_1| and l_2 = |a_2 - b_2|.
 */
public double _method_for_lambda_pi_x() {
    return Math.abs(a_1+b_1);
  }

public double _method_for_lambda_pi_y() {
    return Math.abs(a_2-b_2);
  }

/**
 * Joint lengths of the pose with y = 0 and phi = 0.
 */
public double _method_for_lambda_0_x() {
    return Math.abs(a_1-b_1);
  }

public double _method_for_lambda_0_y() {
    return Math.abs(a_2+b_2);
  }

/**
 * Moving rho0 keeps DeltaRho, so both handles shift to the new corners before the boundary is
 * recomputed.
 */
public void _method_for_joint_limits_rho0_dragAction() {
    _view.joint_limits_max_l1.setX(rho0+DeltaRho);
    _view.joint_limits_max_l1.setY(rho0);
    _view.joint_limits_max_l2.setY(rho0+DeltaRho);
    _view.joint_limits_max_l2.setX(rho0);
    
    computeWorkspaceLimits();
  }

/**
 * The handle's x sets the width of the joint range; a drag that would leave it at 0.01 or less is
 * ignored, and the handles are snapped back in both cases. For example rho0 = 1 and a drag to x =
 * 2.5 give DeltaRho = 1.5 and handles at (2.5, 1) and (1, 2.5).
 */
public void _method_for_joint_limits_max_l1_dragAction() {

        double tempDeltaRho = _view.joint_limits_max_l1.getX()-rho0;
        if (tempDeltaRho>0.01) {
            DeltaRho = tempDeltaRho;
        }
        
        _view.joint_limits_max_l1.setX(rho0+DeltaRho);
        _view.joint_limits_max_l1.setY(rho0);
        _view.joint_limits_max_l2.setY(rho0+DeltaRho);
        _view.joint_limits_max_l2.setX(rho0);
    
    computeWorkspaceLimits();
  }

/**
 * Same as the l_1 handle, but reading the y coordinate.
 */
public void _method_for_joint_limits_max_l2_dragAction() {

        double tempDeltaRho = _view.joint_limits_max_l2.getY()-rho0;
        if (tempDeltaRho>0.01) {
            DeltaRho = tempDeltaRho;
        }
        
                _view.joint_limits_max_l1.setX(rho0+DeltaRho);
        _view.joint_limits_max_l1.setY(rho0);
        _view.joint_limits_max_l2.setY(rho0+DeltaRho);
        _view.joint_limits_max_l2.setX(rho0);
    
    computeWorkspaceLimits();
  }

public boolean _method_for_reference_l1_l2_visible() {
    return (controlTab == 2);
  }

public boolean _method_for_trail4_visible() {
    return (controlTab == 4 || controlTab == 2);
  }

public boolean _method_for_deslizador6_enabled() {
    return !_isPlaying();
  }

public void _method_for_deslizador6_dragaction() {
    solveForwardKinematics();
  }

public boolean _method_for_campoNumerico52_editable() {
    return !_isPlaying();
  }

public void _method_for_campoNumerico52_action() {
    solveForwardKinematics();
  }

public boolean _method_for_deslizador7_enabled() {
    return !_isPlaying();
  }

public void _method_for_deslizador7_dragaction() {
    solveForwardKinematics();
  }

public boolean _method_for_campoNumerico522_editable() {
    return !_isPlaying();
  }

public void _method_for_campoNumerico522_action() {
    solveForwardKinematics();
  }

public double _method_for_deslizador9_variable() {
    return Q[indiceSol][0];
  }

public double _method_for_deslizador9_minimum() {
    return -Math.PI;
  }

public double _method_for_deslizador9_maximum() {
    return Math.PI;
  }

public double _method_for_campoNumerico5222_variable() {
    return Q[indiceSol][0];
  }

public double _method_for_deslizador8_variable() {
    return Q[indiceSol][2];
  }

public double _method_for_deslizador8_minimum() {
    return -ymax;
  }

public double _method_for_campoNumerico52222_variable() {
    return Q[indiceSol][2];
  }

public boolean _method_for_deslizador3_enabled() {
    return !_isPlaying();
  }

public void _method_for_deslizador3_dragaction() {
    if (a_1 != a_2) {
      solveForwardKinematics();
      computeSingularities();
    }
    else {
      a_1 = a_2*0.999;
      solveForwardKinematics();
      computeSingularities();
    }
  }

public boolean _method_for_campoNumerico54_editable() {
    return !_isPlaying();
  }

public void _method_for_campoNumerico54_action() {
    if (a_1 != a_2) {
      solveForwardKinematics();
      computeSingularities();
    }
    else {
      a_1 = a_2*0.999;
      solveForwardKinematics();
      computeSingularities();
    }
  }

public boolean _method_for_deslizador22_enabled() {
    return !_isPlaying();
  }

public void _method_for_deslizador22_dragaction() {
    if (a_1 != a_2) {
      solveForwardKinematics();
      computeSingularities();
    }
    else {
      a_1 = a_2*0.999;
      solveForwardKinematics();
      computeSingularities();
    }
  }

public boolean _method_for_campoNumerico532_editable() {
    return !_isPlaying();
  }

public void _method_for_campoNumerico532_action() {
    if (a_1 != a_2) {
      solveForwardKinematics();
      computeSingularities();
    }
    else {
      a_1 = a_2*0.999;
      solveForwardKinematics();
      computeSingularities();
    }
  }

public boolean _method_for_deslizador42_enabled() {
    return !_isPlaying();
  }

/**
 * A b_1 of zero or below is raised to 0.001 before solving, because e1 in solveForwardKinematics
 * has b_1 as a factor.
 */
public void _method_for_deslizador42_dragaction() {
    if (b_1>0) {
      solveForwardKinematics();
      computeSingularities();
    }
    else {
      b_1 = 0.001;
      solveForwardKinematics();
      computeSingularities();
    }
  }

public boolean _method_for_campoNumerico6223_editable() {
    return !_isPlaying();
  }

public void _method_for_campoNumerico6223_action() {
    if (b_1>0) {
      solveForwardKinematics();
      computeSingularities();
    }
    else {
      b_1 = 0.001;
      solveForwardKinematics();
      computeSingularities();
    }
  }

public boolean _method_for_deslizador52_enabled() {
    return !_isPlaying();
  }

/**
 * Same guard for b_2.
 */
public void _method_for_deslizador52_dragaction() {
    if (b_2>0) {
      solveForwardKinematics();
      computeSingularities();
    }
    else {
      b_2 = 0.001;
      solveForwardKinematics();
      computeSingularities();
    }
  }

public boolean _method_for_campoNumerico62222_editable() {
    return !_isPlaying();
  }

public void _method_for_campoNumerico62222_action() {
    if (b_2>0) {
      solveForwardKinematics();
      computeSingularities();
    }
    else {
      b_2 = 0.001;
      solveForwardKinematics();
      computeSingularities();
    }
  }

public void _method_for_botonDosEstados_actionOn() {
    gravedad = 0;
  }

public void _method_for_botonDosEstados_actionOff() {
    gravedad = 9.81;
  }

public boolean _method_for_botonDosEstados2_variable() {
    return _isPaused();
  }

/**
 * On first start (time 0) it picks random leg lengths in [0, 3) and a random pose row until that
 * row has s = 0 and imaginary y = 0, a real pose. It then starts from rest at that pose with
 * targets equal to the current lengths, so the PD torques start at zero. A later press only
 * resumes.
 */
public void _method_for_botonDosEstados2_actionOn() {
    if (time == 0) {
          // Random joint lengths until a randomly chosen solution is real
          do
            {
        l_1 = 3*Math.random();
      l_2 = 3*Math.random();
      
        solveForwardKinematics();
        
        
        // Math.random() is below 1, so the index is in 0..5.
        int iii = (int) Math.floor(Math.random()*6);           
        
        
          if ((Q[iii][1] ==0) && (Q[iii][3]==0))
            {
              indiceSol = iii;
              break;
            }
                  
            
            }
            while (true);
          
            y = Q[indiceSol][2];
          phi = Q[indiceSol][0];
          
          y_d = 0;
          phi_d = 0;
          l_1_d = 0;
          l_2_d = 0;
          
          l_1_ref = l_1;
          l_2_ref = l_2;
          
          time = 0;
    
      _play();
      // Trails clear on this one refresh only, because the flag is reset right after the update.
      clear_trails = true;
      _view.update();
      clear_trails = false;
    } 
    else {
      _play();
    }
  }

public void _method_for_botonDosEstados2_actionOff() {
    _pause();
  }

/**
 * Restart is offered only after time has advanced.
 */
public boolean _method_for_boton3_enabled() {
    return time>0;
  }

/**
 * Same random restart as the first start, run whatever the current time, which it resets to 0.
 */
public void _method_for_boton3_action() {
        do
            {
        l_1 = 3*Math.random();
      l_2 = 3*Math.random();
      
        solveForwardKinematics();
        
        
        int iii = (int) Math.floor(Math.random()*6);           
        
        
          if ((Q[iii][1] ==0) && (Q[iii][3]==0))
            {
              indiceSol = iii;
              break;
            }
                  
            
            }
            while (true);
          
            y = Q[indiceSol][2];
          phi = Q[indiceSol][0];
          
          y_d = 0;
          phi_d = 0;
          l_1_d = 0;
          l_2_d = 0;
          
          l_1_ref = l_1;
          l_2_ref = l_2;
          
          time = 0;
      
      _play();
      clear_trails = true;
      _view.update();
      clear_trails = false;
  }

public void _method_for_boton22_action() {
    l_1_ref = l_1_ref_aux;
    l_2_ref = l_2_ref_aux;
  }

public void _method_for_button4_action() {
    clear_trails = true; 
      _view.update();
      clear_trails = false;
  }

public double _method_for_workspace_panel_minimumY() {
    return -ymax;
  }

/**
 * While paused, a drag moves the selected pose to the mouse (x as angle, y as height), computes
 * both leg lengths from it in closed form, and re-solves so all six poses match those lengths.
 */
public void _method_for_workspace_panel_dragaction() {
    if (!_isPlaying()) {
      Q[indiceSol][0] = _view.workspace_panel.getMouseX();
      double phi_selected = Q[indiceSol][0];
      Q[indiceSol][2] = _view.workspace_panel.getMouseY(); 
      double y_selected = Q[indiceSol][2];
        
      l_1 = Math.sqrt(Math.pow(b_1*Math.cos(phi_selected)-a_1,2)+Math.pow(y_selected+b_1*Math.sin(phi_selected),2));
            
            l_2 = Math.sqrt(Math.pow(-b_2*Math.cos(phi_selected)-a_2,2)+Math.pow(y_selected-b_2*Math.sin(phi_selected),2));
          
            
            solveForwardKinematics();
    }
  }

public double _method_for_bordes_sizeX() {
    return Math.PI*2;
  }

public double _method_for_bordes_sizeY() {
    return 2*ymax;
  }

public double _method_for_Q_real_x() {
    return Q[indiceSol][0];
  }

public double _method_for_Q_real_y() {
    return Q[indiceSol][2];
  }

public double _method_for_maxPhi_y() {
    return -ymax;
  }

public double _method_for_maxPhi_sizeY() {
    return 2*ymax;
  }

public double _method_for_forma222_x() {
    return Math.PI;
  }

public double _method_for_forma22_x() {
    return -Math.PI;
  }

public double _method_for_cilindro_complejo_minimumX() {
    return -rho;
  }

public double _method_for_cilindro_complejo_minimumY() {
    return -rho;
  }

public double _method_for_cilindro_complejo_minimumZ() {
    return -rho;
  }

public double _method_for_superficieAnalitica3D_max1() {
    return 2*Math.PI;
  }

public double _method_for_flecha3D_sizeZ() {
    return rho*0.5;
  }

public double _method_for_curvaAnalitica3D2_max() {
    return 2*Math.PI;
  }

/**
 * Each pose is drawn on a cylinder, its angle on a circle of radius rho and its s as height; a
 * press selects it only while paused.
 */
public double _method_for_phi_sol_0_x() {
    return rho*Math.cos(Q[0][0]);
  }

public double _method_for_phi_sol_0_y() {
    return rho*Math.sin(Q[0][0]);
  }

public double _method_for_phi_sol_0_z() {
    return Q[0][1];
  }

public void _method_for_phi_sol_0_pressAction() {
    if (!_isPlaying()) {
      indiceSol = 0;      
    }
  }

public double _method_for_phi_sol_1_x() {
    return rho*Math.cos(Q[1][0]);
  }

public double _method_for_phi_sol_1_y() {
    return rho*Math.sin(Q[1][0]);
  }

public double _method_for_phi_sol_1_z() {
    return Q[1][1];
  }

public void _method_for_phi_sol_1_pressAction() {
    if (!_isPlaying()) {
      indiceSol = 1;      
    }
  }

public double _method_for_phi_sol_2_x() {
    return rho*Math.cos(Q[2][0]);
  }

public double _method_for_phi_sol_2_y() {
    return rho*Math.sin(Q[2][0]);
  }

public double _method_for_phi_sol_2_z() {
    return Q[2][1];
  }

public void _method_for_phi_sol_2_pressAction() {
    if (!_isPlaying()) {
      indiceSol = 2;      
    }
  }

public double _method_for_phi_sol_3_x() {
    return rho*Math.cos(Q[3][0]);
  }

public double _method_for_phi_sol_3_y() {
    return rho*Math.sin(Q[3][0]);
  }

public double _method_for_phi_sol_3_z() {
    return Q[3][1];
  }

public void _method_for_phi_sol_3_pressAction() {
    if (!_isPlaying()) {
      indiceSol = 3;      
    }
  }

public double _method_for_phi_sol_4_x() {
    return rho*Math.cos(Q[4][0]);
  }

public double _method_for_phi_sol_4_y() {
    return rho*Math.sin(Q[4][0]);
  }

public double _method_for_phi_sol_4_z() {
    return Q[4][1];
  }

public void _method_for_phi_sol_4_pressAction() {
    if (!_isPlaying()) {
      indiceSol = 4;      
    }
  }

public double _method_for_phi_sol_5_x() {
    return rho*Math.cos(Q[5][0]);
  }

public double _method_for_phi_sol_5_y() {
    return rho*Math.sin(Q[5][0]);
  }

public double _method_for_phi_sol_5_z() {
    return Q[5][1];
  }

public void _method_for_phi_sol_5_pressAction() {
    if (!_isPlaying()) {
      indiceSol = 5;      
    }
  }

public double _method_for_phi_sol_selected_x() {
    return rho*Math.cos(Q[indiceSol][0]);
  }

public double _method_for_phi_sol_selected_y() {
    return rho*Math.sin(Q[indiceSol][0]);
  }

public double _method_for_phi_sol_selected_z() {
    return Q[indiceSol][1];
  }

public double _method_for_panel_y_complex_minimumX() {
    return -ymax;
  }

/**
 * Real and imaginary parts of each pose's y for the complex-plane panel; pressing one selects it
 * only while paused.
 */
public double _method_for_sol_0_x() {
    return Q[0][2];
  }

public double _method_for_sol_0_y() {
    return Q[0][3];
  }

public void _method_for_sol_0_pressAction() {
    if (!_isPlaying()) {
      indiceSol = 0;      
    }
  }

public double _method_for_sol_1_x() {
    return Q[1][2];
  }

public double _method_for_sol_1_y() {
    return Q[1][3];
  }

public void _method_for_sol_1_pressAction() {
    if (!_isPlaying()) {
      indiceSol = 1;      
    }
  }

public double _method_for_sol_2_x() {
    return Q[2][2];
  }

public double _method_for_sol_2_y() {
    return Q[2][3];
  }

public void _method_for_sol_2_pressAction() {
    if (!_isPlaying()) {
      indiceSol = 2;      
    }
  }

public double _method_for_sol_3_x() {
    return Q[3][2];
  }

public double _method_for_sol_3_y() {
    return Q[3][3];
  }

public void _method_for_sol_3_pressAction() {
    if (!_isPlaying()) {
      indiceSol = 3;      
    }
  }

public double _method_for_sol_4_x() {
    return Q[4][2];
  }

public double _method_for_sol_4_y() {
    return Q[4][3];
  }

public void _method_for_sol_4_pressAction() {
    if (!_isPlaying()) {
      indiceSol = 4;      
    }
  }

public double _method_for_sol_5_x() {
    return Q[5][2];
  }

public double _method_for_sol_5_y() {
    return Q[5][3];
  }

public void _method_for_sol_5_pressAction() {
    if (!_isPlaying()) {
      indiceSol = 5;      
    }
  }

public double _method_for_sol_curr_x() {
    return Q[indiceSol][2];
  }

public double _method_for_sol_curr_y() {
    return Q[indiceSol][3];
  }

public void _method_for_view_time_evolution_action() {
    show_time_evolution = !show_time_evolution;
  }

public void _method_for_boton_authors_action() {
    show_authors = true;
  }

/**
 * The time axis shows the last 10 time units: time 25 starts it at 15, and anything below 10
 * starts it at 0.
 */
public double _method_for_panelConEjes_minimumX() {
    return Math.max(0,time-10);
  }

public double _method_for_panelConEjes2_minimumX() {
    return Math.max(0,time-10);
  }

/**
 * These numeric-field actions re-solve without the a_1 != a_2 and positive-b guards that the drag
 * actions apply.
 */
public void _method_for_campoNumerico542_action() {
    solveForwardKinematics();
    computeSingularities();  
  }

public void _method_for_campoNumerico5322_action() {
    solveForwardKinematics();
    computeSingularities();
  }

public void _method_for_campoNumerico62232_action() {
    solveForwardKinematics();
    computeSingularities();
  }

public void _method_for_campoNumerico622222_action() {
    solveForwardKinematics();
    computeSingularities();
  }

public void _method_for_boton_action() {
    _computeMaxPhi();
  }

/**
 * Applies the symmetric design from b and p, with base joints at +b and -b and both platform
 * offsets p; the defaults give a_1 = 4, a_2 = -4 and b_1 = b_2 = 4.
 */
public void _method_for_bp_pressAction() {
     a_1=b;
      a_2=-b;
      
      b_1=p;
      b_2=p;
      
      solveForwardKinematics();
      computeSingularities();
  }

public void _method_for_bp_dragAction() {
     a_1=b;
      a_2=-b;
      
      b_1=p;
      b_2=p;
      
      solveForwardKinematics();
      computeSingularities();
  }


}
