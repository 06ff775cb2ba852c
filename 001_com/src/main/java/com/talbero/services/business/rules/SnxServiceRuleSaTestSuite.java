/*
 * Runs the SNX service-rule importer end to end at facility 111 by importing a fixed sequence of
 * XML files and checking the stored rule after each one. The order matters: 01 creates a simple
 * hold rule, 02 creates a rule with a three-part filter, 03 changes that rule's type, flag,
 * service and guardian but keeps its filter, 06 must be rejected with RULETYPE_REQUIRES_FIELD, 04
 * clears the filter, and 05 creates a prerequisite-service rule. Setup removes rules left over
 * from earlier runs and makes sure the two hold flag types the files refer to exist. Each check
 * runs between startHibernateAtFcy111 and endHibernate and logs an SNX export of the rule.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.LogUtils;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;

import java.io.Serializable;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

public class SnxServiceRuleSaTestSuite extends BaseArgoTestCase {

    public SnxServiceRuleSaTestSuite(String inS)
    {
        super(inS);
    }

    public static Test suite()
    {
         return new TestSuite(SnxServiceRuleSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception
    {
        super.setUp();
        // Framework logging is kept at WARN during the test, and tearDown sets it to ERROR
        // afterwards.
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    public void testSnxServiceRuleImport() {

        //setup
        final String rule = "SIMPLE RULE";
        final String ruleWithFilter = "RULE WITH FILTER";
        final String ctrHldId = "SNX_UNIT_HLD";
        final String bkgHldId = "SNX_HLD_ON_BKG";
        final String preReqSerType = "PRE_REQ_SER_TYPE";

        // Deleting all three rule names in one transaction lets reruns start from an empty state,
        // because file 02 would otherwise take the update path.
        sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ServiceRule serviceRule = ServiceRule.findServiceRule(rule);
                if (serviceRule != null) {
                    ArgoUtils.carefulDelete(serviceRule);
                }
                serviceRule = ServiceRule.findServiceRule(ruleWithFilter);
                if (serviceRule != null) {
                    ArgoUtils.carefulDelete(serviceRule);
                }

                serviceRule = ServiceRule.findServiceRule(preReqSerType);
                if (serviceRule != null) {
                    ArgoUtils.carefulDelete(serviceRule);
                }

                // findOrCreate leaves existing flag types as they are, so the setup can be rerun
                // without duplicating them.
                FlagType.findOrCreateFlagType(ctrHldId, ctrHldId, FlagPurposeEnum.HOLD, false, LogicalEntityEnum.UNIT);
                FlagType.findOrCreateFlagType(bkgHldId, bkgHldId, FlagPurposeEnum.HOLD, false, LogicalEntityEnum.BKG);
            }
        });

        // The imports run with no test session open; each block of reads opens its own session and
        // closes it again.
        importSnxFromFile("snxTestServiceRule01.xml", getTestUserContextAtFcy111());

        // check values
        startHibernateAtFcy111();
        ServiceRule serviceRule = ServiceRule.findServiceRule(rule);
        exportServiceRule(serviceRule);
        assertNotNull("Service Rule <" + serviceRule + "> not found", serviceRule);
        assertEquals("wrong value for rule type", ServiceRuleTypeEnum.SIMPLE_HOLD, serviceRule.getSrvrulRuleType());
        assertEquals("wrong value for flag type", FlagType.findFlagType(ctrHldId), serviceRule.getSrvrulFlagType());
        assertEquals("wrong value for service type", EventType.resolveIEventType(EventEnum.UNIT_DELIVER), serviceRule.getSrvrulServiceType());
        endHibernate();

        // importing rule with filter
        importSnxFromFile("snxTestServiceRule02.xml", getTestUserContextAtFcy111());

        // checking filter
        startHibernateAtFcy111();
        ServiceRule serviceRule1 = ServiceRule.findServiceRule(ruleWithFilter);
        exportServiceRule(serviceRule1);
        assertNotNull("Service Rule <" + ruleWithFilter + "> not found", serviceRule1);
        assertNotNull("Filter cannot be null!", serviceRule1.getSrvrulFilter());

        // The filter's key is kept so that later steps can show that 03 keeps this same predicate
        // and that 04 deletes it.
        Serializable filterGkey = serviceRule1.getSrvrulFilter().getPrdctGkey();
        assertEquals("wrong value for rule type", ServiceRuleTypeEnum.SIMPLE_HOLD, serviceRule1.getSrvrulRuleType());

        List prdctChildPrdctList = serviceRule1.getSrvrulFilter().getPrdctChildPrdctList();
        assertTrue("Child Predicate List size mismatch", prdctChildPrdctList.size() == 3);

        // The child at index 1 is the one holding the IMPRT value and its Import UI label.
        SavedPredicate savedPredicate = (SavedPredicate) prdctChildPrdctList.get(1);
        assertNotNull(savedPredicate);
        assertEquals("Value mismatch", "IMPRT", savedPredicate.getPrdctValue());
        assertEquals("UI Value mismatch", "Import", savedPredicate.getPrdctUiValue());

        endHibernate();

        // importing rule with another guardian
        importSnxFromFile("snxTestServiceRule03.xml", getTestUserContextAtFcy111());
        startHibernateAtFcy111();
        ServiceRule serviceRule2 = ServiceRule.findServiceRule(ruleWithFilter);
        exportServiceRule(serviceRule2);
        assertNotNull("Service Rule <" + ruleWithFilter + "> not found", serviceRule2);
        assertNotNull(serviceRule2.getSrvrulFilter());
        // An equal key shows that 03 left the stored predicate in place rather than rebuilding it.
        assertEquals("There is no change to filter", filterGkey, serviceRule2.getSrvrulFilter().getPrdctGkey());
        assertEquals("wrong value for rule type", ServiceRuleTypeEnum.HOLD_ON_GUARDIAN, serviceRule2.getSrvrulRuleType());
        assertEquals("wrong value for flag type", FlagType.findFlagType(bkgHldId), serviceRule2.getSrvrulFlagType());
        assertEquals("wrong value for service type", EventType.resolveIEventType(EventEnum.UNIT_DISCH), serviceRule2.getSrvrulServiceType());

        // The guardian is compared as a dotted path string, which is how the update path stores
        // it.
        assertEquals("wrong value for guardian", "unitDepartureOrderItem.eqboiOrder",
                serviceRule2.getSrvrulPathToGuardian());

        endHibernate();

//  importing rule without guardian
        try {
        importSnxFromFile("snxTestServiceRule06.xml", getTestUserContextAtFcy111());
            // This is also a Throwable and is caught below, but its message lacks the property
            // key, so assertMatches still fails the test.
            fail("Error: No Guardian specified");
        } catch (Throwable e) {
            // The key name RULETYPE_REQUIRES_FIELD is expected to appear in the exception message.
            assertMatches(e.getMessage(), new String[]{"RULETYPE_REQUIRES_FIELD"});
        }

        // importing rule without filter
        importSnxFromFile("snxTestServiceRule04.xml", getTestUserContextAtFcy111());

        startHibernateAtFcy111();
        ServiceRule serviceRule3 = ServiceRule.findServiceRule(ruleWithFilter);
        exportServiceRule(serviceRule3);
        assertNotNull("Service Rule <" + ruleWithFilter + "> not found", serviceRule3);
        assertNull("Filter is removed so should be null!", serviceRule3.getSrvrulFilter());
        // old filter should be deleted
        assertNull("Old filter still exists!", _hibernateApi.get(SavedPredicate.class, filterGkey));

        endHibernate();

        // importing rule with predecessor service
        
        importSnxFromFile("snxTestServiceRule05.xml", getTestUserContextAtFcy111());

        startHibernateAtFcy111();
        ServiceRule serviceRule4 = ServiceRule.findServiceRule("PRE_REQ_SER_TYPE");
        exportServiceRule(serviceRule4);
        assertNotNull("Service Rule <PRE_REQ_SER_TYPE> not found", serviceRule4);
        assertEquals("wrong value for Rule Type", ServiceRuleTypeEnum.PREREQUISITE_SERVICE, serviceRule4.getSrvrulRuleType());
        assertEquals("wrong value for Service Type", EventType.resolveIEventType(EventEnum.UNIT_RECEIVE), serviceRule4.getSrvrulServiceType());
        assertEquals("wrong value for Pre Request Service Type", EventType.resolveIEventType(EventEnum.UNIT_CANCEL_PREADVISE), serviceRule4.getSrvrulPrereqServiceType());

        // Only the rule from 05 is deleted here; the other two stay until the next run's setup
        // removes them.
        ArgoUtils.carefulDelete(serviceRule4);
        endHibernate();
    }

    private static final Logger LOGGER = Logger.getLogger(SnxServiceRuleSaTestSuite.class);

    private void exportServiceRule(ServiceRule inServiceRule){
        // Exports the rule by its gkey through SNX so that the logged XML shows what an export of
        // the imported rule looks like.
        Element e = exportEntityViaSnx("ServiceRule", new Serializable[]{inServiceRule.getSrvrulGkey()});
        LOGGER.info(XmlUtil.toString(e, true));
    }
}
