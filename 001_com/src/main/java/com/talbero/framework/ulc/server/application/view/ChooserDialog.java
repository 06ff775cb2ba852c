/*
 * Lets the user pick a row of a query result by typing into a lookup field whose entries are the
 * label column, then reports the matching value column to choice listeners. The result is either
 * queried at once by the first constructor through the crudBizDelegate bean or passed in. The
 * field and dialog are built lazily on the first getDialog or getLookupComponent call, through
 * overridable factory methods. A non-empty selection is turned back into a value and sent to each
 * listener in order, and then the field is cleared.
 */
package com.talbero.framework.ulc.server.application.view;

import com.valnevo.ulc.community.lookup.application.AbstractLookupTextFieldModel;
import com.valnevo.ulc.community.lookup.application.ILookupTextFieldModel;
import com.valnevo.ulc.community.lookup.application.ULCLookupTextField;
import com.valnevo.ulc.community.lookup.application.event.LookupTextFieldSelectionEvent;
import com.valnevo.ulc.community.lookup.application.event.serializable.ILookupTextFieldSelectionListener;
import com.valnevo.ulc.community.lookup.application.filter.GlobRegExpStringFilter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.util.event.ChoiceEvent;
import com.talbero.framework.ulc.server.application.util.event.serializable.IChoiceListener;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.util.Color;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class ChooserDialog {

  /**
   * Duplicates are allowed and each registration is notified; remove drops only the first matching
   * entry.
   */
  private final List _listeners = new ArrayList();
  private final QueryResult _queryResult;
  private final MetafieldId _labelField;
  private final MetafieldId _valueField;
  /**
   * The dialog and the lookup field stay null until initIfNeeded runs.
   */
  private ULCDialog _dialog;
  private ULCLookupTextField _lookupComponent;
  private final String _prompt;


  public ChooserDialog(String inPrompt, String inEntityClass, MetafieldId inLabelField, MetafieldId inValueField) {
    _prompt = inPrompt;
    _labelField = inLabelField;
    _valueField = inValueField;
    // Only the label and value fields are queried, and a current ULC request context must exist
    // when constructing.
    DomainQuery dq = QueryUtils.createDomainQuery(inEntityClass).addDqField(_labelField).addDqField(_valueField);
    RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    CrudBizDelegate crudDelegate = (CrudBizDelegate) requestContext.getListableBeanFactory().getBean("crudBizDelegate");
    BizResponse br = crudDelegate.processQuery(requestContext, dq);
    _queryResult = br.getQueryResult();
  }


  public ChooserDialog(String inPrompt, QueryResult inQueryResult, MetafieldId inLabelField, MetafieldId inValueField) {
    _prompt = inPrompt;
    _labelField = inLabelField;
    _valueField = inValueField;
   _queryResult = inQueryResult;
  }

  protected final void initIfNeeded() {
    if (_dialog == null) {
      createDialog();
    }
  }

  /**
   * The model is set before the dialog wraps the field, and the selection listener is attached
   * last, once the field is fully set up.
   */
  private void createDialog() {
    _lookupComponent = createLookupComponent();
    ILookupTextFieldModel lookupModel = createLookupModel();
    _lookupComponent.setModel(lookupModel);

    _dialog = ViewHelper.createDialog(_lookupComponent, getPrompt(), true);

    _dialog.setName("chooserDialog");

     configureLookupComponent(_lookupComponent);
  }

  protected ULCLookupTextField createLookupComponent() {
    ULCLookupTextField lookupComponent = new ULCLookupTextField();
    lookupComponent.setName("chooserLookupField");
    // 20 columns wide, showing 5 suggestion rows and holding at most 12, with glob-style filtering
    // and red text for errors.
    lookupComponent.setColumns(20);
    lookupComponent.setFilter(new GlobRegExpStringFilter());
    lookupComponent.setVisibleLookupRowCount(5);
    lookupComponent.setMaxLookupRowCount(12);
    lookupComponent.setErrorForeground(Color.red);
    return lookupComponent;
  }


  protected ILookupTextFieldModel createLookupModel() {
    GenericChooserModel model = new GenericChooserModel(_queryResult, _labelField);
    return model;
  }

  protected void configureLookupComponent(final ULCLookupTextField inLookupComponent) {
    inLookupComponent.addSelectionListener(new ILookupTextFieldSelectionListener() {
      public void valueChanged(LookupTextFieldSelectionEvent inEvent) {
        String selectedText = inLookupComponent.getSelectedValue();
        if (!StringUtils.isEmpty(selectedText)) {
          Object selectedValue = getValueForLabel(selectedText);
          fireChoiceMade(selectedValue);
          // Clears the field after listeners run; an empty selection is ignored by the guard
          // above, so nothing is fired for it.
          inLookupComponent.setText(null);
        }
      }
    });
  }

  @Nullable
  protected Object getValueForLabel(String inLabel) {
    Object chosenValue = null;
    // When label and value are the same field, the label itself is the value and no scan is
    // needed.
    if (_labelField.equals(_valueField)) {
      return inLabel;
    }
    else {
      int labelColumn = _queryResult.getIndexForMetafieldId(_labelField);
      int valueColumn = _queryResult.getIndexForMetafieldId(_valueField);
      int rowCount = _queryResult.getCurrentResultCount();
      // Scans only the current page: with getFirstResult 40 and a count of 10 it checks rows 40 to
      // 49. The first matching label wins, so duplicate labels always give the first row's value,
      // and no match gives null. Label values must be non-null for toString.
      for (int i = 0; i < rowCount; i++) {
        int row = _queryResult.getFirstResult() + i;
        ValueHolder values = _queryResult.getValueHolder(row);
        String choiceLabel =values.getFieldValue(labelColumn).toString();
        if (StringUtils.equals(choiceLabel, inLabel)) {
          chosenValue = values.getFieldValue(valueColumn);
          return chosenValue;
        }
      }
    }
    return null;
  }

  public MetafieldId getLabelField() {
    return _labelField;
  }

  public MetafieldId getValueField() {
    return _valueField;
  }

  public String getPrompt() {
    return _prompt;
  }

   public ULCDialog getDialog() {
    initIfNeeded();
    return _dialog;
  }

  protected ULCLookupTextField getLookupComponent() {
    initIfNeeded();
    return _lookupComponent;
  }

  protected QueryResult getQueryResult() {
    return _queryResult;
  }

  public void show() {
    getDialog().setVisible(true);
  }

  public void hide() {
    getDialog().setVisible(false);
  }

  public final void addChoiceListener(IChoiceListener inListener) {
    _listeners.add(inListener);
  }

  public final void removeChoiceListener(IChoiceListener inListener) {
    _listeners.remove(inListener);
  }

  /**
   * One event object is shared by all listeners, which are called synchronously in registration
   * order.
   */
  protected final void fireChoiceMade(Object inChoice) {
    ChoiceEvent event = new ChoiceEvent(this, inChoice);
    for (int i = 0; i < _listeners.size(); i++) {
      IChoiceListener listener = (IChoiceListener) _listeners.get(i);
      listener.choiceMade(event);
    }
  }

  /**
   * Adapts the current page of a QueryResult to the lookup model. Entry i is the label at row
   * getFirstResult plus i, so with a first result of 40, entry 0 reads row 40.
   */
  protected static class GenericChooserModel extends AbstractLookupTextFieldModel {

    private QueryResult _backingModel;
    private int _labelColumnIndex;

    public GenericChooserModel(QueryResult inBackingModel, MetafieldId inLabelColumn) {
      super();
      _backingModel = inBackingModel;
      _labelColumnIndex = _backingModel.getIndexForMetafieldId(inLabelColumn);
    }

    public int getSize() {
      return _backingModel.getCurrentResultCount();
    }

    public String getEntryAt(int inIndex) {
      int row = _backingModel.getFirstResult() + inIndex;
      String label = _backingModel.getValue(row, _labelColumnIndex).toString();
      return label;
    }

    /**
     * Swaps the backing result and label column, then notifies the lookup field so it reloads its
     * entries.
     */
    public void setEntries(QueryResult inBackingModel, MetafieldId inLabelColumn) {
      _backingModel = inBackingModel;
      _labelColumnIndex = _backingModel.getIndexForMetafieldId(inLabelColumn);
      fireLookupTextFieldDataChanged();
    }
  }
}
