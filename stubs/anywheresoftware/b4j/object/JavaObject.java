// Stand-in for JavaObject: creates objects, calls public methods and reads public fields by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			if (fits(c.getParameterTypes(), args)) {
				setObject(c.newInstance(args));
				return this;
			}
		}
		throw new NoSuchMethodException(className + " constructor");
	}

	/** The current activity, else the BA's context. */
	public void InitializeContext(BA ba) {
		BA a = ba.getActivityBA();
		setObject(a.activity != null ? a.activity : ba.context);
	}

	/** A public method (inherited too) of that name whose parameters take the arguments. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		Object o = getObject();
		for (Method m : o.getClass().getMethods()) {
			if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
				try {
					return m.invoke(o, args);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		}
		throw new NoSuchMethodException(o.getClass().getName() + "." + name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), RunMethod(name, args));
	}

	public Object GetField(String name) throws Exception {
		return getObject().getClass().getField(name).get(getObject());
	}

	/** Boxed arguments go to primitive parameters (numbers widen). */
	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			Object a = args[i];
			if (a == null ? t.isPrimitive() : !(t.isInstance(a) || t.isPrimitive() && primitiveFits(t, a)))
				return false;
		}
		return true;
	}

	private static boolean primitiveFits(Class<?> t, Object a) {
		if (t == boolean.class)
			return a instanceof Boolean;
		if (t == char.class)
			return a instanceof Character;
		return a instanceof Number;
	}
}
