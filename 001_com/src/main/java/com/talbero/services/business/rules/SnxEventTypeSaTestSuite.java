/*
 * Tests how event types and their effects move through SNX import and export. Each test seeds or
 * clears data inside a CarinaPersistenceCallback transaction, runs an import (from a file, an XML
 * string, or a re-imported export), then opens a session, reads the event type back by id and
 * asserts its fields. Every startHibernate call is closed by endHibernate before the next import
 * or callback, so each import runs with no session held open by the test. Two tests round-trip
 * data: they export a type to XML, delete or rename it, import the XML again and compare the
 * result with what was seeded.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.DrayStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.reference.Group;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.LogUtils;
import com.talbero.services.ServicesField;

import java.io.Serializable;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

public class SnxEventTypeSaTestSuite extends BaseArgoTestCase {
    public SnxEventTypeSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Builds the suite from the class, so JUnit runs each public test method on its own instance,
     * created through the String constructor.
     */
    public static Test suite() {
        return new TestSuite(SnxEventTypeSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        // The base setup runs first; then framework logging drops to WARN, so the exported XML
        // that the tests log at WARN stands out from framework chatter.
        super.setUp();
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    @Override
    protected void tearDown() throws Exception {
        // Sets the framework level to ERROR after the base teardown. This is a fixed value, not
        // whatever level was in force before setUp.
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    /**
     * Imports three versions of one event type id in a row. The assertions expect the effect count
     * to go 2, then 1, then 2, and the filter to be present, present, then null. So each import is
     * expected to make the stored effects and filter match the file just read.
     */
    public void testSnxEventTypeImport() {
        final String customEvntypId = "SNX_TEST_EVNTYP";

        // make sure the custom event type does not exist before the import
        sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                EventType evnttyp = EventType.findEventType(customEvntypId);
                if (evnttyp != null) {
                    ArgoUtils.carefulDelete(evnttyp);
                }
            }
        });

        String input = "snxTestCustomEventType01.xml";

        // The import runs under the facility-111 test user context while no test session is open;
        // the results are read in the session opened next.
        importSnxFromFile(input, getTestUserContextAtFcy111());

        startHibernateAtFcy111();

        // The lookup and the lazy reads that follow (filter children, effect set) need the session
        // just opened; they would fail after endHibernate.
        EventType eventType = EventType.findEventType(customEvntypId);
        assertNotNull("Custom event type <SNX_TEST_EVNTYP> not found", eventType);
        // Only logs the exported XML for diagnosis; it asserts nothing.
        exportEventType(eventType);

        // verify created data
        assertEquals("wrong value for applies-to", LogicalEntityEnum.BKG, eventType.getEvnttypeAppliesTo());
        assertEquals("wrong value for description", "Custom Event Type created by SNX", eventType.getEvnttypeDescription());
        assertEquals("wrong value for is-billable", Boolean.FALSE, eventType.getEvnttypeIsBillable());
        assertEquals("wrong value for is-notifiable", Boolean.TRUE, eventType.getEvnttypeIsNotifiable());
        assertEquals("wrong value for is-orderable", Boolean.TRUE, eventType.getEvnttypeIsOrderable());
        assertEquals("wrong value for can-bulk-update", Boolean.FALSE, eventType.getEvnttypeCanBulkUpdate());
        assertNotNull(eventType.getEvnttypeFilter());
        assertNotNull(eventType.getEvnttypeFilter().getPrdctChildPrdctList());
        assertEquals(1, eventType.getEvnttypeFilter().getPrdctChildPrdctList().size());
        // The child list is raw, hence the cast. The single child must be a SavedPredicate on the
        // unitCategory metafield.
        SavedPredicate predicate = (SavedPredicate) eventType.getEvnttypeFilter().getPrdctChildPrdctList().get(0);
        assertEquals("wrong value for metafieldId", "unitCategory", predicate.getPrdctMetafield());
        // The raw Set is expected to hold the two effects checked below, unitOogTopCm and
        // unitCategory.
        Set effects = eventType.getEvnttypeEventEffects();
        assertNotNull(effects);
        assertEquals("wrong effects size", 2, effects.size());
        // findEventEffect looks an effect up by field name within the given type, so the same
        // field name on another event type is never matched.
        EventEffect effect1 = EventEffect.findEventEffect("unitOogTopCm", eventType);
        assertNotNull("effect for unitOogTopCm is null", effect1);
        assertEquals("wrong value for field order", new Long(45), effect1.getEvnteffFieldOrder());
        assertEquals("wrong value for is-required", Boolean.FALSE, effect1.getEvnteffIsRequired());
        assertEquals("wrong value for is-traceable", Boolean.TRUE, effect1.getEvnteffIsTraceable());
        assertEquals("wrong value for is-updatable", Boolean.FALSE, effect1.getEvnteffIsUpdatable());
        assertEquals("wrong value for is-auto-updated", Boolean.FALSE, effect1.getEvnteffIsAutoUpdated());
        EventEffect effect2 = EventEffect.findEventEffect("unitCategory", eventType);
        assertNotNull("effect for unitCategory is null", effect2);
        assertEquals("wrong value for is-required", Boolean.FALSE, effect2.getEvnteffIsRequired());
        assertEquals("wrong value for is-traceable", Boolean.FALSE, effect2.getEvnteffIsTraceable());
        assertEquals("wrong value for is-updatable", Boolean.FALSE, effect2.getEvnteffIsUpdatable());
        assertEquals("wrong value for is-auto-updated", Boolean.TRUE, effect2.getEvnteffIsAutoUpdated());

        // Closes this session before the next import, so the next lookup runs in a new session
        // opened after that import.
        endHibernate();
        //
        // now import 2nd version and verify one of the effects has been deleted
        //
        input = "snxTestCustomEventType02.xml";
        importSnxFromFile(input, getTestUserContextAtFcy111());
        startHibernateAtFcy111();

        // Version 02 flips applies-to to CTR and inverts every flag. It keeps a one-child filter
        // but is expected to leave only the unitOogTopCm effect, with its field order 45 and flags
        // unchanged.
        EventType eventType2 = EventType.findEventType(customEvntypId);
        assertNotNull("Custom event type <SNX_TEST_EVNTYP> not found", eventType2);
        exportEventType(eventType2);
        // verify updated data
        assertEquals("wrong value for applies-to", LogicalEntityEnum.CTR, eventType2.getEvnttypeAppliesTo());
        assertEquals("wrong value for description", "Custom Event Type updated by SNX", eventType2.getEvnttypeDescription());
        assertEquals("wrong value for is-billable", Boolean.TRUE, eventType2.getEvnttypeIsBillable());
        assertEquals("wrong value for is-notifiable", Boolean.FALSE, eventType2.getEvnttypeIsNotifiable());
        assertEquals("wrong value for is-orderable", Boolean.FALSE, eventType2.getEvnttypeIsOrderable());
        assertEquals("wrong value for can-bulk-update", Boolean.TRUE, eventType2.getEvnttypeCanBulkUpdate());
        assertNotNull(eventType2.getEvnttypeFilter());
        assertNotNull(eventType2.getEvnttypeFilter().getPrdctChildPrdctList());
        assertEquals(1, eventType2.getEvnttypeFilter().getPrdctChildPrdctList().size());
        Set effects1 = eventType2.getEvnttypeEventEffects();
        assertNotNull(effects1);
        assertEquals("wrong effects size", 1, effects1.size());
        EventEffect effect11 = EventEffect.findEventEffect("unitOogTopCm", eventType2);
        assertNotNull("effect for unitOogTopCm is null", effect11);
        assertEquals("wrong value for field order", new Long(45), effect11.getEvnteffFieldOrder());
        assertEquals("wrong value for is-required", Boolean.FALSE, effect11.getEvnteffIsRequired());
        assertEquals("wrong value for is-traceable", Boolean.TRUE, effect11.getEvnteffIsTraceable());
        assertEquals("wrong value for is-updatable", Boolean.FALSE, effect11.getEvnteffIsUpdatable());
        assertEquals("wrong value for is-auto-updated", Boolean.FALSE, effect11.getEvnteffIsAutoUpdated());

        endHibernate();
        //
        // now import 3rd version and verify the filter is removed and the deleted effect is back
        //
        input = "snxTestCustomEventType03.xml";
        importSnxFromFile(input, getTestUserContextAtFcy111());
        startHibernateAtFcy111();

        // Version 03 keeps version 02's type attributes. It is expected to drop the filter
        // entirely and bring the unitCategory effect back with the same flags it had after version
        // 01.
        EventType eventType3 = EventType.findEventType(customEvntypId);
        assertNotNull("Custom event type <SNX_TEST_EVNTYP> not found", eventType3);
        exportEventType(eventType3);
        // verify updated data
        assertEquals("wrong value for applies-to", LogicalEntityEnum.CTR, eventType3.getEvnttypeAppliesTo());
        assertEquals("wrong value for description", "Custom Event Type updated by SNX", eventType3.getEvnttypeDescription());
        assertEquals("wrong value for is-billable", Boolean.TRUE, eventType3.getEvnttypeIsBillable());
        assertEquals("wrong value for is-notifiable", Boolean.FALSE, eventType3.getEvnttypeIsNotifiable());
        assertEquals("wrong value for is-orderable", Boolean.FALSE, eventType3.getEvnttypeIsOrderable());
        assertEquals("wrong value for can-bulk-update", Boolean.TRUE, eventType3.getEvnttypeCanBulkUpdate());
        assertNull(eventType3.getEvnttypeFilter());
        Set effects2 = eventType3.getEvnttypeEventEffects();
        assertNotNull(effects2);
        assertEquals("wrong effects size", 2, effects2.size());
        EventEffect effect12 = EventEffect.findEventEffect("unitOogTopCm", eventType3);
        assertNotNull("effect for unitOogTopCm is null", effect12);
        assertEquals("wrong value for field order", new Long(45), effect12.getEvnteffFieldOrder());
        assertEquals("wrong value for is-required", Boolean.FALSE, effect12.getEvnteffIsRequired());
        assertEquals("wrong value for is-traceable", Boolean.TRUE, effect12.getEvnteffIsTraceable());
        assertEquals("wrong value for is-updatable", Boolean.FALSE, effect12.getEvnteffIsUpdatable());
        assertEquals("wrong value for is-auto-updated", Boolean.FALSE, effect12.getEvnteffIsAutoUpdated());
        EventEffect effect21 = EventEffect.findEventEffect("unitCategory", eventType3);
        assertNotNull("effect for unitCategory is null", effect21);
        assertEquals("wrong value for is-required", Boolean.FALSE, effect21.getEvnteffIsRequired());
        assertEquals("wrong value for is-traceable", Boolean.FALSE, effect21.getEvnteffIsTraceable());
        assertEquals("wrong value for is-updatable", Boolean.FALSE, effect21.getEvnteffIsUpdatable());
        assertEquals("wrong value for is-auto-updated", Boolean.TRUE, effect21.getEvnteffIsAutoUpdated());
        endHibernate();
    }


    /**
     * Seeds four auto-updated effects, each holding a different kind of auto value: a group gkey
     * as text, a dray-status key, a decimal string and a boolean string. It then exports the type,
     * deletes it, imports the XML and checks that every auto value and flag survives the round
     * trip.
     */
    public void testAutoValueExportandImport() {

        final String customEvntypId = "SNXTAVEI";
        final String evnteffFieldName1 = "unitRouting.rtgGroup";
        final String evnteffFieldName2 = "unitDrayStatus";
        final String evnteffFieldName3 = "unitGoodsAndCtrWtKg";
        final String evnteffFieldName4 = "unitRequiresPower";
        final String autoValue1 = "TGROUP";
        final String autoValue2 = DrayStatusEnum.FORWARD.getKey();
        final String autoValue3 = "3434323.0";
        final String autoValue4 = "TRUE";
        sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // Creates or reuses the type with applies-to UNIT. The test sets no billable,
                // notifiable, orderable or bulk-update flags, and later expects each to come back
                // FALSE.
                EventType eventType1 = EventType.findOrCreateEventType(customEvntypId, "Snx test event type for autovalue", LogicalEntityEnum.UNIT, null);
                // The group must exist because the rtgGroup effect stores the group's gkey, not
                // its id "TGROUP".
                Group group = Group.findOrCreateGroup(autoValue1);
                TestCase.assertNotNull(group);
                EventEffect eventEffect = EventEffect.findOrCreateEventEffect(evnteffFieldName1, eventType1);
                eventEffect.setEvnteffIsAutoUpdated(true);
                eventEffect.setEvnteffIsUpdatable(true);
                eventEffect.setEvnteffIsTraceable(true);
                // The auto value is the gkey as text. After re-import it is compared with the gkey
                // of the group looked up by id, which still matches because the group is never
                // deleted.
                eventEffect.setEvnteffAutoValue(group.getGrpGkey().toString());

                eventEffect = EventEffect.findOrCreateEventEffect(evnteffFieldName2, eventType1);
                eventEffect.setEvnteffIsAutoUpdated(true);
                eventEffect.setEvnteffIsUpdatable(true);
                // This is the only effect seeded with traceable false, so the round trip is
                // checked for a false flag as well as true ones.
                eventEffect.setEvnteffIsTraceable(false);
                eventEffect.setEvnteffAutoValue(autoValue2);

                eventEffect = EventEffect.findOrCreateEventEffect(evnteffFieldName3, eventType1);
                eventEffect.setEvnteffIsAutoUpdated(true);
                eventEffect.setEvnteffIsUpdatable(true);
                eventEffect.setEvnteffIsTraceable(true);
                eventEffect.setEvnteffAutoValue(autoValue3);

                eventEffect = EventEffect.findOrCreateEventEffect(evnteffFieldName4, eventType1);
                eventEffect.setEvnteffIsAutoUpdated(true);
                eventEffect.setEvnteffIsUpdatable(true);
                eventEffect.setEvnteffIsTraceable(true);
                eventEffect.setEvnteffAutoValue(autoValue4);
            }
        });
        // The export runs in a yard-1111 session, while seeding and the re-import read use
        // facility 111.
        startHibernateAtYard1111();

        EventType eventType = EventType.findEventType(customEvntypId);
        // Exports the single type by gkey and keeps the XML as a string. Once the type is deleted,
        // this string is the only copy of its data.
        final Element e = exportEntityViaSnx("EventType", new Serializable[]{eventType.getEvnttypeGkey()});
        final String evntTypeXml = XmlUtil.toString(e, true);
        LOGGER.warn(evntTypeXml);
        endHibernate();
        // Deletes the type so the import must create it again from the XML alone. The test fails
        // at once if the type is not found.
        sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                EventType evnttyp = EventType.findEventType(customEvntypId);
                if (evnttyp == null) {
                    TestCase.fail("no event type exists with id <" + customEvntypId + ">");
                }
                _hibernateApi.delete(evnttyp, true);
            }
        });
        // Runs with no session open; the new session opened next reads the re-created type.
        importSnxStringElement(evntTypeXml);
        startHibernateAtFcy111();
        EventType eventType2 = EventType.findEventType(customEvntypId);
        assertNotNull("Custom event type <" + customEvntypId + "> not found", eventType2);
        assertEquals("wrong value for applies-to", LogicalEntityEnum.UNIT, eventType2.getEvnttypeAppliesTo());
        assertEquals("wrong value for description", "Snx test event type for autovalue", eventType2.getEvnttypeDescription());
        assertEquals("wrong value for is-billable", Boolean.FALSE, eventType2.getEvnttypeIsBillable());
        assertEquals("wrong value for is-notifiable", Boolean.FALSE, eventType2.getEvnttypeIsNotifiable());
        assertEquals("wrong value for is-orderable", Boolean.FALSE, eventType2.getEvnttypeIsOrderable());
        assertEquals("wrong value for can-bulk-update", Boolean.FALSE, eventType2.getEvnttypeCanBulkUpdate());
        Set<EventEffect> effects = eventType2.getEvnttypeEventEffects();
        assertNotNull(effects);
        // All four seeded effects are expected back, so none may be lost in the round trip.
        assertEquals("wrong effects size", 4, effects.size());
        final Group group = Group.findGroup(autoValue1);
        EventEffect effect1 = EventEffect.findEventEffect(evnteffFieldName1, eventType2);
        assertNotNull("effect for " + evnteffFieldName1 + "is null", effect1);
        assertEquals("wrong value for is-required", Boolean.FALSE, effect1.getEvnteffIsRequired());
        assertEquals("wrong value for is-traceable", Boolean.TRUE, effect1.getEvnteffIsTraceable());
        assertEquals("wrong value for is-updatable", Boolean.TRUE, effect1.getEvnteffIsUpdatable());
        assertEquals("wrong value for is-auto-updated", Boolean.TRUE, effect1.getEvnteffIsAutoUpdated());
        // A gkey string exported and then imported must equal the gkey of the same group found by
        // id.
        assertEquals("wrong value for auto-value", group.getGrpGkey().toString(), effect1.getEvnteffAutoValue());

        EventEffect effect2 = EventEffect.findEventEffect(evnteffFieldName2, eventType2);
        assertNotNull("effect for " + evnteffFieldName2 + "is null", effect2);
        assertEquals("wrong value for is-required", Boolean.FALSE, effect2.getEvnteffIsRequired());
        assertEquals("wrong value for is-traceable", Boolean.FALSE, effect2.getEvnteffIsTraceable());
        assertEquals("wrong value for is-updatable", Boolean.TRUE, effect2.getEvnteffIsUpdatable());
        assertEquals("wrong value for is-auto-updated", Boolean.TRUE, effect2.getEvnteffIsAutoUpdated());
        // The dray-status auto value must come back as the same enum key string, FORWARD's key.
        assertEquals("wrong value for auto-value", autoValue2, effect2.getEvnteffAutoValue());

        EventEffect effect3 = EventEffect.findEventEffect(evnteffFieldName3, eventType2);
        assertNotNull("effect for " + evnteffFieldName3 + "is null", effect3);
        assertEquals("wrong value for is-required", Boolean.FALSE, effect3.getEvnteffIsRequired());
        assertEquals("wrong value for is-traceable", Boolean.TRUE, effect3.getEvnteffIsTraceable());
        assertEquals("wrong value for is-updatable", Boolean.TRUE, effect3.getEvnteffIsUpdatable());
        assertEquals("wrong value for is-auto-updated", Boolean.TRUE, effect3.getEvnteffIsAutoUpdated());
        // The decimal auto value is compared as the exact string "3434323.0", so any change in how
        // the number is formatted would fail here.
        assertEquals("wrong value for auto-value", autoValue3, effect3.getEvnteffAutoValue());

        EventEffect effect4 = EventEffect.findEventEffect(evnteffFieldName4, eventType2);
        assertNotNull("effect for " + evnteffFieldName4 + "is null", effect4);
        assertEquals("wrong value for is-required", Boolean.FALSE, effect4.getEvnteffIsRequired());
        assertEquals("wrong value for is-traceable", Boolean.TRUE, effect4.getEvnteffIsTraceable());
        assertEquals("wrong value for is-updatable", Boolean.TRUE, effect4.getEvnteffIsUpdatable());
        assertEquals("wrong value for is-auto-updated", Boolean.TRUE, effect4.getEvnteffIsAutoUpdated());
        assertEquals("wrong value for auto-value", autoValue4, effect4.getEvnteffAutoValue());

        endHibernate();

    }

    /**
     * Updating an effect from an element with no auto-value attribute keeps the stored auto value.
     */
    public void testImportWithoutAutoValueKeepsStoredAutoValue() {
        // The id comes from getUniqueId with prefix SNXAV. Unlike the fixed ids above, no
        // pre-delete is done.
        final String eventTypeId = ArgoTestUtil.getUniqueId("SNXAV", 5);
        final String fieldName = "unitDrayStatus";
        // Seeds an existing effect that is auto-updated and holds FORWARD's key as its stored auto
        // value.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                EventType eventType = EventType.findOrCreateEventType(eventTypeId, eventTypeId, LogicalEntityEnum.UNIT, null);
                EventEffect eventEffect = EventEffect.findOrCreateEventEffect(fieldName, eventType);
                eventEffect.setEvnteffIsAutoUpdated(true);
                eventEffect.setEvnteffAutoValue(DrayStatusEnum.FORWARD.getKey());
            }
        });
        // The element names the same id and a single effect that has is-auto-updated="Y" but no
        // auto-value attribute, so the import updates that existing effect rather than creating
        // one.
        importSnxStringElement("<event-type id=\"" + eventTypeId + "\"><effects><effect field-name=\"" + fieldName
                + "\" is-auto-updated=\"Y\"/></effects></event-type>");
        startHibernateAtYard1111();
        EventEffect effect = EventEffect.findEventEffect(fieldName, EventType.findEventType(eventTypeId));
        assertNotNull("effect for " + fieldName + " is null", effect);
        // The stored key must still be present after the import, showing that a missing attribute
        // leaves the old value in place.
        assertEquals("wrong value for auto-value", DrayStatusEnum.FORWARD.getKey(), effect.getEvnteffAutoValue());
        endHibernate();
    }

    /**
     * Marks a new type billable and auto-extractable through the CRUD delegate, exports it,
     * rewrites its id in the XML, and imports that XML as a second type. It then checks that the
     * auto-extract setting was carried across.
     */
    public void testAutoExtractViaSnx(){

        final String eventTypeId = ArgoTestUtil.getUniqueId("APP", 5);
        final String newEventTypeId = ArgoTestUtil.getUniqueId("NAPP", 5);
        // A one-element array lets the anonymous callback hand the new gkey back to the test,
        // since captured locals cannot be reassigned.
        final Serializable[] evntTypGkey = new Serializable[1];
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                EventType eventType = ServiceTestUtils.findOrCreateEventType(eventTypeId, eventTypeId, LogicalEntityEnum.UNIT, null);
                evntTypGkey[0] = eventType.getEvnttypeGkey();
            }
        });

        // The two field changes go through the same update request path a client would use, and
        // the returned BizResponse must report success before the export.
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(ServicesField.EVNTTYPE_IS_BILLABLE, Boolean.TRUE);
        changes.setFieldChange(ServicesField.EVNTTYPE_IS_AUTO_EXTRACTABLE, Boolean.TRUE);
        BizResponse br = _delegate.requestUpdate(getTestUserContextAtYrd1111(), "EventType", evntTypGkey[0], changes);
        assertTrueResponseSuccess(br);
        startHibernateAtYard1111();
        // Loads the updated type by gkey in a fresh session, so the export sees the committed
        // changes.
        EventType eventType = EventType.hydrate(evntTypGkey[0]);

        final Element e = exportEntityViaSnx("EventType", new Serializable[]{eventType.getEvnttypeGkey()});
        String evntTypeXml = XmlUtil.toString(e, true);
        LOGGER.warn(evntTypeXml);
        // Replaces every occurrence of the old id in the XML text, including the description,
        // which was created equal to the id. The import then creates a new type instead of
        // updating the original.
        evntTypeXml = StringUtils.replace(evntTypeXml, eventTypeId, newEventTypeId);
        LOGGER.warn(evntTypeXml);
        endHibernate();
        importSnxStringElement(evntTypeXml);
        startHibernateAtYard1111();
        EventType evnttyp = EventType.findEventType(newEventTypeId);
        assertNotNull("event-type with id " + newEventTypeId + " not created while importing snx " + evntTypeXml, evnttyp);
        // isAutoExtractEvent being true on the new type shows that the auto-extract flag was
        // exported and then applied on import.
        assertTrue("event-type created with id " + newEventTypeId + " is not auto-extract event while importing snx " + evntTypeXml, evnttyp.isAutoExtractEvent());
        endHibernate();
    }

    /**
     * Exports one type by gkey and logs the XML. It reads the gkey from the entity, and every call
     * here is made while a session is open.
     */
    private void exportEventType(EventType inEventType) {
        final Element e = exportEntityViaSnx("EventType", new Serializable[]{inEventType.getEvnttypeGkey()});
        LOGGER.warn(XmlUtil.toString(e, true));
    }

    /**
     * One CRUD delegate per test instance; only the auto-extract test uses it, for requestUpdate.
     */
    private CrudBizDelegate _delegate = CrudDelegate.getBizDelegate();
    private static final Logger LOGGER = Logger.getLogger(SnxEventTypeSaTestSuite.class);

}
