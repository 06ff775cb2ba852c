/*
 * Turns a metafield form into field changes for a submission, together with any extra parameter
 * widgets that callers register by string key. getFieldChanges first validates the form and every
 * extra widget, then copies each form widget's value under its metafield id. All extra values are
 * packed into one map stored under PREDICATE_PARM_VALUES. Callers must register extra widgets with
 * addParameter before the changes are built, and can call clearParameters to drop them.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.MetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCRootPane;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GenerateInvoiceFormDataCommand extends CreateFormDataCommand {

  /**
   * Extra widgets keyed by parameter name. Each key becomes a key of the map sent under
   * PREDICATE_PARM_VALUES, and adding a key that is already present replaces its earlier widget.
   */
  private Map<String, IFormWidget> _additionalParametersMap;

  public GenerateInvoiceFormDataCommand(IMetafieldFormView inMetafieldFormView, ULCRootPane inFormWindow) {
    super(inMetafieldFormView, inFormWindow);
    setCreateSuccessfulMessage(FrameworkUiPropertyKeys.LABEL__SELECT_SUCCESSFUL);
    setCreateFailedMessage(FrameworkUiPropertyKeys.FAILURE__SELECT);
    _additionalParametersMap = new HashMap<String, IFormWidget>();
  }

  @Override
  protected FieldChanges getFieldChanges() throws BizViolation {
    //throw violation if any field validation failed
    validateFormAndParameters();

    FieldChanges fieldChanges = new FieldChanges();
    MetafieldForm form = (MetafieldForm)getFormView().getForm();
    IFormWidget[] formWidgets = form.getFormWidgets();
    // Every form widget is copied, including those with a null value, so the changes mirror the
    // whole form.
    for (int i = 0; i < formWidgets.length; i++) {
      IFormWidget widget = formWidgets[i];
      MetafieldId metafieldId = widget.getMetafieldId();
      Object value = widget.getValue();
      fieldChanges.setFieldChange(metafieldId, value);
    }

    //putting map of extra parameters into the field changes
    Map<Object, Object> outParms = new HashMap<Object, Object>();
    // Each key keeps its name and takes its widget's current value; for example a key "x" on a
    // widget holding 5 gives {"x"=5}. With no parameters registered, an empty map is still set.
    Set<String> keys  =  _additionalParametersMap.keySet();
    Iterator<String> iterator = keys.iterator();
    while (iterator.hasNext()) {
      String key = iterator.next();
      IFormWidget widget = _additionalParametersMap.get(key);
      outParms.put(key, widget.getValue());
    }
    fieldChanges.setFieldChange(BillingBizMetafield.PREDICATE_PARM_VALUES, outParms);
    return fieldChanges;
  }

  /**
   * Collects failures instead of stopping at the first one. The form's violation, if any, starts
   * the chain, and each failing extra widget is appended to it.
   */
  private void validateFormAndParameters() throws BizViolation {
    BizViolation biz = null;
    MetafieldForm form = (MetafieldForm)getFormView().getForm();
    try {
      form.validate();
    } catch (BizViolation inBizViolation) {
      biz = inBizViolation;
    }

    //validate additional field widgets, if any and get the overall biz violation
    Collection<IFormWidget> widgets = _additionalParametersMap.values();
    Iterator<IFormWidget> iterator = widgets.iterator();
    while (iterator.hasNext()) {
      IFormWidget widget = iterator.next();
      try {
        widget.validate();
      } catch (BizViolation inBizViolation) {
        // On the first failure biz may still be null, so the chain can start from either the form
        // or a widget.
        biz = inBizViolation.appendToChain(biz);
      }
    }
    // Throws only after every widget has been checked, so one violation chain carries all
    // failures.
    if (biz != null) {
      throw biz;
    }
  }

  public void clearParameters() {
    if (_additionalParametersMap != null) {
      _additionalParametersMap.clear();
    }
  }

  /**
   * The map is created lazily, so a parameter can be added even if the map is null.
   */
  public void addParameter(String inKey, IFormWidget inFormWidget) {
    if (_additionalParametersMap == null) {
      _additionalParametersMap = new HashMap<String, IFormWidget>();
    }
    _additionalParametersMap.put(inKey, inFormWidget);
  }
}
