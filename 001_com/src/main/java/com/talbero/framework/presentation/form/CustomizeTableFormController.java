/*
 * Form controller that edits one value holder taken from its valueHolderlist attribute, and whose
 * action ref field is a dynamic choice list that depends on the selected action type. configure
 * gets the variform helper and listens to the action type widget, so each change of type rebuilds
 * the action ref choices. fetchCurrentValues picks the holder matching the entity key, and
 * getFieldChanges later adds every field of that holder the user did not change, so the submitted
 * changes carry the whole item.
 */
package com.talbero.framework.presentation.form;

import com.talbero.carina.configuration.presentation.IDbBackedVariformFormHelper;
import com.talbero.framework.business.atoms.VariformMenuItemActionTypeEnum;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.lang.StringUtils;

public class CustomizeTableFormController extends FormController {

  @Override
  protected void configure() {
    super.configure();
    // The helper is used by populateActionRefWidget, so it is set here before the action type
    // listener can fire.
    final RequestContext requestContext = PresentationContextUtils.getRequestContext();
    this._variformHelper = (IDbBackedVariformFormHelper) requestContext.getBean("dbBackedVariformHelper");
    this.createActionTypeListener();
  }

  @Override
  public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {

    final List<ValueHolder> vhList = (List<ValueHolder>) getAttribute("valueHolderlist");
    // With no key or list, or when no holder's primary key matches, a new ValueObject(null)
    // becomes the current item, so getFieldChanges still has an item to read.
    if (inEntityGkey != null && vhList != null) {
      for (ValueHolder vh : vhList) {
        if (inEntityGkey.equals(vh.getEntityPrimaryKey())) {
          this._currentItem = vh;
          return this._currentItem;
        }
      }
    }
    this._currentItem = new ValueObject(null);
    return this._currentItem;
  }

  @Override
  public void afterValuesAssigned() {
    super.afterValuesAssigned();
    ICarinaLovWidget actionRefWidget = (ICarinaLovWidget) getFormWidget(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_REF);
    if (actionRefWidget == null) {
      return;
    }

    String actionRefWidgetValue = (String) actionRefWidget.getValue();
    // On update, when the widget is still empty after values are assigned, the choices are rebuilt
    // from the stored action type with the stored ref first, so setValue can select it. Example:
    // type VARIFORM and ref X gives X followed by the table and form variform ids.
    if (FormAction.UPDATE == this.getFormAction() && StringUtils.isEmpty(actionRefWidgetValue)) {

      String actionRefValue = (String) getValues().getFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_REF);
      VariformMenuItemActionTypeEnum variformTypeEnum =
          (VariformMenuItemActionTypeEnum) getValues().getFieldValue(
              FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_TYPE);
      this.populateActionRefWidget(actionRefWidget, variformTypeEnum, actionRefValue);
      actionRefWidget.setValue(actionRefValue);
    }
  }

  @Override
  public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
    FieldChanges fcs = super.getFieldChanges(inValidate);
    MetafieldIdList attributes = this._currentItem.getFields();
    // Fields of the current item the form did not change are added with their current values;
    // fields the form changed keep the form's value.
    for (ListIterator<MetafieldId> attrListIt = attributes.listIterator(); attrListIt.hasNext(); ) {
      MetafieldId mfId = attrListIt.next();
      if (!fcs.hasFieldChange(mfId)) {
        FieldChange chg = new FieldChange(mfId, this._currentItem.getFieldValue(mfId));
        fcs.setFieldChange(chg);
      }
    }
    return fcs;
  }

  /**
   * With no action type widget on the form, no listener is added and the ref choices are never
   * rebuilt.
   */
  protected void createActionTypeListener() {
    ICarinaWidget actionTypeWidget = getFormWidget(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_TYPE);
    if (actionTypeWidget != null) {
      actionTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        public void safeValueChanged(final CarinaFormValueEvent inEvent) {
          triggerActionRefList();
        }
      });
    }
  }

  private void triggerActionRefList() {
    ICarinaWidget actionTypeWidget = getFormWidget(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_TYPE);
    ICarinaLovWidget actionRefWidget = (ICarinaLovWidget) getFormWidget(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_REF);

    if (actionRefWidget != null) {
      VariformMenuItemActionTypeEnum actionType = (VariformMenuItemActionTypeEnum) actionTypeWidget.getValue();

      // A cleared action type disables the ref widget and leaves its choices as they were;
      // otherwise the widget's current UI text is kept first in the new list.
      if (actionType == null) {
        actionRefWidget.setEnabled(false);
      } else {
        this.populateActionRefWidget(actionRefWidget, actionType, actionRefWidget.getUiValue());
      }
    }
  }

  private void populateActionRefWidget(ICarinaLovWidget inActionRefWidget,
                                      VariformMenuItemActionTypeEnum inVariformTypeEnum, String inActionRefValue) {
    final TableVariform targetVariform = (TableVariform) getAttribute("TARGET_VARIFORM");

    LinkedHashMap<String, String> defaultRefs;
    // CODE_EXTENSION lists table view command extensions, VARIFORM lists table variforms plus form
    // variforms for the target variform's entity, and any other type gives an empty map.
    if (inVariformTypeEnum == VariformMenuItemActionTypeEnum.CODE_EXTENSION) {
      defaultRefs = this._variformHelper.getEffectiveExtensionList(FrameworkExtensionTypes.TABLE_VIEW_COMMAND.getTypeId());

    } else if (inVariformTypeEnum == VariformMenuItemActionTypeEnum.VARIFORM) {
      // Show both table type and form type for supportedEntityId same as targetVariform's entityId
      defaultRefs = this._variformHelper.getVariformIds(VariformTypeEnum.TABLE);
      defaultRefs.putAll(this._variformHelper.getRestrictedVariformIds(VariformTypeEnum.FORM,
          targetVariform.getEntityId()));

    } else {
      defaultRefs = new LinkedHashMap(1);
    }

    LinkedHashMap<String, String> refs;
    // LinkedHashMap keeps insertion order, so the given ref comes first; if it is also among the
    // defaults, putAll keeps that first position and only overwrites the value.
    if (StringUtils.isNotEmpty(inActionRefValue)) {
      refs = new LinkedHashMap<String, String>();
      refs.put(inActionRefValue, inActionRefValue); // Put the original action ref first
      refs.putAll(defaultRefs);
    } else {
      refs = defaultRefs;
    }
    // The new lov key replaces the widget's choices, and the widget is enabled even when the map
    // is empty.
    inActionRefWidget.setLovKey(new DynamicLovKey("com.talbero.framework.lov.DYNAMIC", refs));
    inActionRefWidget.setEnabled(true);
  }


  public IDbBackedVariformFormHelper getVariformHelper() {
    return _variformHelper;
  }

  private IDbBackedVariformFormHelper _variformHelper;
  private ValueHolder _currentItem;
}
