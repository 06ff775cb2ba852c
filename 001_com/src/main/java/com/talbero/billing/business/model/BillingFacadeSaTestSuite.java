/*
 * Exercises billing setup across two persistence scopes: a yard-scoped billing session, and an
 * extract session opened at a facility scope through ExtractHibernateApi. setUp raises logging and
 * builds the yard user context kept in _testUser, which testSequence uses to open its sessions.
 * The private helpers each open the facility-scoped Hibernate context and start an extract
 * session. They then run a domain query filtered by business-unit id and role, and close both
 * contexts in finally, so the next helper or test starts with no session open. The create helpers
 * return the gkey of an existing or newly saved unit, and the validate helpers return match
 * counts.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.Agent;
import com.talbero.argo.business.reference.ContactInfo;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.classic.Session;
import org.jetbrains.annotations.Nullable;

public class BillingFacadeSaTestSuite extends AbstractBillingTestCase

{


	public BillingFacadeSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(BillingFacadeSaTestSuite.class);
	}


	/**
	 * Hibernate logging stays at INFO while this class logs at DEBUG; _testUser must be assigned
	 * here because testSequence reads it to open its sessions.
	 */
	protected void setUp() throws Exception  {
		super.setUp();
		LogUtils.setLogLevel(getClass(), Level.DEBUG);
    	LogUtils.setLogLevel("org.hibernate", Level.INFO);

		_testUser =  getTestUserContextAtYrd1111();
	}



	/**
	 * The universal query REST setting is switched on at the complex scope for the body and
	 * switched back off in finally, even when an assertion fails. Gkeys leave the transaction
	 * callback through one-element arrays, because the anonymous class can only capture final
	 * locals.
	 */
	public void donottestGetLineOpCustomersFromN4() {
		final String CUSTOMER_ID = "POPEYE";
		final String TAX_GROUP_ID = ArgoTestUtil.getUniqueId("TGRP", 4);
		final String LINE_ID = ArgoTestUtil.getUniqueId("DMCU", 4);

        final Serializable[] currencyGkey = new Serializable[1];
        final Serializable[] taxGrpGkey = new Serializable[1];

		startHibernateAtCpx11();
		setSetting(FrameworkConfig.UNIVERSAL_QUERY_REST_ENABLE, Boolean.TRUE);
		endHibernate();
        try {

			// In one yard transaction, ensures the currency, tax group and POPEYE customer exist,
			// and checks that no customer has the fresh unique line id yet. The later lookup can
			// then only succeed through an import.
			sessionForYard1111().invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", Long.valueOf(2));
                    currencyGkey[0] = (Serializable) usCurrency.getCurrencyGkey();
					TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(TAX_GROUP_ID, TAX_GROUP_ID);
					taxGrpGkey[0] = (Serializable) taxGroup.getTaxgrpGkey();
					Customer.findOrCreateCustomer("POPEYE", "POPEYE", usCurrency, taxGroup, BizRoleEnum.LINEOP);
					Customer cust = Customer.findCustomer(LINE_ID, BizRoleEnum.LINEOP);
					assertNull("Customer with Id " + LINE_ID + " found unexpectedly", cust);


				}
			});

			// The line operator is created on the extract side first, then line operators are
			// extracted into billing with currency, tax group and credit status OAC.
			Serializable lineGkey = createScopedBizUnitInN4("LineOperator", BizRoleEnum.LINEOP, LINE_ID);
			assertNotNull(lineGkey);
			BizResponse response = extractLineOperatorsFromN4(currencyGkey[0], taxGrpGkey[0], CreditStatusEnum.OAC);

			assertTrueResponseSuccess(response);
			sleep(2);
			// The customer is looked up in a new yard session after the pause, and that session is
			// ended before asserting, so a failed assertion leaves no session open.
			startHibernateAtYard1111();
			Customer cust = Customer.findCustomer(LINE_ID, BizRoleEnum.LINEOP);

			endHibernate();
			assertNotNull("Customer with Id " + LINE_ID + " not imported form N4", cust);

		} finally {
			startHibernateAtCpx11();
			setSetting(FrameworkConfig.UNIVERSAL_QUERY_REST_ENABLE, Boolean.FALSE);
			endHibernate();
		}
	}

	/*
	* Test Case to validate Sequencer behaviour
	 */
	public void testSequence() {
		// Draws two values from the final-invoice sequence in one session, and requires the second
		// to be strictly larger than the first.
		startHibernateWithUser(_testUser);
		startTransaction();
        BillingSequenceProvider provider = new BillingSequenceProvider();

        Long tranSeq1 = provider.getInvoiceFinalNextSeqValue();
        Long tranSeq2 = provider.getInvoiceFinalNextSeqValue();
        LOGGER.info("Sequence 1 = " + tranSeq1.toString());
        LOGGER.info("Sequence 2 = " + tranSeq2.toString());
        assertNotNull("Sequence 1 was null ", tranSeq1);
        assertNotNull("Sequence 2 was null ", tranSeq2);
        assertTrue("Sequence 1 not less than sequence 2", (tranSeq1.longValue() < tranSeq2.longValue()));
		endTransactionAndSession(false);
		endHibernate();

		//Virtual close/open the connection
		startHibernateWithUser(_testUser);
		// A second session with a new provider. The asserts require its values to rise again
		// within the session, and its first value to be lower than the last value drawn in the
		// first session.
		startTransaction();
		provider = new BillingSequenceProvider();

		Long tranSeq3 = provider.getInvoiceFinalNextSeqValue();
		Long tranSeq4 = provider.getInvoiceFinalNextSeqValue();
		LOGGER.info("Sequence 3 = " + tranSeq3.toString());
		LOGGER.info("Sequence 4 = " + tranSeq4.toString());
		assertNotNull("Sequence 3 was null ", tranSeq3);
		assertNotNull("Sequence 4 was null ", tranSeq4);
		assertTrue("Sequence 2 not less than sequence 3", (tranSeq2.longValue() > tranSeq3.longValue()));
		assertTrue("Sequence 3 not less than sequence 4", (tranSeq3.longValue() < tranSeq4.longValue()));
		endTransactionAndSession(false);
		endHibernate();


	}


	/**
	 * Validates if the LineOperator with given id was created or not
	 *
	 * @param inLineId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private int validateLineCreated(String inLineId) {
		// Counts LineOperator rows in the extract database with the given id and role LINEOP. Any
		// Throwable is logged and rolls back the extract transaction, leaving size at 0, so an
		// error and an empty result both return 0.
		int size = 0;
		Session gnteExtractSession = null;

		try {
			startHibernateAtFcy111();
			gnteExtractSession = ExtractHibernateApi.getInstance().beginExtractSession();
			DomainQuery gnteDq = QueryUtils.createDomainQuery("LineOperator").addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inLineId)).
					addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, BizRoleEnum.LINEOP));
			List<LineOperator> lineList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(gnteDq);

			if (!lineList.isEmpty()) {
				size = lineList.size();
			}
		} catch (Throwable t) {
			LOGGER.error("Exception occured in validateLineCreated " + t.getLocalizedMessage());
                       if (gnteExtractSession != null) {
                            gnteExtractSession.getTransaction().rollback();
                         }
		} finally {
			// Runs on every path, including when beginExtractSession itself threw, in which case
			// endExtractSession is passed null.
			endHibernate();
			ExtractHibernateApi.getInstance().endExtractSession(gnteExtractSession);
		}
		return size;
	}

	@SuppressWarnings("unchecked")
	private int validateScopedBizUnitCreatedInN4(String inEntityName, BizRoleEnum inRole, String inLineId) {
		// Same count as validateLineCreated, but the entity name and role come from the caller,
		// for example ("Agent", BizRoleEnum.LINEOP, id).
		int size = 0;
		Session gnteExtractSession = null;

		try {
			startHibernateAtFcy111();
			gnteExtractSession = ExtractHibernateApi.getInstance().beginExtractSession();
			DomainQuery dq = QueryUtils.createDomainQuery(inEntityName).addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inLineId)).
					addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, inRole));
			List<LineOperator> bizUnitList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);

			if (!bizUnitList.isEmpty()) {
				size = bizUnitList.size();
			}
		} catch (Throwable t) {
			LOGGER.error("Exception occured in validateScopedBizUnitCreatedInN4 " + t.getLocalizedMessage());
                       if (gnteExtractSession != null){
                            gnteExtractSession.getTransaction().rollback();
                       }
		} finally {
			endHibernate();
			ExtractHibernateApi.getInstance().endExtractSession(gnteExtractSession);
		}
		return size;
	}
	
	
	// Create LineOperator/Agent depending on the role passed and return lineOperator/Agent gkey
	@Nullable
	@SuppressWarnings("unchecked")
	private Serializable createScopedBizUnitInN4(String inEntityName, BizRoleEnum inRole, String inLineId) {

		// Finds or creates a business unit in the extract database and returns its gkey. Any
		// entity name other than "LineOperator" produces an Agent. An error is kept in errorMsg
		// and asserted null in finally, so a failure fails the calling test with that message
		// instead of returning null.
		String errorMsg = null;
		Serializable bizUnitGkey = null;
		Session extSession = null;

		try {

			startHibernateAtFcy111();
			extSession = ExtractHibernateApi.getInstance().beginExtractSession();
			// An explicit transaction is begun here, unlike in the validate helpers, because a new
			// unit may be saved and must be committed.
			extSession.beginTransaction();
			DomainQuery dq = QueryUtils.createDomainQuery(inEntityName).addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inLineId)).
					addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, inRole));
			List<ScopedBizUnit> lineList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);

			if (lineList == null || lineList.isEmpty()) {
				ScopedBizUnit bizUnit;

                if ("LineOperator".equals(inEntityName)) {
                    bizUnit = new LineOperator();
                } else {
					bizUnit = new Agent();
                }
				bizUnit.setFieldValue(ArgoRefField.BZU_ID, inLineId);
				bizUnit.setFieldValue(ArgoRefField.BZU_ROLE, inRole);
				bizUnit.setFieldValue(ArgoRefField.BZU_CTCT, new ContactInfo());
                extSession.save(bizUnit);
				// The gkey is read right after save and before commit.
				bizUnitGkey = bizUnit.getBzuGkey();
				extSession.getTransaction().commit();
			} else {
				// When several units match, the first one returned is used and nothing is saved.
				bizUnitGkey = lineList.get(0).getBzuGkey();
			}


		} catch (Throwable t) {
			LOGGER.error(t.getLocalizedMessage());
			errorMsg = t.getLocalizedMessage();
                        if (extSession != null) {
                            extSession.getTransaction().rollback();
			}
		} finally {
			endHibernate();
			ExtractHibernateApi.getInstance().endExtractSession(extSession);
			// The assertion runs only after both contexts are closed, so a failing create still
			// releases its sessions.
			assertNull(errorMsg);
		}
		return bizUnitGkey;
	}

	// Create LineOperator at fcy test 111 and return lineOperator gkey
	@Nullable
	@SuppressWarnings("unchecked")
	private Serializable createLineOperator(String inLineId) {

		// The same find-or-create as createScopedBizUnitInN4, fixed to entity LineOperator and
		// role LINEOP.
		Serializable lineGkey = null;
		Session extSession = null;
		String errorMsg = null;

		try {

			startHibernateAtFcy111();
			extSession = ExtractHibernateApi.getInstance().beginExtractSession();
			extSession.beginTransaction();
			DomainQuery dq = QueryUtils.createDomainQuery("LineOperator").addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inLineId)).
					addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, BizRoleEnum.LINEOP));
			List<LineOperator> lineList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);

			if (lineList == null || lineList.isEmpty()) {
				LineOperator line = new LineOperator();
				line.setFieldValue(ArgoRefField.BZU_ID, inLineId);
				line.setFieldValue(ArgoRefField.BZU_ROLE, BizRoleEnum.LINEOP);
				line.setFieldValue(ArgoRefField.BZU_CTCT, new ContactInfo());
				extSession.save(line);
				lineGkey = line.getBzuGkey();
				extSession.getTransaction().commit();
			} else {
				lineGkey = lineList.get(0).getBzuGkey();
			}

		} catch (Throwable t) {
			LOGGER.error(t.getLocalizedMessage());
			errorMsg = t.getLocalizedMessage();
                        if (extSession != null) {
                            extSession.getTransaction().rollback();
                        }
		} finally {
			endHibernate();
			ExtractHibernateApi.getInstance().endExtractSession(extSession);
			assertNull(errorMsg);
		}
		return lineGkey;
	}

	CrudBizDelegate _delegate = CrudDelegate.getBizDelegate();
    private UserContext _testUser;
    private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";
    /**
     * The configuration bean is fetched once when the class loads. Its port builds
     * BILLING_SERVICE_URL, a billing service address on localhost.
     */
    private static final BaseConfigurationProperties BC = (BaseConfigurationProperties) Roastery.getBean(CONFIGURATION_PROPERTIES);
    private static final String BILLING_SERVICE_URL = "http://localhost:" + BC.getPort() + "/billing/services/argoservice";

    //Logger
    private static final Logger LOGGER = Logger.getLogger(BillingFacadeSaTestSuite.class);




}
