/*
 * Wraps an IInspectorVariform in DecoratedInspector and adds nothing beyond the constructor, so
 * its behaviour is what that decorator gives the wrapped inspector.
 */
package com.talbero.framework.configuration.presentation.variform;

import com.talbero.framework.presentation.variforms.api.IInspectorVariform;
import com.talbero.framework.presentation.variforms.util.DecoratedInspector;

public class ScopeCustomizedInspector extends DecoratedInspector
{

    public ScopeCustomizedInspector(IInspectorVariform inTableVariform)
	{
		super(inTableVariform);
	}
}
