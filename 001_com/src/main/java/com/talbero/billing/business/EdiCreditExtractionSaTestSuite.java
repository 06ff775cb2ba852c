/*
 * Tests that run the credit EDI extractor end to end against persisted billing data. Each test
 * builds reference entities and a credit (one also a credit item with generated tax), then fills
 * an EdiExtractDao with a batch number, a saved predicate and a cutoff date, calls select to
 * collect matching primary keys and then extractTransaction on the single key found. The result is
 * read back as a BillingTransactionDocument and its contents are asserted. Work is split across
 * separate persistence sessions, with generated keys carried between them in local variables or
 * one-element arrays. select must run before extractTransaction, because the key passed to the
 * latter is taken from the DAO's primary keys.
 */
package com.talbero.billing.business;

import com.talbero.argo.BillingTransactionDocument;
import com.talbero.argo.CreditCreditItem;
import com.talbero.argo.CreditItemFlexFields;
import com.talbero.argo.EdiCredit;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.business.portal.EdiExtractDao;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.calculators.TaxCalulator;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.CreditItem;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.model.TaxRate;
import com.talbero.billing.business.model.TaxType;
import com.talbero.billing.business.operations.CreditExtractorPea;
import com.talbero.billing.presentation.BillingDelegate;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.edi.business.entity.EdiSession;
import com.talbero.edi.business.entity.EdiTradingPartner;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.xmlbeans.XmlObject;

/**
 * Groups three extraction scenarios; session handling, createVaoEntry, getCreditChanges, getDate
 * and the response assertions are inherited from CreditBaseTestCase.
 */
public class EdiCreditExtractionSaTestSuite extends CreditBaseTestCase {

	/**
	 * Hands the test name straight to the base class constructor; no state of its own is set up
	 * here.
	 */
	public EdiCreditExtractionSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Builds an OAC credit for a line-operator customer together with a sending EDI session of
	 * class CREDIT, then extracts the credit and checks that the document carries an Interchange
	 * element. Customer, currency and tax group ids are fixed strings, so the findOrCreate calls
	 * may reuse entities left by earlier runs.
	 */
	public void testEdiCreditExtractionWithInterchange() {
		final String custId = "FAA";
		final String currencyId = "FAC";
		final String taxGroupId = "FAC";
		// One-element arrays let the first lambda hand the generated keys to the second, because
		// lambdas may only capture effectively final locals.
		final Serializable[] creditGkey = new Serializable[1];
		final Serializable[] sessGkey = new Serializable[1];

		// Setup runs in its own session before extraction, so the second session works from the
		// stored credit and EDI session, reloaded by key; throwIfError turns any failure inside
		// the lambda into a test error.
		sessionForYard1111().invokeRunnable(() -> {
			Currency currency = Currency.findOrCreateCurrency(currencyId, "F", currencyId, 2L);
			TaxGroup txGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
			Customer cust = Customer.findOrCreateCustomer(custId, custId, currency, txGroup, BizRoleEnum.LINEOP);
			LineOperator line = LineOperator.findOrCreateLineOperator(custId);
			// The credit is stamped with the current time, which keeps it before the cutoff that
			// the extraction step sets one minute ahead.
			Credit credit = Credit.createCredit(ArgoUtils.timeNow(), CreditTypeEnum.OAC, cust, currency);
			creditGkey[0] = credit.getPrimaryKey();
			EdiTradingPartner ediPartner = EdiTradingPartner.findOrCreate(custId, line);
			// The session is created with direction S and status COMPLETE; its message class and
			// sequence number are set just after.
			EdiSession ediSession = EdiSession.findOrCreateEdiSession("CREDI_SESS", ediPartner, "",
							EdiMessageDirectionEnum.S, EdiStatusEnum.COMPLETE, null, null);
			// Sequence number 5 is the base for the interchange number computed in the extraction
			// step.
			ediSession.updateEdisessMsgSeqNbr(5L);
			ediSession.updateEdiMessageClassEnum(EdiMessageClassEnum.CREDIT);
			sessGkey[0] = ediSession.getEdisessGkey();
		}).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			Credit credit = Credit.hydrate(creditGkey[0]);
			EdiSession sess = EdiSession.hydrate(sessGkey[0]);
			// The extractor is looked up by bean name; the cast fails with a ClassCastException if
			// that bean is of another type.
			CreditExtractorPea creditExtractorPea = (CreditExtractorPea) Roastery.getBean("ediExtractorCREDITTarget");
			EdiExtractDao ediExtractDao = new EdiExtractDao();
			ediExtractDao.setBatchNbr("-1");
			// Only this test links the DAO to an EDI session, which is the session whose sequence
			// number feeds the interchange number below.
			ediExtractDao.setSessionGkey(sessGkey[0]);
			// This filter matches the credit by its draft number, whereas the other two tests
			// match on the credit gkey.
			ValueObject vaoInn = createVaoEntry(0L, BillingField.CREDIT_DRAFT_NBR, PredicateVerbEnum.EQ, credit.getCreditDraftNbr());
			// The predicate is an AND node with this single child, so in effect the filter is just
			// the draft-number equality.
			ValueHolder notCancelledAndEqDrftNbr = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1, false, PredicateParmEnum.NO_PARM, null, new ValueHolder[]{vaoInn});
			SavedPredicate sp = new SavedPredicate(notCancelledAndEqDrftNbr);
			ediExtractDao.setSavedPredicate(sp);
			// The cutoff is the current time plus one minute, so a credit stamped moments ago
			// still lies before it; a run at 10:00:00 gives a toDate of 10:01:00.
			Calendar oneMinuteAfter = Calendar.getInstance();
			oneMinuteAfter.add(Calendar.MINUTE, 1);
			Date toDate = oneMinuteAfter.getTime();
			ediExtractDao.setToDate(toDate);
			// The interchange number is the session's stored sequence plus one: 5 + 1 = 6, handed
			// to the DAO as the string "6".
			long seqNbr = sess.getEdisessMsgSeqNbr() + 1;
			ediExtractDao.setInterchangeNbr(String.valueOf(seqNbr));
			// select fills the DAO's primary keys from the predicate and the cutoff; the two
			// asserts require exactly one key and that it equals the credit's key.
			creditExtractorPea.select(ediExtractDao);
			Object[] primaryKeys = ediExtractDao.getPrimaryKeys();
			assertEquals("Wrong number of primary keys in DAO: ", 1, primaryKeys.length);
			assertEquals("Wrong primary key extracted: ", creditGkey[0], primaryKeys[0]);

			// extractTransaction builds the XML for the one selected key and leaves it on the DAO,
			// where getTransactionXmlDoc reads it back.
			creditExtractorPea.extractTransaction(ediExtractDao, (Serializable) primaryKeys[0]);
			XmlObject xmlObject = ediExtractDao.getTransactionXmlDoc();

			// The type check fails with a readable message before the cast below is attempted.
			if (!(xmlObject instanceof BillingTransactionDocument)) {
				fail("Wrong class for extracted xml object: " + xmlObject.getClass() + " instead of " + BillingTransactionDocument.class.getName());
			}

			BillingTransactionDocument billingTransDocument = (BillingTransactionDocument) xmlObject;

			BillingTransactionDocument.BillingTransaction billingTransaction = billingTransDocument.getBillingTransaction();
			assertNotNull("No Billing Transactions in extract", billingTransaction);
			billingTransaction.getCreditList();
			// The only content asserted in this test is the presence of the Interchange element.
			assertNotNull("Interchange tag not present in xml", billingTransaction.getInterchange());
		}).throwIfError();
	}

    /**
     * Creates a CASH credit through the CRUD request path with five string, five date and five
     * long flex fields. It then checks the stored values on the reloaded entity and checks that
     * every one of the fifteen appears in the extracted EdiCredit's flex fields. Session start and
     * end calls are paired by hand here rather than wrapped in invokeRunnable.
     */
    public void testEdiCreditExtraction() {
        // Entities names
        final String taxGroupId = ArgoTestUtil.getUniqueId("TGRP", 4);
        final String customerId = ArgoTestUtil.getUniqueId("CST", 5);

        // data for table flex columns
        final String creditFlexStr01 = "Kalaika_01";
        final String creditFlexStr02 = "Kalaika_02";
        final String creditFlexStr03 = "Kalaika_03";
        final String creditFlexStr04 = "Kalaika_04";
        final String creditFlexStr05 = "Kalaika_05";
        final String newCreditFlexStr = "New_Kalaika_01";

        // Flex dates 01 and 03 are built from identical getDate arguments.
        final Date creditDateFlex01 = getDate(-5, 12, 30, 59, 0).getTime();
        final Date creditDateFlex02 = getDate(-4, 12, 30, 59, 0).getTime();
        final Date creditDateFlex03 = getDate(-5, 12, 30, 59, 0).getTime();
        final Date creditDateFlex04 = getDate(-2, 12, 30, 59, 0).getTime();
        final Date creditDateFlex05 = getDate(-1, 12, 30, 59, 0).getTime();

        final Long creditLongFlex01 = 1000L;
        final Long creditLongFlex02 = 2000L;
        final Long creditLongFlex03 = 3000L;
        final Long creditLongFlex04 = 4000L;
        final Long creditLongFlex05 = 5000L;

        // Declared outside the try so the outer finally can load and delete the setting after the
        // test body.
        Serializable settingGkey = null;
        // The outer try/finally deletes the BillingSetting even when an assertion fails partway
        // through.
        try {
            // create a persistence session
            startHibernateAtYard1111();
            // A BillingSetting is saved for facility 111 with invoice due date not required, and
            // its gkey is kept for the cleanup in the finally block.
            BillingSetting bilSetting = new BillingSetting();
            bilSetting.setFieldValue(BillingField.BILSTNG_FACILITY, getFcy111().getFcyGkey());
            bilSetting.setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, Boolean.valueOf(false));

            _hibernateApi.save(bilSetting);
            settingGkey = bilSetting.getBilstngGkey();
            Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);
            TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
            Customer customer = Customer.findOrCreateCustomer(customerId, customerId, usCurrency, taxGroup, BizRoleEnum.LINEOP);
            Serializable custGkey = customer.getCustGkey();
            // Setup ends its session before the create request, which is sent outside any session
            // opened here.
            endHibernate();

            // getCreditChanges supplies the base fields of a CASH credit for this customer and
            // currency; the flex fields below are layered onto those changes.
            FieldChanges creditFcs = getCreditChanges(ArgoUtils.timeNow(), CreditTypeEnum.CASH, custGkey, usCurrency, Boolean.TRUE);

            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_STRING01, creditFlexStr01);
            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_STRING02, creditFlexStr02);
            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_STRING03, creditFlexStr03);
            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_STRING04, creditFlexStr04);
            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_STRING05, creditFlexStr05);

            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_DATE01, creditDateFlex01);
            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_DATE02, creditDateFlex02);
            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_DATE03, creditDateFlex03);
            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_DATE04, creditDateFlex04);
            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_DATE05, creditDateFlex05);

            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_LONG01, creditLongFlex01);
            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_LONG02, creditLongFlex02);
            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_LONG03, creditLongFlex03);
            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_LONG04, creditLongFlex04);
            creditFcs.setFieldChange(BillingField.CREDIT_FLEX_LONG05, creditLongFlex05);

            // The credit is created as entity "Credit" through CrudDelegate, and the response must
            // succeed before its key is used.
            BizResponse creditResponse = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "Credit", null, creditFcs);

            assertTrueResponseSuccess(creditResponse);

            // The created key is cast to Long; the later assertEquals against the extractor's key
            // relies on Long.equals, which also requires the other value to be a Long.
            Long creditGkey = (Long) creditResponse.getCreatedPrimaryKey();
            assertNotNull(creditGkey);

            // A new session hydrates the credit by key, so the values checked come from the stored
            // entity rather than from the field changes.
            startHibernateAtYard1111();
            Credit credit = Credit.hydrate(creditGkey);

            assertEquals(creditFlexStr01, credit.getCreditFlexString01());
            assertEquals(creditFlexStr02, credit.getCreditFlexString02());
            assertEquals(creditFlexStr03, credit.getCreditFlexString03());
            assertEquals(creditFlexStr04, credit.getCreditFlexString04());
            assertEquals(creditFlexStr05, credit.getCreditFlexString05());

            // assertEquals on Date compares exact milliseconds, so each stored flex date must
            // match the value built by getDate exactly.
            assertEquals(creditDateFlex01, credit.getCreditFlexDate01());
            assertEquals(creditDateFlex02, credit.getCreditFlexDate02());
            assertEquals(creditDateFlex03, credit.getCreditFlexDate03());
            assertEquals(creditDateFlex04, credit.getCreditFlexDate04());
            assertEquals(creditDateFlex05, credit.getCreditFlexDate05());

            assertEquals(creditLongFlex01, credit.getCreditFlexLong01());
            assertEquals(creditLongFlex02, credit.getCreditFlexLong02());
            assertEquals(creditLongFlex03, credit.getCreditFlexLong03());
            assertEquals(creditLongFlex04, credit.getCreditFlexLong04());
            assertEquals(creditLongFlex05, credit.getCreditFlexLong05());


            endHibernate();

            // The inner try ends this session in its finally before the outer finally opens
            // another for cleanup; a BizViolation from the extractor calls is reported through
            // failOnException.
            try {
                // create a persistence session
                startHibernateAtYard1111();

                CreditExtractorPea creditExtractorPea = (CreditExtractorPea) Roastery.getBean("ediExtractorCREDITTarget");

                EdiExtractDao ediExtractDao = new EdiExtractDao();
                ediExtractDao.setBatchNbr("-1");

                // Create a savedPredicate for the DAO
                ValueObject vaoInn = createVaoEntry(0L, BillingField.CREDIT_GKEY, PredicateVerbEnum.EQ, creditGkey);
                ValueHolder notCancelledAndEqDrftNbr = SavedPredicate.createPredicateValueHolder(
                        null, // paformId
                        PredicateVerbEnum.AND, // conducter
                        null, // parm name
                        null, // value
                        1, // order
                        false,
                        PredicateParmEnum.NO_PARM,
                        null,
                        new ValueHolder[]{vaoInn});

                SavedPredicate sp = new SavedPredicate(notCancelledAndEqDrftNbr);
                ediExtractDao.setSavedPredicate(sp);

                // Setting up overall date range -> One minute after that is the maximum billing
                Calendar oneMinuteAfter = Calendar.getInstance();
                // Same one-minute cutoff as in the first test, keeping the just-created credit
                // inside the range.
                oneMinuteAfter.add(Calendar.MINUTE, 1);
                Date toDate = oneMinuteAfter.getTime();

                ediExtractDao.setToDate(toDate);

                creditExtractorPea.select(ediExtractDao);

                Object[] primaryKeys = ediExtractDao.getPrimaryKeys();

                assertEquals("Wrong number of primary keys in DAO: ", 1, primaryKeys.length);
                // Both sides are Long, so this compares the values directly.
                assertEquals("Wrong primary key extracted: ", creditGkey, primaryKeys[0]);

                creditExtractorPea.extractTransaction(ediExtractDao, (Serializable) primaryKeys[0]);
                XmlObject xmlObject = ediExtractDao.getTransactionXmlDoc();

                // check the object type
                if (!(xmlObject instanceof BillingTransactionDocument)) {
                    fail("Wrong class for extracted xml object: " + xmlObject.getClass()
                            + " instead of " + BillingTransactionDocument.class.getName());
                }

                BillingTransactionDocument billingTransDocument = (BillingTransactionDocument) xmlObject;

                BillingTransactionDocument.BillingTransaction billingTransaction = billingTransDocument.getBillingTransaction();
                assertNotNull("No Billing Transactions in extract", billingTransaction);
                List<EdiCredit> creditList = billingTransaction.getCreditList();
                // The extract must contain exactly one credit, the one selected by gkey.
                assertTrue(!creditList.isEmpty() && creditList.size() == 1);
                EdiCredit ediCredit = creditList.get(0);

                // Only presence is checked in the XML; the exact values were already compared
                // against the reloaded entity above.
                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexString01());
                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexString02());
                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexString03());
                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexString04());
                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexString05());

                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexDate01());
                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexDate02());
                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexDate03());
                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexDate04());
                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexDate05());

                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexLong01());
                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexLong02());
                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexLong03());
                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexLong04());
                assertNotNull(ediCredit.getCreditFlexFields().getCreditFlexLong05());

            } catch (BizViolation inBv) {
                // The empty message leaves failOnException to report the violation itself.
                failOnException("", inBv);
            } finally {
                endHibernate();
            }
        } finally {
            // Delete the setting entity
            startHibernateAtYard1111();
            BillingSetting setting = _hibernateApi.load(BillingSetting.class, settingGkey);
            ArgoUtils.carefulDelete(setting);
            endHibernate();
        }
    }

    /**
     * Builds tax, tariff and contract reference data, a CASH credit and one credit item with
     * fifteen flex fields, then generates tax for the item. It then checks the stored flex values
     * in a fresh session and extracts the credit to check facility and complex fields plus every
     * item flex field. Each step runs in its own invokeRunnable session, and each throwIfError
     * stops the test at the first failing step.
     */
    public void testEdiCreditItemExtraction() {
        // data for table flex columns
        final String crdItemFlex01 = "test_01";
        final String crdItemFlex02 = "test_02";
        final String crdItemFlex03 = "test_03";
        final String crdItemFlex04 = "test_04";
        final String crdItemFlex05 = "test_05";

        // The user context's time zone is used so the flex dates and the effective date fall on
        // midnight in the yard's zone rather than in the JVM default zone.
        final TimeZone tz = getTestUserContextAtYrd1111().getTimeZone();
        final Date crdItemDateFlex01 = getBeforeDate(5, tz);
        final Date crdItemDateFlex02 = getBeforeDate(4, tz);
        final Date crdItemDateFlex03 = getBeforeDate(3, tz);
        final Date crdItemDateFlex04 = getBeforeDate(2, tz);
        final Date crdItemDateFlex05 = getBeforeDate(1, tz);

        // One date, 30 days back, serves as the effective date of the tax rate, the tariff rate
        // and the credit item alike.
        final Date effectiveDate = getBeforeDate(30, tz);

        final Long crdItemLong01 = 1000L;
        final Long crdItemLong02 = 2000L;
        final Long crdItemLong03 = 3000L;
        final Long crdItemLong04 = 4000L;
        final Long crdItemLong05 = 5000L;

        // Entity names
        final String taxGroupId = ArgoTestUtil.getUniqueId("TGRP", 4);
        final String customerId = ArgoTestUtil.getUniqueId("CST", 5);
        final String taxId = ArgoTestUtil.getUniqueId("MY", 5);
        final String tariffId = ArgoTestUtil.getUniqueId("HMM", 5);
        final String serviceTypeId = ArgoTestUtil.getUniqueId("SRVC", 4);
        final String baseContractId = ArgoTestUtil.getUniqueId("HBASE", 4);

        // The item amount is 1000.0 and the credited rate 4500.0; 12.05 is the value handed to
        // findOrCreateTaxRate.
        final Double crditmAmount = 1000.0;
        final Double rateCredited = 4500.0;
        final Double taxRate = 12.05;

        // One-element arrays carry keys and the currency entity out of the setup lambdas for use
        // in later sessions and in the request calls made outside any session.
        final Serializable[] settingGkey = new Serializable[1];
        final Serializable[] custGkey = new Serializable[1];
        final Serializable[] tariffRateGkey = new Serializable[1];
        final Currency[] currency = new Currency[1];

        // create BillingSettings for the current facility
        sessionForYard1111().invokeRunnable(() -> {
            BillingSetting bilSetting = new BillingSetting();
            bilSetting.setFieldValue(BillingField.BILSTNG_FACILITY, getFcy111().getFcyGkey());
            bilSetting.setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, Boolean.valueOf(false));

            _hibernateApi.save(bilSetting);
            settingGkey[0] = bilSetting.getBilstngGkey();
        }).throwIfError();

        // create TaxRate and find/create the right ServiceType and Tariff
        sessionForYard1111().invokeRunnable(() -> {
            // A tax type and a rate on the shared effective date are found or created by the
            // generated tax id.
            TaxType myTax = TaxType.findOrCreateTaxType(taxId, taxId);
            TaxRate myTaxRate = TaxRate.findOrCreateTaxRate(myTax, effectiveDate, taxRate);
            myTaxRate.getTaxrateGkey();

            // The service type is created for extract entity INV, and the tariff is attached to
            // it.
            ServiceType srvc = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, serviceTypeId, "test srvc type");
            Tariff tariff = Tariff.findOrCreateTariff(srvc, tariffId, "test tariff");
            currency[0] = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);

            // A BASE contract is paired with the tariff to form the tariff rate whose gkey the
            // credit item later refers to.
            Contract baseContract = Contract.findOrCreateContract(baseContractId, "test contract", ContractTypeEnum.BASE);
            TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0, null, null, null, null, currency[0]);
            tariffRateGkey[0] = tariffRate.getRateGkey();

            TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
            taxGroup.getTaxgrpGkey();

            // The customer gets the shared currency and the generated tax group; its gkey is the
            // only thing the credit request needs from it.
            Customer customer = Customer.findOrCreateCustomer(customerId, customerId, currency[0], taxGroup, BizRoleEnum.LINEOP);
            custGkey[0] = customer.getCustGkey();
        }).throwIfError();

        // The currency entity loaded in the setup session is reused here, outside any session, to
        // build the credit's base fields.
        FieldChanges creditFcs = getCreditChanges(ArgoUtils.timeNow(), CreditTypeEnum.CASH, custGkey[0], currency[0],
                Boolean.TRUE);

        // create Credit
        BizResponse creditResponse = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(),
                "Credit", null, creditFcs);

        assertTrueResponseSuccess(creditResponse);

        Long creditGkey = (Long) creditResponse.getCreatedPrimaryKey();
        assertNotNull(creditGkey);

        // create Credit Item
        FieldChanges crdItmFcs = new FieldChanges();
        crdItmFcs.setFieldChange(BillingField.CRDITM_AMOUNT, crditmAmount);
        crdItmFcs.setFieldChange(BillingField.CRDITM_EFFECTIVE_DATE, effectiveDate);
        crdItmFcs.setFieldChange(BillingField.CRDITM_RATE, rateCredited);
        crdItmFcs.setFieldChange(BillingField.CRDITM_TARIFF_RATE, tariffRateGkey[0]);

        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_STRING01, crdItemFlex01);
        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_STRING02, crdItemFlex02);
        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_STRING03, crdItemFlex03);
        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_STRING04, crdItemFlex04);
        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_STRING05, crdItemFlex05);

        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_DATE01, crdItemDateFlex01);
        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_DATE02, crdItemDateFlex02);
        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_DATE03, crdItemDateFlex03);
        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_DATE04, crdItemDateFlex04);
        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_DATE05, crdItemDateFlex05);

        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_LONG01, crdItemLong01);
        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_LONG02, crdItemLong02);
        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_LONG03, crdItemLong03);
        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_LONG04, crdItemLong04);
        crdItmFcs.setFieldChange(BillingField.CRDITM_FLEX_LONG05, crdItemLong05);

        // The item is created against the credit by gkey, and its new key is read from
        // getReturnValue rather than getCreatedPrimaryKey.
        BizResponse crdItmResponse = BillingDelegate.createCreditItem(getTestUserContextAtYrd1111(), crdItmFcs, creditGkey);
        assertTrueResponseSuccess(crdItmResponse);
        Serializable crdItmGkey = crdItmResponse.getReturnValue();
        assertNotNull(crdItmGkey);

        // Generate Tax
        sessionForYard1111().invokeRunnable(() -> {
            Credit credit = Credit.hydrate(creditGkey);
            CreditItem item = CreditItem.hydrate(crdItmGkey);
            TaxCalulator.generateTaxForServiceTariff(credit, item);

        }).throwIfError();

        // verify the credit item flex fields in a new session
        sessionForYard1111().invokeRunnable(() -> {
            // A fresh session rehydrates the item, so the assertions read stored values rather
            // than the field changes.
            CreditItem creditItem = CreditItem.hydrate(crdItmGkey);
            assertEquals(crdItemFlex01, creditItem.getCrditmFlexString01());
            assertEquals(crdItemFlex02, creditItem.getCrditmFlexString02());
            assertEquals(crdItemFlex03, creditItem.getCrditmFlexString03());
            assertEquals(crdItemFlex04, creditItem.getCrditmFlexString04());
            assertEquals(crdItemFlex05, creditItem.getCrditmFlexString05());

            // getBeforeDate yields exact midnights, so the stored dates must keep full millisecond
            // precision for these equality checks to pass.
            assertEquals(crdItemDateFlex01, creditItem.getCrditmFlexDate01());
            assertEquals(crdItemDateFlex02, creditItem.getCrditmFlexDate02());
            assertEquals(crdItemDateFlex03, creditItem.getCrditmFlexDate03());
            assertEquals(crdItemDateFlex04, creditItem.getCrditmFlexDate04());
            assertEquals(crdItemDateFlex05, creditItem.getCrditmFlexDate05());

            assertEquals(crdItemLong01, creditItem.getCrditmFlexLong01());
            assertEquals(crdItemLong02, creditItem.getCrditmFlexLong02());
            assertEquals(crdItemLong03, creditItem.getCrditmFlexLong03());
            assertEquals(crdItemLong04, creditItem.getCrditmFlexLong04());
            assertEquals(crdItemLong05, creditItem.getCrditmFlexLong05());
        }).throwIfError();

        // -----------------------------------------------------------
        //  Create and test the Extractor
        // -----------------------------------------------------------
        sessionForYard1111().invokeRunnable(() -> {
            CreditExtractorPea creditExtractorPea = (CreditExtractorPea) Roastery.getBean("ediExtractorCREDITTarget");

            EdiExtractDao ediExtractDao = new EdiExtractDao();
            ediExtractDao.setBatchNbr("-1");

            // Create a savedPredicate for the DAO
            ValueObject vaoInn = createVaoEntry(0L, BillingField.CREDIT_GKEY, PredicateVerbEnum.EQ, creditGkey);
            ValueHolder notCancelledAndEqDrftNbr = SavedPredicate.createPredicateValueHolder(
                    null, // paformId
                    PredicateVerbEnum.AND, // conducter
                    null, // parm name
                    null, // value
                    1, // order
                    false,
                    PredicateParmEnum.NO_PARM,
                    null,
                    new ValueHolder[]{vaoInn});

            SavedPredicate sp = new SavedPredicate(notCancelledAndEqDrftNbr);
            ediExtractDao.setSavedPredicate(sp);

            // Setting up overall date range -> One minute after that is the maximum billing
            Calendar oneMinuteAfter = Calendar.getInstance();
            oneMinuteAfter.add(Calendar.MINUTE, 1);
            Date toDate = oneMinuteAfter.getTime();

            ediExtractDao.setToDate(toDate);

            creditExtractorPea.select(ediExtractDao);

            Object[] primaryKeys = ediExtractDao.getPrimaryKeys();

            assertEquals("Wrong number of primary keys in DAO: ", 1, primaryKeys.length);
            assertEquals("Wrong primary key extracted: ", creditGkey, primaryKeys[0]);

            creditExtractorPea.extractTransaction(ediExtractDao, (Serializable) primaryKeys[0]);
            XmlObject xmlObject = ediExtractDao.getTransactionXmlDoc();

            // check the object type
            if (!(xmlObject instanceof BillingTransactionDocument)) {
                fail("Wrong class for extracted xml object: " + xmlObject.getClass()
                        + " instead of " + BillingTransactionDocument.class.getName());
            }

            BillingTransactionDocument billingTransDocument = (BillingTransactionDocument) xmlObject;

            BillingTransactionDocument.BillingTransaction billingTransaction = billingTransDocument.getBillingTransaction();
            assertNotNull("No Billing Transactions in extract", billingTransaction);
            List<EdiCredit> creditList = billingTransaction.getCreditList();
            assertTrue(!creditList.isEmpty() && creditList.size() == 1);
            EdiCredit ediCredit = creditList.get(0);

            // Facility and complex ids and names must be filled on the extracted credit.
            assertNotNull(ediCredit.getFacilityId());
            assertNotNull(ediCredit.getFacilityName());
            assertNotNull(ediCredit.getComplexName());
            assertNotNull(ediCredit.getComplexId());

            List<CreditCreditItem> creditItemList = ediCredit.getCreditItemList();
            // Exactly one item is expected under the credit, even though tax generation ran for it
            // beforehand.
            assertTrue(!creditItemList.isEmpty() && creditItemList.size() == 1);
            CreditCreditItem ediCreditItem = creditItemList.get(0);
            CreditItemFlexFields creditItemFlexFields = ediCreditItem.getCreditItemFlexFields();

            // As with the credit flex fields, only presence is checked here; the exact values were
            // compared on the entity earlier.
            assertNotNull(creditItemFlexFields.getCreditItemFlexString01());
            assertNotNull(creditItemFlexFields.getCreditItemFlexString02());
            assertNotNull(creditItemFlexFields.getCreditItemFlexString03());
            assertNotNull(creditItemFlexFields.getCreditItemFlexString04());
            assertNotNull(creditItemFlexFields.getCreditItemFlexString05());

            assertNotNull(creditItemFlexFields.getCreditItemFlexDate01());
            assertNotNull(creditItemFlexFields.getCreditItemFlexDate02());
            assertNotNull(creditItemFlexFields.getCreditItemFlexDate03());
            assertNotNull(creditItemFlexFields.getCreditItemFlexDate04());
            assertNotNull(creditItemFlexFields.getCreditItemFlexDate05());

            assertNotNull(creditItemFlexFields.getCreditItemFlexLong01());
            assertNotNull(creditItemFlexFields.getCreditItemFlexLong02());
            assertNotNull(creditItemFlexFields.getCreditItemFlexLong03());
            assertNotNull(creditItemFlexFields.getCreditItemFlexLong04());
            assertNotNull(creditItemFlexFields.getCreditItemFlexLong05());
        }).throwIfError();

        // Final cleanup
        sessionForYard1111().invokeRunnable(() -> {
            // Cleanup is reached only when every earlier step passed, since each failing
            // throwIfError ends the test before this point.
            BillingSetting setting = _hibernateApi.load(BillingSetting.class, settingGkey[0]);
            ArgoUtils.carefulDelete(setting);
        }).throwIfError();
    }

    /**
     * Takes today's date in the given zone, steps back the requested number of days and returns
     * midnight of that day as a Date; if today is day D, inDaysBefore = 5 gives 00:00 of D-5 in
     * that zone, and 0 gives midnight today.
     */
    private Date getBeforeDate(int inDaysBefore, TimeZone inZone) {
        return Date.from(LocalDate.now(inZone.toZoneId()).minusDays(inDaysBefore).atStartOfDay(inZone.toZoneId()).
                        toInstant());
    }
}
