package com.talbero.argo.business.reference;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * This junitSa test case used to test the snx xml import syntax.
 * 
 */
public class SnxSpecialStowSaTestSuite extends BaseArgoTestCase {

    /**
     * Instantiates a new snx special stow sa test suite.
     * 
     * @param inS
     *            - this is string object.
     */
    public SnxSpecialStowSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Instantiates a new snx special stow sa test suite.
     */
    public SnxSpecialStowSaTestSuite() {
        // A fixed test name is passed for runs that use the no-argument constructor.
        super("SpecialStowSaTestSuite");
    }

    /**
     * Suite.
     * 
     * @return the test
     */
    public static Test suite() {
        return new TestSuite(SnxSpecialStowSaTestSuite.class);
    }

    /**
     * Sets the up.
     * 
     * @throws Exception
     *             the exception
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Framework logging is set to WARN while a test runs; tearDown moves it on to ERROR.
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    /**
     * Tear down.
     * 
     * @throws Exception
     *             the exception
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    /**
     * Test snx special stow import1.
     */
    public void testSnxSpecialStowImport1() {
        final String STOW_ID = "UDK_SNX";

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // findOrCreate ensures there is always an entity to delete, so the import below
                // starts without UDK_SNX and has to create it.
                SpecialStow stow = SpecialStow.findOrCreateSpecialStow(STOW_ID);
                ArgoUtils.carefulDelete(stow);
            }
        });

        // Import SpecialStow XML file
        importSnxFromFile("snxTestSpecialStow01.xml", getTestUserContextAtYrd1111());

        startHibernateAtYard1111();
        // This literal must match STOW_ID and the id in the imported file.
        SpecialStow sstw = SpecialStow.findSpecialStow("UDK_SNX");
        // Exporting comes before the description assertion, so the XML is logged even when that
        // check fails.
        exportSpecialStow(sstw);

        // The expected description must match the value in the imported XML file.
        assertEquals("wrong value for Description", "UDK - SNX", sstw.getStwDescription());
        endHibernate();

    }

    /**
     * This method export the special stow
     * 
     * @param inSStw the special stow to export
     */
    private void exportSpecialStow(SpecialStow inSStw) {
        Element e = exportEntityViaSnx("SpecialStow", new Serializable[] { inSStw.getStwGkey() });
        // forceLogAtInfo writes the XML even while framework logging is held at WARN.
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
    }

    private static final Logger LOGGER = Logger.getLogger(SnxSpecialStowSaTestSuite.class);
}
