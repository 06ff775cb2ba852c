package com.talbero.framework.portal.context.server.service;

import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.DefaultServerConfig;
import com.talbero.framework.portal.context.server.ILifecycleService;
import com.talbero.framework.test.BaseTestCase;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Purpose: to test InitialFrameworkLifeCyleService.
 *
 */
public class ManualInitialFrameworkLifeCyleServiceTestSuite extends BaseTestCase {


    public ManualInitialFrameworkLifeCyleServiceTestSuite(String inS) {
        super(inS);
    }

    /**
     * Simple main routine that runs the manual test of the tmp folder creation.
     * @param args none
     */
    public static void main(String[]args){
        // The manual method does not start with "test", so JUnit runners skip it and it runs only
        // through this main.
        ManualInitialFrameworkLifeCyleServiceTestSuite suite = new ManualInitialFrameworkLifeCyleServiceTestSuite("Test");
        suite.manualTestInitialFrameworkLifeCyleService();
    }

    /**
     * This method is for illustration purposes, as it manually tests Initial Framework LifeCycle Service.
     */
    public void  manualTestInitialFrameworkLifeCyleService() {

        // property to control the tmp folder.
        System.setProperty("java.io.tmpdir","c:/mytest");

        // Enforce that services are initialized:
        DefaultServerConfig config = new DefaultServerConfig(ServerModeEnum.STANDALONE_FACELESS);
        // Initialize runs after java.io.tmpdir is set, and the folder it names is checked below.
        ILifecycleService service = (ILifecycleService)PortalApplicationContext.getBean("initialFrameworkLifecycleService");
        service.initialize(config);

        // check folder is created
        File testFolder = new File(System.getProperty("java.io.tmpdir"));
        if(testFolder.exists()){
            // The result is only logged and nothing is asserted, so the outcome must be read from
            // the log.
            LOGGER.warn(testFolder  + " folder was created.");
        }else{
            LOGGER.error("Error: folder was not created.");
        }

        // repeat creation will test existing folder block.
        service.initialize(config);

        // now testing the case of invalid tmp path
        System.setProperty("java.io.tmpdir","xxx:/should_not_be_created");

        // Nothing is asserted for the invalid path. Only an exception thrown here would end the
        // run.
        service.initialize(config);
    }


    private static final Logger LOGGER =
            Logger.getLogger(ManualInitialFrameworkLifeCyleServiceTestSuite.class);
 }
