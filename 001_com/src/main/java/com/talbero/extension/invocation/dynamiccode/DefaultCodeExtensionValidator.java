package com.talbero.extension.invocation.dynamiccode;

import com.talbero.extension.invocation.dynamiccode.groovy.IGroovyScriptParser;
import com.talbero.extension.type.IExtensionType;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultCodeExtensionValidator implements ICodeExtensionValidator {

	/**
	 * Validates an extension as part of the parsing step.  Throws an exception if the extension does not validate
	 * against whatever is in the IGroovyScriptParser implementation
	 *
	 * @param inPlugin the extension to validate
	 * @return The Class object that defines the extension, or null if the extension is not written in Groovy
	 * @throws BizViolation if anything is found. Clients of this method should catch instances of BizViolation.
	 */
	@Nullable
	@Override
	public Class validate(@NotNull IExtension inPlugin) throws BizViolation
	{
		// Stays null for non-Groovy extensions, which pass without any check.
		Class clazz = null;

		
		if (inPlugin.isOfLanguage(ExtensionLanguageEnum.GROOVY))
		{
			IExtensionType type = inPlugin.getExtensionType();
			// Parses the script contents together with its dependency. A null class counts as a
			// failure and is not returned.
			clazz = _validator.parseGroovy(inPlugin.getExtensionName(), inPlugin.getContents(), inPlugin.getDependency());
			if(clazz == null){
				throw BizViolation.create(ExtensionPropertyKeys.ERROR_GROOVY_PARSE_NULL_CLASS, null);
			}
			// With no extension type, only the parse is checked. Otherwise the class must extend
			// the type's abstract base class and implement its required interface, and each check
			// is skipped when that requirement is null.
			if (type != null)
			{
				if (type.getAbstractBaseClass() != null && !type.getAbstractBaseClass().isAssignableFrom(clazz))
				{
					throw BizViolation.create(ExtensionPropertyKeys.ERROR_CODE_EXTENSION_NOT_VALID_SUBCLASS, null, type.getName(), type.getAbstractBaseClass());
				}

				if (type.getRequiredInterface() != null && !type.getRequiredInterface().isAssignableFrom(clazz))
				{
					throw BizViolation.create(ExtensionPropertyKeys.ERROR_CODE_EXTENSION_NOT_VALID_INTERFACE, null, type.getName(), type.getRequiredInterface());
				}
			}
		}
		return clazz;
	}

	public void setParser(IGroovyScriptParser inValidator)
	{
		_validator = inValidator;
	}

	private IGroovyScriptParser _validator;

}
