package com.talbero.framework.presentation.ui.inspector;

import com.talbero.framework.presentation.ui.IVariformUiCommandLayoutStrategy;

/**
 * Layout strategy for inspector variforms.
 */
public interface IInspectorVariformUiCommandLayoutStrategy extends IVariformUiCommandLayoutStrategy {
}
