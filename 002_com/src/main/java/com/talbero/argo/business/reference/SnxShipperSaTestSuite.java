/*
 * Stand-alone tests for shipper reference data: importing a shipper from an SNX XML file,
 * round-tripping randomly generated shippers with minimum and full property sets, and enforcing
 * length limits on shipper id and name. Each test either opens and closes its own Hibernate
 * session at yard 1111, or runs work through sessionForYard1111().invoke so that each block
 * commits as its own transaction. The import test deletes any earlier copy first, then reloads the
 * shipper, logs its SNX export and checks its fields against the values the XML file is expected
 * to hold. Framework logging is set to WARN for each test and to ERROR afterwards.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.CreditStatusEnum;
import com.talbero.argo.business.atoms.DataSourceEnum;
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
import java.util.Iterator;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * This junitSa test case used to test the snx xml import syntax.
 *
 */
public class SnxShipperSaTestSuite extends BaseArgoTestCase {
    //~ Constructors ---------------------------------------------------------------

    public SnxShipperSaTestSuite(String inS) {
        super(inS);
    }
    //~ Methods --------------------------------------------------------------------

    public static Test suite() {
        // JUnit builds the suite by reflection and runs every public method whose name starts with
        // test.
        return new TestSuite(SnxShipperSaTestSuite.class);
    }

    /**
     * Set up
     * @throws Exception - throws Exception
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();

        // Runs before each test, after the base setup: a short session makes sure an agent with id
        // AGENT1 exists and is then closed, so no test starts with a session already open.
        startHibernateAtYard1111();
        Agent.findOrCreateAgent("AGENT1");
        endHibernate();
        // Framework logging shows warnings while the test runs; tearDown lowers it to errors only.
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    /**
     * TearDown
     * @throws Exception - throws Exception
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    /**
     * This method tests the shipper import functionality.
     */
    public void testSnxShipperImport() {

        // Must match the shipper id in snxTestShipper01.xml, since verifyShipperValues also
        // expects SC1.
        final String id = "SC1";

        // The delete commits in its own transaction, so the import below creates the shipper
        // afresh instead of updating a copy left by an earlier run.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                Shipper shipper = (Shipper) ScopedBizUnit.findScopedBizUnit(id,
                    BizRoleEnum.SHIPPER);
                ArgoUtils.carefulDelete(shipper);
            }
        });


        // Import Shipper XML file
        importSnxFromFile("snxTestShipper01.xml", getTestUserContextAtYrd1111());

        // A new session is needed to read back what the import committed; it stays open through
        // the export and the checks and is closed at the end.
        startHibernateAtYard1111();
        ScopedBizUnit shipper = ScopedBizUnit
            .findScopedBizUnit("SC1", BizRoleEnum.SHIPPER);
        assertNotNull(shipper);
        // The export only logs the SNX XML for inspection; nothing is asserted on it.
        exportShipper(shipper);
        verifyShipperValues(shipper);

        endHibernate();
    }

    /**
     * This method tests the snx xml file import syntax is successful for shipper with minimum values
     */
     public void testSnxShipperWithMinProperties() {
        startHibernateAtYard1111();

        RandomEntity randomEnity = new RandomEntity();

        Entity shipper = randomEnity.getEntityWithMinChanges("Shipper");
        assertNotNull(shipper);

        // The predicate matches on the generated id, so the shared check can locate the shipper by
        // that id.
        PredicateIntf existingShipperPredicate1 = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoRefField.BZU_ID,((Shipper) shipper).getBzuId()));

        verifySnxImportWithMinProperties(shipper,existingShipperPredicate1);

        endHibernate();
    }

    /**
     * This method tests the snx xml file import syntax is successful for shipper with maximum values
     */
     public void testSnxShipperWithAllProperties() {
        startHibernateAtYard1111();
        // The thread's previous data source is saved so it can be put back after the test has run
        // under TESTING.
        DataSourceEnum prevDataSource = ContextHelper.getThreadDataSource();
        ContextHelper.setThreadDataSource(DataSourceEnum.TESTING);
        Agent agent = Agent.findOrCreateAgent("A01");
        FieldChanges fieldChanges = new FieldChanges();
        // These field changes pin values that must be consistent instead of random: the state
        // belongs to the chosen country, both role fields are SHIPPER, the agent representation
        // points at agent A01 by its gkey, and credit status is CASH.
        fieldChanges.setFieldChange(ArgoRefField.CTCT_COUNTRY, RefCountry.findCountry("US"));
        fieldChanges.setFieldChange(ArgoRefField.CTCT_STATE, RefState.findState("US","CA"));
        fieldChanges.setFieldChange(ArgoRefField.BIZU_ROLE,  BizRoleEnum.SHIPPER);
        fieldChanges.setFieldChange(ArgoRefField.BZU_ROLE,  BizRoleEnum.SHIPPER);
        fieldChanges.setFieldChange(ArgoRefField.AGENTREP_AGENT, agent.getBzuGkey());
        fieldChanges.setFieldChange(ArgoRefField.BZU_CREDIT_STATUS, CreditStatusEnum.CASH);
        // The two group fields get RandomEntity.NULL_VALUE in place of a generated value.
        fieldChanges.setFieldChange(ArgoRefField.BZU_BIZGRP_BIZ_UNIT, RandomEntity.NULL_VALUE);
        fieldChanges.setFieldChange(ArgoRefField.BZU_GRP_SET, RandomEntity.NULL_VALUE);
        RandomEntity randomEnity = new RandomEntity(fieldChanges,true);

        Entity shipper = randomEnity.getEntityWithMaxChanges("Shipper");

        assertNotNull(shipper);

        PredicateIntf existingShipperPredicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoRefField.BZU_ID,((Shipper) shipper).getBzuId()));

        verifySnxImportWithAllProperties(((Shipper) shipper),existingShipperPredicate);

        endHibernate();
        // The saved data source is restored in a fresh session, opened after the first one is
        // closed.
        startHibernateAtYard1111();
        ContextHelper.setThreadDataSource(prevDataSource);

        endHibernate();
    }

    /**
     * This test will check the max character limit of shipper id and name.
     */
    public void testShipperIdNameMaxCharacters() {

        // The asserts below confirm the lengths. ID100Above is two copies of the 88-character
        // ID80Above, so 176 characters. ID100 is exactly 100 and ID80 exactly 80. ID60 is 68,
        // which is above 60 and below 80.
        final String ID100Above = "11111111112222222222333333333344444444445555555555666666666677777777778888888888PABUMANU" +
									 "11111111112222222222333333333344444444445555555555666666666677777777778888888888PABUMANU";
        assertTrue(ID100Above.length()>100);

        final String ID100 = "0000000000111111111122222222223333333333444444444455555555556666666666777777777788888888889999999999";
        assertTrue(ID100.length()==100);

        final String ID80Above = "11111111112222222222333333333344444444445555555555666666666677777777778888888888PABUMANU";
        assertTrue(ID80Above.length()>80);

        final String ID80 = "11111111112222222222333333333344444444445555555555666666666677777777778888888888";
        assertTrue(ID80.length()==80);

        final String ID60 = "111111111122222222223333333333444444444455555555556666666666PABUMANU";
        assertTrue(ID60.length()>60);
        assertTrue(ID60.length()<80);

        final String[] ids = new String[]{ID100Above,ID100,ID80Above,ID80,ID60};

        // Every id used below is deleted in one transaction first, so no shipper from an earlier
        // run already holds one of them.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                for(String id : ids){
                    Shipper shipper = (Shipper) ScopedBizUnit.findScopedBizUnit(id, BizRoleEnum.SHIPPER);
                    ArgoUtils.carefulDelete(shipper);
                }
	}
        });

        //Shipper id of 100 char and name is 80 char.
        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                Shipper.findOrCreateShipper(ID100,ID80);
            }
        });
        // A 100-character id with an 80-character name is accepted, so 100 is within the id limit.
        assertTrueResponseSuccess(mc);

        //Shipper id of 100+ char and name is 80 char.
        mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                Shipper.findOrCreateShipper(ID100Above,ID80);
            }
        });
        // The 176-character id must be reported in the collector as a string-too-long validation
        // failure.
        assertResponseFailed(mc, AllOtherFrameworkPropertyKeys.VALIDATION__STRING_TOO_LONG);

        //Shipper id of 80 char and name is 60+ char.
        mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                Shipper.findOrCreateShipper(ID80,ID60);
            }
        });
        // An 80-character id with a 68-character name is accepted.
        assertTrueResponseSuccess(mc);

        //Shipper id of 80 char and name is 80 char.
        mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                Shipper.findOrCreateShipper(ID80,ID80);
            }
        });
        // An 80-character name is accepted alongside an 80-character id.
        assertTrueResponseSuccess(mc);

        //Shipper id of 80+ char and name is 80+ char.
        mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                Shipper.findOrCreateShipper(ID80Above,ID80Above);
            }
        });
        // Both the id and the name are 88 characters here. The id is shorter than the 100 already
        // accepted, so the expected string-too-long failure comes from the name going past 80.
        assertResponseFailed(mc,AllOtherFrameworkPropertyKeys.VALIDATION__STRING_TOO_LONG);

    }



    /**
     * Compare the imported shipper with the expected values
     * @param inShipper test shipper
     */
    private void verifyShipperValues(ScopedBizUnit inShipper) {

        // These expected values must match the content of snxTestShipper01.xml as imported by
        // testSnxShipperImport.
        assertEquals("wrong value for BzuId", "SC1", inShipper.getBzuId());
        assertEquals("wrong value for BzuName", "Shipper Consignee", inShipper.getBzuName());
        assertEquals("wrong value for SCAC Code", "SCAC", inShipper.getBzuScac());
        assertEquals("wrong value for BIC", "BIC", inShipper.getBzuBic());
        assertEquals("wrong value for  CreditStatus", CreditStatusEnum.CASH, inShipper.getBzuCreditStatus());
        // The two equipment flags are Boolean objects, unboxed here with booleanValue.
        assertTrue("wrong value for IsEqOperator", inShipper.getBzuIsEqOperator().booleanValue());
        assertTrue("wrong value for IsEqOwner", inShipper.getBzuIsEqOwner().booleanValue());

        ContactInfo ctct = inShipper.getBzuCtct();
        // Contact details are checked only when the shipper has a contact record; a shipper
        // without one passes this part.
        if (ctct != null) {
            verifyContactInfoValues(ctct);
        }

        // Only the first representation returned by the set's iterator is checked. When there are
        // several, which one comes first depends on the set implementation.
        Set agentReps = inShipper.getBzuRepresentions();
        Iterator agentItr = agentReps.iterator();

        if (agentItr.hasNext()) {
            AgentRepresentation agentRep = (AgentRepresentation) agentItr.next();
            verifyAgentRepresentationValues(agentRep, inShipper);

        }
    }

    /**
     * Compare the imported contact info for shipper with the expected values
     *
     * @param inCtct test contact info for shipper
     */
    private void verifyContactInfoValues(ContactInfo inCtct) {
        assertEquals("wrong value for Contact Name", "VENDOR", inCtct.getCtctName());
        assertEquals("wrong value for Contact AddressLine1", "100", inCtct.getCtctAddressLine1());
        assertEquals("wrong value for Contact AddressLine2", "MAIN STREET", inCtct.getCtctAddressLine2());
        assertEquals("wrong value for Contact City", "SPRINGFIELD", inCtct.getCtctCity());
        // The country check is skipped when no country is set. The state is read without a null
        // guard, so the imported contact must carry a state.
        RefCountry refCountry = inCtct.getCtctCountry();
        if (refCountry != null) {
            assertEquals("wrong value for Contact Country Name", "United States", refCountry.getCntryName());
        }

        RefState state = inCtct.getCtctState();
        assertEquals("wrong value for State", "California", state.getStateName());
        assertEquals("wrong value for Contact Fax", "2000", inCtct.getCtctFax());
        assertEquals("wrong value for Contact Mail Code", "523303", inCtct.getCtctMailCode());
        assertEquals("wrong value for Contact Tel num", "555010199", inCtct.getCtctTel());
        assertEquals("wrong value for Contact Email Address", "contact@vendor.example", inCtct.getCtctEmailAddress());
        assertEquals("wrong value for Contact SMS", "SMS", inCtct.getCtctSms());
        assertEquals("wrong value for Contact Mail WebSiteURL", "vendor.example", inCtct.getCtctWebSiteURL());

    }


    /**
     * Compare the imported shipper agent representation with the expected values
     *
     * @param inAgentRep   shipper agent representation
     * @param inScopedBizUnit the shipper owning the representation
     */
    private void verifyAgentRepresentationValues(AgentRepresentation inAgentRep,
        ScopedBizUnit inScopedBizUnit) {
        String buId = inScopedBizUnit.getBzuId();
        Agent agent = (Agent) ScopedBizUnit.findScopedBizUnit(buId, BizRoleEnum.AGENT);
        // Start and end timestamps are both compared against the same expected local time in the
        // current thread user's time zone.
        assertTimestamp("wrong value for Agent Represent. Start Date", 2008, 7, 8, 10, 30, 0,
            ContextHelper.getThreadUserTimezone(), inAgentRep.getAgentrepStartDate());
        assertTimestamp("wrong value for Agent Represent. End Date", 2008, 7, 8, 10, 30, 0,
            ContextHelper.getThreadUserTimezone(), inAgentRep.getAgentrepEndDate());
    }


    /**
     * Method to export the Shipper
     *
     * @param inShipper - shipper
     */
    private void exportShipper(ScopedBizUnit inShipper) {
        // The shipper is selected for export by its gkey, passed in a one-element array.
        Element e = exportEntityViaSnx("Shipper", new Serializable[]{inShipper.getBzuGkey()});
        // Writes the exported XML, indented, to this class's logger at info level.
        LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
    }

    private static final Logger LOGGER = Logger.getLogger(SnxShipperSaTestSuite.class);

}
