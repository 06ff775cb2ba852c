/*
 * Loads the XMLBeans schema type system once, during class initialisation, by reflectively
 * constructing the runtime's SchemaTypeSystemImpl with this holder class as its argument. The
 * implementation is resolved through the holder's own class loader. Two static fields cache the
 * class lookups. Any loading failure is wrapped in a RuntimeException, which surfaces as an
 * initialisation error because it is thrown from a static initializer.
 */
package schemaorg_apache_xmlbeans.system.sFB84DC730DDA72AF7537FBA52EC1B46D;

import java.lang.reflect.Constructor;

import org.apache.xmlbeans.SchemaTypeSystem;

/**
 * Holds the compiled schema type system, instantiated reflectively from the
 * xbean runtime using this class's class loader.
 */
public class TypeSystemHolder {
  /**
   * Assigned while the class initialises, so the first access to this field triggers the load.
   */
  public static final SchemaTypeSystem typeSystem = loadTypeSystem();

  private TypeSystemHolder() {
  }

  private static final SchemaTypeSystem loadTypeSystem() {
    try {
      Class implClass = Class
	  .forName(
		      "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl",
		      true,
		      (cachedTypeSystemHolderClass == null ? (cachedTypeSystemHolderClass = classForName("schemaorg_apache_xmlbeans.system.sFB84DC730DDA72AF7537FBA52EC1B46D.TypeSystemHolder"))
			  : cachedTypeSystemHolderClass).getClassLoader());
      Constructor intern = implClass
	  .getConstructor(new Class[] { (cachedClassClass == null ? (cachedClassClass = classForName("java.lang.Class"))
	      : cachedClassClass) });
      // The holder class was already cached by the forName call above, so this normally reuses the
      // stored value.
      return (SchemaTypeSystem) intern.newInstance(new Object[] { cachedTypeSystemHolderClass == null ? (cachedTypeSystemHolderClass = classForName("schemaorg_apache_xmlbeans.system.sFB84DC730DDA72AF7537FBA52EC1B46D.TypeSystemHolder"))
	  : cachedTypeSystemHolderClass });
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(
				 "Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.",
				 e);
    } catch (Exception e) {
      throw new RuntimeException(
				 "Could not instantiate SchemaTypeSystemImpl ("
				     + e.toString() + "): is the version of xbean.jar correct?",
				 e);
    }
  }

  static Class classForName(String className) {
    try {
      try {
	return Class.forName(className);
      } catch (ClassNotFoundException e) {
	final NoClassDefFoundError kaput = new NoClassDefFoundError();

	kaput.initCause(e);

	throw kaput;
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static Class cachedTypeSystemHolderClass;
  static Class cachedClassClass;

  /**
   * Casting to the unchecked type parameter lets any Throwable, including a checked one, be thrown
   * without being declared. The return type only allows callers to write throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
      throws T {
    throw (T) throwable;
  }
}
