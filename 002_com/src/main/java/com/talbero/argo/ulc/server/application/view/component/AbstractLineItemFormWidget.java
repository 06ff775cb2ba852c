/*
 * Builds a form widget with a data-entry pane above a scrolling table of rows. The entry pane
 * holds one default widget per metafield, arranged by a layout strategy, with create, update and
 * delete buttons. Create and update validate every widget, chain all violations into one dialog,
 * and only then change the table. Activating a row copies its values back into the widgets.
 * internalSetValue installs a fresh MutableValueHolderTableModel. internalGetValue returns that
 * original value until any row change marks the widget dirty, and after that returns a ValueHolder
 * array rebuilt from the table.
 */
package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.MutableValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.TwoColumnLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCMenu;
import com.solvozo.base.application.ULCMenuBar;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Dimension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Extend this class to create a table of MetaFields.  The meta fields to
 * display in the table is specified by the <code>inFields</code> parameter in
 * the constructor.  The <code>addNewRow()</code> and <code>updateRow()</code>
 * methods provide the means to add and edit the MetaField data which are displayed in this
 * widget.  This can be used in lieh of a sub-entity maintenance table.
 *
 * @see com.talbero.framework.presentation.ui.model.IMetafieldTableModel
 * @see com.talbero.framework.metafields.MetafieldId
 * @see com.talbero.framework.metafields.MetafieldIdList
 */
abstract public class AbstractLineItemFormWidget extends AbstractFormWidget {

  /**
   * When false, configureComponents disables the create button, and activating a row no longer
   * enables update. It is read only there and in the table listener, so set it before
   * createComponent for it to affect the create button.
   */
  private boolean _userActionAllowed = true;
  /**
   * Insertion-ordered map from MetafieldId to form widget, filled in _fields order. That order
   * drives the layout and the order in which violations are chained.
   */
  private Map _widgets;
  private ULCMetafieldTable _table;
  /**
   * The value last given to internalSetValue; internalGetValue returns it unchanged until
   * _hasChanged is set.
   */
  private Object _originalValue;
  /**
   * Set only by markAsDirty and never cleared in this class, not even by internalSetValue.
   */
  private boolean _hasChanged;
  private ULCButton _createButton;
  private ULCButton _deleteButton;
  private ULCButton _updateButton;
  private MetafieldIdList _fields;
  private String _formTitle;
  private String _tableTitle;
  private ULCMenuBar _actionsMenuBar;

  private String _entityName;

  /**
   * Constructor
   * @param inFieldUsage usage of this widget
   */
  protected AbstractLineItemFormWidget(FieldUsage inFieldUsage) {
    super(inFieldUsage);
  }

  /**
   * Constructor
   * @param inFieldUsage usage of this widget
   * @param inFields table which holds the form metafields.
   * @param inEntityName name of the entity that this form relates to.
   * @param inFormTitle title of the form where data is entered.
   * @param inTableTitle title of the table which lists the entered data.
   */
  public AbstractLineItemFormWidget(FieldUsage inFieldUsage, MetafieldIdList inFields, String inEntityName,
                                    String inFormTitle, String inTableTitle) {
    super(inFieldUsage);
    _fields = inFields;
    _entityName = inEntityName;
    _formTitle = inFormTitle;
    _tableTitle = inTableTitle;
  }

  /**
   * Every element must be a ValueObject; each one goes to the ValueHolder overload in list order.
   */
  public void setValueInTableModel(List inVaoLst) {
    Iterator it = inVaoLst.listIterator();
    while (it.hasNext()) {
      ValueObject vao = (ValueObject) it.next();
      setValueInTableModel(vao);
    }
  }

  /**
   * Rewrites inValues in place: for each form field, its own value is passed back through the
   * setValueInTableModel hook, so inValues must really be a ValueObject or the cast fails. The
   * table model itself is not touched, and with the default hook each field just gets its own
   * value again.
   */
  public void setValueInTableModel(ValueHolder inValues) {
    for (Iterator iterator = _fields.iterator(); iterator.hasNext();) {
      MetafieldId fldid = (MetafieldId) iterator.next();
      setValueInTableModel(fldid, inValues.getFieldValue(fldid), (ValueObject)inValues);
    }
  }

  /**
   * Returns the <code>MetafieldIdList</code> containing <code>MetafieldId</code> that were used to construct this form.
   * @return the form's metafields
   */
  public MetafieldIdList getFields() {
    return _fields;
  }

  /**
   * createSubComponents must run first, because both panes place the widgets, table and buttons it
   * makes. configureComponents then wires listeners onto those same instances.
   */
  protected ULCComponent createComponent() {
    createSubComponents();
    ULCBoxPane pane = new ULCBoxPane(1, 2);
    pane.add(ULCBoxPane.BOX_EXPAND_TOP, createEntryPane());
    pane.add(ULCBoxPane.BOX_EXPAND_TOP, createTablePane());
    configureComponents();
    return pane;
  }

  /**
   * Builds new widgets, table and buttons on each call. The action menu bar is created only when
   * showActionMenu is true and otherwise stays null.
   */
  protected void createSubComponents() {
    _widgets = new LinkedHashMap();
    for (Iterator iterator = _fields.iterator(); iterator.hasNext();) {
      MetafieldId metafieldId = (MetafieldId) iterator.next();
      _widgets.put(metafieldId, ViewHelper.createDefaultWidget(metafieldId));
    }
    _table = new ULCMetafieldTable();
    _table.setName(_tableTitle);
    _table.setAutoCreateColumnsFromModel(true);
    _table.setShowVerticalLines(false);
    _table.setShowHorizontalLines(true);
    _table.setSelectionMode(1);
    _table.setAutoResizeMode(1);
    if (showActionMenu()) {
      _actionsMenuBar = createActionsMenu();
    }
    _createButton = ViewHelper.createCreateButton();
    _updateButton = ViewHelper.createUpdateButton();
    _deleteButton = ViewHelper.createDeleteButton();
  }

  protected ULCMenuBar getActionsMenu() {
    return _actionsMenuBar;
  }

  /**
   * The menu row is added only when showActionMenu is true, matching the condition under which
   * createSubComponents built _actionsMenuBar.
   */
  protected ULCContainer createTablePane() {
    ULCBoxPane pane = new ULCBoxPane(1, 2);
    if (showActionMenu()) {
      ULCBoxPane buttonPane = new ULCBoxPane(false, 3);
      buttonPane.add(ULCBoxPane.BOX_LEFT_TOP, _actionsMenuBar);
      buttonPane.add(ULCBoxPane.BOX_EXPAND_TOP, new ULCFiller());
      pane.add(ULCBoxPane.BOX_EXPAND_TOP, buttonPane);
    }

    ULCScrollPane scrollPane = new ULCScrollPane(_table);
    scrollPane.setPreferredSize(new Dimension(400, 100));
    pane.add(ULCBoxPane.BOX_EXPAND_EXPAND, scrollPane);

    return ViewHelper.createTitledBorderPane(pane, _tableTitle);
  }

  protected ILayoutStrategy createLayout() {
    return new TwoColumnLayoutStrategy();
  }

  /**
   * The layout strategy receives the whole widget map, so fields appear in _fields order.
   */
  private ULCComponent createEntryPane() {
    ILayoutStrategy layout = createLayout();
    ULCComponent dataEntryComponent = layout.layout(_widgets);

    ULCBoxPane outerPane = new ULCBoxPane(1, 2);
    outerPane.add(ULCBoxPane.BOX_LEFT_TOP, dataEntryComponent);
    outerPane.add(ULCBoxPane.BOX_EXPAND_TOP, createButtonsPane());

    return ViewHelper.createTitledBorderPane(outerPane, _formTitle);
  }

  private ULCContainer createButtonsPane() {
    // The filler takes the spare width, which pushes the buttons to the right in the order delete,
    // update, create.
    ULCBoxPane pane = new ULCBoxPane(4, 1);
    pane.add(ULCBoxPane.BOX_EXPAND_TOP, new ULCFiller());
    pane.add(ULCBoxPane.BOX_RIGHT_TOP, _deleteButton);
    pane.add(ULCBoxPane.BOX_RIGHT_TOP, _updateButton);
    pane.add(ULCBoxPane.BOX_RIGHT_TOP, _createButton);
    return pane;
  }

  private void configureComponents() {
    _createButton.addActionListener(new AbstractCarinaActionListener() {
      public void safeActionPerformed(ActionEvent inEvent) {
        addNewRow();
      }
    });
    _updateButton.addActionListener(new AbstractCarinaActionListener() {
      public void safeActionPerformed(ActionEvent inEvent) {
        updateRow();
      }
    });
    _deleteButton.addActionListener(new AbstractCarinaActionListener() {
      public void safeActionPerformed(ActionEvent inEvent) {
        deleteRow();
      }
    });
    // Delete enablement follows the table selection model, while update stays disabled until a row
    // is activated.
    _deleteButton.setEnabler(_table.getSelectionModel());

    if (!isUserActionAllowed()) {
      _createButton.setEnabled(false);
    }
    _updateButton.setEnabled(false);
    // On row activation, executeTask runs before the selected row is copied into the widgets.
    _table.addActionListener(new AbstractCarinaActionListener() {
      protected void safeActionPerformed(ActionEvent inEvent) {
        if (isUserActionAllowed()) {
          _updateButton.setEnabled(true);
        }
        executeTask();
        handleRowSelection(_table.getSelectionModel().getMinSelectionIndex());
      }
    });
  }

  /**
   * Hook with an empty default. It runs after each successful add, update or delete and on each
   * row activation.
   */
  protected void executeTask() {
  }

  /**
   * A negative index, which is what an empty selection gives, does nothing. Only fields present in
   * both the row and the widget map are copied, each converted through getValueForWidget.
   */
  private void handleRowSelection(int inRowIndex) {

    if (inRowIndex < 0) {
      return;
    }

    IMetafieldTableModel model = (IMetafieldTableModel) _table.getModel();
    ValueHolder values = model.getCompleteValues(inRowIndex);
    MetafieldIdList fields = values.getFields();
    for (Iterator iterator = fields.iterator(); iterator.hasNext();) {
      MetafieldId metafieldId = (MetafieldId) iterator.next();
      IFormWidget widget = (IFormWidget) _widgets.get(metafieldId);
      if (widget == null) {
        continue; // skip if someone added a field to the table, but did not add it to the set of widgets
      }
      Object value = getValueForWidget(metafieldId, values);
      widget.setValue(value);
    }
  }

  /**
   * Does nothing when no row is selected. The cast relies on internalSetValue having installed a
   * MutableValueHolderTableModel.
   */
  private void deleteRow() {
    int selectedRowIndex = _table.getSelectedRow();
    if (selectedRowIndex >= 0) {
      MutableValueHolderTableModel model = (MutableValueHolderTableModel) _table.getModel();
      model.deleteRowAt(selectedRowIndex);
      markAsDirty();
      executeTask();
      clearPanel(_widgets);
    }
  }

  /**
   * Every widget is validated and duplicate-checked even after an earlier failure, so the dialog
   * lists all problems. For example, if the second and third of three widgets fail, the chain
   * holds two violations and no row is added. Values are written into the new ValueObject during
   * the loop, but it is dropped if any violation occurs.
   */
  protected void addNewRow() {
    ValueObject vao = new ValueObject("");
    Collection widgetList = _widgets.values();
    BizViolation bv = null;
    for (Iterator iterator = widgetList.iterator(); iterator.hasNext();) {
      IFormWidget widget = (IFormWidget) iterator.next();
      MetafieldId metafieldId = widget.getMetafieldId();
      Object value = widget.getValue();
      try{
      widget.validate();
      checkForDuplicateId(widget);
      setValueInTableModel(metafieldId, value, vao);
      }
      catch(BizViolation inBizViolation) {
        bv = inBizViolation.appendToChain(bv);
      }
    }
    if (bv != null) {
      MessageDialog.showMessageDialog(bv, FrameworkUiPropertyKeys.FAILURE__CREATE_VERBOSE,
                                      FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
      return;
    }
    MutableValueHolderTableModel model = (MutableValueHolderTableModel) _table.getMetafieldTableModel();
    model.addRow(vao);
    // The new row is not selected, so the widgets are not reloaded from any row.
    _table.getSelectionModel().clearSelection();
    markAsDirty();
    executeTask();
    clearPanel(_widgets);
  }

  /**
   * Hook with an empty default, so widgets keep their entered values after add, update and delete
   * unless a subclass clears them.
   */
  protected void clearPanel(Map inWidgets) {
  }

  public void clearForm() {
    clearPanel(getPanelWidgets());
  }

  /**
   * The first pass validates everything before anything is written, so a failing update leaves the
   * row untouched. The second pass writes each widget value into the row's complete values through
   * the hook, and pushes it to the model only for displayed columns.
   */
  protected void updateRow() {
    int row = _table.getSelectedRow();
    if (row < 0) {
      return;
    }

    AbstractMetafieldTableModel model = (AbstractMetafieldTableModel) _table.getModel();
    ValueObject tableValues = (ValueObject) model.getCompleteValues(row);
    Collection widgetList = _widgets.values();
    BizViolation bv = null;

    for (Iterator iterator = widgetList.iterator(); iterator.hasNext();) {
      IFormWidget widget = (IFormWidget) iterator.next();
      MetafieldId metafieldId = widget.getMetafieldId();
      Object value = widget.getValue();
      Object tableValue = getValueForWidget(metafieldId, tableValues);
      try {
        widget.validate();
        // Duplicate checks run only for a non-null value that differs from the row's current
        // value, so saving an unchanged key does not clash with its own row.
        if (value != null && !value.equals(tableValue)) {
          checkForDuplicateId(widget);
        }
      }
      catch(BizViolation inBizViolation) {
        bv = inBizViolation.appendToChain(bv);
      }
    }
    if (bv != null) {
      MessageDialog.showMessageDialog(bv,FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE,
                                      FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
      return;
    }
    for (Iterator iterator = widgetList.iterator(); iterator.hasNext();) {
      IFormWidget widget = (IFormWidget) iterator.next();
      MetafieldId metafieldId = widget.getMetafieldId();
      int column = model.getColumnIndex(metafieldId);
      setValueInTableModel(metafieldId, widget.getValue(), tableValues);
      if (getDisplayFieldsForTable().contains(metafieldId)) {
        model.setValueAt(tableValues.getFieldValue(metafieldId), row, column);
      }
    }
    int rowCount = model.getRowCount();
    // Clears the whole selection; with 5 rows this removes the range 0 to 4.
    _table.getSelectionModel().removeSelectionInterval(0, rowCount - 1);
    markAsDirty();
    executeTask();
    clearPanel(_widgets);
  }

  /**
   * Disables update so the user must activate a row again before the next update. It also sets the
   * flag that makes internalGetValue rebuild from the table.
   */
  protected void markAsDirty() {
    _updateButton.setEnabled(false);
    _hasChanged = true;
    setHasChangedEnablersEnabling(true);
  }

  /**
   * Builds one fresh ValueObject per table row, mapping each field of the row's complete values
   * through getValueForWidget. Two rows give an array of length 2; once dirty, deleting every row
   * gives an empty array rather than the original value.
   */
  protected Object internalGetValue() {
    if (!_hasChanged) {
      return _originalValue;
    }

    int rowCount = _table.getRowCount();
    ValueHolder[] valueHolderArray = new ValueHolder[rowCount];
    IMetafieldTableModel model = (IMetafieldTableModel) _table.getModel();
    for (int i = 0; i < rowCount; i++) {
      ValueHolder tableValues = model.getCompleteValues(i);
      MetafieldIdList fields = tableValues.getFields();
      ValueObject vao = new ValueObject("");
      for (Iterator iterator = fields.iterator(); iterator.hasNext();) {
        MetafieldId metafieldId = (MetafieldId) iterator.next();
        Object widgetValue = getValueForWidget(metafieldId, tableValues);
        vao.setFieldValue(metafieldId, widgetValue);
      }
      valueHolderArray[i] = vao;
    }
    return valueHolderArray;
  }

  /**
   * Accepts null as no rows, a ValueHolder array copied into a new list, or a List used as is;
   * anything else throws BizFailure. A new model replaces the previous rows each time, and _table
   * must already exist, so createComponent has to run first.
   */
  protected void internalSetValue(Object inValue) {
    _originalValue = inValue;
    List valueHolderList;
    if (inValue == null) {
      valueHolderList = Collections.EMPTY_LIST;
    }
    else if (inValue instanceof ValueHolder[]) {
      ValueHolder[] valueHolderArray = (ValueHolder[]) inValue;
      valueHolderList = new ArrayList();
      Collections.addAll(valueHolderList, valueHolderArray);
    }
    else if (inValue instanceof List) {
      valueHolderList = (List) inValue;

    }
    else {
      throw BizFailure.create("invalid inValue: " + inValue);
    }
    _table.setMetafieldTableModel(new MutableValueHolderTableModel(valueHolderList, getDisplayFieldsForTable(), _entityName, null));
    ViewHelper.identifyColumnsByMetafields(_table);
  }

  /**
   * Columns shown in the table; updateRow also uses this list to decide which cells to push to the
   * model.
   */
  protected MetafieldIdList getDisplayFieldsForTable() {
    return _fields;
  }

  protected void addListenerSupportIfNeeded() {
  }

  protected void removeListenerSupportIfNeeded() {
  }

  public void accept(IFormWidgetVisitor inVisitor) {
    inVisitor.visit(this);
  }

  /**
   * Only ValueHolder is listed here, although internalSetValue also takes arrays and lists.
   */
  public Class[] getSupportedValueClasses() {
    return new Class[]{ValueHolder.class};
  }

  /**
   * Conversion hook from a stored row value to a widget value, used by handleRowSelection,
   * updateRow and internalGetValue; the default returns the stored value unchanged.
   */
  protected Object getValueForWidget(MetafieldId inMetafieldId, ValueHolder inValues) {
    return inValues.getFieldValue(inMetafieldId);
  }

  /**
   * Conversion hook from a widget value into a row's ValueObject; the default stores it as is.
   */
  protected void setValueInTableModel(MetafieldId inMetafieldId, Object inValue, ValueObject inValues) {
    inValues.setFieldValue(inMetafieldId, inValue);
  }

  /**
   * Accepts everything by default. addNewRow calls it for every widget and updateRow only for
   * changed non-null values; a thrown BizViolation joins the chain.
   */
  protected void checkForDuplicateId(IFormWidget inWidget) throws BizViolation {}
  public ULCButton getCreateButton() {
    return _createButton;
  }
  public ULCButton getUpdateButton() {
    return _updateButton;
  }
  protected Map getPanelWidgets() {
    return _widgets;
  }

  protected ULCMetafieldTable getTable() {
    return _table;
  }

  /**
   * Returning true makes createSubComponents build the menu bar and createTablePane show it above
   * the table.
   */
  protected boolean showActionMenu() {
    return false;
  }

  /**
   * A separator is added first, so items from addMenuItems appear after it.
   */
  protected ULCMenuBar createActionsMenu() {
    ULCMenu actionsMenu = new ULCMenu("Actions");
    actionsMenu.setMnemonic('m');
    actionsMenu.addSeparator();

    addMenuItems(actionsMenu);

    ULCMenuBar menuBar = new ULCMenuBar();
    menuBar.add(actionsMenu);
    return menuBar;
  }

  protected boolean isUserActionAllowed() {
    return _userActionAllowed;
  }
  protected void addMenuItems(ULCMenu inActionsMenu) {
  }

  public void setUserActionAllowed(boolean inValue) {
    _userActionAllowed = inValue;
  }
}
