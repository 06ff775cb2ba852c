/*
 * Wraps an IGenericContent in DecoratedGenericContent and adds nothing beyond the constructor, so
 * its behaviour is what that decorator gives the wrapped content.
 */
package com.talbero.framework.configuration.presentation.variform;

import com.talbero.framework.presentation.variforms.IGenericContent;
import com.talbero.framework.presentation.variforms.util.DecoratedGenericContent;

public class ScopeCustomizedGenericContent extends DecoratedGenericContent
{

    public ScopeCustomizedGenericContent(IGenericContent inSourceWidget)
	{
		super(inSourceWidget);
	}
	
}
