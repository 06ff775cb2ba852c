package com.talbero.framework.presentation.variforms;

import com.talbero.framework.presentation.variforms.api.Variform;

import java.util.List;

/**
 * Variform of a graphic drawn by a client side script.
 */
public interface IGraphic extends Variform {

	List<String> getScript();

	String getClientViewScript();
}
