/*
 * JUnit 3 test that deletes document type TID, imports it from an SNX fixture file, then reloads
 * it, exports it and checks its values. The delete runs in its own transaction through a
 * persistence callback, before the import and before the test opens its own Hibernate session.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.DocTypeUsageEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jdom.Element;

public class SnxDocumentTypeSaTestSuite extends BaseArgoTestCase {

    public SnxDocumentTypeSaTestSuite(String inS) {
        super(inS);
    }

    public SnxDocumentTypeSaTestSuite() {
        super("SnxDocumentTypeSaTestSuite");
    }

    public static Test suite() {
        return new TestSuite(SnxDocumentTypeSaTestSuite.class);
    }

    protected void setUp() throws Exception {
        super.setUp();
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testSnxEqTypeGroupImport() {
        final String id = "TID";
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                DocumentType documentType = DocumentType.findDocumentType("TID");
                // Set before carefulDelete so that the delete call runs with obsoletable delete
                // disabled.
                _hibernateApi.setObsoletableDeleteEnabled(false);
                ArgoUtils.carefulDelete(documentType);

            }
        });

        // The import runs with the yard 1111 test user context and ends before the session below
        // is started, so findDocumentType reads what the import stored.
        importSnxFromFile("snxTestDocumentType01.xml", getTestUserContextAtYrd1111());
        startHibernateAtYard1111();

        DocumentType documentType = DocumentType.findDocumentType("TID");
        assertNotNull("Cannot find Document Type", documentType);
        // The export comes before the assertions, so an export failure fails the test even when
        // the imported values are correct.
        exportDocumentType(documentType);
        // ANY and TID are the values the fixture file is expected to carry for this document type.
        assertEquals("Invalid document type usage", DocTypeUsageEnum.ANY, documentType.getDoctypeUsage());
        assertEquals("Invalid document description", "TID", documentType.getDoctypeDescription());
        endHibernate();
    }

    private void exportDocumentType(DocumentType inDocumentType) {
        Element e = exportEntityViaSnx("DocumentType", new Serializable[]{inDocumentType.getDoctypePk()});
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));

    }

    private static final Logger LOGGER = LogManager.getLogger(SnxDocumentTypeSaTestSuite.class);
}
