package com.talbero.framework.ulc.server.application.view.panel;

import com.solvozo.base.application.ULCBorderLayoutPane;

/**
 * This class simply holds two sub-panels: one at the top of the panel, another one at the bottom of the same panel.
 *
 */
public final class TopBottomLayoutPanel extends AbstractLayoutPanel {

    /** {@inheritDoc} */
    protected void initIfNeeded() {
        if (_component == null) {
            _component = new ULCBorderLayoutPane(0, 5);
        }
    }

    /**
     * Set the panel presented in the top (north) of this subpanel.
     *
     * @param inPanel the {@code ILayoutPanel} to present in the top of this panel.
     * @throws IllegalStateException if the panel has already been prepared.
     * @throws NullPointerException if the argument is {@code null}.
     */
    public void setTopPanel(final ILayoutPanel inPanel) {
        // The pane is created before the checks, so a rejected call still leaves it initialized.
        initIfNeeded();

        // Checked before the null argument, so a prepared panel reports its state first.
        if (_isPrepared) {
            throw new IllegalStateException("Cannot set the top panel once the combined top / bottom panel has been prepared.");
        }
                    
        // Null is rejected explicitly with a message naming the top panel.
        if (inPanel == null) {
            throw new NullPointerException("The top panel cannot be null.");
        }

        ((ULCBorderLayoutPane) _component).add(inPanel.getComponent(), ULCBorderLayoutPane.NORTH);
    }

    /**
     * Set the panel presented in the bottom (center area) of this subpanel.
     *
     * @param inPanel the {@code ILayoutPanel} to present in the bottom of this panel.
     * @throws IllegalStateException if the panel has already been prepared.
     * @throws NullPointerException if the argument is {@code null}.
     */
    public void setBottomPanel(final ILayoutPanel inPanel) {
        initIfNeeded();

        if (_isPrepared) {
            throw new IllegalStateException("Cannot set the bottom panel once the combined top / bottom panel has been prepared.");
        }

        // The bottom panel goes in CENTER, so it gets the space the top (NORTH) panel does not
        // use.
        if (inPanel == null) {
            throw new NullPointerException("The bottom panel cannot be null.");
        }

        ((ULCBorderLayoutPane) _component).add(inPanel.getComponent(), ULCBorderLayoutPane.CENTER);
    }

}
