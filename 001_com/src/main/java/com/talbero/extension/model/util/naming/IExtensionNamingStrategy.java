/*
 * Gives the prefix or example name required for each kind of extension component in a naming
 * context, and validates a proposed name, answering with a BizViolation.
 */
package com.talbero.extension.model.util.naming;

import com.talbero.framework.util.BizViolation;

/**
 * The extension naming strategy.
 */
public interface IExtensionNamingStrategy {

	String getNamingPrefix(INamingContext inContext, ExtensionNamingComponentEnum inEnum);

	String getNamingExampleOrPrefix(INamingContext inContext, ExtensionNamingComponentEnum inEnum);

	BizViolation validate(INamingContext inContext, ExtensionNamingComponentEnum inEnum, String inName);
}

