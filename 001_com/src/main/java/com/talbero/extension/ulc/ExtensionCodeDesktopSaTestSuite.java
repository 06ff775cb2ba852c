/*
 * GUI test of the Code Extensions screen. beforeStart stores a global Groovy extension of type
 * ENTITY_LIFECYCLE_INTERCEPTION with a global trigger on Customer. The test then checks the preset
 * scope of the create form and tries to move that extension to an operator scope. afterStop
 * removes the trigger and the extension. Setup, cleanup and the final database check each run in
 * their own persistence transaction as the yard user.
 */
package com.talbero.extension.ulc;

import com.talbero.billing.ulc.BillingDesktopSaTestCase;
import com.talbero.extension.business.Extension;
import com.talbero.extension.business.ExtensionInjection;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.ulc.server.application.navigation.FrameworkNavigationNodes;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;

/**
 * Code Extensions of the desktop shell, behind the licence check: the form of a new extension is
 * preset to the login scope, and a scope change that a trigger of the extension no longer fits is
 * refused. Needs a display (Xvfb where there is none).
 */
public class ExtensionCodeDesktopSaTestSuite extends BillingDesktopSaTestCase {

  /**
   * Suffix is the current millisecond count mod 100000000, at most eight digits, so each run names
   * a fresh extension; a count ending in 12345678 gives EXTSCOPE12345678.
   */
  private final String _name = "EXTSCOPE" + Long.toString(System.currentTimeMillis() % 100000000L);

  public ExtensionCodeDesktopSaTestSuite(String inName) {
    super(inName);
  }

  @Override
  protected void beforeStart() {
    // a global extension with a global trigger
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        // A minimal Groovy body is enough, since the test only needs the stored record at global
        // scope.
        Extension extension = Extension.createOrUpdateAtHighLevel(_name, ExtensionLanguageEnum.GROOVY,
                "ENTITY_LIFECYCLE_INTERCEPTION", "class A {}".getBytes(), ScopeCoordinates.GLOBAL_SCOPE);
        ExtensionInjection trigger = new ExtensionInjection();
        trigger.setExtinjEntityName("Customer");
        trigger.setExtinjType(extension.getExtType());
        trigger.setExtinjExtension(extension);
        // Global trigger level: once the extension is moved to operator scope, this is the trigger
        // that no longer fits.
        trigger.setExtinjScopeLevel(ScopeCoordinates.GLOBAL_LEVEL);
        HibernateApi.getInstance().save(trigger);
      }
    });
  }

  @Override
  protected void afterStop() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Extension extension = Extension.findExtension(_name, ScopeCoordinates.GLOBAL_SCOPE);
        // Triggers reference the extension through EXTINJ_EXTENSION, so they are deleted by a
        // query on its gkey before the extension itself.
        HibernateApi.getInstance().deleteByDomainQuery(QueryUtils.createDomainQuery("ExtensionInjection")
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXTINJ_EXTENSION, extension.getExtGkey())));
        HibernateApi.getInstance().delete(extension);
      }
    });
  }

  public void testAddPresetsScopeAndEditRefusesScopeThatTriggerNoLongerFits() {
    ULCFrameOperator mainFrame = loginAsAdminAt(FrameworkNavigationNodes.NODE_CODE_EXTENSIONS);
    // a new extension: the scope of the login, at the most specific level extensions take
    ULCDialogOperator form = getDialogForCreateForm(mainFrame);
    // Facility is the level label the combo shows; the gkey combo below shows the three SCOPE
    // parts joined with slashes.
    assertEquals("Facility", findComboBox(form, ExtensionField.EXT_SCOPE_LEVEL.getFieldId()).getSelectedItem());
    assertEquals(SCOPE[0] + "/" + SCOPE[1] + "/" + SCOPE[2], findComboBox(form, ExtensionField.EXT_SCOPE_GKEY.getFieldId()).getSelectedItem());
    // Cancelling an entry form raises a close warning; answering Yes discards the form so the main
    // frame is free for the edit form.
    clickButton(findButton(form, NAME_CANCEL_BUTTON));
    ULCDialogOperator warning = findDialog(mainFrame, getTranslation(FrameworkUiPropertyKeys.DIALOG__FORM_CLOSE_WARNING_TITLE));
    clickButton(findButtonWithText(warning, getTranslation(FrameworkPropertyKeys.LABEL_YES)));

    // the global extension moved to the operator: its global trigger no longer fits
    form = openEditForm(mainFrame, _name);
    selectValue(findComboBox(form, ExtensionField.EXT_SCOPE_LEVEL.getFieldId()), "Operator");
    // The pause lets the form react to the level change before an operator value, SCOPE[0], is
    // picked.
    sleep(1000L);
    selectValue(findComboBox(form, ExtensionField.EXT_SCOPE_GKEY.getFieldId()), SCOPE[0]);
    clickSaveButton(form);
    sleep(2000L);
    // After a two-second wait for the save to be handled, a form still showing means the save did
    // not close it.
    assertTrue("the form stays open", form.getWindow().isShowing());
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        // The stored record is still found at global scope and keeps the global level, so nothing
        // was written.
        assertEquals(ScopeCoordinates.GLOBAL_LEVEL, Extension.findExtension(_name, ScopeCoordinates.GLOBAL_SCOPE).getExtScopeLevel());
      }
    });
  }
}
