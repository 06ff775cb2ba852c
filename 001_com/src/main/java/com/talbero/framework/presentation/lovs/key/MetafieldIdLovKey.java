package com.talbero.framework.presentation.lovs.key;

import com.talbero.framework.metafields.MetafieldId;

/**
 * Lov key of the list of values of a metafield.
 */
public interface MetafieldIdLovKey extends LovKey {

	MetafieldId getMetafieldId();
}
