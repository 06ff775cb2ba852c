package com.talbero.framework.presentation.variforms.api;

import com.talbero.framework.util.attributes.IAttributeHolder;

/**
 * Variform of a panel that includes other variforms.
 */
public interface IPanelVariform extends Variform {

	IAttributeHolder<String, String> getAttributeHolder();
}
