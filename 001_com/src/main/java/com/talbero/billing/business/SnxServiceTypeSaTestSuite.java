package com.talbero.billing.business;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.util.XmlUtil;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Imports snxServiceType01.xml and checks that a tariff flex string survives both the import and a
 * following export.
 */
public class SnxServiceTypeSaTestSuite extends BaseBillingTestCase {

    public SnxServiceTypeSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(SnxServiceTypeSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Framework logging is raised to WARN for each test, and tearDown sets it to ERROR
        // afterwards.
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    public void testServiceTypeImport() {

        final Document snxDocument = loadDocumentFromClasspath("snxServiceType01.xml");
        final Element element = snxDocument.getRootElement().getChild("service-type");
        final String srvcTypeId = element.getAttributeValue("id", element.getNamespace());

        // Any service type with the file's id is deleted first, so the lookup after the import
        // only finds what this import created.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ServiceType serviceType = ServiceType.findServiceType(srvcTypeId);
                if (serviceType != null) {
                    ArgoUtils.carefulDelete(serviceType);
                }
            }
        });

        importSnxFromFile("snxServiceType01.xml", getTestUserContextAtYrd1111());

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ServiceType serviceType = ServiceType.findServiceType(srvcTypeId);
                TestCase.assertNotNull(serviceType);
                Set<Tariff> tariffs = serviceType.getSrvctypeTariffs();
                // At least one tariff with id TST_TARIFF_2 must have flex string 01 set after the
                // import.
                TestCase.assertTrue(tariffs.stream()
                        .filter(e -> (e).getTariffId().equals("TST_TARIFF_2") &&
                                (e).getTariffFlexString01() != null  )
                        .count() > 0);
                Element element = exportServiceType(serviceType);
                Element tariffs1 = element.getChild("tariffs");
                // The second child of tariffs is picked by position, so this depends on export
                // order and throws if fewer than two tariffs are exported.
                Element childAt = (Element) tariffs1.getChildren().get(1);
                // JDOM returns null for a missing attribute, so an absent flex-string-01 ends this
                // test with an exception rather than an assertion failure.
                TestCase.assertFalse(childAt.getAttributeValue("flex-string-01").isEmpty());
            }
        });
    }

    /**
     * Returns the exported element so the caller can inspect it. The XML is also logged at debug
     * level.
     */
    private Element exportServiceType(ServiceType inServiceType) {
        Element e = exportEntityViaSnx("ServiceType", new Serializable[]{inServiceType.getSrvctypeGkey()});
        LOGGER.debug(XmlUtil.toString(e, true));
        return e;
    }


    private static final Logger LOGGER = Logger.getLogger(SnxServiceTypeSaTestSuite.class);
}
