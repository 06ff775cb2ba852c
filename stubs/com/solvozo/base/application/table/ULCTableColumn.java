// Stand-in for the thin-client UI toolkit: column of a table (model index, header, width, renderer, editor), holding a Swing TableColumn, on Swing.
package com.solvozo.base.application.table;

import com.solvozo.base.application.IEditorComponent;
import com.solvozo.base.application.ULCCheckBox;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.ULCTextField;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ULCTableColumn extends ULCProxy {
    private final transient TableColumn _column;
    private Object _identifier;
    private ITableCellRenderer _cellRenderer;
    private ITableCellRenderer _headerRenderer;
    private ITableCellEditor _cellEditor;
    private ULCTable _table;

    public ULCTableColumn() {
        this(0);
    }

    public ULCTableColumn(int inModelIndex) {
        this(inModelIndex, 75);
    }

    public ULCTableColumn(int inModelIndex, int inWidth) {
        _column = new TableColumn(inModelIndex, inWidth);
        _column.setIdentifier(this);
    }

    public TableColumn getSwingColumn() {
        return _column;
    }

    /** The table this column was last shown in. */
    public ULCTable getTable() {
        return _table;
    }

    public int getModelIndex() {
        return _column.getModelIndex();
    }

    public void setModelIndex(int inModelIndex) {
        _column.setModelIndex(inModelIndex);
    }

    /** The identifier; if none was set, the header value. */
    public Object getIdentifier() {
        return _identifier != null ? _identifier : getHeaderValue();
    }

    public void setIdentifier(Object inIdentifier) {
        _identifier = inIdentifier;
    }

    public Object getHeaderValue() {
        return _column.getHeaderValue();
    }

    public void setHeaderValue(Object inHeaderValue) {
        _column.setHeaderValue(inHeaderValue);
    }

    public int getWidth() {
        return _column.getWidth();
    }

    public void setWidth(int inWidth) {
        _column.setWidth(inWidth);
    }

    public int getPreferredWidth() {
        return _column.getPreferredWidth();
    }

    public void setPreferredWidth(int inWidth) {
        _column.setPreferredWidth(inWidth);
    }

    public int getMinWidth() {
        return _column.getMinWidth();
    }

    public void setMinWidth(int inWidth) {
        _column.setMinWidth(inWidth);
    }

    public int getMaxWidth() {
        return _column.getMaxWidth();
    }

    public void setMaxWidth(int inWidth) {
        _column.setMaxWidth(inWidth);
    }

    public boolean getResizable() {
        return _column.getResizable();
    }

    public void setResizable(boolean inResizable) {
        _column.setResizable(inResizable);
    }

    public ITableCellRenderer getCellRenderer() {
        return _cellRenderer;
    }

    public void setCellRenderer(ITableCellRenderer inRenderer) {
        _cellRenderer = inRenderer;
        applyRenderers();
    }

    public ITableCellRenderer getHeaderRenderer() {
        return _headerRenderer;
    }

    public void setHeaderRenderer(ITableCellRenderer inRenderer) {
        _headerRenderer = inRenderer;
        applyRenderers();
    }

    public ITableCellEditor getCellEditor() {
        return _cellEditor;
    }

    public void setCellEditor(ITableCellEditor inEditor) {
        _cellEditor = inEditor;
        _column.setCellEditor(inEditor == null ? null : new EditorBridge(inEditor));
    }

    private void applyRenderers() {
        _column.setCellRenderer(_cellRenderer == null ? null : new RendererBridge(_cellRenderer, false));
        _column.setHeaderRenderer(_headerRenderer == null ? null : new RendererBridge(_headerRenderer, true));
    }

    /** Paints Swing cells with the widget the toolkit renderer returns. */
    private final class RendererBridge implements TableCellRenderer {
        private final ITableCellRenderer _renderer;
        private final boolean _header;

        RendererBridge(ITableCellRenderer inRenderer, boolean inHeader) {
            _renderer = inRenderer;
            _header = inHeader;
        }

        public Component getTableCellRendererComponent(JTable inTable, Object inValue, boolean inSelected, boolean inFocus, int inRow, int inColumn) {
            ULCTable table = (ULCTable) ULCComponent.forSwingComponent(inTable);
            _table = table;
            if (table != null) {
                table.prepareRendering(_header);
            }
            ULCComponent c = (ULCComponent) _renderer.getTableCellRendererComponent(table, inValue, inSelected, inFocus, inRow);
            return c.getSwingComponent();
        }
    }

    /** Edits Swing cells with the text field, check box or combo box the toolkit editor returns. */
    private final class EditorBridge extends AbstractCellEditor implements TableCellEditor {
        private final ITableCellEditor _editor;
        private transient IEditorComponent _current;

        EditorBridge(ITableCellEditor inEditor) {
            _editor = inEditor;
        }

        public Component getTableCellEditorComponent(JTable inTable, Object inValue, boolean inSelected, int inRow, int inColumn) {
            _table = (ULCTable) ULCComponent.forSwingComponent(inTable);
            _current = _editor.getTableCellEditorComponent(_table, inValue, inRow);
            if (_current instanceof ULCComboBox) {
                ((ULCComboBox) _current).setSelectedItem(inValue);
            } else if (_current instanceof ULCCheckBox) {
                ((ULCCheckBox) _current).setSelected(Boolean.TRUE.equals(inValue));
            } else if (_current instanceof ULCTextField) {
                ((ULCTextField) _current).setValue(inValue);
            }
            final Component c = ((ULCComponent) _current).getSwingComponent();
            if (c instanceof JComboBox) {
                ((JComboBox) c).addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                        ((JComboBox) c).removeActionListener(this);
                        stopCellEditing();
                    }
                });
            } else if (c instanceof JTextField) {
                ((JTextField) c).addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                        ((JTextField) c).removeActionListener(this);
                        stopCellEditing();
                    }
                });
            } else if (c instanceof JCheckBox) {
                ((JCheckBox) c).addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                        ((JCheckBox) c).removeActionListener(this);
                        stopCellEditing();
                    }
                });
            }
            return c;
        }

        public Object getCellEditorValue() {
            if (_current instanceof ULCComboBox) {
                return ((ULCComboBox) _current).getSelectedItem();
            } else if (_current instanceof ULCCheckBox) {
                return Boolean.valueOf(((ULCCheckBox) _current).isSelected());
            } else if (_current instanceof ULCTextField) {
                return ((ULCTextField) _current).getValue();
            }
            return null;
        }
    }
}
