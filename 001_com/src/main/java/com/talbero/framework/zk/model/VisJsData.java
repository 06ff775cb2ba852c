/*
 * Carries one item for the VisJs timeline and writes it by hand as a JSON object, with the
 * operation always "add".
 */
package com.talbero.framework.zk.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.json.JSONAware;
import org.zkoss.json.JSONValue;

/**
 * Defines a data packet that can be sent in bulk over the wire, to be parsed easily by the VisJs JavaScript library
 *
 */
public class VisJsData implements JSONAware {

    private String _operation;
    private String _messageId;
    private String _displayText;
    private Long _start;
    private String _groupId;
    private Object _payload;
    private String _message;
    private String _colorId;


    public VisJsData(@NotNull String inMessageId, @Nullable String inDisplayText, @NotNull Long inStart, @Nullable String inGroupId, @Nullable String inMessage, @Nullable String inColorId, @Nullable Object inPayload) {
        _messageId = inMessageId;
        _displayText = inDisplayText;
        _start = inStart;
        _groupId = inGroupId;
        _payload = inPayload;
        _message = inMessage;
        _colorId = inColorId;
        // The constructor is the only place the operation is set.
        _operation = "add";
    }


    public String getOperation() {
        return _operation;
    }

    public String getMessage() {
        return _message;
    }

    public void setMessage(String inMessage) {
        _message = inMessage;
    }


    public Object getPayload() {
        return _payload;
    }


    public void setPayload(String inPayload) {
        _payload = inPayload;
    }


    @Override
    public String toJSONString() {
        // Start is written as a bare number and every string field is escaped. A null string field
        // yields the quoted text null, and the colour gets a color_ prefix, so colorId 3 becomes
        // "color_3". The payload is not part of the output.
        return "{" +
                "\"operation\":\"" + _operation + '\"' +
                ",\"start\":" + _start +
                ",\"message\":\"" + escape(_message) + '\"' +
                ",\"content\":\"" + escape(_displayText) + '\"' +
                ",\"group\":\"" + escape(_groupId) + '\"' +
                ",\"colorId\":\"" + "color_" + escape(_colorId) + '\"' +
                ",\"messageId\":\"" + escape(_messageId) + '\"' +
                "}";
    }

    /**
     * JSON string escaping without the surrounding quotes; null stays null.
     */
    private static String escape(String inValue) {
        if (inValue == null) {
            return null;
        }
        // For the input a"b this returns "a\"b" with its quotes; cutting the first and last
        // character leaves a\"b, which the caller embeds between its own quotes.
        String quoted = JSONValue.toJSONString(inValue);
        return quoted.substring(1, quoted.length() - 1);
    }


}
