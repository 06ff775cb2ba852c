package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

/**
 * A version of the CreateFormDataCommand.ICreateSubmitter that uses a FWS API name.
 * <p/>
 *
 */
public final class ApiNameCreateSubmitter implements CreateFormDataCommand.ICreateSubmitter {
    /*** The name of the API to use to perform the create. */
    private String _apiName;

    /**
     * Creates an apiName CreateSubmitter command
     *
     * @param inApiName The name of the API to submit a request to
     */
    public ApiNameCreateSubmitter(String inApiName) {
        // The name is not checked here. It is resolved to a mapping only at submit time, so a
        // later setApiName affects every following submit.
        _apiName = inApiName;
    }

    /**
     * Gets the API's name.
     *
     * @return API name.
     */
    public String getApiName() {
        return _apiName;
    }

    /**
     * Sets the API name.
     *
     * @param inApiName New API name.
     */
    public void setApiName(String inApiName) {
        _apiName = inApiName;
    }

    @Override
    public BizResponse submit(String inEntityName, FieldChanges inChanges) {
        // This must run on a request thread. The request carries the user context of the current
        // session.
        final UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        final UserContext userContext = requestContext.getUserContext();
        final BizRequest request = new BizRequest(userContext);
        ApiMapping mapping = ApiMappings.getApiMapping(_apiName);
        request.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
        // operation type 1 is a create
        CrudOperation crudOperation = new CrudOperation(null, 1, inEntityName, inChanges, null);
        request.addCrudOperation(crudOperation);
        // The create goes through the handler class and method named by the mapping, not through a
        // generic create path.
        BizResponse response = CrudDelegate.processBizRequest(request);
        return response;
    }
}
