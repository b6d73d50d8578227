// Stand-in for the simulation runtime library that no registry serves: an element of a view and
// its properties, each a constant or bound to a field or method of the model.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public abstract class ControlElement {
  protected EjsControl control;
  protected String name;
  protected ControlElement parent;
  private final Map<String, Supplier<Object>> bound = new LinkedHashMap<String, Supplier<Object>>();
  private final Map<String, Field> fields = new HashMap<String, Field>();
  private final Map<String, Runnable> actions = new HashMap<String, Runnable>();

  void register(EjsControl control, String name) {
    this.control = control;
    this.name = name;
  }

  public String getName() { return name; }

  /** The Swing object or, for a drawable, the element itself. */
  public abstract Object getObject();

  /** The element's Swing component, or null. */
  public Component getComponent() { return null; }

  /** Takes a property's value, already read from its constant or binding. */
  protected abstract void apply(String property, Object value);

  /** Takes a child element; only containers have children. */
  protected void addChild(ControlElement child) {
    throw new IllegalArgumentException(name + " cannot hold " + child.name);
  }

  /**
   * Sets a property, case-insensitive. "\"text\"" is a constant text, a number or true/false a
   * constant, "_model.method()" binds that method of the model, the name of a model field binds
   * that field; anything else is a constant text. "parent" takes the parent's name.
   */
  public ControlElement setProperty(String property, String value) {
    String prop = property.toLowerCase();
    String text = value.trim();
    Object model = control.getSimulation().getModel();
    if (prop.equals("parent")) {
      parent = control.getConfigurableElement(text);
      parent.addChild(this);
    }
    else if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) apply(prop, text.substring(1, text.length() - 1));
    else if (text.endsWith("()")) {
      Method method = findMethod(model.getClass(), text.substring(text.lastIndexOf('.') + 1, text.length() - 2));
      Supplier<Object> call = () -> {
        try { return method.invoke(model); }
        catch (ReflectiveOperationException exc) { throw new RuntimeException(exc.getCause()); }
      };
      if (prop.endsWith("action") || prop.endsWith("actionon") || prop.endsWith("actionoff")) actions.put(prop, call::get);
      else bound.put(prop, call);
    }
    else if (findField(model.getClass(), text) != null) {
      Field field = findField(model.getClass(), text);
      fields.put(prop, field);
      bound.put(prop, () -> {
        try { return field.get(model); }
        catch (IllegalAccessException exc) { throw new RuntimeException(exc); }
      });
    }
    else if (text.equals("true") || text.equals("false")) apply(prop, Boolean.valueOf(text));
    else {
      try { apply(prop, Double.valueOf(text)); }
      catch (NumberFormatException exc) { apply(prop, text); }
    }
    return this;
  }

  private static Method findMethod(Class<?> type, String methodName) {
    for (Class<?> c = type; c != null; c = c.getSuperclass()) {
      try { Method method = c.getDeclaredMethod(methodName); method.setAccessible(true); return method; }
      catch (NoSuchMethodException exc) { }
    }
    throw new IllegalArgumentException("No method " + methodName);
  }

  private static Field findField(Class<?> type, String fieldName) {
    try { return type.getField(fieldName); }
    catch (NoSuchFieldException exc) { return null; }
  }

  /** Reads every bound property again. */
  public void update() {
    for (Map.Entry<String, Supplier<Object>> entry : bound.entrySet()) apply(entry.getKey(), entry.getValue().get());
    updated();
  }

  /** Runs after every update, once all bound properties were read. */
  protected void updated() {
  }

  /** Whether the property is bound to a model field, which user input writes back. */
  protected boolean isWritable(String property) { return fields.containsKey(property); }

  /** Writes a value back to the field the property is bound to, if any. */
  protected void write(String property, Object value) {
    Field field = fields.get(property);
    if (field == null) return;
    try {
      if (field.getType() == int.class) field.setInt(control.getSimulation().getModel(), (int) Math.round((Double) value));
      else field.set(control.getSimulation().getModel(), value);
    }
    catch (IllegalAccessException exc) { throw new RuntimeException(exc); }
  }

  /** After user input: runs the named actions that are set, then the simulation updates. */
  protected void userInput(String... actionNames) {
    for (String action : actionNames) {
      Runnable run = actions.get(action);
      if (run != null) run.run();
    }
    control.getSimulation().update();
  }

  protected boolean hasAction(String action) { return actions.containsKey(action); }

  protected static double toDouble(Object value) { return ((Number) value).doubleValue(); }

  protected static boolean toBoolean(Object value) { return (Boolean) value; }

  /** "w,h" as a size. */
  protected static java.awt.Dimension toSize(Object value) {
    String[] parts = value.toString().split(",");
    return new java.awt.Dimension(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
  }

  /** A colour by the name of its constant in java.awt.Color. */
  protected static java.awt.Color toColor(Object value) {
    try { return (java.awt.Color) java.awt.Color.class.getField(value.toString()).get(null); }
    catch (ReflectiveOperationException exc) { return java.awt.Color.black; }
  }
}
