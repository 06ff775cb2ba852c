/*
 * Indexed list of choice strings, read from 0 to getSize()-1, plus registration of listeners told
 * when it changes.
 */
package com.valnevo.ulc.community.lookup.application;

public interface ILookupTextFieldModel {

	public int getSize ();
	public String getEntryAt (int inIndex);
	public void addLookupTextFieldModelListener (ILookupTextFieldModelListener inListener);
	public void removeLookupTextFieldModelListener (ILookupTextFieldModelListener inListener);

}
