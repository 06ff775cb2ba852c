/*
 * Test form for running a table view command extension against a source table. initForm loads the
 * effective extensions of that type and installs a submit command. It shows a warning and stops
 * when no extension is found. configure turns the execute button into an always-enabled OK button
 * and fills the extension LOV. On submit, the chosen extension runs through a
 * TableCodeExtensionCommand with the form's primary keys and attributes.
 */
package com.talbero.extension.model.presentation.form;

import com.talbero.carina.configuration.presentation.IDbBackedVariformFormHelper;
import com.talbero.external.framework.ui.ETableViewController;
import com.talbero.framework.ExtensionBizMetafield;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.command.TableCodeExtensionCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

public class DynamicTableViewCmdFormController extends FormController {

  /**
   * Extension list for the LOV, keyed as returned by the helper; it is filled in initForm and read
   * in configure.
   */
  private LinkedHashMap<String, String> _extensionValueList;

  public DynamicTableViewCmdFormController() {
    super();
  }

  /**
   * Takes the request context and its presentationHelper bean from the current presentation
   * context.
   */
  public DynamicTableViewCmdFormController(Serializable[] inPrimaryKeys, Map<String, Object> inAttributes) {
    super(inPrimaryKeys, inAttributes, PresentationContextUtils.getRequestContext(),
      (IPresentationHelper) PresentationContextUtils.getRequestContext().getBean("presentationHelper"));
  }

  @Override
  public boolean initForm() {
    _extensionValueList = getEffectiveExtensionList();
    // The submit command is set before the empty check, so it is in place whenever the form goes
    // on to initialise.
    setAttribute("submitFormCommand", new ExecuteExtensionCodeSubmitFormCommand());
    // A null or empty list shows the no-extensions warning with the table view command type id and
    // returns false instead of initialising the form.
    if (_extensionValueList != null && !_extensionValueList.isEmpty()) {
      return super.initForm();
    }
    OptionDialog.showWarning(ExtensionPropertyKeys.WARN__NO_EXTENSIONS_FOUND, new Object[]{FrameworkExtensionTypes.TABLE_VIEW_COMMAND.getTypeId()},
      ExtensionPropertyKeys.LABEL__TEST_TABLE_VIEW_CMD_EXTENSION);
    return false;
  }

  @Override
  protected void configure() {
    super.configure();
    CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
    if (saveButton != null) {
      // The automatic execute-button enabler is turned off so the button stays enabled and is
      // relabelled as OK.
      setAttribute(ATTACH_EXECUTE_BUTTON_ENABLER, Boolean.FALSE);
      saveButton.setEnabled(true);
      saveButton.setLabelPropertyKey(FrameworkLabelPropertyKeys.LABEL_ACTION_OK);
    }

    ICarinaLovWidget extensionIDWidget = (ICarinaLovWidget) getFormWidget(ExtensionBizMetafield.TEST_TABLE_CODE_EXTENSION_ID);
    if (extensionIDWidget != null) {
      // The LOV choices are the effective extensions loaded in initForm.
      extensionIDWidget.setLovKey(new DynamicLovKey("com.talbero.framework.lov.DYNAMIC", _extensionValueList));
      extensionIDWidget.setEnabled(true);
    }
  }

  /**
   * Asks the dbBackedVariformHelper bean for the effective extensions of the table view command
   * type.
   */
  private static LinkedHashMap<String, String> getEffectiveExtensionList() {
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    IDbBackedVariformFormHelper variformHelper = (IDbBackedVariformFormHelper) requestContext.getBean("dbBackedVariformHelper");
    return variformHelper.getEffectiveExtensionList(FrameworkExtensionTypes.TABLE_VIEW_COMMAND.getTypeId());

  }

  /**
   * Runs the selected extension instead of saving an entity.
   */
  private class ExecuteExtensionCodeSubmitFormCommand extends SubmitFormCommand {

    @NotNull
    @Override
    public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
      BizResponse response = new BizResponse();
      FieldChange change = inOutFieldChanges.getFieldChange(ExtensionBizMetafield.TEST_TABLE_CODE_EXTENSION_ID);
      // With no change recorded for the extension id, only a warning is shown and an empty
      // response is returned.
      if (change == null) {
        OptionDialog.showWarning(ExtensionPropertyKeys.WARN__EXTENSION_NOT_FOUND, ExtensionPropertyKeys.LABEL__TEST_TABLE_VIEW_CMD_EXTENSION);
      } else {
        String extensionID = (String) change.getNewValue();
        ETableViewController eTableViewController = (ETableViewController) getAttribute("sourceTableController");
        // An empty extension id or a missing sourceTableController attribute means nothing runs.
        if (!StringUtils.isEmpty(extensionID) && eTableViewController != null) {
          TableCodeExtensionCommand cmd = new TableCodeExtensionCommand(extensionID, eTableViewController);
          try {
            // The form's primary keys become the command source, or an empty list when the form
            // has none.
            cmd.setSource(DynamicTableViewCmdFormController.this.getPrimaryKeys() != null
              ? Arrays.asList(DynamicTableViewCmdFormController.this.getPrimaryKeys()) : new ArrayList<>());
            cmd.execute(getAttributes());
          } catch (Exception e) {
            // Any failure while running the extension is rethrown wrapped in a BizFailure.
            throw BizFailure.wrap(e);
          }
        }
      }
      // The response is always a new, empty BizResponse, whatever path was taken.
      return response;
    }
  }
}
