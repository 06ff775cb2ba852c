package com.talbero.framework.ulc.server.application.view.panel;

import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;

/**
 * The actual panel content of a tab.
 *
 */
public final class TabPanel extends AbstractLazyPanel implements ILayoutPanel {

    /**
     * Create a tab panel.
     *
     * @param inTitle the title of the tab panel.
     */
    public TabPanel(final PropertyKey inTitle) {
        // The icon stays null, and with no content prepareComponent builds an empty container.
        _title = inTitle;

        _content = null;
    }

    /**
     * Create a tab panel with the specified content.
     *
     * @param inTitle        the title of the tab panel.
     * @param inContentPanel the layout panel whose content is to be added in the tab.
     */
    public TabPanel(final PropertyKey inTitle, final ILayoutPanel inContentPanel) {
        _title = inTitle;
        _icon = null;

        // The content panel's component is fetched now, at construction time, not when this tab is
        // prepared.
        _content = inContentPanel.getComponent();
    }

    /**
     * Create a tab panel with the specified content and icon.
     *
     * @param inTitle        the title of the tab panel.
     * @param inIcon the icon which must be added in the tab header.
     * @param inContentPanel the layout panel whose content is to be added in the tab.
     */
    public TabPanel(final PropertyKey inTitle, final IconId inIcon, final ILayoutPanel inContentPanel) {
        _title = inTitle;
        _icon = inIcon;

        _content = inContentPanel.getComponent();
    }

    /** {@inheritDoc} */
    protected void prepareComponent() {
        // Content is wrapped in a bordered container. setContent later swaps only the CENTER child
        // of this pane.
        final ULCBorderLayoutPane containerPane = new ULCBorderLayoutPane();
        ViewHelper.attachEmptyBorder(containerPane);

        if (_content != null) {
            containerPane.add(_content, ULCBorderLayoutPane.CENTER);
        }
        _component = containerPane;
    }

    /**
     * Getter for the panel content.
     *
     * @return a {@link ULCComponent} representing the content of this panel.
     */
    public ULCComponent getContent() {
        return _content;
    }

    /**
     * Setter for the panel content.
     *
     * @param inContent the new content for this panel.
     */
    public void setContent(final ULCComponent inContent) {
        // Before the component is built, the new content is only stored, and prepareComponent
        // picks it up. Afterwards the live pane is updated: the old child is removed before the
        // new one is added, and null just clears it.
        if (isInitialized()) {
            final ULCBorderLayoutPane containerPane = getContainerPane();

            if (_content != null) {
                containerPane.remove(_content);
            }

            if (inContent != null) {
                containerPane.add(inContent, ULCBorderLayoutPane.CENTER);
            }
        }
        _content = inContent;
    }

    /** {@inheritDoc} */
    public PropertyKey getTitle() {
        return _title;
    }

    /** {@inheritDoc} */
    public void setTitle(final PropertyKey inTitle) {
        // Only tabs added after this call use the new title, because TabLayoutPanel translates it
        // when a tab is added.
        _title = inTitle;
    }

    /**
     * Getter for the icon.
     *
     * @return the icon to be used in this tab panel header.
     */
    public IconId getIcon() {
        return _icon;
    }

    /**
     * Setter for the icon.
     *
     * @param inIcon the icon to use in this tab panel header. {@code null} to remove any icon currently set.
     */
    public void setIcon(final IconId inIcon) {
        _icon = inIcon;
    }

    /**
     * Get the type safe container pane.
     *
     * @return the container pane, cast to the right class.
     */
    private ULCBorderLayoutPane getContainerPane() {
        // Valid only after prepareComponent has run. setContent checks isInitialized before
        // calling it.
        return (ULCBorderLayoutPane) _component;
    }

    /**
     * The title of the tab panel.
     */
    private PropertyKey _title;

    /**
     * The icon of the tab panel.
     */
    private IconId _icon;

    /**
     * The actual content of the tab panel.
     */
    private ULCComponent _content;

}
