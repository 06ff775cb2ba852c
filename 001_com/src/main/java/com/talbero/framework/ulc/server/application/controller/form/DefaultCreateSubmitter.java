package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkFormSubmissionUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

import java.io.Serializable;

/**
 * The default implementation of the CreateFormDataCommand.ICreateSubmitter that submits
 * the create through the CrudBizDelegate bean.
 * <p/>
 *
 * @see com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand
 */
public final class DefaultCreateSubmitter implements CreateFormDataCommand.ICreateSubmitter {
    /**
     * Creates a default create submitter that submits through the CrudBizDelegate.
     */
    public DefaultCreateSubmitter() {
    }

    /**
     * {@inheritDoc}
     *
     * @see DefaultCreateSubmitter
     */
    @Override
    public BizResponse submit(String inEntityName, FieldChanges inChanges) {
        // This must run on a request thread. The delegate bean is looked up by name on every
        // submit.
        final RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        final CrudBizDelegate crudDelegate = (CrudBizDelegate) requestContext.getBean("crudBizDelegate");
        // The primary key is taken from the entered changes and passed to the create together with
        // those same changes.
        Serializable primaryKey = FrameworkFormSubmissionUtils.searchPrimaryKey(inEntityName, inChanges);
        final BizResponse response = crudDelegate.requestCreate(requestContext, inEntityName, primaryKey, inChanges);
        return response;
    }
}
