package com.talbero.extension.invocation.dynamiccode;

import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.Nullable;

/**
 * Validator for extension scripts at runtime.
 * This is here because the implementation can be configured at runtime in Spring
 *
 */
public interface ICodeExtensionValidator
{
	/**
	 * Bean id of the validator; the implementation is picked by configuration. A null result from
	 * validate is not a rejection, only a thrown BizViolation is.
	 */
	String BEAN_ID = "codeExtensionValidator";

	/**
	 * Validates an extension as part of the parsing step.  Throws an exception if the extension does not validate
	 * against whatever is in the IGroovyScriptParser implementation
	 *
	 * @param inPlugin the extension to validate
	 * @return The Class object that defines the extension, or null if the extension cannot be cast to a class (yet)
	 * @throws BizViolation if anything is found. Clients of this method should catch instances of BizViolation.
	 */
	@Nullable
	Class validate(IExtension inPlugin) throws BizViolation;
}
