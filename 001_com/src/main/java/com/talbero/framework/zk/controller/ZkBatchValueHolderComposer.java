package com.talbero.framework.zk.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.BatchValueHolderFormController;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IValueHolderCollectorUiProcessor;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.BatchVHSharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.view.ZPopupLov;
import com.talbero.framework.zk.view.ZTable;
import com.talbero.framework.zk.view.ZkBatchValueHolderForm;
import com.talbero.framework.zk.view.ZkBatchValueHolderTable;
import com.talbero.framework.zk.view.ZkValueHolderCollectorAdapterWidget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listitem;

public class ZkBatchValueHolderComposer extends GenericForwardComposer implements IValueHolderCollectorUiProcessor {

  public static final String BEAN_ID = "batchValueHolderZComposer";

  /*
  * The widget holding the value holder list
   */
  private ZkValueHolderCollectorAdapterWidget _zkValueHolderCollectorWidget;

  /**
   * Copies the current value objects into a new list, reconciles them with the values on the form, clears any
   * temporary keys and sets the list on the widget (or null if the list is empty).
   */
  public void updateWidgetValue() {
    // This works on copies so that clearing temporary keys below does not touch
    // _currentValueHolderList, which still needs those keys for getValueObject lookups.
    List<ValueHolder> currentValueHolderList = new ArrayList<>();

    for (ValueHolder valueHolder : _currentValueHolderList) {
      ValueObject valueObject = (ValueObject) valueHolder;
      ValueObject vao = new ValueObject(valueObject.getEntityClassName(), valueObject);
      currentValueHolderList.add(vao);
    }

    for (ValueHolder valueHolder : currentValueHolderList) {
      ValueObject valueObject = (ValueObject) valueHolder;
      if (valueObject != null) {
        reconcileVaoValues(valueObject);
        Serializable key = valueObject.getEntityPrimaryKey();
        // Rows created in this UI carry only a temporary key such as "TempVHCKey0.42…", and it
        // goes back as null so the collector gets the same key state it gave out. Server-supplied
        // keys pass through unchanged.
        if (key instanceof String && ((String) key).startsWith(TEMP_KEY_PREFIX)) {
          valueObject.setEntityPrimaryKey(null);
        }
      }
    }

    // An empty list is handed to the widget as null, never as an empty list.
    if (currentValueHolderList.isEmpty()) {
      _zkValueHolderCollectorWidget.internalSetValue(null);
    } else {
      _zkValueHolderCollectorWidget.internalSetValue(currentValueHolderList);
    }
  }
  /**
   * Listen to the Post New Row Button click event. Calls processFieldChanges, which adds a new vao to the list when
   * creating or replaces the existing vao in the list when updating. Then refreshes the table, clears the form and
   * prepares it for a new entry, and disables the add, delete and move buttons. On validation errors a message dialog
   * is shown.
   *
   * @param inEvent - Event
   */
  public void onPostNewRowButtonClick(Event inEvent) {
    try {
      // With a null gkey this adds a new row; otherwise it replaces the edited row.
      processFieldChanges(_formController.getEntityName(),
                          _formController.getEntityGkey(),
                          _formController.getFieldChanges(true));
      refreshTable();
      prepareFormForKey(null);
      _addRowButton.setDisabled(true);
      _deleteRowButton.setDisabled(true);
      if (_moveRowUpButton != null) {
        _moveRowUpButton.setDisabled(true);
      }
      if (_moveRowDownButton != null) {
        _moveRowDownButton.setDisabled(true);
      }
    } catch (BizViolation inBizViolation) {
      BizViolation[] violationsArray = FrameworkPresentationUtils.unChainBizViolation(inBizViolation);
      MessageDialog.showMessageDialog(null,
                                      violationsArray,
                                      FrameworkUiPropertyKeys.FAILURE__CREATE_VERBOSE,
                                      FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
    }
  }

  private void refreshTable() {
    _viewTable.refresh();
  }

  /**
   * Reconcile the values of all VAOs in the list with what is on the screen.
   */
  private void reconcileCurrentList() {
    for (Object valueHolder : _currentValueHolderList) {
      ValueObject valueObject = (ValueObject) valueHolder;
      reconcileVaoValues(valueObject);
    }
  }

  /**
   * Listen to the Add Row Button click event. If the action is update, take the FieldChanges and call
   * processFieldChanges to store the edited vao in the list. Then clear the form and prepare it for a new entry,
   * enter new row mode and focus the first widget.
   */
  public void onAddRowButtonClick() {
    // Pending edits to the selected row are saved first. On a violation the method returns and the
    // form keeps the edits.
    if (_viewForm.getFormController().getFormAction() == FormAction.UPDATE) {
      try {
        processFieldChanges(_formController.getEntityName(), _formController.getEntityGkey(),
                            _formController.getFieldChanges(true));
        refreshTable();
      } catch (BizViolation inBizViolation) {
        FrameworkPresentationUtils.handleBizViolation(inBizViolation);
        return;
      }
    }

    prepareFormForKey(null);
    if (FormAction.VIEW != _viewForm.getFormController().getFormAction()) {
      _postNewRowButton.setDisabled(false);
    }
    enterNewRowMode(true);
    focusOnFirstWidget();
  }

  /**
   * Listen to the Delete Row Button click event. Removes the vao of the selected row from the list, reconciles the
   * remaining values, refreshes the table and clears the form. The Post New Row button is enabled unless the form is
   * in view mode; the add, delete and move buttons are disabled. Finally an onChange event is fired.
   */
  public void onDeleteRowButtonClick() {

    // A selected row is required here. The row is removed by object, and only the remaining rows
    // are reconciled.
    Serializable entityKey = (Serializable) _viewTable.getSelectedItem().getValue();
    _currentValueHolderList.remove(getValueObject(entityKey));
    reconcileCurrentList();
    refreshTable();
    prepareFormForKey(null);
    if (FormAction.VIEW != _viewForm.getFormController().getFormAction()) {
      _postNewRowButton.setDisabled(false);
    }
    _addRowButton.setDisabled(true);
    _deleteRowButton.setDisabled(true);
    if (_moveRowUpButton != null) {
      _moveRowUpButton.setDisabled(true);
    }
    if (_moveRowDownButton != null) {
      _moveRowDownButton.setDisabled(true);
    }
    fireOnChangeEvent();
  }

  /**
   * Moves rows up the table.
   */
  public void onMoveRowUpButtonClick() {
    moveRow(true);
  }

  /**
   * Moves rows down the table.
   */
  public void onMoveRowDownButtonClick() {
    moveRow(false);
  }

  /**
   * Moves the currently selected row and moves it either up or down the table
   *
   * @param inMoveUp [boolean] - 'true' if the row is supposed to move up
   */
  private void moveRow(boolean inMoveUp) {
    Listitem selectedItem = _viewTable.getSelectedItem();
    if (selectedItem == null) {
      return;
    }
    // The table item index is taken as the position in _currentValueHolderList, so the table must
    // list rows in list order.
    int selectedIndex = selectedItem.getIndex();
    int lastIndex = _currentValueHolderList.size() - 1;

    if (inMoveUp) {
      if (selectedIndex == 0) return;
      int previousIndex = selectedIndex - 1;

      ValueHolder selectedVh = _currentValueHolderList.get(selectedIndex);
      ValueHolder previousVh = _currentValueHolderList.get(previousIndex);

      // The higher index is removed first so previousIndex still points at the right element.
      // Example: [A,B,C] with C selected (2) gives [A,B], then [A], then [A,C], then [A,C,B].
      _currentValueHolderList.remove(selectedIndex);
      _currentValueHolderList.remove(previousIndex);

      _currentValueHolderList.add(previousIndex, selectedVh);
      _currentValueHolderList.add(selectedIndex, previousVh);
    } else {
      if (selectedIndex == lastIndex) return;
      int nextIndex = selectedIndex + 1;

      ValueHolder selectedVh = _currentValueHolderList.get(selectedIndex);
      ValueHolder nextVh = _currentValueHolderList.get(nextIndex);

      // nextIndex is the higher index and goes first so selectedIndex stays valid. Example:
      // [A,B,C] with A selected (0) gives [A,C], then [C], then [B,C], then [B,A,C].
      _currentValueHolderList.remove(nextIndex);
      _currentValueHolderList.remove(selectedIndex);

      _currentValueHolderList.add(selectedIndex, nextVh);
      _currentValueHolderList.add(nextIndex, selectedVh);
    }

    refreshTable();
  }

  /**
   * Listen to On Select of the table to update the form panel. If in new row mode, leave it. If the action is update,
   * take the FieldChanges and call processFieldChanges to store the edited vao in the list, then refresh the table
   * and reselect the row. Then set the selected row's entity key and values on the form controller.
   *
   * @param inEvent - Event
   */
  public void onTableSelectionChange(Event inEvent) {
    // While _initializing is true the widget value listener ignores changes, so filling the form
    // for the new row is not stored back into any row.
    _initializing = true;

    if (isInNewRowMode()) {
      enterNewRowMode(false);
    }
    _deleteRowButton.setDisabled(false);
    _formController.enableWidgets(true);

    _viewTable.setSelectedItem(((ZTable) inEvent.getTarget()).getSelectedItem());

    Listitem listitem = _viewTable.getSelectedItem();
    int selectedIndex = listitem.getIndex();
    // The key and index are read before processFieldChanges and the refresh, because the refresh
    // rebuilds the items. The index is used to reselect the row afterwards.
    Serializable entityKey = (Serializable) listitem.getValue();

    // If we are in UPDATE ACTION, we must get the field changes, add the vao to the list and then update the table
    // model so our new data is reflected in the table for the non selected rows. Then select the correct row for the
    // newly selected row and then go and load the vao.
    if (_viewForm.getFormController().getFormAction() == FormAction.UPDATE) {
      try {
        // At this point the form still holds the previously edited row's key, so its pending
        // changes are saved to that row before the new one loads.
        processFieldChanges(_formController.getEntityName(), _formController.getEntityGkey(),
                            _formController.getFieldChanges(true));
      } catch (BizViolation inBizViolation) {
        FrameworkPresentationUtils.handleBizViolation(inBizViolation);
        _initializing = false;
        return;
      }

      // Updating the required ui elements to display the changes
      _viewTable.refresh();
      _viewTable.setSelectedIndex(selectedIndex);
    }

    // set the gkey and the values on the form controller
    _formController.setEntityGkey(entityKey);
    // The row is looked up again because processFieldChanges may have replaced the object in the
    // list.
    _formController.setValues(getValueObject(entityKey));

    if (FormAction.VIEW != _viewForm.getFormController().getFormAction()) {
      _addRowButton.setDisabled(false);
      _deleteRowButton.setDisabled(false);
      if (_moveRowUpButton != null) {
        _moveRowUpButton.setDisabled(false);
      }
      if (_moveRowDownButton != null) {
        _moveRowDownButton.setDisabled(false);
      }
    }
    _postNewRowButton.setDisabled(true);

    _initializing = false;
  }

  /**
   * Adds a new vao built from the field changes when there is no entity key, otherwise replaces the vao with the given
   * key by a copy updated with the field changes.
   *
   * @param inEntityName    [String] - the name of the entity
   * @param inEntityGkey    [Serializable] - the key of the vao, null for a new row
   * @param inOutFieldChanges [FieldChanges]
   */
  protected void processFieldChanges(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges)
      throws BizViolation
  {
    // reconcile all the values in the list since user might have updated field changes before moving rows
    reconcileCurrentList();

    if (inEntityGkey == null) {
      // A new row gets a temporary key so getValueObject can find it later. updateWidgetValue
      // strips the key again.
      _currentValueHolderList.add(getNewValueObjectFromFieldChanges(inEntityName, TEMP_KEY_PREFIX + Math.random(),
                                                                    inOutFieldChanges));
    } else {
      ValueObject oldVao = getValueObject(inEntityGkey);
      if (oldVao != null) {
        // The new copy is inserted at the old position, pushing the old one to index + 1, and then
        // the old one is removed. This keeps the row order. If the key is not in the list, nothing
        // changes but onChange still fires.
        int index = _currentValueHolderList.indexOf(oldVao);
        ValueObject newVao = getUpdatedValueObject(oldVao, inOutFieldChanges);
        _currentValueHolderList.add(index, newVao);
        _currentValueHolderList.remove(oldVao);
      }
    }
    fireOnChangeEvent();
  }

  private ValueObject getNewValueObjectFromFieldChanges(String inEntityName, Serializable inEntityGkey,
                                                        FieldChanges inFieldChanges) {
    ValueHolder initialValueHolder = _formController.getValues();
    ValueObject vao = new ValueObject(inEntityName);
    vao.setEntityPrimaryKey(inEntityGkey);

    if (inFieldChanges != null) {
      Iterator<FieldChange> fieldChangeIterator = inFieldChanges.getIterator();

      while (fieldChangeIterator.hasNext()) {
        FieldChange fieldChange = fieldChangeIterator.next();
        vao.setFieldValue(fieldChange.getMetafieldId(), fieldChange.getNewValue());
      }
    }

    // Field changes are applied first. The form's current values only fill fields still absent and
    // only when non-null, so a field change always wins.
    for (Object o : initialValueHolder.getFields()) {
      MetafieldId metafieldId = (MetafieldId) o;

      if (initialValueHolder.getFieldValue(metafieldId) != null) {
        if (!vao.isFieldPresent(metafieldId)) {
          vao.setFieldValue(metafieldId, initialValueHolder.getFieldValue(metafieldId));
        }
      }
    }

    return vao;
  }

  private static ValueObject getUpdatedValueObject(ValueObject inOldVao, FieldChanges inFieldChanges) {
    // A new object is built rather than editing inOldVao. processFieldChanges swaps it into the
    // list in place of the old one.
    ValueObject vao = new ValueObject(inOldVao.getEntityClassName());
    vao.setEntityPrimaryKey(inOldVao.getEntityPrimaryKey());
    vao.appendValueObject(inOldVao);

    if (inFieldChanges != null) {
      Iterator<FieldChange> fieldChangeIterator = inFieldChanges.getIterator();

      while (fieldChangeIterator.hasNext()) {
        FieldChange fieldChange = fieldChangeIterator.next();
        vao.setFieldValue(fieldChange.getMetafieldId(), fieldChange.getNewValue());
      }
    }
    return vao;
  }

  private void reconcileVaoValues(ValueObject inVao) {
    if (inVao == null) {
      return;
    }

    List<MetafieldId> metafieldIds = inVao.getFields().getFields();

    for (MetafieldId metafieldId : metafieldIds) {
      // Only fields that have a widget on the form are overwritten. Fields without a widget keep
      // their stored value.
      if (_formController.getFormWidget(metafieldId) != null) {
        inVao.setFieldValue(metafieldId, _formController.getValueForWidget(metafieldId, inVao));
      }
    }
  }

  /**
   * Get the appropriate vao from the list depending on the inEntityKey and reconcile it. Set the entity key and the
   * form action (view stays view, create without a key, update otherwise), clear all widgets and render the form.
   * Finally set the dependent values of the vao in the table model.
   *
   * @param inEntityKey - Serializable
   */
  private void prepareFormForKey(Serializable inEntityKey) {

    try {
      // getValueObject never matches a null key, so prepareFormForKey(null) finds no row and only
      // resets the form for a new entry.
      ValueObject valueObject = getValueObject(inEntityKey);

      if (valueObject != null) {
        reconcileVaoValues(valueObject);
      }

      _viewForm.getFormController().setEntityGkey(inEntityKey);

      // VIEW is never left from here. Otherwise a null key means CREATE and any other key means
      // UPDATE.
      if (FormAction.VIEW == _viewForm.getFormController().getFormAction()) {
        _viewForm.getFormController().setFormAction(FormAction.VIEW);
      } else if (inEntityKey == null) {
        _viewForm.getFormController().setFormAction(FormAction.CREATE);
      } else {
        _viewForm.getFormController().setFormAction(FormAction.UPDATE);
      }

      // clear all widgets
      clearWidgetPanel();

      // Widgets are cleared before rendering, and dependent table values are set after it, so the
      // render does not overwrite them.
      _viewForm.populateAndRenderData();

      if (valueObject != null) {
        MetafieldIdList metafieldIdList = valueObject.getFields();

        for (MetafieldId metafieldId : metafieldIdList) {
          _tableSharedUiManager.setDependentValuesInTableModel(metafieldId,
                                                               valueObject.getFieldValue(metafieldId),
                                                               valueObject);
        }
      }
    } catch (BizViolation inBizViolation) {
      MessageUtils.handleException(inBizViolation);
    }
  }

  /**
   * To initialize the internal variables. Looks up the form and the table by the ids passed in the execution
   * arguments, registers this composer with the form controller, listens to table selection, takes the value holder
   * collector widget and the new row mode flag from the arguments, builds the models and adds value listeners to
   * the form widgets.
   *
   * @param inComponent Component
   */
  @Override
  public void doAfterCompose(Component inComponent) {
    try {
      // If the parent compose fails, nothing below is initialized and the composer stays unusable.
      super.doAfterCompose(inComponent);
    } catch (Exception e) {
      MessageUtils.handleException(e);
      return;
    }

    // The execution arguments must provide formId, tableId, valueHolderCollector and
    // openInNewRowMode.
    Map inArgMap = Executions.getCurrent().getArg();

    _viewForm = (ZkBatchValueHolderForm) self.getFellow((String) inArgMap.get("formId"));
    _formController = (BatchValueHolderFormController) _viewForm.getFormController();
    // The controller calls back through IValueHolderCollectorUiProcessor to disable, hide or show
    // the row buttons.
    _formController.setValueHolderCollectorUiProcessor(this);

    _viewTable = (ZkBatchValueHolderTable) self.getFellow((String) inArgMap.get("tableId"));
    _viewTable.addEventListener(Events.ON_SELECT, this::onTableSelectionChange);
    _tableSharedUiManager = (BatchVHSharedUiTableManager) _viewTable.getSharedUiManager();

    _zkValueHolderCollectorWidget = (ZkValueHolderCollectorAdapterWidget) inArgMap.get("valueHolderCollector");

    _openInNewRowMode = (Boolean) inArgMap.get("openInNewRowMode");

    updateModels();

    addListenerToWidgets();
  }

  public void updateModels() {

    // updateModels is the only place that replaces the list object. The attributes set below share
    // this same object with the form controller and the table manager, so later changes are made
    // in place.
    _currentValueHolderList = new ArrayList<>();

    List valueHolderList = _zkValueHolderCollectorWidget.getValueHolderList();

    if (valueHolderList != null) {
      // Lets clone the value objects so that we are not working on the ones passed from the server
      // Further changes will automatically be made on this set of cloned value objects
      // This set will be sent back to the server if something changes
      for (Object valueHolder : valueHolderList) {
        ValueObject valueObject = (ValueObject) valueHolder;

        // These are copies, so edits never change the objects held by the collector widget.
        ValueObject clone = new ValueObject(valueObject.getEntityClassName());

        if (valueObject.getEntityPrimaryKey() == null) {
          // Assign a temporary key so the row can be identified
          clone.setEntityPrimaryKey(TEMP_KEY_PREFIX + Math.random());
        } else {
          clone.setEntityPrimaryKey(valueObject.getEntityPrimaryKey());
        }

        List<MetafieldId> metafieldIds = valueObject.getFields().getFields();
        for (MetafieldId metafieldId : metafieldIds) {
          clone.setFieldValue(metafieldId, valueObject.getFieldValue(metafieldId));
        }
        _currentValueHolderList.add(clone);
      }
    }

    //set the list as attribute on the form controller and on the table ui manager so that the table model can
    //update, then refresh the table.
    _formController.setAttribute("currentValueHolderList", _currentValueHolderList);
    try {
      if (_currentValueHolderList.isEmpty()) {
        // An empty list still populates the form, with null data.
        _formController.populateData(null);
      }
    } catch (BizViolation inBizViolation) {
      MessageUtils.handleException(inBizViolation);
    }

    _tableSharedUiManager.setAttribute("currentValueHolderList", _currentValueHolderList);
    refreshTable();

    // Form widgets start disabled; they are enabled when a row is selected or a new row is started.
    _formController.enableWidgets(false);

    // Lets set the buttons for create/update/view
    if (FormAction.VIEW == _viewForm.getFormController().getFormAction()) {
      _postNewRowButton.setDisabled(true);
      _addRowButton.setDisabled(true);
      _deleteRowButton.setDisabled(true);
      if (_moveRowUpButton != null) {
        _moveRowUpButton.setDisabled(true);
      }
      if (_moveRowDownButton != null) {
        _moveRowDownButton.setDisabled(true);
      }
      ZTableModel<ValueHolder> model = _viewTable.getModel();

      //Check for greater than 1 because by default it is always selecting one item. so if only one row is present
      // in the table, It should not select any row.
      if (_viewTable.getItemCount() > 1 && model != null && model.getSize() > 0) {
        _viewTable.setSelectedIndex(0);
        // Posting onClick on the first row makes it behave as if the user had clicked it.
        Events.postEvent("onClick", _viewTable.getSelectedItem(), null);
      }
    } else {
      // openInNewRowMode is unboxed here, so that argument must be supplied whenever the form is
      // not in VIEW.
      enterNewRowMode(_openInNewRowMode);
    }
  }

  private void enterNewRowMode(boolean inWantNewRowMode) {
    // Post and Add are always in opposite states. Delete and both move buttons are always disabled
    // here.
    _postNewRowButton.setDisabled(!inWantNewRowMode);
    _addRowButton.setDisabled(inWantNewRowMode);
    _deleteRowButton.setDisabled(true);
    if (_moveRowUpButton != null) {
      _moveRowUpButton.setDisabled(true);
    }
    if (_moveRowDownButton != null) {
      _moveRowDownButton.setDisabled(true);
    }
    if (inWantNewRowMode) {
      //by default remove any previous selected row and have all the fields in enabled mode
      _initializing = true;
      _viewTable.setSelectedItem(null);
      _formController.enableWidgets(true);
      _initializing = false;
    }
  }

  /**
   * After adding new row focus will get using below method.
   */
  private void focusOnFirstWidget() {
    if (!_formController.getMetafieldIdWidgetMap().isEmpty()) {
      Collection<ICarinaWidget> carinaWidgets = _formController.getMetafieldIdWidgetMap().values();
      // "First" follows the iteration order of the widget map, and only the first widget with a
      // component gets focus.
      for (ICarinaWidget carinaWidget : carinaWidgets) {
        IAdapterWidget adapterWidget = ((CarinaWidget) carinaWidget).getComponent();
        if (adapterWidget != null) {
          adapterWidget.requestFocus();
          break;
        }
      }
    }

  }

  private void addListenerToWidgets() {
    ICarinaFormValueListener widgetValueChangeListener = new AbstractCarinaFormValueListener() {
      @Override
      protected void safeValueChanged(CarinaFormValueEvent inEvent) {

        // If there is a selected row persist its value.
        // Note that we need to persist not only when a row is selected but in create mode too.
        if (!_initializing &&
            (_viewForm.getFormController().getFormAction() == FormAction.UPDATE
             || _viewForm.getFormController().getEntityGkey() != null)) {
          try {
            FieldChanges fcs = _formController.getFieldChanges(true);

            MetafieldId fieldId = (inEvent.getSourceCarinaWidget() != null ?
                                   inEvent.getSourceCarinaWidget().getMetafieldId() :
                                   null);

            if (inEvent.getSource() instanceof ZPopupLov && fieldId != null && fcs != null) {
              Object selValue = ((ZPopupLov) inEvent.getSource()).getSelectedItem().getValue();
              Object fcsValue = fcs.getFieldChange(fieldId).getNewValue();
              // A numeric string chosen in a popup list is turned into a Long when the field
              // change already holds a Long, so "42" becomes 42L. The table's dependent values
              // then use the same type.
              if (selValue instanceof String && StringUtils.isNumeric((String) selValue) && fcsValue instanceof Long) {
                selValue = Long.valueOf((String) selValue);
                fcs.setFieldChange(inEvent.getSourceCarinaWidget().getMetafieldId(), inEvent.getSourceCarinaWidget().getUiValue());
                ValueObject vao = getValueObject((Serializable) _viewTable.getSelectedItem().getValue());
                _tableSharedUiManager.setDependentValuesInTableModel(inEvent.getSourceCarinaWidget().getMetafieldId(), selValue, vao);
              }
            }
            processFieldChanges(_formController.getEntityName(), _formController.getEntityGkey(), fcs);
          } catch (BizViolation inBizViolation) {
            FrameworkPresentationUtils.handleBizViolation(inBizViolation);
            return;
          }
          // Updating the required ui elements to display the changes
          int selectedIndex = _viewTable.getSelectedIndex();
          refreshTable();
          _viewTable.setSelectedIndex(selectedIndex);
        }
      }
    };

    ICarinaWidget[] formWidgets = _formController.getFormWidgets();

    for (ICarinaWidget formWidget : formWidgets) {
      formWidget.addFormValueListener(widgetValueChangeListener);
    }
  }

  private void fireOnChangeEvent() {
    ICarinaWidget parentCarinaWidget = _zkValueHolderCollectorWidget.getParentCarinaWidget();

    // Without a parent widget, no onChange is fired.
    if (parentCarinaWidget != null) {
      parentCarinaWidget.fireEvent("onChange");
    }
  }

  /**
   * Clears all widget values.
   */
  private void clearWidgetPanel() {
    _formController.clearWidgetValues();
  }

  /**
   * Finds the value object in the current list whose primary key equals the given key.
   */
  private ValueObject getValueObject(Serializable inEntityKey) {
    for (Object valueHolder : _currentValueHolderList) {
      ValueObject valueObject = (ValueObject) valueHolder;

      // Rows with a null primary key are never matched. The first row with an equal key is
      // returned.
      if (valueObject.getEntityPrimaryKey() != null && valueObject.getEntityPrimaryKey().equals(inEntityKey)) {
        return valueObject;
      }
    }
    return null;
  }

  protected List<ValueHolder> getCurrentValueHolderList() {
    return _currentValueHolderList;
  }

  public Button getAddRowButton() {
    return _addRowButton;
  }

  public void setAddRowButton(Button inAddRowButton) {
    _addRowButton = inAddRowButton;
  }

  public Button getDeleteRowButton() {
    return _deleteRowButton;
  }

  public void setDeleteRowButton(Button inDeleteRowButton) {
    _deleteRowButton = inDeleteRowButton;
  }

  public Button getPostNewRowButton() {
    return _postNewRowButton;
  }

  public void setPostNewRowButton(Button inPostNewRowButton) {
    _postNewRowButton = inPostNewRowButton;
  }

  public Button getMoveRowUpButton() {
    return _moveRowUpButton;
  }

  public void setMoveRowUpButton(Button inMoveRowUpButton) {
    _moveRowUpButton = inMoveRowUpButton;
  }

  public Button getMoveRowDownButton() {
    return _moveRowDownButton;
  }

  public void setMoveRowDownButton(Button inMoveRowDownButton) {
    _moveRowDownButton = inMoveRowDownButton;
  }

  @Override
  public void disablePostNewRowButton() {
    _postNewRowButton.setDisabled(true);
  }

  @Override
  public void disableDeleteRowButton() {
    _deleteRowButton.setDisabled(true);
  }

  @Override
  public boolean isInNewRowMode() {
    // The Post New Row button's enabled state is the new-row-mode flag. Any code that enables or
    // disables that button also switches the mode.
    return !_postNewRowButton.isDisabled();
  }

  @Override
  public void hidePostNewRowButton() {
    _postNewRowButton.setVisible(false);
  }

  @Override
  public void hideAddRowButton() {
    _addRowButton.setVisible(false);
  }

  @Override
  public void hideDeleteRowButton() {
    _deleteRowButton.setVisible(false);
  }

  @Override
  public void showPostNewRowButton() {
    _postNewRowButton.setVisible(true);
  }

  @Override
  public void disableAddRowButton() {
    _addRowButton.setDisabled(true);
  }

  private List<ValueHolder> _currentValueHolderList = new ArrayList<>();
  private Button _addRowButton;
  private Button _deleteRowButton;
  private Button _postNewRowButton;
  private Button _moveRowUpButton;
  private Button _moveRowDownButton;
  private ZkBatchValueHolderForm _viewForm;
  private BatchValueHolderFormController _formController;
  private BatchVHSharedUiTableManager _tableSharedUiManager;
  private ZkBatchValueHolderTable _viewTable;
  /**
   * Keys with this prefix exist only inside this composer and are never passed to the collector
   * widget.
   */
  private static final String TEMP_KEY_PREFIX = "TempVHCKey";
  private static final Logger LOGGER = Logger.getLogger(ZkBatchValueHolderComposer.class);
  /**
   * When true, the widget value listener skips storing form changes.
   */
  private boolean _initializing;
  private Boolean _openInNewRowMode;

}
