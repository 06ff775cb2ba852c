// Stand-in for the thin-client UI toolkit: split pane with two widgets, holding a Swing JSplitPane, on Swing.
package com.solvozo.base.application;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

public class ULCSplitPane extends ULCContainer {
    public static final int HORIZONTAL_SPLIT = JSplitPane.HORIZONTAL_SPLIT;
    public static final int VERTICAL_SPLIT = JSplitPane.VERTICAL_SPLIT;

    private final int _orientation;
    private ULCComponent _left;
    private ULCComponent _right;

    public ULCSplitPane() {
        this(HORIZONTAL_SPLIT);
    }

    public ULCSplitPane(int inOrientation) {
        _orientation = inOrientation;
    }

    public ULCSplitPane(int inOrientation, ULCComponent inLeft, ULCComponent inRight) {
        this(inOrientation);
        setLeftComponent(inLeft);
        setRightComponent(inRight);
    }

    protected JComponent createSwingComponent() {
        return new JSplitPane(_orientation);
    }

    public JSplitPane getJSplitPane() {
        return (JSplitPane) getSwingComponent();
    }

    /** The first widget added goes left (top), the second right (bottom). */
    public void add(ULCComponent inComponent) {
        if (_left == null) {
            setLeftComponent(inComponent);
        } else {
            setRightComponent(inComponent);
        }
    }

    public void setLeftComponent(ULCComponent inComponent) {
        if (_left != null) {
            remove(_left);
        }
        _left = inComponent;
        if (inComponent != null) {
            addComponent(inComponent, JSplitPane.LEFT, -1);
        }
    }

    public void setTopComponent(ULCComponent inComponent) {
        setLeftComponent(inComponent);
    }

    public void setRightComponent(ULCComponent inComponent) {
        if (_right != null) {
            remove(_right);
        }
        _right = inComponent;
        if (inComponent != null) {
            addComponent(inComponent, JSplitPane.RIGHT, -1);
        }
    }

    public void setBottomComponent(ULCComponent inComponent) {
        setRightComponent(inComponent);
    }

    public ULCComponent getLeftComponent() {
        return _left;
    }

    public ULCComponent getRightComponent() {
        return _right;
    }

    public void remove(ULCComponent inComponent) {
        super.remove(inComponent);
        if (inComponent == _left) {
            _left = null;
        }
        if (inComponent == _right) {
            _right = null;
        }
    }

    public int getOrientation() {
        return getJSplitPane().getOrientation();
    }

    public void setDividerLocation(double inProportion) {
        getJSplitPane().setResizeWeight(inProportion);
        getJSplitPane().setDividerLocation(inProportion);
    }

    public void setDividerLocation(int inLocation) {
        getJSplitPane().setDividerLocation(inLocation);
    }

    public int getDividerLocation() {
        return getJSplitPane().getDividerLocation();
    }

    public void setDividerSize(int inSize) {
        getJSplitPane().setDividerSize(inSize);
    }

    public void setOneTouchExpandable(boolean inExpandable) {
        getJSplitPane().setOneTouchExpandable(inExpandable);
    }

    public void setResizeWeight(double inWeight) {
        getJSplitPane().setResizeWeight(inWeight);
    }

    public void setContinuousLayout(boolean inContinuous) {
        getJSplitPane().setContinuousLayout(inContinuous);
    }
}
