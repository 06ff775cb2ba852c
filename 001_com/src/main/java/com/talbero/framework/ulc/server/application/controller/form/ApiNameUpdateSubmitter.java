package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkFormSubmissionUtils;

import java.io.Serializable;

/**
 * A version of the UpdateFormDataCommand.IUpdateSubmitter that uses a FWS API name.
 * <p/>
 *
 */
public final class ApiNameUpdateSubmitter implements UpdateFormDataCommand.IUpdateSubmitter {
    /*** The name of the API to use to perform the update. */
    private String _apiName;

    /**
     * Creates an apiName UpdateSubmitter command
     *
     * @param inApiName The name of the API to submit a request to
     */
    public ApiNameUpdateSubmitter(String inApiName) {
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
    public BizResponse submit(String inEntityName, Serializable inPrimaryKey, FieldChanges inChanges) {
        // The current _apiName is read on each call. The primary key identifies the entity to
        // update.
        BizResponse response = FrameworkFormSubmissionUtils.submitThroughApi(_apiName, inEntityName, inPrimaryKey, inChanges);
        return response;
    }
}
