/*
 * Adapts a ULC progress bar to the framework's progress bar interface and keeps a link to the
 * framework progress bar that owns it. The link is fixed at construction and returned unchanged.
 */
package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.presentation.ui.CarinaProgressBar;
import com.talbero.framework.presentation.ui.IAdapterProgressBar;
import com.solvozo.base.application.ULCProgressBar;

public class ULCCarinaProgressBar extends ULCProgressBar implements IAdapterProgressBar {

    private CarinaProgressBar _carinaProgressBar;

    /**
     * @param inCarinaProgressBar the parent CarinaProgressBar
     */
    public ULCCarinaProgressBar(CarinaProgressBar inCarinaProgressBar) {
        super();
        // Stored as given and never replaced; null is not checked.
        _carinaProgressBar = inCarinaProgressBar;
    }

    /**
     * Gets the CarinaProgressBar.
     *
     * @return parent CarinaProgressBar.
     *
     */
    @Override
    public CarinaProgressBar getParentCarinaProgressBar() {
        return _carinaProgressBar;
    }

}
