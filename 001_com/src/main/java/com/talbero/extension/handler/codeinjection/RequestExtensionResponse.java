/*
 * Holds the result of a simple request extension: the string it returned and a message collector
 * created along with each response instance.
 */
package com.talbero.extension.handler.codeinjection;

import com.talbero.extension.handler.AbstractExtensionResponse;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

public class RequestExtensionResponse extends AbstractExtensionResponse implements IRequestExtensionResponse {

    @Override
    public String getSimpleResponse() {
        return _simpleResponse;
    }

    public void setSimpleResponse(String inSimpleResponse) {
        _simpleResponse = inSimpleResponse;
    }

    @Override
    public MessageCollector getMessageCollector() {
        return _collector;
    }

    /**
     * Created when the response is built, so handlers can append messages to it right away.
     */
    MessageCollector _collector = MessageCollectorFactory.createMessageCollector();
    /**
     * Stays null until setSimpleResponse is called, for example when the extension throws.
     */
    String _simpleResponse;

}
