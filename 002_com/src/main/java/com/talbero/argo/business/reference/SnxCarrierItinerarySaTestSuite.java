/*
 * Tests SNX import and export of carrier itineraries against the database, with each database step
 * in its own Hibernate session that is closed before the next import runs. The main test first
 * deletes any itinerary whose id comes from the first XML file. It then imports a series of files
 * under that same id and checks the stored result after each one: first three routing points, then
 * no call points, then a single point plus an owner carrier visit. Two further tests pass randomly
 * generated itineraries, built with the minimum or the maximum set of fields, to the base class
 * verification helpers, which find them again by itinerary id.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.atoms.StatusCodeEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Exercises SNX import and export of CarrierItinerary.
 *
 */
public class SnxCarrierItinerarySaTestSuite extends BaseArgoTestCase {

    public SnxCarrierItinerarySaTestSuite(String inS) {
        super(inS);
    }

    /**
     * JUnit 3 builds the suite by reflection from this class's public test methods.
     */
    public static Test suite() {
        return new TestSuite(SnxCarrierItinerarySaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Framework logging is raised to WARN only for the length of each test; tearDown sets it
        // back to ERROR after the base teardown has run.
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    // --------------------------------------------------------------------------
    /**
     * Import a new CarrierItinerary object using the XML test document,
     * verify that it exists as expected, then export it.
     */
    public void testSnxCarrierItineraryImport() {

        // The id under test is read from the first document itself. Later files must carry the
        // same itinerary id, because every lookup below uses itinId to find the updated row.
        Document snxDocument = loadDocumentFromClasspath("snxTestCarrierItinerary01.xml");

        Element itinElement = snxDocument.getRootElement().getChild("carrier-itinerary");
        // The attribute is read in the element's own namespace, so an id written without that
        // namespace would come back null here.
        String itinId = itinElement.getAttributeValue("id", itinElement.getNamespace());
        LogUtils.forceLogAtInfo(LOGGER, "importing: " + itinId);

		// Any itinerary left from an earlier run is deleted in a separate session, so the first
		// import creates it fresh rather than updating it.
		startHibernateAtFcy111();
		CarrierItinerary itin = CarrierItinerary.findCarrierItinerary(itinId);
        if (itin != null) {
            ArgoUtils.carefulDelete(itin);
        }
        endHibernate();

        // The import runs while no session is open, with a user context at facility 111; a new
        // session is then opened to read back the imported result.
        importSnxFromFile("snxTestCarrierItinerary01.xml", getTestUserContextAtFcy111());

		startHibernateAtFcy111();
        CarrierItinerary itin1 = CarrierItinerary.findCarrierItinerary(itinId);
        // The export is only written to the log for the suite output; nothing is asserted on it.
        exportCarrierItinerary(itin1);

        // Each point code is resolved to a RoutingPoint and then checked against the points of the
        // imported itinerary.
        assertTrue("SN1 is not in itinerary!", itin1.isPointInItinerary(RoutingPoint.findRoutingPoint("SN1")));
        assertTrue("SN2 is not in itinerary!", itin1.isPointInItinerary(RoutingPoint.findRoutingPoint("SN2")));
        assertTrue("SN3 is not in itinerary!", itin1.isPointInItinerary(RoutingPoint.findRoutingPoint("SN3")));

        endHibernate();

        // an itinerary without owner-cv-mode must be reported as missing that attribute
		startHibernateAtFcy111();
        // The second file is only parsed and checked for the missing owner-cv-mode attribute. It
        // is never imported, so the stored itinerary is unchanged by this step.
        Document doc = loadDocumentFromClasspath("snxTestCarrierItinerary02.xml");
        Element e = doc.getRootElement().getChild("carrier-itinerary");
        assertSnxMissingAttribute("CarrierItinerary", e, "owner-cv-mode");

        endHibernate();

        // The third file reimports the same itinerary id. The test expects no call points
        // afterwards, so the points from the first import must not survive it.
        importSnxFromFile("snxTestCarrierItinerary03.xml", getTestUserContextAtFcy111());

		startHibernateAtFcy111();
        CarrierItinerary itin2 = CarrierItinerary.findCarrierItinerary(itinId);
        exportCarrierItinerary(itin2);

        assertEquals("Shouldn't have any call points", 0, itin2.getItinPoints().size());
        endHibernate();

        // The fourth import must leave exactly one point, SN1, and attach an owner carrier visit
        // whose id is OWNER and whose mode is VESSEL.
        importSnxFromFile("snxTestCarrierItinerary04.xml", getTestUserContextAtFcy111());

        startHibernateAtFcy111();
        CarrierItinerary itin3 = CarrierItinerary.findCarrierItinerary(itinId);
        exportCarrierItinerary(itin3);

        assertEquals(1, itin3.getItinPoints().size());
        assertTrue("SN1 is not in itinerary!", itin3.isPointInItinerary(RoutingPoint.findRoutingPoint("SN1")));

        assertNotNull("No owner cv found!", itin3.getItinOwnerCv());

        assertEquals("wrong value for owner Cv", "OWNER", itin3.getItinOwnerCv().getCvId());
        assertEquals("wrong value for ownerCv carrier Mode", LocTypeEnum.VESSEL, itin3.getItinOwnerCv().getCvCarrierMode());
        endHibernate();
    }

    /**
     * Verifies snx import with only required properties.
     *<p>
     */
	public void testSnxCarrierItineraryWithMinProperties() {

		// This test runs at the yard 1111 scope, while the import test uses facility 111.
		startHibernateAtYard1111();

		// Create a new instance
		final RandomEntity randomEntity = new RandomEntity();
		// RandomEntity builds an itinerary with only its required fields filled. The base helper
		// then verifies its SNX import, using the predicate to find the entity by id.
		Entity entity = randomEntity.getEntityWithMinChanges("CarrierItinerary");
		CarrierItinerary itin = (CarrierItinerary)entity;
		assertNotNull(itin);

		// Create a predicate to find the same instance by its id.
		PredicateIntf predicate = PredicateFactoryBase.conjunction().add(PredicateFactory.eq(ArgoRefField.ITIN_ID, itin.getItinId()));
		verifySnxImportWithMinProperties(entity, predicate);

		endHibernate();

	}

    public void testSnxCarrierItineraryWithAllProperties() {

        // A fresh id with the SCI prefix is used for the owner vessel visit, which is found or
        // created at the thread's facility.
        String cvId =  ArgoTestUtil.getUniqueId("SCI", 5);
        startHibernateAtYard1111();
        CarrierVisit cv = CarrierVisit.findOrCreateVesselVisit( ContextHelper.getThreadFacility(), cvId);

        // Create a new instance, with owner visit, status and call values fixed
        FieldChanges defChanges = new FieldChanges();
        defChanges.setFieldChange(ArgoRefField.ITIN_OWNER_CV, cv);
        defChanges.setFieldChange(ArgoRefField.UNLOC_STATUS, StatusCodeEnum.AA);
        defChanges.setFieldChange(ArgoRefField.CALL_SCAN_CODE, "A");
        // Call order and transit time are fixed at zero and the call number at "1", so these
        // fields do not get random values.
        defChanges.setFieldChange(ArgoRefField.CALL_ORDER, Long.valueOf(0));
        defChanges.setFieldChange(ArgoRefField.CALL_NUMBER, "1");
        defChanges.setFieldChange(ArgoRefField.CALL_TRANSIT_TIME_MIN, Long.valueOf(0));

        final RandomEntity randomEntity = new RandomEntity(defChanges, true);
        // The maximum variant fills the optional fields too, unlike the minimum variant in the
        // previous test, with the fixed values from defChanges taking priority.
        Entity entity = randomEntity.getEntityWithMaxChanges("CarrierItinerary");
        CarrierItinerary itin = (CarrierItinerary)entity;
        assertNotNull(itin);

        PredicateIntf predicate = PredicateFactoryBase.conjunction().add(PredicateFactory.eq(ArgoRefField.ITIN_ID, itin.getItinId()));
        verifySnxImportWithAllProperties(entity, predicate);

        endHibernate();
    }

    // --------------------------------------------------------------------------
    /**
     * Exports the specified CarrierItinerary via SNX, and emits the result as INFO level
     * logging so that it will appear in the test suite output file.
     *
     * @param inCarrierItinerary  the itinerary to export
     */
    private void exportCarrierItinerary(CarrierItinerary inCarrierItinerary) {

        // The itinerary's gkey is the single primary key for the export, and the resulting element
        // is turned into a string for the log.
        Element e = exportEntityViaSnx("CarrierItinerary", new Serializable[]{inCarrierItinerary.getItinGkey()});
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));

    }

    // --------------------------------------------------------------------------
    /**
     * Logger for the test suite output.
     */

    private static final Logger LOGGER = Logger.getLogger(SnxCarrierItinerarySaTestSuite.class);
}
