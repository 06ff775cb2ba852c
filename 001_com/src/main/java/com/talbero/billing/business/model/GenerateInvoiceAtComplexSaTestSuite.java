/*
 * JUnit 3 test that generating an invoice at complex level fills in the invoice's facility from a
 * chargeable unit event created at yard 1111. It first sets up, in a yard 1111 callback, a STORAGE
 * service type and tariff with a tariff rule, a base contract rate in a US dollar currency, an
 * invoice type filtered to the test equipment, a tax group and a line-operator customer. It then
 * reopens a yard session to update the customer, creates the event, and at complex 11 adds an
 * exchange rate and creates an invoice in Canadian currency. The invoice is generated, and the
 * test asserts its facility is FCY111. Gkeys travel between these sessions in single-element
 * arrays.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.model.Facility;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class GenerateInvoiceAtComplexSaTestSuite extends InvoiceManagerBaseTestCase {

	public GenerateInvoiceAtComplexSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(GenerateInvoiceAtComplexSaTestSuite.class);
	}

	/**
	 * Invoice target facility simple test. in 1111 create cu at FCY111 in 1111
	 * create invoice attach facility in 11 create exchangerate select facility
	 * -> do not see fcy111 generate invoice invtrace yes 
	 * Expected order select cpx,
	 * unit; order by dq1 this should return facility fcy111 * dq1 (unit ->
	 * facility) * expected findFacility(fcy111) generate invoice invtrace no 
	 * Expected order select cpx, unit order by dq1 this should return facility fcy111
	 * * dq1 (unit -> facility) * expected findFacility(fcy111)
	 */
	public void testGenerateInvoiceAtCpxForCUE() {
		final String INVOICE_TYPE_ID = "INTYPE1660";
		final String TARIFF_ID = "TRFF1660";
		final String BASE_CONTRACT_ID = "BASEM1660";
		Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
		final String EQ_ID = "IGDU1660";
		final String CUSTOMER_ID = "POPEYE1660";
		final String TAX_GROUP_ID = "TGRP1660";
		// The anonymous callback can only read final locals, so it writes the gkeys into these
		// one-slot arrays for later sessions.
		final Serializable[] custGkey = new Serializable[1];
		final Serializable[] currencyGkey = new Serializable[1];
		final Serializable[] taxGrpGkey = new Serializable[1];
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {

				// Removes events left for this equipment id by earlier runs, so only the event
				// created below is invoiced.
				List<ChargeableUnitEvent> eventList = findChargeableUnitEvent(EQ_ID);
				for (ChargeableUnitEvent event : eventList) {
					ArgoUtils.carefulDelete(event);
				}
				ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "STORAGE", "STORAGE");
				Tariff tariff = Tariff.findOrCreateTariff(srvcType, TARIFF_ID, TARIFF_ID);
				//Link tariff with the VAT tax
				TariffTax.findOrCreateTariffTax(tariff, _vatTax);

				// Maps STORAGE events to this tariff from the effective date on.
				createTariffRule(srvcType, effectiveDate, tariff);

				Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "CUR1660", 2L);

				currencyGkey[0] = usCurrency.getCurrencyGkey();

				Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);

				// Regular rate of 1.0 in US currency for the base contract, which is then made the
				// primary contract.
				TariffRate.findOrCreateTariffRate(baseContract, tariff,
												  effectiveDate, RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);
				PrimaryContract.findOrCreatePrimaryContract(baseContract, effectiveDate);

				// Create an invoice type
				InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(INVOICE_TYPE_ID, INVOICE_TYPE_ID, ExtractEntityEnum.INV);

				//Define a filter for the invoice type
				SavedPredicate pred = createInvoiceTypeFilterCriteria(EQ_ID, "STORAGE");

				//Apply the filter for the invoice type
				InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), pred);

				TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(TAX_GROUP_ID, TAX_GROUP_ID);
				taxGrpGkey[0] = taxGroup.getTaxgrpGkey();

				Customer customer = Customer.findOrCreateCustomer(CUSTOMER_ID, CUSTOMER_ID, usCurrency, taxGroup, BizRoleEnum.LINEOP);
				assertNotNull(customer);
				custGkey[0] = customer.getCustGkey();

			}

		});

		// The customer is read again in a new session, and its currency, tax group and no due-date
		// rule are set whether findOrCreateCustomer found it or created it.
		startHibernateAtYard1111();
		Customer customer = Customer.findCustomer(CUSTOMER_ID, BizRoleEnum.LINEOP);
		assertNotNull(customer);
		custGkey[0] = customer.getCustGkey();
		
		Currency currency = Currency.hydrate(currencyGkey[0]);
		TaxGroup taxGroup = TaxGroup.hydrate(taxGrpGkey[0]);
		customer.setCustPreferredCurrency(currency);
		customer.setCustTaxGroup(taxGroup);
		customer.setCustDueDateRule(DueDateRuleEnum.NO_RULE);
		HibernateApi.getInstance().save(customer);

		// The yard session is closed before the event is created.
		endHibernate();
		createChargeableUnitEvent("STORAGE", CUSTOMER_ID, EQ_ID, effectiveDate, effectiveDate);

		// Generate the invoice at complex level
		try {
			startHibernateAtCpx11();
			Currency usCurrency = Currency.hydrate(currencyGkey[0]);
			// The invoice below uses _canadianCurrency while the tariff rate is in US currency, so
			// an exchange rate of 4.5 between them, dated last week, is added.
			CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, usCurrency, _lastWeek, 4.5);

			InvoiceType invoiceType = InvoiceType.findInvoiceType(INVOICE_TYPE_ID);
			assertNotNull(invoiceType);
			customer = Customer.hydrate(custGkey[0]);

			Invoice invoice = Invoice.createInvoice(effectiveDate, invoiceType, customer, customer, _canadianCurrency);
			assertNotNull(invoice);
			// Checking for null before generate shows that the facility is filled in by generate
			// itself.
			assertNull("Invoice facility should be null here", invoice.getInvoiceFacility());
			getInvoiceManager().generate(invoice, null, Boolean.TRUE);
			assertNotNull("Invoice facility is null", invoice.getInvoiceFacility());
			assertEquals(Facility.findFacility("FCY111"), invoice.getInvoiceFacility());
		} catch (BizViolation bv) {
			// A BizViolation turns into a test failure; the finally block still ends the session.
			failOnException("", bv);
		} finally {
			endHibernate();
		}
	}

	private void createTariffRule(ServiceType inServiceType, Date inffectiveDate, Tariff inTariff) {
		ServiceTariffRule serviceTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(inServiceType, inffectiveDate);
		// The rule matches events whose event type equals "STORAGE" and maps them to the tariff's
		// gkey and id.
		ValueHolder rule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(), "STORAGE", inTariff.getTariffId(), inTariff.getTariffGkey());
		serviceTariffRule.setServiceTariffRuleDto(rule);
	}

	/**
	 * Builds a single EntityMappingPredicate: field equals the value, not negated, with no next or
	 * sub predicate, and with one mapped value carrying the rule gkey and id.
	 */
	private static ValueHolder createRule(String inMetafieldId, Object inValue, String inRuleId, Long inRuleGkey) {
		ValueObject vao = new ValueObject("EntityMappingPredicate");
		FieldValue fv1 = new FieldValue(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, inRuleGkey, inRuleId);
		FieldValue[] fv = {fv1};
		vao.setFieldValue(ArgoField.EMAPP_METAFIELD, MetafieldIdFactory.valueOf(inMetafieldId));
		vao.setFieldValue(ArgoField.EMAPP_VERB, PredicateVerbEnum.EQ);
		vao.setFieldValue(ArgoField.EMAPP_VALUE, inValue);
		vao.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.FALSE);
		vao.setFieldValue(ArgoField.EMAPP_UI_VALUE, inValue);
		vao.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, null);
		vao.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, null);
		vao.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, fv);
		return vao;
	}

	/**
	 * Returns every chargeable unit event whose equipment id equals inEqId, through the test's
	 * main Hibernate API rather than the extract session.
	 */
	private List<ChargeableUnitEvent> findChargeableUnitEvent(String inEqId) {
		DomainQuery query = QueryUtils.createDomainQuery("ChargeableUnitEvent");
		query.addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXU_EQ_ID, inEqId));
		return _hibernateApi.findEntitiesByDomainQuery(query);
	}

}
