/*
 * Relies on every AbstractEntityImporter default and reports null as its supported entity class.
 */
package com.talbero.framework.data.exchange.business;

import org.apache.log4j.Logger;

public class DefaultGenericEntityImporter extends AbstractEntityImporter {

	@Override
	public String getSupportedEntityClass() {
		return null;
	}

	private static final Logger LOGGER = Logger.getLogger(DefaultGenericEntityImporter.class);
}
