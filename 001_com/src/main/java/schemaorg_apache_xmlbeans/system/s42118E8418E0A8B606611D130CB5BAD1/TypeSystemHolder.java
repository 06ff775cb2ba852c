/*
 * Holds one XMLBeans schema type system, which is built reflectively when the class is initialised
 * and then shared through a public static field. The implementation class is loaded through this
 * holder's class loader, and its constructor that takes a Class is called with this holder class
 * itself.
 */
package schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1;

import java.lang.reflect.Constructor;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder
{
    public static final SchemaTypeSystem typeSystem;
    /**
     * These fields cache the Class objects looked up by name; each is filled on first use so that
     * later lookups reuse it.
     */
    static Class class$schemaorg_apache_xmlbeans$system$s42118E8418E0A8B606611D130CB5BAD1$TypeSystemHolder;
    static Class class$java$lang$Class;
    
    private TypeSystemHolder() {
        super();
    }
    
    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            // The implementation is loaded through the holder's own class loader and is
            // initialised at once, so it is found by the same loader that found this holder.
            final Class typeSystemClass = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, ((TypeSystemHolder.class$schemaorg_apache_xmlbeans$system$s42118E8418E0A8B606611D130CB5BAD1$TypeSystemHolder == null) ? TypeSystemHolder.class$schemaorg_apache_xmlbeans$system$s42118E8418E0A8B606611D130CB5BAD1$TypeSystemHolder = classForName("schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1.TypeSystemHolder") : TypeSystemHolder.class$schemaorg_apache_xmlbeans$system$s42118E8418E0A8B606611D130CB5BAD1$TypeSystemHolder).getClassLoader());
            final Constructor schemaCodeConstructor = typeSystemClass.getConstructor(((TypeSystemHolder.class$java$lang$Class == null) ? (TypeSystemHolder.class$java$lang$Class = classForName("java.lang.Class")) : TypeSystemHolder.class$java$lang$Class));
            return (SchemaTypeSystem)schemaCodeConstructor.newInstance(((TypeSystemHolder.class$schemaorg_apache_xmlbeans$system$s42118E8418E0A8B606611D130CB5BAD1$TypeSystemHolder == null) ? TypeSystemHolder.class$schemaorg_apache_xmlbeans$system$s42118E8418E0A8B606611D130CB5BAD1$TypeSystemHolder = classForName("schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1.TypeSystemHolder") : TypeSystemHolder.class$schemaorg_apache_xmlbeans$system$s42118E8418E0A8B606611D130CB5BAD1$TypeSystemHolder));
        }
        catch (ClassNotFoundException e) {
            // A missing implementation class and any other reflective failure both become
            // unchecked RuntimeExceptions, which, thrown during static initialisation, leave this
            // class unusable.
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e2) {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e2.toString() + "): is the version of xbean.jar correct?", e2);
        }
    }
    
    /**
     * Turns a checked ClassNotFoundException into a NoClassDefFoundError that keeps the original
     * exception as its cause.
     */
    static Class classForName(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            final NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError();
            noClassDefFoundError.initCause(e);
            throw noClassDefFoundError;
        }
    }
    
    static {
        typeSystem = loadTypeSystem();
    }
}
