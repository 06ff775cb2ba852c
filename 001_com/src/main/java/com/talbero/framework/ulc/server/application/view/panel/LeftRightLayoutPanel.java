package com.talbero.framework.ulc.server.application.view.panel;

import com.solvozo.base.application.ULCBoxLayoutPane;

/**
 * Super layout panel for supporting a panel split into two parts: a left and a right.
 * Split ratio is fixed at this time to 50:50.
 * <p/>
 * Typical usage:
 * <pre> LeftRightLayoutPanel main = new LeftRightLayoutPanel();
 *
 *  SearchCriteriaFormPanel searchCriteriaFormPanel = new SearchCriteriaFormPanel(_searchPackage);
 *  main.setLeftPanel(searchCriteriaFormPanel);
 *  main.setRightPanel(new CommodityBackgroundPanel());
 *  return main.getComponent();
 * </pre>
 *
 */
public final class LeftRightLayoutPanel extends AbstractLayoutPanel {

    protected void initIfNeeded() {
        if (_component == null) {
            _component = new ULCBoxLayoutPane();
        }
    }

    public void setLeftPanel(ILayoutPanel inPanel) {
        // Called first so that _component exists for the cast below, even before getComponent().
        initIfNeeded();
        if (_isPrepared) {
            throw new IllegalStateException("Cannot set the left panel once the combined left / right panel has been " +
                    "prepared.");
        }
        // inPanel.getComponent() is fetched right away, which prepares the child, so its title and
        // contents must be set before this call. Both sides use weight 1.0f, giving the 50:50
        // split. Each call adds one more component rather than replacing an earlier one.
        if (inPanel == null) {
            throw new NullPointerException("The left panel cannot be null.");
        }
        ((ULCBoxLayoutPane) _component).add(inPanel.getComponent(), 0, 1.0f);
    }

    public void setRightPanel(ILayoutPanel inPanel) {
        // Same rules as setLeftPanel().
        initIfNeeded();
        if (_isPrepared) {
            throw new IllegalStateException("Cannot set the right panel once the combined left / right panel has been " +
                    "prepared.");
        }
        if (inPanel == null) {
            throw new NullPointerException("The right panel cannot be null.");
        }
        ((ULCBoxLayoutPane) _component).add(inPanel.getComponent(), 1, 1.0f);
    }
}
