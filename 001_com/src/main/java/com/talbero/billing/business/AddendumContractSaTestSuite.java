/*
 * Tests that an AddendumContract linking a base contract to an addendum contract can be created,
 * that a second one with the same base, addendum and start date is rejected, and that links for
 * today and a week later exist side by side. setUp computes the two start dates and deletes
 * leftovers from earlier runs before each test, and tearDown deletes the rows the test made. The
 * tests open and close the Hibernate session at facility 111 around their own lookups, or run
 * inside a PersistenceTemplate transaction.
 */
package com.talbero.billing.business;

import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.model.AddendumContract;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;

import java.util.Calendar;
import java.util.Date;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Tests AddendumContract creation and uniqueness
 * 
 */
public class AddendumContractSaTestSuite extends BaseBillingTestCase {

	private Contract _baseContract1;
	/**
	 * Addendum side of the link; the base side is _baseContract1.
	 */
	private Contract _addenddumContract1;

	/**
	 * Seven days after setUp ran; the second start date used by testMultippleAddendums.
	 */
	private Date _nextWeek;
	/**
	 * Taken fresh in each setUp, so tearDown's cleanData searches with the same start date the
	 * test used.
	 */
	private Date _today;

	/** Give unique name to this test case.
	 * This name should not be present in the database.
	 */
	private static final String BASE_CONTRACT_ID = "ADD_CNT_TST_BASE_CNT";
	private static final String ADDN_CONTRACT_ID = "ADD_CNT_TST_ADDN_CNT";

	public AddendumContractSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(AddendumContractSaTestSuite.class);
	}

	protected void setUp() throws Exception {
		_today = new Date();
		// Uses the test user's time zone and locale so the calendar day that gets 7 added is the
		// user's day.
		Calendar c = Calendar.getInstance(getTestUserContext().getTimeZone(), getTestUserContext().getUserLocale());
		// Only year, month and day are reset, so the time of day is kept, and a lenient Calendar
		// rolls an overflowing day into the next month (day 28 + 7 = 35 becomes a date early in
		// the following month).
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) + 7);
		_nextWeek = c.getTime();
		// Removes rows left by an earlier failed run so findOrCreate really creates new ones.
		cleanData();
		super.setUp();
	}

	protected void tearDown() throws Exception {
		cleanData();
		super.tearDown();
	}

	private void cleanData() {
		startHibernateAtFcy111();
    	Contract contract = Contract.findContract(BASE_CONTRACT_ID);
    	Contract addendum = Contract.findContract(ADDN_CONTRACT_ID);
    	// Lookups and deletes run only when both contracts exist; otherwise the session opened
    	// above is just closed.
    	if (contract != null && addendum != null) {
		    AddendumContract addendumContract = AddendumContract.findAddendumContract(contract, addendum, _today);
    		// The session is closed before deleteTestData, and a new one is opened for the next
    		// lookup.
    		endHibernate();
	        if (addendumContract != null) {
	            deleteTestData(getTestUserContext(), "AddendumContract", addendumContract.getAddconGkey());
	        }

		    startHibernateAtFcy111();
    		// A link starting next week may exist from testMultippleAddendums and must be deleted
    		// too.
    		addendumContract = AddendumContract.findAddendumContract(contract, addendum, _nextWeek);
    		endHibernate();
	        if (addendumContract != null) {
	            deleteTestData(getTestUserContext(), "AddendumContract", addendumContract.getAddconGkey());
	        }

    		// Both contracts are deleted only after the links that reference them are gone.
    		deleteTestData(getTestUserContext(), "Contract", addendum.getContractGkey());
    		deleteTestData(getTestUserContext(), "Contract", contract.getContractGkey());
    	} else {
    		endHibernate();
    	}
	}

    /**
     * Creates a base contract, an addendum contract and an AddendumContract
     * linking them with 'today' as start date, and expects a valid AddendumContract.
     */
	public void testCreateAddendumContract() {
        // set up hibernate for FCY111
        startHibernateAtFcy111();
        try {
		_baseContract1 = Contract.findOrCreateContract(BASE_CONTRACT_ID, BASE_CONTRACT_ID, ContractTypeEnum.BASE);
		_addenddumContract1 = Contract.findOrCreateContract(ADDN_CONTRACT_ID, ADDN_CONTRACT_ID, ContractTypeEnum.ADDENDUM);
		AddendumContract addendumContract = AddendumContract.findOrCreateAddendumContract(_baseContract1, _addenddumContract1, _today);
		assertNotNull(addendumContract);
        } finally {
        endHibernate();
        }
    }

    /**
     * There can be only one AddendumContract with same values of baseContract, addendumContract and startDate
     */
    public void testAddendumContractUniqueness() {
          // Runs the body in one transaction at facility 111, so no manual start and end of
          // Hibernate is needed.
          PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtFcy111());
          pt.invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    _baseContract1 = Contract.findOrCreateContract(BASE_CONTRACT_ID, BASE_CONTRACT_ID, ContractTypeEnum.BASE);
                    _addenddumContract1 = Contract.findOrCreateContract(ADDN_CONTRACT_ID, ADDN_CONTRACT_ID, ContractTypeEnum.ADDENDUM);
				    AddendumContract addendumContract = AddendumContract.findOrCreateAddendumContract(_baseContract1, _addenddumContract1, _today);
                    assertNotNull(addendumContract);
                	try {
                        // Reset so that a throwing create leaves it null; if create returns
                        // instead, the assertNull below fails.
                        addendumContract = null;
	    				addendumContract = AddendumContract.createAddendumContract(_baseContract1, _addenddumContract1, _today);
                	} catch (Exception e) {
	                    // The exception must carry the NON_UNIQUE_ADDENDUM_CONTRACT key.
	                    assertException(e, BillingPropertyKeys.NON_UNIQUE_ADDENDUM_CONTRACT);
                    }
                    assertNull("Must be null !", addendumContract);

                }});
    }

    /**
     * Creates AddendumContract-s starting today and next week and checks that each can be found again.
     */
    public void testMultippleAddendums() {
        // set up hibernate for FCY111
        startHibernateAtFcy111();

		_baseContract1 = Contract.findOrCreateContract(BASE_CONTRACT_ID, BASE_CONTRACT_ID, ContractTypeEnum.BASE);
		_addenddumContract1 = Contract.findOrCreateContract(ADDN_CONTRACT_ID, ADDN_CONTRACT_ID, ContractTypeEnum.ADDENDUM);

		AddendumContract addendumContract = AddendumContract.findOrCreateAddendumContract(_baseContract1, _addenddumContract1, _today);
		assertNotNull(addendumContract);

        addendumContract = AddendumContract.findAddendumContract(_baseContract1, _addenddumContract1, _today);
		assertNotNull(addendumContract);

		// Same contracts with a different start date must give a second, separate link, not a
		// uniqueness error.
		AddendumContract addendumContractNextWeek = AddendumContract.findOrCreateAddendumContract(_baseContract1, _addenddumContract1, _nextWeek);
		assertNotNull(addendumContractNextWeek);
        addendumContract = AddendumContract.findAddendumContract(_baseContract1, _addenddumContract1, _nextWeek);
        assertNotNull(addendumContract);
        // The row found by exact start date must be the one just created for next week.
        assertEquals("Both should be same addendum contract!", addendumContractNextWeek, addendumContract);
		endHibernate();
    }
}
