package com.talbero.framework.presentation.ui;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;

public interface IFormUiProcessor extends IDisposable {

  /**
   * Interface fields are implicitly public static final, so every implementation shares this one
   * logger.
   */
  Logger LOGGER = Logger.getLogger(IFormUiProcessor.class);

  /**
   * Displays status bar message including specified key.
   *
   * @param inMessage PropertyKey
   */
  @Deprecated
  void setStatusBarMessage(PropertyKey inMessage);

  /**
   * Called after the cancel action has been performed.
   */
  void afterCancelActionPerformed();

  /**
   * Called after an action has been performed.
   *
   * @param inData data of the performed action
   */
  void afterActionPerformed(Object inData);

  /**
   * Hides the pop-up window of specified data widget.
   *
   * @param inDataWidget Data Widget
   */
  void hideWindow(IFormController inDataWidget);

  void configureButtonPane();

  /**
   * This should be called if the form wants to get refresh the data
   *
   * @param inBizResponse  Response passed after updating DB
   * @param inEntityName   Entity name on which update happened
   * @param inPrimaryKeys  primary key values of record.
   * @param inOutFieldChanges Output for collecting list of fields changed
   */
  void updateModels(BizResponse inBizResponse, String inEntityName, Serializable[] inPrimaryKeys,
      FieldChanges inOutFieldChanges);

  /**
   * Publishes an entity UI event for the changed entity; the form action of the controller decides
   * whether it is reported as an update or a create.
   */
  default void updateModels(BizResponse inBizResponse, String inEntityName, Serializable[] inPrimaryKeys,
      FieldChanges inOutFieldChanges, IFormController inFormController) {
    try {

      // With no controller, the change is reported as an update.
      FormAction formAction = inFormController != null ? inFormController.getFormAction() : FormAction.UPDATE;
      // A form action other than UPDATE or CREATE leaves the action null, and the event is still
      // published.
      UserAction userAction = null;
      if (FormAction.UPDATE.equals(formAction)) {
        userAction = FrameworkUserActions.UPDATE;
      } else if (FormAction.CREATE.equals(formAction)) {
        userAction = FrameworkUserActions.CREATE;
      }

      // The processor itself is given as the event source.
      CarinaEntityUIEvent entityEvent = new CarinaEntityUIEvent(this, userAction, inEntityName, inPrimaryKeys, null,
          inOutFieldChanges);

      // Listeners run through the shared UI event manager, so a listener failure surfaces in this
      // call.
      FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(entityEvent);
    } catch (Exception inEx) {
      // Any failure in building or publishing the event, including a listener's, is logged and
      // swallowed. The caller's update flow carries on even if no listener was told.
      LOGGER.error("Error reported when calling UI Event Listeners:", inEx);
    }
  }

  void removeTab(String inTabName);

  /**
   * Sets title to a Tab in TabbedPane
   *
   * @param inTabName  Current Tab Name
   * @param inTitle New Tab Title
   */
  void setTabTitle(String inTabName, PropertyKey inTitle);

  /**
   * Returns the help ID set on this form
   */
  String getHelpId();

  /**
   * Sets help ID on this form
   */
  void setHelpId(String inHelpId);


  /**
   * Enable / Disable a Tab in the TabbedPane
   *
   * @param inTabName Tab Name
   * @param inEnabled true for Enabling , false for disabling
   */
  void setTabEnabled(String inTabName, boolean inEnabled);

  /**
   * Set the given button as the default button
   */
  void setDefaultButton(UserAction inUserAction);

  /**
   * This is called only after   adadpter object is created.
   *
   */
  void redrawForm();

  void invalidateFormDialog();


  /**
   * Shows/hides a particular component
   *
   * @param inComponentId  Component ID
   * @param inShow show/hid
   */
  void showComponent(String inComponentId, boolean inShow);

  /**
   * Enable/diable a particular component
   *
   * @param inComponentId  Component ID
   * @param inEnable enable/disable
   */
  void enableComponent(String inComponentId, boolean inEnable);

  void clearAndHideMessageWindow();

  void displayStringMessage(String inNewMessage);

  void displayMessages(MessageCollector inMCBuffer);

  void displayStringMessages(List<String> inMessageList);

  void setStyleClass(String inStyleClass);

  void resizeBorderlayoutParent(Object inParent);

  void invalidateComponent(Object inComponent);

  void resizeComponent(Object inComponent);

  void selectTab(String inTabName);

  void configureHotKey(String inHotKey);
}
