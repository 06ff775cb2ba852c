package com.talbero.community.message;

/**
 * Gives the readable name of a message id, for logging.
 */
public interface IMessageIdMapper {

	String messageIdToString(int inMessageId);
}
