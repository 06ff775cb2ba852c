/*
 * Wraps an IGraphic in DecoratedGraphic. Both overrides only return the superclass result, so its
 * script and client view script match the decorator's output for the wrapped graphic.
 */
package com.talbero.framework.configuration.presentation.variform;

import com.talbero.framework.presentation.variforms.IGraphic;
import com.talbero.framework.presentation.variforms.util.DecoratedGraphic;

import java.util.List;

public class ScopeCustomizedGraphic extends DecoratedGraphic
{

    public ScopeCustomizedGraphic(IGraphic inSourceGraphic)
	{
		super(inSourceGraphic);
	}

	@Override
	public List<String> getScript()
	{
		return super.getScript();
	}

	@Override
	public String getClientViewScript()
	{
		return super.getClientViewScript();
	}
}
