/*
 * Edits one event effect: a field picked from the updatable fields of the logical entity held in
 * the request context, an auto-update flag, and an auto value typed into a widget built for that
 * field's type. configure wires listeners so that choosing a field swaps in a new value widget,
 * which validate then skips, and toggling the flag enables or disables that widget.
 * getFieldChanges converts the entered value to a string, stores it under EVNTEFF_AUTO_VALUE and
 * keeps it in _valueAsString, which afterValuesAssigned converts back to refill the widget.
 * _isAutoUpdateFieldChanged is set while a field change rebuilds the widget, so that
 * reassignValuesAndRedrawFormIfNeeded redraws the whole form.
 */
package com.talbero.services.presentation.controller;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.LogicalEntityFieldsLovKey;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;

import java.util.List;

public class ServiceEventEffectFormController extends FormController {

  /**
   * Auto value in string form, set by appendFieldChanges and read back in afterValuesAssigned;
   * null when auto-update is off or no value was entered.
   */
  private String _valueAsString;
  private LogicalEntityEnum _logicalEntity;
  /**
   * Value widget for the currently chosen field; null until a field is chosen and replaced on each
   * field-name change.
   */
  private ICarinaWidget _autovalueEntryWidget;
  private boolean _isAutoUpdateFieldChanged;

  @Override
  protected void configure() {
    super.configure();

    // Read from the request attribute that the applies-to listener in ServiceEventsFormController
    // sets, so the field list follows the entity chosen there.
    _logicalEntity = (LogicalEntityEnum) PresentationContextUtils.getRequestContext().getAttribute(ServicesBizMetafield.EVNTTYPE_EVENT_EFFECTS_TABLE_KEY.getFieldId());
    final ICarinaWidget isAutoUpdatedWidget = getFormWidget(ServicesField.EVNTEFF_IS_AUTO_UPDATED);
    final ICarinaLovWidget metafieldWidget = (ICarinaLovWidget)getFormWidget(ServicesField.EVNTEFF_FIELD_NAME);

    // Without both widgets no listeners are added and the checkboxes are not touched.
    if (metafieldWidget != null && isAutoUpdatedWidget != null) {
      final LogicalEntityFieldsLovKey lovKey = new LogicalEntityFieldsLovKey(ArgoLovFactory.LOGICAL_ENTITY_UPDATE_FIELDS, _logicalEntity);
      metafieldWidget.setLovKey(lovKey);
      isAutoUpdatedWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        public void safeValueChanged(CarinaFormValueEvent inEvent) {
          // A non-Boolean value, such as null, leaves the value widget's enabled state as it was.
          if (isAutoUpdatedWidget.getValue() instanceof Boolean) {
            boolean isAutoUpdated = (Boolean) isAutoUpdatedWidget.getValue();
            if (_autovalueEntryWidget != null) {
              _autovalueEntryWidget.setEnabled(isAutoUpdated);
            }
          }
        }
      });

      metafieldWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        protected void safeValueChanged(CarinaFormValueEvent inEvent) {
          _isAutoUpdateFieldChanged = true;
          // The old widget's field usage is removed before a new one is added; otherwise switching
          // from one field to another would leave both editors on the form.
          if (_autovalueEntryWidget != null) {
            FieldUsage fieldUsage = _autovalueEntryWidget.getFieldUsage();
            getModel().removeFieldUsage(fieldUsage);
            _autovalueEntryWidget = null;
          }
          String mfidStr = (String) metafieldWidget.getValue();
          MetafieldId mfid = MetafieldIdFactory.valueOf(mfidStr);
          // A cleared or unknown field name creates no value widget, and the flag is reset at once
          // so no full redraw follows.
          if (mfid == null) {
            _isAutoUpdateFieldChanged = false;
            return;
          }
          RequestContext requestContext = PresentationContextUtils.getRequestContext();
          IMetafieldDictionary mfd = requestContext.getIMetafieldDictionary();
          FormFieldItem ffi = new FormFieldItem(mfid, mfd, DisplayMode.EDITABLE);
          getModel().addFieldUsage(ffi);
          _autovalueEntryWidget = getFormWidget(mfid);
          final Object isAutoUpdated = isAutoUpdatedWidget.getValue();
          // The new widget starts enabled only when the checkbox holds Boolean.TRUE; null or FALSE
          // disables it.
          _autovalueEntryWidget.setEnabled(isAutoUpdated != null && isAutoUpdated instanceof Boolean && ((Boolean) isAutoUpdated));
          // The value widget is an extra model field, not part of the event effect, and listing it
          // here keeps validate from checking it.
          setFieldsToIgnore(new MetafieldIdList(new MetafieldId[]{mfid}));
          // Reset after the rebuild, so only this change triggers the full redraw.
          _isAutoUpdateFieldChanged = false;
        }
      });
      setCheckboxEnabling();
    }

  }

  @Override
  protected void afterValuesAssigned() {
    super.afterValuesAssigned();
    final ICarinaLovWidget metafieldWidget = (ICarinaLovWidget) getFormWidget(ServicesField.EVNTEFF_FIELD_NAME);
    // Refills only when a value widget exists, that is, after a field was chosen.
    if (metafieldWidget != null && _autovalueEntryWidget != null) {
      String mfidStr = (String) metafieldWidget.getValue();
      MetafieldId mfid = MetafieldIdFactory.valueOf(mfidStr);
      Object value = null;
      // The stored auto value is the starting value.
      if (getEntityGkey() != null) { // case when we edit exists event effect.
         value = FrameworkPresentationUtils.getEntityFieldValue(getEntityName(), getEntityGkey(), ServicesField.EVNTEFF_AUTO_VALUE);
      }
      try {
        // A string kept by the last getFieldChanges overrides the stored value after conversion
        // back to the chosen field's type; if conversion throws, the stored value (or null) is
        // kept.
        if (_valueAsString != null && mfid != null) {
          value = HiberCache.string2Property(mfid, _valueAsString);
        }
      } catch (Exception e) {
        // ignore
      }
      _autovalueEntryWidget.setValue(value);
    }
  }

  @Override
  protected void reassignValuesAndRedrawFormIfNeeded() {
    // if field name was change we must redraw form because input butter widget may be changed
    if (_isAutoUpdateFieldChanged) {
      // With no processor neither a redraw nor the base reassignment happens.
      if(getFormUiProcessor() != null) {
        getFormUiProcessor().redrawForm();
      }
    } else {
      super.reassignValuesAndRedrawFormIfNeeded();
    }
  }

  @Override
  public void validate() throws BizViolation {
    BizViolation biz = null;
    List<ICarinaWidget> formWidgets = getFormWidgetsList();
    for (int i = 0; i < formWidgets.size(); i++) {
      ICarinaWidget formField = formWidgets.get(i);
      try {
        if (getFieldsToIgnore() == null || !getFieldsToIgnore().contains(formField.getMetafieldId())) {
          formField.validate();
        }
      } catch (BizViolation inBizViolation) {
        biz = inBizViolation.appendToChain(biz);
      }
    }
    if (biz != null) {
      throw biz;
    }
  }

  /**
   * Gets the changes to fields in this controller.
   *
   * @param inValidate to validate or not
   * @return the field changes
   */
  @Override
  public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
    // Base changes come first; the auto value is added to the same object.
    FieldChanges fieldChanges = super.getFieldChanges(inValidate);

    return  appendFieldChanges(fieldChanges);
  }

  private FieldChanges appendFieldChanges(FieldChanges inFieldChanges) throws BizViolation {
    ICarinaWidget isAutoUp = getFormWidget(ServicesField.EVNTEFF_IS_AUTO_UPDATED);
    // Cleared first, so with auto-update off a null auto value is written and no earlier string
    // survives.
    _valueAsString = null;
    if (isAutoUp != null && isAutoUp.getValue() instanceof Boolean && ((Boolean) isAutoUp.getValue())) {
      ICarinaWidget fieldWidget = getFormWidget(ServicesField.EVNTEFF_FIELD_NAME);
      if (fieldWidget != null) {
        String fieldMfid = (String) fieldWidget.getValue();

        Class fieldClass = null;
        if (fieldMfid != null) {
          fieldClass = HiberCache.getFieldClass(fieldMfid);
        }
        // Any non-Boolean type, including no class found, goes through the required check; for
        // example, a required field with auto-update on and no value raises a violation naming the
        // field's shown value.
        if (!Boolean.class.equals(fieldClass)) {
          // Boolean fields are not checked for a missing required auto value
          ICarinaWidget selectedFieldWidget = PresentationViewHelper.createDefaultWidget(MetafieldIdFactory.valueOf(fieldMfid));
          // The default widget is built only to learn whether the chosen field is required.
          if (selectedFieldWidget != null && selectedFieldWidget.isRequired()) {
            Object autoValue = _autovalueEntryWidget == null ? null : _autovalueEntryWidget.getValue();
            if (autoValue == null) {
              throw BizViolation.create(ServicesPropertyKeys.EVENT_EFFECT_WITH_AUTOUPDATE_REQUIRED_FILED_HAS_NO_DEFAULT_VALUE, null, fieldWidget.getUiValue());
            }
          }
        }

        Object autoValue = _autovalueEntryWidget == null ? null : _autovalueEntryWidget.getValue();
        if (autoValue != null) {
          // Converted with the value widget's own field id, matching the conversion in
          // afterValuesAssigned.
          _valueAsString = HiberCache.property2String(_autovalueEntryWidget.getMetafieldId(), autoValue);
        }
      }
    }
    // Set in every case, null included, so switching auto-update off clears a stored auto value.
    inFieldChanges.setFieldChange(ServicesField.EVNTEFF_AUTO_VALUE,  _valueAsString);
    return inFieldChanges;
  }

  /**
   * When _allowAllFlags is FALSE the three flag checkboxes are disabled; with TRUE they are left
   * as configured.
   */
  private void setCheckboxEnabling(){
    if (Boolean.FALSE.equals(_allowAllFlags)){
      ICarinaWidget isAutoUpdatedWidget = getFormWidget(ServicesField.EVNTEFF_IS_AUTO_UPDATED);
      ICarinaWidget isUpdatedWidget = getFormWidget(ServicesField.EVNTEFF_IS_UPDATABLE);
      ICarinaWidget isRequiredWidget = getFormWidget(ServicesField.EVNTEFF_IS_REQUIRED);
      if (isAutoUpdatedWidget != null){ isAutoUpdatedWidget.setEnabled(false);}
      if (isUpdatedWidget != null){ isUpdatedWidget.setEnabled(false);}
      if (isRequiredWidget != null){ isRequiredWidget.setEnabled(false);}
    }
  }

  /**
   * Starts as TRUE, under which setCheckboxEnabling changes nothing.
   */
  private Boolean _allowAllFlags = Boolean.TRUE;
}
