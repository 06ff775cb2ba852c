package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCTabbedPane;
import com.solvozo.base.application.event.SelectionChangedEvent;

/**
 * Customized ULCTabbedPane class to support some default behavior for handling remove tabs
 */
public class ULCCarinaTabbedPane extends ULCTabbedPane {

    /**
     * Constructs a TabbedPane with a default tab placement of
     * TOP.
     */
    public ULCCarinaTabbedPane() {
        super();
    }

    /**
     * Constructs a TabbedPane with the specified tab placement
     * of either: TOP, LEFT, BOTTOM, or RIGHT.
     *
     * @param inTabPlacement the placement for the tabs relative to the content
     */
    public ULCCarinaTabbedPane(int inTabPlacement) {
        super(inTabPlacement);
    }

    /**
     * Remove the component from this container.
     *
     * @param inComponent The component to remove from this container.
     */
    @Override
    public void remove(ULCComponent inComponent) {
        // Must be read before removal, because indices shift afterwards. Example: with 3 tabs and
        // index 2 selected, the removal selects the new last index, 1. Removing the only tab
        // selects -1.
        boolean lastElement = getComponents().length - 1 == getSelectedIndex();
        ULCComponent selectedComponent = getSelectedComponent();
        boolean removeCurrentSelectedComponent = (inComponent == selectedComponent);

        super.remove(inComponent);

        // If the last tab was selected, select the new last tab; otherwise, if the selected tab
        // was removed, notify the listeners that the selection changed.
        if (lastElement) {
            setSelectedIndex(this.getTabCount() - 1);
        } else if (removeCurrentSelectedComponent) {
            SelectionChangedEvent event = new SelectionChangedEvent(this);
            fireSelectionChanged(event);
        }
    }

}
