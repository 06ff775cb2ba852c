/*
 * Serves a copied array of strings as the lookup model, replacing the whole array in setEntries
 * and then telling listeners.
 */
package com.valnevo.ulc.community.lookup.application;

public class DefaultLookupTextFieldModel extends AbstractLookupTextFieldModel {
    private String[] fEntries;
    
    public DefaultLookupTextFieldModel(String[] entries) {
        fEntries=arraycopy(entries);
    }
    
    /**
     * @see ILookupTextFieldModel#getSize()
     */
    public int getSize() {
        return fEntries.length;
    }

    /**
     * @see ILookupTextFieldModel#getEntryAt(int)
     */
    public String getEntryAt(int index) {
        return fEntries[index];
    }

    public void setEntries(String[] entries) {
        fEntries=arraycopy(entries);
        fireLookupTextFieldDataChanged();
    }

    /**
     * Shallow copy, so later changes to the caller's array do not alter the model; a null array
     * throws NullPointerException on values.length.
     */
    private static String[] arraycopy(String[] values) {
        String[] result=new String[values.length];
        System.arraycopy(values,0,result,0,result.length);
        return result;
    }
}
