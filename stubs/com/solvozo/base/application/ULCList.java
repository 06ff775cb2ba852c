// Stand-in for the thin-client UI toolkit: list of entries of a list model, holding a Swing JList, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.dnd.DnDListData;
import com.solvozo.base.application.dnd.IDnDData;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.IListSelectionListener;
import com.solvozo.base.shared.UlcEventCategories;
import com.solvozo.base.shared.internal.Anything;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ULCList extends ULCComponent {
    public static final int SINGLE_SELECTION = ULCListSelectionModel.SINGLE_SELECTION;
    public static final int SINGLE_INTERVAL_SELECTION = ULCListSelectionModel.SINGLE_INTERVAL_SELECTION;
    public static final int MULTIPLE_INTERVAL_SELECTION = ULCListSelectionModel.MULTIPLE_INTERVAL_SELECTION;

    private IListModel _model;
    private ULCListSelectionModel _selectionModel;
    private IListCellRenderer _cellRenderer;
    private boolean _actionBridged;

    public ULCList() {
        this(new DefaultListModel());
    }

    public ULCList(IListModel inModel) {
        setSelectionModel(new ULCListSelectionModel());
        setModel(inModel);
    }

    public ULCList(Object[] inEntries) {
        this(new DefaultListModel(inEntries));
    }

    protected JComponent createSwingComponent() {
        return new RequestList();
    }

    /** Paints inside a request of the session, as the models expect. */
    private final class RequestList extends JList {
        protected void paintComponent(final java.awt.Graphics inGraphics) {
            runInRequest(new Runnable() {
                public void run() {
                    paintList(inGraphics);
                }
            });
        }

        private void paintList(java.awt.Graphics inGraphics) {
            super.paintComponent(inGraphics);
        }
    }

    public JList getJList() {
        return (JList) getSwingComponent();
    }

    public IListModel getModel() {
        return _model;
    }

    public void setModel(IListModel inModel) {
        _model = inModel == null ? new DefaultListModel() : inModel;
        getJList().setModel(_model);
    }

    public ULCListSelectionModel getSelectionModel() {
        return _selectionModel;
    }

    public void setSelectionModel(ULCListSelectionModel inModel) {
        _selectionModel = inModel;
        getJList().setSelectionModel(inModel.getSwingModel());
    }

    public IListCellRenderer getCellRenderer() {
        return _cellRenderer;
    }

    public void setCellRenderer(IListCellRenderer inRenderer) {
        _cellRenderer = inRenderer;
        if (inRenderer == null) {
            getJList().setCellRenderer(new javax.swing.DefaultListCellRenderer());
            return;
        }
        getJList().setCellRenderer(new ListCellRenderer() {
            public Component getListCellRendererComponent(JList inList, Object inValue, int inIndex, boolean inSelected, boolean inFocus) {
                IRendererComponent c = _cellRenderer.getListCellRendererComponent(ULCList.this, inValue, inSelected, inFocus, inIndex);
                return ((ULCComponent) c).getSwingComponent();
            }
        });
    }

    public void addListSelectionListener(IListSelectionListener inListener) {
        _selectionModel.addListSelectionListener(inListener);
    }

    public void removeListSelectionListener(IListSelectionListener inListener) {
        _selectionModel.removeListSelectionListener(inListener);
    }

    public IListSelectionListener[] getListSelectionListeners() {
        return _selectionModel.getListSelectionListeners();
    }

    /** Asks the cell renderer for every entry of the model so all cells are ready to show. */
    public void preloadAllCells() {
        if (_cellRenderer == null) {
            return;
        }
        for (int i = 0; i < _model.getSize(); i++) {
            _cellRenderer.getListCellRendererComponent(this, _model.getElementAt(i), _selectionModel.isSelectedIndex(i), false, i);
        }
    }

    /** Double click or enter on an entry. */
    public void addActionListener(IActionListener inListener) {
        if (!_actionBridged) {
            _actionBridged = true;
            getJList().addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent inEvent) {
                    if (inEvent.getClickCount() == 2 && getJList().locationToIndex(inEvent.getPoint()) >= 0) {
                        fireAction();
                    }
                }
            });
            getJList().addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent inEvent) {
                    if (inEvent.getKeyCode() == KeyEvent.VK_ENTER && getSelectedIndex() >= 0) {
                        fireAction();
                    }
                }
            });
        }
        addListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    private void fireAction() {
        Object value = getSelectedValue();
        dispatchEvent(UlcEventCategories.ACTION_EVENT_CATEGORY, "actionPerformed", new ActionEvent(this, value == null ? null : value.toString()));
    }

    public void removeActionListener(IActionListener inListener) {
        removeListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public IActionListener[] getActionListeners() {
        return (IActionListener[]) getListeners(UlcEventCategories.ACTION_EVENT_CATEGORY, IActionListener.class);
    }

    public int getSelectionMode() {
        return _selectionModel.getSelectionMode();
    }

    public void setSelectionMode(int inMode) {
        _selectionModel.setSelectionMode(inMode);
    }

    public int getSelectedIndex() {
        return _selectionModel.getMinSelectionIndex();
    }

    public void setSelectedIndex(int inIndex) {
        if (inIndex < 0) {
            clearSelection();
        } else {
            _selectionModel.setSelectionInterval(inIndex, inIndex);
        }
    }

    public int[] getSelectedIndices() {
        return _selectionModel.getSelectedIndices();
    }

    public void setSelectedIndices(int[] inIndices) {
        _selectionModel.clearSelection();
        for (int i : inIndices) {
            _selectionModel.addSelectionInterval(i, i);
        }
    }

    public Object getSelectedValue() {
        int index = getSelectedIndex();
        return index < 0 || index >= _model.getSize() ? null : _model.getElementAt(index);
    }

    public Object[] getSelectedValues() {
        int[] indices = getSelectedIndices();
        Object[] values = new Object[indices.length];
        for (int i = 0; i < indices.length; i++) {
            values[i] = _model.getElementAt(indices[i]);
        }
        return values;
    }

    public void setSelectedValue(Object inValue, boolean inScroll) {
        for (int i = 0; i < _model.getSize(); i++) {
            Object e = _model.getElementAt(i);
            if (e == null ? inValue == null : e.equals(inValue)) {
                setSelectedIndex(i);
                if (inScroll) {
                    ensureIndexIsVisible(i);
                }
                return;
            }
        }
        clearSelection();
    }

    public void clearSelection() {
        _selectionModel.clearSelection();
    }

    public boolean isSelectionEmpty() {
        return _selectionModel.isSelectionEmpty();
    }

    public void ensureIndexIsVisible(int inIndex) {
        getJList().ensureIndexIsVisible(inIndex);
    }

    public int getVisibleRowCount() {
        return getJList().getVisibleRowCount();
    }

    public void setVisibleRowCount(int inCount) {
        getJList().setVisibleRowCount(inCount);
    }

    public void setPrototypeCellValue(Object inValue) {
        getJList().setPrototypeCellValue(inValue);
    }

    public boolean getDragEnabled() {
        return getJList().getDragEnabled();
    }

    public void setDragEnabled(boolean inEnabled) {
        getJList().setDragEnabled(inEnabled);
    }

    public IDnDData restoreDnDSourceData(Anything inArguments) {
        return new DnDListData(this, getSelectedIndices());
    }

    public IDnDData restoreDnDTargetData(Anything inArguments) {
        int index = inArguments == null ? -1 : inArguments.getInt("dropIndex", -1);
        return new DnDListData(this, index < 0 ? new int[0] : new int[]{index});
    }
}
