/*
 * Shows one image as a lazily prepared panel: preparePanel loads the icon for the path given to
 * the constructor and places it in a label, which sits in the center of a border-layout pane that
 * is not opaque.
 */
package com.talbero.argo.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.IconFactory;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.util.ULCIcon;

public class StartupBannerController extends AbstractLazyPanelController {

    /**
     * CTOR
     *
     * @param inImagePath
     */
    public StartupBannerController(String inImagePath) {
        _imagePath = inImagePath;
    }

    /**
     * Subclasses must initialize _panel in this method
     */
    protected void preparePanel() {
        // Both the pane and the label are set non-opaque, so whatever lies behind the banner shows
        // around and through the image.
        ULCIcon icon = IconFactory.getIcon(_imagePath);
        final ULCBorderLayoutPane pane = new ULCBorderLayoutPane();
        pane.setOpaque(false);
        ULCLabel label = new ULCLabel(icon);
        label.setOpaque(false);
        pane.add(label, ULCBorderLayoutPane.CENTER);

        // The anonymous panel returns the same pane on every call to getComponent.
        _panel = new AbstractPanel() {
            public ULCComponent getComponent() {
                return pane;
            }
        };
    }

    private String _imagePath;

}
