/*
 * JUnit 3 suite around the payment-receipt reporting call of the web service. setUp deletes any
 * report design that already carries the generated name at operator scope, then finds or creates a
 * cash customer in a yard-1111 session. testDummy is the only method the JUnit 3 runner picks up,
 * because donottestGetPaymentReciept does not start with "test". That method saves an invoice
 * type, tariff, contract, rate, invoice and invoice item in one Hibernate session. In a second
 * session it saves a payment, payment item, report design and billing setting. It then posts a
 * reporting request naming the payment and invoice keys, downloads the file at the returned URL to
 * a local PDF and checks that the file exists. Instance fields carry the entities from one step to
 * the next.
 */
package com.talbero.billing.business.webservice;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.types.v1_0.GenericInvokeResponseWsType;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.types.v1_0.ResponseType;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.PaymentItem;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.framework.util.BizFailure;
import com.talbero.www.services.argoservice.ArgoService;
import com.talbero.www.services.argoservice.ArgoServiceLocator;
import com.talbero.www.services.argoservice.ArgoServicePort;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Date;

import javax.xml.rpc.Stub;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

public class GetReportWebTestSuite extends AbstractBillingTestCase {
    /**
     * Passes the test method name to the base test case, as JUnit 3 requires for each instance.
     */
    public GetReportWebTestSuite(String name) {
        super(name);
    }

    public static Test suite() {
        // TestSuite collects the class's public no-argument methods whose names begin with "test"
        // through reflection.
        return new TestSuite(GetReportWebTestSuite.class);
    }

    protected void setUp() throws Exception {
        super.setUp();

        // Runs inside a transaction for yard 1111, so the deletion is applied before
        // createCustomer opens its own callback.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                ReportDesign reportDesign = ReportDesign.findReportDesign(REPORT_DESIGN_NAME, ScopeEnum.OPERATOR);
                // findReportDesign may return null when no design exists, and the check keeps
                // delete from being called with null.
                if (reportDesign != null) {
                    HibernateApi.getInstance().delete(reportDesign);
                }
            }
        });
        createCustomer();
    }

    /**
     * Keeps the suite from being empty; JUnit 3 reports a class with no test methods as a failure.
     */
    public void testDummy() {
        assertTrue(true);
    }

    /**
     * Builds data across two Hibernate sessions and then calls the service from outside; the
     * download assertions depend on the server rendering the report for this payment and invoice.
     */
    public void donottestGetPaymentReciept() {


        // create test data here: invoice etc. then call getPaymentReciept from black box and make sure it works

        startHibernateAtYard1111();

        // findOrCreateInvoiceType returns the existing type when one with this id is already
        // stored, so repeated runs share it.
        _invoiceType = InvoiceType.findOrCreateInvoiceType("TEST_PAYMENT_TYPE", "desc", ExtractEntityEnum.INV);


        _tariff = new Tariff();
        _tariff.setFieldValue(BillingField.TARIFF_ID, ArgoTestUtil.getUniqueId("TEST_REPORT_WEB", 4));
        _tariff.setFieldValue(BillingField.TARIFF_DESCRIPTION, "Description");
        _tariff.setFieldValue(BillingField.TARIFF_LONG_DESCRIPTION, "Long Description");
        HibernateApi.getInstance().save(_tariff);


        _contract = Contract.findOrCreateContract("TESTPAYMENT_CONTACT", "DESC", ContractTypeEnum.BASE);

        // Minimum, maximum and rate are all 100.0, so the item below, billed at quantity 1.0,
        // comes to 1.0 × 100.0 = 100.0, which matches the payment amount later.
        _tariffRate = TariffRate.findOrCreateTariffRate(_contract,
                _tariff,
                (new Date()),
                RateTypeEnum.REGULAR,
                100.0, //minimum
                100.0, //maximum
                100.0, //rate
                null, //asset class
                "desc",
                _usCurrency
        );

        // The same customer is passed for both customer arguments of the invoice.
        _invoice = Invoice.createInvoice(new Date(), _invoiceType, _customer, _customer, _usCurrency);


        _invoiceItem = new InvoiceItem();
            _invoiceItem.setFieldValue(BillingField.ITEM_TARIFF_RATE, _tariffRate);
            _invoiceItem.setFieldValue(BillingField.ITEM_QUANTITY_BILLED, 1.0);
            _invoiceItem.setFieldValue(BillingField.ITEM_QUANTITY, 1.0);
            _invoiceItem.setFieldValue(BillingField.ITEM_AMOUNT, 100.0);
            _invoiceItem.setFieldValue(BillingField.ITEM_RATE_BILLED, 100.0);
            // Links the item to the invoice through the item's own field; the invoice object
            // itself is not changed here.
            _invoiceItem.setFieldValue(BillingField.ITEM_INVOICE, _invoice);

        HibernateApi.getInstance().save(_invoiceItem);



        // The first batch is finished here, and a new session is opened that re-fetches the
        // invoice by its key, so the payment item refers to an instance loaded in the current
        // session.
        endHibernate();

        startHibernateAtYard1111();

        _invoice = (Invoice) HibernateApi.getInstance().get(Invoice.class, _invoice.getInvoiceGkey());


        _payment = new Payment();
        _payment.setFieldValue(BillingField.PAY_TYPE, PaymentTypeEnum.CASH);
        _payment.setFieldValue(BillingField.PAY_DATE, new Date());
        // Cash payment of 100.0 in the same currency as the invoice; the payment item assigns the
        // whole amount to the invoice.
        _payment.setFieldValue(BillingField.PAY_AMOUNT, new Double(100.0));

        _payment.setFieldValue(BillingField.PAY_CURRENCY, _usCurrency);
        _payment.setFieldValue(BillingField.PAY_CUSTOMER, _customer);

        HibernateApi.getInstance().save(_payment);

        _paymentItem = new PaymentItem();
        _paymentItem.setFieldValue(BillingField.PAYITM_PAYMENT, _payment);
        _paymentItem.setFieldValue(BillingField.PAYITM_INVOICE, _invoice);
        _paymentItem.setFieldValue(BillingField.PAYITM_AMOUNT, new Double(100.0));

        HibernateApi.getInstance().save(_paymentItem);

        //save report design

        _setting  = new BillingSetting();

        String reportXmlConent = getTextStringFromFile(TEST_REPORT_FILE);
        // The report content is the text of TEST_REPORT_FILE, stored under the generated
        // REPORT_DESIGN_NAME that setUp also looks for.
        _reportDesign = ReportDesign.createReportDesign(REPORT_DESIGN_NAME, REPORT_DESCRIPTION, INVOICE_PAYMENT_ENTITY, ScopeEnum.COMPLEX, ScopeEnum.COMPLEX, ScopeEnum.YARD, reportXmlConent, null);

        // The setting points the payment report at the new design's key and ties it to the base
        // fixture's facility.
        _setting.setFieldValue(BillingField.BILSTNG_PAYMENT_REPORT_DESIGN_GKEY, _reportDesign.getRepdesGkey());
        _setting.setFieldValue(BillingField.BILSTNG_FACILITY, _facility.getFcyGkey());
        _setting.setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, Boolean.valueOf(false));

        HibernateApi.getInstance().save(_setting);

        endHibernate();

        ArgoService service = new ArgoServiceLocator();
        try {
            // Request shape: a reporting root containing get-payment-receipt, which in turn holds
            // payment-gkey and invoice-gkey text children.
            Element requestElem = new Element("reporting");

            Element getPaymentElem = new Element("get-payment-receipt");

            Element paymentGkeyElem = new Element("payment-gkey");
            Element invoiceGkeyElem = new Element("invoice-gkey");

            paymentGkeyElem.addContent(_payment.getPayGkey().toString());
            invoiceGkeyElem.addContent(_invoice.getInvoiceGkey().toString());

            getPaymentElem.addContent(paymentGkeyElem);
            getPaymentElem.addContent(invoiceGkeyElem);

            requestElem.addContent(getPaymentElem);


            // The endpoint uses the port from the configuration bean, like BILLING_SERVICE_URL in
            // general.
            ArgoServicePort port = service.getArgoServicePort(new java.net.URL(BILLING_SERVICE_URL));

            Stub stub = (Stub) port;
            stub._setProperty(Stub.USERNAME_PROPERTY, "n4api");
            stub._setProperty(Stub.PASSWORD_PROPERTY, "<password>");



            // The scope coordinates name the operator, complex, facility and yard of the base
            // fixture, where the data above was saved.
            ScopeCoordinateIdsWsType scope = new ScopeCoordinateIdsWsType();
            scope.setOperatorId("OPR1");
            scope.setComplexId("CPX11");
            scope.setFacilityId("FCY111");
            scope.setYardId("YRD1111");

            GenericInvokeResponseWsType responseWsType = port.genericInvoke(scope, XmlUtil.toString(requestElem, true));

            ResponseType commonResponse = responseWsType.getCommonResponse();
            String status = commonResponse.getStatus();

            // A Java assert statement is evaluated only when the JVM runs with assertions enabled;
            // otherwise this line checks nothing.
            assert (!"3".equals(status)); //not 3 = error

            QueryResultType[] queryResults = commonResponse.getQueryResults();

            assertNotNull("No Common Response Result - common response: " + commonResponse, queryResults);

            // The first query result carries response XML whose file-url child gives the download
            // location; a missing child causes a NullPointerException, which the catch below
            // passes to failOnException.
            String responseXmlStr = queryResults[0].getResult();


            Document responseDoc = XmlUtil.parse(responseXmlStr);
            Element responseRoot = responseDoc.getRootElement();
            Element targetUrlChild = responseRoot.getChild("file-url");
            String targetUrlStr = targetUrlChild.getText().trim();
            URL targetUrl = new URL(targetUrlStr);
            InputStream inputStream = targetUrl.openStream();

            try {
                FileOutputStream fileOut = new FileOutputStream(OUTPUT_FILE_PATH);

                try {
                    // Copies the stream in chunks of up to 4096 bytes; read returns -1 at end of
                    // stream, and each write covers only the c bytes actually read.
                    byte[] buffer = new byte[4096];
                    int c = -1;

                    while ((c = inputStream.read(buffer)) != -1) {
                        fileOut.write(buffer, 0, c);
                    }
                } finally {
                  // The nested finally blocks close the output file first and then the input
                  // stream, even when the copy throws.
                  fileOut.close();
                }

            } finally {
              inputStream.close();
            }


        } catch( Exception e ){
            failOnException("Exception Calling Webservice", e);
        }

        // The file check runs after the try, so a file left from an earlier run at the same path
        // would also pass it.
        File f = new File(OUTPUT_FILE_PATH);
        assert(f.exists());

    }


    /**
     * Runs in its own yard-1111 transaction; findOrCreateCustomer reuses the CUST_ID customer when
     * it already exists, and the credit status is set to CASH each time.
     */
    private void createCustomer() {

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {

                _customer = Customer.findOrCreateCustomer(CUST_ID, CUST_NAME, _usCurrency, _taxGroup1, BizRoleEnum.LINEOP);
                assertNotNull(_customer);
                _customer.setFieldValue(BillingField.CUST_CREDIT_STATUS, CreditStatusEnum.CASH);

                HibernateApi.getInstance().save(_customer);                                        
            }
        });

    }

    /**
     * Spring's DefaultResourceLoader resolves a path with no prefix, such as TEST_REPORT_FILE, as
     * a classpath resource. The reader uses the platform default charset and copies 1024-character
     * chunks until read returns -1. Any IOException is rethrown as a BizFailure that carries the
     * exception text.
     */
    private String getTextStringFromFile (String inFileName) {
        Resource resource = new DefaultResourceLoader().getResource(inFileName);
        InputStreamReader isr;
        InputStream is = null;
        StringWriter sw = new StringWriter();

        try {
            isr = new InputStreamReader(resource.getInputStream());
            try {
                char[] sbuf = new char[1024];
                for(;;) {
                    int nRead = 0;

                    nRead = isr.read(sbuf);
                    if (nRead == -1)
                        break;
                    sw.write(sbuf, 0, nRead);
                }
            } finally {
                // Closing the reader also closes the resource stream that it wraps.
                isr.close();
            }
        } catch (IOException ex) {
            throw BizFailure.create("could not open file: " + ex);
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException ex) {}
        }
        return sw.toString();
    }

    private ResourceLoader _resourceLoader = new DefaultResourceLoader();

    private static final Logger LOGGER = Logger.getLogger(GetReportWebTestSuite.class);


    private Customer _customer;
    private static final String CUST_ID = "BIRW_CUST_ID";
    private static final String CUST_NAME = "BIRW_CUST_NAME";

    private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";
    /**
     * BILLING_SERVICE_URL below reads BC.getPort() during class initialisation, so BC must be
     * declared and initialised first.
     */
    private static final BaseConfigurationProperties BC = (BaseConfigurationProperties) Roastery.getBean(CONFIGURATION_PROPERTIES);
    private static final String BILLING_SERVICE_URL = "http://localhost:" + BC.getPort() + "/billing/services/argoservice";

    /**
     * Classpath-relative resource that getTextStringFromFile resolves.
     */
    private String TEST_REPORT_FILE = "testdata/testPaymentReciept-noinvoice.xml";

    private Payment _payment;
    private BillingSetting _setting;
    private ReportDesign _reportDesign;

    /**
     * Relative path, so the downloaded file is written to the JVM's working directory.
     */
    private static final String OUTPUT_FILE_PATH = "output-file.pdf";

    private Invoice _invoice;
    private InvoiceType _invoiceType;
    private PaymentItem _paymentItem;
    private InvoiceItem _invoiceItem;
    private Tariff _tariff;
    private Contract _contract;
    private TariffRate _tariffRate;

    /**
     * Computed once when the class is initialised, so setUp's deletion and the design creation in
     * the test use the same name within one run.
     */
    private static final String REPORT_DESIGN_NAME = ArgoTestUtil.getUniqueId("TestReciept", 5);
    private static final String REPORT_DESCRIPTION = "Test Reciept";
    private static final String INVOICE_PAYMENT_ENTITY = "InvoicePayment";


}
