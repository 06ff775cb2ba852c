/*
 * Checks a changed field's new value against the extension naming strategy bean and appends any
 * resulting violation to the one passed in.
 */
package com.talbero.extension.model.util.naming;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizViolation;

public class FieldNamingValidationUtils {

  public static BizViolation validateNamingConvention(BizViolation inViolation, INamingContext inNamingContext, FieldChanges inChanges, MetafieldId inFieldId, ExtensionNamingComponentEnum inEnum) {
    BizViolation namingConventionViolation = null;
    // only validate the name when the field is being changed
    if(inChanges.hasFieldChange(inFieldId)){
      FieldChange change = inChanges.getFieldChange(inFieldId);
      // The new value is cast to String, so the field must hold text or null.
      String value = (String) change.getNewValue();
      IExtensionNamingStrategy strategy = (IExtensionNamingStrategy) PortalApplicationContext.getBean("extensionNamingStrategy");
      namingConventionViolation = strategy.validate( inNamingContext, inEnum, value);
    }
    // An unchanged field leaves the naming result null before it is appended.
    return BizViolation.appendViolations(inViolation, namingConventionViolation);
  }
}
