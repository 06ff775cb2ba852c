package com.talbero.framework.portal.context.server.service;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.extension.ExtensionTestUtils;
import com.talbero.extension.business.Extension;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.DefaultServerConfig;
import com.talbero.framework.portal.context.server.ILifecycleService;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.Calendar;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Purpose: test the auto-deployment of the extensions after portal starts.
 * Only 1 simple case of auto-deployment is put into testing.
 */
public class ManualCodeExtensionLifecycleServiceTestSuite extends ManualHibernateTestCase {

    /**
     * Name of the extension this test expects to be auto-deployed. It is deleted before and after
     * each test, so finding it afterwards shows that the lifecycle services created it.
     */
    private static final String SANDBOX_LIBRARY = "GroovyShellUtil";

    public ManualCodeExtensionLifecycleServiceTestSuite(String inS) {
        super(inS);
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // clean up before testing
        deleteExtension(SANDBOX_LIBRARY);
    }

    @Override
    public void tearDown() throws Exception {
        super.tearDown();
        // clean up after testing
        deleteExtension(SANDBOX_LIBRARY);
    }

    /**
     * Initializes the persistence, node and code extension services and checks that the sandbox library
     * extension was loaded and the node start-up was recorded.
     */
    public void testCodeExtensionLifefecycleServiceInit() {

        // Milliseconds are cleared so that a startup time stored without sub-second precision
        // still counts as not before this reference.
        Calendar beginTestRefTime = Calendar.getInstance();
        beginTestRefTime.set(Calendar.MILLISECOND, 0);

        DefaultServerConfig config = new DefaultServerConfig(ServerModeEnum.STANDALONE_FACELESS);

        // Enforce that both code extension and node services are initialized:
        ILifecycleService persistenceLCService = (ILifecycleService)PortalApplicationContext.getBean("persistenceLifecycleService");
        ILifecycleService nodeLCService = (ILifecycleService)PortalApplicationContext.getBean("nodeLifecycleService");
        ILifecycleService codeExtensionLCService = (ILifecycleService)PortalApplicationContext.getBean("codeExtensionLifecycleService");
        
        // Persistence is initialized first because the node service registers the node only when
        // persistence is ready, and the code extension service runs last.
        persistenceLCService.initialize(config);
        nodeLCService.initialize(config);
        codeExtensionLCService.initialize(config);

        // Reconnect hibernate after the services are initialized.
        startHibernate();
        // The extension and node lookups below need an open session and transaction.
        startTransaction();

        Extension ext = Extension.findExtension(SANDBOX_LIBRARY, ScopeCoordinates.GLOBAL_SCOPE);        
        NodeConfig node = NodeConfig.findNode(ClusterNodeUtils.getUniqueNodeName());

        // Hibernate is closed before the assertions, so a failing assert does not leave a session
        // open.
        endHibernate();

        assertNotNull("Extension " + SANDBOX_LIBRARY + " should have been loaded.", ext);

        assertTrue(ext.getExtSysSeeded());

        assertEquals("Extension name and class name should be the same", ext.getExtClassName(), ext.getExtName());
        assertSame(ExtensionLanguageEnum.GROOVY, ext.getExtLang());
        assertEquals(FrameworkExtensionTypes.LIBRARY.getTypeId(), ext.getExtType());

        assertNotNull(node);
        // assertFalse on before() also accepts a startup time equal to the reference time.
        assertFalse("Node initialization does not show proper start time", node.getNodecfgLastStartupTime().before(beginTestRefTime.getTime()));
        // Node registration clears the startup errors to null on every start.
        assertNull("There should not be any start-up errors.", node.getNodecfgStartupErrors());

    }



    /**
     * Suiting method, for suite()
     * @return the test suite of this class
     */
    public static Test suite()
    {
        return new TestSuite(ManualCodeExtensionLifecycleServiceTestSuite.class);
    }

    /** Programmatic interface to run this test.
     *
     * @param inArgs not used
     */
    public static void main(String[] inArgs)
    {
        TestRunner.run(suite());
    }


    /**
     * Runs as the system user and also removes the extension's triggers.
     */
    private void deleteExtension(String inExtName) {
       ExtensionTestUtils.deleteExtensionsAndTheirTriggers(UserContextUtils.getSystemUserContext(), inExtName);
    }



}
