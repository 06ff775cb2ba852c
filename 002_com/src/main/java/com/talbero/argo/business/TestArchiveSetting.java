package com.talbero.argo.business;

import com.talbero.framework.configuration.Config;

/**
 * Class to hold a config and value change for a test.
 */
public class TestArchiveSetting {

	/**
	 * Stores both values as given. Neither is checked, so either may be null.
	 */
	public TestArchiveSetting(Config inConfig, Object inValue) {
		_config = inConfig;
		_value = inValue;
	}

	public Config getConfig() {
		return _config;
	}

	public Object getValue() {
		return _value;
	}

	private Config _config;
	private Object _value;
}
