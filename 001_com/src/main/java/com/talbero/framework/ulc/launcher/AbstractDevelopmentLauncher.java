package com.talbero.framework.ulc.launcher;

import com.valnevo.common.logging.LogManager;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.DefaultServerConfig;
import com.talbero.framework.portal.context.server.IServerContext;
import com.talbero.framework.ulc.client.UIManagerHelper;
import com.talbero.framework.ulc.client.extension.CarinaAllPermissionsFileService;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.framework.ulc.server.application.util.logging.Log4jLogManager;
import com.talbero.security.util.SecurityUtils;
import com.solvozo.base.client.ClientEnvironmentAdapter;
import com.solvozo.base.development.DevelopmentRunner;

/*
 * This class may be invoked from an IDE for the purpose of launching and debugging
 * a ulc application.
 * It is a generic launcher that applies for most ULC applications.
 */
public abstract class AbstractDevelopmentLauncher {

    /*
     * Derived launchers should delegate to this method. 
     */
    protected void launch(Class inLaunchClass, String[] inArgs) {
        // These properties are set before the look and feel and the runner start, because AWT
        // reads such properties when it first initializes.
        System.setProperty("apple.awt.showGrowBox", "false");
        System.setProperty("apple.awt.antialiasing", "off");
        System.setProperty("apple.awt.textantialiasing", "on");
        
        //Initialize the environment in development mode and install the log4j log manager.
        UlcEnvironment.setDevelopmentMode(true);
        // The log manager is installed before the server context and the runner start, so logging
        // from the rest of this launch goes through log4j.
        Log4jLogManager log4jLogManager = new Log4jLogManager();
        LogManager.setLogManager(log4jLogManager);

        // set custom look and feel
        UIManagerHelper.setCustomLookAndFeel();
        
        // set the main runner class
        DevelopmentRunner.setApplicationClass(inLaunchClass);

        //Initialize the server-context for development and standalone use.
        IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
        // The server context is initialized as standalone ULC unless it is both STARTING and
        // active. A context in that state is left untouched.
        if (application.getNodeStatus() != NodeStatusTypeEnum.STARTING || !application.isServerActive()) {
            DefaultServerConfig config = new DefaultServerConfig(ServerModeEnum.STANDALONE_ULC);
            application.initialize(config);
        }

        //Changing some of the st_security passwords to something simple.
        SecurityUtils.updateToSimplePasswords();

        // The file service is set before DevelopmentRunner.main, so the client started by the
        // runner uses it.
        ClientEnvironmentAdapter.setFileService(new CarinaAllPermissionsFileService());

        //Run and Debug. 
        DevelopmentRunner.main(inArgs); 
    }

}
