/*
 * Checks how reportable entities and their reportable fields are created, updated, validated and
 * published, using database sessions opened through startHibernateAtYard1111 and
 * sessionForYard1111. All tests share fixed names, so a row written by one test can still be there
 * for the next. Most tests therefore call findOrCreate instead of create, which lets them run in
 * any order. Rule violations are read back as a BizResponse from the CRUD delegate, or as the
 * MessageCollector returned by a session invoke, and each is matched against an ArgoPropertyKeys
 * key. The publishing test shows that the report manager sees database changes only after
 * applyReportableEntitiesChanges.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;

/**
 * Test suite for reportable entity behaviour
 */
public class ReportableEntitySaTestSuite extends BaseArgoTestCase {

    /**
     * Shared by nearly every test, so the entity with REPORT_NAME made by one test is found and
     * reused by the next.
     */
    static final String REPORT_NAME = "Custom_Agent_01";
    static final String BASE_ENTITY_NAME = "Agent";
    static final String DISPLAY_NAME = "Agent01";

    /**
     * Expected joined-entity values: getReportableEtnityFieldChanges writes them and
     * testUpdateCustomReportableEntity reads them back.
     */
    static final String JOINED_ENTITY = "AgentRepresentation";
    static final String JOINED_ENTITY_PATH = "agentRepresentations";
    static final String JOINED_ENTITY_PREFIX = "agentrep";

    static final String ENTITY_DESCRIPTION = "entity description";
    /**
     * One external tag and meta field id pair; each duplicate test keeps one half of the pair and
     * changes the other.
     */
    static final String REPFLD_EXTERNAL_TAG = "Custom_Field01";
    static final String REPFLD_METAFIELD_ID = "agentAliasId";

    /**
     * Used by JUnit to build an instance that runs one named test method.
     */
    public ReportableEntitySaTestSuite(String inTestName) {
        super(inTestName);
    }

    public ReportableEntitySaTestSuite() {
        super("ReportableEntitySaTestSuite");
    }

    /**
     * JUnit 3 builds the suite by reflection from every public method whose name starts with test.
     */
    public static Test suite() {
        return new TestSuite(ReportableEntitySaTestSuite.class);
    }

    /**
     * Base setup runs first, then framework logging is cut to WARN to reduce output during the
     * tests.
     */
    protected void setUp() throws Exception {
        super.setUp();
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }


    /**
     * Test creating ReportableEntity.
     */
    public void testCreateCustomReportableEntity() {

        // Removes a custom (non-built-in) entity left by earlier runs so the create below does not
        // meet a duplicate name; built-in entities are left in place.
        startHibernateAtYard1111();
        ReportableEntity repent = ReportableEntity.findReportableEntity(REPORT_NAME);
        if(repent != null && !repent.getRepentIsBuiltIn()) {
            // Report designs found by the entity name are deleted before the entity, because
            // testValidateDeleteRepentWhenUsedInReportDesign shows that an entity used in a design
            // cannot be deleted.
            List<ReportDesign> reportDesings = ReportDesign.findReportDesign(REPORT_NAME);
            for (ReportDesign repdes : reportDesings) {
                ArgoUtils.carefulDelete(repdes);
            }
            ArgoUtils.carefulDelete(repent);
        }
        // The cleanup ends in its own session before the create starts in a new one.
        endHibernate();


        startHibernateAtYard1111();
        // The argument order here is name, base entity, display name, while
        // findOrCreateReportableEntity takes name, display name, base entity.
        repent = ReportableEntity.createReportableEntity(REPORT_NAME, BASE_ENTITY_NAME, DISPLAY_NAME);
        assertNotNull(repent);
        assertEquals("Wrong Entity Name", REPORT_NAME, repent.getRepentName());
        assertEquals("Wrong Base Entity Name", BASE_ENTITY_NAME, repent.getRepentBaseEntity());
        assertEquals("Wrong Display Entity Name", DISPLAY_NAME, repent.getRepentDisplayName());
        assertFalse("Wrong Built in", repent.getRepentIsBuiltIn());

        endHibernate();
    }



    /**
     * Test creating repent with duplicate repent display name
     */

     public void testValidateDuplicateRepentDispalyName() {

        startHibernateAtYard1111();
        // findOrCreate makes sure an entity with DISPLAY_NAME exists, so the create request below
        // meets a duplicate.
        ReportableEntity repent =  ReportableEntity.findOrCreateReportableEntity(REPORT_NAME,DISPLAY_NAME,BASE_ENTITY_NAME);
        assertEquals("Wrong Entity Name", REPORT_NAME, repent.getRepentName());
        assertEquals("Wrong Base Entity Name", BASE_ENTITY_NAME, repent.getRepentBaseEntity());
        assertEquals("Wrong Display Entity Name", DISPLAY_NAME, repent.getRepentDisplayName());
        assertFalse("Wrong Built in", repent.getRepentIsBuiltIn());

        endHibernate();


         // A new name paired with the existing display name, so only the display-name rule can
         // fail.
         FieldChanges fcs = new FieldChanges();
         fcs.setFieldChange(new FieldChange(ArgoReportsField.REPENT_NAME, "CUSTOM_REPORT02"));
         fcs.setFieldChange(new FieldChange(ArgoReportsField.REPENT_BASE_ENTITY, BASE_ENTITY_NAME));
         fcs.setFieldChange(new FieldChange(ArgoReportsField.REPENT_DISPLAY_NAME, DISPLAY_NAME));

         // The create goes through the CRUD delegate outside the session ended above, and the
         // failure comes back in the BizResponse instead of being thrown.
         BizResponse br = _delegate.requestCreate(getTestUserContextAtYrd1111(), "ReportableEntity", null, fcs);
         assertResponseFailed(br, ArgoPropertyKeys.DUPLICATE_REPORTABLE_DISPLAY_NAME);
     }


    /**
     * Test creating repent with duplicate repent name
     */

     public void testValidateDuplicateRepentEntityName() {

        startHibernateAtYard1111();
        ReportableEntity repent =  ReportableEntity.findOrCreateReportableEntity(REPORT_NAME,DISPLAY_NAME,BASE_ENTITY_NAME);
        assertEquals("Wrong Entity Name", REPORT_NAME, repent.getRepentName());
        assertEquals("Wrong Base Entity Name", BASE_ENTITY_NAME, repent.getRepentBaseEntity());
        assertEquals("Wrong Display Entity Name", DISPLAY_NAME, repent.getRepentDisplayName());
        assertFalse("Wrong Built in", repent.getRepentIsBuiltIn());

        endHibernate();


         FieldChanges fcs = new FieldChanges();
         // The existing name paired with a new display name, so only the name rule can fail.
         fcs.setFieldChange(new FieldChange(ArgoReportsField.REPENT_NAME, REPORT_NAME));
         fcs.setFieldChange(new FieldChange(ArgoReportsField.REPENT_BASE_ENTITY, BASE_ENTITY_NAME));
         fcs.setFieldChange(new FieldChange(ArgoReportsField.REPENT_DISPLAY_NAME, "AGENT002"));

         BizResponse br = _delegate.requestCreate(getTestUserContextAtYrd1111(), "ReportableEntity", null, fcs);
         assertResponseFailed(br, ArgoPropertyKeys.DUPLICATE_REPORTABLE_ENTITY_NAME);
     }


    /**
     * Test update custom report entity
     */
    public void testUpdateCustomReportableEntity() {

        // The callback runs in one transaction that commits when invoke returns, so the fresh
        // session opened below reads the stored values.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ReportableEntity repent =  ReportableEntity.findOrCreateReportableEntity(REPORT_NAME,DISPLAY_NAME,BASE_ENTITY_NAME);
                FieldChanges fieldChanges = getReportableEtnityFieldChanges();
                repent.applyFieldChanges(fieldChanges);
            }
        });

        // Unlike the other tests, this one opens a plain session and starts the transaction
        // explicitly.
        startHibernate();
        startTransaction();
        ReportableEntity repent = ReportableEntity.findReportableEntity(REPORT_NAME);

        assertEquals("Wrong Joined Entity", JOINED_ENTITY, repent.getRepentJoinedEntity());
        assertEquals("Wrong Joined Entity prefix", JOINED_ENTITY_PREFIX, repent.getRepentJoinedEntityPrefix());
        assertEquals("Wrong Joined Entity", JOINED_ENTITY_PATH, repent.getRepentJoinedEntityPath());
        assertEquals("Wrong entity description", ENTITY_DESCRIPTION, repent.getRepentDescription());

        endHibernate();

    }


    /**
     * Test Delete repent which is used in report design
     */

     public void testValidateDeleteRepentWhenUsedInReportDesign() {
        String DESIGN_NAME = "TReport_design01";

         // A one-element array lets the anonymous callback pass the gkey out, because Java lets it
         // capture only final locals.
         final Serializable[] repentGkeys = new Serializable[1];
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ReportableEntity repent =  ReportableEntity.findOrCreateReportableEntity(REPORT_NAME,DISPLAY_NAME,BASE_ENTITY_NAME);
                repentGkeys[0] = repent.getRepentGkey();
            }
        });

        startHibernateAtYard1111();
        // Publishes the stored entities to the manager before a design that names this entity is
        // created; the publishing test shows the manager does not see the entity until this call.
        ReportManager REPORT_MANAGER = (ReportManager) Roastery.getBean("bizReportManager");
        REPORT_MANAGER.applyReportableEntitiesChanges();
        endHibernate();


        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // Reloaded by gkey in a new session, because the instance from the first callback
                // belonged to a session that has closed.
                ReportableEntity repent = ReportableEntity.hydrate(repentGkeys[0]);
                String reportingEntityName = repent.getRepentName();

                // The design links to the entity only through its name, with xmlContent as the
                // design body and the three scope values in the order OPERATOR, FACILITY, YARD.
                ReportDesign.findOrCreateReportDesign(DESIGN_NAME, DESIGN_NAME,
                        reportingEntityName, ScopeEnum.OPERATOR,
                        ScopeEnum.FACILITY, ScopeEnum.YARD, xmlContent, null);
            }
        });


        // The delegate delete is expected to be refused with a key, because the design made above
        // still names this entity.
        BizResponse br = _delegate.requestDelete(getTestUserContextAtYrd1111(), "ReportableEntity", repentGkeys[0]);
        assertResponseFailed(br, ArgoPropertyKeys.REP_ENTITY_USED_IN_DESIGN_CANNOT_DELETE);

     }


    /**
     * Test Base entity Update/Regeneration not allowed after creation .
     */
    public void testValidateUpdateBaseEntity() {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ReportableEntity repent =  ReportableEntity.findOrCreateReportableEntity(REPORT_NAME,DISPLAY_NAME,BASE_ENTITY_NAME);
                assertEquals("Wrong Entity Name", REPORT_NAME, repent.getRepentName());
                assertEquals("Wrong Base Entity Name", BASE_ENTITY_NAME, repent.getRepentBaseEntity());
                assertEquals("Wrong Display Entity Name", DISPLAY_NAME, repent.getRepentDisplayName());
                assertFalse("Wrong Built in", repent.getRepentIsBuiltIn());

                // Makes sure the entity has at least one reportable field before the base entity
                // change is tried.
                ReportableField.findOrCreateReportableField(repent,REPFLD_EXTERNAL_TAG, REPFLD_METAFIELD_ID);
            }
        });

        startHibernateAtYard1111();
        // This instance is used after endHibernate only for its gkey in the update request.
        ReportableEntity repent =  ReportableEntity.findReportableEntity(REPORT_NAME);
        assertEquals("Wrong Entity Name", REPORT_NAME, repent.getRepentName());
        // The check is at least one, not exactly one, because other tests add more fields to the
        // same shared entity.
        assertTrue("Wrong Reportable Field size", repent.getRepentReportableFieldSet().size()>=1);

        endHibernate();


        FieldChanges fcs = new FieldChanges();
        // Only the base entity changes, from Agent to Unit, so the failure can only come from the
        // rule that a base entity is fixed once created.
        fcs.setFieldChange(new FieldChange(ArgoReportsField.REPENT_BASE_ENTITY, "Unit"));

        BizResponse br = _delegate.requestUpdate(getTestUserContextAtYrd1111(), "ReportableEntity", repent.getRepentGkey(), fcs);
        assertResponseFailed(br, ArgoPropertyKeys.REP_ENTITY_BASE_ENTITY_CANNOT_BE_UPDATED);

     }



    /**
     * Test creating repfld with duplicate External Tag
     */

     public void testValidateDuplicateRepfldExternalTag() {

         final Serializable[] repentGkeys = new Serializable[1];
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ReportableEntity repent = ReportableEntity.findOrCreateReportableEntity(REPORT_NAME, DISPLAY_NAME, BASE_ENTITY_NAME);
                assertEquals("Wrong Entity Name", REPORT_NAME, repent.getRepentName());
                assertFalse("Wrong Built in", repent.getRepentIsBuiltIn());

                ReportableField.findOrCreateReportableField(repent,REPFLD_EXTERNAL_TAG, REPFLD_METAFIELD_ID);

                repentGkeys[0] = repent.getRepentGkey();
            }
        });

        // Validation errors raised inside the callback end up in the returned MessageCollector,
        // which assertResponseFailed checks for the key.
        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ReportableEntity repent = ReportableEntity.hydrate(repentGkeys[0]);
                // Reuses REPFLD_EXTERNAL_TAG with another meta field id, so only the external tag
                // rule applies.
                ReportableField.createReportableField(repent, REPFLD_EXTERNAL_TAG, "bzuName");
            }
        });
        assertResponseFailed(mc, ArgoPropertyKeys.DUPLICATE_REP_FIELD_EXTERNAL_TAG);
     }


    /**
     * Test creating repfld with duplicate meta field Id
     */

     public void testValidateDuplicateRepfldMetaFieldId() {

         final Serializable[] repentGkeys = new Serializable[1];
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ReportableEntity repent =  ReportableEntity.findOrCreateReportableEntity(REPORT_NAME,DISPLAY_NAME,BASE_ENTITY_NAME);
                assertEquals("Wrong Entity Name", REPORT_NAME, repent.getRepentName());
                assertFalse("Wrong Built in", repent.getRepentIsBuiltIn());

                ReportableField.findOrCreateReportableField(repent, REPFLD_EXTERNAL_TAG, REPFLD_METAFIELD_ID);
                repentGkeys[0] = repent.getRepentGkey();
            }
        });

        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ReportableEntity repent = ReportableEntity.hydrate(repentGkeys[0]);
                // A new external tag with the existing REPFLD_METAFIELD_ID, so only the meta field
                // id rule applies.
                ReportableField.createReportableField(repent, "Custom_Field02", REPFLD_METAFIELD_ID);
            }
        });
        assertResponseFailed(mc, ArgoPropertyKeys.DUPLICATE_REP_FIELD_METAFIELD_ID);
    }

    /**
     * findOrCreateReportableField reuses a disabled field with the same external tag.
     */
    public void testFindOrCreateRepfldReusesDisabledField() {
        // Slot 0 holds the field gkey from the first transaction and slot 1 the gkey from the
        // second; the test compares them.
        final Serializable[] repfldGkeys = new Serializable[2];
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ReportableEntity repent = ReportableEntity.findOrCreateReportableEntity(REPORT_NAME, DISPLAY_NAME, BASE_ENTITY_NAME);
                ReportableField repfld = ReportableField.findOrCreateReportableField(repent, "Custom_Field03", "bzuNotes");
                // The disabled flag is committed when this callback's transaction ends, before the
                // second lookup.
                repfld.setFieldValue(ArgoReportsField.REPFLD_IS_ENABLED, Boolean.FALSE);
                repfldGkeys[0] = repfld.getRepfldGkey();
            }
        });
        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ReportableEntity repent = ReportableEntity.findReportableEntity(REPORT_NAME);
                // The same tag and meta field id are expected to return the disabled row, which is
                // then enabled again.
                ReportableField repfld = ReportableField.findOrCreateReportableField(repent, "Custom_Field03", "bzuNotes");
                repfld.setFieldValue(ArgoReportsField.REPFLD_IS_ENABLED, Boolean.TRUE);
                repfldGkeys[1] = repfld.getRepfldGkey();
            }
        });
        assertTrueResponseSuccess(mc);
        // Equal gkeys show that no second field was created.
        assertEquals("disabled field not reused", repfldGkeys[0], repfldGkeys[1]);
    }

    /**
     * Test REP_FIELD_CANNOT_BE_CREATED for invalid meta field id.
     */

     public void testValidateRepfldMetaFieldId() {

        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ReportableEntity repent =  ReportableEntity.findOrCreateReportableEntity(REPORT_NAME,DISPLAY_NAME,BASE_ENTITY_NAME);
                assertEquals("Wrong Entity Name", REPORT_NAME, repent.getRepentName());
                assertFalse("Wrong Built in", repent.getRepentIsBuiltIn());

                // "InValidId" is expected to be refused as a meta field id for the Agent base
                // entity, which gives REP_FIELD_CANNOT_BE_CREATED.
                ReportableField.createReportableField(repent,REPFLD_EXTERNAL_TAG, "InValidId");
            }
        });
        assertResponseFailed(mc, ArgoPropertyKeys.REP_FIELD_CANNOT_BE_CREATED);
     }





    /**
     * Sets the joined entity, its path and prefix, and the description; the base entity and names
     * are left unchanged.
     */
    private static FieldChanges getReportableEtnityFieldChanges() {

        FieldChanges fcs = new FieldChanges();
        fcs.setFieldChange(new FieldChange( ArgoReportsField.REPENT_JOINED_ENTITY, JOINED_ENTITY));
        fcs.setFieldChange(new FieldChange( ArgoReportsField.REPENT_JOINED_ENTITY_PATH, JOINED_ENTITY_PATH));
        fcs.setFieldChange(new FieldChange( ArgoReportsField.REPENT_JOINED_ENTITY_PREFIX, JOINED_ENTITY_PREFIX));
        fcs.setFieldChange(new FieldChange( ArgoReportsField.REPENT_DESCRIPTION, ENTITY_DESCRIPTION));
        return fcs;
    }

    /**
     * Tests publishing reportable entities after applying modifications
     */
    public void testPublishReportableEntities() {
        // A separate name keeps this test's publish and delete cycle away from the REPORT_NAME
        // entity used elsewhere.
        String REPORT_ID = "REPORT30279";

        startHibernateAtYard1111();
        ReportableEntity repent = ReportableEntity.findReportableEntity(REPORT_ID);

        if (repent != null && !repent.getRepentIsBuiltIn()) {
            List<ReportDesign> reportDesings = ReportDesign.findReportDesign(REPORT_ID);
            for (ReportDesign repdes : reportDesings) {
                ArgoUtils.carefulDelete(repdes);
            }
            ArgoUtils.carefulDelete(repent);
        }

        // Publishing after the cleanup makes sure the manager no longer holds an entity with
        // REPORT_ID.
        ReportManager manager = (ReportManager) Roastery.getBean("bizReportManager");
        manager.applyReportableEntitiesChanges();

        IReportableEntity reportableEntity = null;
        PropertyKey key = null;


        // getReportableEntity reports a missing entity by throwing BizFailure, so the key is
        // caught and compared instead of a null return.
        try {
            reportableEntity = manager.getReportableEntity(REPORT_ID);
        } catch (BizFailure bizFailure) {
            key = bizFailure.getMessageKey();
        }
        assertNull(reportableEntity);
        assertEquals("Reportable entity exist", ArgoPropertyKeys.REP_ENTITY_NOT_FOUND, key);

        // Now stored in the database but not yet published, so the lookup below is still expected
        // to fail with REP_ENTITY_NOT_FOUND.
        ReportableEntity.createReportableEntity(REPORT_ID, "Agent", REPORT_ID);
        key = null;
        try {
            reportableEntity = manager.getReportableEntity(REPORT_ID);
        } catch (BizFailure bizFailure) {
            key = bizFailure.getMessageKey();
        }
        assertNull(reportableEntity);
        assertEquals("Reportable entity exist", ArgoPropertyKeys.REP_ENTITY_NOT_FOUND, key);

        // After publishing, the same lookup returns the entity.
        manager.applyReportableEntitiesChanges();
        reportableEntity = manager.getReportableEntity(REPORT_ID);
        assertNotNull(reportableEntity);

        endHibernate();

        startHibernateAtYard1111();
        ReportableEntity dbReportableEntity = ReportableEntity.findReportableEntity(REPORT_ID);
        String newDisplayName = "New Agent";

        // The display name changes from REPORT_ID to New Agent in the database only; the manager
        // keeps returning REPORT_ID until the next publish.
        dbReportableEntity.setRepentDisplayName(newDisplayName);
        _hibernateApi.update(dbReportableEntity);

        reportableEntity = manager.getReportableEntity(REPORT_ID);
        assertEquals("Wrong value for Display name", REPORT_ID, reportableEntity.getDisplayName());

        manager.applyReportableEntitiesChanges();

        reportableEntity = manager.getReportableEntity(REPORT_ID);
        assertEquals("Wrong value for Display name", newDisplayName, reportableEntity.getDisplayName());

        endHibernate();
        startHibernateAtYard1111();

        dbReportableEntity = ReportableEntity.findReportableEntity(REPORT_ID);
        // After the database delete the manager still returns the entity, until
        // applyReportableEntitiesChanges removes it.
        ArgoUtils.carefulDelete(dbReportableEntity);

        assertNull(ReportableEntity.findReportableEntity(REPORT_ID));

        reportableEntity = manager.getReportableEntity(REPORT_ID);
        assertNotNull(reportableEntity);

        manager.applyReportableEntitiesChanges();
        // Reset so that a null result comes from this lookup and not from the earlier one.
        reportableEntity = null;
        try {
            reportableEntity = manager.getReportableEntity(REPORT_ID);
        } catch (BizFailure bizFailure) {
            key = bizFailure.getMessageKey();
        }
        assertNull(reportableEntity);
        endHibernate();


    }


    /**
     * Instance field used by the create, update and delete requests in the validation tests.
     */
    protected CrudBizDelegate _delegate = CrudDelegate.getBizDelegate();
    /**
     * A minimal JasperReports design with only properties and imports, used as the content of the
     * design that refers to the entity.
     */
    private static final String xmlContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"  ?>\n" +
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
