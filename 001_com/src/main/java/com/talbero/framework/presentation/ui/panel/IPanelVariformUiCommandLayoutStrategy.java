/*
 * Adds to the variform layout strategy one method that takes a panel object and returns an object
 * with an info button added.
 */
package com.talbero.framework.presentation.ui.panel;

import com.talbero.framework.presentation.ui.IVariformUiCommandLayoutStrategy;

/**
 * Layout strategy for panel variforms.
 */
public interface IPanelVariformUiCommandLayoutStrategy extends IVariformUiCommandLayoutStrategy {

	Object addInfoButtonToPanel(Object inPanel);
}
