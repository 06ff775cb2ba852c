package com.talbero.framework.ulc.server.application.view.panel;

import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.extension.ULCCarinaTabbedPane;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCTabbedPane;
import com.solvozo.base.application.util.ULCIcon;

/**
 * Container panel for multiple tabbed panel, each with their own content and title.
 *
 */
public final class TabLayoutPanel extends AbstractLayoutPanel {

    /** {@inheritDoc} */
    protected void initIfNeeded() {
        if (_component == null) {
            _component = new ULCCarinaTabbedPane(1);
        }
    }

    /**
     * Add a tab, using its translated title and optional icon.
     *
     * @param inTab the tab to add.
     */
    public void addTab(final TabPanel inTab) {
        // Creates the tabbed pane on first use, so tabs can be added before the component is
        // fetched.
        initIfNeeded();

        final ULCComponent tabComponent = inTab.getComponent();
        final PropertyKey title = inTab.getTitle();
        // Title and icon are resolved once, here. Later setTitle or setIcon calls on the TabPanel
        // do not change a tab already added.
        final String titleTranslation = ViewHelper.getTranslation(title);
        final IconId icon = inTab.getIcon();
        // A null icon id adds the tab without an icon.
        final ULCIcon ulcIcon = icon != null ? icon.getIcon() : null;

        final ULCTabbedPane tabbedPane = getTabbedPane();
        tabbedPane.addTab(titleTranslation, ulcIcon, tabComponent);
    }

    /**
     * Remove a tab.
     *
     * @param inTab the tab to remove.
     */
    public void removeTab(final TabPanel inTab) {
        initIfNeeded();

        // The tab is removed by the component that inTab returns, not by title.
        final ULCComponent tabComponent = inTab.getComponent();

        final ULCTabbedPane tabbedPane = getTabbedPane();
        tabbedPane.remove(tabComponent);

    }

    /**
     * Get the number of tabs.
     *
     * @return the number of components in the tabbed pane.
     */
    public int getTabCount() {
        initIfNeeded();

        final ULCTabbedPane tabbedPane = getTabbedPane();
        // Counts the pane's child components, one per added tab.
        return tabbedPane.getComponentCount();
    }

    /**
     * Get the type safe tabbed pane.
     *
     * @return the tabbed pane, cast to the right class.
     */
    private ULCTabbedPane getTabbedPane() {
        // Callers run initIfNeeded first, so _component is set here.
        return (ULCTabbedPane) _component;
    }


}
