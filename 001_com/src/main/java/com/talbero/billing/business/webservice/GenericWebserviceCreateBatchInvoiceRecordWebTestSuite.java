/*
 * Tests the billing web service's create-batch-invoice request through
 * BillingWebServiceHandler.processUpdate. One test names the invoice type by id; the other names
 * it by invoice class, category and freight kind. setUp builds a service type, a LINEOP customer,
 * and an invoice type whose filter is an AND of IB id, line operator, event type and status
 * conditions. It also creates two customer invoice types linking that invoice type to the
 * customer. Each test parses a fixed XML string, hands its root element to the handler between
 * startHibernateAtYard1111 and endHibernate, and fails only if processUpdate throws. tearDown
 * deletes the created records in dependency order.
 */
package com.talbero.billing.business.webservice;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceTypeClassEnum;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerInvoiceType;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.webservice.BillingWebServiceHandler;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Description   : Unit Test Cases to test Batch Invoice through Generic Web service.
 *                 This Test classes excercise through Generic web service handler.
 *                 InovoiceType should get created as part of Invoice Type creation and its get
 *                 used as filterCriteria for Batch Invoice
 */
public class GenericWebserviceCreateBatchInvoiceRecordWebTestSuite extends AbstractBillingTestCase {

    private static final String BATCH_INVOICE_ID_1 = "BIRW_BATCH_INV_BY_INVTYP_ID";
    private static final String BATCH_INVOICE_ID_2 = "BIRW_BATCH_INV_BY_INV_CLASS";
    /**
     * INVTYPE_ID, CUST_ID and IB_VSL_ID also appear as literal text inside the request XML strings
     * below, so changing one of these values needs the same change in those strings.
     */
    private static final String INVTYPE_ID = "BIRW_INV_TYPE";
    private static final String INVTYPE_DESC = "Batch Invoice Record InvoiceType";

    private static final String CUST_ID = "BIRW_CUST_ID";
    private static final String CUST_NAME = "BIRW_CUST_NAME";

    /**
     * Filled by the create methods called from setUp; each stays null if setUp stops before
     * reaching it, which cleanData checks before deleting.
     */
    private InvoiceType _invoiceType1;
    private Customer _customer;

    private static final String IB_VSL_ID = "BIRW_VSL";
    private static final String SERVICE_TYPE_ID = "UNIT_DISCH";

    /**
     * Both link _invoiceType1 to _customer with FCL freight kind: the first for STORAGE class and
     * STORAGE category, the second for VESSEL class and IMPORT category.
     */
    private CustomerInvoiceType _customerInvType1;
    private CustomerInvoiceType _customerInvType2;


    public GenericWebserviceCreateBatchInvoiceRecordWebTestSuite(String inS) {
        super(inS);
    }

    @Override
    protected void setUp() throws Exception {
        // Order matters: createCustomerInvoiceType uses _invoiceType1 and _customer, so it must
        // run after createInvoiceType and createCustomer.
        super.setUp();
        createServiceType();
        createInvoiceType();
        createCustomer();
        createCustomerInvoiceType();
    }

    @Override
    protected void tearDown() throws Exception {
        cleanData();
        super.tearDown();
    }

    /**
     * Deletes in reverse dependency order. The customer invoice types, which refer to both the
     * customer and the invoice type, go first, followed by the customer, invoice type and service
     * type. Each delete is guarded by a null check, so a setUp that stopped partway still removes
     * what it made.
     */
    private void cleanData() {
        // Obsoletable delete is switched off for these deletions and switched back on at the end
        // of the method.
        HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

        if (_customerInvType1 != null) {
            deleteTestData(_user, "CustomerInvoiceType", _customerInvType1.getCustinvtypGkey());
        }

        if (_customerInvType2 != null) {
            deleteTestData(_user, "CustomerInvoiceType", _customerInvType2.getCustinvtypGkey());
        }

        if (_customer != null) {
            deleteTestData(_user, "Customer", _customer.getCustGkey());
        }

        if (_invoiceType1 != null) {
            deleteTestData(_user, "InvoiceType", _invoiceType1.getInvtypeGkey());
        }

        if (_serviceType != null) {
            deleteTestData(_user, "ServiceType", _serviceType.getSrvctypeGkey());
        }
        HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
    }


    /**
     * Sends the request that names BIRW_INV_TYPE directly. Only a BizViolation from processUpdate
     * is turned into a failure carrying its text; the collector and response message are not
     * inspected.
     */
    public void testCreateBatchInvoiceRequestByInvoiceTypeId() {
        startHibernateAtYard1111();
        Document xmlDocument = XmlUtil.parse(CREATE_BATCH_INVOICE_REQUEST_BY_INVTYPE_ID);
        assertNotNull(xmlDocument);
        MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
        EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
        Element element = xmlDocument.getRootElement();
        try {
            BillingWebServiceHandler handler = new BillingWebServiceHandler();
            handler.processUpdate(inOutMessageCollector, inOutMessage, _user, element, null);
        } catch (BizViolation e) {
            fail("Batch Invoice creation failed due to " + e.toString());
        }
        endHibernate();
    }

    /**
     * Same flow for the request that identifies the invoice type by class, category and freight
     * kind; here any Exception becomes a failure.
     */
    public void testCreateBatchInvoiceRequestByInvoiceClass() {
        startHibernateAtYard1111();
        Document xmlDocument = XmlUtil.parse(CREATE_BATCH_INVOICE_REQUEST_BY_INVOICE_CLASS);
        assertNotNull(xmlDocument);
        MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
        EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
        Element element = xmlDocument.getRootElement();
        try {
            BillingWebServiceHandler handler = new BillingWebServiceHandler();
            handler.processUpdate(inOutMessageCollector, inOutMessage, _user, element, null);
        } catch (Exception e) {
            fail("Batch Invoice creation failed due to " + e.toString());
        }
        endHibernate();
    }


    /**
     * Keeps the result in _serviceType so cleanData can delete it later.
     */
    private void createServiceType() {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                _serviceType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV,
                        SERVICE_TYPE_ID, SERVICE_TYPE_ID);
                assertNotNull(_serviceType);
            }
        });
    }

    private void createCustomerInvoiceType() {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                _customerInvType1 = CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE,
                        UnitCategoryEnum.STORAGE, FreightKindEnum.FCL, _invoiceType1, _customer);
                assertNotNull(_customerInvType1);

                _customerInvType2 = CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.VESSEL,
                        UnitCategoryEnum.IMPORT, FreightKindEnum.FCL, _invoiceType1, _customer);
                assertNotNull(_customerInvType2);
            }
        });
    }

    private void createCustomer() {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                _customer = Customer.findOrCreateCustomer(CUST_ID, CUST_NAME, _usCurrency, _taxGroup1, BizRoleEnum.LINEOP);
                assertNotNull(_customer);
            }
        });
    }

    /**
     * After the invoice type is found or created, its filter is set from the predicate's VAO. The
     * entity is then passed to HibernateApi.update in the same transaction, so the filter is
     * stored with it.
     */
    private void createInvoiceType() {
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                _invoiceType1 = InvoiceType.findOrCreateInvoiceType(INVTYPE_ID, INVTYPE_DESC, ExtractEntityEnum.INV);
                assertNotNull(_invoiceType1);
                SavedPredicate predicate = createIBIdLineIdPredicate();
                _invoiceType1.setInvoiceTypeFilterVao(predicate.getPredicateVao());
                HibernateApi.getInstance().update(_invoiceType1);
            }
        });
    }

    /**
     * Builds an AND predicate with four child conditions. Three are equality checks, each a
     * required parameter: IB id equals IB_VSL_ID (named IB_ID), line operator equals CUST_ID
     * (LINE_ID) and event type equals SERVICE_TYPE_ID (EVENT_TYPE_ID). The fourth is a status
     * condition from the inherited createQueuedOrPartialPredicateValueHolder. The children get
     * integer positions 0, 1, 2 and 3, and the root, with NO_PARM, carries them in an array.
     */
    private static SavedPredicate createIBIdLineIdPredicate() {
        ValueHolder ibId = SavedPredicate.createPredicateValueHolder(
                ArgoExtractField.BEXU_IB_ID, PredicateVerbEnum.EQ, IB_VSL_ID, null, 0, false,
                PredicateParmEnum.REQUIRED_PARM, "IB_ID", null);

        ValueHolder lineId = SavedPredicate.createPredicateValueHolder(
                ArgoExtractField.BEXU_LINE_OPERATOR_ID, PredicateVerbEnum.EQ, CUST_ID, null, 1, false,
                PredicateParmEnum.REQUIRED_PARM, "LINE_ID", null);

        ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(
                ArgoExtractField.BEXU_EVENT_TYPE, PredicateVerbEnum.EQ, SERVICE_TYPE_ID, null, 2, false,
                PredicateParmEnum.REQUIRED_PARM, "EVENT_TYPE_ID", null);

        ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXU_STATUS, 3);

        ValueHolder rootAnd = SavedPredicate.createPredicateValueHolder(
                null, PredicateVerbEnum.AND, null, null, 1, false,
                PredicateParmEnum.NO_PARM, null, new ValueHolder[]{ibId, lineId, serviceType, queuedOrPartial});

        return new SavedPredicate(rootAnd);
    }

    /**
     * Must stay declared above the request string that uses it, because Java rejects a forward
     * reference to a static field inside another static initializer. The value is computed once
     * when the class is initialised, so every test in a run sends the same timestamp.
     */
    private static final String CONTRACT_EFF_DATE = getContractEffDate();

    /**
     * Assigned in createServiceType and read by cleanData to delete the service type.
     */
    private ServiceType _serviceType;

    /**
     * Request by invoice type id. It names BIRW_CUST_ID as LINEOP for both payee and contract
     * customer, uses currency USTEST and a contract effective date two days ahead. One
     * batchInvoiceParameter carries the IB id and line operator values that the invoice type
     * filter compares against.
     */
    private static final String CREATE_BATCH_INVOICE_REQUEST_BY_INVTYPE_ID =
            "<billing>\n" +
                    "    <create-batch-invoice-request>\n" +
                    "            <invoiceTypeId>BIRW_INV_TYPE</invoiceTypeId>\n" +
                    "            <batchInvoiceId>BIRW_BATCH_INV_BY_INVTYP_ID</batchInvoiceId>\n" +
                    "            <batchDescription>Vessel_BIRW_VSL_CREATED_USING_INVOICE_TYPE_ID</batchDescription>\n" +
                    "            <payeeCustomerId>BIRW_CUST_ID</payeeCustomerId>\n" +
                    "            <payeeCustomerBizRole>LINEOP</payeeCustomerBizRole>\n" +
                    "            <contractCustomerId>BIRW_CUST_ID</contractCustomerId>\n" +
                    "            <contractCustomerBizRole>LINEOP</contractCustomerBizRole>\n" +
                    "            <currencyId>USTEST</currencyId>\n" +
                    "            <contractEffectiveDate>" + CONTRACT_EFF_DATE + "</contractEffectiveDate>\n" +
                    "            <remark>Testing Batch Invoice through webservice request</remark>\n" +
                    "            <batchInvoiceParameters>\n" +
                    "                <batchInvoiceParameter>\n" +
                    "                    <!-- The tage Id should match with BillingReportableEntity external Tag name (case sensitive) -->\n" +
                    "                    <IbId>BIRW_VSL</IbId>\n" +
                    "                    <LineOperatorId>BIRW_CUST_ID</LineOperatorId>\n" +
                    "                </batchInvoiceParameter>\n" +
                    "            </batchInvoiceParameters>\n" +
                    "    </create-batch-invoice-request>\n" +
                    "    </billing>";

    /**
     * Request by invoice class: there is no invoiceTypeId. Instead, class Vessel, category IMPRT
     * and freight kind FCL identify the invoice type, the same class and freight kind as
     * _customerInvType2. contractEffectiveDate is sent empty.
     */
    private static final String CREATE_BATCH_INVOICE_REQUEST_BY_INVOICE_CLASS =
            "<billing>\n" +
                    "<create-batch-invoice-request>\n" +
                    "        <invoiceClass>Vessel</invoiceClass>\n" +
                    "        <category>IMPRT</category>\n" +
                    "        <freightKind>FCL</freightKind>\n" +
                    "        <batchInvoiceId>BIRW_BATCH_INV_BY_INV_CLASS</batchInvoiceId>\n" +
                    "        <batchDescription>Vessel_BIRW_VSL_CREATED_USING_INVOICE_CLASS</batchDescription>\n" +
                    "        <payeeCustomerId>BIRW_CUST_ID</payeeCustomerId>\n" +
                    "        <payeeCustomerBizRole>LINEOP</payeeCustomerBizRole>\n" +
                    "        <contractCustomerId>BIRW_CUST_ID</contractCustomerId>\n" +
                    "        <contractCustomerBizRole>LINEOP</contractCustomerBizRole>\n" +
                    "        <currencyId>USTEST</currencyId>\n" +
                    "        <contractEffectiveDate></contractEffectiveDate>\n" +
                    "        <remark>Testing Batch Invoice through webservice request</remark>\n" +
                    "        <batchInvoiceParameters>\n" +
                    "            <batchInvoiceParameter>\n" +
                    "                <!-- The tage Id should match with BillingReportableEntity external Tag name (case sensitive) -->\n" +
                    "                <IbId>BIRW_VSL</IbId>\n" +
                    "                <LineOperatorId>BIRW_CUST_ID</LineOperatorId>\n" +
                    "            </batchInvoiceParameter>\n" +
                    "        </batchInvoiceParameters>\n" +
                    "</create-batch-invoice-request>\n" +
                    "</billing>";


    /**
     * Returns the current time plus two calendar days in yyyy-MM-dd HH:mm:ss form, using a 24-hour
     * clock and the default time zone. Calendar.add rolls the month and year over, so from the
     * 30th of a 30-day month the result falls on the 2nd of the next month.
     */
    private static String getContractEffDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, 2);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(cal.getTime());
    }
}
