/*
 * Tests that importing a report definition from SNX files creates it and that re-importing the
 * same definition name replaces its data. One setup transaction deletes any definition left under
 * that name and makes sure the report design and two security roles exist. After that, each of
 * three imports follows the same steps: import the file, open a Hibernate session at the facility,
 * load the definition by name, log its SNX export, assert its fields, then close the session. The
 * second import moves and clears sort fields, drops the filter and adds a second role. The third
 * import leaves no roles and no sort fields, and it has a filter again.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

public class SnxReportDefinitionSaTestSuite extends BaseArgoTestCase {

	/**
	 * JUnit 3 style constructor: the argument is the name of the test method to run.
	 */
	public SnxReportDefinitionSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * JUnit 3 reflection builds the suite from every public no-argument method whose name starts
	 * with "test".
	 */
	public static Test suite() {
		return new TestSuite(SnxReportDefinitionSaTestSuite.class);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// tearDown sets the framework level to ERROR rather than back to whatever it was before
		// setUp.
		LogUtils.setFrameworkLogLevel(Level.WARN);
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		LogUtils.setFrameworkLogLevel(Level.ERROR);
	}

	public void testSnxReportDefinitionImport() {
		final String REP_DES_NAME = "REP01";
		final String REP_DEF_NAME = "RD4-1";
		final String ROLE_NAME1 = "RD41-ROLE-1";
		final String ROLE_NAME2 = "RD41-ROLE-2";

		// One admin context at the facility's scope coordinate is shared by the setup transaction
		// and all three imports.
		UserContext userContext = getAuthenticatedUserContext("admin", "admin", getTestUserContextAtFcy111().getScopeCoordinate());

		PersistenceTemplate pt = new PersistenceTemplate(userContext);
		pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				// Deleting any earlier definition of this name means the first import starts with
				// no existing definition of that name.
				ReportDefinition repDef = ReportDefinition.findExistingDefinitionName(REP_DEF_NAME, null);
				ArgoUtils.carefulDelete(repDef);

				// Ensures design REP01 exists before any import, built from the minimal
				// JasperReports XML in xmlContent with no filter; the assertions expect the
				// imported definition to point at this design.
				ReportDesign.findOrCreateReportDesign(REP_DES_NAME, "By SNX", "Equipment",
						ScopeEnum.OPERATOR, ScopeEnum.FACILITY, ScopeEnum.YARD, xmlContent, null);

				// Both roles are created if missing and tied to the thread's operator; later
				// assertions expect the imports to map the definition to these role names.
				ArgoSecRole role = ArgoSecRole.findOrCreateSecRole(ROLE_NAME1);
				role.setArgroleOperator(ContextHelper.getThreadOperator());

				role = ArgoSecRole.findOrCreateSecRole(ROLE_NAME2);
				role.setArgroleOperator(ContextHelper.getThreadOperator());
			}
		});

		// The import runs with the user context; the session opened next is only for reading back
		// and checking what was stored.
		importSnxFromFile("snxTestReportDefinition01.xml", userContext);
        //Export this report as SNX and check data
		startHibernateAtFcy111();

		ReportDefinition repDef  = ReportDefinition.findExistingDefinitionName(REP_DEF_NAME, null);

		assertNotNull("Report Definition <" + REP_DEF_NAME + "> not found", repDef);

		// The export is only logged, so its XML content is never asserted; only an exception
		// thrown during export would fail the test.
		exportReportDefinition(repDef);

		// Baseline values from the first file; the report type is asserted only after this import.
		assertEquals("wrong value for report design", REP_DES_NAME, repDef.getRepdefReportDesign().getRepdesName());
		assertEquals("wrong value for output type", ReportOutputTypeEnum.CSV, repDef.getRepdefOutputType());
		assertEquals("wrong value for description", "Report definition", repDef.getRepdefDescription());
		assertEquals("wrong value for display title", "SNX Report Definition Report", repDef.getRepdefDisplayTitle());
        assertEquals("Wrong Value for Report Type", ReportTypeEnum.N4HQL, repDef.getRepdefType());
        // Role Mapping
		ArgoSecRole role = ArgoSecRole.findArgoSecRole(ROLE_NAME1);
		ReportDefinitionRoleMapping roleMapping = ReportDefinitionRoleMapping.findRoleMapping(repDef, role);
		assertNotNull("role <" + ROLE_NAME1 + "> not assigned", roleMapping);

        // Sorting
		assertEquals("wrong value for sort-field1", "eqsEquipment.eqIdCheckDigit", repDef.getRepdefSortField1());
		assertEquals("wrong value for sort-field1 order", SortOrderEnum.ASCENDING, repDef.getRepdefSortField1Order());
		assertEquals("wrong value for sort-field2", "eqsEquipment.eqBuildDate", repDef.getRepdefSortField2());
		assertEquals("wrong value for sort-field2 order", SortOrderEnum.DESCENDING, repDef.getRepdefSortField2Order());
		assertEquals("wrong value for sort-field3", "eqsDamages.dmgsOwnerEntityName", repDef.getRepdefSortField3());
		assertEquals("wrong value for sort-field3 order", SortOrderEnum.ASCENDING, repDef.getRepdefSortField3Order());
        // Filter
		assertNotNull("Filter is null!", repDef.getRepdefFilter());

		// Each session is closed before the next import, so the next lookup loads the definition
		// again in a new session.
		endHibernate();

        //Import an SNX with different data. The previous data must be replaced.
		importSnxFromFile("snxTestReportDefinition02.xml", userContext);
        //Export this report as SNX and check data
		startHibernateAtFcy111();

		repDef  = ReportDefinition.findExistingDefinitionName(REP_DEF_NAME, null);

		assertNotNull("Report Definition <" + REP_DEF_NAME + "> not found", repDef);

		exportReportDefinition(repDef);

		assertEquals("wrong value for report design", REP_DES_NAME, repDef.getRepdefReportDesign().getRepdesName());
		assertEquals("wrong value for output type", ReportOutputTypeEnum.CSV, repDef.getRepdefOutputType());
		assertEquals("wrong value for description", "Report definition", repDef.getRepdefDescription());
		assertEquals("wrong value for display title", "SNX Report Definition Report", repDef.getRepdefDisplayTitle());
        // Role Mapping
        role = ArgoSecRole.findArgoSecRole(ROLE_NAME1);
        roleMapping = ReportDefinitionRoleMapping.findRoleMapping(repDef, role);
        assertNotNull("role <" + ROLE_NAME1 + "> not assigned", roleMapping);

        role = ArgoSecRole.findArgoSecRole(ROLE_NAME2);
        roleMapping = ReportDefinitionRoleMapping.findRoleMapping(repDef, role);
        assertNotNull("role <" + ROLE_NAME2 + "> not assigned", roleMapping);

        // Sorting
		assertEquals("wrong value for sort-field1", null, repDef.getRepdefSortField1());
		assertEquals("wrong value for sort-field1 order", null, repDef.getRepdefSortField1Order());
		assertEquals("wrong value for sort-field2", "eqsEquipment.eqIdCheckDigit", repDef.getRepdefSortField2());
		assertEquals("wrong value for sort-field2 order", SortOrderEnum.DESCENDING, repDef.getRepdefSortField2Order());
		assertEquals("wrong value for sort-field3", "eqsDamages.dmgsOwnerEntityName", repDef.getRepdefSortField3());
		assertEquals("wrong value for sort-field3 order", SortOrderEnum.ASCENDING, repDef.getRepdefSortField3Order());
        // Filter
		assertNull("Filter is not null!", repDef.getRepdefFilter());

		endHibernate();

		importSnxFromFile("snxTestReportDefinition03.xml", userContext);
        //Export this report as SNX and check data
		startHibernateAtFcy111();
        repDef  = ReportDefinition.findExistingDefinitionName(REP_DEF_NAME, null);

        assertNotNull("Report Definition <" + REP_DEF_NAME + "> not found", repDef);

        exportReportDefinition(repDef);

        // Role Mapping
        assertEquals("Roles were excluded but still roles exist!", 0, repDef.getRepdefRoleGkeys().size());

        // Sorting
        assertEquals("wrong value for sort-field1", null, repDef.getRepdefSortField1());
        assertEquals("wrong value for sort-field1 order", null, repDef.getRepdefSortField1Order());
        assertEquals("wrong value for sort-field2", null, repDef.getRepdefSortField2());
        assertEquals("wrong value for sort-field2 order", null, repDef.getRepdefSortField2Order());
        assertEquals("wrong value for sort-field3", null, repDef.getRepdefSortField3());
        assertEquals("wrong value for sort-field3 order", null, repDef.getRepdefSortField3Order());
        // Filter
        assertNotNull("Filter is null!", repDef.getRepdefFilter());

		endHibernate();
	}

	private void exportReportDefinition(ReportDefinition inReportDefinition) {
		// Exports by gkey alone and pretty-prints the result at forced INFO, so the XML appears
		// even at the WARN level set in setUp.
		Element e = exportEntityViaSnx("ReportDefinition", new Serializable[] { inReportDefinition.getRepdefGkey() });
		LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
	}

	private static final Logger LOGGER = Logger.getLogger(SnxReportDefinitionSaTestSuite.class);
	
	/**
	 * A JasperReports design with only page settings, properties and imports and no bands, used as
	 * the XML content of REP01.
	 */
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
}
