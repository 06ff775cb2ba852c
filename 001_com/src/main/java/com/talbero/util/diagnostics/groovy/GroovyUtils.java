/*
 * Registers the Groovy diagnostics MBean and compiles source text into a class for
 * GroovyDiagnosticsExecutor.
 */
package com.talbero.util.diagnostics.groovy;

import com.talbero.framework.util.LogUtils;
import com.talbero.util.diagnostics.jmx.JMXUtils;

import groovy.lang.GroovyClassLoader;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.codehaus.groovy.control.CompilationFailedException;

public class GroovyUtils {

    private GroovyUtils() {
    }

    public static void registerGroovyMBean() {
        LogUtils.forceLogAtInfo(LOGGER, "Initializing Groovy MBean.");
        JMXUtils.registerMBean(new GroovyDiagnosticsExecutor());
    }

    static Class parseGroovy(String inGroovyCode) throws CompilationFailedException {
        ClassLoader parent = GroovyUtils.class.getClassLoader();
        Class groovyClass = null;
        // Each call uses a fresh GroovyClassLoader whose parent is this class's loader, so scripts
        // can see application classes; try-with-resources closes it after parsing.
        try (GroovyClassLoader loader = new GroovyClassLoader(parent)) {
            groovyClass = loader.parseClass(inGroovyCode);
        } catch (IOException e) {
            LOGGER.error("not able to open GroovyClassLoader", e);
        }
        return groovyClass;
    }
    private static final Logger LOGGER = Logger.getLogger(GroovyUtils.class);
}
