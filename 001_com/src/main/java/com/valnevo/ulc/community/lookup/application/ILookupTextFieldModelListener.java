/*
 * Callback a model invokes after its entries change.
 */
package com.valnevo.ulc.community.lookup.application;

public interface ILookupTextFieldModelListener {
    
    public void dataChanged (LookupTextFieldEvent inEvent);

}
