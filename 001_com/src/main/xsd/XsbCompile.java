import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.Filer;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Compiles the schema files of one type system into its binary resources (.xsb) only, under a fixed system name
 * and with fixed type handles, so that the resources match the holder class and the resolveHandle lookups that
 * the sources already contain. No Java source and no holder class is written.
 * <p>
 * Use: java -cp xmlbeans.jar XsbCompile.java [--link] SYSTEM_NAME HANDLES_FILE OUTPUT_DIR SCHEMA.xsd...
 * SYSTEM_NAME is the last part of the holder package (for example s42118E8418E0A8B606611D130CB5BAD1);
 * HANDLES_FILE holds lines "javaName handle" (nested types with '$'); OUTPUT_DIR is the classes directory.
 * With --link the schema may use types of the systems already on the classpath (their holder classes and
 * resources); the namespace pointer of a namespace that another system already wrote is then kept.
 */
public class XsbCompile {

    public static void main(String[] inArgs) throws Exception {
        int first = 0;
        boolean link = false;
        if (inArgs.length > 0 && "--link".equals(inArgs[0])) {
            link = true;
            first = 1;
        }
        if (inArgs.length - first < 4) {
            System.err.println("usage: XsbCompile [--link] SYSTEM_NAME HANDLES_FILE OUTPUT_DIR SCHEMA.xsd...");
            System.exit(2);
        }
        String name = inArgs[first];
        Map<String, String> handles = readHandles(new File(inArgs[first + 1]));
        final File outDir = new File(inArgs[first + 2]);
        List<XmlObject> schemas = new ArrayList<XmlObject>();
        List<XmlError> errors = new ArrayList<XmlError>();
        XmlOptions parseOptions = new XmlOptions().setLoadLineNumbers().setLoadMessageDigest();
        for (int i = first + 3; i < inArgs.length; i++) {
            File f = new File(inArgs[i]);
            schemas.add(XmlObject.Factory.parse(f, parseOptions.setDocumentSourceName(f.getPath())));
        }
        XmlOptions options = new XmlOptions().setErrorListener(errors);
        SchemaTypeSystem sts;
        try {
            // A first pass through a discarding filer gives the types their Java names.
            SchemaTypeLoader linkTo = link ? XmlBeans.getContextTypeLoader() : XmlBeans.getBuiltinTypeSystem();
            sts = XmlBeans.compileXmlBeans(name, null, schemas.toArray(new XmlObject[schemas.size()]), null,
                    linkTo, new DirFiler(null, false), options);
        } catch (org.apache.xmlbeans.XmlException e) {
            for (XmlError err : errors) {
                System.err.println(err);
            }
            throw e;
        }
        pinHandles(sts, handles);
        sts.save(new DirFiler(outDir, link));
        System.out.println("type system " + sts.getName() + " written to " + outDir);
    }

    /**
     * Writes the binary resources under a directory (none when the directory is null). Java sources and the
     * holder class are dropped: the tree holds them.
     */
    private static final class DirFiler implements Filer {
        private final File _dir;
        private final boolean _keepNamespaces;

        DirFiler(File inDir, boolean inKeepNamespaces) {
            _dir = inDir;
            _keepNamespaces = inKeepNamespaces;
        }

        public OutputStream createBinaryFile(String inTypename) throws IOException {
            if (_dir == null || inTypename.endsWith(".class")) {
                return new ByteArrayOutputStream();
            }
            File f = new File(_dir, inTypename);
            if (_keepNamespaces && inTypename.startsWith("schemaorg_apache_xmlbeans/namespace/") && f.exists()) {
                return new ByteArrayOutputStream();
            }
            f.getParentFile().mkdirs();
            return new FileOutputStream(f);
        }

        public Writer createSourceFile(String inTypename) throws IOException {
            return new StringWriter();
        }
    }

    private static Map<String, String> readHandles(File inFile) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        BufferedReader r = new BufferedReader(new FileReader(inFile));
        try {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\\s+");
                map.put(parts[0], parts[1]);
            }
        } finally {
            r.close();
        }
        return map;
    }

    /**
     * Enters the wanted handle of every type named in the map into the type system's handle pool before it is
     * saved; types not in the map get the handle the compiler computes.
     */
    @SuppressWarnings("unchecked")
    private static void pinHandles(SchemaTypeSystem inSts, Map<String, String> inHandles) throws Exception {
        Field poolField = inSts.getClass().getDeclaredField("_localHandles");
        poolField.setAccessible(true);
        Object pool = poolField.get(inSts);
        Field refsField = pool.getClass().getDeclaredField("_handlesToRefs");
        Field compsField = pool.getClass().getDeclaredField("_componentsToHandles");
        refsField.setAccessible(true);
        compsField.setAccessible(true);
        Map<Object, Object> handlesToRefs = (Map<Object, Object>) refsField.get(pool);
        Map<Object, Object> componentsToHandles = (Map<Object, Object>) compsField.get(pool);
        List<SchemaType> all = new ArrayList<SchemaType>();
        collect(inSts.globalTypes(), all);
        collect(inSts.documentTypes(), all);
        collect(inSts.attributeTypes(), all);
        int pinned = 0;
        for (SchemaType t : all) {
            String handle = inHandles.get(t.getFullJavaName());
            if (handle != null) {
                Object old = componentsToHandles.get(t);
                if (old != null) {
                    handlesToRefs.remove(old);
                }
                handlesToRefs.put(handle, t.getRef());
                componentsToHandles.put(t, handle);
                pinned++;
            }
        }
        System.out.println(pinned + " of " + all.size() + " type handles pinned");
    }

    private static void collect(SchemaType[] inTypes, List<SchemaType> inOut) {
        for (SchemaType t : inTypes) {
            inOut.add(t);
            collect(t.getAnonymousTypes(), inOut);
        }
    }
}
