package com.talbero.framework.presentation.lovs.key;

import com.talbero.framework.metafields.MetafieldId;

public interface MetafieldIdLovKey extends LovKey {

	MetafieldId getMetafieldId();
}
