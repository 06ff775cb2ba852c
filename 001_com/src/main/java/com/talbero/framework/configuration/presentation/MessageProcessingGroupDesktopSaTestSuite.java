package com.talbero.framework.configuration.presentation;

import com.talbero.billing.ulc.BillingDesktopSaTestCase;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.ulc.server.application.navigation.FrameworkNavigationNodes;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;

/**
 * The Message Processing Groups table of the desktop shell, behind the licence check: a group saved
 * through the table's form is propagated to the local node from the table's Actions menu; without a
 * message type the form refuses it as a missing required field. Needs a display (Xvfb where there is
 * none).
 */
public class MessageProcessingGroupDesktopSaTestSuite extends BillingDesktopSaTestCase {

  private final String _name = "MPG" + Long.toString(System.currentTimeMillis() % 100000000L);

  public MessageProcessingGroupDesktopSaTestSuite(String inName) {
    super(inName);
  }

  @Override
  protected void afterStop() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Object group = findGroup();
        if (group != null) {
          HibernateApi.getInstance().delete(group);
        }
      }
    });
  }

  /**
   * @return the group of the test's name, in the transaction of the caller
   */
  private Object findGroup() {
    return HibernateApi.getInstance().getUniqueEntityByDomainQuery(QueryUtils.createDomainQuery("MessageProcessingGroup")
            .addDqPredicate(PredicateFactory.eq(SystemField.MSGPROCGRP_NAME, _name)));
  }

  public void testSavedGroupIsPropagatedToTheLocalNode() {
    ULCFrameOperator mainFrame = loginAsAdminAt(FrameworkNavigationNodes.NODE_CARINA_MESSAGE_PROCESSING_GROUPS);
    ULCDialogOperator form = getDialogForCreateForm(mainFrame);
    setTextField(form, SystemField.MSGPROCGRP_NAME, _name);
    // without a message type the group is refused as a missing required field, and nothing is stored
    clickSaveButton(form);
    assertRefusedAsRequired(mainFrame);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        assertNull("nothing is stored", findGroup());
      }
    });
    sleep(1000L);
    findComboBox(form, SystemField.MSGPROCGRP_MESSAGE_TYPE.getFieldId()).getJemmyJComboBoxOperator().setSelectedIndex(1);
    clickSaveButton(form);
    clickButton(findButtonWithText(findDialog(mainFrame, getTranslation(FrameworkPropertyKeys.MESSAGE_PROCESSING_GROUP_UPDATE_WARN)), "OK"));

    String propagate = getTranslation(FrameworkUiPropertyKeys.DIALOG_MESSAGE_PROCESSING_GROUP_UPDATE);
    clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(mainFrame, propagate).push();
    clickButton(findButton(findDialog(mainFrame, propagate), NAME_OK_BUTTON));
    findDialog(mainFrame, getTranslation(FrameworkUiPropertyKeys.DIALOG__SUCCESS_BROADCAST_MESSAGE_PROCESSING_GROUP));
  }
}
