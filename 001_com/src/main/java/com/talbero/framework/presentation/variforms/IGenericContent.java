package com.talbero.framework.presentation.variforms;

import com.talbero.framework.presentation.variforms.api.Variform;

/**
 * Variform of a generic content page.
 */
public interface IGenericContent extends Variform {
}
