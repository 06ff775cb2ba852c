package com.talbero.extension.presentation;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.List;

public class ExtensionAuditorSharedUiTableManager extends DefaultSharedUiTableManager {

    @Override
    public DomainQuery createQuery() {
        IExtensionAdminBizFacade facade = ExtensionBeanUtils.getExtensionAdminBizFacade();
        final MessageCollector collector = MessageCollectorFactory.createMessageCollector();
        DomainQuery dq = facade.getExtensionAuditorQueryForBroadestViewableScope(FrameworkPresentationUtils.getUserContext(), collector);
        // The optional "source" list restricts rows to those extension gkeys. When it is null or
        // empty, every row the base query returns is shown.
        List sourceList = (List) getAttribute("source");
        if (sourceList != null && !sourceList.isEmpty()) {
            dq.addDqPredicate(PredicateFactory.in(ExtensionField.EXTAUD_EXT_GKEY, sourceList.toArray()));
        }

        // Errors are checked only after the predicate is added. The wrapper exception carries the
        // collector's messages to the caller.
        if (collector.hasError()) {
            throw new MessageCollectorWrapperException(collector);
        }

        return dq;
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

        // Create, update and delete are always denied, so auditor rows stay read-only whatever the
        // base security allows.
        if (allowedBySecurity &&
                (FrameworkUserActions.CREATE == inAction || FrameworkUserActions.UPDATE == inAction
                        || FrameworkUserActions.DELETE == inAction)) {
            allowedBySecurity = false;
        }
        return allowedBySecurity;
    }


}
