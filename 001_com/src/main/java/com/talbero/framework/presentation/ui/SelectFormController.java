package com.talbero.framework.presentation.ui;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Extension of FormController to handle Select Forms.
 */
public class SelectFormController extends FormController {

  /**
   * Both are assigned in afterValuesAssigned, from the log from-time and to-time metafields.
   */
  protected ICarinaWidget _fromTime;
  protected ICarinaWidget _toTime;

  /**
   * The fetchValues we need to override here, so that it does nothing
   * @param inEntityGkey
   * @return ValueHolder
   * @throws com.talbero.framework.util.BizViolation
   */
  public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
    //Create a null value holder to return, since here it doesn't make any sense to fetch values. The carina widgets
    //would just have their default values.
    ValueObject emptyValues = new ValueObject(null);
    // The gkey is ignored. The value object has a null entity name and no fields, so the widgets
    // keep their default values.
    return emptyValues;
  }

  @Override
  protected void configureButtonPane() {
    super.configureButtonPane();

    CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
    if (saveButton != null) {
      // Set only when an EXECUTE button exists, and that same button is relabelled OK.
      setAttribute("enableTheEnablers", Boolean.TRUE);
      saveButton.setLabelPropertyKey(FrameworkLabelPropertyKeys.LABEL_ACTION_OK);
    }
  }

  /**
   * Overridden so that the origin values will always be null. 
   *
   * @param inValidate Whether or not a validation pass should be executed
   * @return FieldChanges
   * @throws BizViolation An unchecked programmatic exception with a message meant to be presented to the user
   */

  @Override
  public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
    // Cleared on every call, before the base builds the changes, so no earlier fetched values are
    // ever used as the origin.
    setOriginalValues(null);
    return super.getFieldChanges(inValidate);
  }


  protected void afterValuesAssigned() {
    super.afterValuesAssigned();
    // Looked up after the base class has assigned the form's values.
    _fromTime = getFormWidget(FrameworkGuiMetafield.NODEINFO_LOG_FROM_TIME);
    _toTime = getFormWidget(FrameworkGuiMetafield.NODEINFO_LOG_TO_TIME);
  }

  /**
   * Overridden to return a SubmitFormCommand with select specific success and failure messages.
   * @return SubmitFormCommand The command to be executed when the form is submitted
   */
  @Override
  protected SubmitFormCommand createSubmitFormCommand(){
   SubmitFormCommand submitFormCommand = new SubmitFormCommand(this, createSubmitFormListener());
   // Both messages are set through the create setters, using select-specific keys.
   submitFormCommand.setCreateSuccessfulMessage(FrameworkUiPropertyKeys.LABEL__SELECT_SUCCESSFUL);
   submitFormCommand.setCreateFailedMessage(FrameworkUiPropertyKeys.FAILURE__SELECT);
   return submitFormCommand;
  }

  /**
   * Logger instance for this class.
   */
  private static final Logger LOGGER = Logger.getLogger(SelectFormController.class);
}
