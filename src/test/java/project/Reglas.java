package project;

import java.lang.reflect.Field;

/** Builds objects of the program without their constructors (windows, server calls), for tests. */
class Reglas {
	@SuppressWarnings("unchecked")
	static <T> T sinConstructor(Class<T> clase) throws Exception {
		Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Object unsafe = f.get(null);
		return (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, clase);
	}
}
