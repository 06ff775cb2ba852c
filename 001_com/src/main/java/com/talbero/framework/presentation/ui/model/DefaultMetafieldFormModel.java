/*
 * Holds the ordered field usages of a form and tells registered listeners when they change. Two
 * parallel lists are kept in step: the field usages and their metafield ids, with the same index
 * in each. The id list is what duplicate checks and removal lookups use. Each change made through
 * setFieldUsages, or an add or remove that takes effect, fires a CarinaFormModelEvent to every
 * listener. getDetailedDiagnostics dumps the usages and listeners for debugging.
 */
package com.talbero.framework.presentation.ui.model;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.event.CarinaFormModelEvent;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormModelListener;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DefaultMetafieldFormModel implements IMetafieldFormModel, IDetailedDiagnostics {

  public DefaultMetafieldFormModel() {
    this(EMPTY_FIELDS);
  }

  public DefaultMetafieldFormModel(FieldUsage[] inFieldUsages) {
    // The field initializer has already created _fieldUsages, so this appends into it; a null
    // array throws NullPointerException. Unlike addFieldUsage, no duplicate-id check is made here.
    Collections.addAll(_fieldUsages, inFieldUsages);

    _metafieldIds = new ArrayList<MetafieldId>(_fieldUsages.size());
    for (FieldUsage fieldUsage : _fieldUsages) {
      _metafieldIds.add(fieldUsage.getMetafieldId());
    }

    _listeners = new ArrayList<ICarinaFormModelListener>();
  }

  // ----------------------------------------------------------------------
  // Implementation of IMetafieldFormModel
  // ----------------------------------------------------------------------
  public int getFieldCount() {
    return _fieldUsages.size();
  }

  public FieldUsage getFieldUsage(int inRow) {
    return _fieldUsages.get(inRow);
  }

  public List<FieldUsage> getFieldUsages() {
    // Returns a copy, so callers cannot change the model's list or get round the change events.
    return new ArrayList<FieldUsage>(_fieldUsages);
  }

  public void setFieldUsages(FieldUsage[] inFields) {
    // A new list is made rather than clearing the old one, and both lists are rebuilt together so
    // their indexes stay aligned.
    _fieldUsages = new ArrayList<FieldUsage>();
    Collections.addAll(_fieldUsages, inFields);

    _metafieldIds = new ArrayList<MetafieldId>(_fieldUsages.size());
    for (FieldUsage fieldUsage : _fieldUsages) {
      _metafieldIds.add(fieldUsage.getMetafieldId());
    }

    CarinaFormModelEvent event = new CarinaFormModelEvent(this, 0, null);
    fireFormModelChanged(event);
  }

  public void addFieldUsage(FieldUsage inFieldUsage) {
    // Duplicates are decided by metafield id, so a second usage for an id already present is
    // ignored and no event fires.
    if (!_metafieldIds.contains(inFieldUsage.getMetafieldId())) {
      _fieldUsages.add(inFieldUsage);
      _metafieldIds.add(inFieldUsage.getMetafieldId());

      CarinaFormModelEvent event = new CarinaFormModelEvent(this, 1, inFieldUsage);
      fireFormModelChanged(event);
    }
  }

  public void removeFieldUsage(FieldUsage inFieldUsage) {
    if (_metafieldIds.contains(inFieldUsage.getMetafieldId())) {
      // Both lists lose the same index. The match is by metafield id, so the stored usage removed
      // may be a different object from the argument, while the event carries the argument.
      int index = _metafieldIds.indexOf(inFieldUsage.getMetafieldId());
      _fieldUsages.remove(index);
      _metafieldIds.remove(index);

      CarinaFormModelEvent event = new CarinaFormModelEvent(this, 2, inFieldUsage);
      fireFormModelChanged(event);
    }
  }


  // ----------------------------------------------------------------------
  // Listener support
  // ----------------------------------------------------------------------
  public void fireFormModelChanged(CarinaFormModelEvent inEvent) {
    // A listener's failure is handed to MessageUtils and the loop goes on, so one failing listener
    // does not stop the rest from being told.
    for (int i = 0; i < _listeners.size(); i++) {
      ICarinaFormModelListener listener = (ICarinaFormModelListener)_listeners.get(i);
      try {
        listener.formModelChanged(inEvent);
      }
      catch (Throwable inThrowable) {
        MessageUtils.handleException(inThrowable);
      }
    }
  }


  public void addFormModelListener(ICarinaFormModelListener inListener) {
    // A listener added twice is kept once, so it gets each event only once.
    if (!_listeners.contains(inListener)) {
      _listeners.add(inListener);
    }
  }

  public void removeFormModelListener(ICarinaFormModelListener inListener) {
    _listeners.remove(inListener);
  }

  // ----------------------------------------------------------------------
  // IDetailedDiagnostics implementation
  // ----------------------------------------------------------------------
  public String getDetailedDiagnostics() {
    StringBuilder buf = new StringBuilder();
    buf.append("\n\nFIELD USAGES\n");

    int i = 0;
    if (_fieldUsages != null) {
      for (Iterator iterator = _fieldUsages.iterator(); iterator.hasNext();) {
        Object fu = iterator.next();
        // Pre-increment numbers the entries from 1, e.g. "   1. ..." for the first usage.
        buf.append("   " + ++i + ". " + DiagnosticUtils.getDiagnosticDetails(fu, false) + "\n");
      }
    }


    if (_listeners != null && !_listeners.isEmpty()) {
      buf.append("\n\nLISTENERS\n");
      buf.append("\n\n" + DiagnosticUtils.convertToDebugFormat(_listeners));
    }

    return buf.toString();
  }

  // ----------------------------------------------------------------------
  // Member variables
  // ----------------------------------------------------------------------
  private static final FieldUsage[] EMPTY_FIELDS = new FieldUsage[0];
  private List<FieldUsage> _fieldUsages = new ArrayList<FieldUsage>();
  /**
   * Parallel to _fieldUsages: entry i is the metafield id of usage i.
   */
  private List<MetafieldId> _metafieldIds;
  private final List _listeners;

}
