/*
 * Tests that SNX imports and exports of an auto-update rule, and SnxUtil key parsing, work end to
 * end at facility 111. The import test first deletes any rule left with the test name and makes
 * sure the flag types, event type and service rules it needs exist. It then imports three XML
 * files in turn under that one rule name. After each import it opens a session, logs the rule's
 * exported XML and checks its event type, filter, auto-update fields and auto-update flags. The
 * second test checks that an external carrier-visit key resolves to the complex's generic truck
 * visit.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.reference.Commodity;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.LogUtils;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;

import java.io.Serializable;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * This class tests the interaction between Data Services and SNX.
 */
public class SnxAutoUpdateRuleSaTestSuite extends BaseArgoTestCase {

    /**
     * JUnit builds one instance per test method and passes that method's name in through this
     * constructor.
     */
    public SnxAutoUpdateRuleSaTestSuite(String s) {
        super(s);
    }

    /**
     * Collects every public test method of this class by reflection.
     */
    public static Test suite() {
        return new TestSuite(SnxAutoUpdateRuleSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Framework logging is turned down to WARN while a test runs, and tearDown sets it to
        // ERROR afterwards.
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    /**
     * Tests SNX import for com.talbero.services.business.rules.AutoUpdateRule.
     */
    public void testSnxAutoUpdateRuleImport() {
        // Every lookup after each import uses this name, so it must be the rule name that the
        // imported files use.
        final String AUTORL_NAME = "SNX AUTORL";
        final String flagId1 = "SNX HLD FLAG1";
        final String flagId2 = "SNX PRM FLAG2";
        final String rule1 = "SNX RULE1";
        final String rule2 = "SNX RULE2";
        final String snxEventType = "SNX TEST EVENT";

        // Ensures a DRY commodity exists and removes any rule left under this name, so the first
        // import starts with no such rule.
        this.sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Commodity.findOrCreateCommodity("DRY");
                AutoUpdateRule autorl = AutoUpdateRule.findAutoUpdateRule(AUTORL_NAME);
                ArgoUtils.carefulDelete(autorl);
            }
        });

        /**
         * Make sure the flags, rules and event type exist and their identifiers match what is in
         * the files.
         */
        this.sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // The findOrCreate calls let the test run again on the same data, because later
                // runs reuse the rows the earlier run created.
                FlagType flagType1 = FlagType.findOrCreateFlagType(flagId1, flagId1, FlagPurposeEnum.HOLD, false, LogicalEntityEnum.UNIT);
                FlagType flagType2 = FlagType.findOrCreateFlagType(flagId2, flagId2, FlagPurposeEnum.PERMISSION, false, LogicalEntityEnum.UNIT);
                EventType evntype = EventType.findOrCreateEventType(snxEventType, "SNX Test", LogicalEntityEnum.UNIT, null);
                ServiceRule.findOrCreateServiceRule(rule1, ServiceRuleTypeEnum.SIMPLE_HOLD,
                        null, null, evntype, flagType1, null);
                ServiceRule.findOrCreateServiceRule(rule2, ServiceRuleTypeEnum.SIMPLE_PERMISSION,
                        null, null, evntype, flagType2, null);
            }
        });

        // The import runs with a facility 111 user context. The session opened next is the one in
        // which the rule and its collections are read.
        importSnxFromFile("snxTestAutoUpdateRule01.xml", getTestUserContextAtFcy111());
        startHibernateAtFcy111();

        AutoUpdateRule autorl = AutoUpdateRule.findAutoUpdateRule(AUTORL_NAME);
        assertNotNull("AutoUpdateRule <" + AUTORL_NAME + "> not found", autorl);
        // The export is only logged, so that a failing run shows the rule's full XML. No assertion
        // depends on it.
        exportAutoUpdateRule(autorl);        
        assertEquals("wrong value for event type", "SNX TEST EVENT", autorl.getAutorlEventType().getEvnttypeId());

        // Check the filter...
        assertNotNull("filter is null!", autorl.getAutorlFilter());
        assertNotNull("must have a child predicate!", autorl.getAutorlFilter().getPrdctChildPrdctList());
        // The filter must hold exactly one child predicate, and that predicate must point at the
        // unit's commodity.
        assertEquals(1, autorl.getAutorlFilter().getPrdctChildPrdctList().size());
        SavedPredicate predicate = (SavedPredicate)autorl.getAutorlFilter().getPrdctChildPrdctList().get(0);
        assertEquals("wrong value for fieldId", "unitGoods.gdsCommodity", predicate.getPrdctMetafield());
        
        // Check the auto-update fields...
        Set updateFields = autorl.getAutorlAutoUpdateFields();
        assertNotNull(updateFields);
        // The field values are compared with the enum keys, not the enum objects: EXPORT for
        // unitCategory and FCL for unitFreightKind.
        assertEquals("expected two update fields", 2, updateFields.size());
        
        AutoUpdateField unitCategory = AutoUpdateField.findAutoUpdateField("unitCategory", autorl);
        assertNotNull("field not found: unitCategory", unitCategory);
        assertEquals("wrong value for unitCategory", UnitCategoryEnum.EXPORT.getKey(), unitCategory.getAutofieldUpdateValue());

        AutoUpdateField unitFreightKind = AutoUpdateField.findAutoUpdateField("unitFreightKind", autorl);
        assertNotNull("field not found: unitFreightKind", unitFreightKind);
        assertEquals("wrong value for unitFreightKind", FreightKindEnum.FCL.getKey(), unitFreightKind.getAutofieldUpdateValue());
        
        // Check the auto-update flags...
        Set updateFlags = autorl.getAutorlAutoUpdateFlags();
        assertNotNull(updateFlags);
        assertEquals("expected two update flags", 2, updateFlags.size());
        
        FlagType hldType = FlagType.findFlagType(flagId1);
        // Each flag is found by its flag type together with the rule. The two flags are told apart
        // by their notes: "flag notes" for the hold and "permission" for the permission flag.
        AutoUpdateFlag hldFlag = AutoUpdateFlag.findAutoUpdateFlag(hldType, autorl);
        assertNotNull("flag not found: " + flagId1, hldFlag);
        assertEquals("wrong value for isReleased", Boolean.TRUE, hldFlag.getAutoflagIsRelease());
        assertEquals("wrong value for notes", "flag notes", hldFlag.getAutoflagNotes());
        
        FlagType prmType = FlagType.findFlagType(flagId2);
        AutoUpdateFlag prmFlag = AutoUpdateFlag.findAutoUpdateFlag(prmType, autorl);
        assertNotNull("flag not found: " + flagId2, prmFlag);
        assertEquals("wrong value for isReleased", Boolean.TRUE, prmFlag.getAutoflagIsRelease());
        assertEquals("wrong value for notes", "permission", prmFlag.getAutoflagNotes());

        // The session is closed before the next import.
        endHibernate();

        // Now change to Remove the auto-update fields, and change the release, note for a flag...
        importSnxFromFile("snxTestAutoUpdateRule02.xml", getTestUserContextAtFcy111());
        startHibernateAtFcy111();
        AutoUpdateRule rule02 = AutoUpdateRule.findAutoUpdateRule(AUTORL_NAME);
        assertNotNull("AutoUpdateRule <" + AUTORL_NAME + "> not found", rule02);
        exportAutoUpdateRule(rule02);        

        // Again Check the filter...
        assertNotNull("filter is null!", rule02.getAutorlFilter());
        assertNotNull("must have a child predicate!", rule02.getAutorlFilter().getPrdctChildPrdctList());
        assertEquals(1, rule02.getAutorlFilter().getPrdctChildPrdctList().size());
        
        // Check the auto-update fields removed..
        Set fields02 = rule02.getAutorlAutoUpdateFields();
        assertNotNull(fields02);
        assertEquals("Update fields still exist!", 0, fields02.size());
        
        // Check the auto-update flags...
        Set flags02 = rule02.getAutorlAutoUpdateFlags();
        assertNotNull(flags02);
        assertEquals("expected one update flags", 1, flags02.size());
        
        FlagType hldType02 = FlagType.findFlagType(flagId1);
        AutoUpdateFlag hldFlag02 = AutoUpdateFlag.findAutoUpdateFlag(hldType02, rule02);
        assertNotNull("flag not found: " + flagId1, hldFlag02);
        assertEquals("wrong value for isReleased", Boolean.FALSE, hldFlag02.getAutoflagIsRelease());
        assertEquals("wrong value for notes", "flag notes changed", hldFlag02.getAutoflagNotes());

        // Add another auto-flag
        importSnxFromFile("snxTestAutoUpdateRule03.xml", getTestUserContextAtFcy111());
        startHibernateAtFcy111();
        AutoUpdateRule rule03 = AutoUpdateRule.findAutoUpdateRule(AUTORL_NAME);
        assertNotNull("AutoUpdateRule <" + AUTORL_NAME + "> not found", rule03);
        exportAutoUpdateRule(rule03);        
        
        // Check the auto-update flags...
        Set flags03 = rule03.getAutorlAutoUpdateFlags();
        assertNotNull(flags03);
        assertEquals("expected one update flags", 2, flags03.size());
        
        FlagType hldType03 = FlagType.findFlagType(flagId1);
        AutoUpdateFlag hldFlag03 = AutoUpdateFlag.findAutoUpdateFlag(hldType03, rule03);
        assertNotNull("flag not found: " + flagId1, hldFlag03);
        assertEquals("wrong value for isReleased", Boolean.FALSE, hldFlag03.getAutoflagIsRelease());
        assertEquals("wrong value for notes", "flag notes changed", hldFlag03.getAutoflagNotes());
        
        FlagType prmType03 = FlagType.findFlagType(flagId2);
        AutoUpdateFlag prmFlag03 = AutoUpdateFlag.findAutoUpdateFlag(prmType03, rule03);
        assertNotNull("flag not found: " + flagId2, prmFlag03);
        assertEquals("wrong value for isReleased", Boolean.TRUE, prmFlag03.getAutoflagIsRelease());
        assertEquals("wrong value for notes", "permission", prmFlag03.getAutoflagNotes());
    }

    /**
     * Test the static methods of SnxUtil.
     */
    public void testSnxUtil() {
        // The metafield that tells SnxUtil which entity the external key refers to.
        String fieldName = "unitRouting.rtgDeclaredCv";
        
        startHibernateAtYard1111();
        // The returned key is loaded as a CarrierVisit and must equal the generic truck visit of
        // the thread's complex.
        Serializable cvGkey = SnxUtil.externalKey2internalKey(fieldName, "^TRUCK/GEN_TRUCK");
        assertNotNull(cvGkey);
        CarrierVisit parsedCv = _hibernateApi.load(CarrierVisit.class, cvGkey);
        assertEquals(CarrierVisit.getGenericTruckVisit(ContextHelper.getThreadComplex()), parsedCv);
        
        endHibernate();
    }
    
    /**
     * Logger used only to print exported XML.
     */
    private static final Logger LOGGER = Logger.getLogger(SnxAutoUpdateRuleSaTestSuite.class);

    /**
     * Exports one AutoUpdateRule through SNX by its gkey and logs the result as indented XML at
     * INFO level.
     */
    private void exportAutoUpdateRule(AutoUpdateRule inAutoUpdateRule) {
        Element e = exportEntityViaSnx("AutoUpdateRule", new Serializable[]{inAutoUpdateRule.getAutorlGkey()});
        LOGGER.info(XmlUtil.toString(e, true));

    }


}
