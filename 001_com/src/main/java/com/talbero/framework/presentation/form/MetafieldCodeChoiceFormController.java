/*
 * Form controller that adds the parent entity's gkey as the MFDCH_METAFIELD change to every set of
 * field changes it returns.
 */
package com.talbero.framework.presentation.form;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Map;

public class MetafieldCodeChoiceFormController extends FormController {

  @Override
  public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
    final FieldChanges fcs = super.getFieldChanges(inValidate);
    fcs.setFieldChange(ConfigSettingField.MFDCH_METAFIELD, getParentGkey());
    return fcs;
  }

  private Serializable getParentGkey() {
    Serializable parentGkey = null;
    Map<String, Object> attributes = this.getAttributes();
    // The source form controller's entity gkey is preferred; the masterRefFieldValue attribute is
    // used when there is no source form or its gkey is null, and the result may still be null.
    if (attributes.get("sourceFormController") != null) {
      FormController parentForm = (FormController) attributes.get("sourceFormController");
      parentGkey = parentForm.getEntityGkey();
    }
    if (parentGkey == null) {
      parentGkey = (Serializable) attributes.get("masterRefFieldValue");
    }
    return parentGkey;
  }
}
