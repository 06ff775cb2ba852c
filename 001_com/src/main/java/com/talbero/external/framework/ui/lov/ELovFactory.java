package com.talbero.external.framework.ui.lov;

import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.key.LovKey;

/**
 * Code extension that supplies lists of values.
 */
public interface ELovFactory extends EExtensionCallback {

    /**
     * @param inLovKey the key of the list of values
     * @return the list of values, or null if the extension has none for the key
     */
    Lov getLov(LovKey inLovKey);
}
