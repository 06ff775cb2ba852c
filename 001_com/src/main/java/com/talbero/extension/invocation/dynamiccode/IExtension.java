package com.talbero.extension.invocation.dynamiccode;

import com.talbero.extension.type.IExtensionType;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;

import java.io.Serializable;

/**
 * A code extension as seen by the invocation machinery: its name, language, contents and scope.
 */
public interface IExtension {

	String getExtensionName();

	boolean isOfLanguage(ExtensionLanguageEnum inEnum);

	boolean isEnabled();

	ExtensionLanguageEnum getLanguage();

	Long getInternalVersion();

	byte[] getContents();

	Long getUniqueKey();

	IExtensionType getExtensionType();

	int getScopeLevel();

	Serializable getScopeGKey();

	String getExtensionEntityName();

	void setExtensionEntityName(String inExtensionEntityName);

	Long getDependency();
}
