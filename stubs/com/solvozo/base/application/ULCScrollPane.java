// Stand-in for the thin-client UI toolkit: scroll pane around one view widget, holding a Swing JScrollPane, on Swing.
package com.solvozo.base.application;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class ULCScrollPane extends ULCContainer {
    public static final int VERTICAL_SCROLLBAR_AS_NEEDED = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED;
    public static final int VERTICAL_SCROLLBAR_NEVER = ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER;
    public static final int VERTICAL_SCROLLBAR_ALWAYS = ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS;
    public static final int HORIZONTAL_SCROLLBAR_AS_NEEDED = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED;
    public static final int HORIZONTAL_SCROLLBAR_NEVER = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER;
    public static final int HORIZONTAL_SCROLLBAR_ALWAYS = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS;

    private final int _verticalPolicy;
    private final int _horizontalPolicy;
    private ULCComponent _view;
    private ULCComponent _columnHeader;
    private ULCComponent _rowHeader;
    private ULCScrollBar _verticalBar;
    private ULCScrollBar _horizontalBar;

    public ULCScrollPane() {
        this(null);
    }

    public ULCScrollPane(ULCComponent inView) {
        this(inView, VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    public ULCScrollPane(int inVerticalPolicy, int inHorizontalPolicy) {
        this(null, inVerticalPolicy, inHorizontalPolicy);
    }

    public ULCScrollPane(ULCComponent inView, int inVerticalPolicy, int inHorizontalPolicy) {
        _verticalPolicy = inVerticalPolicy;
        _horizontalPolicy = inHorizontalPolicy;
        if (inView != null) {
            setViewPortView(inView);
        }
    }

    protected JComponent createSwingComponent() {
        return new JScrollPane(_verticalPolicy, _horizontalPolicy);
    }

    public JScrollPane getJScrollPane() {
        return (JScrollPane) getSwingComponent();
    }

    public void add(ULCComponent inComponent) {
        setViewPortView(inComponent);
    }

    public ULCComponent getViewPortView() {
        return _view;
    }

    public void setViewPortView(ULCComponent inView) {
        if (_view != null) {
            remove(_view);
        }
        _view = inView;
        if (inView != null) {
            addComponent(inView, null, -1);
        }
    }

    protected void addToSwing(ULCComponent inComponent, Object inConstraint, int inIndex) {
        if (inComponent == _columnHeader) {
            getJScrollPane().setColumnHeaderView(inComponent.getSwingComponent());
        } else if (inComponent == _rowHeader) {
            getJScrollPane().setRowHeaderView(inComponent.getSwingComponent());
        } else {
            getJScrollPane().setViewportView(inComponent.getSwingComponent());
        }
    }

    protected void removeFromSwing(ULCComponent inComponent) {
        if (inComponent == _view) {
            getJScrollPane().setViewportView(null);
            _view = null;
        } else if (inComponent == _columnHeader) {
            getJScrollPane().setColumnHeaderView(null);
            _columnHeader = null;
        } else if (inComponent == _rowHeader) {
            getJScrollPane().setRowHeaderView(null);
            _rowHeader = null;
        }
    }

    public void setColumnHeaderView(ULCComponent inHeader) {
        if (_columnHeader != null) {
            remove(_columnHeader);
        }
        _columnHeader = inHeader;
        if (inHeader != null) {
            addComponent(inHeader, null, -1);
        }
    }

    public void setRowHeaderView(ULCComponent inHeader) {
        if (_rowHeader != null) {
            remove(_rowHeader);
        }
        _rowHeader = inHeader;
        if (inHeader != null) {
            addComponent(inHeader, null, -1);
        }
    }

    public void setVerticalScrollBarPolicy(int inPolicy) {
        getJScrollPane().setVerticalScrollBarPolicy(inPolicy);
    }

    public void setHorizontalScrollBarPolicy(int inPolicy) {
        getJScrollPane().setHorizontalScrollBarPolicy(inPolicy);
    }

    public ULCScrollBar getVerticalScrollBar() {
        if (_verticalBar == null) {
            _verticalBar = new ULCScrollBar(getJScrollPane().getVerticalScrollBar());
        }
        return _verticalBar;
    }

    public ULCScrollBar getHorizontalScrollBar() {
        if (_horizontalBar == null) {
            _horizontalBar = new ULCScrollBar(getJScrollPane().getHorizontalScrollBar());
        }
        return _horizontalBar;
    }

    public void setEnabled(boolean inEnabled) {
        super.setEnabled(inEnabled);
        if (_view != null) {
            _view.setEnabled(inEnabled);
        }
    }

    public void setOpaque(boolean inOpaque) {
        super.setOpaque(inOpaque);
        getJScrollPane().getViewport().setOpaque(inOpaque);
    }
}
