// Stand-in for the thin-client UI toolkit: tabbed pane, holding a Swing JTabbedPane, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.event.ISelectionChangedListener;
import com.solvozo.base.application.event.SelectionChangedEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.ULCIcon;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ULCTabbedPane extends ULCContainer {
    public static final int TOP = SwingConstants.TOP;
    public static final int BOTTOM = SwingConstants.BOTTOM;
    public static final int LEFT = SwingConstants.LEFT;
    public static final int RIGHT = SwingConstants.RIGHT;
    public static final int WRAP_TAB_LAYOUT = JTabbedPane.WRAP_TAB_LAYOUT;
    public static final int SCROLL_TAB_LAYOUT = JTabbedPane.SCROLL_TAB_LAYOUT;

    private static final String SELECTION_CATEGORY = "selectionChanged";

    private final int _placement;
    private transient String _pendingTitle;
    private transient ULCIcon _pendingIcon;
    private transient String _pendingTip;

    public ULCTabbedPane() {
        this(TOP);
    }

    public ULCTabbedPane(int inTabPlacement) {
        _placement = inTabPlacement;
    }

    protected JComponent createSwingComponent() {
        JTabbedPane pane = new JTabbedPane(_placement);
        pane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent inEvent) {
                dispatchEvent(SELECTION_CATEGORY, "selectionChanged", new SelectionChangedEvent(ULCTabbedPane.this));
            }
        });
        return pane;
    }

    public JTabbedPane getJTabbedPane() {
        return (JTabbedPane) getSwingComponent();
    }

    public void addTab(String inTitle, ULCComponent inComponent) {
        insertTab(inTitle, null, inComponent, null, getTabCount());
    }

    public void addTab(String inTitle, ULCIcon inIcon, ULCComponent inComponent) {
        insertTab(inTitle, inIcon, inComponent, null, getTabCount());
    }

    public void addTab(String inTitle, ULCIcon inIcon, ULCComponent inComponent, String inTip) {
        insertTab(inTitle, inIcon, inComponent, inTip, getTabCount());
    }

    public void insertTab(String inTitle, ULCIcon inIcon, ULCComponent inComponent, String inTip, int inIndex) {
        _pendingTitle = inTitle;
        _pendingIcon = inIcon;
        _pendingTip = inTip;
        addComponent(inComponent, null, inIndex);
    }

    public void add(ULCComponent inComponent) {
        addTab(inComponent.getName(), inComponent);
    }

    protected void addToSwing(ULCComponent inComponent, Object inConstraint, int inIndex) {
        int index = inIndex < 0 || inIndex > getJTabbedPane().getTabCount() ? getJTabbedPane().getTabCount() : inIndex;
        getJTabbedPane().insertTab(_pendingTitle, _pendingIcon == null ? null : _pendingIcon.toImageIcon(),
            inComponent.getSwingComponent(), _pendingTip, index);
        _pendingTitle = null;
        _pendingIcon = null;
        _pendingTip = null;
    }

    public void removeTabAt(int inIndex) {
        remove(getComponentAt(inIndex));
    }

    public int getTabCount() {
        return getJTabbedPane().getTabCount();
    }

    public ULCComponent getComponentAt(int inIndex) {
        return forSwingComponent(getJTabbedPane().getComponentAt(inIndex));
    }

    public int indexOfComponent(ULCComponent inComponent) {
        return getJTabbedPane().indexOfComponent(inComponent.getSwingComponent());
    }

    public int indexOfTab(String inTitle) {
        return getJTabbedPane().indexOfTab(inTitle);
    }

    public String getTitleAt(int inIndex) {
        return getJTabbedPane().getTitleAt(inIndex);
    }

    public void setTitleAt(int inIndex, String inTitle) {
        getJTabbedPane().setTitleAt(inIndex, inTitle);
    }

    public void setIconAt(int inIndex, ULCIcon inIcon) {
        getJTabbedPane().setIconAt(inIndex, inIcon == null ? null : inIcon.toImageIcon());
    }

    public void setToolTipTextAt(int inIndex, String inTip) {
        getJTabbedPane().setToolTipTextAt(inIndex, inTip);
    }

    public void setForegroundAt(int inIndex, Color inColor) {
        getJTabbedPane().setForegroundAt(inIndex, inColor == null ? null : inColor.toAwtColor());
    }

    public void setBackgroundAt(int inIndex, Color inColor) {
        getJTabbedPane().setBackgroundAt(inIndex, inColor == null ? null : inColor.toAwtColor());
    }

    public void setEnabledAt(int inIndex, boolean inEnabled) {
        getJTabbedPane().setEnabledAt(inIndex, inEnabled);
    }

    public int getSelectedIndex() {
        return getJTabbedPane().getSelectedIndex();
    }

    public void setSelectedIndex(int inIndex) {
        getJTabbedPane().setSelectedIndex(inIndex);
    }

    public ULCComponent getSelectedComponent() {
        return forSwingComponent(getJTabbedPane().getSelectedComponent());
    }

    public void setSelectedComponent(ULCComponent inComponent) {
        getJTabbedPane().setSelectedComponent(inComponent.getSwingComponent());
    }

    public void setTabLayoutPolicy(int inPolicy) {
        getJTabbedPane().setTabLayoutPolicy(inPolicy);
    }

    protected void fireSelectionChanged(SelectionChangedEvent inEvent) {
        dispatchEvent(SELECTION_CATEGORY, "selectionChanged", inEvent);
    }

    public void addSelectionChangedListener(ISelectionChangedListener inListener) {
        addListener(SELECTION_CATEGORY, inListener);
    }

    public void removeSelectionChangedListener(ISelectionChangedListener inListener) {
        removeListener(SELECTION_CATEGORY, inListener);
    }
}
