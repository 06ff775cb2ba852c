/*
 * Builds payment message keys with PropertyKeyFactory.keyWithFormat, passing the constant name as
 * the key and a readable English text as the second argument. The text follows the key: the PPS__
 * prefix before the double underscore becomes "Pps: ", and the remaining words are lower-cased and
 * spaced, except XML. For example, PPS__XML_PARSING_FAILURE gives "Pps: XML parsing failure".
 */
package com.talbero.framework;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * Property keys for payment service messages.
 */
public interface PaymentServicePropertyKeys {
	public static final PropertyKey PPS__PROCESSOR_LOCATOR_NOT_FOUND = PropertyKeyFactory.keyWithFormat("PPS__PROCESSOR_LOCATOR_NOT_FOUND", "Pps: Processor locator not found");
	public static final PropertyKey PPS__PROCESSOR_NAME_MISMATCH = PropertyKeyFactory.keyWithFormat("PPS__PROCESSOR_NAME_MISMATCH", "Pps: Processor name mismatch");
	public static final PropertyKey PPS__SERVICE_FAILURE = PropertyKeyFactory.keyWithFormat("PPS__SERVICE_FAILURE", "Pps: Service failure");
	public static final PropertyKey PPS__SERVICE_NOT_AVAILABLE = PropertyKeyFactory.keyWithFormat("PPS__SERVICE_NOT_AVAILABLE", "Pps: Service not available");
	public static final PropertyKey PPS__XML_PARSING_FAILURE = PropertyKeyFactory.keyWithFormat("PPS__XML_PARSING_FAILURE", "Pps: XML parsing failure");
	public static final PropertyKey PPS__XML_PARSING_TXN_NOT_AVAILABLE = PropertyKeyFactory.keyWithFormat("PPS__XML_PARSING_TXN_NOT_AVAILABLE", "Pps: XML parsing txn not available");
	/**
	 * TXN and OPT carry over into the text as "txn" and "opt", since each key word is kept as it
	 * stands.
	 */
	public static final PropertyKey PPS__XML_PARSING_TXN_OPT_NOT_ALLOWED = PropertyKeyFactory.keyWithFormat("PPS__XML_PARSING_TXN_OPT_NOT_ALLOWED", "Pps: XML parsing txn opt not allowed");
}
