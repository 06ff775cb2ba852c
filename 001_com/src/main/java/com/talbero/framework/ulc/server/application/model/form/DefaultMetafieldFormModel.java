/*
 * Holds the ordered FieldUsage entries of a form and notifies registered IFormModelListeners when
 * they change. setFields replaces the whole field list and then fires a structure-changed event to
 * every listener in registration order. getDetailedDiagnostics renders the fields and listeners as
 * numbered text for debugging.
 */
package com.talbero.framework.ulc.server.application.model.form;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.util.event.FormModelEvent;
import com.talbero.framework.ulc.server.application.util.event.IFormModelListener;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DefaultMetafieldFormModel implements IMetafieldFormModel, IDetailedDiagnostics{

    public DefaultMetafieldFormModel() {
        // The shared empty array gives a model with zero fields.
        this(EMPTY_FIELDS);
    }

    public DefaultMetafieldFormModel(FieldUsage[] inFields) {
        // Arrays.asList returns a fixed-size view backed by the caller's array, so later writes to
        // that array show through here; setFields copies instead.
        _fields = Arrays.asList(inFields);
        _listeners = new ArrayList();
    }

    public int getFieldCount() {
        return _fields.size();
    }

    public FieldUsage getField(int inRow) {
        return _fields.get(inRow);
    }

    /**
     * A fresh list is returned each call, so callers cannot change the model's fields through it.
     */
    public List getFields() {
        // Return a copy of the fields.
        return new ArrayList(_fields);
    }

    public void setFields(FieldUsage[] inFields) {
        _fields = new ArrayList(Arrays.asList(inFields));
        fireFormStructureChanged();
    }

    public void fireFormStructureChanged() {
        FormModelEvent event = new FormModelEvent(this, 0);
        fireFormChanged(event);
    }

    public void fireFormChanged(FormModelEvent inEvent) {
        // Listeners are called in the order they were registered.
        for (int i = 0; i < _listeners.size(); i++) {
            IFormModelListener listener = (IFormModelListener) _listeners.get(i);
            listener.formChanged(inEvent);
        }
    }

    public void addFormModelListener(IFormModelListener inListener) {
        // Duplicates are skipped by equals, so each listener gets one call per event.
        if (!_listeners.contains(inListener)) {
            _listeners.add(inListener);
        }
    }

    public void removeFormModelListener(IFormModelListener inListener) {
        // Removing a listener that was never added leaves the list unchanged.
        _listeners.remove(inListener);
    }
    
    public String getDetailedDiagnostics() {
        StringBuilder buf = new StringBuilder();

        buf.append("\n\nFIELD USAGES\n");
        int i = 0;
        if (_fields != null) {
            for (FieldUsage fu : _fields) {
                // Pre-increment numbers the fields from 1, e.g. the first line reads "   1. "
                // followed by its details.
                buf.append("   " + ++i + ". " + DiagnosticUtils.getDiagnosticDetails(fu, false) + "\n");
            }
        }
        
        // The listener section is omitted entirely when no listener is registered.
        if(_listeners != null && !_listeners.isEmpty()){
        	buf.append("\n\nLISTENERS\n");
        	buf.append("\n\n" + DiagnosticUtils.convertToDebugFormat(_listeners));
        }
        
        return buf.toString();
    }

    private static final FieldUsage[] EMPTY_FIELDS = new FieldUsage[0];

    private List<FieldUsage> _fields;

    /**
     * Form model listeners.
     */
    private final List _listeners;
}
