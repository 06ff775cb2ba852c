/*
 * Scroll pane that lets the viewport's background colour and opacity be set and synced with its
 * client-side class. init seeds both values from the client context's Viewport.background and
 * Viewport.opaque defaults; the setters change field and client state together, and uploadStateUI
 * sends both against those same defaults.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.util.Color;

public class ULCCarinaScrollPane extends ULCScrollPane {

    public ULCCarinaScrollPane() {
        super();
        init();
    }

    public ULCCarinaScrollPane(ULCComponent inViewPortView) {
        super(inViewPortView);
        init();
    }

    public ULCCarinaScrollPane(int inVsbPolicy, int inHsbPolicy) {
        super(inVsbPolicy, inHsbPolicy);
        init();
    }

    public ULCCarinaScrollPane(ULCComponent inViewPortView, int inVerticalScrollBarPolicy, int inHorizontalScrollBarPolicy) {
        super(inViewPortView, inVerticalScrollBarPolicy, inHorizontalScrollBarPolicy);
        init();
    }

    private void init() {
        // Seeding from the same keys that uploadStateUI uses as defaults means an unchanged pane
        // reports values equal to those defaults.
        _viewportBackground = ClientContext.getColor("Viewport.background");
        _viewportOpaque = ClientContext.getBoolean("Viewport.opaque");
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();

        //for viewport
        setStateUI("viewportBackground", ClientContext.getColor("Viewport.background"), _viewportBackground);
        // The boolean is boxed so it can be passed in the object form alongside the colour.
        setStateUI("viewportOpaque", Boolean.valueOf(ClientContext.getBoolean("Viewport.opaque")), Boolean.valueOf(_viewportOpaque));
    }

    public Color getViewportBackground() {
        return _viewportBackground;
    }

    public void setViewportBackground(Color inBackgroundColor) {
        // setStateUI returns an Object here, so the result is cast back to Color before it is
        // stored.
        _viewportBackground = (Color) setStateUI("viewportBackground", _viewportBackground, inBackgroundColor);
    }

    public boolean isViewportOpaque() {
        return _viewportOpaque;
    }

    public void setViewportOpaque(boolean inViewportOpaque) {
        // The new value is returned by setStateUI and stored, keeping field and client state in
        // step.
        _viewportOpaque = setStateUI("viewportOpaque", _viewportOpaque, inViewportOpaque);
    }

    @Override
    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UICarinaScrollPane";
    }

    private Color _viewportBackground;
    private boolean _viewportOpaque;
}
