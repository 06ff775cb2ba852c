/*
 * Converts Spring Integration message payloads between String and byte[], using the platform
 * default charset in both directions.
 */
package com.talbero.framework.esb.transformers;

import org.springframework.integration.Message;

public class IntegrationBytesStringTransformer {

	public IntegrationBytesStringTransformer() {}

	public byte[] stringToByteArray(Message<String> inMessage) {
		return inMessage.getPayload().getBytes();
	}

	public String byteArrayToString(Message<byte[]> inMessage) {
		return new String(inMessage.getPayload());
	}
}
