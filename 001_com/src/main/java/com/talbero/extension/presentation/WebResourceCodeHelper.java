/*
 * Static helpers for the web resource screens, with no instances possible. fetchDefaultValues asks
 * the extension admin facade for default scope level and gkey values, and the form controller uses
 * it on create. checkIfScopedWebResourceIsModifiable loads the record's name, scope level and
 * sys-seeded flag for the current request and maps them to an EditStatus, optionally warning the
 * user. The form controller calls it from initForm with warnings turned off.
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
import com.talbero.framework.presentation.context.RequestContext;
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

import org.jetbrains.annotations.NotNull;

public class WebResourceCodeHelper {

    private WebResourceCodeHelper(){}

    public static ValueHolder fetchDefaultValues() {
        IExtensionAdminBizFacade facade = ExtensionBeanUtils.getExtensionAdminBizFacade();
        MessageCollector collector = MessageCollectorFactory.createMessageCollector();
        // Requests defaults only for the scope level and scope gkey GUI fields, using the current
        // user context.
        return facade.getWebResourceDefaultValues(FrameworkPresentationUtils.getUserContext(), collector,
                ExtensionGuiMetafield.WEBRES_SCOPE_LEVEL, ExtensionGuiMetafield.WEBRES_SCOPE_GKEY);
    }

    /**
     * Check whether a Web Resource is sys seeded and whether its scope level allowed for current user.
     *
     * @param inEntityName not null entity name.
     * @param inGkey gkey of the object
     * @param inShowMsgForViewable whether to show a warning when the entity is not editable
     * @return EditStatus.EDITABLE if the entity is editable.
     */
    public static EditStatus checkIfScopedWebResourceIsModifiable(@NotNull String inEntityName, Serializable inGkey, boolean inShowMsgForViewable ) {
        // Stays false unless the scope check runs, so a missing record with a null gkey returns
        // NON_EDITABLE.
        boolean success = false;
        MetafieldIdList metafieldIdList = new MetafieldIdList(ExtensionField.WEBRES_NAME, ExtensionField.WEBRES_SCOPE_LEVEL, ExtensionField.WEBRES_SYS_SEEDED);
        ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(getRequestContext(), inEntityName, inGkey, metafieldIdList);
        if(valueObject != null) {
            // System-seeded takes precedence over scope, so such a record is VIEWABLE_ONLY
            // whatever the user's scope. The flag must be exactly Boolean.TRUE; null or false fall
            // through to the scope check.
            if (Boolean.TRUE.equals(valueObject.getFieldValue(ExtensionField.WEBRES_SYS_SEEDED))) {
                if (inShowMsgForViewable) {
                    OptionDialog.showWarning(ExtensionPropertyKeys.ERROR__WEB_RESOURCE_IS_SYS_SEEDED,
                        new Object[]{valueObject.getFieldAsString(ExtensionField.WEBRES_NAME)},
                            ExtensionPropertyKeys.DIALOG__WEB_RESOURCE_ERROR);
                }
                return EditStatus.VIEWABLE_ONLY;
            }

            Long extScopeLevel = valueObject.getFieldLong(ExtensionField.WEBRES_SCOPE_LEVEL);
            // The record is editable when the most specific level of the user's broadest allowed
            // scope is not greater than the record's level. For a user at level 2, record levels 2
            // and 3 are editable and level 1 is not. The record's scope level must be present,
            // because it is unboxed.
            success = getRequestContext().getUserContext().
                    getBroadestAllowedScope().getMostSpecificScopeLevel() <= extScopeLevel.intValue();

            if (!success && inShowMsgForViewable) {
                OptionDialog.showWarning(ExtensionPropertyKeys.ERROR__WEB_RESOURCE_OUT_OF_SCOPE,
                        new Object[]{valueObject.getFieldAsString(ExtensionField.WEBRES_NAME)},
                        ExtensionPropertyKeys.DIALOG__WEB_RESOURCE_ERROR);
            }

        } else if(inGkey != null){
            // A null record for a non-null gkey is reported as an already-deleted object that
            // needs a refresh. The failure is wrapped in a collector and thrown unchecked to the
            // caller.
            BizViolation bizViolationMessage =  BizViolation.create(FrameworkPropertyKeys.FAILURE__OBJECT_ALREADY_DELETED_DO_REFRESH, null);
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            mc.appendMessage(bizViolationMessage);
            throw  new MessageCollectorWrapperException(mc);
        }
        return success?EditStatus.EDITABLE:EditStatus.NON_EDITABLE;
    }

    private static RequestContext getRequestContext() {
        return PresentationContextUtils.getRequestContext();
    }
}
