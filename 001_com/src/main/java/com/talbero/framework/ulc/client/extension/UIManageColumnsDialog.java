/*
 * Builds a dialog that lists columns as rows of a two-column table, a check box and a name, so the
 * user can tick which columns to show. The wrapper creates the Swing dialog with the parent window
 * as owner. After state initialisation it calls configure(), which wires the table, the panel and
 * the buttons. setColumnData() supplies parallel arrays of model indices, names and tick states.
 * Mouse clicks, the space key and the two bulk buttons change the tick array, and table model
 * events keep OK enabled only while something is ticked; getSelectedModelIndices() reads the
 * result back.
 */
package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIDialog;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class represents the UI portion of the client's manage columns dialog.
 *
 * To add additional listeners and set the dialog state, use getBasicManageColumnsDialog().
 */
public class UIManageColumnsDialog extends UICarinaDialog {
  private String _menuItemText;

  /**
   * Chooses the owner-taking constructor by the parent window's type; a null parent or any other
   * kind of window gives a dialog whose Frame owner is null.
   */
  protected Object createBasicObject(Object[] inArguments) {
    Window parentWindow = getBasicParentWindow(inArguments);
    if (parentWindow instanceof Frame) { return new BasicManageColumnsDialog((Frame) parentWindow); }
    if (parentWindow instanceof Dialog) { return new BasicManageColumnsDialog((Dialog) parentWindow); }
    return new BasicManageColumnsDialog();
  }

  protected void postInitializeState() {
    super.postInitializeState();
    // configure() dereferences the content container and the OK, select-all and unselect-all
    // buttons, so all four must be set through their setters before this point.
    getBasicManageColumnsDialog().configure();
  }

  public void setMenuItemText(String inMenuItemText) {
    _menuItemText = inMenuItemText;
  }

  public String getMenuItemText() {
    return _menuItemText;
  }

  public BasicManageColumnsDialog getBasicManageColumnsDialog() {
    return (BasicManageColumnsDialog) getBasicObject();
  }

  public class BasicManageColumnsDialog extends UIDialog.BasicDialog {
    private JPanel _contentContainer;
    private JButton _okButton;
    private JButton _cancelButton;
    private JButton _selectAllButton;
    private JButton _unselectAllButton;

    private JTable _manageColumnsTable;
    private ManageColumnsTableModel _manageColumnsTableModel;
    /**
     * _modelIndices, _columnNames and _columnSelectionStates are parallel by row: row i shows
     * _columnNames[i], its tick is _columnSelectionStates[i], and it maps to model index
     * _modelIndices[i].
     */
    private int[] _modelIndices;
    private String[] _columnNames;
    private boolean[] _columnSelectionStates;
    /**
     * Copy of the tick states as they were passed to setColumnData(); toggles write only to
     * _columnSelectionStates, so this snapshot keeps the incoming values.
     */
    private boolean[] _originalColumnSelectionStates;

    private String _defaultColumnTitle;

    public BasicManageColumnsDialog() {
      this((Frame) null);
    }

    public BasicManageColumnsDialog(Frame inFrame) {
      super(UIManageColumnsDialog.this, inFrame);
    }

    public BasicManageColumnsDialog(Dialog inDialog) {
      super(UIManageColumnsDialog.this, inDialog);
    }

    public void setContentContainer(JPanel inContentContainer) {
      _contentContainer = inContentContainer;
    }

    public void setOkButton(JButton inOkButton) {
      _okButton = inOkButton;
    }

    public JButton getOkButton() {
      return _okButton;
    }

    public void setCancelButton(JButton inCancelButton) {
      _cancelButton = inCancelButton;
    }

    public JButton getCancelButton() {
      return _cancelButton;
    }

    public void setSelectAllButton(JButton inSelectAllButton) {
      _selectAllButton = inSelectAllButton;
    }

    public void setUnselectAllButton(JButton inUnselectAllButton) {
      _unselectAllButton = inUnselectAllButton;
    }

    public String getDefaultColumnTitle() {
      return _defaultColumnTitle;
    }

    public void setDefaultColumnTitle(String inDefaultColumnTitle) {
      _defaultColumnTitle = inDefaultColumnTitle;
    }

    public void configure() {
      // Starts with empty arrays so the model reports zero rows and the OK listener finds nothing
      // ticked before data arrives; data set by setColumnData() before this call is replaced here.
      _modelIndices = new int[0];
      _columnNames = new String[0];
      _columnSelectionStates = new boolean[0];

      _manageColumnsTableModel = new ManageColumnsTableModel();
      _manageColumnsTableModel.addTableModelListener(new TableModelListener() {
        public void tableChanged(TableModelEvent inEvent) {
          // OK stays enabled only while at least one row is checked. This runs on model events
          // only, so it is re-evaluated after a toggle, a select/unselect-all or setColumnData().
          _okButton.setEnabled(isAtLeastOneColumnSelected());
        }

        private boolean isAtLeastOneColumnSelected() {
          for (int i = 0; i < _columnSelectionStates.length; i++) {
            if (_columnSelectionStates[i]) { return true; }
          }
          return false;
        }
      });

      _manageColumnsTable = createManageColumnsTable(_manageColumnsTableModel);
      JScrollPane scrollPane = new JScrollPane(_manageColumnsTable);
      // Paints the empty viewport area below the last row in the table's own background colour.
      scrollPane.getViewport().setBackground(_manageColumnsTable.getBackground());
      _contentContainer.add(scrollPane);

      _selectAllButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent inEvent) {
          // Fills the shared array in place, then fires a full data change so every check box
          // repaints and the OK listener re-evaluates.
          Arrays.fill(_columnSelectionStates, true);
          _manageColumnsTableModel.fireTableDataChanged();
        }
      });

      _unselectAllButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent inEvent) {
          // Same in-place fill with false; the fired event disables OK because no row is left
          // ticked.
          Arrays.fill(_columnSelectionStates, false);
          _manageColumnsTableModel.fireTableDataChanged();
        }
      });

      // Sizes the dialog from the preferred sizes of its content, including the table's 350 by 180
      // pixel viewport.
      pack();
    }

    public void setVisible(boolean inVisible) {
      super.setVisible(inVisible);

      if (inVisible) {
        // Selects the first row so the space key has a row to toggle at once; an empty list leaves
        // nothing selected.
        if (_manageColumnsTable.getRowCount() > 0) {
          _manageColumnsTable.addRowSelectionInterval(0, 0);
        }
        // Focus is requested on a later event-dispatch pass, after the show call has returned.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            _manageColumnsTable.requestFocusInWindow();
          }
        });
      }
    }

    public void setColumnData(int[] inModelIndices, String[] inColumnNames,
                              boolean[] inColumnSelectionStates) {
      // Stores the caller's arrays themselves, not copies, so ticks made in the dialog are written
      // into the caller's inColumnSelectionStates. All three arrays need the same length: rows are
      // counted from the names but read from the other two.
      _modelIndices = inModelIndices;
      _columnNames = inColumnNames;
      _columnSelectionStates = inColumnSelectionStates;

      _originalColumnSelectionStates = new boolean[_columnSelectionStates.length];
      System.arraycopy(_columnSelectionStates, 0, _originalColumnSelectionStates, 0, _originalColumnSelectionStates.length);

      // The model is null until configure() has run; in that case no event is fired.
      if (_manageColumnsTableModel != null) {
        _manageColumnsTableModel.fireTableDataChanged();
      }
    }

    public int[] getSelectedModelIndices() {
      List selectedModelIndexList = new ArrayList();

      // Collects the model index of each ticked row, in row order; for indices {4, 7, 9} with
      // states {true, false, true} the result is {4, 9}.
      for (int i = 0; i < _columnSelectionStates.length; i++) {
        boolean columnSelectionState = _columnSelectionStates[i];
        if (columnSelectionState) {
          selectedModelIndexList.add(_modelIndices[i]);
        }
      }

      return toIntArray(selectedModelIndexList);
    }

    private JTable createManageColumnsTable(ManageColumnsTableModel inManageColumnsTableModel) {
      final JTable table = new JTable(inManageColumnsTableModel);
      // Column 0 is pinned to 25 pixels for the check box; header reordering and grid lines are
      // off, and only single whole rows can be selected.
      table.setPreferredScrollableViewportSize(new Dimension(350, 180));
      table.getTableHeader().setReorderingAllowed(false);
      table.setShowGrid(false);
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      table.getColumnModel().getColumn(0).setMinWidth(25);
      table.getColumnModel().getColumn(0).setMaxWidth(25);
      table.getColumnModel().setColumnMargin(0);
      table.setRowSelectionAllowed(true);
      table.setColumnSelectionAllowed(false);

      // One listener handles both clicks and the space key; both paths toggle through the model,
      // so its events keep OK in step.
      ColumnSelectionListener columnSelectionListener = new ColumnSelectionListener();
      table.addMouseListener(columnSelectionListener);
      table.addKeyListener(columnSelectionListener);

      // A single check box instance paints every row of column 0; each call resets its tick and
      // background, so no state carries over between rows.
      final JCheckBox rendererComponent = createAndConfigureCheckBox(table);
      table.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
        public Component getTableCellRendererComponent(JTable inTable, Object inValue,
                                                       boolean inSelected, boolean inHasFocus, int inRow, int inColumn) {
          // Boolean.TRUE.equals treats null or a non-Boolean value as unticked.
          rendererComponent.setSelected(Boolean.TRUE.equals(inValue));
          rendererComponent.setBackground(inSelected ? table.getSelectionBackground() : table.getBackground());
          return rendererComponent;
        }
      });

      return table;
    }

    private JCheckBox createAndConfigureCheckBox(JTable inTable) {
      JCheckBox rendererComponent = new JCheckBox();
      // No label and no border, so only the box itself shows, centred in the narrow column.
      rendererComponent.setText(null);
      rendererComponent.setBorderPainted(false);
      rendererComponent.setHorizontalAlignment(SwingConstants.CENTER);
      rendererComponent.setBackground(inTable.getBackground());
      return rendererComponent;
    }

    private int[] toIntArray(List inIntegerList) {
      int[] result = new int[inIntegerList.size()];
      for (int i = 0; i < result.length; i++) {
        // Unboxes each element; the only list passed in holds Integers autoboxed in
        // getSelectedModelIndices().
        result[i] = (Integer) inIntegerList.get(i);
      }
      return result;
    }

    /**
     * Reads and writes the dialog's arrays directly, so setColumnData() only has to fire a change
     * rather than rebuild the model. Cells keep AbstractTableModel's default of not editable, so
     * ticks change only through ColumnSelectionListener calling setValueAt and through the bulk
     * buttons writing the array.
     */
    private class ManageColumnsTableModel extends AbstractTableModel {
      public boolean[] getColumnSelectionStates() {
        return _columnSelectionStates;
      }

      public int getRowCount() {
        return _columnNames.length;
      }

      public int getColumnCount() {
        return 2;
      }

      public Class getColumnClass(int inColumnIndex) {
        return inColumnIndex == 0 ? Boolean.class : String.class;
      }

      public String getColumnName(int inColumnIndex) {
        // Column 0 gets a single space as its header; column 1 shows the default column title.
        return inColumnIndex == 0 ? " " : getDefaultColumnTitle();
      }

      public void setValueAt(Object inValue, int inRowIndex, int inColumnIndex) {
        // Writes the tick whatever the column index; the only caller passes column 0. Firing a row
        // update triggers the OK listener.
        _columnSelectionStates[inRowIndex] = (Boolean) inValue;
        fireTableRowsUpdated(inRowIndex, inRowIndex);
      }

      public Object getValueAt(int inRowIndex, int inColumnIndex) {
        if (inColumnIndex == 0) {
          return _columnSelectionStates[inRowIndex];
        } else if (inColumnIndex == 1) {
          return _columnNames[inRowIndex];
        } else {
          throw new IllegalArgumentException("Illegal column index: " + inColumnIndex);
        }
      }
    }

    private class ColumnSelectionListener extends MouseAdapter implements KeyListener {
      /**
       * Row under the last mouse press; -1 means no row is armed.
       */
      public int _armedRow = -1;

      public void mousePressed(MouseEvent inE) {
        // rowAtPoint ignores the column, so a click on the name toggles the row just like a click
        // on the box.
        _armedRow = _manageColumnsTable.rowAtPoint(inE.getPoint());
      }

      public void mouseReleased(MouseEvent inE) {
        int row = _manageColumnsTable.rowAtPoint(inE.getPoint());

        // Toggles only when press and release land on the same row, so dragging from one row to
        // another changes nothing; a release outside the rows gives -1 and is ignored.
        if (row != -1 && _armedRow == row) {
          toggleColumnSelection(row);
          _armedRow = -1;
        }
      }

      public void keyTyped(KeyEvent inE) {
        // Space toggles whichever row is selected; with no selection nothing happens.
        if (inE.getKeyChar() == ' ') {
          int row = _manageColumnsTable.getSelectedRow();

          if (row != -1) {
            toggleColumnSelection(row);
          }
        }
      }

      public void keyPressed(KeyEvent inE) {
      }

      public void keyReleased(KeyEvent inE) {
      }

      private void toggleColumnSelection(int inRow) {
        Boolean selected = (Boolean) _manageColumnsTableModel.getValueAt(inRow, 0);
        // Inverts the tick read from column 0; autoboxing turns the new boolean back into a
        // Boolean for setValueAt.
        _manageColumnsTableModel.setValueAt(!selected.booleanValue(), inRow, 0);
      }
    }
  }
}
