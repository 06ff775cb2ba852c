package com.talbero.framework.ulc.server.application.view.panel;

import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCLabel;

import org.jetbrains.annotations.NotNull;

/**
 * Templated {@code ILayoutPanel}, it supports an initialize-once then avoid re-displaying in parts infrastructure
 * and contains a panel (component) as well. This class also supports titling the panel (irrespective of the actual
 * implementation of the panel itself passed the 1st time {@code getComponent()} is invoked.
 * <p/>
 * <b>Implementations</b> must implement {@code initIfNeeded()}, which is invoked by {@code getComponent()}.
 */
public abstract class AbstractLayoutPanel extends AbstractPanel implements ILayoutPanel {

    /**
     * Protected storage of the component that is delegated to.
     */
    protected ULCComponent _component;
    /**
     * Property key used to obtain the title of this panel.
     */
    private PropertyKey _title;

    /**
     * Becomes true on the first getComponent() call and is never reset here. From then on,
     * setTitle() and the subclass mutators refuse changes.
     */
    protected boolean _isPrepared;

    public AbstractLayoutPanel() {
        _component = null;
        _title = null;
        _isPrepared = false;
    }

    /**
     * {@inheritDoc}
     */
    public ULCComponent getComponent() {
        initIfNeeded();
        // Set after initIfNeeded(), so on the first call initIfNeeded() still runs while the panel
        // counts as unprepared.
        _isPrepared = true;
        // decorate() runs on every getComponent() call, not only the first, so the title
        // decoration is attached each time the component is fetched.
        decorate();
        return _component;
    }

    /**
     * Once the component is prepared, the decoration concept can be applied to it. Since this class
     * is for layout-only, at this level, only title decoration is supported.
     */
    protected void decorate() {
        // Attach the title.
        if (_title != null && _component instanceof ULCContainer) {
            // A title on a component that is not a ULCContainer is not shown.
            ViewHelper.attachTitledBorder((ULCContainer) _component, _title);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setTitle(PropertyKey inTitle) {
        // The title is read only in decorate(), so it must be set before the component is first
        // fetched.
        if (_isPrepared) {
            throw new IllegalStateException("Cannot set the title after the panel has been prepared (retrieved).");
        }
        _title = inTitle;
    }

    /**
     * {@inheritDoc}
     */
    public PropertyKey getTitle() {
        return _title;
    }

    /**
     * Creates an checkbox component with label. For checkboxes,
     * it is prefered that the label for inWidget is set with setLabel(boolean).
     *
     * @param inWidget the widget whose label (see setLabel() on the widget) and checkbox component (getComponent())
     *                 to use.
     * @return a component arrangement with a checkbox followed by a label.
     */
    protected ULCComponent createCheckBoxComponent(IFormWidget inWidget) {
        // The box sits in the WEST region of a border layout, so the checkbox and its label keep
        // their preferred width at the left edge instead of stretching across the cell.
        ULCBoxPane panel = new ULCBoxPane(false, 3);
        panel.add(inWidget.getComponent());
        panel.add(inWidget.getLabel());
        ULCBorderLayoutPane outerPanel = new ULCBorderLayoutPane();
        outerPanel.add(panel, ULCBorderLayoutPane.WEST);
        return outerPanel;
    }

    /**
     * Custom variant of {@code createCheckBoxComponent(IFormWidget)}.
     *
     * @param inWidget the widget to container the check box.
     * @param inLabel  the label to place next to the check box.
     * @return the super container for the component.
     */
    protected ULCComponent createCheckBoxComponent(@NotNull IFormWidget inWidget, @NotNull ULCLabel inLabel) {
        // Same arrangement as the single-argument variant, but the caller's label replaces the
        // widget's own.
        ULCBoxPane panel = new ULCBoxPane(false, 3);
        panel.add(inWidget.getComponent());
        panel.add(inLabel);
        ULCBorderLayoutPane outerPanel = new ULCBorderLayoutPane();
        outerPanel.add(panel, ULCBorderLayoutPane.WEST);
        return outerPanel;
    }

    /**
     * Forces the panel to be initialized. Here, panel is not {@code null} is the assumption.
     */
    protected abstract void initIfNeeded();
}
