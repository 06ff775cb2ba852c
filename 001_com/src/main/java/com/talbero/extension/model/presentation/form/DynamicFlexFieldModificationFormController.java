/*
 * Form controller for dynamic flex field modifications. After the superclass builds its field
 * changes, it adds the current widget value of each dynamic flex field that has no change yet. The
 * listed fields are sent with the submit even when they were not edited.
 */
package com.talbero.extension.model.presentation.form;

import com.talbero.extension.model.util.naming.NamingComponentFieldMapping;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.util.BizViolation;

public class DynamicFlexFieldModificationFormController extends AbstractModificationFieldFormController {

  @Override
  public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
    FieldChanges fieldChanges = super.getFieldChanges(inValidate);

    NamingComponentFieldMapping.NamingFieldPair[] dynamicFlexFieldsPairs = NamingComponentFieldMapping.DYNAMIC_FLEX_FIELDS_PAIRS;
    for (NamingComponentFieldMapping.NamingFieldPair dynamicFlexFieldsPair : dynamicFlexFieldsPairs) {
      MetafieldId fieldId = dynamicFlexFieldsPair.getFieldId();

      // Changes already collected take precedence; only missing flex fields are filled in.
      if (!fieldChanges.hasFieldChange(fieldId)) {
        ICarinaWidget formWidget = getFormWidget(fieldId);

        // Flex fields with no widget on this form are skipped.
        if (formWidget != null) {
          fieldChanges.setFieldChange(fieldId, formWidget.getValue());
        }
      }
    }
    return fieldChanges;
  }
}
