/*
 * Checks that a GlCode can be imported from an SNX XML file and exported again. The test reads the
 * code's id from the classpath file and deletes any existing code with that id in one transaction.
 * It then imports the file as the yard user and, in a second transaction, finds the imported code
 * and exports it by its gkey. Framework logging is set to WARN for each test and to ERROR after
 * it.
 */
package com.talbero.billing.business;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.util.XmlUtil;
import com.talbero.billing.business.model.GlCode;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

public class SnxGlCodeSaTestSuite extends BaseBillingTestCase {

    public SnxGlCodeSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(SnxGlCodeSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    public void testGlCodeImport() {
        final Document snxDocument = loadDocumentFromClasspath("snxGlCode01.xml");
        final Element element = snxDocument.getRootElement().getChild("gl-code");
        // The id is read in the gl-code element's own namespace, so the delete and the lookup
        // below target the code the import will create.
        final String glCodeId = element.getAttributeValue("id", element.getNamespace());

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // Removing an earlier copy first means the assertion below shows that this import
                // created the code, not a previous run.
                GlCode glCode = GlCode.findGlCode(glCodeId);
                if (glCode != null) {
                    ArgoUtils.carefulDelete(glCode);
                }
            }
        });

        importSnxFromFile("snxGlCode01.xml", getTestUserContextAtYrd1111());

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                GlCode glCode = GlCode.findGlCode(glCodeId);
                TestCase.assertNotNull(glCode);
                exportGlCode(glCode);
            }
        });
    }

    private void exportGlCode(GlCode inGlCode) {
        // The exported element is only logged at debug level; nothing in it is asserted.
        Element e = exportEntityViaSnx("GlCode", new Serializable[]{inGlCode.getGlcdGkey()});

        LOGGER.debug(XmlUtil.toString(e, true));
    }

    private static final Logger LOGGER = Logger.getLogger(SnxGlCodeSaTestSuite.class);
}
