/*
 * Tests report definitions against a live persistence session. They cover duplicate-name
 * validation across scopes, which definitions are offered for scheduling depending on filter
 * parameter types, and copying a definition. Each test opens a session, creates a ReportDesign
 * from the embedded report XML and one or more ReportDefinitions, records their keys in the
 * instance fields, and ends the session. It then restarts sessions so that each later check runs
 * against what earlier sessions saved. tearDown loads and deletes every recorded key and resets
 * the fields, so cleanup depends on each test storing a key as soon as the entity exists.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

@SuppressWarnings({"FeatureEnvy"})
public class ReportDefinitionSaTestSuite extends BaseArgoTestCase {
	// Key of the design created by the current test; a non-null value tells tearDown to delete
	// that design.
	private Serializable _createdDesignGkey;
	// Key of the second design, created under the operator-scope user in
	// testDuplicateNameInOpScope; also deleted by tearDown when set.
	private Serializable _createdDesignGkey2;
	// Key of the main report definition of the current test; tearDown deletes it before any
	// design.
	private Serializable _createdDefinitionGkey;
	// Key of the second definition, either the operator-scope one or the copy made by duplicate;
	// cleaned up like the others.
	private Serializable _createdDefinitionGkey2;
	// Minimal report design XML with page layout, properties and imports but no bands, passed as
	// design content to every createReportDesign call in this class.
	private static final String xmlContent =
			"<?xml version=\"1.0\" encoding=\"UTF-8\"  ?>\n" +
					"<!-- Created with iReport - A designer for JasperReports -->\n" +
					"<!DOCTYPE jasperReport PUBLIC \"//JasperReports//DTD Report Design//EN\" \"http://jasperreports.sourceforge.net/dtds/jasperreport.dtd\">\n" +
					"<jasperReport\n" +
					"        name=\"ClerkActivity\"\n" +
					"        columnCount=\"1\"\n" +
					"        printOrder=\"Vertical\"\n" +
					"        orientation=\"Portrait\"\n" +
					"        pageWidth=\"595\"\n" +
					"        pageHeight=\"842\"\n" +
					"        columnWidth=\"535\"\n" +
					"        columnSpacing=\"0\"\n" +
					"        leftMargin=\"30\"\n" +
					"        rightMargin=\"30\"\n" +
					"        topMargin=\"20\"\n" +
					"        bottomMargin=\"20\"\n" +
					"        whenNoDataType=\"NoPages\"\n" +
					"        isTitleNewPage=\"false\"\n" +
					"        isSummaryNewPage=\"false\">\n" +
					"    <property name=\"ireport.scriptlethandling\" value=\"0\"/>\n" +
					"    <property name=\"ireport.encoding\" value=\"UTF-8\"/>\n" +
					"    <import value=\"java.util.*\"/>\n" +
					"    <import value=\"net.sf.jasperreports.engine.*\"/>\n" +
					"    <import value=\"net.sf.jasperreports.engine.data.*\"/></jasperReport>";

	public ReportDefinitionSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Runs the test case.
	 */
	public static void main(String[] inArgs) {
		TestRunner.run(ReportDefinitionSaTestSuite.suite());
	}

	/**
	 * Suite with all tests of this class.
	 */
	public static Test suite() {
		// The class-based TestSuite constructor gathers every public test method of this class, so
		// new tests are picked up without touching this method.
		return new TestSuite(ReportDefinitionSaTestSuite.class);
	}


	/**
	 * Set up test.
	 *
	 * @throws Exception if problem
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	/**
	 * Cleans up the created entities after each test.
	 *
	 * @throws Exception if problem
	 */
	@Override
	public void tearDown() throws Exception {
		super.tearDown();
		// Definitions are deleted in their own session, which is ended before the designs are
		// deleted, so no design is removed while a definition created here still refers to it.
		startHibernateWithGlobalUser();
		if (_createdDefinitionGkey != null) {
			Object repDesign = HibernateApi.getInstance().load(ReportDefinition.class, _createdDefinitionGkey);
			ArgoUtils.carefulDelete(repDesign);
			// Resetting the key means a repeated cleanup on this instance does not try to load an
			// entity that has already been deleted.
			_createdDefinitionGkey = null;
		}
		if (_createdDefinitionGkey2 != null) {
			Object repDesign = HibernateApi.getInstance().load(ReportDefinition.class, _createdDefinitionGkey2);
			ArgoUtils.carefulDelete(repDesign);
			_createdDefinitionGkey2 = null;
		}
		endHibernate();

		startHibernateWithGlobalUser();
		if (_createdDesignGkey != null) {
			Object repDesign = HibernateApi.getInstance().load(ReportDesign.class, _createdDesignGkey);
			ArgoUtils.carefulDelete(repDesign);
			_createdDesignGkey = null;
		}
		if (_createdDesignGkey2 != null) {
			Object repDesign = HibernateApi.getInstance().load(ReportDesign.class, _createdDesignGkey2);
			ArgoUtils.carefulDelete(repDesign);
			_createdDesignGkey2 = null;
		}
		endHibernate();

	}

	/**
	 * Test that definition names must be unique within the same scope, while the same name
	 * is accepted for a different operator.
	 */
	public void testDuplicateNameInOpScope() {
		// Seeds the first definition under the yard 1111 context so that the later CRUD request
		// from the same yard collides with it.
		startHibernateAtYard1111();
		String designName = "ReportDefinitionSaTestSuite: thats my name";

		// Create report design
		ReportDesign reportDesign = ReportDesign.createReportDesign(designName,
				null,
				"Unit", ScopeEnum.COMPLEX,
				ScopeEnum.COMPLEX, ScopeEnum.YARD,
				xmlContent, null);
		// Storing the key right after creation lets tearDown remove the design even if a later
		// assertion fails.
		_createdDesignGkey = reportDesign.getRepdesGkey();

		String defName = "ReportDefinitionSaTestSuite: thats my name";
		// Saved through the persistence API rather than through _crudDelegate, so the existing
		// definition is in place before the validated create request below.
		_createdDefinitionGkey = createReportDefinition(reportDesign, defName, ReportOutputTypeEnum.PDF);
		// The session is ended before the delegate call so that the request below sees the
		// definition saved above.
		endHibernate();

		// Now that we have a definition at YRD, lets try to create another from the CRUD delegate,
		// a validation failure is expected

		UserContext user = getTestUserContextAtYrd1111();
		// The changes repeat the existing name and point at the same design, so the only thing
		// wrong with the request is the duplicate name.
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ArgoReportsField.REPDEF_NAME, defName);
		changes.setFieldChange(ArgoReportsField.REPDEF_REPORT_DESIGN, _createdDesignGkey);
		changes.setFieldChange(ArgoReportsField.REPDEF_OUTPUT_TYPE, ReportOutputTypeEnum.PDF);
		BizResponse br = _crudDelegate.requestCreate(user, "ReportDefinition", null, changes);
		assertTrue("Request to create duplicate ReportDefinition did not fail as expected: " + br, br.hasRequestFailed());
		// Checks for the specific message key, so a failure for any other reason does not pass
		// this test.
		assertTrue("Expected Error Message missing for trying to create a duplicate entry",
				br.containsMessage(ArgoPropertyKeys.REPORT_DEFINITION_NAME_ALREADY_EXISTS));

		// Now try to create another definition (opr scope) with the same name but we expect that to be a valid and OK request.
		UserContext userContext2 = getTestUserContextAtOpr2();
		// A different user context at operator 2 is used for the second attempt; its design is
		// created inside this user's session.
		startHibernateWithUser(userContext2);

		designName = "ReportDefinitionSaTestSuite: thats my name";
	   // Create report design
		reportDesign = ReportDesign.createReportDesign(designName,
				null,
				"Unit", ScopeEnum.OPERATOR,
				ScopeEnum.OPERATOR, ScopeEnum.YARD,
				xmlContent, null);
		// Recorded before any assertion, for the same cleanup reason as the first design key.
		_createdDesignGkey2 = reportDesign.getRepdesGkey();
		endHibernate();

		FieldChanges changes2 = new FieldChanges();
		changes2.setFieldChange(ArgoReportsField.REPDEF_NAME, defName);
		changes2.setFieldChange(ArgoReportsField.REPDEF_REPORT_DESIGN, _createdDesignGkey2);
		changes2.setFieldChange(ArgoReportsField.REPDEF_OUTPUT_TYPE, ReportOutputTypeEnum.PDF);
		BizResponse br2 = _crudDelegate.requestCreate(userContext2, "ReportDefinition", null, changes2);
		// The same definition name must be accepted here, because this design and user belong to a
		// different operator.
		assertFalse("Request to create duplicate ReportDefinition for different operator should not fail", br2.hasRequestFailed());
		// The key returned by the delegate is kept so tearDown deletes this second definition too.
		_createdDefinitionGkey2 = br2.getCreatedPrimaryKey();
	}


	/**
	 * Test that we have an appropriate static method to retrieve the report definitions supported for scheduling
	 */
	public void testGetReportDefinitionsSupportedForScheduling() {
		startHibernateAtYard1111();
		String designName = "ReportDefinitionSaTestSuite: thats my name";

		// Create report design
		ReportDesign reportDesign = ReportDesign.createReportDesign(designName,
				null,
				"Unit", ScopeEnum.COMPLEX,
				ScopeEnum.COMPLEX, ScopeEnum.YARD,
				xmlContent, null);
		_createdDesignGkey = reportDesign.getRepdesGkey();

		String defName = "ReportDefinitionSaTestSuite: thats my name";
		_createdDefinitionGkey = createReportDefinition(reportDesign, defName, ReportOutputTypeEnum.PDF);
		endHibernate();

		startHibernateAtYard1111();

		ValueObject[] valueObjects = ReportDefinition.getReportDefinitionsSupportedForScheduling();
		// Baseline case: a definition with no filter on itself or its design must be listed.
		assertTrue("Should contain test report definition withou any filters", valueObjsContainReportDef(_createdDefinitionGkey, valueObjects));

		// Test that we can work off a Report Filter that has no required parameters
		SavedPredicate sp = new SavedPredicate();
		sp.setPrdctOrder(0L);
		sp.setPrdctVerb(PredicateVerbEnum.EQ);
		sp.setPrdctParameterType(PredicateParmEnum.NO_PARM);
		sp.setPrdctNegated(Boolean.FALSE);

		// The predicate is saved first so that it is persistent before the definition is made to
		// refer to it.
		_hibernateApi.save(sp);
		ReportDefinition repDef = _hibernateApi.load(ReportDefinition.class, _createdDefinitionGkey);
		repDef.setRepdefFilter(sp);
		_hibernateApi.update(repDef);
		endHibernate();

		// A new session is started so the lookup runs against the update ended in the previous
		// session.
		startHibernateAtYard1111();
		valueObjects = ReportDefinition.getReportDefinitionsSupportedForScheduling();
		assertTrue("Should contain test report definition with not required param filter", valueObjsContainReportDef(_createdDefinitionGkey, valueObjects));


		// Test that a required parameter in report filter makes the report NOT supported for scheduling
		repDef = _hibernateApi.load(ReportDefinition.class, _createdDefinitionGkey);
		sp = repDef.getRepdefFilter();
		sp.setPrdctParameterInternalName("Internal Name");
		sp.setPrdctParameterLabel("Param Label");
		// The same predicate row is changed in place to need a parameter, so the definition keeps
		// its filter reference and only the parameter type decides the result.
		sp.setPrdctParameterType(PredicateParmEnum.REQUIRED_PARM);
		_hibernateApi.update(sp);
		endHibernate();

		startHibernateAtYard1111();
		valueObjects = ReportDefinition.getReportDefinitionsSupportedForScheduling();
		assertFalse("Should not contain test report definition with required param filter", valueObjsContainReportDef(_createdDefinitionGkey, valueObjects));


		// Move the filter with the required parameter from the definition to the design:
		// the report should still not be supported for scheduling
		repDef = _hibernateApi.load(ReportDefinition.class, _createdDefinitionGkey);
		sp = repDef.getRepdefFilter();
		// The filter is detached from the definition and attached to the design, which checks that
		// the lookup also inspects the design's filter.
		repDef.setRepdefFilter(null);
		_hibernateApi.update(repDef);
		reportDesign = repDef.getRepdefReportDesign();
		reportDesign.setRepdesFilter(sp);
		_hibernateApi.update(reportDesign);

		endHibernate();

		startHibernateAtYard1111();
		valueObjects = ReportDefinition.getReportDefinitionsSupportedForScheduling();
		assertFalse("Should not contain test report definition with required param filter in design", valueObjsContainReportDef(_createdDefinitionGkey, valueObjects));

		// With an optional parameter on the design filter, the report should be supported again
		reportDesign = _hibernateApi.load(ReportDesign.class, _createdDesignGkey);
		sp = reportDesign.getRepdesFilter();
		// Switching the design filter to an optional parameter must bring the definition back into
		// the scheduling list, so only a required parameter excludes it.
		sp.setPrdctParameterType(PredicateParmEnum.OPTIONAL_PARM);
		_hibernateApi.update(sp);
		endHibernate();

		startHibernateAtYard1111();
		valueObjects = ReportDefinition.getReportDefinitionsSupportedForScheduling();
		assertTrue("Should contain test report definition with optional param filter in design", valueObjsContainReportDef(_createdDefinitionGkey, valueObjects));
		endHibernate();
	}


	/**
	 * Test that duplicating a report definition copies its fields
	 */
	public void testDuplicateReport() {
		startHibernateAtYard1111();
		String designName = "ReportDefinitionSaTestSuite: thats my name";

		// Create report design
		ReportDesign reportDesign = ReportDesign.createReportDesign(designName,
				null,
				"Unit", ScopeEnum.COMPLEX,
				ScopeEnum.COMPLEX, ScopeEnum.YARD,
				xmlContent, null);
		_createdDesignGkey = reportDesign.getRepdesGkey();

		String defName = "ReportDefinitionSaTestSuite: thats my name";
		// CSV output is used here so that the output type comparison below is checked against a
		// value other than PDF.
		_createdDefinitionGkey = createReportDefinition(reportDesign, defName, ReportOutputTypeEnum.CSV);

		// lets fill some fields, especially the sort fields
		ReportDefinition original = _hibernateApi.load(ReportDefinition.class, _createdDefinitionGkey);

		// Each of the three sort fields gets a distinct value, and the orders alternate
		// descending, ascending, descending, so a field copied into the wrong slot fails its
		// assertion.
		original.setRepdefSortField1("bla");
		original.setRepdefSortField1Order(SortOrderEnum.DESCENDING);

		original.setRepdefSortField2("bli");
		original.setRepdefSortField2Order(SortOrderEnum.ASCENDING);

		original.setRepdefSortField3("blo");
		original.setRepdefSortField3Order(SortOrderEnum.DESCENDING);
		_hibernateApi.update(original);

		// also save a report filter
		SavedPredicate sp = new SavedPredicate();
		sp.setPrdctOrder(0L);
		sp.setPrdctVerb(PredicateVerbEnum.EQ);
		sp.setPrdctParameterType(PredicateParmEnum.NO_PARM);
		sp.setPrdctNegated(Boolean.FALSE);
		_hibernateApi.save(sp);

		endHibernate();

		// now duplicate it and look whether all fields are copied

		startHibernateAtYard1111();
		ReportDefinition duplicate = ReportDefinition.duplicate(_createdDefinitionGkey);
		// The copy's key is stored right away so tearDown deletes it even if an assertion fails.
		_createdDefinitionGkey2 = duplicate.getPrimaryKey();
		// The original is reloaded in this session so its fields can be compared with the copy
		// returned by duplicate.
		original = _hibernateApi.load(ReportDefinition.class, _createdDefinitionGkey);

		// The copy is expected to be named after the original with " COPY 1" appended, for example
		// "ReportDefinitionSaTestSuite: thats my name COPY 1".
		assertEquals("wrong name of duplicate", defName + " COPY " + "1", duplicate.getRepdefName());
		assertFalse("no new report def created", original.getPrimaryKey().equals(duplicate.getPrimaryKey()));
		// The copy must reuse the original's design, compared by primary key, rather than get a
		// design of its own.
		assertEquals("different report design", original.getRepdefReportDesign().getPrimaryKey(), duplicate.getRepdefReportDesign().getPrimaryKey());
		assertEquals("different outputType", original.getRepdefOutputType(), duplicate.getRepdefOutputType());
		assertEquals("different description", original.getRepdefDescription(), duplicate.getRepdefDescription());
		assertEquals("different title", original.getRepdefDisplayTitle(), duplicate.getRepdefDisplayTitle());
		assertEquals("different sortfield 1", original.getRepdefSortField1(), duplicate.getRepdefSortField1());
		assertEquals("different sortfield 1 order", original.getRepdefSortField1Order(), duplicate.getRepdefSortField1Order());
		assertEquals("different sortfield 2", original.getRepdefSortField2(), duplicate.getRepdefSortField2());
		assertEquals("different sortfield 2 order", original.getRepdefSortField2Order(), duplicate.getRepdefSortField2Order());
		assertEquals("different sortfield 3", original.getRepdefSortField3(), duplicate.getRepdefSortField3());
		assertEquals("different sortfield 3 order", original.getRepdefSortField3Order(), duplicate.getRepdefSortField3Order());
		assertEquals("same predicate gkey, expected different one", original.getRepdefFilter(), duplicate.getRepdefFilter());

		endHibernate();

	}

	// Returns true as soon as one value object's REPDEF_GKEY equals the string form of the given
	// key, for example key 42 matches the field value "42". An empty array gives false. The key
	// field is compared as a string, so a field holding a non-string value never matches. The Java
	// assert runs only when assertions are enabled.
	private boolean valueObjsContainReportDef(Serializable inCreatedDefinitionGkey, ValueObject[] inValueObjects) {
		for (ValueObject valueObject : inValueObjects) {
			Object gkey = valueObject.getFieldValue(ArgoReportsField.REPDEF_GKEY);
			assert (gkey != null);
			if (gkey.equals(inCreatedDefinitionGkey.toString())) {
				return true;
			}
		}
		return false;
	}

	// Builds a definition with only name, design and output type set and saves it in the session
	// that is already open. It returns the key generated by save, which the caller stores for
	// tearDown.
	private Serializable createReportDefinition(ReportDesign inReportDesign, String inDefinitionName, ReportOutputTypeEnum inOutputType) {

		ReportDefinition reportDefinition = new ReportDefinition();
		reportDefinition.setRepdefName(inDefinitionName);
		reportDefinition.setRepdefReportDesign(inReportDesign);
		reportDefinition.setRepdefOutputType(inOutputType);
		return _hibernateApi.save(reportDefinition);
	}


}
