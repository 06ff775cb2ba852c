/*
 * Supplies the query for a user table by asking the argoBizFacade bean for a user domain query
 * that is adjusted by role for the current request's user context.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUserUiTableManager extends DefaultSharedUiTableManager {

    @Override
    public DataQuery createQuery() {
        UserContext uc = getRequestContext().getUserContext();
        // Looked up by bean name from the application context on each call; the cast requires that
        // bean to implement IArgoBizFacade.
        IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
        // The message collector is created for this call only and isn't read afterwards.
        DomainQuery dq = argoBizFacade.getUserDomainQueryEnhancedByRole(uc, MessageCollectorFactory.createMessageCollector());
        return dq;
    }

    private ValueObject changeTitle(ValueObject inVh, boolean inIsInherited) {
        if (inIsInherited) {
            inVh.setFieldValue("BaseUser", SecurityGuiPropertyKeys.LABEL__INHERITED_USER);
        } else {
            inVh.setFieldValue("BaseUser", SecurityGuiPropertyKeys.LABEL__USER);
        }
        return inVh;
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoUserUiTableManager.class);
}
