/*
 * Tests SNX import of ServiceType with its tariffs and taxes. The first test takes a service type
 * id from a classpath file, deletes any existing type with that id, imports the file and checks
 * that a named tariff kept a flex string. It then exports the type and checks that the second
 * tariff element carries a non-empty flex-string-01. The second test imports an inline document
 * holding one tax type with two rates and checks that each rate is found by date. Framework
 * logging is WARN during each test and ERROR after it.
 */
package com.talbero.billing.business;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.util.XmlUtil;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TaxType;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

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
        // The id is taken from the file, so the cleanup and the lookup target exactly the type the
        // import creates.
        final String srvcTypeId = element.getAttributeValue("id", element.getNamespace());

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
                // Passes when at least one tariff has the id TST_TARIFF_2 and a non-null flex
                // string 01; the iteration order of the set does not matter here.
                TestCase.assertTrue(tariffs.stream()
                        .filter(e -> e.getTariffId().equals("TST_TARIFF_2") &&
                                e.getTariffFlexString01() != null  )
                        .count() > 0);
                Element element = exportServiceType(serviceType);
                Element tariffs1 = element.getChild("tariffs");
                // Index 1 is the second child of the exported tariffs element, so the export must
                // hold at least two tariffs and the one at that position must carry the attribute.
                Element childAt = (Element) tariffs1.getChildren().get(1);
                TestCase.assertFalse(childAt.getAttributeValue("flex-string-01").isEmpty());
            }
        });
    }

    /**
     * A later rate of a tax type that already has an earlier one is stored with its own value.
     */
    public void testServiceTypeImportKeepsLaterTaxRate() {
        // A run-unique tax id makes each run's tax type new, so its rate list holds only the two
        // rates in this document.
        final String taxId = ArgoTestUtil.getUniqueId("SNXTAX", 5);
        Document document = XmlUtil.parse("<argo><service-type id=\"SNX_SRVC_TYPE_TAX\" description=\"taxed\" applies-to=\"INV\"><tariffs>"
                + "<tariff id=\"TST_TARIFF_TAX\" description=\"taxed tariff\"><taxes><tax id=\"" + taxId + "\" description=\"tax\"><tax-rates>"
                + "<tax-rate effective-date=\"2020-01-01\" rate=\"0.1\"/><tax-rate effective-date=\"2021-01-01\" rate=\"0.2\"/>"
                + "</tax-rates></tax></taxes></tariff></tariffs></service-type></argo>");
        // The message collector's text is used as the failure message, so import errors show up in
        // the test report.
        MessageCollector mc = importSnxElement(document, getTestUserContextAtYrd1111());
        assertFalse(mc.toString(), mc.hasError());
        sessionForYard1111().invokeRunnable(() -> {
            TaxType taxType = TaxType.findTaxType(taxId);
            // Calendar months start at zero, so month 6 is July. The first lookup date falls after
            // the first rate's effective date and before the second's, so it must resolve to 0.1.
            // The second lookup falls after the later effective date, so it must resolve to 0.2.
            assertEquals(Double.valueOf(0.1), taxType.findEffectiveTaxRate(new GregorianCalendar(2020, 6, 1).getTime()).getTaxrateRate());
            assertEquals(Double.valueOf(0.2), taxType.findEffectiveTaxRate(new GregorianCalendar(2021, 6, 1).getTime()).getTaxrateRate());
        }).throwIfError();
    }

    private Element exportServiceType(ServiceType inServiceType) {
        Element e = exportEntityViaSnx("ServiceType", new Serializable[]{inServiceType.getSrvctypeGkey()});
        LOGGER.debug(XmlUtil.toString(e, true));
        return e;
    }


    private static final Logger LOGGER = Logger.getLogger(SnxServiceTypeSaTestSuite.class);
}
