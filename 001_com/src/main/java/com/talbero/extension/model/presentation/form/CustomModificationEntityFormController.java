/*
 * Clears the form's original values on each call before the superclass builds the field changes,
 * so the result is computed with no original values set.
 */
package com.talbero.extension.model.presentation.form;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.util.BizViolation;

public class CustomModificationEntityFormController extends FormController {

  @Override
  public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
    setOriginalValues(null);

    return super.getFieldChanges(inValidate);
  }
}
