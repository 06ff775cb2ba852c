/*
 * JUnit 3 tests for the SNX flag type importer, run against yard 1111. Setup and teardown change
 * the framework log level around each test. Each test works in Hibernate sessions bracketed by
 * startHibernateAtYard1111 and endHibernate, or inside CarinaPersistenceCallback transactions. The
 * file import test pre-creates an event type that the imported file refers to, and then checks
 * specific field values. Two tests build random FlagType entities and pass them to the base
 * class's min/max property import checks. The obsolete test re-imports one mutated document
 * several times and checks the life-cycle state after each import.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.services.ServicesField;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Tests SNX Flag Type importer
 */
public class SnxFlagTypeSaTestSuite extends BaseArgoTestCase {

	public SnxFlagTypeSaTestSuite(String inS) {
		super(inS);
	}

    public static Test suite() {
        return new TestSuite(SnxFlagTypeSaTestSuite.class);
    }
    
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// The framework log level is WARN while a test runs; teardown sets it to ERROR rather than
		// to the level it had before.
		LogUtils.setFrameworkLogLevel(Level.WARN);
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		LogUtils.setFrameworkLogLevel(Level.ERROR);
	}
	/**
	 * Imports the sample SNX file and verifies the
	 * fields are imported properly.
	 */
    public void testSnxFlagTypeImport() {
    	
    	// After importing snxTestFlagType01.xml, the test looks up this id, so the file is
    	// expected to declare a flag type "IDE".
    	final String ID = "IDE";
    	
    	//Create EventType for Veto and Apply
    	sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				// The event type "ETE" must exist before the import, because verifyFlagTypeValues
				// expects both the apply and veto event types to resolve to it.
				EventType et = EventType.findOrCreateEventType("ETE", "Desc", LogicalEntityEnum.UNIT, null);
				TestCase.assertNotNull(et);
				//Delete entity in case existing.(usually not)
				FlagType ft = FlagType.findFlagType(ID);
				// Any earlier copy is deleted before the import; the obsolete test shows that a
				// deleted flag type can remain as OBSOLETE, and the importer's update path then
				// reactivates it.
				ArgoUtils.carefulDelete(ft);
			}
		});
		
		// The import runs in its own context. A fresh Hibernate session is then opened so the
		// lookup reads the imported result.
		importSnxFromFile("snxTestFlagType01.xml", getTestUserContextAtYrd1111());
		//Verify the data by looking into hibernate.
		startHibernateAtYard1111();
		FlagType ft = FlagType.findFlagType(ID);
		assertNotNull(ft);
		
	    exportFlagTypeCode(ft);
		//verify data
		verifyFlagTypeValues(ft);

    	endHibernate();
	}

	/**
	 * These expected values come from snxTestFlagType01.xml: applies-to UNIT, purpose HOLD,
	 * description "Description", and true for the reference-id and billing/covert hold flags.
	 */
	private void verifyFlagTypeValues(FlagType inFlagType) {
		assertEquals("wrong value for AppliesTo", LogicalEntityEnum.UNIT,inFlagType.getFlgtypAppliesTo());
		assertEquals("wrong value for  Description", "Description",inFlagType.getFlgtypDescription());
		assertTrue("wrong value for IsFlagReferenceIdRequired" ,inFlagType.getFlgtypIsFlagReferenceIdRequired());
		assertTrue("wrong value for IsFlagReferenceIdUnique" ,inFlagType.getFlgtypIsFlagReferenceIdUnique());
		assertEquals("wrong value for FlgtypPurpose", FlagPurposeEnum.HOLD,inFlagType.getFlgtypPurpose());
		assertEquals("wrong value for VetoEventType" , "ETE", inFlagType.getFlgtypVetoEventType().getId());
		assertEquals("wrong value for FlgtypApplyEventTyp", "ETE",inFlagType.getFlgtypApplyEventType().getId());
        assertTrue("wrong value for isBillingHoldRequired" , inFlagType.getFlgtypIsBillingHoldRequired());
        assertTrue("wrong value for isCovertHoldRequired" , inFlagType.getFlgtypIsCovertHoldRequired());
		
	}

    public void testSnxFlagTypeWithMinProperties() {

		startHibernateAtYard1111();

        // Builds a FlagType with the minimum set of field changes, fixing applies-to to UNIT and
        // purpose to HOLD; the other values come from RandomEntity.
        Entity entity = new RandomEntity(){
            @Override
            protected void moreChanges(FieldChanges inChanges) {
                inChanges.setFieldChange(ServicesField.FLGTYP_APPLIES_TO, LogicalEntityEnum.UNIT);
                inChanges.setFieldChange(ServicesField.FLGTYP_PURPOSE, FlagPurposeEnum.HOLD);

            }
        }.getEntityWithMinChanges("FlagType");

        FlagType flagType = (FlagType) entity;
        assertNotNull(flagType);

        // The predicate selects the flag type by its id, so the base helper can find the record
        // again after the import.
        final PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ServicesField.FLGTYP_ID, flagType.getFlgtypId()));

        verifySnxImportWithMinProperties(entity, predicate);

        endHibernate();
    }

    public void testSnxFlagTypeWithAllProperties() {

		startHibernateAtYard1111();

        // These five boolean fields are given RandomEntity.NULL_VALUE instead of random values
        // before the max-changes entity is built.
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(ServicesField.FLGTYP_IS_ADD_FLAG_REFERENCE_ID_REQUIRED, RandomEntity.NULL_VALUE);
        changes.setFieldChange(ServicesField.FLGTYP_IS_VETO_FLAG_REFERENCE_ID_REQUIRED, RandomEntity.NULL_VALUE);
        changes.setFieldChange(ServicesField.FLGTYP_IS_BILLING_HOLD_REQUIRED, RandomEntity.NULL_VALUE);
        changes.setFieldChange(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED, RandomEntity.NULL_VALUE);
        changes.setFieldChange(ServicesField.FLGTYP_IS_MULTIPLE_ALLOWED, RandomEntity.NULL_VALUE);

        Entity entity = new RandomEntity(changes,true){
            @Override
            protected void moreChanges(FieldChanges inChanges) {
                inChanges.setFieldChange(ServicesField.FLGTYP_APPLIES_TO, LogicalEntityEnum.UNIT);
                inChanges.setFieldChange(ServicesField.FLGTYP_PURPOSE, FlagPurposeEnum.HOLD);

            }
        }.getEntityWithMaxChanges("FlagType");


        FlagType flagType = (FlagType) entity;
        assertNotNull(flagType);

        final PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ServicesField.FLGTYP_ID, flagType.getFlgtypId()));

        verifySnxImportWithAllProperties(flagType, predicate);

        endHibernate();

    }

    /**
     * Tests how the life-cycle-state attribute affects an obsolete flag type on re-import.
     */
    public void testSnxFlagTypeObsoleteAttribute() {
		// The sequence is: import, delete (which leaves OBSOLETE), re-import without the attribute
		// (ACTIVE), then "OBS" (OBSOLETE), then "ACT" (ACTIVE). Each step relies on the state left
		// by the one before it.
		final Document doc = loadDocumentFromClasspath("snxTestFlagType02.xml");
		final Element rootElement = doc.getRootElement();
        final Element flagElement = rootElement.getChild("flag-type");

        // The id is read with the element's own namespace, because SNX attributes may be
        // namespaced.
        final String FLAG_TYPE_ID = flagElement.getAttributeValue("id", flagElement.getNamespace());

        MessageCollector mc = importSnxElement(doc, getTestUserContextAtYrd1111());
        assertTrueResponseSuccess(mc);

		//Delete the imported flag type; it remains as obsolete.
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				FlagType ft = FlagType.findFlagType(FLAG_TYPE_ID);
				TestCase.assertNotNull(ft);
				ArgoUtils.carefulDelete(ft);
			}
        });

		startHibernateAtYard1111();

		FlagType ft = FlagType.findFlagType(FLAG_TYPE_ID);
		assertNotNull(ft);
        assertEquals("", LifeCycleStateEnum.OBSOLETE, ft.getLifeCycleState());
    	endHibernate();

        // Remove the property to test that it is optional; the flag type becomes active again.
        flagElement.removeAttribute("life-cycle-state");
        mc = importSnxElement(doc, getTestUserContextAtYrd1111());
        assertTrueResponseSuccess(mc);

		startHibernateAtYard1111();

		ft = FlagType.findFlagType(FLAG_TYPE_ID);
		assertNotNull(ft);
        assertEquals("", LifeCycleStateEnum.ACTIVE, ft.getLifeCycleState());
    	endHibernate();

        // Check that an obsolete state can be supplied.
        flagElement.setAttribute("life-cycle-state", "OBS");
        mc = importSnxElement(doc, getTestUserContextAtYrd1111());
        assertTrueResponseSuccess(mc);

		startHibernateAtYard1111();

		ft = FlagType.findFlagType(FLAG_TYPE_ID);
		assertNotNull(ft);
        assertEquals("", LifeCycleStateEnum.OBSOLETE, ft.getLifeCycleState());
    	endHibernate();

        // Now check that you CAN set active.
        flagElement.setAttribute("life-cycle-state", "ACT");
        mc = importSnxElement(doc, getTestUserContextAtYrd1111());
        assertTrueResponseSuccess(mc);

		startHibernateAtYard1111();

		ft = FlagType.findFlagType(FLAG_TYPE_ID);
		assertNotNull(ft);
        assertEquals("", LifeCycleStateEnum.ACTIVE, ft.getLifeCycleState());
    	endHibernate();

    }

    private static final Logger LOGGER = Logger.getLogger(SnxFlagTypeSaTestSuite.class);

	private void exportFlagTypeCode(FlagType inHfc) {
    	// Exports only the given flag type by its gkey and logs the resulting XML at info level
    	// for inspection.
    	Element e = exportEntityViaSnx("FlagType", new Serializable[]{ inHfc.getFlgtypGkey() });
    	LOGGER.info ( XmlUtil.toString(e, true) );
    }
   
}
