package com.talbero.external.framework.request;

import com.talbero.framework.data.exchange.json.IN4ApiPayload;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

/**
 * Code extension that answers a REST API request with a JSON payload.
 */
public interface EN4RestApiRequest extends ESimpleReadRequest {

    /**
     * Handles the request.
     *
     * @param inUserContext the user that makes the request
     * @param inOutMessageCollector gathers the messages of the request
     * @param inParameters the parameters of the request (resource, http method, body, ...)
     * @return the payload of the response
     */
    IN4ApiPayload handleRestApiRequest(UserContext inUserContext, MessageCollector inOutMessageCollector, Map inParameters);
}
