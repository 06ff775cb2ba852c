package com.talbero.extension.presentation;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Table manager for extension entities that blocks edits when the facade reports user scope as
 * unsupported.
 */
public class BaseExtensionSharedUiTableManager extends DefaultSharedUiTableManager {

    public BaseExtensionSharedUiTableManager() {
    }

    public BaseExtensionSharedUiTableManager(@NotNull RequestContext inRequestContext,
                                             @NotNull IPresentationHelper inPresentationHelper) {
        super(inRequestContext, inPresentationHelper);
    }

    /**
     * Indicates whether this particular action is allowed by
     * {@link com.talbero.framework.security.method_access.SecuredTypeCheck}.  Subclasses
     * should override this method to reflect specific changes in security with
     * new methods.  Those methods can alter this result to prevent access
     * based on information from the provided argument.  The default will
     * be returned if no changes are required.
     * @param inAction Action to be evaluated.
     * @return {@code false} indicates that the action is denied.  {@code true} indicates that the action might be allowed.
     */
    public boolean isGrantedBySecurity(final UserAction inAction) {
        boolean allowedBySecurity = super.isGrantedBySecurity(inAction);

        UserContext usercontext = FrameworkPresentationUtils.getUserContext();
        // The facade is consulted only when the base check allows the action, so this can narrow
        // access but never widen it.
        if (allowedBySecurity) {
            IExtensionAdminBizFacade facade = ExtensionBeanUtils.getExtensionAdminBizFacade();
            final MessageCollector collector = MessageCollectorFactory.createMessageCollector();
            final Boolean scopeSupported = facade.isUserScopeSupported(usercontext, collector);

            // A null or false result counts as unsupported, and so does any error in the
            // collector. Only create, update and delete are denied; other actions keep the base
            // result.
            if ((collector.hasError() || !Boolean.TRUE.equals(scopeSupported)) && //Check for any error and scope set at user level.
                    (FrameworkUserActions.CREATE == inAction || FrameworkUserActions.UPDATE == inAction
                            || FrameworkUserActions.DELETE == inAction)) { //cannot create, update and delete any extension object at user scope.
                allowedBySecurity = false;
            }
        }
        return allowedBySecurity;
    }
}
