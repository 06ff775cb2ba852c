/*
 * Tests agent import and export through the XML interchange, using a persistence session for a
 * test yard. setUp seeds agent AGN and line operator MAT, which the imported fixture's
 * representations point to. Each test then clears or builds agents inside Hibernate sessions or
 * callback transactions and checks the stored fields. One test pins the lengths accepted by the
 * two arguments of Agent.findOrCreateAgent. It does this by expecting either success or a
 * string-too-long validation failure in the returned MessageCollector.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.CreditStatusEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 *
 * Tests various functional scenarios related to ImportExport Agent entities
 *
 */
public class SnxAgentSaTestSuite extends BaseArgoTestCase {
    public SnxAgentSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * JUnit 3 builds this suite from every public method whose name starts with test.
     */
    public static Test suite() {
        return new TestSuite(SnxAgentSaTestSuite.class);
    }

    protected void setUp() throws Exception {
        super.setUp();
        startHibernateAtYard1111();

        // AGN and MAT are created here so that verifyAgentValues can find them as representation
        // targets after the import.
        Agent.findOrCreateAgent("AGN"); //TODO how about constants
        LineOperator.findOrCreateLineOperator("MAT");
        endHibernate();
        // Framework logging is set to WARN while the tests run, and tearDown sets it back to
        // ERROR.
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }


    public void testSnxAgentImport() {
        // The fixture snxTestAgent01.xml must define an agent with this id, because the lookup
        // after the import asserts that it exists.
        String id = "KAS";  //TODO how about constants
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ScopedBizUnit sbz = ScopedBizUnit.findScopedBizUnit("KAS", BizRoleEnum.AGENT); //TODO how about constants
                Agent agent = Agent.resolveAgentFromScopedBizUnit(sbz);
                // Deleting any earlier KAS agent in its own transaction makes the importer take
                // its creation path instead of updating a leftover agent.
                ArgoUtils.carefulDelete(agent);
            }
        });
        // The import runs before the session below is opened, and the lookups in that session then
        // read what the import stored.
        importSnxFromFile("snxTestAgent01.xml", getTestUserContextAtYrd1111());  //TODO how about constants
        startHibernateAtYard1111();

        ScopedBizUnit sbz = ScopedBizUnit.findScopedBizUnit("KAS", BizRoleEnum.AGENT); //TODO how about constants
        Agent agent = Agent.resolveAgentFromScopedBizUnit(sbz);
        assertNotNull(agent);
        //Loading the imported agent via Snx, and verifying its fields
        exportAgent(agent);
        verifyAgentValues(agent);
        endHibernate();

    }


    /**
     * This test case delibrately leaves out optional elements (minChanges)
     */
    public void testSnxAgentWithMinProperties() {
        startHibernateAtYard1111();
        Entity entity = new RandomEntity().getEntityWithMinChanges("Agent");
        Agent agent = (Agent) entity;
        assertNotNull(agent);
        // Matching on BZU_ID ties the import check to the id of this randomly generated agent.
        PredicateIntf predicate = PredicateFactory.conjunction().add(
                PredicateFactory.eq(ArgoRefField.BZU_ID, agent.getBzuId()));
        verifySnxImportWithMinProperties(entity, predicate);
        endHibernate();

    }

    /**
    * This test case includes all possible optional elements (maxChanges)
    */
    public void testSnxAgentWithAllProperties() {
        startHibernateAtYard1111();
        FieldChanges changes = new FieldChanges();
        // These field changes pin values instead of leaving them random: country US with its state
        // CA, the AGENT role, and cash credit status.
        changes.setFieldChange(ArgoRefField.CTCT_COUNTRY, RefCountry.findCountry("US"));
        changes.setFieldChange(ArgoRefField.CTCT_STATE, RefState.findState("US", "CA"));
        changes.setFieldChange(ArgoRefField.BIZU_ROLE, BizRoleEnum.AGENT);
        LineOperator line = LineOperator.findOrCreateLineOperator("SA01");
        // The representation's business-unit field takes the gkey of line operator SA01, not the
        // LineOperator object itself.
        changes.setFieldChange(ArgoRefField.AGENTREP_SCOPED_BUSINESS_UNIT, line.getBzuGkey());
        changes.setFieldChange(ArgoRefField.BZU_CREDIT_STATUS, CreditStatusEnum.CASH);
        // Three relation fields are set to RandomEntity.NULL_VALUE instead of generated values.
        changes.setFieldChange(ArgoRefField.BZU_REPRESENTIONS, RandomEntity.NULL_VALUE);
        changes.setFieldChange(ArgoRefField.BZU_BIZGRP_BIZ_UNIT, RandomEntity.NULL_VALUE);
        changes.setFieldChange(ArgoRefField.BZU_GRP_SET, RandomEntity.NULL_VALUE);

        Entity entity = new RandomEntity(changes, true).getEntityWithMaxChanges("Agent");
        Agent agent = (Agent) entity;
        assertNotNull(agent);
        PredicateIntf predicate = PredicateFactory.conjunction().add(
                PredicateFactory.eq(ArgoRefField.BZU_ID, agent.getBzuId()));
        verifySnxImportWithAllProperties(agent, predicate);
        endHibernate();

    }

    public void testAgentIdNameMaxCharacters() {
        // Two copies of an 80-digit run, each followed by 8 letters, give 88 + 88 = 176
        // characters.
        final String ID100Above = "11111111112222222222333333333344444444445555555555666666666677777777778888888888" +
                "ZEBRAFOX"
                + "11111111112222222222333333333344444444445555555555666666666677777777778888888888" +
                "ZEBRAFOX"
                ; //TODO how about constants
        assertTrue(ID100Above.length() > 100);

        // Ten digit blocks of ten characters each make exactly 100 characters.
        final String ID100 = "0000000000111111111122222222223333333333444444444455555555556666666666777777777788888888889999999999"; //TODO how about constants
        assertTrue(ID100.length() == 100);

        // 80 digits plus 8 letters give 88 characters.
        final String ID80Above = "11111111112222222222333333333344444444445555555555666666666677777777778888888888ZEBRAFOX"; //TODO how about constants
        assertTrue(ID80Above.length() > 80);

        final String ID80 = "11111111112222222222333333333344444444445555555555666666666677777777778888888888"; //TODO how about constants
        assertTrue(ID80.length() == 80);

        // 60 digits plus 8 letters give 68 characters, which lies between 60 and 80 as the
        // assertions below check.
        final String ID60 = "111111111122222222223333333333444444444455555555556666666666ZEBRAFOX"; //TODO how about constants
        assertTrue(ID60.length()> 60);
        assertTrue(ID60.length()< 80);

       final String[] ids =  {ID100Above, ID100, ID80Above, ID80, ID60};
        // All five candidate ids are deleted first, in their own transaction, so agents left over
        // from earlier runs do not interfere.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                for(String id:ids) {
                    Agent agent = (Agent) ScopedBizUnit.findScopedBizUnit(id, BizRoleEnum.AGENT);  //TODO how about constants
                    ArgoUtils.carefulDelete(agent);
                }
            }
        });
        // Each call runs in a separate transaction and returns a MessageCollector, so one rejected
        // case does not stop the following ones.
        MessageCollector mc =
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // A 100-character first argument with an 80-character second argument is accepted.
                Agent.findOrCreateAgent(ID100, ID80);  //TODO how about constants

            }
        });
        assertTrueResponseSuccess(mc);


        mc =
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // With the same 80-character second argument, a 176-character first argument must
                // fail with STRING_TOO_LONG, so the first argument's limit lies between 100 and
                // 176.
                Agent.findOrCreateAgent(ID100Above, ID80);  //TODO how about constants

            }
        });

        assertResponseFailed(mc, AllOtherFrameworkPropertyKeys.VALIDATION__STRING_TOO_LONG);

        mc =
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // A pair of 80 and 68 characters is accepted.
                Agent.findOrCreateAgent(ID80, ID60); //TODO how about constants

            }
        });

        assertTrueResponseSuccess(mc);

        mc =
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // An 80 and 80 pair is accepted, so 80 characters fit in the second argument.
                Agent.findOrCreateAgent(ID80, ID80); //TODO how about constants

            }
        });

        assertTrueResponseSuccess(mc);

        mc =
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // When both arguments are 88 characters long, the call must be rejected as too
                // long.
                Agent.findOrCreateAgent(ID80Above, ID80Above);//TODO how about constants

            }
        });

        assertResponseFailed(mc, AllOtherFrameworkPropertyKeys.VALIDATION__STRING_TOO_LONG);


    }
    /**
     * The expected values come from the snxTestAgent01.xml fixture imported in testSnxAgentImport,
     * and both equipment flags must be true.
     */
    private void verifyAgentValues(Agent inAgent) {
        assertEquals("wrong value for name",  "Sample Agentname", inAgent.getBzuName());
        assertEquals("wrong value for  CreditStatus",  CreditStatusEnum.CASH, inAgent.getBzuCreditStatus());
        assertTrue("wrong value for IsEqOperator",  inAgent.getBzuIsEqOperator().booleanValue());
        assertTrue("wrong value for IsEqOwner",  inAgent.getBzuIsEqOwner().booleanValue());
        assertEquals("wrong value for notes",  "software engineer", inAgent.getBzuNotes());

        // The contact checks are skipped when the imported agent has no contact info.
        ContactInfo ctct = inAgent.getBzuCtct();
        if (ctct != null) {
            verifyContactInfoValues(ctct);
        }

        // MAT and AGN come from setUp. Each must have an AgentRepresentation linked to the
        // imported agent, otherwise the date getters below throw a NullPointerException.
        ScopedBizUnit line = ScopedBizUnit.findScopedBizUnit("MAT", BizRoleEnum.LINEOP); //TODO how about constants
        AgentRepresentation ar1 = AgentRepresentation.find(inAgent, line);
        // Expected times are interpreted in the thread user's time zone, obtained from
        // ContextHelper.
        assertTimestamp("wrong value for Agent Rep1. Start Date", 2008, 3, 23, 10, 30, 0, ContextHelper.getThreadUserTimezone(), ar1.getAgentrepStartDate());
        assertTimestamp("wrong value for Agent Rep1. End Date", 2008, 3, 30, 10, 30, 0, ContextHelper.getThreadUserTimezone(), ar1.getAgentrepEndDate());


        ScopedBizUnit agent = ScopedBizUnit.findScopedBizUnit("AGN", BizRoleEnum.AGENT); //TODO how about constants
        AgentRepresentation ar2 = AgentRepresentation.find(inAgent, agent);
        assertTimestamp("wrong value for Agent Rep2. Start Date", 2008, 3, 24, 10, 30, 0, ContextHelper.getThreadUserTimezone(), ar2.getAgentrepStartDate());
        assertTimestamp("wrong value for Agent Rep2. End Date", 2008, 4, 2, 10, 30, 0, ContextHelper.getThreadUserTimezone(), ar2.getAgentrepEndDate());

    }

    private void verifyContactInfoValues(ContactInfo inCtct) {

        assertEquals("wrong value for Contact Name" , "contact01" , inCtct.getCtctName()); //TODO how about constants
        assertEquals("wrong value for Contact AddressLine1" , "sample street" , inCtct.getCtctAddressLine1()); //TODO how about constants
        assertEquals("wrong value for Contact AddressLine2" , "sample area" , inCtct.getCtctAddressLine2()); //TODO how about constants
        assertEquals("wrong value for Contact City" , "samplecity" , inCtct.getCtctCity()); //TODO how about constants

        RefCountry refCountry = inCtct.getCtctCountry();
        // A missing country skips only the country-name check; the other contact fields are still
        // compared.
        if(refCountry != null) {
            assertEquals("wrong value for Contact Country Name" , "India" , refCountry.getCntryName()); //TODO how about constants
        }
        assertEquals("wrong value for Contact Fax" , "2345" , inCtct.getCtctFax()); //TODO how about constants
        assertEquals("wrong value for Contact Mail Code" , "000000" , inCtct.getCtctMailCode()); //TODO how about constants
        assertEquals("wrong value for Contact Tell num" , "555010123" , inCtct.getCtctTel()); //TODO how about constants
        assertEquals("wrong value for Contact Email Address" , "contact@mail.example" , inCtct.getCtctEmailAddress()); //TODO how about constants
        assertEquals("wrong value for Contact Mail WebSiteURL" , "sample.example" , inCtct.getCtctWebSiteURL()); //TODO how about constants
    }

    private void exportAgent(Agent inAgent) {
        // The agent is selected for export by its gkey, and the element produced is turned into a
        // string and logged at info level.
        Element e = exportEntityViaSnx("Agent", new Serializable[]{inAgent.getBzuGkey()});
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
    }

    /**
     * Used by exportAgent to log the exported XML.
     */
    private static final Logger LOGGER = Logger.getLogger(SnxAgentSaTestSuite.class);
}
