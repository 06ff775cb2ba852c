/*
 * Drives the desktop Auto Invoices table as an admin. It opens the Add form, picks the prepared
 * invoice type and the facility, and enters notes unique to this run. After saving, it looks the
 * auto invoice up by those notes and checks that exactly one was stored with the chosen type's id.
 */
package com.talbero.billing.ulc;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.model.AutoInvoice;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.PredicateFactory;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;

import java.util.List;

/**
 * The Auto Invoices table of the desktop shell, behind the licence check: Add takes the invoice type
 * from its list, and the auto invoice is stored with the id of that type. Needs a display (Xvfb where
 * there is none).
 */
public class BillingAutoInvoiceDesktopSaTestSuite extends BillingDesktopSaTestCase {

  /**
   * Used both to create the invoice type and to pick it in the form's combo box, so the two must
   * match.
   */
  private static final String TYPE = "AUTOINVTYPE";

  public BillingAutoInvoiceDesktopSaTestSuite(String inName) {
    super(inName);
  }

  @Override
  protected void beforeStart() {
    // Runs before the shell starts, so the type is stored in time to appear in the Add form's
    // invoice type list; find-or-create keeps reruns from duplicating it.
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        InvoiceType.findOrCreateInvoiceType(TYPE, "Auto invoice test type", ExtractEntityEnum.INV);
      }
    });
  }

  public void testAddStoresIdOfChosenInvoiceType() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.AUTO_INVOICES);
    clickButton(findButton(mainFrame, NAME_ADD_BUTTON));
    ULCDialogOperator form = findDialog(mainFrame, "Add Auto Invoice");
    selectValue(findComboBox(form, BillingField.AUTOINV_INVOICE_TYPE_GKEY.getFieldId()), TYPE);
    // Index 2 of the inherited SCOPE array is taken as the facility value to choose.
    selectValue(findComboBox(form, BillingField.AUTOINV_FACILITY.getFieldId()), SCOPE[2]);
    // The current time in milliseconds makes the notes unique per run, so the lookup below finds
    // only this save.
    final String notes = "AUTOINV" + System.currentTimeMillis();
    setTextField(form, BillingField.AUTOINV_NOTES, notes);
    clickSaveButton(form);
    // Gives the save three seconds to be written before the query runs in a separate transaction.
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        List autoInvoices = HibernateApi.getInstance().findEntitiesByDomainQuery(
                QueryUtils.createDomainQuery("AutoInvoice").addDqPredicate(PredicateFactory.eq(BillingField.AUTOINV_NOTES, notes)));
        // Exactly one match proves that a single save took place and no earlier run's row is
        // caught.
        assertEquals(1, autoInvoices.size());
        assertEquals(TYPE, ((AutoInvoice) autoInvoices.get(0)).getAutoinvInvoiceTypeId());
      }
    });
  }
}
