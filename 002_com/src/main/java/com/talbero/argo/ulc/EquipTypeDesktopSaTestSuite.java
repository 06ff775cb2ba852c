/*
 * Drives the equipment type create form through the desktop shell as admin and then checks what
 * was stored. The test enters a time-based id, opens the Chassis page and sets the class to
 * Container and then to Chassis, asserting that the fits20 and triaxle checkboxes turn from
 * disabled to enabled. It then ticks fits20 and saves, and reads the type back in its own
 * transaction to check its class and fits20. afterStop deletes the type of that id, if any, so
 * later runs start without it.
 */
package com.talbero.argo.ulc;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.reference.EquipType;
import com.talbero.argo.ulc.server.application.navigation.ArgoNavigationNodes;
import com.talbero.billing.ulc.BillingDesktopSaTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTabbedPaneOperator;

/**
 * Equip Type of the desktop shell, behind the licence check: the form of a new equipment type
 * enables its chassis fields for the chassis class alone, and a chassis saved from it is stored with
 * them. Needs a display (Xvfb where there is none).
 */
public class EquipTypeDesktopSaTestSuite extends BillingDesktopSaTestCase {

  /**
   * The id is "EQT" plus the last eight decimal digits of the current millis, e.g. 1712345678901 %
   * 100000000 = 45678901 gives "EQT45678901", so it is at most 11 characters and repeats only
   * every 100000000 ms.
   */
  private final String _id = "EQT" + Long.toString(System.currentTimeMillis() % 100000000L);

  public EquipTypeDesktopSaTestSuite(String inName) {
    super(inName);
  }

  @Override
  protected void afterStop() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        EquipType equipType = EquipType.findEquipType(_id);
        // The null check lets cleanup pass when the test stopped before the save stored anything.
        if (equipType != null) {
          HibernateApi.getInstance().delete(equipType, true);
        }
      }
    });
  }

  public void testAddEnablesChassisFieldsByClassAndSavesChassis() {
    ULCFrameOperator mainFrame = loginAsAdminAt(ArgoNavigationNodes.EquipType);
    ULCDialogOperator form = getDialogForCreateForm(mainFrame);
    setText(findTextField(form, ArgoRefField.EQTYP_ID), _id);
    ULCTabbedPaneOperator tabs = findTabbedPane(form, null);
    // The Chassis page is opened before any of its checkboxes are looked up.
    selectTab(tabs, tabs.findPage("Chassis"));
    selectValue(findComboBox(form, ArgoRefField.EQTYP_CLASS.getFieldId()), "Container");
    // The wait gives the form time to react to the class change before the enabled state is read.
    sleep(1000L);
    assertFalse("a container has no fits", findCheckbox(form, ArgoRefField.EQTYP_FITS20.getFieldId()).isEnabled());
    assertFalse(findCheckbox(form, ArgoRefField.EQTYP_IS_CHASSIS_TRIAXLE.getFieldId()).isEnabled());
    selectValue(findComboBox(form, ArgoRefField.EQTYP_CLASS.getFieldId()), "Chassis");
    sleep(1000L);
    assertTrue("a chassis has fits", findCheckbox(form, ArgoRefField.EQTYP_FITS20.getFieldId()).isEnabled());
    assertTrue(findCheckbox(form, ArgoRefField.EQTYP_IS_CHASSIS_TRIAXLE.getFieldId()).isEnabled());
    checkValue(findCheckbox(form, ArgoRefField.EQTYP_FITS20.getFieldId()));
    clickSaveButton(form);
    // The save is a server round trip, so the wait comes before looking for a failure dialog.
    sleep(3000L);
    // The pattern ".*" matches a dialog of any title, so null means the save opened no dialog at
    // all.
    assertNull("no failure after the save", findDialog(mainFrame, ".*", false));
    // The check runs in a fresh transaction, so it reads the stored type rather than the form's
    // values.
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        EquipType equipType = EquipType.findEquipType(_id);
        assertNotNull("the equipment type is stored", equipType);
        assertEquals(EquipClassEnum.CHASSIS, equipType.getEqtypClass());
        assertEquals(Boolean.TRUE, equipType.getEqtypFits20());
      }
    });
  }
}
