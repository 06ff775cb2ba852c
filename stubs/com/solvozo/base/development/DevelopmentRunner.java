// Stand-in for the thin-client UI toolkit: runs an application class with its client and server halves in this JVM, windows on the screen.
package com.solvozo.base.development;

import com.solvozo.base.application.IApplication;
import com.solvozo.base.client.ISessionStateListener;
import com.solvozo.base.client.UISession;
import com.solvozo.base.client.launcher.ErrorDialog;
import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.SimpleLogManager;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

public class DevelopmentRunner {

    public static final String SERVER_CODER_REGISTRY_PROVIDER_KEY = "server-coder-registry-provider";

    private static final String USAGE_TEXT = "Usage: java <main class>\n"
        + "    [ -applicationClass <application class> ]\n"
        + "    [ -connectionType ( UNLIMITED | MODEM28K | MODEM56K | DSL256K | DSL512K | LAN1M | LAN10M ) ]\n"
        + "    [ -logLevel ( OFF | SEVERE | WARNING | INFO | CONFIG | FINE | FINER | FINEST | ALL ) ]\n"
        + "    [ -initParameter <key>=<value> ]\n"
        + "    [ -userParameter <key>=<value> ]";

    private static Class sApplicationClass;
    private static ConnectionType sConnectionType = ConnectionType.UNLIMITED;
    private static Level sLogLevel;
    private static Properties sInitParameters = new Properties();
    private static Properties sUserParameters = new Properties();
    private static UISession sClientSession;

    protected DevelopmentRunner() {
    }

    /**
     * Parses the options, then starts a session of the application class; returns once the start is
     * queued on the Swing event thread.
     */
    public static void main(String[] inArgs) {
        parseArgs(inArgs != null ? inArgs : new String[0]);
        run();
    }

    public static Class getApplicationClass() {
        return sApplicationClass;
    }

    public static void setApplicationClass(Class inApplicationClass) {
        sApplicationClass = inApplicationClass;
    }

    public static ConnectionType getConnectionType() {
        return sConnectionType;
    }

    public static void setConnectionType(ConnectionType inConnectionType) {
        sConnectionType = inConnectionType;
    }

    public static Level getLogLevel() {
        return sLogLevel;
    }

    public static void setLogLevel(Level inLogLevel) {
        sLogLevel = inLogLevel;
    }

    public static Properties getInitParameters() {
        return sInitParameters;
    }

    public static void setInitParameters(Properties inInitParameters) {
        sInitParameters = inInitParameters != null ? inInitParameters : new Properties();
    }

    public static Properties getUserParameters() {
        return sUserParameters;
    }

    public static void setUserParameters(Properties inUserParameters) {
        sUserParameters = inUserParameters != null ? inUserParameters : new Properties();
    }

    /**
     * The client session of the last run, or null before the first.
     */
    public static UISession getClientSession() {
        return sClientSession;
    }

    /**
     * The class name of the server coder registry provider (init parameter), or null for the default.
     */
    public static String getServerRegistryProviderClassName() {
        return sInitParameters.getProperty(SERVER_CODER_REGISTRY_PROVIDER_KEY);
    }

    private static void parseArgs(String[] inArgs) {
        StringBuilder initParameters = new StringBuilder();
        StringBuilder userParameters = new StringBuilder();
        for (int i = 0; i < inArgs.length; i++) {
            String option = inArgs[i];
            if (i + 1 >= inArgs.length) {
                showUsageAndExit("No value given for " + option);
            }
            String value = inArgs[++i];
            if ("-initParameter".equals(option)) {
                initParameters.append(value).append('\n');
            } else if ("-userParameter".equals(option)) {
                userParameters.append(value).append('\n');
            } else if ("-applicationClass".equals(option)) {
                try {
                    sApplicationClass = Class.forName(value);
                } catch (ClassNotFoundException e) {
                    showUsageAndExit("Application class not found: " + value);
                }
            } else if ("-connectionType".equals(option)) {
                sConnectionType = ConnectionType.get(value);
                if (sConnectionType == null) {
                    showUsageAndExit("No valid connection type specified: " + value);
                }
            } else if ("-logLevel".equals(option)) {
                try {
                    sLogLevel = Level.parse(value);
                } catch (IllegalArgumentException e) {
                    showUsageAndExit("No valid log level specified: " + value);
                }
            } else {
                showUsageAndExit("Illegal optional parameter: " + option);
            }
        }
        try {
            sInitParameters.load(new StringReader(initParameters.toString()));
            sUserParameters.load(new StringReader(userParameters.toString()));
        } catch (IOException e) {
            showUsageAndExit("Cannot read parameters: " + e.getMessage());
        }
    }

    private static void run() {
        if (sLogLevel != null && LogManager.getLogManager() instanceof SimpleLogManager) {
            ((SimpleLogManager) LogManager.getLogManager()).setLevel(sLogLevel);
        }
        if (sApplicationClass == null) {
            throw new IllegalStateException("No application class specified.");
        }
        if (!IApplication.class.isAssignableFrom(sApplicationClass)) {
            throw new IllegalStateException("No valid application class specified: " + sApplicationClass.getName());
        }
        DevelopmentConnector connector = new DevelopmentConnector(new DevelopmentRunnerSessionProvider(sApplicationClass),
            sInitParameters, null, null, null, sConnectionType);
        UISession session = new UISession(connector, sUserParameters);
        session.addSessionStateListener(new ISessionStateListener() {
            public void sessionStarted(UISession inSession) {
            }

            public void sessionEnded(UISession inSession) {
            }

            public void sessionError(UISession inSession, Throwable inReason) {
                new ErrorDialog("Application Error", "Unrecoverable error. The application will be terminated.", inReason).show();
                inSession.stop();
            }
        });
        sClientSession = session;
        session.start();
    }

    private static void showUsageAndExit(String inMessage) {
        new ErrorDialog("Application Error", inMessage, USAGE_TEXT).show();
        System.exit(-1);
    }
}
