/*
 * Standalone program that writes the Hibernate domain model as a Graphviz dot graph. run starts
 * the application context and a guest request context, then createDotFile reads all class
 * metadata, sorts the entity classes by full name and writes one record node per entity. It also
 * writes one diamond-headed edge for each single-valued entity reference. An optional first
 * argument keeps only the classes of one module. The shared _printStream is opened by
 * createDotFile and used by every write helper, so writes are only valid between that opening and
 * its close.
 */
package com.talbero.argo.presentation;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.ulc.server.context.DefaultUlcRequestContext;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;
import com.talbero.framework.util.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.ComponentType;
import org.hibernate.type.Type;
import org.jdom.Element;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 *  Generate dot file for a domain-model artifact for UML
 */
public class UmlGenerator {

    /**
     * Any Throwable, including a bad class name or an unopenable file, is logged and ends the
     * process with status 1.
     */
    public static void main(String[] inArgs) {
        try {
            UmlGenerator exporter = new UmlGenerator();
            LogUtils.setLogLevel(exporter.getClass(), Level.INFO);
            exporter.run(inArgs);
        } catch (Throwable e) {
            LOGGER.error("UmlGenerator run failed", e);
            System.exit(1);
        } finally {
            // not a server side task: the started context keeps threads alive, so exit
            System.exit(0);
        }
    }

    private void run(String[] inArgs) {
        // The context must be started before Roastery.getBean can supply the session factory in
        // createDotFile.
        ListableBeanFactory beanFactory = StandAloneUlcApplicationContextBootstrap.getApplicationContext();
        // set up a guest request context for the standalone run
        new DefaultUlcRequestContext(beanFactory, UserContextUtils.createGuestContext());
        // A null module means no filter, so every module is exported.
        String moduleToExport = null;
        if (inArgs != null && inArgs.length > 0) {
            moduleToExport = inArgs[0];
        }
        createDotFile(moduleToExport);

    }

    public void createDotFile(String inModuleToExport) {

        String path = PATH + File.separator + DIRECTORY;
        // mkdir creates only the last directory and its boolean result is ignored, so a missing
        // parent leaves nothing created and no error.
        new File(path).mkdir(); // create the domain directory if it doesn't exist
        FileOutputStream fout = null;
        try {
            // The dot file is named domainModel.dot and is created relative to the working
            // directory.
            fout = new FileOutputStream("domainModel.dot");
        } catch (FileNotFoundException e) {
            LOGGER.error("exportDomainModel: could not open file: " + e);
            throw new RuntimeException("could not open file " + e.getMessage(), e);
        }
        _printStream = new PrintStream(fout);
        writeStr("digraph G {");
        writeStr("graph [overlap=false, rankdir=LR];");
        // These three header lines lay out the graph left to right and make every node a record
        // shape.
        writeStr("node [label=\"\\N\", shape=record];");


        SessionFactory hiberFactory = (SessionFactory) Roastery.getBean("hibernateSessionFactory");

        Map classMetas;
        try {
            classMetas = hiberFactory.getAllClassMetadata();
        } catch (HibernateException e) {
            throw new RuntimeException("failure getting All metadata " + e.getMessage());
        }
        // The metadata map is keyed by entity name, which is the mapped class name here.
        List classList = new ArrayList(classMetas.keySet().size());

        // the keys are entity names, here the mapped class names
        for (Iterator iterator = classMetas.keySet().iterator(); iterator.hasNext();) {
            String className = (String) iterator.next();
            try {
                // Any key that does not load as a class aborts the whole export.
                classList.add(new ClassBean(Class.forName(className)));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("class with name " + className + " not found " + e.getMessage());
            }
        }
        // Sorting by full class name keeps each module's classes together, which the blank-line
        // separator below relies on.
        Collections.sort(classList);

        String priorModuleName = "";
        for (Iterator iterator = classList.iterator(); iterator.hasNext();) {
            ClassBean bean = (ClassBean) iterator.next();
            Class entityClass = bean.getEntityClass();
            String fullClassName = entityClass.getName();
            int lastDot = fullClassName.lastIndexOf(".");
            // For example, "com.talbero.argo.business.atoms.MovesEntity" gives "MovesEntity".
            String entityName = fullClassName.substring(lastDot + 1, fullClassName.length());
            // The class name must start with "com.talbero." and have a dot after the module segment.
            // For example, "com.talbero.argo.business.atoms.MovesEntity" gives "argo".
            String moduleName = fullClassName.substring("com.talbero.".length(), fullClassName.length()); // should be something like argo.business.atoms.MovesEntity,
            moduleName = moduleName.substring(0, moduleName.indexOf("."));

            // A null or empty filter passes every class through.
            if (!StringUtils.isEmpty(inModuleToExport) && !inModuleToExport.equals(moduleName)) {
                continue; // not for this module, so skip it.
            }
            // A blank line is written only when the module changes, which relies on the earlier
            // sort.
            if (!moduleName.equals(priorModuleName)) {
                writeStr("");
                priorModuleName = moduleName;
            }
            // The lookup uses the same full name the map was keyed by.
            ClassMetadata meta = (ClassMetadata) classMetas.get(fullClassName);
            writeClassInfo(entityName, moduleName, meta);

        }
        // The closing brace and close run only after a complete pass; an exception above leaves
        // the stream open.
        writeStr("}");
        _printStream.close();


    }


    /**
     * Writes the class header, then one edge for each non-collection property that refers to
     * another entity (a many-to-one or one-to-one reference).
     */
    private void writeClassInfo(String inEntityName, String inModuleName, ClassMetadata inMeta) {
        // The header must come first so that the record node precedes its outgoing edges.
        spewClassHeader(inEntityName);
        // walk the properties together with their types
        String[] names = inMeta.getPropertyNames();
        // Names and types are parallel arrays, so index j pairs a property with its type.
        Type[] types = inMeta.getPropertyTypes();

        for (int j = 0; j < names.length; j++) {
            String property = names[j];
            MetafieldIdFactory.valueOf(property);
            Type type = types[j];
            // The target node name is the simple class name, matching how headers name entity
            // nodes.
            String returnType = lastNode(type.getReturnedClass().getName());
            // Collections are skipped; components pass this test but produce no edge because only
            // entity types are drawn.
            if (!type.isCollectionType() &&
                    (type.isAssociationType() || type.isComponentType())) {
                if (type.isEntityType()) {
                    // For example, MovesEntity referring to a Facility class writes "MovesEntity
                    // -> Facility:f1 [arrowhead=diamond];".
                    String edgeStr = inEntityName + " -> " + returnType + ":f1 [arrowhead=diamond];";
                    writeStr(edgeStr);
                }
            }
            if (type.isComponentType()) {
                ComponentType componentType = (ComponentType) type;

            }

        }
    }

    private void spewClassHeader(String inEntityName) {
        String nodeStr;
        // The record label has three fields separated by "|", and the last carries the port p2;
        // "Foo" gives Foo [ label ="Foo| |<p2>   " ];.
        nodeStr = inEntityName + " [ label =\"" + inEntityName + "| |<p2>   \" ];";
        writeStr(nodeStr);
    }

    private void writeStr(String inContentStr) {
        // This fails if createDotFile has not opened the stream yet.
        _printStream.println(inContentStr);
    }

    private void writeXml(Element inRoot, String inFileName) {
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(inFileName + ".xml");
        } catch (FileNotFoundException e) {
            LOGGER.error("exportDomainModel: could not open file: " + e);
        }
        _printStream = new PrintStream(fout);
    }

    private String lastNode(String inFullClassName) {
        // With no dot, lastIndexOf gives -1 and the whole string is returned.
        int lastDot = inFullClassName.lastIndexOf(".");
        return inFullClassName.substring(lastDot + 1, inFullClassName.length());
    }

    private class ClassBean implements Comparable {

        private final Class _entityClass;

        ClassBean(Class inEntityClass) {
            _entityClass = inEntityClass;
        }

        public Class getEntityClass() {
            return _entityClass;
        }

        @Override
        public int compareTo(Object inObject) {
            ClassBean otherBean = (ClassBean) inObject;
            // Ordering is plain string order of the fully qualified names.
            return _entityClass.getName().compareTo(otherBean._entityClass.getName());
        }
    }


    private static final String DIRECTORY = "domain";
    /**
     * The path is relative, so it resolves against the working directory the program is started
     * from.
     */
    private static final String PATH = ".." + File.separator +"argo" + File.separator + "docs" + File.separator
            + "forrest" + File.separator + "content" + File.separator + "xdocs" + File.separator + "modules";
    private static final Logger LOGGER = Logger.getLogger(UmlGenerator.class);
    private PrintStream _printStream;
}
