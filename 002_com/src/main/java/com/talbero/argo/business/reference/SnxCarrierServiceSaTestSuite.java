/*
 * Tests SNX import and export of carrier services, with each database step in its own Hibernate
 * session and each import run between sessions under a facility 111 user context. Each test reads
 * the service id from the XML it imports, clears any leftover data, imports the file, then reads
 * back the result and exports it to the log. The tests cover moving a service from one referenced
 * itinerary to another and importing an itinerary embedded in the service. They also cover random
 * entities with the minimum and maximum sets of fields, and a file whose call points cannot be
 * found, so that nothing is stored.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Exercises SNX import and export of CarrierService.
 *
 */
public class SnxCarrierServiceSaTestSuite extends BaseArgoTestCase {

    public SnxCarrierServiceSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(SnxCarrierServiceSaTestSuite.class);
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

    // --------------------------------------------------------------------------
    /**
     * Verify that the data included in our external SNX data file was loaded into the database.
     */
    public void testSnxCarrierServiceImport() {

        // The service id under test comes from the first file, and the second file must use the
        // same id for the lookup after it to find the updated service.
        Document snxDocument = loadDocumentFromClasspath("snxTestCarrierService01.xml");

        Element srvcElement = snxDocument.getRootElement().getChild("carrier-service");
        String SRVC_ID = srvcElement.getAttributeValue("id", srvcElement.getNamespace());
        LogUtils.forceLogAtInfo(LOGGER, "importing: " + SRVC_ID);

        String ITIN_ID1 = "SNXITN1";
        String ITIN_ID2 = "SNXITN2";

		startHibernateAtYard1111();

        // Both itineraries are found or created up front because the two files refer to them by
        // id; file 01 points at SNXITN1 and file 02 at SNXITN2, as the assertions check.
        CarrierItinerary.findOrCreateCarrierItinerary(ITIN_ID1, null);
        CarrierItinerary.findOrCreateCarrierItinerary(ITIN_ID2, null);

		// Only the service is deleted; the itineraries are kept so the imports can refer to them.
		CarrierService srvc = CarrierService.findCarrierService(SRVC_ID);
        if (srvc != null) {
            ArgoUtils.carefulDelete(srvc);
        }
        endHibernate();

        importSnxFromFile("snxTestCarrierService01.xml", getTestUserContextAtFcy111());

		startHibernateAtFcy111();
        CarrierService srvc1 = CarrierService.findCarrierService(SRVC_ID);
        exportCarrierService(srvc1);

        assertEquals("wrong value for mode", LocTypeEnum.VESSEL, srvc1.getSrvcCarrierMode());
        assertEquals("wrong value for itinerary", "SNXITN1", srvc1.getSrvcItinerary().getItinId());
        endHibernate();

        // The same service id is imported again, and the importer updates the existing service, so
        // its itinerary moves from SNXITN1 to SNXITN2 while the mode stays VESSEL.
        importSnxFromFile("snxTestCarrierService02.xml", getTestUserContextAtFcy111());

		startHibernateAtFcy111();
        CarrierService srvc2 = CarrierService.findCarrierService(SRVC_ID);
        exportCarrierService(srvc2);

        assertEquals("wrong value for mode", LocTypeEnum.VESSEL, srvc2.getSrvcCarrierMode());
        assertEquals("wrong value for itinerary", "SNXITN2", srvc2.getSrvcItinerary().getItinId());
        endHibernate();

    }

    // Verify that an itinerary embedded in the carrier service is imported along with it
    public void testSnxCarrierServiceImportsItinerary() {
        Document snxDocument = loadDocumentFromClasspath("snxTestCarrierService03.xml");
        Element srvcElement = snxDocument.getRootElement().getChild("carrier-service");
        String SRVC_ID = srvcElement.getAttributeValue("id", srvcElement.getNamespace());
        LogUtils.forceLogAtInfo(LOGGER, "importing: " + SRVC_ID);

        String ITIN_ID = "C-M-T";

		startHibernateAtYard1111();
        // Both the itinerary and the service are deleted, so the import has to create the
        // itinerary from the nested element instead of reusing a stored one.
        CarrierItinerary itin = CarrierItinerary.findCarrierItinerary("C-M-T");
        if (itin != null) {
            ArgoUtils.carefulDelete(itin);
        }

        CarrierService srvc = CarrierService.findCarrierService(SRVC_ID);
        if (srvc != null) {
            ArgoUtils.carefulDelete(srvc);
        }
        endHibernate();

        importSnxFromFile("snxTestCarrierService03.xml", getTestUserContextAtFcy111());

		startHibernateAtFcy111();
        CarrierItinerary itin1 = CarrierItinerary.findCarrierItinerary("C-M-T");
        assertNotNull("carrier-itinerary is an embedded element within carrier-service and should have got created!", itin1);

		CarrierService srvc1 = CarrierService.findCarrierService(SRVC_ID);
        exportCarrierService(srvc1);

        assertNotNull("Null CarrierService!", srvc1);

        // The service must point at the very itinerary that was created from its embedded element,
        // and the name must be the one given in the file.
        assertEquals("wrong itinerary", itin1, srvc1.getSrvcItinerary());
        assertEquals("wrong value of name", "CHN-MUB-NAME", srvc1.getSrvcName());

        // HKJ and OAK must be primary points of the imported itinerary, with SIN and KHH as sub
        // points under HKJ.
        assertTrue(itin1.isPrimaryPoint(RoutingPoint.findRoutingPoint("HKJ")));
        assertTrue(itin1.isPrimaryPoint(RoutingPoint.findRoutingPoint("OAK")));
        assertTrue( itin1.isSubPoint(null, RoutingPoint.findRoutingPoint("HKJ"), RoutingPoint.findRoutingPoint("SIN")));
        assertTrue( itin1.isSubPoint(null, RoutingPoint.findRoutingPoint("HKJ"), RoutingPoint.findRoutingPoint("KHH")));

        endHibernate();
    }

    /**
     * Verifies snx import with only required properties.
     *<p>
     */
	public void testSnxCarrierServiceWithMinProperties() {

		startHibernateAtYard1111();

		// Create a new instance
		FieldChanges defChanges = new FieldChanges();
		// Carrier mode is fixed to VESSEL; the other required fields are left to RandomEntity.
		defChanges.setFieldChange(ArgoRefField.SRVC_CARRIER_MODE, LocTypeEnum.VESSEL);
		final RandomEntity randomEntity = new RandomEntity(defChanges);
		Entity entity = randomEntity.getEntityWithMinChanges("CarrierService");
		CarrierService srvc = (CarrierService)entity;
		assertNotNull(srvc);
        PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoRefField.SRVC_ID, srvc.getSrvcId()));
		verifySnxImportWithMinProperties(entity, predicate);
		endHibernate();

	}

    /**
     * Verifies snx import with all properties.
     *<p>
     */
	public void testSnxCarrierServiceWithAllProperties() {
		startHibernateAtYard1111();

		// Create a new instance, with carrier mode set and no pkey
		FieldChanges defChanges = new FieldChanges();
		defChanges.setFieldChange(ArgoRefField.SRVC_CARRIER_MODE, LocTypeEnum.VESSEL);
		defChanges.setFieldChange(ArgoRefField.SRVC_PKEY, RandomEntity.NULL_VALUE);

		// Mode is fixed and the pkey is kept empty, while the maximum variant fills the remaining
		// optional fields.
		final RandomEntity randomEntity = new RandomEntity(defChanges, true);
		Entity entity = randomEntity.getEntityWithMaxChanges("CarrierService");
		CarrierService srvc = (CarrierService)entity;
		assertNotNull(srvc);
        PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoRefField.SRVC_ID, srvc.getSrvcId()));
		verifySnxImportWithAllProperties(entity, predicate);
		endHibernate();
	}

    /**
     * Verify that the data included in our external SNX data file was loaded into the database.
     * along with call points.
     */
    public void testSnxCarrierServiceImportWithCallPoints() {

        String CARRIER_SERVICE_ID = "TEST_CS";
        String ITIN_ID1 = "TEST_ITN";

		startHibernateAtYard1111();

		CarrierService srvc = CarrierService.findCarrierService(CARRIER_SERVICE_ID);
        ArgoUtils.carefulDelete(srvc, true);

        endHibernate();

        // The whole document is imported from a string, and the result is judged from the
        // collected messages instead of an exception.
        MessageCollector mc = importCompleteSnxAsString(loadFileAsStringFromClasspath("snxTestCarrierServiceWithCallPoints01.xml"));

        // The first file must fail with ERROR_FINDING_CALL_POINT, and the lookups that follow
        // check that neither its itinerary nor its service was left stored.
        assertResponseFailed("Unable to find call point error is exepected since the order num are mismatched ", mc, ArgoPropertyKeys.ERROR_FINDING_CALL_POINT);

        startHibernateAtYard1111();

        CarrierItinerary itinerary = CarrierItinerary.findCarrierItinerary(ITIN_ID1);
        assertNull(itinerary);
        srvc = CarrierService.findCarrierService(CARRIER_SERVICE_ID);
        assertNull(srvc);

        endHibernate();

        // The second file, with matching call points, must import without errors; nothing is read
        // back after it.
        mc = importCompleteSnxAsString(loadFileAsStringFromClasspath("snxTestCarrierServiceWithCallPoints02.xml"));

        assertTrueResponseSuccess(mc);
    }

    // --------------------------------------------------------------------------
    /**
     * Exports the specified CarrierService via SNX, and emits the result as INFO level
     * logging so that it will appear in the test suite output file.
     *
     * @param inCarrierService  the carrier service to export
     */
    private void exportCarrierService(CarrierService inCarrierService) {

        // The service's gkey is the single primary key, and the exported element is turned into a
        // string for the log.
        Element e = exportEntityViaSnx("CarrierService", new Serializable[]{inCarrierService.getSrvcGkey()});
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));

    }

    // --------------------------------------------------------------------------
    /**
     * Logger for the test suite output.
     */

    private static final Logger LOGGER = Logger.getLogger(SnxCarrierServiceSaTestSuite.class);
}
