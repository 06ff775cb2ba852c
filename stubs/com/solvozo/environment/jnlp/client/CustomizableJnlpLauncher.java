// Stand-in for the thin-client UI toolkit: client launcher; runs the application named by the launcher arguments in this JVM.
package com.solvozo.environment.jnlp.client;

import com.solvozo.base.client.UISession;
import com.solvozo.base.client.launcher.ErrorDialog;
import com.solvozo.base.client.launcher.LauncherUtilities;
import com.solvozo.base.development.ConnectionType;
import com.solvozo.base.development.DevelopmentConnector;
import com.solvozo.base.development.DevelopmentRunnerSessionProvider;

import java.util.Properties;

public class CustomizableJnlpLauncher {

    public static final String APPLICATION_CLASS_ARGUMENT = "applicationClass";

    private UISession _session;

    /**
     * The arguments name the application ("-applicationClass <class>", or the system property
     * "applicationClass") and carry the user parameters.
     */
    public void launch(String[] inUrlSuffixArgs) {
        Properties arguments = LauncherUtilities.parseLauncherArguments(inUrlSuffixArgs);
        String className = arguments.getProperty(APPLICATION_CLASS_ARGUMENT, System.getProperty(APPLICATION_CLASS_ARGUMENT));
        if (className == null) {
            new ErrorDialog("Application Error", "No application class specified.", (String) null).show();
            System.exit(-1);
            return;
        }
        Class applicationClass;
        try {
            applicationClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            new ErrorDialog("Application Error", "Application class not found: " + className, e).show();
            System.exit(-1);
            return;
        }
        DevelopmentConnector connector = new DevelopmentConnector(new DevelopmentRunnerSessionProvider(applicationClass),
            LauncherUtilities.getInitParameters(arguments), null, null, null, ConnectionType.UNLIMITED);
        _session = new UISession(connector, LauncherUtilities.getUserParameters(arguments));
        _session.start();
    }

    public UISession getSession() {
        return _session;
    }
}
