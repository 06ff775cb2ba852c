/*
 * Provides a form widget whose value is a list of value holders, edited as rows of a table with an
 * entry form above it. The constructor resolves the form's view and controller and the table's
 * shared UI manager from variform commands, falling back to request-context beans. createComponent
 * then builds the panes and buttons and wires their listeners. Selecting a row loads its values
 * into the form through the controller, and each later field change is validated and written back
 * into that row; in new-row mode the post button instead validates every form widget and appends a
 * row. internalSetValue turns incoming arrays or lists into a table model, and internalGetValue
 * rebuilds one ValueHolder per row once an edit has marked the widget dirty.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.BatchValueHolderFormController;
import com.talbero.framework.presentation.ui.IValueHolderCollectorUiProcessor;
import com.talbero.framework.presentation.ui.IValueHolderCollectorWidget;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.BatchVHSharedUiTableManager;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaKeyListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.model.table.MutableValueHolderTableModel;
import com.talbero.framework.ulc.server.application.ui.ULCBatchValueHolderForm;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.KeyEvent;
import com.solvozo.base.application.event.ListSelectionEvent;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Insets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ULCValueHolderCollectorFormWidget extends AbstractFormWidget implements IValueHolderCollectorUiProcessor, IValueHolderCollectorWidget {
  /**
   * Maps each form MetafieldId to its IFormWidget; starts as an empty LinkedHashMap and is
   * replaced in createComponent by the form controller's own map.
   */
  private Map _widgets;
  private ULCMetafieldTable _table;
  /**
   * Last value given to internalSetValue, returned unchanged by internalGetValue until some row is
   * added, edited, moved or deleted.
   */
  private Object _originalValue;
  /**
   * Set by markAsDirty; once true, internalGetValue rebuilds its result from the table rows
   * instead of returning _originalValue.
   */
  private boolean _hasChanged;
  private ULCButton _addRowButton;
  private ULCButton _deleteRowButton;
  private ULCButton _moveRowUpButton;
  private ULCButton _moveRowDownButton;
  /**
   * Its enabled state doubles as the new-row mode flag read by isInNewRowMode, so enabling or
   * disabling it switches the mode.
   */
  private ULCButton _postNewRowButton;
  private String _formTitle;
  private String _tableTitle;
  private String _entityName;
  // Index of the table row being edited in the form, -1 when none.
  private int _currentRow;
  /**
   * Visible fields of the table variform; a form edit only updates a table cell when its field is
   * in this list.
   */
  private MetafieldIdList _tableFields;
  /**
   * Keys of _widgets in the map's iteration order; the first one gets focus for new entries and
   * the last one hands focus to the post button.
   */
  private MetafieldIdList _formFields;
  private boolean _openInNewRowMode;
  private boolean _addMoveRowButtons;
  /**
   * Flag used to ignore events sent due to programmatic changes of form fields.
   * Eg. When user selects a row in table, the form fields are set to corresponding values.
   * In this case, the form fields have all been set simultaneously and subsequent notification
   * from the widgets is not required.
   */
  private boolean _initializing;

  /**
   * This holds the VariformUiCommand for the form definition that we are processing.
   */
  private VariformUiCommand _formVariformUiCommand;
  /**
   * Command for the table variform named by the field usage's tableId; it supplies the entity
   * name, the visible columns and the optional uiManager.
   */
  private VariformUiCommand _tableVariformUiCommand;

  /**
   * Fails with a BizFailure when the form view or controller, or the table's uiManager, is of the
   * wrong type, or when the table variform has no entity id.
   */
  public ULCValueHolderCollectorFormWidget(FieldUsage inFieldUsage) {
    super(inFieldUsage);

    Object o;
    Boolean openInDialog;

    // The form variform's view and controller attributes are read from this command and then
    // overwritten with the resolved objects.
    _formVariformUiCommand = new VariformUiCommand((String) inFieldUsage.getAttribute("formId"));
    _formVariformUiCommand.initAttributes(null);

    o = _formVariformUiCommand.getAttribute("view");

    // Exact class equality is used, so only the default form view class itself is swapped for the
    // batch form; any other view must already be a ULCBatchValueHolderForm.
    if (o == null || o.getClass() == getDefaultUlcFormClass()) {
      // No view was specified, or the default form view was, so create the batch value holder form
      o = _requestContext.getBean("batchValueHolderForm");
    } else if (!(o instanceof ULCBatchValueHolderForm)) {
      throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE
          , null
          , "View class for form associated with ULCValueHolderCollectorFormWidget must be instance of ULCBatchValueHolderForm class"
      );
    }
    Object ulcBatchValueHolderForm = o;
    // Stores the resolved view back, so the form command builds its components with the batch form
    // even when none was configured.
    _formVariformUiCommand.setAttribute("view", ulcBatchValueHolderForm);

    // set user specified helpId on widget instance - from the field-usage reference
    openInDialog = (Boolean) inFieldUsage.getAttribute("openInDialog");
    // openInDialog is unboxed directly, so the field usage has to supply it; the help id is
    // applied to the form only when it is false.
    if (!openInDialog) {
      String helpId = (String) inFieldUsage.getAttribute("helpContext");
      if (helpId != null) {
         ((ULCBatchValueHolderForm) ulcBatchValueHolderForm).setHelpId(helpId);
      }
    }

    BatchValueHolderFormController formController = null;
    o = _formVariformUiCommand.getAttribute("controller");
    if (o == null) {
      // The class attribute was not specified so create the default
      formController = (BatchValueHolderFormController) _requestContext.getBean("batchValueHolderFormController");
    } else {
      if (o instanceof BatchValueHolderFormController) {
        formController = (BatchValueHolderFormController) o;
      } else {
        throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE
            , null
            , "The controller class for form associated with ULCValueHolderCollectorFormWidget must be an instance of BatchValueHolderFormController class"
        );
      }
    }
    // The controller and the main frame as parent window are stored on the command before
    // createEntryPane asks it to create components.
    _formVariformUiCommand.setAttribute("controller", formController);
    _formVariformUiCommand.setAttribute("parentWindow", ControllerHelper.getMainFrame());

    // A view-only field usage makes the whole entry form read-only through the formReadOnly
    // attribute.
    if (inFieldUsage.getDisplayMode() == DisplayMode.VIEW_ONLY) {
      _formVariformUiCommand.setAttribute("formReadOnly", true);
    }

    _formController = formController;
    // Registers this widget as the controller's collector UI processor.
    _formController.setValueHolderCollectorUiProcessor(this);

    _tableVariformUiCommand = new VariformUiCommand((String) inFieldUsage.getAttribute("tableId"));
    _tableVariformUiCommand.initAttributes(null);
    // The table variform must name an entity; its entity name is later passed to every
    // MutableValueHolderTableModel built in internalSetValue.
    TableVariform tableVariform = FrameworkPresentationUtils.findTable(_tableVariformUiCommand.getVariformId());
    if (tableVariform.getEntityId() != null) {
      _entityName = tableVariform.getEntityId().getEntityName();
    } else {
      throw BizFailure.create("No entity name defined for the variform table");
    }

    BatchVHSharedUiTableManager tableManager = null;
    // Same resolution as the controller: a missing uiManager means the request-context default
    // bean, a wrong type means failure.
    o = _tableVariformUiCommand.getAttribute("uiManager");
    if (o == null) {
      // The class attribute was not specified so create the default
      tableManager = (BatchVHSharedUiTableManager) _requestContext.getBean("batchVHSharedUiTableManager");
    } else {
      if (o instanceof BatchVHSharedUiTableManager) {
        tableManager = (BatchVHSharedUiTableManager) o;
      } else {
        throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE
            , null
            , "The sharedUiManager class for table associated with ULCValueHolderCollectorFormWidget must be an instance of BatchVHSharedUiTableManager class"
        );
      }
    }
    // Used by setValueInTableModel each time a field value is put into a row value object.
    _tableSharedUiManager = tableManager;

    _formTitle = FrameworkPresentationUtils.getTranslation((PropertyKey) inFieldUsage.getAttribute("formCaption"));
    _tableTitle = FrameworkPresentationUtils.getTranslation((PropertyKey) inFieldUsage.getAttribute("tableCaption"));
    _widgets = new LinkedHashMap();

    // New-row mode is on by default when the widget opens; the move up and down buttons are off
    // unless the attribute asks for them.
    _openInNewRowMode = AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute("openInNewRowMode"), true);
    _addMoveRowButtons = AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute("addMoveRowButtons"), false);
  }

  /**
   * Called once from createComponent; a subclass may override it to show other columns than the
   * variform's visible fields.
   */
  protected MetafieldIdList getTableFields() {
    // initialize with the default fields defined in the variform
    TableVariform tableVariform = FrameworkPresentationUtils.findTable(_tableVariformUiCommand.getVariformId());
    MetafieldIdList fields = tableVariform.getVisibleFields(_requestContext);
    return fields;
  }

  protected ULCComponent createComponent() {

    _tableFields = getTableFields();

    // The table is built here and gets its model only when internalSetValue is called.
    _table = new ULCMetafieldTable();
    _table.setShowVerticalLines(false);
    _table.setShowHorizontalLines(true);
    _table.setAutoCreateColumnsFromModel(true);
    _table.setSelectionMode(0);
    _table.setAutoResizeMode(1);

    // Every component name is derived from the table title, so widgets with different titles get
    // distinct names.
    _table.setName(_tableTitle+" Table");

    PropertyKey addRowLabel = null;
    _addRowButton = ViewHelper.createButton(addRowLabel, FrameworkIcons.CREATE_16x16_NORMAL);
    _addRowButton.setMargin(new Insets(2, 2, 2, 2));
    _addRowButton.setName(_tableTitle+" Create Button");
    _deleteRowButton = ViewHelper.createButton(null, FrameworkIcons.DELETE_16x16_NORMAL);
    _deleteRowButton.setMargin(new Insets(2, 2, 2, 2));
    _deleteRowButton.setName(_tableTitle+" Delete Button");

    // The move buttons stay null when not wanted, and createButtonsPane and configureComponents
    // test for null before using them.
    if(_addMoveRowButtons) {
        _moveRowUpButton = ViewHelper.createButton(null, FrameworkIcons.MOVE_UP_16x16_NORMAL);
        _moveRowUpButton.setMargin(new Insets(2, 2, 2, 2));
        _moveRowUpButton.setName(_tableTitle+" Move Row Up Button");

        _moveRowDownButton = ViewHelper.createButton(null, FrameworkIcons.MOVE_DOWN_16x16_NORMAL);
        _moveRowDownButton.setMargin(new Insets(2, 2, 2, 2));
        _moveRowDownButton.setName(_tableTitle+" Move Row Down Button");
    }
    ULCBorderLayoutPane pane = new ULCBorderLayoutPane();
    // createEntryPane runs first because it creates _postNewRowButton and asks the form command to
    // build its components, both of which the steps below rely on.
    pane.add(createEntryPane(), ULCBorderLayoutPane.NORTH);
    pane.add(createTablePane(), ULCBorderLayoutPane.CENTER);

    // Read only after the form command has created its components; _formFields copies its keys in
    // iteration order.
    _widgets = _formController.getMetafieldIdWidgetMap();
    _formFields = new MetafieldIdList();
    for (Object o : _widgets.keySet()) {
      MetafieldId mfid = (MetafieldId)o;
      _formFields.add(mfid);
    }

    // Needs the buttons, the table and _formFields to exist, which is why it follows the pane
    // construction and the key copy.
    configureComponents();

    // Widgets start disabled; enterNewRowMode then re-enables them and focuses the first field
    // only when the widget opens in new-row mode.
    enableWidgets(false);
    enterNewRowMode(_openInNewRowMode);

    return pane;
  }

  private ULCComponent createTablePane() {
    ULCScrollPane scrollPane = new ULCScrollPane(_table);
    // Only the height is fixed, giving the table about 150 units of visible rows; the border
    // layout decides the width.
    scrollPane.setPreferredSize(new Dimension(0, 150));

    ULCBorderLayoutPane pane = new ULCBorderLayoutPane();
    pane.add(scrollPane, ULCBorderLayoutPane.CENTER);
    pane.add(createButtonsPane(), ULCBorderLayoutPane.EAST);

    return ViewHelper.createTitledBorderPane(pane, _tableTitle);
  }

  private ULCComponent createEntryPane() {
    ULCBorderLayoutPane pane = new ULCBorderLayoutPane();

    // The form command's components fill the centre, with the post button row below them.
    pane.add((ULCComponent)_formVariformUiCommand.createComponents(null), ULCBorderLayoutPane.CENTER);
    pane.add(createNewRowComponent(), ULCBorderLayoutPane.SOUTH);
    return ViewHelper.createTitledBorderPane(pane, _formTitle);
  }

  private ULCContainer createButtonsPane() {
    ULCBoxPane pane = new ULCBoxPane(true);
    pane.add(ULCBoxPane.BOX_LEFT_TOP, _addRowButton);
    pane.add(ULCBoxPane.BOX_LEFT_TOP, _deleteRowButton);

    if(_moveRowUpButton !=null){
         pane.add(ULCBoxPane.BOX_LEFT_TOP, _moveRowUpButton);
    }
    if(_moveRowDownButton !=null){
         pane.add(ULCBoxPane.BOX_LEFT_TOP, _moveRowDownButton);
     }
    pane.add(ULCBoxPane.BOX_LEFT_EXPAND, new ULCFiller());
    return pane;
  }

  private ULCComponent createNewRowComponent() {
    // Created disabled, so the widget starts outside new-row mode until enterNewRowMode enables
    // it.
    _postNewRowButton = ViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_CREATE, FrameworkIcons.CREATE_16x16_NORMAL);
    _postNewRowButton.setEnabled(false);

    ULCBoxPane pane = new ULCBoxPane(false);
    pane.add(ULCBoxPane.BOX_EXPAND_TOP, new ULCFiller());
    pane.add(ULCBoxPane.BOX_RIGHT_TOP, _postNewRowButton);

    // No table row is being edited yet.
    _currentRow = -1;

    return pane;
  }


  /**
   * Because new-row mode is read from this button, disabling it also leaves that mode; _currentRow
   * is not changed here.
   */
  public void disablePostNewRowButton(){
    _postNewRowButton.setEnabled(false);
  }



  /**
   * The button is tied to the selection model as its enabler in configureComponents.
   */
  public void disableDeleteRowButton(){
    _deleteRowButton.setEnabled(false);
  }

  /**
   * Instance initializers run before the constructor body, so this field is already set when the
   * constructor and getDefaultUlcFormClass use it.
   */
  private RequestContext _requestContext = UlcRequestContextFactory.currentUlcRequestContext();

  /**
   * Attaches every listener once; addListenerSupportIfNeeded is empty because the subscriptions
   * live here.
   */
  private void configureComponents() {
    _addRowButton.setEnabled(true);
    _addRowButton.addActionListener(new AbstractCarinaActionListener() {
      public void safeActionPerformed(ActionEvent delegate) {
        // The selection is cleared first because handleRowSelection cancels new-row mode when it
        // runs, and it must not undo the mode entered just below.
        _table.getSelectionModel().clearSelection();
        clearWidgetPanel();
        enterNewRowMode(true);

      }
    });

    // The delete button is driven by the table's selection model, like the move buttons below.
    _deleteRowButton.setEnabler(_table.getSelectionModel());
    _deleteRowButton.addActionListener(new AbstractCarinaActionListener() {
      public void safeActionPerformed(ActionEvent delegate) {
         deleteRow();
      }
    });

    if(_moveRowUpButton !=null) {
      _moveRowUpButton.setEnabler(_table.getSelectionModel());
      _moveRowUpButton.addActionListener(new AbstractCarinaActionListener() {
        public void safeActionPerformed(ActionEvent delegate) {
          moveRow(true);
        }
      });
    }

    if(_moveRowDownButton !=null) {
      _moveRowDownButton.setEnabler(_table.getSelectionModel());
      _moveRowDownButton.addActionListener(new AbstractCarinaActionListener() {
        public void safeActionPerformed(ActionEvent delegate) {
          moveRow(false);
        }
      });
    }


    // Any selection change, including deselection with index -1, loads the form through
    // handleRowSelection.
    _table.getSelectionModel().addListSelectionListener(new AbstractCarinaListSelectionListener() {
      protected void safeValueChanged(ListSelectionEvent delegate) {
       handleRowSelection(_table.getSelectedRow());
      }
    });

    // One listener serves every form widget; events raised while the code itself fills or clears
    // the form are dropped through _initializing.
    AbstractCarinaFormValueListener widgetValueListener = new AbstractCarinaFormValueListener() {
      protected void safeValueChanged(FormValueEvent inEvent) {
        if (!_initializing) {
          postWidgetValue(inEvent);
        }
      }
    };

    Collection widgets = _widgets.values();
    for (Iterator iterator = widgets.iterator(); iterator.hasNext();) {
      IFormWidget widget = (IFormWidget)iterator.next();
      // For a dialog-backed widget the listener is attached to the wrapped widget, so events name
      // the inner widget as their source.
      if (widget instanceof OpenInDialogFormWidget) {
        OpenInDialogFormWidget openInDialogFormWidget = (OpenInDialogFormWidget)widget;
        IFormWidget wrappedWidget = openInDialogFormWidget.getWrappedWidget();
        wrappedWidget.addFormValueListener(widgetValueListener);
      } else {
        widget.addFormValueListener(widgetValueListener);
      }
    }

    _postNewRowButton.addActionListener(new AbstractCarinaActionListener() {
      public void safeActionPerformed(ActionEvent delegate) {
        appendNewRow();
      }
    });

    // A key typed on the post button also appends the row, and the root pane is then made visible
    // again if there is one.
    _postNewRowButton.addKeyListener(new AbstractCarinaKeyListener() {
      protected void safeKeyTyped(KeyEvent delegate) {
        appendNewRow();
        if(getComponent() != null && getComponent().getRootPane() != null) {
            getComponent().getRootPane().setVisible(true);
        }
      }
    });

    // Focus moves from the last form field to the post new row button.
    MetafieldId lastFieldInForm = _formFields.get(_formFields.getSize() - 1);
    // Assumes the form has at least one field, since the last entry of _formFields is taken
    // without a size check.
    IFormWidget widget = (IFormWidget) _widgets.get(lastFieldInForm);
    widget.getComponent().setNextFocusableComponent(_postNewRowButton);
  }

  /**
   * Hook called for each widget only in appendNewRow, after the widget's own validate; edits of
   * existing rows do not call it.
   */
  protected void validateFieldValue(IFormWidget inWidget) throws BizViolation {
    // our subclass can optionally override this method.
  }

  /**
   * Writes one changed form field back into the row selected in the table; nothing happens in
   * new-row mode or when no row is current.
   */
  private void postWidgetValue(FormValueEvent inEvent) {
    // In new-row mode the values stay in the form until appendNewRow posts them all at once.
    if (!isInNewRowMode()) {
      IFormWidget widget = inEvent.getFormWidgetSource();
      try {
        widget.validate();
      } catch (BizViolation inBizViolation) {
        MessageDialog.showMessageDialog(inBizViolation,
                FrameworkUiPropertyKeys.FAILURE__CREATE_VERBOSE,
                FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
        // After a failed validation the focus returns to the widget and the row keeps its old
        // values.
        widget.getComponent().requestFocus();
        return;
      }
      MutableValueHolderTableModel model = (MutableValueHolderTableModel) _table.getModel();
      if (_currentRow >= 0) {
        ValueHolder existingValues = model.getCompleteValues(_currentRow);
        // A fresh value object holding all of the row's current values, so the row is replaced as
        // a whole by setValuesAt.
        ValueObject updatedValues = new ValueObject("");

        // Copy the current values of the row in their order, then apply the change
        MetafieldIdList list = existingValues.getFields();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
          MetafieldId fieldId = (MetafieldId) iterator.next();
          updatedValues.setFieldValue(fieldId, existingValues.getFieldValue(fieldId));
        }

        MetafieldId widgetFieldId = widget.getMetafieldId();
        Object value;
        // For widgets that support Date the value is read from the widget registered in _widgets
        // under the same field id, not from the event source, which may be the inner widget of a
        // dialog-backed field.
        if (dateType(widget)) {
              IFormWidget formWidget  = (IFormWidget) _widgets.get(widgetFieldId);
              value = formWidget.getValue();
        } else {
           value = widget.getValue();
        }
        updatedValues.setFieldValue(widgetFieldId, value);
        // Lets the shared UI manager set values that depend on the changed field into the same
        // value object before it is stored.
        setValueInTableModel(widgetFieldId, value, updatedValues);
        // For example, changing one field on row 2 copies row 2's complete values, replaces that
        // field, adds its dependent values and stores the whole set back at index 2.
        model.setValuesAt(updatedValues, _currentRow);

        // Only update the current value in the table if the field is visible in the table
        if ( _tableFields.contains(widgetFieldId))
        {
           int column = model.getColumnIndex(widgetFieldId);
           model.setValueAt(updatedValues.getFieldValue(widgetFieldId), _currentRow, column);
        }
        markAsDirty();
      }
    }
  }

  /**
   * A widget counts as a date widget when it accepts Date values.
   */
  private boolean dateType(IFormWidget inWidget) {
        return inWidget.isValueClassSupported(Date.class);
  }

  /**
   * Does nothing before the controller is set.
   */
  public void enableWidgets(boolean inEnable) {
    if (_formController != null) {
      _formController.enableWidgets(inEnable);
    }
  }

  /**
   * Loads the selected row's values into the form, or disables the form when the selection is
   * cleared.
   */
  private void handleRowSelection(int inRowIndex) {
    _initializing = true;
    if (isInNewRowMode()) {
      cancelNewRowMode();
      // cancelNewRowMode clears the form through clearWidgetPanel, which resets _initializing to
      // false, so the flag is raised again before the form is filled.
      _initializing = true;
    }
    if (inRowIndex < 0) {
      // in this case the user is trying to deselect.
      enableWidgets(false);
    } else {
      IMetafieldTableModel model = (IMetafieldTableModel) _table.getModel();
      ValueHolder values = model.getCompleteValues(inRowIndex);
      // The row's values are passed to the controller through the currentValueHolder attribute
      // only for the populateData call and are removed right after.
      _formController.setAttribute("currentValueHolder", values);
      try {
        _formController.populateData();
      } catch(BizViolation inBizViolation) {
        FrameworkPresentationUtils.handleBizViolation(inBizViolation);
      }
      _formController.setAttribute("currentValueHolder", null);
      enableWidgets(true);
      // From here postWidgetValue writes form edits into this row.
      _currentRow = _table.getSelectedRow();
    }
    _initializing = false;
  }

  /**
   * Does nothing when no row is selected; otherwise the row leaves the model, the widget is marked
   * dirty and the form is cleared and disabled.
   */
  private void deleteRow() {
    int selectedRowIndex = _table.getSelectedRow();
    if (selectedRowIndex >= 0) {
      MutableValueHolderTableModel model = (MutableValueHolderTableModel)_table.getModel();
      model.deleteRowAt(selectedRowIndex);
      markAsDirty();
      clearWidgetPanel();
      enableWidgets(false);
    }
  }

  public IFormWidget getFormWidget(MetafieldId inFieldId) {
      return (IFormWidget)_widgets.get(inFieldId);
  }

  /**
   * Raises _initializing so the events from clearing the widgets are not posted as edits.
   */
  private void clearWidgetPanel() {
    _initializing = true;
    _formController.clearWidgetValues();
    _initializing = false;
  }

  /**
   * Besides the flag, the inherited has-changed enablers are switched on.
   */
  private void markAsDirty() {
    _hasChanged = true;
    setHasChangedEnablersEnabling(true);
  }

  /**
   * Until the widget is dirty the original value is returned as given, which may be null, an array
   * or a list.
   */
  protected Object internalGetValue() {
    if (!_hasChanged) {
      return _originalValue;
    }

    int rowCount = _table.getRowCount();
    ValueHolder[] valueHolderArray = new ValueHolder[rowCount];
    IMetafieldTableModel model = (IMetafieldTableModel)_table.getModel();

    // build an array of ValueObjects, one per row in table
    for (int i = 0; i < rowCount; i++) {
      ValueHolder tableValues = model.getCompleteValues(i);  // values in the table
      MetafieldIdList fields = tableValues.getFields();
      ValueObject vao = new ValueObject("");                 // create base for value object

      // for each attribute, let the form controller compute the value
      for (Iterator iterator = fields.iterator(); iterator.hasNext();) {
        MetafieldId metafieldId = (MetafieldId) iterator.next();
        // The value of each field is computed by getValueForWidget from the row's complete values,
        // not copied directly.
        Object widgetValue = getValueForWidget(metafieldId, tableValues);

        vao.setFieldValue(metafieldId, widgetValue);
      }

      valueHolderArray[i] = vao;
    }

    return valueHolderArray;
  }

  /**
   * Accepts null, a ValueHolder or Serializable array, or a List, and rebuilds the table model
   * from it; any other type fails with a BizFailure.
   */
  @SuppressWarnings("unchecked")
  protected void internalSetValue(Object inValue) {
    // convert to a value object list
    List valueHolderList;

    _originalValue = inValue;
    // A null value gives an empty table and also clears the entry form.
    if (inValue == null) {
      valueHolderList = Collections.emptyList();
      clearWidgetPanel();
    } else if (inValue instanceof ValueHolder[]) {
      ValueHolder[] valueHolderArray = (ValueHolder[]) inValue;
      valueHolderList = new ArrayList();
      Collections.addAll(valueHolderList, valueHolderArray);
    } else if (inValue instanceof Serializable[]) {
      Serializable[] valueHolderArray = (Serializable[]) inValue;
      valueHolderList = new ArrayList();
      Collections.addAll(valueHolderList, valueHolderArray);
    } else if (inValue instanceof List) {
      valueHolderList = (List) inValue;
    } else {
      throw BizFailure.create("invalid inValue: " + inValue);
    }

    List<ValueObject> voList = new ArrayList<ValueObject>();
    for (Object valueHolderObject : valueHolderList) {
      // Elements that are not ValueHolders are skipped, so the table can hold fewer rows than the
      // input has elements.
      if (valueHolderObject instanceof ValueHolder) {
        ValueHolder valueHolder = (ValueHolder) valueHolderObject; // source ValueHolder
        String entityName = "";
        // The entity class name is kept only for ValueObject sources; other value holders give an
        // empty entity name.
        if (valueHolder instanceof ValueObject) {
          entityName = ((ValueObject) valueHolder).getEntityClassName();
        }

        ValueObject vao = new ValueObject(entityName); // object to create

        MetafieldIdList list = valueHolder.getFields();
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
          MetafieldId mfid = (MetafieldId) iterator.next();
          Object value = valueHolder.getFieldValue(mfid);
          vao.setFieldValue(mfid, value);

          // Each copied field also lets the shared UI manager add its dependent values to the same
          // value object.
          setValueInTableModel(mfid, value, vao);
        }
        voList.add(vao);
      }
    }

    // A new model replaces the old one each time, using the table's visible fields as columns.
    MutableValueHolderTableModel tableModel = new MutableValueHolderTableModel(
            voList, _tableFields, _entityName, null);
    _table.setMetafieldTableModel(tableModel);

    // Columns are then identified by their metafields.
    ViewHelper.identifyColumnsByMetafields(_table);
  }

  protected void addListenerSupportIfNeeded() {
    // The subscriptions are handled in createComponent
  }

  protected void removeListenerSupportIfNeeded() {
    // There are no subscriptions to cancel
  }

  public void accept(IFormWidgetVisitor inVisitor) {
    inVisitor.visit(this);
  }

  public Class[] getSupportedValueClasses() {
    return new Class[]{ValueHolder.class};
  }

  /**
   * Delegates to the form controller and may return null; subclasses can override it to compute
   * row values differently.
   */
  @Nullable
  protected Object getValueForWidget(MetafieldId inMetafieldId, ValueHolder inValues) {
    return _formController.getValueForWidget(inMetafieldId, inValues);
  }

  /**
   * The shared UI manager receives the target value object, so dependent values end up in the same
   * row.
   */
  private void setValueInTableModel(MetafieldId inMetafieldId, Object inValue, ValueObject inValues) {
    _tableSharedUiManager.setDependentValuesInTableModel(inMetafieldId, inValue, inValues);
  }

  /**
   * The post and add buttons are always set opposite to each other, so exactly one of them is
   * enabled after this call.
   */
  private void enterNewRowMode(boolean inWantNewRowMode) {
    _postNewRowButton.setEnabled(inWantNewRowMode);
    _addRowButton.setEnabled(!inWantNewRowMode);
    // Any row edit ends here, whether the mode is entered or left.
    _currentRow = -1;

    // Leaving the mode does not disable the widgets; callers disable them when needed.
    if (inWantNewRowMode) {
      enableWidgets(true);

      MetafieldId firstFieldInForm = _formFields.get(0);
      IFormWidget widget = (IFormWidget) _widgets.get(firstFieldInForm);
      widget.getComponent().requestFocus();
    }
  }

  /**
   * New-row mode has no separate flag; it is the enabled state of the post button.
   */
  public boolean isInNewRowMode() {
    return _postNewRowButton.isEnabled();
  }

  /**
   * Clears before leaving the mode so a half-entered row does not stay visible in the form.
   */
  private void cancelNewRowMode() {
    clearWidgetPanel();
    enterNewRowMode(false);
  }

  /**
   * Validates every form widget and appends their values as one new row; the widget stays in
   * new-row mode for the next entry.
   */
  private void appendNewRow() {
    // Validations are done first, then post
    // The entity does not matter, the value object only collects the values of the widgets
    ValueObject vao = new ValueObject("");
    Collection widgetList = _widgets.values();
    BizViolation bv = null;

    for (Iterator iterator = widgetList.iterator(); iterator.hasNext();) {
      IFormWidget widget = (IFormWidget)iterator.next();
      MetafieldId metafieldId = widget.getMetafieldId();
      // The value is read before validation but is stored only when both validations pass.
      Object value = widget.getValue();
      // validate
      try {
        widget.validate();
        validateFieldValue(widget);
        // Validations succeeded
        vao.setFieldValue(metafieldId, value);
        setValueInTableModel(metafieldId, value, vao);
      } catch (BizViolation inBizViolation) {
        // Violations from all widgets are chained, so a single dialog reports every invalid field;
        // for example, with three widgets and only the second invalid, the chain holds one
        // violation and no row is added.
        bv = inBizViolation.appendToChain(bv);
      }
    }

    // Any violation leaves the form values in place and adds nothing to the table.
    if (bv != null) {
       MessageDialog.showMessageDialog(bv,
                                       FrameworkUiPropertyKeys.FAILURE__CREATE_VERBOSE,
                                       FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
        return;
    }

    // Validations succeeded, add the ValueObject with all the form values as a new row to the table model
    MutableValueHolderTableModel model = (MutableValueHolderTableModel) _table.getMetafieldTableModel();

    // Appends the new row to the end.
    model.addRow(vao);
    // The new row is always at the end, so the last index is the row count minus one.
    int lastRow = _table.getRowCount() - 1;
    _table.scrollCellToVisible(lastRow, 0);

    // clear the edit panel for the next entry
    clearWidgetPanel();

    // Set the cursor again to the first widget for continuous data entry and tabbing the form field values
    IFormWidget widget = (IFormWidget)_widgets.get(_formFields.get(0));
    widget.getComponent().requestFocus();

    // Only a successful append marks the widget dirty.
    markAsDirty();
  }

  /**
   * Hiding changes only visibility; the enabled state, and with it new-row mode, is unchanged.
   */
  public void hidePostNewRowButton(){
    _postNewRowButton.setVisible(false);
  }

     public void hideAddRowButton(){
    _addRowButton.setVisible(false);
  }

  public void hideDeleteRowButton(){
    _deleteRowButton.setVisible(false);
  }

  public void showPostNewRowButton(){
    _postNewRowButton.setVisible(true);
  }

  public void disableAddRowButton(){
     _addRowButton.setEnabled(false);
    }

  public BatchValueHolderFormController getFormController() {
     return _formController;
  }

  public BatchVHSharedUiTableManager getSharedUiTableManager() {
    return _tableSharedUiManager;
  }

  /**
   * Class of the request context's formView bean, used in the constructor to recognise the default
   * form view.
   */
  private Class<? extends Object> getDefaultUlcFormClass() {
    return _requestContext.getBean(DEFAULT_FORM_VIEW).getClass();
  }

  /**
   * Swaps the selected row with its neighbour above or below through setValuesAt and moves the
   * selection to it.
   */
  private void moveRow(boolean inUpwards){
      IMetafieldTableModel model = (IMetafieldTableModel) _table.getModel();

       ValueObject currRowVao;
       ValueObject prevRowVao;
       ValueObject afterRowVao;
       int indx = _table.getSelectedRow();
       int lastIndx = _table.getRowCount()-1;

      if(inUpwards){
          // The first row cannot move up, and with no selection the index is -1, so nothing moves.
          if (indx > 0) {
              currRowVao = (ValueObject)model.getCompleteValues(indx);
              prevRowVao = (ValueObject)model.getCompleteValues(indx-1);

              MutableValueHolderTableModel tbleModel =(MutableValueHolderTableModel) _table.getMetafieldTableModel();
              tbleModel.setValuesAt(prevRowVao, indx);
              tbleModel.setValuesAt(currRowVao, indx-1);
              // Selecting the moved row fires the table's selection listener, which reloads the
              // form from handleRowSelection.
              _table.addRowSelectionInterval(indx-1,indx-1);
              _table.scrollCellToVisible(indx-1,0);
          }
      }else{

          // For example, with four rows lastIndx is 3: moving row 1 down swaps rows 1 and 2, while
          // row 3 stays where it is.
          if (indx < lastIndx && indx >= 0) {
              currRowVao = (ValueObject)model.getCompleteValues(indx);
              afterRowVao = (ValueObject)model.getCompleteValues(indx+1);

              MutableValueHolderTableModel tbleModel =(MutableValueHolderTableModel) _table.getMetafieldTableModel();
              tbleModel.setValuesAt(currRowVao, indx+1);
              tbleModel.setValuesAt(afterRowVao, indx);
              _table.addRowSelectionInterval(indx+1,indx+1);
              _table.scrollCellToVisible(indx+1,0);
          }
      }
      // Called even when no rows were swapped, such as moving the first row up.
      markAsDirty();
  }

   public ULCMetafieldTable getTable() {
     return _table;
  }

  /**
   * Set once in the constructor, either from the form command's controller attribute or from the
   * request-context default bean.
   */
  private BatchValueHolderFormController _formController;
  /**
   * Set once in the constructor from the table command's uiManager attribute or the default bean.
   */
  private BatchVHSharedUiTableManager _tableSharedUiManager;
  /**
   * Bean name whose class marks the default form view that the constructor replaces with the batch
   * form.
   */
  private static final String DEFAULT_FORM_VIEW = "formView";
  }
