/*
 * Tests importing and exporting EntitySetUse as SNX XML against the database. Most tests first
 * delete any use with the key they will import, then close the session, import, and check the
 * result in a new session. The cases cover import from a file followed by export, a scope key with
 * a trailing slash, round trips of RandomEntity-built uses with minimal and full properties, an
 * import naming an unknown set, and an import that points an existing use at another set.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

public class SnxEntitySetUseSaTestSuite extends BaseArgoTestCase {

	public SnxEntitySetUseSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return (new TestSuite(SnxEntitySetUseSaTestSuite.class));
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

	public void testEntitySetUseImport() throws BizViolation {
		startHibernateAtYard1111();
		// A use is keyed by entity id, scope and scope gkey; here the scope is OPERATOR with
		// opr1's gkey.
		EntitySetUse entitySetUse = EntitySetUse.findEntitySetUse("Accessory", ScopeEnum.OPERATOR, getOpr1().getOprGkey());
		if (entitySetUse != null) {
			ArgoUtils.carefulDelete(entitySetUse);
		}
		endHibernate();

		importSnxFromFile("snxEntitySetUse01.xml", getTestUserContextAtYrd1111());

		startHibernateAtYard1111();
		entitySetUse = EntitySetUse.findEntitySetUse("Accessory", ScopeEnum.OPERATOR, getOpr1().getOprGkey());
		assertNotNull(entitySetUse);
		assertNotNull(entitySetUse.getEnstuEntitySet());

		// Test export here!
		exportEntitySetUse(entitySetUse);
		endHibernate();
	}


	public void testEntitySetUseImportWithTrailingDelimiterInScopeKey() {
		startHibernateAtYard1111();
		EntitySetUse entitySetUse = EntitySetUse.findEntitySetUse("Accessory", ScopeEnum.OPERATOR, getOpr1().getOprGkey());
		if (entitySetUse != null) {
			ArgoUtils.carefulDelete(entitySetUse);
		}
		endHibernate();

		// "OPR1/" names the operator alone, as "OPR1" does.
		importSnxStringElement("<argo><entity-set name=\"SNX_ESU_SET\"/>"
				+ "<entity-set-use entity-id=\"Accessory\" scope-key=\"OPR1/\" entity-set=\"SNX_ESU_SET\"/></argo>");

		startHibernateAtYard1111();
		// Finding the use under OPERATOR scope with opr1's gkey shows the trailing slash was
		// accepted.
		assertNotNull(EntitySetUse.findEntitySetUse("Accessory", ScopeEnum.OPERATOR, getOpr1().getOprGkey()));
		endHibernate();
	}


	public void testSnxEntitySetUseMinProperties() {
		startHibernateAtYard1111();
		EntitySet es = EntitySet.findOrCreateEntitySet("forSNX1", ContextHelper.getThreadOperator());
		FieldChanges defChanges = new FieldChanges();
		// The fixed changes pin the set, the entity id and GLOBAL scope, and
		// getEntityWithMinChanges builds the entity from them.
		defChanges.setFieldChange(ArgoField.ENSTU_ENTITY_SET, es);
		defChanges.setFieldChange(ArgoField.ENSTU_ENTITY_ID, "SnxTestEntity");
		defChanges.setFieldChange(ArgoField.ENSTU_SCOPE, ScopeEnum.GLOBAL);
		Entity entity = new RandomEntity(defChanges).getEntityWithMinChanges("EntitySetUse");
		EntitySetUse esu = (EntitySetUse) entity;
		assertNotNull(esu);
		// Set gkey and entity id together locate the re-imported row for
		// verifySnxImportWithMinProperties.
		PredicateIntf predicate = PredicateFactory.conjunction().
				add(PredicateFactory.eq(ArgoField.ENSTU_ENTITY_SET, es.getEnsetGkey())).
				add(PredicateFactory.eq(ArgoField.ENSTU_ENTITY_ID, esu.getEnstuEntityId()));
		verifySnxImportWithMinProperties(esu, predicate);
		endHibernate();
		startHibernateAtYard1111();

		// GLOBAL scope is looked up with a null scope gkey, matching the GLOBAL scope given to
		// RandomEntity above.
		esu = EntitySetUse.findEntitySetUse("SnxTestEntity", ScopeEnum.GLOBAL, null);
		_hibernateApi.delete(esu);
		endHibernate();
	}


	public void testSnxEntitySetUseAllProperties() {
		startHibernateAtYard1111();
		EntitySet es = EntitySet.findOrCreateEntitySet("forSNX2", ContextHelper.getThreadOperator());
		FieldChanges defChanges = new FieldChanges();
		defChanges.setFieldChange(ArgoField.ENSTU_ENTITY_SET, es);
		defChanges.setFieldChange(ArgoField.ENSTU_ENTITY_ID, "SnxTestEntity");
		defChanges.setFieldChange(ArgoField.ENSTU_SCOPE, ScopeEnum.OPERATOR);
		// moreChanges adds the scope gkey as the thread operator's gkey, so the OPERATOR scope set
		// above has an operator to point at.
		Entity entity = new RandomEntity(defChanges, true) {
			@Override
			protected void moreChanges(FieldChanges inOutMoreChanges) {
				inOutMoreChanges.setFieldChange(ArgoField.ENSTU_SCOPE_GKEY, ContextHelper.getThreadOperator().getOprGkey());
			}
		}.getEntityWithMaxChanges("EntitySetUse");
		EntitySetUse esu = (EntitySetUse) entity;
		assertNotNull(esu);
		PredicateIntf predicate = PredicateFactory.conjunction().
				add(PredicateFactory.eq(ArgoField.ENSTU_ENTITY_SET, es.getEnsetGkey())).
				add(PredicateFactory.eq(ArgoField.ENSTU_ENTITY_ID, esu.getEnstuEntityId()));
		verifySnxImportWithAllProperties(esu, predicate);
		endHibernate();
		startHibernateAtYard1111();
		// The cleanup lookup uses the same operator gkey that moreChanges supplied.
		esu = EntitySetUse.findEntitySetUse("SnxTestEntity", ScopeEnum.OPERATOR, ContextHelper.getThreadOperator().getOprGkey());
		_hibernateApi.delete(esu);
		endHibernate();
	}


	public void testSnxImportEntitySetUseWithUnknowEntitySetValue() {
		final String ENTITY_ID = "Group";
		Document doc = loadDocumentFromClasspath("snxTestEntitySetUse02.xml");

		startHibernateAtYard1111();
		// Removing any existing use forces the importer onto its create path, where entity-set is
		// required and the unknown name must be resolved.
		EntitySetUse entitySetUse = EntitySetUse.findEntitySetUse("Group", ScopeEnum.OPERATOR, getOpr1().getOprGkey());
		if (entitySetUse != null) {
			ArgoUtils.carefulDelete(entitySetUse);
		}
		endHibernate();

		// importSnxElement returns the collected messages instead of throwing, so the failure key
		// can be checked.
		MessageCollector mc = importSnxElement(doc, getTestUserContextAtYrd1111());
		assertResponseFailed(mc, ArgoPropertyKeys.REFERENCED_ENTITY_NOT_FOUND);

	}


	public void testSnxEntitySetUseWithEntitySetValueUpdation() {
		final String ENTITY_ID = "Group";
		final String ENTITY_SET_NAME = "OPR11 Set";

		startHibernateAtYard1111();
		EntitySetUse entitySetUse = EntitySetUse.findEntitySetUse("Group", ScopeEnum.COMPLEX, getCpx11().getCpxGkey());
		if (entitySetUse != null) {
			ArgoUtils.carefulDelete(entitySetUse);
		}
		endHibernate();
		startHibernateAtYard1111();
		// The use is first created pointing at "OPR1 Set", and "OPR11 Set" is made to exist so the
		// import has a set to switch to.
		EntitySet entitySet = EntitySet.findOrCreateEntitySet("OPR1 Set", getOpr1());
		assertNotNull(entitySet);
		EntitySetUse entitySetUse1 = EntitySetUse.findOrCreateEntitySetUse("Group", entitySet, ScopeEnum.COMPLEX, getCpx11().getCpxGkey());
		assertNotNull(entitySetUse1);
		entitySet = EntitySet.findOrCreateEntitySet("OPR11 Set", getOpr1());
		assertNotNull(entitySet);
		endHibernate();

		// The use already exists, so the importer only replaces its entity set; the check below
		// expects "OPR11 Set".
		importSnxFromFile("snxTestEntitySetUse03.xml", getTestUserContextAtYrd1111());
		startHibernateAtYard1111();
		EntitySetUse entitySetUse2 = EntitySetUse.findEntitySetUse("Group", ScopeEnum.COMPLEX, getCpx11().getCpxGkey());
		assertNotNull(entitySetUse2);
		EntitySet entitySet1 = entitySetUse2.getEnstuEntitySet();
		assertNotNull(entitySet1);
		assertEquals("Wrong Entity set vlaue", "OPR11 Set", entitySet1.getEnsetName());
		endHibernate();
	}

	/**
	 * Exports the use by its gkey and logs the XML without asserting its content.
	 */
	private void exportEntitySetUse(EntitySetUse inEntitySetUse) {
		Element e = exportEntityViaSnx("EntitySetUse", new Serializable[]{inEntitySetUse.getEnstuGkey()});
		LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
	}

	private static final Logger LOGGER = Logger.getLogger(SnxEntitySetUseSaTestSuite.class);
}
