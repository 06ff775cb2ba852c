/*
 * Keeps the code extension name for subclasses. It is set by the constructor and can be replaced
 * later through setExtensionName, with no null check on either path.
 */
package com.talbero.extension.invocation.dynamiccode.beans.bean;

import com.talbero.extension.invocation.dynamiccode.IExtensionNameAware;

/**
 * See parent interface doc
 *
 */
public abstract class AbstractExtensionAwareBean implements IExtensionNameAware {
	private String _extensionName;

	public AbstractExtensionAwareBean(String inExtensionName) {
		_extensionName = inExtensionName;
	}

	@Override
	public String getExtensionName() {
		return _extensionName;
	}

	@Override
	public void setExtensionName(final String inName) {
		_extensionName = inName;
	}
}
