package com.talbero.framework.presentation.lovs.list;

import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.Style;

/**
 * A list of values with a style for building its labels.
 */
public interface IStyleLov extends Lov {

	Style getStyle();
}
