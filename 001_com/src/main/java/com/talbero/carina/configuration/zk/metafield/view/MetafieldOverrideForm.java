/*
 * Scoped form for viewing and editing overrides of one metafield at the levels of a scope tree.
 * doPreCompose loads the metafield from the "MetafieldId" argument into a helper, and
 * addRemainingConfiguration builds the scope tree and fires a node selection, so onItemSelect runs
 * once before any user click. onItemSelect loads the selected node's override, styles inherited
 * nodes, and enables or disables controls using the helper's canModify check. Saving runs
 * doBeforeSubmit, then save, then doAfterSave, and deleting clears the node's override and selects
 * the node again.
 */
package com.talbero.carina.configuration.zk.metafield.view;

import com.talbero.carina.configuration.zk.view.AbstractScopedForm;
import com.talbero.carina.metafields.presentation.MetafieldFormHelper;
import com.talbero.framework.ConfigPropertyKeys;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.ITreeWidget;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.unit.MeasurementUnit;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZPopupLov;
import com.talbero.framework.zk.view.ZTable;
import com.talbero.framework.zk.view.ZTextbox;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Treecell;
import org.zkoss.zul.Treeitem;

public class MetafieldOverrideForm extends AbstractScopedForm {

  @Override
  protected void doPreCompose() throws BizViolation {
    super.doPreCompose();
    // "MetafieldId" is put in by MetafieldListController.processEntities from the first selected
    // key, and it can be null when nothing was selected.
    String id = (String) getArgMap().get("MetafieldId");
    _metafieldFormHelper.setMetafieldFromIdString(id);
    // The helper is exposed on the controller under "metafieldFormHelper".
    getFormController().setAttribute("metafieldFormHelper", _metafieldFormHelper);
    // Kept so that onItemSelect can set it again as an attribute of this form.
    _zTable = (ZTable) getArgMap().get("zTableToRefresh");
  }

  /**
   * @see com.talbero.carina.configuration.zk.view.AbstractScopedForm#addRemainingConfiguration()
   */
  @SuppressWarnings("ConstantConditions")
  @Override
  public void addRemainingConfiguration() {
    super.addRemainingConfiguration();
    ITreeWidget scopeTreeWidget = addScopeTree(_metafieldFormHelper, ConfigSettingField.MFDO_GKEY);
    // Firing the select event with null data makes onItemSelect fill the form for the initially
    // selected node.
    scopeTreeWidget.fireEvent("onTreeNodeSelect", null);
  }

  @Override
  protected void populateReadonlyValues() {
    addReadonlyDisplayRow(FrameworkPropertyKeys.LABEL_IMPORTANCE, _metafieldFormHelper.getMetafield().getImportance().getDescriptionPropertyKey());
    addReadonlyDisplayRow(FrameworkPropertyKeys.LABEL_SHORT_NAME, _metafieldFormHelper.getMetafield().getShortLabelKey());
    addReadonlyDisplayRow(FrameworkPropertyKeys.LABEL_LONG_NAME, _metafieldFormHelper.getMetafield().getLongLabelKey());
    addReadonlyDisplayRow(FrameworkPropertyKeys.LABEL_HELP_TEXT, _metafieldFormHelper.getMetafield().getHelpKey());
    // The max-characters row is added only when the db size is not -1. Its label is translated and
    // joined with " : " before the width value.
    if (_metafieldFormHelper.getMetafield().getDbSize() != -1) {
      addReadonlyDisplayRow(FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_MAX_CHARS) + " : " +
          MetafieldPresentationUtils.getFieldMaxWidth(_zkRequestContext, _metafieldFormHelper.getMetafield().getMetafieldId()));
    }
    // The display-unit row is added only for measured fields and shows the user unit's name.
    if (_metafieldFormHelper.getMetafield().getMeasured() != null) {
      Measured measured = _metafieldFormHelper.getMetafield().getMeasured();
      MeasurementUnit userUnit = measured.getUserUnit();
      addReadonlyDisplayRow(FrameworkPropertyKeys.LABEL_DISPLAY_UNIT, userUnit.getUnitName());
    }
  }

  private void populateFieldsFromMFD(Metafield inMetafield) {
    ZkRequestContext wrc = ZkRequestContextFactory.currentZkRequestContext();
    // These boxes are overwritten only in UPDATE mode, with at least one loaded field value and a
    // non-custom metafield. Each box is looked up with getFellowIfAny and skipped if it is absent.
    if (FormAction.UPDATE.equals(getFormController().getFormAction())
        && getFormController().getValues().getFieldCount() > 0
        && !_metafieldFormHelper.getMetafield().isCustomField() && _metafieldFormHelper.getMetafield() != null) {
      ZTextbox mfdoId = (ZTextbox) getFellowIfAny(FrameworkGuiMetafield.MFDO_ID.getFieldId());
      if(mfdoId != null){
        mfdoId.setValue(inMetafield.getMetafieldId().getFieldId());
      }
      ZTextbox mfdoShortName = (ZTextbox) getFellowIfAny(FrameworkGuiMetafield.MFDO_SHORT_NAME.getFieldId());
      if(mfdoShortName != null){
        mfdoShortName.setValue(MetafieldPresentationUtils.getFieldShortName(wrc, inMetafield.getMetafieldId()));
      }

      ZTextbox mfdoLongName = (ZTextbox) getFellowIfAny(FrameworkGuiMetafield.MFDO_LONG_NAME.getFieldId());
      if(mfdoLongName != null)
      {
        mfdoLongName.setValue(MetafieldPresentationUtils.getFieldLongName(wrc, inMetafield.getMetafieldId()));
      }
      ZTextbox mfdoHelpLabel = (ZTextbox) getFellowIfAny(FrameworkGuiMetafield.MFDO_HELP_LABEL.getFieldId());
      if(mfdoHelpLabel != null)
      {
        mfdoHelpLabel.setValue(MetafieldPresentationUtils.getHelpText(inMetafield.getMetafieldId(), wrc));
      }

      ZPopupLov mfdoImportance = (ZPopupLov) getFellowIfAny(FrameworkGuiMetafield.MFDO_IMPORTANCE.getFieldId());
      if(mfdoImportance != null)
      {
        mfdoImportance.setValue(inMetafield.getImportance().getKey());
      }
    }
    // For any non-custom metafield, the tab keyed by EXTA_XML is removed, whatever the form
    // action.
    if (!inMetafield.isCustomField()) {
      removeTab(ConfigPropertyKeys.EXTA_XML.getKey());
    }
  }

  public MetafieldFormHelper getMetafieldFormModelHelper() {
    return _metafieldFormHelper;
  }

  /**
   * Request for full entity from BE on Selection change of scope node.
   */
  @Override
  public void onItemSelect() throws BizViolation {
    // This item is used below for styling, so the tree must have a selected item.
    Treeitem treeitem = _scopeTree.getTree().getSelectedItem();

    ValueObject vao = _scopeTree.getSelectedNodeVao();
    Serializable gkey = null;
    // With no node value object, nothing is loaded and the entity gkey is left as it was. A node
    // without an override loads with a null gkey.
    if (vao != null) {
      gkey = (Serializable) vao.getFieldValue(ConfigSettingField.MFDO_GKEY);
      getFormController().populateData(gkey);
      getFormController().setEntityGkey(gkey);
      setAttribute("zTableToRefresh", _zTable);
    }
    // Standard fields are filled from the definition after populateData, so the definition's id,
    // names, help text and importance replace the loaded values.
    if (!_metafieldFormHelper.getMetafield().isCustomField()) {
      populateFieldsFromMFD(_metafieldFormHelper.getMetafield());
    }

    // A node counts as inherited when it has no value object or no MFDO_GKEY, meaning no override
    // exists at that level.
    boolean isInherited = vao == null || vao.getFieldValue(ConfigSettingField.MFDO_GKEY) == null;
    if (isInherited) {
      ((Treecell) treeitem.getTreerow().getFirstChild()).setStyle("font-style:italic;color:darkgrey;");
    } else {
      ((Treecell) treeitem.getTreerow().getFirstChild()).setStyle("color:black;");
      // Only a node with its own override passes its gkey to the option entry form as the parent.
      ZOptionEntryForm zOptionEntryForm = (ZOptionEntryForm) getFellowIfAny(FrameworkBizMetafield.MFDO_SELECTION_ENTRY.getFieldId());
      if (zOptionEntryForm != null) {
        zOptionEntryForm.setParentGkey((Serializable) vao.getFieldValue(ConfigSettingField.MFDO_GKEY));
      }
    }

    // canModify stays false when there is no value object or no SCOPE_NODE_LEVEL. Otherwise the
    // Long level goes to the helper as an int.
    boolean canModify = false;
    if (vao != null) {
      Long level = (Long) vao.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LEVEL);
      if (level != null) {
        canModify = _metafieldFormHelper.canModify(level.intValue());
      } else {
        LOGGER.error("Programming Error, scope level is not provided.");
      }
    }

    // Example: on an inherited node with canModify true, the fields and Clear are disabled and
    // Override is enabled. On an override node with canModify true, the fields and Clear are
    // enabled and Override is disabled. When canModify is false, all three are disabled.
    boolean disableFC = isInherited;
    if (!disableFC && !canModify) {
      disableFC = true;
    }

    disableFormComponents(disableFC);
    _overrideButton.setDisabled(!isInherited || !canModify);
    _clearButton.setDisabled(disableFC);
  }

  //Enables the Options button and sets its parent gkey.
  public void enableOptionsButton(Serializable inGkey) {
    // If the option entry form is absent, the button stays as it is.
    ZOptionEntryForm zOptionEntryForm = (ZOptionEntryForm) getFellowIfAny(FrameworkBizMetafield.MFDO_SELECTION_ENTRY.getFieldId());
    if (zOptionEntryForm != null) {
      zOptionEntryForm.disableOptionsButton(false);
      zOptionEntryForm.setParentGkey(inGkey);
    }
  }

  @Override
  protected void onDeleteClick() {
    try {
      MessageTranslator mt = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();
      // Any answer other than YES returns without a delete request.
      if (Messagebox.show(mt.getMessage(FrameworkPropertyKeys.CONFIRM__DELETE_MULTIPLE),
          mt.getMessage(FrameworkPropertyKeys.CONFIRM__DELETE_TITLE),
          Messagebox.YES | Messagebox.NO, "z-messagebox-icon z-messagebox-question") != Messagebox.YES) {
        return;
      }

      Serializable entityGkey = _formController.getEntityGkey();
      String entityName = _formController.getEntityName();
      ZkRequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
      BizResponse br = new BizResponse();

      // With no entity gkey, no request is sent and no message is shown.
      if (entityGkey != null) {
        CrudBizDelegate crudDelegate = (CrudBizDelegate) rc.getBean("crudBizDelegate");
        br = crudDelegate.requestDelete(rc.getUserContext(), entityName, entityGkey);
        if (br.hasError()) {
          MessageDialog.showMessageDialog(null, br, FrameworkUiPropertyKeys.FAILURE__DELETE_VERBOSE
              , FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
        } else {
          // Clearing the node value and firing the select event again makes onItemSelect treat the
          // node as inherited and reset the buttons.
          getScopeTree().updateSelectedNodeValue(null);
          getScopeTree().fireEvent("onTreeNodeSelect", null);
        }
      }
    } catch (Exception e) {
      // Any exception from the dialog or the delete request goes to MessageUtils.handleException.
      MessageUtils.handleException(e);
    }
  }

  @Override
  protected void onSaveClick() {
    try {
      processFieldChanges(_formController.getEntityName(), _formController.getEntityGkey(), _formController.getFieldChanges(true));
    } catch (com.talbero.framework.util.BizViolation inBizViolation) {
      FrameworkPresentationUtils.handleBizViolation(inBizViolation);
    }
  }

  protected void processFieldChanges(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {

    ZkRequestContextFactory.currentZkRequestContext();

    BizResponse br = null;

    PropertyKey prefaceDescriptionKey = null;

    // The failure preface depends on whether an entity gkey exists: update when there is one,
    // create when there is none.
    if (inEntityGkey != null) {
      prefaceDescriptionKey = FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE;
    } else {
      prefaceDescriptionKey = FrameworkUiPropertyKeys.FAILURE__CREATE_VERBOSE;
    }
    //Sets the id and scope fields when a new override is created.
    br = doBeforeSubmit(inEntityName, inEntityGkey, inOutFieldChanges);

    // An error at either step shows a dialog and returns early, so doAfterSave is skipped and the
    // buttons are not changed.
    if (br.hasError()) {
      MessageDialog.showMessageDialog(br, prefaceDescriptionKey,
          FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
      return;
    }

    br = save(inEntityName, inEntityGkey, inOutFieldChanges);
    if (br.hasError()) {
      MessageDialog.showMessageDialog(br, prefaceDescriptionKey
          , FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
      return;
    }
    //Updates the selected node and the buttons after saving
    doAfterSave(br, inEntityName, inEntityGkey, inOutFieldChanges);
  }

  public BizResponse doBeforeSubmit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
    BizResponse bizResponse = new BizResponse();
    // The fields are filled only when the selected node has no MFDO_GKEY, that is, when a new
    // override is created. A Long scope key such as 42 becomes the string "42", and other types
    // pass unchanged. With no selected node, the level and scope key are both set to null.
    Serializable gkey = getNodeGkey();
    if (gkey == null) {
      ValueObject selectedNode = getScopeTree().getSelectedNodeVao();
      Long level = null;
      Object scopeKey = null;
      if (selectedNode != null) {
        level = (Long) selectedNode.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LEVEL);
        scopeKey = selectedNode.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_PRIMARY_KEY);
      }
      if (scopeKey instanceof Long) {
        scopeKey = scopeKey.toString();
      }
      inOutFieldChanges.setFieldChange(ConfigSettingField.MFDO_ID, getMetafieldFormModelHelper().getMetafield().getFieldId());
      inOutFieldChanges.setFieldChange(ConfigSettingField.MFDO_SCOPE, level);
      inOutFieldChanges.setFieldChange(ConfigSettingField.MFDO_SCOPE_GKEY, scopeKey);
    }
    return bizResponse;
  }

  private BizResponse save(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
    RequestContext rc = PresentationContextUtils.getRequestContext();
    CrudBizDelegate crudDelegate = null;
    crudDelegate = (CrudBizDelegate) rc.getBean("crudBizDelegate");
    BizResponse bizResponse;
    // A null gkey means a create request with null as its third argument. Otherwise the existing
    // entity is updated.
    if (inEntityGkey != null) {
      bizResponse = crudDelegate.requestUpdate(rc, inEntityName, inEntityGkey, inOutFieldChanges);
    } else {
      bizResponse = crudDelegate.requestCreate(rc, inEntityName, null, inOutFieldChanges);
    }
    return bizResponse;
  }

  private void doAfterSave(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey,
                           FieldChanges inOutFieldChanges) {
    // Only after a successful create, with no node gkey yet, is the created primary key stored on
    // the node's value object, the tree, the controller and the options button. The Clear and Save
    // buttons are set in every case.
    if (!inOutBizResponse.hasRequestFailed()) {
      if (getNodeGkey() == null) {
        Serializable gkey = inOutBizResponse.getCreatedPrimaryKey();
        ValueObject selectedNode = getScopeTree().getSelectedNodeVao();
        if (selectedNode != null) {
          selectedNode.setFieldValue(ConfigSettingField.MFDO_GKEY, gkey);
        } else {
          LOGGER.error("Could not find the selected node though the action was creating a new metafield override.");
        }
        getScopeTree().updateSelectedNodeValue(gkey);
        getFormController().setEntityGkey(gkey);
        enableOptionsButton(gkey);
      }
    }
    getClearButton().setDisabled(false);
    getSaveButton().setDisabled(true);
  }

  @Nullable
  private Serializable getNodeGkey() {
    ValueObject selectedNode = getScopeTree().getSelectedNodeVao();
    if (selectedNode != null) {
      return (Serializable) selectedNode.getFieldValue(ConfigSettingField.MFDO_GKEY);
    }
    return null;
  }

  /**
   * A single helper for the form's lifetime, holding the metafield loaded in doPreCompose.
   */
  private final MetafieldFormHelper _metafieldFormHelper = new MetafieldFormHelper();
  private static final Logger LOGGER = Logger.getLogger(MetafieldOverrideForm.class);

}
