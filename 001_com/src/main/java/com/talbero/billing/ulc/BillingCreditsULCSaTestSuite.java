/*
 * GUI and service tests for billing credits. setUp opens the credits table and selects its first
 * row before every test. Only testDummy carries the "test" prefix. Each disabled method builds its
 * reference data through find-or-create model calls inside Hibernate sessions: service type,
 * tariff, currency, base contract, tax group, customer, tariff rate and customer contract. It
 * creates the credit through CrudDelegate between sessions and reads it back by its gkey in a new
 * session. One method then drives the open-credit dialogs. The other adds an item, finalizes the
 * credit through a named business request, and checks the edit dialog.
 */
package com.talbero.billing.ulc;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.presentation.BillingDelegate;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.ValueObject;
import com.solvozo.testframework.operator.ULCDialogOperator;

import java.awt.AWTException;
import java.io.Serializable;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Tests Credit type entity
 *
 */
public class BillingCreditsULCSaTestSuite extends BillingULCTestBase {

    public BillingCreditsULCSaTestSuite (String inTitle) throws AWTException {
        super(inTitle);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Every test method starts with this table open and its first row selected.
        openCreditsTable();
        selectCreditRow(0);

    }

    public void testDummy() {
        assertTrue(true);
    }


    /**
     * Creates a draft credit through the service layer, then creates an open credit and one item
     * through the GUI dialogs for the same customer.
     */
    public void donottestCreateOpenCreditAndItem()  {
        final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
        final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
        final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
        final Date EFFECTIVE_DATE = _helperClass.getDate(-30, 12, 30, 59, 0).getTime();
        final Double RATE_AMOUNT = 1000D;
        final Double RATE_CREDITED = 4500D;
        final String CUSTOMER_ID = ArgoTestUtil.getUniqueId("CST", 5);
        final String TAX_GROUP_ID = ArgoTestUtil.getUniqueId("TGRP", 4);

        /* Arrange */
        String draftNbr = createCredit(TARIFF_ID, SERVICE_TYPE_ID, BASE_CONTRACT_ID, EFFECTIVE_DATE, CUSTOMER_ID, TAX_GROUP_ID);
        assertNotNull(draftNbr);

        /* Act */
        openCreditAction("Create Open Credit");

        ValueObject vao = new ValueObject("FORM_OPEN_CREDIT");
        // The date field gets CURRENT_DATE, the text "t".
        vao.setFieldValue(BillingField.CREDIT_DATE,                  CURRENT_DATE);
        vao.setFieldValue(BillingField.CREDIT_TYPE,                  CreditTypeEnum.CASH);
        vao.setFieldValue(BillingField.CREDIT_CUSTOMER,              CUSTOMER_ID);
        vao.setFieldValue(BillingField.CREDIT_CURRENCY,              DOLLAR);

        // Fills the open-credit form from the value object and saves it. The item dialog is then
        // opened from the saved credit.
        enterAndSaveForm(vao);

        /* Act Add Item */
        clickOnAdd();

        //We change current context to item dialog
        ULCDialogOperator dialog = findDialog(_dialogs.peek(), "Add Open Credit Item");
        // Pushing the dialog makes it the top of _dialogs, which is the window the following form
        // entry and save act on.
        _dialogs.push(dialog);
        vao = new ValueObject("FORM_OPEN_CREDIT_ITEM");
        vao.setFieldValue(BillingField.CRDITM_EFFECTIVE_DATE,    CURRENT_DATE);
        // The tariff rate is chosen by the tariff id text created in createCredit.
        vao.setFieldValue(BillingField.CRDITM_TARIFF_RATE,       TARIFF_ID);
        // Numbers are typed as text: 100d becomes "100.0" and 4500D becomes "4500.0".
        vao.setFieldValue(BillingField.CRDITM_QUANTITY,          String.valueOf(100d));
        vao.setFieldValue(BillingField.CRDITM_RATE,              String.valueOf(RATE_CREDITED));
        enterAndSaveForm(vao);

    }

    /**
     * Creates and finalizes a credit with one item, then checks that its edit dialog disables Add
     * and Delete.
     */
    public void donottestFinalizeOpenCreditDisabledItem()  {
        final String TARIFF_ID = ArgoTestUtil.getUniqueId("TTF", 5);
        final String SERVICE_TYPE_ID = ArgoTestUtil.getUniqueId("SRVC", 4);
        final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("MBASE", 4);
        final Date EFFECTIVE_DATE = _helperClass.getDate(-30, 12, 30, 59, 0).getTime();
        final Double CRDITM_AMOUNT = 1000D;
        final Double RATE_CREDITED = 4500D;
        final String CUSTOMER_ID = ArgoTestUtil.getUniqueId("CST", 5);
        final String TAX_GROUP_ID = ArgoTestUtil.getUniqueId("TGRP", 4);
        // Start date for the customer contract.
        final Date lastWeek = _helperClass.getDate(-7, 12, 30, 59, 0).getTime();

        /* Arrange */
        Serializable settingGkey = null;
        try {
            _helperClass.startHibernateAtYard1111();
            BillingSetting bilSetting = new BillingSetting();
            // The setting is saved for the test facility and removed again in finally, so it lasts
            // only for this test.
            bilSetting.setFieldValue(BillingField.BILSTNG_FACILITY, _helperClass.getFcy111().getFcyGkey());
            bilSetting.setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, Boolean.FALSE);
            _helperClass.getHibernateApi().save(bilSetting);
            settingGkey = bilSetting.getBilstngGkey();

            _helperClass.startHibernateAtYard1111();
            ServiceType srvc =  ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID, "test srvc type");
            Tariff tariff = Tariff.findOrCreateTariff(srvc, TARIFF_ID, "test tariff");
            Currency usCurrency = Currency.findOrCreateCurrency(DOLLAR, "$$", "MY CURRENCY", 2L);
            Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);

            TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(TAX_GROUP_ID, TAX_GROUP_ID);
            Customer customer = Customer.findOrCreateCustomer(CUSTOMER_ID, CUSTOMER_ID, usCurrency, taxGroup, BizRoleEnum.LINEOP);

            // The rate's gkey is kept for the credit item's tariff-rate field below.
            TariffRate tariffRate = TariffRate.findOrCreateTariffRate(
                    baseContract, tariff, EFFECTIVE_DATE, RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);
            Serializable tariffRateGkey = tariffRate.getRateGkey();

            // Links the customer to the base contract from last week onward.
            CustomerContract.findOrCreateCustomerContract(customer, baseContract, null, lastWeek);
            _helperClass.endHibernate();

             _helperClass.startHibernateAtYard1111();
            // The Customer entity itself, not a key, is passed as the customer value. The call
            // compiles because Customer is Serializable.
            FieldChanges creditFcs = getCreditChanges(ArgoUtils.timeNow(), CreditTypeEnum.CASH, customer, usCurrency, Boolean.TRUE);
            _helperClass.endHibernate();

            // The create runs through CrudDelegate with the yard test user context while no model
            // session is open.
            BizResponse creditResponse = CrudDelegate.requestCreate(_helperClass.getTestUserContextAtYrd1111(), "Credit", null, creditFcs);
            _helperClass.assertTrueResponseSuccess(creditResponse);

            // The created key is cast to Long. A key of another type would throw
            // ClassCastException here.
            Long creditGkey = (Long)creditResponse.getCreatedPrimaryKey();
            assertNotNull("Unfortunately credit not created", creditGkey);

            _helperClass.startHibernateAtYard1111();
            // The credit is reloaded in a new session to read the draft number assigned at
            // creation.
            Credit credit = Credit.hydrate(creditGkey);
            String draftNbr = String.valueOf(credit.getCreditDraftNbr()) ;
            draftNbr += " ";
            LOGGER.error("Created Credit Draft Nbr " + draftNbr);
            _helperClass.endHibernate();

            // Amount 1000 and rate 4500 are passed as Doubles, and the effective date is the
            // current time. The tariff rate is referenced by the gkey saved earlier.
            FieldChanges crdItmFcs = new FieldChanges();
            crdItmFcs.setFieldChange(BillingField.CRDITM_AMOUNT,           CRDITM_AMOUNT);
            crdItmFcs.setFieldChange(BillingField.CRDITM_EFFECTIVE_DATE,   ArgoUtils.timeNow());
            crdItmFcs.setFieldChange(BillingField.CRDITM_RATE,             RATE_CREDITED);
            crdItmFcs.setFieldChange(BillingField.CRDITM_TARIFF_RATE,      tariffRateGkey);

            // The item is attached to the credit by creditGkey. The response's return value is
            // taken as the new item's key.
            BizResponse crdItmResponse = BillingDelegate.createCreditItem(_helperClass.getTestUserContextAtYrd1111(), crdItmFcs, creditGkey);
            _helperClass.assertTrueResponseSuccess(crdItmResponse);
            Serializable crdItmGkey = crdItmResponse.getReturnValue();
            assertNotNull(crdItmGkey);

            //Finalize Credit
            BizRequest finalizeReq = new BizRequest(_helperClass.getTestUserContextAtYrd1111());
            // The operation carries only the credit's key, set both in the constructor and again
            // by setPrimaryKeys, and empty field changes.
            CrudOperation finalizeCrud = new CrudOperation(null, 2, "Credit", new FieldChanges(), new Serializable[]{ creditGkey });
            finalizeCrud.setPrimaryKeys(new Serializable[]{creditGkey});
            finalizeReq.addCrudOperation(finalizeCrud);

            // The request is executed under the name "bilCreditFinalize".
            BizResponse finalizeResp = CrudDelegate.executeBizRequest(finalizeReq, "bilCreditFinalize");
            _helperClass.assertTrueResponseSuccess(finalizeResp);

            _helperClass.startHibernateAtYard1111();
            credit = Credit.hydrate(creditGkey);
            // The final number exists only after finalization. Its text is the filter value used
            // in the table below.
            String finalNbr = String.valueOf(credit.getCreditFinalNbr()) ;
            LOGGER.error("Created Credit Final Nbr " + finalNbr);
            _helperClass.endHibernate();

            // Finds the credit by its "Final Nbr" column, opens it for editing, and expects a
            // finalized credit to allow neither adding nor deleting items.
            selectFilteredTableRow(_mainFrame, _table, "Final Nbr", finalNbr);
            clickOnEditOpenCredit();
            assertAddButtonDisabled();
            assertDeleteButtonDisabled();
        } finally {
            // Cleanup runs even when an assertion fails: the setting is reloaded by its gkey in a
            // new session and deleted.
            _helperClass.startHibernateAtYard1111();
            BillingSetting setting = _helperClass.getHibernateApi().load(BillingSetting.class, settingGkey);
            ArgoUtils.carefulDelete(setting);
            endHibernate();
        }

    }
    /**
     * Creates an open credit for a newly set up customer contract.
     * @return draft number of the created credit in string type
     */
    private String createCredit(String inTariffId, String inServiceTypeId, String inBaseContractId, Date inEffectiveDate, String inCustomerId, String inTaxGrpId) {
        // Start date for the customer contract, independent of inEffectiveDate, which dates the
        // tariff rate.
        final Date lastWeek = _helperClass.getDate(-7, 12, 30, 59, 0).getTime();

        /* Arrange */
        _helperClass.startHibernateAtYard1111();
        ServiceType srvc =  ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, inServiceTypeId, "test srvc type");
        Tariff tariff = Tariff.findOrCreateTariff(srvc, inTariffId, "test tariff");
        Currency usCurrency = Currency.findOrCreateCurrency(DOLLAR, "$$", "MY CURRENCY", 2L);
        Contract baseContract = Contract.findOrCreateContract(inBaseContractId, "test contract", ContractTypeEnum.BASE);

        TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(inTaxGrpId, inTaxGrpId);
        Customer customer = Customer.findOrCreateCustomer(inCustomerId, inCustomerId, usCurrency, taxGroup, BizRoleEnum.LINEOP);

        TariffRate tariffRate = TariffRate.findOrCreateTariffRate(
                baseContract, tariff, inEffectiveDate, RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);
        final Serializable tariffRateGkey = tariffRate.getRateGkey();

        CustomerContract.findOrCreateCustomerContract(customer, baseContract, null, lastWeek);
        _helperClass.endHibernate();


        _helperClass.startHibernateAtYard1111();
            // The credit is marked as an open credit, of type CASH, dated now.
            FieldChanges creditFcs = getCreditChanges(ArgoUtils.timeNow(), CreditTypeEnum.CASH, customer, usCurrency, Boolean.TRUE);
        _helperClass.endHibernate();

        BizResponse creditResponse = CrudDelegate.requestCreate(_helperClass.getTestUserContextAtYrd1111(), "Credit", null, creditFcs);
        _helperClass.assertTrueResponseSuccess(creditResponse);

        Long creditGkey = (Long)creditResponse.getCreatedPrimaryKey();
        assertNotNull("Unfortunately credit not created", creditGkey);

            _helperClass.startHibernateAtYard1111();
        Credit credit = Credit.hydrate(creditGkey);
        String draftNbr = String.valueOf(credit.getCreditDraftNbr()) ;
        LOGGER.error("Created Credit Draft Nbr " + draftNbr);
        _helperClass.endHibernate();

        return draftNbr;
    }

    /**
     * Puts the five credit fields into a FieldChanges exactly as given, so the caller decides
     * whether customer and currency are entities or keys.
     */
    private FieldChanges getCreditChanges(Date inCreditDate, CreditTypeEnum inCreditTypeEnum, Serializable inCustomerGkey, Currency inCurrency, Boolean inIsOpenCredit) {
        FieldChanges creditFcs = new FieldChanges();
        creditFcs.setFieldChange(BillingField.CREDIT_DATE,               inCreditDate);
        creditFcs.setFieldChange(BillingField.CREDIT_TYPE,               inCreditTypeEnum);
        creditFcs.setFieldChange(BillingField.CREDIT_CUSTOMER,           inCustomerGkey);
        creditFcs.setFieldChange(BillingField.CREDIT_CURRENCY,           inCurrency);
        creditFcs.setFieldChange(BillingField.CREDIT_IS_OPEN_CREDIT,     inIsOpenCredit);
        return creditFcs;
    }

    private static final String CURRENT_DATE      = "t";
    /**
     * Serves both as the currency id created through the model and as the text typed into the
     * form's currency field, so the two refer to the same currency.
     */
    private static final String DOLLAR      = "DOLLAR";

    private static Logger    LOGGER             = Logger.getLogger(BillingCreditsULCSaTestSuite.class);
}
