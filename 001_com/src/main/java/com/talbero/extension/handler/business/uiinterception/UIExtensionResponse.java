/*
 * Response for UI extension calls that creates its own message collector once per response, so the
 * messages from each call stay apart from those of other responses.
 */
package com.talbero.extension.handler.business.uiinterception;

import com.talbero.extension.handler.AbstractExtensionResponse;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

public class UIExtensionResponse extends AbstractExtensionResponse {

    @Override
    public MessageCollector getMessageCollector() {
        return _messageCollector;
    }

    private final MessageCollector _messageCollector=  MessageCollectorFactory.createMessageCollector();
}
