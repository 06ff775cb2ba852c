/*
 * Checks that the reporting layer exposes billing fields on specific reportable entities. Each
 * test looks up the reportable-entities manager bean from the portal application context, fetches
 * entities by name and asserts that each expected metafield resolves to a non-null reportable
 * field. The shipper-id test uses a single metafield on two invoice entities. The flex-field test
 * walks a fixed list of compound metafields that reach payment flex fields through the payment
 * item's payment.
 */
package com.talbero.billing.business;

import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.presentation.reports.IReportableEntitiesManager;
import com.talbero.billing.BillingField;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.context.PortalApplicationContext;

/**
 * This verifies of accounting related fields are present in Reportable entities.
 *
 *
 */
public class BillingReportableEntitiesSaTestSuite  extends BaseBillingTestCase {
    public BillingReportableEntitiesSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Both invoice line-item entities must expose the same "itemBexuShipperId" metafield, so a
     * single id is built once and checked against each.
     */
    public void testShipperIdInReportableEntity() {
        IReportableEntitiesManager repEntMgr =
                (IReportableEntitiesManager) PortalApplicationContext.getBean("reportableEntitiesManager");
        MetafieldId mfid = MetafieldIdFactory.valueOf("itemBexuShipperId");
        // A null entity here would fail with a NullPointerException on the next line rather than
        // an assertion message, so an unknown entity name shows up as an error.
        IReportableEntity invoiceLineItem = repEntMgr.getReportableEntity("InvoiceLineItem");
        assertNotNull(invoiceLineItem.getReportableField(mfid));
        IReportableEntity invoiceInvLineItem = repEntMgr.getReportableEntity("InvoiceInvLineItem");
        assertNotNull(invoiceInvLineItem.getReportableField(mfid));
    }

    /**
     * Every id in paymentFlexFields is asserted on both entities in the same pass, so the first
     * missing field on either entity stops the test.
     */
    public void testpayFlexFields() {
        IReportableEntitiesManager repEntMgr =
                (IReportableEntitiesManager) PortalApplicationContext.getBean("reportableEntitiesManager");
        IReportableEntity paymentItemInvoiceItem = repEntMgr.getReportableEntity("PaymentItemInvoiceItem");
        IReportableEntity invoicePayment = repEntMgr.getReportableEntity("InvoicePayment");

        for (MetafieldId mfid : paymentFlexFields) {
            assertNotNull(paymentItemInvoiceItem.getReportableField(mfid));
            assertNotNull(invoicePayment.getReportableField(mfid));

        }

  }


 /**
  * Fifteen compound ids, each starting at the payment item's payment and ending at one flex field:
  * five string, five date and five long slots. The list is static, so it is built once when the
  * class is initialized, before any test method runs.
  */
 private static MetafieldIdList paymentFlexFields = new MetafieldIdList(
     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_STRING01),
     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_STRING02),
     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_STRING03),
     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_STRING04),
     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_STRING05),

     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_DATE01),
     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_DATE02),
     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_DATE03),
     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_DATE04),
     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_DATE05),

     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_LONG01),
     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_LONG02),
     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_LONG03),
     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_LONG04),
     MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAYITM_PAYMENT, BillingField.PAY_FLEX_LONG05));


}
