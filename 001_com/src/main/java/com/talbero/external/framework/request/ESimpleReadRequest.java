package com.talbero.external.framework.request;

import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Code extension that answers a simple read request with a string (e.g. an XML or JSON document).
 */
public interface ESimpleReadRequest extends EExtensionCallback {

    /**
     * @param inUserContext the user that makes the request
     * @param inParameters the parameters of the request
     * @return the response
     */
    String execute(UserContext inUserContext, Map inParameters);

    /**
     * @return the messages the request gathered; never null
     */
    @NotNull
    MessageCollector getMessages();
}
