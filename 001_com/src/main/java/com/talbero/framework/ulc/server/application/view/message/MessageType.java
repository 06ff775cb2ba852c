/*
 * Typed enumeration of four message kinds, each pairing a name with the integer alert constant
 * passed to its constructor.
 */
package com.talbero.framework.ulc.server.application.view.message;

public final class MessageType extends org.apache.commons.lang.enums.Enum {

    public MessageType(String inName, int inUlcAlertConstant) {
        super(inName);
        _ulcAlertConstant = inUlcAlertConstant;
    }

    /**
     * Returns the alert constant exactly as given to the constructor.
     */
    protected int asUlcAlertConstant() {
        return _ulcAlertConstant;
    }

    public static final MessageType INFORMATION_MESSAGE = new MessageType("INFORMATION_MESSAGE", 1);
    public static final MessageType WARNING_MESSAGE = new MessageType("WARNING_MESSAGE", 2);
    public static final MessageType ERROR_MESSAGE = new MessageType("ERROR_MESSAGE", 0);
    public static final MessageType QUESTION_MESSAGE = new MessageType("QUESTION_MESSAGE", 3);

    private final int _ulcAlertConstant;
}
