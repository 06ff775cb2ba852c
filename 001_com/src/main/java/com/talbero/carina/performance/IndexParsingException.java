/*
 * Checked exception that can be raised with or without a message.
 */
package com.talbero.carina.performance;

public class IndexParsingException extends Exception {

	public IndexParsingException() {
		super();
	}

	public IndexParsingException(String inMessage) {
		super(inMessage);
	}
}
