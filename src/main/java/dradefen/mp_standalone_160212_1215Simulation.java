/*
 * Sets up the simulation object that joins a model to its generated view, chooses which windows it
 * reports, fills the view's text and sizes from translatable strings, and optionally opens a
 * Moodle connection. The constructor links model, simulation and view to each other, sets the
 * frame rate and steps per display, resets the model, rebuilds the description panel and applies a
 * locale, in that order. setViewLocale depends on mMainView, which only the constructor assigns,
 * and it hands off to the superclass once its own properties are set. initMoodle adds a connection
 * on top of the superclass result only when the applet supplies every parameter it checks.
 */
package dradefen;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

/**
 * Specialises the library Simulation for one model and view pair; its only own state is the main
 * view reference, which is kept with its concrete type so that setViewLocale can reach the view's
 * elements by name.
 */
class mp_standalone_160212_1215Simulation extends Simulation {

	// --------------------------------------------
	// Constructor
	// --------------------------------------------

	public mp_standalone_160212_1215Simulation(mp_standalone_160212_1215 model, String _ejs_view_viewID, 
			Frame _ejs_view_parentFrame, URL _ejs_view_codebase, boolean _ejs_view_firstInstance) {
		// Lets the base Simulation initialise its own state before any of the setters below run on
		// it.
		super();
		// Fills the inherited videoUtil field with a new instance for this simulation.
		videoUtil = new VideoUtil();
		try {
		    // Only the exact property value "true" turns this on; if the property is absent,
		    // getProperty returns null, and "true".equals(null) is false rather than a
		    // NullPointerException.
		    setUnderEjs("true".equals(System.getProperty("osp_ejs")));  //$NON-NLS-1$//$NON-NLS-2$
		} catch (Exception e) {
			// Reading a system property can throw, for example a SecurityException when access is
			// denied, so the simulation falls back to behaving as if it were not running under
			// EJS.
			setUnderEjs(false);
		}
		// The codebase URL is stored exactly as the caller passed it, before the model and view
		// are attached.
		setCodebase(_ejs_view_codebase);
		// Model and simulation are linked both ways before the view is built, so the view
		// constructor, which receives this simulation, finds the model already attached.
		setModel(model);
		model._simulation = this;
		// The chained assignment stores one view object in two places, model._view and mMainView;
		// both must keep pointing to the same view.
		mMainView = model._view = new mp_standalone_160212_1215View(this, _ejs_view_viewID, _ejs_view_parentFrame);
		// Registers the same view with the base class, so the inherited machinery and this class's
		// setViewLocale work on one object.
		setView(model._view);
	    // Only in applet mode is "drawingFrame" captured by the applet; it is the same name that
	    // getMainWindow returns and the first entry of getWindowsList.
	    if (model._isApplet()) model._getApplet().captureWindow(model,"drawingFrame"); // Applet window(s) //$NON-NLS-1$
		// Fixes the display rate at 25 frames per second.
		setFPS(25);
		// The model decides how many simulation steps run between two display refreshes.
		setStepsPerDisplay(model._getPreferredStepsPerDisplay());
		// Both branches leave autoplay false and call reset once; only the order differs: a first
		// instance turns autoplay off before resetting, while any later instance resets first and
		// then turns autoplay off.
		if (_ejs_view_firstInstance) {
			setAutoplay(false);
			reset();
		}
		else { reset(); setAutoplay(false); }
		// Runs after the reset, so the description panel is rebuilt once the model holds its reset
		// state.
		recreateDescriptionPanel();
	    // The applet null check comes first, and && short-circuits, so getParameter is never
	    // called on a missing applet; a non-applet run, or an applet with no "locale" parameter,
	    // takes the else branch and applies the current locale item again.
	    if (model._getApplet() != null && null != model._getApplet().getParameter("locale")) { //$NON-NLS-1$
	    	// The "locale" parameter string is turned into a LocaleItem by the library's own
	    	// lookup, then applied with false as the second argument, the same flag the else
	    	// branch passes.
	    	LocaleItem item = LocaleItem.getLocaleItem(model._getApplet().getParameter("locale")); //$NON-NLS-1$
	    	setLocaleItem(item,false);
	    }
	    else setLocaleItem(getLocaleItem(),false);
	}

	// --------------------------------------------
	// Override protected/package methods
	// --------------------------------------------

    /**
     * Gets the list of windows.
     * @return the windows
     */
	@Override
	public List<String> getWindowsList() {
		// A new list is built on every call, so a caller that changes the returned list does not
		// change what later calls return.
		List<String> windows = new ArrayList<String>();
		// Four window names are returned, in this order; "drawingFrame" comes first and matches
		// getMainWindow and the window captured in applet mode.
		windows.add("drawingFrame");
		windows.add("plottingFrame");
		windows.add("ventana2");
		windows.add("debug_window");
		return windows;
	}
	
    /**
     * Gets the main window.
     * @return the main window
     */
	@Override
	public String getMainWindow() { return "drawingFrame"; }

    /**
     * For each named element of the main view, sets the properties that carry user-visible text or
     * sizes, each value coming from translateString(key, default). The key follows the pattern
     * View.<element>.<property>, and the default is the literal that already contains its own
     * quote characters. The superclass setViewLocale is called only after all of these have been
     * set. mMainView must already be assigned, which the constructor does before any locale call
     * it makes.
     */
    @Override
	protected void setViewLocale() {
		// Example of the pattern: key "View.drawingFrame.size" with default "\"1147,638\"", so
		// with no translation for that key the size property receives the text "1147,638" wrapped
		// in quote characters, as in the Java literal.
		mMainView.getConfigurableElement("drawingFrame").setProperty("size",translateString("View.drawingFrame.size","\"1147,638\"")); //$NON-NLS-1$
		mMainView.getConfigurableElement("Panel_ppal"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("robot"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("drawingPanel"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("horizontal"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("rail_izdo"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("rail_dcho"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("rail_centro"); //$NON-NLS-1$
	  	// The two axis labels use the one-letter defaults "x" and "y", under their own keys
	  	// View.label_eje_X.text and View.label_eje_Y.text.
	  	mMainView.getConfigurableElement("label_eje_X").setProperty("text",translateString("View.label_eje_X.text","\"x\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("eje_X"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("label_eje_Y").setProperty("text",translateString("View.label_eje_Y.text","\"y\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("eje_Y"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("joint_A1"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("joint_A2"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("slider_plataforma"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("plataforma"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("pivote_plataforma"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("embolo_1"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("cilindro_1"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("embolo_2"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("cilindro_2"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("joint_B1"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("joint_B2"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("cspace_l1_debug"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("cspace_l2_debug"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("joint_space"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("drawingPanel2"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("joint_vector"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("bordes_js"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("singularity_locus"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("pi_hiperbola"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("cero_hiperbola"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("lambda_pi"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("lambda_0"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("joint_limits_rho0"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("joint_limits_max_l1"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("joint_limits_max_l2"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("reference_l1_l2"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("trail4"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("control_panel"); //$NON-NLS-1$
	  	// The default tab titles are one comma-separated string holding three names, Kinematics,
	  	// Geometry and Control, matching the three tab panels looked up further down.
	  	mMainView.getConfigurableElement("panelConSeparadores").setProperty("tabTitles",translateString("View.panelConSeparadores.tabTitles","\"Kinematics,Geometry,Control\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("Kinematics"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("slider_l_1"); //$NON-NLS-1$
	  	// Slider display formats are templates whose default has three decimal places after the
	  	// label, as in "l1 = 0.000".
	  	mMainView.getConfigurableElement("deslizador6").setProperty("format",translateString("View.deslizador6.format","\"l1 = 0.000\"")); //$NON-NLS-1$
	  	// Each size value is a "width,height" string; numeric fields here default to "100,30", and
	  	// the control tab's fields to "70,30".
	  	mMainView.getConfigurableElement("campoNumerico52").setProperty("size",translateString("View.campoNumerico52.size","\"100,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("slider_l_2"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("deslizador7").setProperty("format",translateString("View.deslizador7.format","\"l2 = 0.000\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico522").setProperty("size",translateString("View.campoNumerico522.size","\"100,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("slider_phi"); //$NON-NLS-1$
	  	// The Java literal "\\phi" yields a single backslash, so the default format text is $\phi$
	  	// = 0.000.
	  	mMainView.getConfigurableElement("deslizador9").setProperty("format",translateString("View.deslizador9.format","\"$\\phi$ = 0.000\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("label_position").setProperty("text",translateString("View.label_position.text","\"Position (y)\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico5222").setProperty("size",translateString("View.campoNumerico5222.size","\"100,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("slider_y"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("deslizador8").setProperty("format",translateString("View.deslizador8.format","\"y = 0.000\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("label_orientation").setProperty("text",translateString("View.label_orientation.text","\"Orientation (phi)\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico52222").setProperty("size",translateString("View.campoNumerico52222.size","\"100,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("geometry_panel"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel3"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("slider_a_13"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("deslizador3").setProperty("format",translateString("View.deslizador3.format","\"a1 = 0.000\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico54").setProperty("size",translateString("View.campoNumerico54.size","\"100,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("slider_a_122"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("deslizador22").setProperty("format",translateString("View.deslizador22.format","\"a2 = 0.000\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico532").setProperty("size",translateString("View.campoNumerico532.size","\"100,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("slider_b_12"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("deslizador42").setProperty("format",translateString("View.deslizador42.format","\"b1 = 0.000\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico6223").setProperty("size",translateString("View.campoNumerico6223.size","\"100,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("slider_b_22"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("deslizador52").setProperty("format",translateString("View.deslizador52.format","\"b2 = 0.000\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico62222").setProperty("size",translateString("View.campoNumerico62222.size","\"100,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel22"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panelDibujo"); //$NON-NLS-1$
	  	// The image file is given as a relative path, "./help_mp.png", and is passed through
	  	// translateString like the text properties.
	  	mMainView.getConfigurableElement("imagen").setProperty("imageFile",translateString("View.imagen.imageFile","\"./help_mp.png\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel_control"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel_masa"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("masa").setProperty("text",translateString("View.masa.text","\"Mass M\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico143").setProperty("size",translateString("View.campoNumerico143.size","\"70,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("Panel_friction"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("masa2").setProperty("text",translateString("View.masa2.text","\"Viscous friction coefficient\"")); //$NON-NLS-1$
	  	// setProperty returns the element, so calls can be chained; this field receives both a
	  	// "0.000" format and a "70,30" size, each under its own key.
	  	mMainView.getConfigurableElement("campoNumerico1432").setProperty("format",translateString("View.campoNumerico1432.format","\"0.000\"")).setProperty("size",translateString("View.campoNumerico1432.size","\"70,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel"); //$NON-NLS-1$
	  	// A two-state button has separate texts for its on and off states, each translated under
	  	// its own textOn or textOff key.
	  	mMainView.getConfigurableElement("botonDosEstados").setProperty("textOn",translateString("View.botonDosEstados.textOn","\"Disable gravity\"")).setProperty("textOff",translateString("View.botonDosEstados.textOff","\"Enable gravity\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel142"); //$NON-NLS-1$
	  	// The same textOn and textOff pair applies to the control-simulation toggle: "Start/resume
	  	// control simulation" and "Pause control simulation".
	  	mMainView.getConfigurableElement("botonDosEstados2").setProperty("textOn",translateString("View.botonDosEstados2.textOn","\"Start/resume control simulation\"")).setProperty("textOff",translateString("View.botonDosEstados2.textOff","\"Pause control simulation\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel1422"); //$NON-NLS-1$
	  	// A single text for the reset button, under key View.boton3.text.
	  	mMainView.getConfigurableElement("boton3").setProperty("text",translateString("View.boton3.text","\"Reset control simulation\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel153"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("etiqueta9").setProperty("text",translateString("View.etiqueta9.text","\"Desired l1\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico14").setProperty("size",translateString("View.campoNumerico14.size","\"70,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel1522"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("etiqueta92").setProperty("text",translateString("View.etiqueta92.text","\"Desired l2\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico142").setProperty("size",translateString("View.campoNumerico142.size","\"70,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel162"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("boton22").setProperty("text",translateString("View.boton22.text","\"Set reference values\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel173"); //$NON-NLS-1$
	  	// Each actuator's controller section has a heading label followed by a proportional gain
	  	// field and a derivative gain field; the two sections use the same default texts under
	  	// different keys.
	  	mMainView.getConfigurableElement("etiqueta10").setProperty("text",translateString("View.etiqueta10.text","\"Controller for linear actuator 1\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel15222"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("etiqueta922").setProperty("text",translateString("View.etiqueta922.text","\"Proportional gain\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico1422").setProperty("size",translateString("View.campoNumerico1422.size","\"70,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel152222"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("etiqueta9222").setProperty("text",translateString("View.etiqueta9222.text","\"Derivative gain\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico14222").setProperty("size",translateString("View.campoNumerico14222.size","\"70,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel1722"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("etiqueta102").setProperty("text",translateString("View.etiqueta102.text","\"Controller for linear actuator 2\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel15223"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("etiqueta9223").setProperty("text",translateString("View.etiqueta9223.text","\"Proportional gain\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico14223").setProperty("size",translateString("View.campoNumerico14223.size","\"70,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel1522222"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("etiqueta92222").setProperty("text",translateString("View.etiqueta92222.text","\"Derivative gain\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico142222").setProperty("size",translateString("View.campoNumerico142222.size","\"70,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel1332"); //$NON-NLS-1$
	  	// The button text "Clear trajectories" is translated under View.button4.text.
	  	mMainView.getConfigurableElement("button4").setProperty("text",translateString("View.button4.text","\"Clear trajectories\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("workspace_phi_y"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("workspace_panel"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("bordes"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("forma"); //$NON-NLS-1$
	  	// The texts "O", "/" and "y" are translated like any other strings, under keys
	  	// View.texto3.text, View.texto33.text and View.texto32.text.
	  	mMainView.getConfigurableElement("texto3").setProperty("text",translateString("View.texto3.text","\"O\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("texto33").setProperty("text",translateString("View.texto33.text","\"/\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("flecha432"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("texto32").setProperty("text",translateString("View.texto32.text","\"y\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("flecha33"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("Q_real"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("l1_min_plus"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("l1_min_minus"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("l1_max_plus"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("l1_max_minus"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("l2_min_plus"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("l2_min_minus"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("l2_max_plus"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("l2_max_minus"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("puntos"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("puntos2"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("puntos22"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("maxPhi"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("forma2"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("forma222"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("forma22"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("complex_space_phi"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("cilindro_complejo"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("superficieAnalitica3D"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("curvaAnalitica3D"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("flecha3D"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("curvaAnalitica3D2"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("phi_sol_0"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("phi_sol_1"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("phi_sol_2"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("phi_sol_3"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("phi_sol_4"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("phi_sol_5"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("phi_sol_selected"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("complex_space_y"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel_y_complex"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("ejes_plano_ygorro"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("sol_0"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("sol_1"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("sol_2"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("sol_3"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("sol_4"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("sol_5"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("sol_curr"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("menu_superior"); //$NON-NLS-1$
	  	// Menu entries get their texts the same way as panel labels: the "View" and "Help" menus
	  	// and their "Show time evolution" and "About authors" items.
	  	mMainView.getConfigurableElement("pestanya_view").setProperty("text",translateString("View.pestanya_view.text","\"View\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("view_time_evolution").setProperty("text",translateString("View.view_time_evolution.text","\"Show time evolution\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("pestanya_help").setProperty("text",translateString("View.pestanya_help.text","\"Help\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("boton_authors").setProperty("text",translateString("View.boton_authors.text","\"About authors\"")); //$NON-NLS-1$
	  	// The plotting window gets a title and a "461,642" size in one chained call; both are
	  	// translatable.
	  	mMainView.getConfigurableElement("plottingFrame").setProperty("title",translateString("View.plottingFrame.title","\"Time evolution of the lengths\"")).setProperty("size",translateString("View.plottingFrame.size","\"461,642\"")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	  	// The two plot panels are titled "l1" and "l2" under separate keys.
	  	mMainView.getConfigurableElement("panelConEjes").setProperty("title",translateString("View.panelConEjes.title","\"l1\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("rastro4"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("rastro42"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panelConEjes2").setProperty("title",translateString("View.panelConEjes2.title","\"l2\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("rastro43"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("rastro422"); //$NON-NLS-1$
	  	// The authors window gets both a title and a "516,108" size through chained calls.
	  	mMainView.getConfigurableElement("ventana2").setProperty("title",translateString("View.ventana2.title","\"Authors\"")).setProperty("size",translateString("View.ventana2.size","\"516,108\"")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	  	mMainView.getConfigurableElement("etiqueta5").setProperty("text",translateString("View.etiqueta5.text","\"Author: Jane Roe - author@mail.example - http://lab.example\"")); //$NON-NLS-1$ //$NON-NLS-2$
	  	// The debug window gets both a title and a "300,300" size in one chained call.
	  	mMainView.getConfigurableElement("debug_window").setProperty("title",translateString("View.debug_window.title","\"Debug\"")).setProperty("size",translateString("View.debug_window.size","\"300,300\"")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	  	mMainView.getConfigurableElement("panel_limites"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel32"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("slider_rho0"); //$NON-NLS-1$
	  	// Labels for the limits panel use the parameter names themselves as default text: rho0,
	  	// DeltaRho, l_max and y_max.
	  	mMainView.getConfigurableElement("etiqueta").setProperty("text",translateString("View.etiqueta.text","\"rho0\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico542").setProperty("size",translateString("View.campoNumerico542.size","\"100,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("slider_DeltaRho"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("etiqueta2").setProperty("text",translateString("View.etiqueta2.text","\"DeltaRho\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico5322").setProperty("size",translateString("View.campoNumerico5322.size","\"100,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("slider_lmax"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("etiqueta3").setProperty("text",translateString("View.etiqueta3.text","\"l_max\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico62232").setProperty("size",translateString("View.campoNumerico62232.size","\"100,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("slider_y_max"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("etiqueta4").setProperty("text",translateString("View.etiqueta4.text","\"y_max\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("campoNumerico622222").setProperty("size",translateString("View.campoNumerico622222.size","\"100,30\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("boton_get_phiMax"); //$NON-NLS-1$
	  	// The button text "Compute max. phi" is translated under View.boton.text.
	  	mMainView.getConfigurableElement("boton").setProperty("text",translateString("View.boton.text","\"Compute max. phi\"")); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("espacio_disenyo"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("panel_disenyo"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("bp"); //$NON-NLS-1$
	  	mMainView.getConfigurableElement("segmento"); //$NON-NLS-1$

		
	    // Call superclass to set strings
		super.setViewLocale();
	}

    /**
     * Extends the base Moodle setup: the superclass builds or finds the launcher applet, and this
     * method adds a Moodle connection only when every parameter it needs is present.
     */
    @Override
    public LauncherApplet initMoodle() {
		// The superclass runs first; its result may be null, and the check below handles that.
		LauncherApplet applet=super.initMoodle();
		// Customize submission to Moodle
		if (applet!=null && applet.getParameter("moodle_upload_file")!=null && applet.getParameter("ejsapp_id")!=null && applet.getParameter("user_id")!=null && applet.getParameter("context_id")!=null && applet.getParameter("language")!=null && applet.getParameter("username")!=null) 
			moodle=new MoodleConnection(applet, this);
		// The applet is returned whether or not a connection was made, and may be null.
		return applet;
	}
	
	// --------------------------------------------
	// Variables
	// --------------------------------------------

	private mp_standalone_160212_1215View mMainView;

} // end of class
