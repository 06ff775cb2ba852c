/*
 * Exercises SNX export and import of InvoiceType. One test finds or creates a type and checks that
 * its export carries id, description and applies-to attributes. The import test clears any
 * existing type and a test service type, recreates the service type in its own session call,
 * imports a classpath file and checks that four saved fields arrived. A third test imports a file
 * with no filter data and only checks that the type can be found afterwards. Framework logging is
 * WARN during each test and ERROR after it.
 */
package com.talbero.billing.business;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.util.XmlUtil;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.reference.SnxInvoiceTypeBase;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.persistence.HibernateApi;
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

public class SnxInvoiceTypeSaTestSuite extends BaseBillingTestCase implements SnxInvoiceTypeBase {

    /**
     * The service type created for the import test uses the same applies-to value as the invoice
     * type in the export test.
     */
    private static final ExtractEntityEnum INV_TYPE_APPIES_TO = ExtractEntityEnum.INV;
    private static final String INV_TYPE_ID = "SNX_INV_TYPE";
    private static final String INV_TYPE_DESC = "SNX_INV_TYPE_DESC";
    /**
     * Id of the service type that the import test deletes and then recreates before importing.
     */
    private static final String SNX_TEST_EVENT = "SNX_TEST_EVENT";

    public SnxInvoiceTypeSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(SnxInvoiceTypeSaTestSuite.class);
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

    public void testExportInovoiceType() {

        startHibernateAtFcy111();

        // The description constant differs from the id, so the export's description attribute
        // carries a value distinct from its id.
        InvoiceType invoiceTypeProxy = InvoiceType.findOrCreateInvoiceType(INV_TYPE_ID,INV_TYPE_DESC,INV_TYPE_APPIES_TO);
        assertNotNull(invoiceTypeProxy);

        exportInvoiceType(invoiceTypeProxy);

        endHibernate();
    }


    private void exportInvoiceType(InvoiceType inInvoiceType) {

        // Only the presence of the three attributes is checked, not their values.
        Element element = exportEntityViaSnx("InvoiceType", new Serializable[]{inInvoiceType.getInvtypeGkey()});
        LOGGER.info(XmlUtil.toString(element, true));
        assertNotNull(element.getAttribute("id"));
        assertNotNull(element.getAttribute("description"));
        assertNotNull(element.getAttribute("applies-to"));
    }

    public void testInvoiceTypeImport() {
        final String snxTestDataFileName = "snxInvoiceType.xml";


        final Document snxDocument = loadDocumentFromClasspath(snxTestDataFileName);
        final Element element = snxDocument.getRootElement().getChild("invoice-type");
        // The id comes from the file itself, so the cleanup and the final lookup target the type
        // the import creates.
        final String invoiceTypeId = element.getAttributeValue("id", element.getNamespace());

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // Obsoletable delete is switched off only around the two deletes and switched back
                // on before this transaction ends, so later transactions in the test run with it
                // enabled.
                HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
                InvoiceType invoiceType = InvoiceType.findInvoiceType(invoiceTypeId);
                if (invoiceType != null) {
                    ArgoUtils.carefulDelete(invoiceType);
                }
                // The service type is removed as well, so the next session call recreates it fresh
                // before the import.
                ServiceType serviceType = ServiceType.findServiceType(SNX_TEST_EVENT);
                if (serviceType != null) {
                    ArgoUtils.carefulDelete(serviceType);
                }
                HibernateApi.getInstance().setObsoletableDeleteEnabled(true);

            }
        });

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // Created in its own session call, which finishes before importSnxFromFile runs.
                ServiceType serviceType =
                        ServiceType.findOrCreateServiceType(SnxInvoiceTypeSaTestSuite.INV_TYPE_APPIES_TO, SNX_TEST_EVENT, SNX_TEST_EVENT);
                TestCase.assertNotNull(serviceType);
             }
        });

        importSnxFromFile(snxTestDataFileName, getTestUserContextAtYrd1111());
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                InvoiceType invoiceType = InvoiceType.findInvoiceType(invoiceTypeId);
                TestCase.assertNotNull(invoiceType.getInvtypeSavedFields());
                // The expected count 4 must match the saved fields listed in snxInvoiceType.xml;
                // changing the file means changing this number.
                TestCase.assertEquals("List of Saved fields is not same as Imported", 4, invoiceType.getInvtypeSavedFields().size());
                TestCase.assertNotNull(invoiceType);
            }
        });
    }

    /*
        This test is to verify the snx which doesn't have Invtype filter information
    */
    public void testInvoiceWithOutFilterSnx() {
        final String snxTestDataFileName = "InvoiceWithNoFilter.xml";


        final Document snxDocument = loadDocumentFromClasspath(snxTestDataFileName);
        final Element element = snxDocument.getRootElement().getChild("invoice-type");
        final String invoiceTypeId = element.getAttributeValue("id", element.getNamespace());

        // No cleanup runs first, so a type with the same id left by an earlier run also satisfies
        // the check below.
        importSnxFromFile(snxTestDataFileName, getTestUserContextAtYrd1111());
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                InvoiceType invoiceType = InvoiceType.findInvoiceType(invoiceTypeId);
                TestCase.assertNotNull(invoiceType);
            }
        });
    }

    private static final Logger LOGGER = Logger.getLogger(SnxInvoiceTypeSaTestSuite.class);
}
