/*
 * Static helpers for the extension trigger form. One fetches default field values from the
 * extension admin facade; the other checks, before editing, whether an existing trigger lies
 * within the user's broadest allowed scope. Both raise server-side errors as a
 * MessageCollectorWrapperException rather than returning them.
 */
package com.talbero.extension.presentation;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.ExtensionGuiMetafield;

import java.io.Serializable;

public class ExtensionTriggerHelper {
  private ExtensionTriggerHelper() {
  }

  public static ValueHolder fetchDefaultValues() {
    IExtensionAdminBizFacade facade = ExtensionBeanUtils.getExtensionAdminBizFacade();
    MessageCollector collector = MessageCollectorFactory.createMessageCollector();
    // Facade errors are gathered in the collector and any error is thrown as a wrapped exception,
    // so callers only receive defaults from an error-free call.
    ValueHolder defaults = facade.getExtensionTriggerDefaultValues(FrameworkPresentationUtils.getUserContext(), collector, ExtensionGuiMetafield.EXTINJ_SCOPE_LEVEL, ExtensionGuiMetafield.EXTINJ_SCOPE_GKEY);
    if (collector.hasError()) {
      throw new MessageCollectorWrapperException(collector);
    }
    return defaults;
  }

  public static boolean checkIfScopedExtensionTriggerIsModifiable(final String inEntityName, final Serializable inGkey) {
    boolean success = false;
    // Only two fields are read: the entity name, used in the warning text, and the scope level,
    // used in the check.
    MetafieldIdList metafieldIdList = new MetafieldIdList(ExtensionField.EXTINJ_ENTITY_NAME, ExtensionField.EXTINJ_SCOPE_LEVEL);
    ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(PresentationContextUtils.getRequestContext(), inEntityName, inGkey, metafieldIdList);
    if (valueObject != null) {
      Long extinjScopeLevel = valueObject.getFieldLong(ExtensionField.EXTINJ_SCOPE_LEVEL);
      // Passes when the most specific level of the user's broadest allowed scope is at most the
      // trigger's level. A user level of 2 with a trigger at level 3 passes; a trigger at level 1
      // fails and shows the out-of-scope warning naming the entity.
      success = FrameworkPresentationUtils.getUserContext().getBroadestAllowedScope().getMostSpecificScopeLevel() <= extinjScopeLevel.intValue();
      if (!success) {
        OptionDialog.showWarning(ExtensionPropertyKeys.ERROR__EXTENSION_TRIGGER_OUT_OF_SCOPE,
          new Object[]{valueObject.getFieldAsString(ExtensionField.EXTINJ_ENTITY_NAME)},
          ExtensionPropertyKeys.DIALOG__EXTENSION_TRIGGER_ERROR);
      }
    } else if (inGkey != null) {
      //Was deleted by another Session
      BizViolation bizViolation = BizViolation.create(FrameworkPropertyKeys.FAILURE__OBJECT_ALREADY_DELETED_DO_REFRESH, null);
      // A missing record for a given gkey is reported as already deleted by throwing, not by
      // returning false; with a null gkey and no record the method simply returns false.
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();
      mc.appendMessage(bizViolation);
      throw new MessageCollectorWrapperException(mc);
    }
    return success;
  }
}
