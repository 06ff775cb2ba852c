/*
 * Builds one schema type system when this class is initialized and publishes it through a public
 * static field. The implementation class is looked up by name and constructed with this holder
 * class as its only argument, and classes named by string are cached in two static fields after
 * their first lookup through loadClass.
 */
package schemaorg_apache_xmlbeans.system.s3EC527FE04A6F634826E2AA3E4EF78CE;

public class TypeSystemHolder
{
    
    /**
     * Set once, during class initialization; an exception thrown by loadTypeSystem makes
     * initialization of this class fail.
     */
    public static final org.apache.xmlbeans.SchemaTypeSystem typeSystem =
        loadTypeSystem();

    
    /**
     * Private, so the class is never instantiated and only the static field is used.
     */
    private TypeSystemHolder() 
    {
        
    }
    
    // Instantiates SchemaTypeSystemImpl reflectively through this holder's class loader
    private static final org.apache.xmlbeans.SchemaTypeSystem loadTypeSystem()
    {
        try
        {
            java.lang.ClassLoader cl =
                ((typeSystemHolderClass == null
                    ? (typeSystemHolderClass = loadClass( "schemaorg_apache_xmlbeans.system.s3EC527FE04A6F634826E2AA3E4EF78CE.TypeSystemHolder"))
                    : typeSystemHolderClass) ).getClassLoader();
            // Passing true runs the implementation class's static initialization now.
            Class clazz = Class.forName ("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, cl);
            // Selects the public constructor that takes a single Class argument.
            java.lang.reflect.Constructor cons = clazz.getConstructor
                (new Class[] {classClass == null ? (classClass = loadClass( "java.lang.Class")) : classClass});
            return (org.apache.xmlbeans.SchemaTypeSystem)cons.newInstance
                (new Object[] {(typeSystemHolderClass == null ? (typeSystemHolderClass = loadClass( "schemaorg_apache_xmlbeans.system.s3EC527FE04A6F634826E2AA3E4EF78CE.TypeSystemHolder")) : typeSystemHolderClass)});
        }
        catch (java.lang.ClassNotFoundException cnfe)
        {
            throw new RuntimeException ("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", cnfe);
        }
        catch (Exception cnfe)
        {
            // Catches other reflective failures, such as a missing constructor or an exception
            // thrown by the constructor, and rethrows them unchecked.
            throw new RuntimeException ("Could not instantiate SchemaTypeSystemImpl (" + cnfe.toString() + "): is the version of xbean.jar correct?", cnfe);
        }
    }
    
    
    
    /**
     * Both caches stay null until their first lookup fills them.
     */
    static Class classClass;
    static Class typeSystemHolderClass;
    
    static Class loadClass( String name )
    {
        // A missing class becomes a NoClassDefFoundError that keeps the original exception as its
        // cause.
        try { return Class.forName( name ); }
        catch( java.lang.ClassNotFoundException e ) { throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause( e ); }
    }
    
}
