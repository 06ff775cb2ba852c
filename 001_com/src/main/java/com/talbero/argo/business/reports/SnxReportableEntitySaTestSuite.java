/*
 * Exercises SNX import and export of reportable entities and their reportable fields against yard
 * 1111. The first and last tests clear earlier data in a transaction, import XML fixtures, and
 * then read the results back. The first test asserts every attribute of the imported entity and of
 * its two fields. The middle tests build random entities, match them by name, and pass them to
 * inherited verify helpers. Hibernate is started before entity lookups and ended afterwards.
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
	
    public SnxReportableEntitySaTestSuite(final String inS) {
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
        // Runs after the base setup, so each test logs framework messages at WARN and above only.
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    public void testSnxReportableEntityImport() {

        // The assertions below pass only if importing snxTestReportableEntity01.xml yields exactly
        // these values; REP_ENT_ID is also the key used to find the entity before and after the
        // import.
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

        // The existing entity is deleted in its own committed transaction before the import, so
        // the import starts with no entity under this id.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ReportableEntity reportableEntity = ReportableEntity.findReportableEntity(REP_ENT_ID);
                ArgoUtils.carefulDelete(reportableEntity);
            }
        });

        //snxTestReportableEntity01.xml is imported which
        //creates the new reportable entity and reportable field
        importSnxFromFile("snxTestReportableEntity01.xml", getTestUserContextAtYrd1111());
        // Opened only after the import, because the lookups and HiberCache calls below need a
        // session; endHibernate closes it.
        startHibernateAtYard1111();

        ReportableEntity reportableEntity = ReportableEntity.findReportableEntity(REP_ENT_ID);
        assertNotNull("Reportable Entity <" + REP_ENT_ID + "> not found", reportableEntity);

        // The export result is only logged, never compared, so the assertions check the imported
        // entity alone.
        exportReportableEntity(reportableEntity);

        assertEquals("wrong value for base entity name", REP_ENT_NAME, reportableEntity.getRepentBaseEntity());
        assertEquals("wrong value for entity description", REP_ENT_DESC, reportableEntity.getRepentDescription());
        assertEquals("wrong value for entity display name", REP_ENT_DISPLAY_NAME, reportableEntity.getRepentDisplayName());
        assertEquals("wrong value for entity is build in", Boolean.FALSE, reportableEntity.getRepentIsBuiltIn());
        assertEquals("wrong value for entity is enabled", Boolean.TRUE, reportableEntity.getRepentIsEnabled());
        assertEquals("wrong value for joined entity", REP_ENT_JOINED_ENT_NAME, reportableEntity.getRepentJoinedEntity());
        assertEquals("wrong value for joined entity path", REP_ENT_JOINED_ENT_PATH, reportableEntity.getRepentJoinedEntityPath());
        assertEquals("wrong value for joined entity prefix", REP_ENT_JOINED_ENT_PREFIX, reportableEntity.getRepentJoinedEntityPrefix());

        //reportable field 1 verification
        ReportableField field = ReportableField.findReportableField(reportableEntity, REP_FLD1_EXTERNAL_TAG);
        assertNotNull("Reportable Field <" + REP_FLD1_EXTERNAL_TAG + "> not found", field);

        assertEquals("wrong value for metafield Id1", REP_FLD1_METAFIELD_ID, field.getRepfldMetafieldId());
        assertEquals("wrong value for can use for updating1", Boolean.TRUE, field.getRepfldCanUseForUpdating());
        assertEquals("wrong value for can use in report design1", Boolean.TRUE, field.getRepfldCanUseInDesign());
        assertEquals("wrong value for can use in report filter1", Boolean.TRUE, field.getRepfldCanUseInFilter());
        assertEquals("wrong value for can use in report sort1", Boolean.TRUE, field.getRepfldCanUseInSort());
        // The expected class type is taken from HiberCache for the field's metafield id rather
        // than hard-coded, so the check follows whatever class that metafield maps to.
        assertEquals("wrong value for metafield id class type1", HiberCache.getFieldClass(field.getRepfldMetafieldId()).toString(), field.getRepfldClassType());
        assertEquals("wrong value for description1", REP_FLD1_DESCRIPTION, field.getRepfldDescription());
        assertEquals("wrong value for finder method1", REP_FLD1_FINDER_METHOD, field.getRepfldFinderMethod());
        assertEquals("wrong value for is build in1", Boolean.FALSE, field.getRepfldIsBuiltIn());
        assertEquals("wrong value for is enabled1", Boolean.TRUE, field.getRepfldIsEnabled());
        assertEquals("wrong value for update method1", REP_FLD1_UPDATE_METHOD, field.getRepfldUpdateMethod());

        //reportable field 2 verification
        field = ReportableField.findReportableField(reportableEntity, REP_FLD2_EXTERNAL_TAG);
        assertNotNull("Reportable Field <" + REP_FLD2_EXTERNAL_TAG + "> not found", field);
        assertEquals("wrong value for metafield Id2", REP_FLD2_METAFIELD_ID, field.getRepfldMetafieldId());
        // Field 2 differs from field 1: it cannot be used for updating, and its finder and update
        // methods must be null.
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

    /**
     * tests the export and import of the snx file with minimum properties
     */
    public void testSnxReportableEntityWithMinProperties() {

        // Opened first, so RandomEntity and the verify helper run inside one session, which
        // endHibernate closes.
        startHibernateAtYard1111();
        //set the user data
        FieldChanges changes = new FieldChanges();
        //set the reportable Entity values
        changes.setFieldChange(ArgoReportsField.REPENT_IS_BUILT_IN, Boolean.valueOf(false));
        changes.setFieldChange(ArgoReportsField.REPENT_BASE_ENTITY, "ReportableEntity");
        //create the reportable Entity
        Entity entity = new RandomEntity(changes).getEntityWithMinChanges("ReportableEntity");
        ReportableEntity rep = (ReportableEntity) entity;
        assertNotNull(rep);

        // The predicate selects by the generated repent name, which is the only value used to
        // identify this entity.
        PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoReportsField.REPENT_NAME, rep.getRepentName()));
        verifySnxImportWithMinProperties(rep, predicate);
        endHibernate();
    }

    /**
     * tests the export and import of the snx file with maximum properties
     */
    public void testSnxReportableEntityWithAllProperties() {

        startHibernateAtYard1111();
        //set the user data
        FieldChanges changes = new FieldChanges();
        //set the reportable Entity values
        changes.setFieldChange(ArgoReportsField.REPENT_BASE_ENTITY, "ReportableEntity");
        changes.setFieldChange(ArgoReportsField.REPENT_IS_BUILT_IN, Boolean.valueOf(false));
        // These four fields are given RandomEntity.NULL_VALUE rather than generated values, while
        // getEntityWithMaxChanges fills the other properties.
        changes.setFieldChange(ArgoReportsField.REPENT_REPORTABLE_FIELD_SET, RandomEntity.NULL_VALUE);
        changes.setFieldChange(ArgoReportsField.REPENT_JOINED_ENTITY_PATH, RandomEntity.NULL_VALUE);
        changes.setFieldChange(ArgoReportsField.REPENT_JOINED_ENTITY_PREFIX, RandomEntity.NULL_VALUE);
        changes.setFieldChange(ArgoReportsField.REPENT_JOINED_ENTITY, RandomEntity.NULL_VALUE);
        //create the reportable entity
        Entity entity = new RandomEntity(changes, true).getEntityWithMaxChanges("ReportableEntity");
        ReportableEntity rep = (ReportableEntity) entity;
        assertNotNull(rep);

        // Matches by name, as in the minimum-properties test.
        PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoReportsField.REPENT_NAME, rep.getRepentName()));
        verifySnxImportWithAllProperties(rep, predicate);
        endHibernate();
    }

    /**
     * test to verify that updating or deleting a field used in a design
     * is rejected with a severe message.
     */
    public void testUpdateDeleteFieldUsedInDesign() {
        // "Accessory" serves both as the report design type for findReportDesign and as the
        // reportable entity id.
        final String REP_ENT_ID = "Accessory";

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                //deleting the report design of type Accessory
                List<ReportDesign> reportDesignList = ReportDesign.findReportDesign(REP_ENT_ID);
                for (ReportDesign rd : reportDesignList) {
                    ArgoUtils.carefulDelete(rd);
                }
                //deleting the reportable entity of type Accessory
                ReportableEntity reportableEntity = ReportableEntity.findReportableEntity(REP_ENT_ID);
                ArgoUtils.carefulDelete(reportableEntity);
            }
        });
        //snxTestReportableEntity02.xml is imported which
        //creates the new reportable entity and reportable field
        importSnxFromFile("snxTestReportableEntity02.xml", getTestUserContextAtYrd1111());

        startHibernateAtYard1111();
        // The entity changes from the 02 import are applied before design 06 is imported, so the
        // design is created against the applied entity.
        ReportManager rm = (ReportManager) Roastery.getBean("bizReportManager");
        rm.applyReportableEntitiesChanges();
        endHibernate();

        //snxTestReportDesign06.xml is imported to create a report design for the entity
        importSnxFromFile("snxTestReportDesign06.xml", getTestUserContextAtYrd1111());
        // importSnxElement returns the MessageCollector, unlike importSnxFromFile. The 03 import
        // must fail with a SEVERE message carrying the field-used-in-design key.
        MessageCollector mc = importSnxElement(loadDocumentFromClasspath("snxTestReportableEntity03.xml"), getTestUserContextAtYrd1111());
        assertNotNull(mc);
        assertTrue(mc.containsMessageLevel(MessageLevel.SEVERE));
        assertTrue(mc.containsMessage(ArgoPropertyKeys.REP_FEILD_USED_IN_DESIGN_CANNOT_UPDATE_DELETE));

        //snxTestReportableEntity04.xml is imported to try to update the entity again
        mc = importSnxElement(loadDocumentFromClasspath("snxTestReportableEntity04.xml"), getTestUserContextAtYrd1111());
        assertNotNull(mc);
        assertTrue(mc.containsMessageLevel(MessageLevel.SEVERE));
        assertTrue(mc.containsMessage(ArgoPropertyKeys.REP_FEILD_USED_IN_DESIGN_CANNOT_UPDATE_DELETE));
    }

    /**
     * Exports the single entity by its gkey and logs the pretty-printed XML for inspection.
     */
    private void exportReportableEntity(ReportableEntity inReportableEntity) {
        Element e = exportEntityViaSnx("ReportableEntity", new Serializable[]{inReportableEntity.getRepentGkey()});
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
    }
    
    /**
     * Used only by exportReportableEntity.
     */
    private static final Logger LOGGER = Logger.getLogger(SnxReportableEntitySaTestSuite.class);
}
