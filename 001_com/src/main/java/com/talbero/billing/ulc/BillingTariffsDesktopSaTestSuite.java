package com.talbero.billing.ulc;

import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTabbedPaneOperator;

/**
 * The tariff table of the desktop shell, behind the licence check: Add opens the tariff form in the
 * layout of its own table controller, with the included tariffs and the taxes of the tariff on tabs,
 * and saving it makes the tariff. Needs a display (Xvfb where there is none).
 */
public class BillingTariffsDesktopSaTestSuite extends BillingDesktopSaTestCase {

  private static final String TARIFF_ID = "TARIFFSDESKTOP";

  public BillingTariffsDesktopSaTestSuite(String inName) {
    super(inName);
  }

  @Override
  protected void beforeStart() {
    deleteTariff();
  }

  @Override
  protected void afterStop() {
    deleteTariff();
  }

  public void testAddShowsIncludeTariffLayoutAndSavesTariff() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.TARIFF);
    clickButton(findButton(mainFrame, NAME_ADD_BUTTON));
    ULCDialogOperator form = findDialog(mainFrame, "Add Tariff");

    // the included tariffs and the taxes of the tariff are the tables of the tabs below its fields
    JTabbedPaneOperator tabs = new JTabbedPaneOperator((ContainerOperator) form.getJemmyOperator());
    assertEquals("Included Tariffs", tabs.getTitleAt(0));
    assertEquals("Taxes", tabs.getTitleAt(1));
    findTable(form, "BIL091");
    findTable(form, "BIL097", true);

    ULCTextFieldOperator id = findTextField(form, BillingGuiMetafield.TARIFF_ID_EDIT);
    setText(id, TARIFF_ID);
    tabOut(id);
    ULCTextFieldOperator description = findTextField(form, "tariffDescription");
    setText(description, "Tariffs desktop");
    tabOut(description);
    clickSaveButton(form);
    sleep(3000L);
    // saved, the form stays open for the new tariff's included tariffs and taxes, until it is closed
    form.close();
    sleep(1000L);
    assertFalse("the form is closed", form.getWindow().isShowing());
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Tariff tariff = Tariff.findTariff(TARIFF_ID);
        assertNotNull("the tariff is saved under the id of its form", tariff);
        assertEquals("Tariffs desktop", tariff.getTariffDescription());
      }
    });
  }

  private void deleteTariff() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Tariff tariff = Tariff.findTariff(TARIFF_ID);
        if (tariff != null) {
          HibernateApi.getInstance().delete(tariff, true);
        }
      }
    });
  }
}
