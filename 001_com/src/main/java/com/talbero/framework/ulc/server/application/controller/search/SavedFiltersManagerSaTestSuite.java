/*
 * Integration test for SavedFiltersManager that tracks which saved filter was last used for each
 * form id. The test drives one manager through get, set, reset and persist calls and checks the
 * pending-change map after each step. It then reads the values back through a fresh manager, so
 * they must come from storage rather than memory. createSavedFilter creates real private saved
 * queries through the saved-query business facade, so that persisted keys refer to existing
 * filters.
 */
package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.query.portal.ISavedQueryDataBizFacade;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.reference.ReferenceField;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 *  SavedFiltersManagerSaTestSuite - integration test for the SavedFiltersManager.
 */
public class SavedFiltersManagerSaTestSuite extends UlcContextSaTestBase {

    public SavedFiltersManagerSaTestSuite(String inName) {
        super(inName);
    }

    public void testGetSetlastUsedFilter() {
        // Arrange:
        SavedFiltersManager savedFiltersManager = new SavedFiltersManager();

        // The millisecond suffix makes the form ids new on every run, so no filter persisted by an
        // earlier run is found. The FormId1/FormId2 prefixes keep the two ids distinct even when
        // both calls read the same millisecond.
        String formId1 = "SavedFiltersManagerTest.FormId1." + TimeUtils.getCurrentTimeMillis();
        String formId2 = "SavedFiltersManagerTest.FormId2." + TimeUtils.getCurrentTimeMillis();

        // Act & Assert:
        // For a newly created form, the filter should be null
        Serializable lastUsedFilterGKey = savedFiltersManager.getLastUsedFilter(formId1, null);
        // A form with no stored association yields null; the second argument is passed as null in
        // every call of this test.
        assertEquals("initially, the filter for a new form should be null", null, lastUsedFilterGKey);
        assertEquals("initially not changes", 0, savedFiltersManager.getChangesFiltersMap().size());

        // Set and get a filter (which does not really exist)
        Integer filterGkey = new Integer(1234);
        // The key 1234 need not exist as a saved filter, because only the in-memory change
        // tracking is exercised before persist.
        savedFiltersManager.setLastUsedFilter(filterGkey, formId1, null);
        lastUsedFilterGKey = savedFiltersManager.getLastUsedFilter(formId1, null);
        assertEquals("filter previously set should be returned", filterGkey, lastUsedFilterGKey);
        // A change is counted per form whose current value differs from the value loaded for it;
        // here null was loaded and 1234 is set, giving 1.
        assertEquals("last set filter is different from initially loaded filter, hence 1 change", 1, savedFiltersManager.getChangesFiltersMap().size());

        // Set and get a null filter
        savedFiltersManager.setLastUsedFilter(null, formId1, null);
        lastUsedFilterGKey = savedFiltersManager.getLastUsedFilter(formId1, null);
        assertEquals("null filter previously set should be returned", null, lastUsedFilterGKey);
        // Setting the form back to its loaded value removes its entry, so the map counts
        // differences from the loaded value, not calls to set.
        assertEquals("last set filter is same as initially loaded filter, hence no changes", 0, savedFiltersManager.getChangesFiltersMap().size());

        // Associate a real filter
        Serializable savedFilterGKey1 = createSavedFilter(SavedFiltersManagerSaTestSuite.class.getSimpleName() + ".Filter1." + TimeUtils.getCurrentTimeMillis());
        Serializable savedFilterGKey2 = createSavedFilter(SavedFiltersManagerSaTestSuite.class.getSimpleName() + ".Filter2." + TimeUtils.getCurrentTimeMillis());
        savedFiltersManager.setLastUsedFilter(savedFilterGKey1, formId1, null);
        savedFiltersManager.setLastUsedFilter(savedFilterGKey2, formId2, null);
        assertEquals("associated filter should be returned", savedFilterGKey1, savedFiltersManager.getLastUsedFilter(formId1, null));
        assertEquals("associated filter should be returned", savedFilterGKey2, savedFiltersManager.getLastUsedFilter(formId2, null));
        // The change map is keyed per form: two forms, each differing from its loaded null, give 2
        // entries.
        assertEquals("2 forms with each a newly created filter associated, hence to 2 changes", 2, savedFiltersManager.getChangesFiltersMap().size());

        // persist all the changes
        savedFiltersManager.persist();
        // persist writes the pending associations and empties the change map.
        assertEquals("all changes should have been persisted", 0, savedFiltersManager.getChangesFiltersMap().size());

        // And assert that the associated filter is still retrievable (in a brand new SavedFiltersManager object)
        savedFiltersManager = new SavedFiltersManager();
        assertEquals("filter previously persisted should be returned", savedFilterGKey1, savedFiltersManager.getLastUsedFilter(formId1, null));
        assertEquals("filter previously persisted should be returned", savedFilterGKey2, savedFiltersManager.getLastUsedFilter(formId2, null));
    }

    //Helpers:

    private Serializable createSavedFilter(String inQueryName) {
        // The facade is looked up by bean name from the portal application context and cast to its
        // interface.
        ISavedQueryDataBizFacade bizFacade = (ISavedQueryDataBizFacade)PortalApplicationContext.getBean("savedQueryDataBizFacade");
        MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();

        FieldChanges changes = new FieldChanges();
        // The saved query targets the RefCountry entity and selects the country name and official
        // name fields.
        changes.setFieldChange(SimpleSavedQueryField.QUERY_ENTITY_NAME, "RefCountry");
        MetafieldIdList mfd = new MetafieldIdList(ReferenceField.CNTRY_NAME,ReferenceField.CNTRY_OFFICIAL_NAME);
        changes.setFieldChange(FrameworkBizMetafield.QUERY_METAFIELD_IDS, mfd);

        UserContext userContext = getRequestContext().getUserContext();
        // The query is created as private to the current user of the test's request context; the
        // returned generated key is what the manager stores per form.
        Serializable gKey = bizFacade.createOrUpdatePrivateSavedQuery(
                userContext,
                msgCollector,
                userContext.getUserId(),
                inQueryName, changes);
        return gKey;
    }

    // Setup and main:
    public static Test suite() {
        return new TestSuite(SavedFiltersManagerSaTestSuite.class);
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
