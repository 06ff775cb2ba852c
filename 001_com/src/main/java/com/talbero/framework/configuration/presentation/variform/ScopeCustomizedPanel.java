/*
 * Wraps an IPanelVariform in DecoratedPanel and adds nothing beyond the constructor, so its
 * behaviour is what that decorator gives the wrapped panel.
 */
package com.talbero.framework.configuration.presentation.variform;

import com.talbero.framework.presentation.variforms.api.IPanelVariform;
import com.talbero.framework.presentation.variforms.util.DecoratedPanel;

public class ScopeCustomizedPanel extends DecoratedPanel
{

    public ScopeCustomizedPanel(IPanelVariform inTableVariform)
	{
		super(inTableVariform);
	}


}
