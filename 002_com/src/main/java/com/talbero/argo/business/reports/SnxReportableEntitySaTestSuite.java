/*
 * Checks the reportable-entity importer end to end with JUnit 3 against yard 1111. One test
 * imports a fixed XML file and asserts each stored property of the entity and two of its fields.
 * Two tests build random ReportableEntity instances and pass them to the base class's round-trip
 * checks. The last test confirms that re-importing field changes is refused with a severe message
 * once a report design uses the field. Each test that reads entities directly brackets its work
 * with startHibernateAtYard1111 and endHibernate.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

public class SnxReportableEntitySaTestSuite extends BaseArgoTestCase {

	
	public SnxReportableEntitySaTestSuite(String inS) {
		super(inS);
	}

	public SnxReportableEntitySaTestSuite() {
		super("SnxReportableEntitySaTestSuite");
	}

	public static Test suite() {
		return new TestSuite(SnxReportableEntitySaTestSuite.class);
	} 

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Framework logging is lowered to WARN, so the entity export below is logged with a forced
		// info call to remain visible.
		LogUtils.setFrameworkLogLevel(Level.WARN);
	}

    public void testSnxReportableEntityImport() {
        final String REP_ENT_ID = "EDI SESSION"; 
        final String REP_ENT_NAME = "EdiSession";
        final String REP_ENT_DISPLAY_NAME = "Edi Session Report";
        final String REP_ENT_DESC = "Edi session report";
        final String REP_ENT_JOINED_ENT_NAME = "EdiMailbox";
        final String REP_ENT_JOINED_ENT_PATH = "edisessTradingPartner.ediptnrMailboxes";
        final String REP_ENT_JOINED_ENT_PREFIX = "edimlbx";


        final String REP_FLD1_EXTERNAL_TAG = "SessionName";
        final String REP_FLD1_METAFIELD_ID = "edisessName";
        final String REP_FLD1_FINDER_METHOD = "findEdiSession";
        final String REP_FLD1_UPDATE_METHOD = "updateEdiMessageClassEnum";
        final String REP_FLD1_DESCRIPTION = "Edi session name";

        final String REP_FLD2_EXTERNAL_TAG = "MailBoxName";
        final String REP_FLD2_METAFIELD_ID = "edimlbxName";
        final String REP_FLD2_DESCRIPTION = "MailBox Name";


        // Any earlier copy is deleted in its own committed transaction, so the import that follows
        // always takes the importer's creation path.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ReportableEntity reportableEntity = ReportableEntity.findReportableEntity(REP_ENT_ID);
                ArgoUtils.carefulDelete(reportableEntity);
            }
        });
        importSnxFromFile("snxTestReportableEntity01.xml", getTestUserContextAtYrd1111());
        // Hibernate starts only after the import, so the lookups below read what the import
        // committed.
        startHibernateAtYard1111();

        ReportableEntity reportableEntity =  ReportableEntity.findReportableEntity(REP_ENT_ID);
        assertNotNull("Reportable Entity <" + REP_ENT_ID + "> not found", reportableEntity);

        // The export is logged only; nothing below asserts on its XML.
        exportReportableEntity(reportableEntity);

        assertEquals("wrong value for base entity name", REP_ENT_NAME, reportableEntity.getRepentBaseEntity());
        assertEquals("wrong value for entity description", REP_ENT_DESC, reportableEntity.getRepentDescription());
        assertEquals("wrong value for entity display name", REP_ENT_DISPLAY_NAME, reportableEntity.getRepentDisplayName());
        // Entity-level attributes such as description and the joined path are applied only when
        // the entity is not built in, so this flag must read false.
        assertEquals("wrong value for entity is build in", Boolean.FALSE, reportableEntity.getRepentIsBuiltIn());
        assertEquals("wrong value for entity is enabled", Boolean.TRUE, reportableEntity.getRepentIsEnabled());
        // These three values come from the joined-path branch: the path as given, plus the entity
        // name and alias prefix derived from it.
        assertEquals("wrong value for joined entity", REP_ENT_JOINED_ENT_NAME, reportableEntity.getRepentJoinedEntity());
        assertEquals("wrong value for joined entity path", REP_ENT_JOINED_ENT_PATH, reportableEntity.getRepentJoinedEntityPath());
        assertEquals("wrong value for joined entity prefix", REP_ENT_JOINED_ENT_PREFIX, reportableEntity.getRepentJoinedEntityPrefix());


        ReportableField field = ReportableField.findReportableField(reportableEntity, REP_FLD1_EXTERNAL_TAG);
        assertNotNull("Reportable Field <" + REP_FLD1_EXTERNAL_TAG + "> not found", field);

        assertEquals("wrong value for metafield Id1", REP_FLD1_METAFIELD_ID, field.getRepfldMetafieldId());
        // Field 1 is expected to have update use enabled, which is the case that requires the
        // finder and update methods asserted below.
        assertEquals("wrong value for can use for updating1", Boolean.TRUE, field.getRepfldCanUseForUpdating());
        assertEquals("wrong value for can use in report design1", Boolean.TRUE, field.getRepfldCanUseInDesign());
        assertEquals("wrong value for can use in report filter1", Boolean.TRUE, field.getRepfldCanUseInFilter());
        assertEquals("wrong value for can use in report sort1", Boolean.TRUE, field.getRepfldCanUseInSort());
        // The class type is not compared with a constant but with the Java class of the field
        // named by the metafield id.
        assertEquals("wrong value for metafield id class type1", HiberCache.getFieldClass(field.getRepfldMetafieldId()).toString(), field.getRepfldClassType());
        assertEquals("wrong value for description1", REP_FLD1_DESCRIPTION, field.getRepfldDescription());
        assertEquals("wrong value for finder method1", REP_FLD1_FINDER_METHOD, field.getRepfldFinderMethod());
        assertEquals("wrong value for is build in1", Boolean.FALSE, field.getRepfldIsBuiltIn());
        assertEquals("wrong value for is enabled1", Boolean.TRUE, field.getRepfldIsEnabled());
        assertEquals("wrong value for update method1", REP_FLD1_UPDATE_METHOD, field.getRepfldUpdateMethod());


        field = ReportableField.findReportableField(reportableEntity, REP_FLD2_EXTERNAL_TAG);
        assertNotNull("Reportable Field <" + REP_FLD2_EXTERNAL_TAG + "> not found", field);

        assertEquals("wrong value for metafield Id2", REP_FLD2_METAFIELD_ID, field.getRepfldMetafieldId());
        // Field 2 has update use off, so its finder and update methods are expected to stay null.
        assertEquals("wrong value for can use for updating2", Boolean.FALSE, field.getRepfldCanUseForUpdating());
        assertEquals("wrong value for can use in report design2", Boolean.TRUE, field.getRepfldCanUseInDesign());
        assertEquals("wrong value for can use in report filter2", Boolean.TRUE, field.getRepfldCanUseInFilter());
        assertEquals("wrong value for can use in report sort2", Boolean.TRUE, field.getRepfldCanUseInSort());
        assertEquals("wrong value for metafield id class type2", HiberCache.getFieldClass(field.getRepfldMetafieldId()).toString(), field.getRepfldClassType());
        assertEquals("wrong value for description2", REP_FLD2_DESCRIPTION, field.getRepfldDescription());
        assertEquals("wrong value for finder method2", null, field.getRepfldFinderMethod());
        assertEquals("wrong value for is build in2", Boolean.FALSE, field.getRepfldIsBuiltIn());
        assertEquals("wrong value for is enabled2", Boolean.TRUE, field.getRepfldIsEnabled());
        assertEquals("wrong value for update method2", null, field.getRepfldUpdateMethod());



        endHibernate();
    }

    public void testSnxReportableEntityWithMinProperties() {
        startHibernateAtYard1111();
        FieldChanges changes = new FieldChanges();
        // Built-in is forced to false so the random entity takes the importer's non-built-in
        // branch and its attributes are applied.
        changes.setFieldChange(ArgoReportsField.REPENT_IS_BUILT_IN, Boolean.FALSE);
        changes.setFieldChange(ArgoReportsField.REPENT_BASE_ENTITY, "ReportableEntity");

        // A random entity with only the minimum required properties is built, and the base class
        // checks its import by matching the entity name.
        Entity entity = new RandomEntity(changes).getEntityWithMinChanges("ReportableEntity");
        ReportableEntity rep = (ReportableEntity) entity;
        assertNotNull(rep);

        PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(
                ArgoReportsField.REPENT_NAME, rep.getRepentName()));
        verifySnxImportWithMinProperties(rep, predicate);
        endHibernate();
    }

   public void testSnxReportableEntityWithAllProperties() {
       startHibernateAtYard1111();

       FieldChanges changes = new FieldChanges();
       changes.setFieldChange(ArgoReportsField.REPENT_BASE_ENTITY, "ReportableEntity");
       changes.setFieldChange(ArgoReportsField.REPENT_IS_BUILT_IN, Boolean.FALSE);
       // The field set and all three joined-entity properties are fixed at null, so random text
       // never passes through the importer's joined-path lookup, which rejects paths with unknown
       // segments.
       changes.setFieldChange(ArgoReportsField.REPENT_REPORTABLE_FIELD_SET, RandomEntity.NULL_VALUE);
       changes.setFieldChange(ArgoReportsField.REPENT_JOINED_ENTITY_PATH, RandomEntity.NULL_VALUE);
       changes.setFieldChange(ArgoReportsField.REPENT_JOINED_ENTITY_PREFIX, RandomEntity.NULL_VALUE);
       changes.setFieldChange(ArgoReportsField.REPENT_JOINED_ENTITY, RandomEntity.NULL_VALUE);

       // The maximum-properties variant fills every other property with random values before the
       // round-trip check.
       Entity entity = new RandomEntity(changes, true).getEntityWithMaxChanges("ReportableEntity");
       ReportableEntity rep = (ReportableEntity) entity;
       assertNotNull(rep);

       PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(
               ArgoReportsField.REPENT_NAME, rep.getRepentName()));
       verifySnxImportWithAllProperties(rep, predicate);
       endHibernate();
   }


    public void testUpdateDeleteFieldUsedInDesign() {
        final String REP_ENT_ID = "Accessory";
        // Report designs for the entity are deleted before the entity itself, inside a single
        // transaction.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                List<ReportDesign> reportDesignList = ReportDesign.findReportDesign(REP_ENT_ID);
                for (ReportDesign rd : reportDesignList) {
                    ArgoUtils.carefulDelete(rd);
                }
                ReportableEntity reportableEntity = ReportableEntity.findReportableEntity(REP_ENT_ID);
                ArgoUtils.carefulDelete(reportableEntity);
            }
        });
        importSnxFromFile("snxTestReportableEntity02.xml", getTestUserContextAtYrd1111());
        startHibernateAtYard1111();
        // After the entity file is imported, the report manager applies the pending
        // reportable-entity changes; this happens before the design file that uses its fields is
        // imported.
        ReportManager rm = (ReportManager) Roastery.getBean("bizReportManager");
        rm.applyReportableEntitiesChanges();
        endHibernate();
        importSnxFromFile("snxTestReportDesign06.xml", getTestUserContextAtYrd1111());

        // The 03 file changes a field that the imported design uses, and the import must report
        // the severe used-in-design message.
        MessageCollector mc = importSnxElement(loadDocumentFromClasspath("snxTestReportableEntity03.xml"), getTestUserContextAtYrd1111());
        assertNotNull(mc);
        assertTrue(mc.containsMessageLevel(MessageLevel.SEVERE));
        assertTrue(mc.containsMessage(ArgoPropertyKeys.REP_FEILD_USED_IN_DESIGN_CANNOT_UPDATE_DELETE));

        // The 04 file is checked the same way and must be refused with the same severe message.
        mc = importSnxElement(loadDocumentFromClasspath("snxTestReportableEntity04.xml"), getTestUserContextAtYrd1111());
        assertNotNull(mc);
        assertTrue(mc.containsMessageLevel(MessageLevel.SEVERE));
        assertTrue(mc.containsMessage(ArgoPropertyKeys.REP_FEILD_USED_IN_DESIGN_CANNOT_UPDATE_DELETE));
    }

    /**
     * The entity is exported through SNX by its primary key and written as formatted XML to the
     * log.
     */
    private void exportReportableEntity(ReportableEntity inReportableEntity) {
        Element e = exportEntityViaSnx("ReportableEntity", new Serializable[]{inReportableEntity.getRepentGkey()});
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
    }


    private static final Logger LOGGER = Logger.getLogger(SnxReportableEntitySaTestSuite.class);


}
