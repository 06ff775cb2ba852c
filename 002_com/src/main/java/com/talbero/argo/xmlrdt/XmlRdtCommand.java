/*
 * Builds XMLRDT che lift and drop messages as XML strings through string concatenation. The short
 * overloads use the default type 2630 and MSID 2, pass no container, and set the action code to L
 * or D. The two seven-argument builders produce the same layout. They differ only in the action
 * used when the action is null and in the text they log.
 */
package com.talbero.argo.xmlrdt;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class XmlRdtCommand {

    private static final Logger LOGGER = Logger.getLogger(XmlRdtCommand.class);

    private static final String ACTION_CODE_CHE_LIFT = Ecn4MessageProcessor.ACTION_CODE_CHE_LIFT;
    private static final String ACTION_CODE_CHE_DROP = Ecn4MessageProcessor.ACTION_CODE_CHE_DROP;
    /**
     * Used as the message type attribute whenever the caller passes no type.
     */
    private static final String DEFAULT_MESSAGE_TYPE = "2630";
    /**
     * Used as the MSID attribute whenever the caller passes no id.
     */
    private static final String DEFAULT_MESSAGE_ID = "2";

    public static String getCheLiftMessage(@NotNull String  inCheId) {

        String actionCode = ACTION_CODE_CHE_LIFT;

        String message = getCheLiftMessage(
                getMessageType(null),
                getMessageId(null),
                inCheId,
                actionCode,
                null,
                null,
                null);

        return message;
    }

    public static String getCheLiftMessage(@NotNull String inCheId, @NotNull String inPosition) {

        String actionCode = ACTION_CODE_CHE_LIFT;

        String message = getCheLiftMessage(
                getMessageType(null),
                getMessageId(null),
                inCheId,
                actionCode,
                null,
                inPosition,
                null);

        return message;
    }

    /**
     * Null type, id and action fall back to the defaults. A null container, position or JPOS
     * leaves that part out. For example, che C1 with position P1 produces a message element with
     * type 2630 and MSID 2. It wraps a che element with CHID C1 and action L, which holds a
     * position element with PPOS P1 and no JPOS.
     */
    public static String getCheLiftMessage(String inMessageType, String inMessageId, @NotNull String inCheId, String inActionCode, String inContainerId, String inPosition, String inJPos) {

        // A null action gives a lift.
        String actionCode = inActionCode != null ? inActionCode : ACTION_CODE_CHE_LIFT;

        String message = "<message type='" + getMessageType(inMessageType) + "' MSID='" + getMessageId(inMessageId) + "'>";
        message = message + "  <che CHID='" + inCheId + "' action='" + actionCode + "'>";

        // The container element appears only when an id is given, and it always comes before the
        // position element.
        if (inContainerId != null) {
            message = message + "  <container EQID='" + inContainerId + "'>  </container>";
        }
        // JPOS is written only as an attribute of position, so a JPOS passed without a position
        // does not appear in the message.
        if (inPosition != null) {
            message = message + "  <position PPOS='" + inPosition;
            if (inJPos != null) {
                message = message + "' JPOS='" + inJPos + "'>";
            } else {
                message = message + "'>";
            }
            message = message + "  </position>";
        }
        message = message + "  </che></message>";

        LOGGER.info("Constructed CHE Lift Message: " + message);
        return message;
    }

    /**
     * Passes the drop code explicitly, so the che element carries action D.
     */
    public static String getCheDropMessage(@NotNull String  inCheId) {

        String actionCode = ACTION_CODE_CHE_DROP;

        String message = getCheLiftMessage(
                getMessageType(null),
                getMessageId(null),
                inCheId,
                actionCode,
                null,
                null,
                null);

        return message;
    }

    public static String getCheDropMessage(@NotNull String inCheId, @NotNull String inPosition) {

        String actionCode = ACTION_CODE_CHE_DROP;

        String message = getCheLiftMessage(
                getMessageType(null),
                getMessageId(null),
                inCheId,
                actionCode,
                null,
                inPosition,
                null);

        return message;
    }

    /**
     * This is the only short overload that sets JPOS.
     */
    public static String getCheDropMessage(@NotNull String inCheId, @NotNull String inPosition, @NotNull String inJpos) {

        String actionCode = ACTION_CODE_CHE_DROP;

        String message = getCheLiftMessage(
                getMessageType(null),
                getMessageId(null),
                inCheId,
                actionCode,
                null,
                inPosition,
                inJpos);

        return message;
    }

    /**
     * Same layout as the seven-argument lift builder, but a null action gives a drop.
     */
    public static String getCheDropMessage(String inMessageType, String inMessageId, @NotNull String inCheId, String inActionCode, String inContainerId, String inPosition, String inJPos) {

        String actionCode = inActionCode != null ? inActionCode : ACTION_CODE_CHE_DROP;

        String message = "<message type='" + getMessageType(inMessageType) + "' MSID='" + getMessageId(inMessageId) + "'>";
        message = message + "  <che CHID='" + inCheId + "' action='" + actionCode + "'>";

        if (inContainerId != null) {
            message = message + "  <container EQID='" + inContainerId + "'>  </container>";
        }
        if (inPosition != null) {
            message = message + "  <position PPOS='" + inPosition;
            if (inJPos != null) {
                message = message + "' JPOS='" + inJPos + "'>";
            } else {
                message = message + "'>";
            }
            message = message + "  </position>";
        }
        message = message + "  </che></message>";

        LOGGER.info("Constructed CHE Drop Message: " + message);
        return message;
    }
    /**
     * Null gives the default type, and any other value is used unchanged.
     */
    private static String getMessageType(String inMessageType) {
        return inMessageType != null ? inMessageType : DEFAULT_MESSAGE_TYPE;
    }

    /**
     * Null gives the default MSID, and any other value is used unchanged.
     */
    private static String getMessageId(String inMessageId) {
        return inMessageId != null ? inMessageId : DEFAULT_MESSAGE_ID;
    }
}
