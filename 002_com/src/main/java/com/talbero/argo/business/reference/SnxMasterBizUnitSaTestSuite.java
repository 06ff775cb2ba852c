/*
 * Exercises the SNX import and export of MasterBizUnit against the yard 1111 test session. One
 * test deletes the railroad unit KA2, imports it from an XML file, then reloads it, logs its
 * exported XML and checks its field values. The other two tests build random entities with minimal
 * or maximal field changes. They hand each entity, with an id-plus-role predicate, to the base
 * class's generic round-trip checks. setUp and tearDown adjust the framework log level around each
 * test.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Unit test for MasterBizUnit
 */
public class SnxMasterBizUnitSaTestSuite extends BaseArgoTestCase {

    public SnxMasterBizUnitSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(SnxMasterBizUnitSaTestSuite.class);
    }

    /**
     * Sets up the fixture. This method is called before a test is executed.
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Lowers framework logging to warnings so the import and export runs stay quiet.
        LogUtils.setFrameworkLogLevel(Level.WARN);    // Minimize diagnostics
    }

    /**
     * Tears down the fixture. This method is called after a test is executed.
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        // Sets the framework log level to ERROR after each test.
        LogUtils.setFrameworkLogLevel(Level.ERROR);    // Return to default normal
    }

    public void testSnxMasterBizUnitImport() {
		final String id = "KA2";
		// Deletes any existing KA2 railroad unit in its own transaction, so the import that
		// follows takes the create path rather than the update path.
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {

			@Override
			protected void doInTransaction() {
				MasterBizUnit bizu = MasterBizUnit.findBizUnit(id, BizRoleEnum.RAILROAD);
				ArgoUtils.carefulDelete(bizu);
 
			}

		});
		// The import runs under the yard 1111 user context. A Hibernate session is then started so
		// that the stored unit can be read back.
		importSnxFromFile("snxTestMasterBizUnit01.xml", getTestUserContextAtYrd1111());
		startHibernateAtYard1111();
		MasterBizUnit bizu = MasterBizUnit.findBizUnit("KA2", BizRoleEnum.RAILROAD);
		assertNotNull(bizu);
		// Exports first and then verifies the fields, so the logged XML is available even if an
		// assertion fails.
		masterBizUnitExport(bizu);
		verifyMasterBizUnitValues(bizu);
		endHibernate();
	}
    
    public void testSnxMasterBizUnitWithMinProperties() {
		startHibernateAtYard1111();
		Entity entity = new RandomEntity() {
			@Override
			protected void moreChanges(FieldChanges inChanges) {
				// Forces the role to LINEOP. The importer and the predicate below both depend on
				// the role, so it must be a known value rather than a random one.
				inChanges.setFieldChange(ArgoRefField.BIZU_ROLE, BizRoleEnum.LINEOP);
			}
		}.getEntityWithMinChanges("MasterBizUnit");
		MasterBizUnit mbu = (MasterBizUnit)entity;
		assertNotNull(mbu);
		// Matches on both id and role, the same pair the importer uses to find a unit.
		PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoRefField.BIZU_ID, mbu.getBizuId())).add(PredicateFactory.eq(ArgoRefField.BIZU_ROLE, mbu.getBizuRole()));
		verifySnxImportWithMinProperties(entity,predicate);
		endHibernate();
		
	}
    
    public void testSnxMasterBizUnitWithAllProperties() {
    	startHibernateAtYard1111();
		FieldChanges changes = new FieldChanges();
		// The country and state are fixed together, with CA looked up under US. The importer
		// resolves the state only within the contact's country, so a random pair could fail to
		// match.
		changes.setFieldChange(ArgoRefField.CTCT_COUNTRY, RefCountry.findCountry("US"));
		changes.setFieldChange(ArgoRefField.CTCT_STATE, RefState.findState("US", "CA"));
		// Sets the organisation field to RandomEntity.NULL_VALUE instead of letting it be filled
		// at random.
		changes.setFieldChange(ArgoRefField.BIZU_ORG, RandomEntity.NULL_VALUE);
		changes.setFieldChange(ArgoRefField.BIZU_ROLE, BizRoleEnum.LINEOP);
		Entity entity = new RandomEntity(changes).getEntityWithMaxChanges("MasterBizUnit");
		MasterBizUnit mbu = (MasterBizUnit)entity;
		assertNotNull(mbu);
		PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoRefField.BIZU_ID, mbu.getBizuId())).add(PredicateFactory.eq(ArgoRefField.BIZU_ROLE, mbu.getBizuRole()));
		verifySnxImportWithAllProperties(mbu,predicate);
 		endHibernate();
	}
    
    private void verifyMasterBizUnitValues(MasterBizUnit inBizu) {
		assertEquals("wrong value for BizuName", "MoName", inBizu.getBizuName());
		assertEquals("wrong value for Bic", "BICC", inBizu.getBizuBic());
		assertFalse("wrong value for  IsEqOperator", inBizu.getBizuIsEqOperator());
		assertTrue("wrong value for IsEqOwner ", inBizu.getBizuIsEqOwner());
		assertEquals("wrong value for BizuScac", "SCAC", inBizu.getBizuScac());
		ContactInfo ctct = inBizu.getBizuCtct();
		// The contact fields are checked only when the unit has a contact.
		if (ctct != null) {
			verifyContactInfoValues(ctct);
		}
	}

	private void verifyContactInfoValues(ContactInfo inCtct) {
		assertEquals("wrong value for Contact Name", "Jordan", inCtct.getCtctName());
		assertEquals("wrong value for Contact AddressLine1", "Add1", inCtct.getCtctAddressLine1());
		assertEquals("wrong value for Contact AddressLine2", "addess2", inCtct.getCtctAddressLine2());
		assertEquals("wrong value for Contact City", "City", inCtct.getCtctCity());
		RefCountry refCountry = inCtct.getCtctCountry();
		// The country and state checks are each skipped when that reference is null. Only the
		// state code, not a name, is compared.
		if(refCountry != null) {
			assertEquals("wrong value for Contact Country Name", "United States", refCountry.getCntryName());
		}
		RefState refState = inCtct.getCtctState();
		if(refState != null) {
			assertEquals("wrong value for Contact State Name", "CA", refState.getStateCode());
		}
		assertEquals("wrong value for Contact Mail Code", "contact@mail.example", inCtct.getCtctMailCode());
		assertEquals("wrong value for Contact Tell num", "111111111", inCtct.getCtctTel());
		assertEquals("wrong value for Contact Mail WebSiteURL", "vendor.example", inCtct.getCtctWebSiteURL());
	}

	private void masterBizUnitExport(MasterBizUnit inBizu) {
		Element e = exportEntityViaSnx("MasterBizUnit", new Serializable[]{inBizu.getBizuGkey()});
		// Forced to info level because the framework level was lowered to WARN in setUp.
		LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
	}
	private static final Logger LOGGER = Logger.getLogger(SnxMasterBizUnitSaTestSuite.class);

}
