package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

import java.io.Serializable;

/**
 * Submits the changes of an update form through the CrudBizDelegate.
 */
public final class DefaultUpdateSubmitter implements UpdateFormDataCommand.IUpdateSubmitter {

    /**
     * Creates a default update submitter that submits through the CrudBizDelegate.
     */
    public DefaultUpdateSubmitter() {
    }

    @Override
    public BizResponse submit(String inEntityName, Serializable inPrimaryKey, FieldChanges inChanges) {
        // Must run on a request thread; the delegate bean is looked up by name on every submit.
        final RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        final CrudBizDelegate crudDelegate = (CrudBizDelegate) requestContext.getBean("crudBizDelegate");
        return crudDelegate.requestUpdate(requestContext, inEntityName, inPrimaryKey, inChanges);
    }
}
