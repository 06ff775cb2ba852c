// Stand-in for the thin-client UI toolkit: combo box over a combo box model, holding a Swing JComboBox, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.enabler.IHasChangedSource;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.IValueChangedListener;
import com.solvozo.base.application.event.ValueChangedEvent;
import com.solvozo.base.client.UILabel;
import com.solvozo.base.shared.UlcEventCategories;

import java.awt.Component;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ULCComboBox extends ULCComponent implements IEnabler, IHasChangedSource, IEditorComponent {
    private IComboBoxModel _model;
    private IComboBoxCellRenderer _renderer;
    private boolean _serverChange;

    public ULCComboBox() {
        this(new DefaultComboBoxModel());
    }

    public ULCComboBox(IComboBoxModel inModel) {
        JComboBox combo = getJComboBox();
        combo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                fireStateChanged();
                if (!_serverChange) {
                    dispatchEvent(UlcEventCategories.ACTION_EVENT_CATEGORY, "actionPerformed",
                        new ActionEvent(ULCComboBox.this, inEvent.getActionCommand(), inEvent.getModifiers()));
                    dispatchEvent(UlcEventCategories.VALUE_CHANGED_EVENT_CATEGORY, "valueChanged", new ValueChangedEvent(ULCComboBox.this));
                }
            }
        });
        setModel(inModel);
    }

    public ULCComboBox(Object[] inItems) {
        this(new DefaultComboBoxModel(inItems));
    }

    public ULCComboBox(List inItems) {
        this(new DefaultComboBoxModel(inItems));
    }

    protected JComponent createSwingComponent() {
        return new JComboBox();
    }

    public JComboBox getJComboBox() {
        return (JComboBox) getSwingComponent();
    }

    public IComboBoxModel getModel() {
        return _model;
    }

    public void setModel(IComboBoxModel inModel) {
        _model = inModel == null ? new DefaultComboBoxModel() : inModel;
        _serverChange = true;
        try {
            getJComboBox().setModel(_model);
        } finally {
            _serverChange = false;
        }
        fireStateChanged();
    }

    private IMutableComboBoxModel mutableModel() {
        if (!(_model instanceof IMutableComboBoxModel)) {
            throw new IllegalStateException("the model of this combo box cannot be changed");
        }
        return (IMutableComboBoxModel) _model;
    }

    public void addItem(Object inItem) {
        mutableModel().addElement(inItem);
    }

    public void insertItemAt(Object inItem, int inIndex) {
        mutableModel().insertElementAt(inItem, inIndex);
    }

    public void removeItem(Object inItem) {
        mutableModel().removeElement(inItem);
    }

    public void removeItemAt(int inIndex) {
        mutableModel().removeElementAt(inIndex);
    }

    public void removeAllItems() {
        if (_model instanceof DefaultComboBoxModel) {
            ((DefaultComboBoxModel) _model).removeAllElements();
        } else {
            IMutableComboBoxModel model = mutableModel();
            while (model.getSize() > 0) {
                model.removeElementAt(0);
            }
        }
    }

    public int getItemCount() {
        return _model.getSize();
    }

    public Object getItemAt(int inIndex) {
        return _model.getElementAt(inIndex);
    }

    public Object getSelectedItem() {
        return _model.getSelectedItem();
    }

    /** A selection the program makes fires the listeners as a user's pick does. */
    public void setSelectedItem(Object inItem) {
        getJComboBox().setSelectedItem(inItem);
    }

    public int getSelectedIndex() {
        Object selected = _model.getSelectedItem();
        for (int i = 0; i < _model.getSize(); i++) {
            Object e = _model.getElementAt(i);
            if (e == null ? selected == null : e.equals(selected)) {
                return i;
            }
        }
        return -1;
    }

    public void setSelectedIndex(int inIndex) {
        setSelectedItem(inIndex < 0 ? null : _model.getElementAt(inIndex));
    }

    public boolean isEditable() {
        return getJComboBox().isEditable();
    }

    public void setEditable(boolean inEditable) {
        getJComboBox().setEditable(inEditable);
    }

    public int getMaximumRowCount() {
        return getJComboBox().getMaximumRowCount();
    }

    public void setMaximumRowCount(int inCount) {
        getJComboBox().setMaximumRowCount(inCount);
    }

    public IComboBoxCellRenderer getRenderer() {
        return _renderer;
    }

    public void setRenderer(IComboBoxCellRenderer inRenderer) {
        _renderer = inRenderer;
        if (inRenderer == null) {
            getJComboBox().setRenderer(new javax.swing.plaf.basic.BasicComboBoxRenderer.UIResource());
            return;
        }
        getJComboBox().setRenderer(new ListCellRenderer() {
            public Component getListCellRendererComponent(JList inList, Object inValue, int inIndex, boolean inSelected, boolean inFocus) {
                IRendererComponent c = _renderer.getComboBoxCellRendererComponent(ULCComboBox.this, inValue, inSelected, inIndex);
                // a renderer is a template: the client shows the entry's own value in the label it
                // configures, whatever value the server's renderer was handed
                if (c instanceof ULCLabel) {
                    ((ULCLabel) c).setText(inValue == null ? " " : inValue.toString());
                }
                JComponent swing = ((ULCComponent) c).getSwingComponent();
                // a renderer that names its client half: that client half, given the renderer's state, draws the entry
                if (swing instanceof UILabel.BasicLabel && ((UILabel.BasicLabel) swing).getOwner() instanceof UILabel) {
                    ((ULCProxy) c).upload();
                    return ((UILabel) ((UILabel.BasicLabel) swing).getOwner()).getListCellRendererComponent(inList, inValue, inIndex, inSelected, inFocus);
                }
                return swing;
            }
        });
    }

    public void addActionListener(IActionListener inListener) {
        addListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public void removeActionListener(IActionListener inListener) {
        removeListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public IActionListener[] getActionListeners() {
        return (IActionListener[]) getListeners(UlcEventCategories.ACTION_EVENT_CATEGORY, IActionListener.class);
    }

    public void addValueChangedListener(IValueChangedListener inListener) {
        addListener(UlcEventCategories.VALUE_CHANGED_EVENT_CATEGORY, inListener);
    }

    public void removeValueChangedListener(IValueChangedListener inListener) {
        removeListener(UlcEventCategories.VALUE_CHANGED_EVENT_CATEGORY, inListener);
    }

    /** As an enabler, a combo box enables its targets while an item is selected. */
    public boolean isEnablingState() {
        return getSelectedItem() != null;
    }

    public Object getHasChangedValue() {
        return getSelectedItem();
    }
}
