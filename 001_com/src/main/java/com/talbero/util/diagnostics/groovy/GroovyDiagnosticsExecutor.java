/*
 * Lets a JMX client run Groovy source inside the application. The text is compiled through
 * GroovyUtils, instantiated with its no-argument constructor, and the string from its execute
 * method is returned as the operation's answer. The source and the result are both logged at warn
 * level, so each run leaves a trace in the log.
 */
package com.talbero.util.diagnostics.groovy;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class GroovyDiagnosticsExecutor implements GroovyDiagnosticsExecutorMBean {

    @Override
    @NotNull
    public String getServiceName() {
        return getClass().getSimpleName();
    }

    @Override
    public String executeGroovy(String inGroovy) {
        try {
            Class groovyClass = GroovyUtils.parseGroovy(inGroovy);
            Object groovyInstance = groovyClass.newInstance();
            // A class that does not implement IDebugGroovy is never executed; the caller gets a
            // usage example instead.
            if (!(groovyInstance instanceof IDebugGroovy)) {
                return "Your groovy must implement com.talbero.util.diagnostics.groovy.IDebugGroovy, for example\n" +
                        "\n" +
                        "import com.talbero.util.diagnostics.groovy.IDebugGroovy;\n" +
                        "\n" +
                        "public class ExampleDebugGroovy implements IDebugGroovy {\n" +
                        "\n" +
                        "    public String execute() {\n" +
                        "        return \"hello world\" \n" +
                        "    }\n" +
                        "}";
            }
            LOGGER.warn("Executing diagnostic groovy:\n" + inGroovy);
            String results = ((IDebugGroovy) groovyInstance).execute();
            LOGGER.warn("Execution returned: \n" + results);
            return results;
        } catch (Throwable t) {
            LOGGER.error("Error executing groovy due to \n" + t);
            return "Error executing groovy due to: " + t;
        }
    }

    private static final Logger LOGGER = Logger.getLogger(GroovyDiagnosticsExecutor.class);
}
