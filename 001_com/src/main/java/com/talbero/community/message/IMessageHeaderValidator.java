package com.talbero.community.message;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Checks a received message header before its body is read.
 */
public interface IMessageHeaderValidator {

	/**
	 * @param inDataLength  the announced length of the message body
	 * @param inMessageId   the message id
	 * @param inInputStream the stream the body will be read from
	 * @throws IOException if the header is not acceptable; the message is then not read
	 */
	void validateHeader(int inDataLength, int inMessageId, DataInputStream inInputStream) throws IOException;
}
