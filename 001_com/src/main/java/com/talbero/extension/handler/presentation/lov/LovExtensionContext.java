/*
 * Carries the Lov key for a named Lov extension lookup alongside the user context.
 */
package com.talbero.extension.handler.presentation.lov;

import com.talbero.extension.handler.BasicNamedExtensionContext;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.lovs.key.LovKey;

import org.jetbrains.annotations.NotNull;

public class LovExtensionContext extends BasicNamedExtensionContext
{

	public LovExtensionContext(@NotNull UserContext inUserContext)
	{
		super(inUserContext);
	}

	@Override
	public String getBriefDescription()
	{
		// String concatenation prints "lov null" when no key has been set.
		return "lov " + _key;
	}

	public LovKey getLovKey()
	{
		return _key;
	}

	public void setLovKey(LovKey inKey)
	{
		_key = inKey;
	}

	LovKey _key;
}
