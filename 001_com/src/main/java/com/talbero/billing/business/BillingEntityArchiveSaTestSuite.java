/*
 * Tests that billing documents and chargeable extract events can each be copied into an archive
 * record, and that the database purge removes a stale purge-failure record. setUp creates one
 * customer in its own Hibernate session at facility FCY111, and each test then creates its source
 * entity in a separate session. The test opens a further session to call the archive factory and
 * compares the draft number or original gkey of the copy with its source. Every created object is
 * kept in an instance field so tearDown can delete it. Chargeable events are written and deleted
 * through a separate extract session rather than through the main test session.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.ArgoDatabasePurgeBean;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.extract.ArchiveChargeableAppointmentEvent;
import com.talbero.argo.business.extract.ArchiveChargeableMarineEvent;
import com.talbero.argo.business.extract.ArchiveChargeableUnitEvent;
import com.talbero.argo.business.extract.ChargeableAppointmentEvent;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.model.ArchivePurgeStateTable;
import com.talbero.argo.business.model.PurgedFailedEntity;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.model.ArchiveCredit;
import com.talbero.billing.business.model.ArchiveInvoice;
import com.talbero.billing.business.model.ArchivePayment;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Payment;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;

import java.util.Date;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.hibernate.classic.Session;
import org.jetbrains.annotations.NotNull;

public class BillingEntityArchiveSaTestSuite extends AbstractBillingTestCase {

	/**
	 * Filled by the create helpers or by the tests and read by cleanUp. JUnit 3 builds a new
	 * instance for each test method, so a field that is still null means that test never created
	 * an object of that kind, and the matching clean method skips it.
	 */
	private ArchiveCredit _archiveCredit;
	private Credit _credit;
	private Customer _customer1;

	private Invoice _invoice;
	private InvoiceType _invoiceType1;
	private ArchiveInvoice _archiveInvoice;

	private Payment _payment;
	private ArchivePayment _archivePayment;

	private ChargeableUnitEvent _chargeableUnitEvent;
	private ChargeableMarineEvent _chargeableMarineEvent;
	private ChargeableAppointmentEvent _chargeableApptEvent;

	private ArchiveChargeableUnitEvent _archiveUnitEvent;
	private ArchiveChargeableMarineEvent _archiveMarineEvent;
	private ArchiveChargeableAppointmentEvent _archiveAppointmentEvent;

	private static final String BA_TST_CUST1 = "BA_TST_CUST1";

	private static final String BA_TST_INV_TYP1 = "BA_TST_INV_TYP1";

	/**
	 * Equipment id written only into the chargeable unit event.
	 */
	private static final String EQ_ID = "BIL_EQID1";

	public BillingEntityArchiveSaTestSuite(String inS) {
		super(inS);
	}
	/**
	 * The TestSuite built from the class runs every public no-argument method whose name starts
	 * with test.
	 */
	public static Test suite() {
		return(new TestSuite(BillingEntityArchiveSaTestSuite.class));
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Every test needs this customer, because credits, payments and invoices are all created
		// against it.
		createCustomer();
	}

	@Override
	protected void tearDown() throws Exception {
		cleanUp();
		super.tearDown();
	}

	/**
	 * To clean created objects
	 */
	private void cleanUp() throws Exception {
		// Archive rows are deleted before their source rows. The customer is deleted after the
		// credits, invoices and payments that were created against it.
		cleanArchiveCredits();
		cleanCredits();

		cleanArchiveInvoices();
		cleanInvoices();

		cleanArchivePayments();
		cleanPayments();

		cleanCustomers();

		cleanArchiveApptEvent();
		cleanArchiveMarineEvent();
		cleanArchiveUnitEvent();

		// Chargeable events were saved through the extract session, so they are removed the same
		// way instead of through deleteTestData. The null check inside skips the kinds a test did
		// not create.
		cleanChargeableEvent(_chargeableApptEvent);
		cleanChargeableEvent(_chargeableMarineEvent);
		cleanChargeableEvent(_chargeableUnitEvent);
	}

	/**
	 * Deletes the event in its own extract session and commits it. There is no rollback here, but
	 * the finally block always ends the extract session, even when the delete or the commit
	 * throws.
	 */
	private void cleanChargeableEvent(Object inEvent) {
		if (inEvent == null) {
			return;
		}
		Session extractSession = null;
		try {
			extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
			extractSession.delete(inEvent);
			extractSession.getTransaction().commit();
		} finally {
			ExtractHibernateApi.getInstance().endExtractSession(extractSession);
		}
	}


	/**
	 * The credit is created and committed in its own session by createCredit. It is then archived
	 * in a new session, and the archive must carry the same draft number.
	 */
	public void testManualCreateArchiveCredits() {
		createCredit();
		startHibernateAtFcy111();
		Date archiveDate = ArgoUtils.timeNow();
		_archiveCredit = ArchiveCredit.createCredit(_credit, archiveDate);
		assertNotNull("Cannot create archive credit : " + _credit.getCreditDraftNbr(), _archiveCredit);
		assertEquals("Archive credit draft Number must be : " + _credit.getCreditDraftNbr(),
				_credit.getCreditDraftNbr(), _archiveCredit.getArCreditDraftNbr());
		endHibernate();
	}

	/**
	 * The invoice type must exist before the invoice, because createInvoices reads _invoiceType1.
	 */
	public void testManualCreateArchiveInvoices() {
		createInvoiceTypes();
		createInvoices();
		startHibernateAtFcy111();
		Date archiveDate = ArgoUtils.timeNow();
		_archiveInvoice = ArchiveInvoice.createInvoice(_invoice, archiveDate);
		assertEquals("Archived invoice draft number must be " + _invoice.getInvoiceDraftNbr(),
				_archiveInvoice.getArInvoiceDraftNbr(), _invoice.getInvoiceDraftNbr());
		endHibernate();
	}

	public void testManualCreateArchivePayments() {
		createPayments();
		startHibernateAtFcy111();
		Date archiveDate = ArgoUtils.timeNow();
		_archivePayment = ArchivePayment.createPayment(_payment, archiveDate);
		// The first session is ended before the null check, and a new session is opened for the
		// gkey comparison.
		endHibernate();
		assertNotNull("Cannot create archive payment for payment Gkey : " + _payment.getPayGkey(), _archivePayment);
		startHibernateAtFcy111();
		assertEquals("Archived payment Original Gkey must be " + _payment.getPayGkey(),
				_archivePayment.getArPayOriginalGkey(), _payment.getPayGkey());
		endHibernate();
	}

	/**
	 * Unlike the other archive tests, the archive call and its assertion run inside a
	 * PersistenceTemplate transaction, so a failed assertion surfaces as an exception from
	 * pt.invoke.
	 */
	public void testManualCreateArchiveChargeableUnitEvents() {
		createChargeableUnitEvent();
		PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtFcy111());
		pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				Date archiveDate = ArgoUtils.timeNow();
				_archiveUnitEvent =
						ArchiveChargeableUnitEvent.createArchiveChargeableUnitEvent(_chargeableUnitEvent, archiveDate);
				TestCase.assertEquals("Original Gkey of Archived CUE should be " + _chargeableUnitEvent.getBexuGkey(),
						_chargeableUnitEvent.getBexuGkey(), _archiveUnitEvent.getArBexuOriginalGkey());
			}
		});

	}

	public void testManualCreateArchiveChargeableMarineEvents() {
		createChargeableMarineEvent();
		startHibernateAtFcy111();
		Date archiveDate = ArgoUtils.timeNow();
		_archiveMarineEvent =
				ArchiveChargeableMarineEvent.createArchiveChargeableMarineEvent(_chargeableMarineEvent, archiveDate);
		assertEquals("Original Gkey of Archived CME should be " + _chargeableMarineEvent.getBexmGkey(),
				_chargeableMarineEvent.getBexmGkey(), _archiveMarineEvent.getArBexmOriginalGkey());
		endHibernate();
	}

	public void testManualCreateArchiveChargeableApptEvents() {
		createChargeableApptEvent();
		startHibernateAtFcy111();
		Date archiveDate = ArgoUtils.timeNow();
		_archiveAppointmentEvent =
				ArchiveChargeableAppointmentEvent.createArchiveChargeableAppointmentEvent(_chargeableApptEvent, archiveDate);
		assertEquals("Original Gkey of Archived CAE should be " + _chargeableApptEvent.getBexaGkey(),
				_chargeableApptEvent.getBexaGkey(), _archiveAppointmentEvent.getArBexaOriginalGkey());
		endHibernate();
	}

	/**
	 * To test whether purging runs for Purged Failed Entities
	 * (without running export billing)
	 */
	public void testPurgeForPurgedFailedEntity() {
		String testDqId = "TestDqId";
		String testDqIdText = "TestDqIdText";
		String testReason = "Failed for test";
		// The user context at complex CPX11 is captured here for the later purge call, and this
		// session is closed before the test data is written.
		startHibernateAtCpx11();
		UserContext uc = getTestUserContextAtCpx11();
		endHibernate();

		//Create test data
		Long testEntityGkey = 101L;
		sessionForYard1111().invokeRunnable(() -> {
			// The last-attempt date comes from getValidDateForPurging with the configured
			// retention days, so the record falls in the range the purge removes; the final
			// assertNull depends on this date.
			Date newDate = getValidDateForPurging(ArgoConfig.PURGE_FAILED_ENTITY_DAYS_TO_RETAIN);

			// Finds or creates the purge-state row for Invoice, keyed by the test query id and the
			// complex id, and the failed-entity record is linked to it.
			ArchivePurgeStateTable billingPurgeQueryState =
					ArchivePurgeStateTable.findOrCreateArchivePurgeState(
							"Invoice", testDqId, testDqIdText, getCpx11().getCpxId());
			PurgedFailedEntity pfe = PurgedFailedEntity.
					findOrCreateFailedPurgedEntity(
							"Invoice", testEntityGkey, testReason, billingPurgeQueryState);

			pfe.setFieldValue(ArgoField.PFAIL_LAST_ATTEMPT, newDate);
		}).throwIfError();

		//Check if failed entity record exists before purging job
		sessionForYard1111().invokeRunnable(() -> {
			PurgedFailedEntity pfeBeforePurge = PurgedFailedEntity.
					findFailedPurgedEntity("Invoice", testEntityGkey);

			assertNotNull(pfeBeforePurge);

		}).throwIfError();

		//Run purging job
		ArgoDatabasePurgeBean purgeBean = getArgoDatabasePurgeBean();
		purgeBean.purgeDatabaseWithoutJobContext(uc, null, null);

		//Check for failed entity record after purging job
		sessionForYard1111().invokeRunnable(() -> {
			PurgedFailedEntity pfeAfterPurge = PurgedFailedEntity.
					findFailedPurgedEntity("Invoice", testEntityGkey);

			assertNull("Record exists even after purging job", pfeAfterPurge);

		}).throwIfError();
	}

	/**
	 * Looks the purge bean up by name and casts it; a bean of another type fails here with a
	 * ClassCastException. Its ordered list is set to the single billing purge manager name.
	 */
	@NotNull
	private static ArgoDatabasePurgeBean getArgoDatabasePurgeBean() {
		ArgoDatabasePurgeBean purgeBean = (ArgoDatabasePurgeBean) Roastery.getBean("argoDatabasePurgeBean");
		String [] classes = {BILLING_PURGE_MANAGER};
		purgeBean.setOrderedList(classes);
		return purgeBean;
	}


	/**
	 * Creates a cash payment of 1000.0 in US currency for the test customer, in its own session.
	 */
	private void createPayments() {
		startHibernateAtFcy111();
		Date payDate = ArgoUtils.timeNow();
		Double amount = 1000.0;
		_payment = Payment.createPayment(payDate, _customer1, PaymentTypeEnum.CASH, _usCurrency, amount);
		assertNotNull("Cannot create payment for Date: " + payDate + "Type: " + PaymentTypeEnum.CASH +
				" Customer: " + _customer1.getCustId(), _payment);
		endHibernate();

	}

	/**
	 * Creates an OAC credit for the test customer in US currency, dated now, in its own session.
	 */
	private void createCredit() {
		startHibernateAtFcy111();
		Date creditDate = ArgoUtils.timeNow();
		_credit = Credit.createCredit(creditDate, CreditTypeEnum.OAC, _customer1, _usCurrency);
		assertNotNull("Cannot create credit for Date : " + creditDate +  "Type : " + CreditTypeEnum.OAC +
				" Customer : " + _customer1.getCustId(), _credit);
		endHibernate();
	}

	private void createInvoiceTypes() {
		startHibernateAtFcy111();
		// Because this is a find-or-create, a later run reuses the same type. The id and the
		// second argument are both BA_TST_INV_TYP1.
		_invoiceType1 = InvoiceType.findOrCreateInvoiceType(BA_TST_INV_TYP1, BA_TST_INV_TYP1, ExtractEntityEnum.INV);
		assertNotNull("Cannot create Invoice type with ID :" + BA_TST_INV_TYP1, _invoiceType1);
		endHibernate();
	}


	private void createInvoices() {
		startHibernateAtFcy111();
		Date effectiveDate = ArgoUtils.timeNow();
		// The test customer is passed in two customer positions; the failure message reports it as
		// the payee.
		_invoice = Invoice.createInvoice(effectiveDate, _invoiceType1, _customer1, _customer1, _usCurrency);
		assertNotNull("Cannot create invoice for INV TYPE : " + _invoiceType1.getInvtypeId() +
				"Payee : " + _customer1.getCustId(), _invoice);
		endHibernate();
	}

	/**
	 * effectiveDate is final so the anonymous callback can read it. It is used as both start and
	 * end time, which makes the event's duration zero.
	 */
	private void createChargeableUnitEvent() {
		final Date effectiveDate = ArgoUtils.timeNow();
		PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtFcy111());
		pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				_chargeableUnitEvent = new ChargeableUnitEvent();

				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, BATCH_ID);
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, UNIT_SERVICE_TYPE_ID1);
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, BillingEntityArchiveSaTestSuite.FACILITY);
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_CATEGORY, UnitCategoryEnum.IMPORT.getKey());
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, COMPLEX);
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, "CUST1");
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, Boolean.FALSE);
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_STATUS, QUEUED);
				// The facility and operator keys come from the thread context that the
				// PersistenceTemplate set up for the FCY111 user context.
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_FACILITY, ContextHelper.getThreadFacilityKey());
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_EQ_ID, EQ_ID);
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, effectiveDate);
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, effectiveDate);
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, Boolean.TRUE);
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_IS_OOG, Boolean.TRUE);
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_IS_BUNDLE, Boolean.FALSE);
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, Boolean.TRUE);
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, ContextHelper.getThreadOperatorKey());
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_POD1, "HKG");
				_chargeableUnitEvent.setFieldValue(ArgoExtractField.BEXU_POL1, "OAK");
				// The event is saved and committed through the extract session, not the main
				// session.
				Session extractSession = null;
				try {
					ExtractHibernateApi extractHibernateApi = ExtractHibernateApi.getInstance();
					extractSession = extractHibernateApi.beginExtractSession();
					extractSession.saveOrUpdate(_chargeableUnitEvent);
					extractSession.getTransaction().commit();
					// If a main Hibernate session is open, the event is also merged into it.
					// Hibernate merge copies its state into a managed instance, so the field keeps
					// the instance that was saved through the extract session.
					Session currentSession = Roastery.getHibernateApi().getCurrentSession();
					if (currentSession != null) {
						currentSession.merge(_chargeableUnitEvent);
					}
				} catch (Throwable t) {
					assert (extractSession != null);
					extractSession.getTransaction().rollback();
					if (t instanceof RuntimeException) {
						throw (RuntimeException)t;
					}
				} finally {
					// The extract session is ended whether the commit succeeded or not.
					ExtractHibernateApi.getInstance().endExtractSession(extractSession);
				}

			}
		});
	}

	/**
	 * Builds a locked marine event with a quantity of 10 MT for vessel VSLID1 and saves it the
	 * same way as the unit event. The main session is opened with startHibernateAtFcy111 and
	 * closed in the finally block, so it is closed even on failure.
	 */
	private void createChargeableMarineEvent() {
		startHibernateAtFcy111();
		_chargeableMarineEvent = new ChargeableMarineEvent();
		_chargeableMarineEvent.setFieldValue(ArgoExtractField.BEXM_BATCH_ID, BATCH_ID);
		_chargeableMarineEvent.setFieldValue(ArgoExtractField.BEXM_EVENT_TYPE_ID, UNIT_SERVICE_TYPE_ID1);
		_chargeableMarineEvent.setFieldValue(ArgoExtractField.BEXM_FACILITY_ID,
				BillingEntityArchiveSaTestSuite.FACILITY);
		_chargeableMarineEvent.setFieldValue(ArgoExtractField.BEXM_COMPLEX_ID, COMPLEX);
		_chargeableMarineEvent.setFieldValue(ArgoExtractField.BEXM_IS_LOCKED, Boolean.TRUE);
		_chargeableMarineEvent.setFieldValue(ArgoExtractField.BEXM_STATUS, QUEUED);
		_chargeableMarineEvent.setFieldValue(ArgoExtractField.BEXM_FACILITY,
				ContextHelper.getThreadFacilityKey());
		_chargeableMarineEvent.setFieldValue(ArgoExtractField.BEXM_QUANTITY, 10D);
		_chargeableMarineEvent.setFieldValue(ArgoExtractField.BEXM_QUANTITY_UNIT, "MT");
		_chargeableMarineEvent.setFieldValue(ArgoExtractField.BEXM_VV_ID, "VSLID1");
		Session extractSession = null;
		try {
			ExtractHibernateApi extractHibernateApi = ExtractHibernateApi.getInstance();
			extractSession = extractHibernateApi.beginExtractSession();
			extractSession.saveOrUpdate(_chargeableMarineEvent);
			extractSession.getTransaction().commit();
			Session currentSession = Roastery.getHibernateApi().getCurrentSession();
			if (currentSession != null) {
				currentSession.merge(_chargeableMarineEvent);
			}
		} catch (Throwable t) {
			assert (extractSession != null);
			extractSession.getTransaction().rollback();
			if (t instanceof RuntimeException) {
				throw (RuntimeException)t;
			}
		} finally {
			ExtractHibernateApi.getInstance().endExtractSession(extractSession);
			endHibernate();
		}
	}

	/**
	 * Builds an appointment event with appointment number 10 in state CANCEL. It is saved through
	 * the extract session and merged into the main session in the same way as the marine event.
	 */
	private void createChargeableApptEvent() {
		startHibernateAtFcy111();
		_chargeableApptEvent = new ChargeableAppointmentEvent();
		_chargeableApptEvent.setFieldValue(ArgoExtractField.BEXA_BATCH_ID, BATCH_ID);
		_chargeableApptEvent.setFieldValue(ArgoExtractField.BEXA_EVENT_TYPE_ID, UNIT_SERVICE_TYPE_ID1);
		_chargeableApptEvent.setFieldValue(ArgoExtractField.BEXA_FACILITY_ID,
				BillingEntityArchiveSaTestSuite.FACILITY);
		_chargeableApptEvent.setFieldValue(ArgoExtractField.BEXA_COMPLEX_ID, COMPLEX);
		_chargeableApptEvent.setFieldValue(ArgoExtractField.BEXA_STATUS, QUEUED);
		_chargeableApptEvent.setFieldValue(ArgoExtractField.BEXA_APPT_NBR, 10);
		_chargeableApptEvent.setFieldValue(ArgoExtractField.BEXA_APPT_STATE, "CANCEL");
		Session extractSession = null;
		try {
			ExtractHibernateApi extractHibernateApi = ExtractHibernateApi.getInstance();
			extractSession = extractHibernateApi.beginExtractSession();
			extractSession.saveOrUpdate(_chargeableApptEvent);
			extractSession.getTransaction().commit();
			Session currentSession = Roastery.getHibernateApi().getCurrentSession();
			if (currentSession != null) {
				currentSession.merge(_chargeableApptEvent);
			}
		} catch (Throwable t) {
			assert (extractSession != null);
			extractSession.getTransaction().rollback();
			if (t instanceof RuntimeException) {
				throw (RuntimeException)t;
			}
		} finally {
			ExtractHibernateApi.getInstance().endExtractSession(extractSession);
			endHibernate();
		}
	}

	/**
	 * Finds or creates the customer with the line operator role, so a customer left behind by an
	 * earlier run is reused. The asserts check that the id came back unchanged.
	 */
	private void createCustomer() {
		startHibernateAtFcy111();
		_customer1 = Customer.findOrCreateCustomer(BA_TST_CUST1, "BilArchTestCustomer", _usCurrency, _taxGroup1,
				BizRoleEnum.LINEOP);
		assertNotNull("Cannot create customer for ID : " + BA_TST_CUST1, _customer1);
		assertEquals("Customer ID must be : " + BA_TST_CUST1, BA_TST_CUST1, _customer1.getCustId());
		endHibernate();
	}

	/**
	 * Each clean method below skips a null field and otherwise deletes one row by entity name and
	 * gkey with the default test user context.
	 */
	private void cleanCustomers() {
		if (_customer1 != null)
			deleteTestData(getTestUserContext(), "Customer", _customer1.getCustGkey());
	}

	private void cleanCredits() {
		if (_credit != null)
			deleteTestData(getTestUserContext(), "Credit", _credit.getCreditGkey());
	}

	private void cleanArchiveCredits() {
		if (_archiveCredit != null)
			deleteTestData(getTestUserContext(), "ArchiveCredit", _archiveCredit.getArCreditGkey());
	}

	private void cleanArchiveInvoices() {
		if (_archiveInvoice != null)
			deleteTestData(getTestUserContext(), "ArchiveInvoice", _archiveInvoice.getArInvoiceGkey());
	}

	private void cleanInvoices() {
		if (_invoice != null)
			deleteTestData(getTestUserContext(), "Invoice", _invoice.getInvoiceGkey());
	}

	private void cleanPayments() {
		if (_payment != null)
			deleteTestData(getTestUserContext(), "Payment", _payment.getPayGkey());
	}

	private void cleanArchivePayments() {
		if (_archivePayment != null)
			deleteTestData(getTestUserContext(), "ArchivePayment", _archivePayment.getArPayGkey());
	}

	private void cleanArchiveUnitEvent() {
		if (_archiveUnitEvent != null)
			deleteTestData(getTestUserContext(), "ArchiveChargeableUnitEvent", _archiveUnitEvent.getArBexuGkey());
	}

	private void cleanArchiveMarineEvent() {
		if (_archiveMarineEvent != null)
			deleteTestData(getTestUserContext(), "ArchiveChargeableMarineEvent", _archiveMarineEvent.getArBexmGkey());
	}

	private void cleanArchiveApptEvent() {
		if (_archiveAppointmentEvent != null)
			deleteTestData(getTestUserContext(), "ArchiveChargeableAppointmentEvent", _archiveAppointmentEvent.getArBexaGkey());
	}

	/**
	 * Batch id written into all three kinds of chargeable event.
	 */
	private final static Long BATCH_ID = new Long(-1L);

	private static final String FACILITY = "FCY111";
	private static final String COMPLEX = "CPX11";
	private static final String CUSTOMER_ID1 = "CUST1";
	/**
	 * Used as the event type for the unit, marine and appointment events alike.
	 */
	private static String UNIT_SERVICE_TYPE_ID1 = "TEST_ARCHIVE_CHG_EVENT";
	/**
	 * Status given to all three kinds of chargeable event when they are created.
	 */
	final static String QUEUED = "QUEUED";
	/**
	 * Bean name passed to setOrderedList, so the purge in testPurgeForPurgedFailedEntity runs only
	 * this manager.
	 */
	private static final String BILLING_PURGE_MANAGER = "billingPurgeManager";
}
