package com.talbero.framework.web.service.apihandler;

import com.talbero.framework.portal.UserContext;
import com.talbero.platform.util.type.ITypeAware;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles the requests of one REST API. The type id of the handler is the name of the API it serves.
 */
public interface IApiRESTServiceHandler extends ITypeAware {

    /**
     * Checks that the user may run the API and runs it, writing the result to the response.
     *
     * @return the outcome; failures are returned as messages, not thrown
     */
    ApiExecutionResponse processApi(HttpServletRequest inRequest, HttpServletResponse inOutHttpServletResponse, UserContext inUserContext,
                                    String inApiName);

    /**
     * @return a new, empty execution response
     */
    ApiExecutionResponse createExecutionResponse();

    /**
     * Writes the errors of the execution response to the HTTP response, in the format of the API.
     */
    void handleServiceError(UserContext inContext, HttpServletResponse inOutHttpServletResponse, ApiExecutionResponse inExecutionResponse)
            throws ServletException;
}
