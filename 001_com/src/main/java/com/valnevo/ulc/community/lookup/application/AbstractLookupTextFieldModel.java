/*
 * Keeps a list of model listeners and notifies all of them through fireLookupTextFieldDataChanged,
 * which subclasses call after their entries change; the list starts empty and only the add, remove
 * and fire methods touch it.
 */
package com.valnevo.ulc.community.lookup.application;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLookupTextFieldModel implements ILookupTextFieldModel {

    private List fListeners;
    
	public AbstractLookupTextFieldModel() {
	    fListeners=new ArrayList();
	}


    /**
     * @see ILookupTextFieldModel#addLookupTextFieldModelListener(ILookupTextFieldModelListener)
     */
    public void addLookupTextFieldModelListener(ILookupTextFieldModelListener listener) {
        // Duplicates are not checked, so a listener added twice is notified twice per change.
        fListeners.add(listener);
    }

    /**
     * @see ILookupTextFieldModel#removeLookupTextFieldModelListener(ILookupTextFieldModelListener)
     */
    public void removeLookupTextFieldModelListener(ILookupTextFieldModelListener listener) {
        fListeners.remove(listener);
    }
    
    protected void fireLookupTextFieldDataChanged() {
        LookupTextFieldEvent event = new LookupTextFieldEvent(this);
        // The array snapshot lets a listener add or remove listeners inside dataChanged without
        // disturbing this loop.
        ILookupTextFieldModelListener[] listeners = (ILookupTextFieldModelListener[]) fListeners.toArray(new ILookupTextFieldModelListener[fListeners.size()]);
        for(int i = 0; i < listeners.length; i++) {
            listeners[i].dataChanged(event);
        }
    }
}
