/*
 * Builds the XmlBeans schema type system for this package once, when the class is initialized, and
 * exposes it through the public static typeSystem field. The build reflectively constructs
 * SchemaTypeSystemImpl and passes this holder class to it.
 */
package schemaorg_apache_xmlbeans.system.sA81B78B7800F12A1DE2B489833315DF0;

import java.lang.reflect.Constructor;

import org.apache.xmlbeans.SchemaTypeSystem;

/**
 * A utility class for loading an XmlBeans type system from a compiled jar.
 */
public class TypeSystemHolder {
    public static final SchemaTypeSystem typeSystem;

    private TypeSystemHolder() {
    }

    /**
     * Resolves SchemaTypeSystemImpl through this holder's class loader and calls its constructor
     * that takes a Class. A missing class becomes a RuntimeException naming xbean.jar. Any other
     * reflective failure is wrapped with a hint about the jar version.
     */
    private final static SchemaTypeSystem loadTypeSystem() {
        try {
            Class stsiClass = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, 
                (typeSystemHolderClass == null ? (typeSystemHolderClass = classForName("schemaorg_apache_xmlbeans.system.sA81B78B7800F12A1DE2B489833315DF0.TypeSystemHolder")) : typeSystemHolderClass)
                .getClassLoader());
            Constructor stsiCons = stsiClass.getConstructor(classClass == null ? (classClass = classForName("java.lang.Class")) : classClass);
            return (SchemaTypeSystem) stsiCons.newInstance(typeSystemHolderClass == null ? (typeSystemHolderClass = classForName("schemaorg_apache_xmlbeans.system.sA81B78B7800F12A1DE2B489833315DF0.TypeSystemHolder")) : typeSystemHolderClass);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        } catch (Exception e) {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }

    /**
     * Converts the checked ClassNotFoundException into a NoClassDefFoundError that keeps the
     * original as its cause.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException cnfe) {
            throw (java.lang.NoClassDefFoundError)new java.lang.NoClassDefFoundError().initCause(cnfe);
        }
    }

    static {
        // Runs once per class load. A RuntimeException here surfaces as
        // ExceptionInInitializerError, and the class cannot be used afterward.
        typeSystem = loadTypeSystem();
     }
    /**
     * These fields have no initializers, so the values cached while loadTypeSystem runs are not
     * reset after the static block.
     */
    static Class typeSystemHolderClass;
    static Class classClass;
}
