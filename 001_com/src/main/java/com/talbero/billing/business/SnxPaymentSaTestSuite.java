/*
 * Creates a Payment through the CRUD delegate with every flex string, date and long field set,
 * checks that those values were stored, then round-trips it through SNX. The supporting currency,
 * tax group and customer are found or created in one Hibernate session, which is ended before the
 * create request; each later step opens a new session. In the exported text the first flex string
 * is swapped for a run-unique value and the text is imported again. The test passes when a Payment
 * holding that value can be queried.
 */
package com.talbero.billing.business;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.SnxPaymentBase;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.ulc.BillingTestBase;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Date;

public class SnxPaymentSaTestSuite extends BillingTestBase implements SnxPaymentBase {

	public SnxPaymentSaTestSuite(String inS) {
		super(inS);
	}

	public void testPaymentExport() {
		String payName = "POPEYE";
		// A unique tax group id per run, so each run gets its own tax group while the customer
		// name stays fixed.
		String taxId = ArgoTestUtil.getUniqueId("TBLP",4);
		// One-element key arrays; each holds the gkey read back from the matching entity below.
		Serializable[] custKey = new Serializable[1];
		Serializable[] currencyKey = new Serializable[1];
		Serializable[] taxKey = new Serializable[1];
		Serializable[] invTypeKey = new Serializable[1];
		Double payAmount = 123456.00;
		String  payFlexStr01 = "str_flex_01";
		String  payFlexStr02 = "str_flex_02";
		String  payFlexStr03 = "str_flex_03";
		String  payFlexStr04 = "str_flex_04";
		String  payFlexStr05 = "str_flex_05";
		// Made unique per run, so the final query can match only the payment this run imported.
		String  newPayFlexStr = ArgoTestUtil.getUniqueId("morgan", 5);

		Date payDateFlex01 = getDate(-5, 12, 30, 59, 0).getTime();
		Date payDateFlex02 = getDate(-4, 12, 30, 59, 0).getTime();
		Date payDateFlex03 = getDate(-5, 12, 30, 59, 0).getTime();
		Date payDateFlex04 = getDate(-2, 12, 30, 59, 0).getTime();
		Date payDateFlex05 = getDate(-1, 12, 30, 59, 0).getTime();

		Long payLongFlex01 = 1000l;
		Long payLongFlex02 = 2000l;
		Long payLongFlex03 = 3000l;
		Long payLongFlex04 = 4000l;
		Long payLongFlex05 = 5000l;
		
		
		startHibernateAtYard1111();
		Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2l);
		currencyKey[0] = usCurrency.getCurrencyGkey();
		// The same currency is re-read by its gkey, and that instance is placed in the payment
		// fields.
		Currency currency = Currency.hydrate(currencyKey[0]);
		assertNotNull(usCurrency);

		TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxId, taxId);
		taxKey[0] = taxGroup.getTaxgrpGkey();

		Customer customer = Customer.findOrCreateCustomer(payName, payName, usCurrency, taxGroup, BizRoleEnum.LINEOP);
		assertNotNull(customer);
		custKey[0] = customer.getCustGkey();
		// The customer is likewise re-read by its gkey before it is put into the payment fields.
		customer = Customer.hydrate(custKey[0]);


		// Each field change pairs a BillingField with the value the created Payment should hold;
		// the flex values are compared one by one after the create.
		FieldChanges fields = new FieldChanges();
		fields.setFieldChange(BillingField.PAY_TYPE,PaymentTypeEnum.CHECK);
		fields.setFieldChange(BillingField.PAY_DATE, new Date());
		fields.setFieldChange(BillingField.PAY_AMOUNT, payAmount);
		fields.setFieldChange(BillingField.PAY_CURRENCY , currency);
		fields.setFieldChange(BillingField.PAY_BANK_NAME, "Bank of America");
		fields.setFieldChange(BillingField.PAY_REMARK, "Payment 1 Remarks");
		fields.setFieldChange(BillingField.PAY_CHEQUE_NBR, new Long(12345678));
		fields.setFieldChange(BillingField.PAY_CHEQUE_DATE, new Date());
		fields.setFieldChange(BillingField.PAY_CHEQUE_RTTN, "123456789012345678");
		fields.setFieldChange(BillingField.PAY_CUSTOMER, customer);
		fields.setFieldChange(BillingField.PAY_FLEX_STRING01, payFlexStr01);
		fields.setFieldChange(BillingField.PAY_FLEX_STRING02, payFlexStr02);
		fields.setFieldChange(BillingField.PAY_FLEX_STRING03, payFlexStr03);
		fields.setFieldChange(BillingField.PAY_FLEX_STRING04, payFlexStr04);
		fields.setFieldChange(BillingField.PAY_FLEX_STRING05, payFlexStr05);
		fields.setFieldChange(BillingField.PAY_FLEX_DATE01, payDateFlex01);
		fields.setFieldChange(BillingField.PAY_FLEX_DATE02, payDateFlex02);
		fields.setFieldChange(BillingField.PAY_FLEX_DATE03, payDateFlex03);
		fields.setFieldChange(BillingField.PAY_FLEX_DATE04, payDateFlex04);
		fields.setFieldChange(BillingField.PAY_FLEX_DATE05, payDateFlex05);
		fields.setFieldChange(BillingField.PAY_FLEX_LONG01, payLongFlex01);
		fields.setFieldChange(BillingField.PAY_FLEX_LONG02, payLongFlex02);
		fields.setFieldChange(BillingField.PAY_FLEX_LONG03, payLongFlex03);
		fields.setFieldChange(BillingField.PAY_FLEX_LONG04, payLongFlex04);
		fields.setFieldChange(BillingField.PAY_FLEX_LONG05, payLongFlex05);

		// The session is ended before the create, so CrudDelegate makes the request with the yard
		// user context while no test session is open.
		endHibernate();
		
		BizResponse res = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "Payment", null, fields);
		
		assertTrueResponseSuccess(res);
		
		// The created key is cast to Long; the same value is later used both to hydrate the
		// payment and to select it for export.
		Long paymentGkey = (Long) res.getCreatedPrimaryKey();
		assertNotNull(paymentGkey);

		// A new session is started to read the stored payment, so the comparisons below see the
		// values the create stored.
		startHibernateAtYard1111();
		Payment payment = Payment.hydrate(paymentGkey);

		assertEquals(payFlexStr01 , payment.getPayFlexString01());
		assertEquals(payFlexStr02 , payment.getPayFlexString02());
		assertEquals(payFlexStr03 , payment.getPayFlexString03());
		assertEquals(payFlexStr04 , payment.getPayFlexString04());
		assertEquals(payFlexStr05 , payment.getPayFlexString05());
		assertEquals(payDateFlex01 , payment.getPayFlexDate01() );
		assertEquals(payDateFlex02 , payment.getPayFlexDate02() );
		assertEquals(payDateFlex03 , payment.getPayFlexDate03() );
		assertEquals(payDateFlex04 , payment.getPayFlexDate04() );
		assertEquals(payDateFlex05 , payment.getPayFlexDate05() );
		assertEquals(payLongFlex01 , payment.getPayFlexLong01() );
		assertEquals(payLongFlex02 , payment.getPayFlexLong02() );
		assertEquals(payLongFlex03 , payment.getPayFlexLong03() );
		assertEquals(payLongFlex04 , payment.getPayFlexLong04() );
		assertEquals(payLongFlex05 , payment.getPayFlexLong05() );
		endHibernate();
		// The export runs in a fresh session of its own.
		startHibernateAtYard1111();
		String snxExportAsString = getSnxExportAsString("Payment", new Serializable[]{paymentGkey});
		// replaceAll treats "str_flex_01" as a regular expression and replaces every match in the
		// whole XML text with the new value, not just the flex-string-01 value.
		String newStrImport = snxExportAsString.replaceAll(payFlexStr01, newPayFlexStr);
		importSnxAsString(newStrImport);
		endHibernate();
		// The query runs in a new session, opened after the import's session has ended.
		startHibernateAtYard1111();
		// The import creates a new Payment. The new flex value is unique to this run, so only that
		// payment can match.
		DomainQuery dq = QueryUtils.createDomainQuery("Payment").addDqPredicate(PredicateFactory.eq(BillingField.PAY_FLEX_STRING01, newPayFlexStr));
		assertTrue(_hibernateApi.existsByDomainQuery(dq));
		endHibernate();
	}
}
