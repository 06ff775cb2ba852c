/*
 * Creates the XMLBeans schema type system once, when the class is initialized, by reflectively
 * constructing SchemaTypeSystemImpl with this holder class through the holder's class loader.
 */
package schemaorg_apache_xmlbeans.system.s1889D318CCB01480AA6E4557D6BE169D;

import java.lang.reflect.Constructor;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder
{
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();
    private TypeSystemHolder()
    {
    }
    private final static SchemaTypeSystem loadTypeSystem()
    {
        try
        {
            // A missing SchemaTypeSystemImpl lands in the first catch; a NoClassDefFoundError from
            // loadClass is an Error and passes both catches.
            Class systemLoader = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl",
                    true,
                    ((typeSystemHolderClass != null) ? typeSystemHolderClass :
                    (typeSystemHolderClass = loadClass("schemaorg_apache_xmlbeans.system.s1889D318CCB01480AA6E4557D6BE169D.TypeSystemHolder"))).getClassLoader());
            Constructor constructor = systemLoader.getConstructor( (classClass != null) ? classClass : (classClass = loadClass("java.lang.Class")) );
            return (SchemaTypeSystem) constructor.newInstance(typeSystemHolderClass != null ? typeSystemHolderClass : (typeSystemHolderClass = loadClass("schemaorg_apache_xmlbeans.system.s1889D318CCB01480AA6E4557D6BE169D.TypeSystemHolder")));
        }
        catch (ClassNotFoundException e)
        {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }
    /**
     * These caches have no initializer, so values stored while typeSystem is being built are not
     * reset to null afterwards.
     */
    static Class typeSystemHolderClass;
    static Class classClass;
    static Class loadClass(String className)
    {
      try
      {
        return Class.forName(
    			    className);
      }
      catch (ClassNotFoundException e)
      {
        // Wraps the checked exception in an unchecked error, keeping it as the cause.
        throw (NoClassDefFoundError)
          new NoClassDefFoundError().initCause(e);
      }
    }
}
