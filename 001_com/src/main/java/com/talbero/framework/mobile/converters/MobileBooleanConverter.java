/*
 * Wraps the standard JSF boolean conversion so that a value the base class maps to null comes back
 * as Boolean.FALSE instead.
 */
package com.talbero.framework.mobile.converters;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.BooleanConverter;

public class MobileBooleanConverter extends BooleanConverter {

	public MobileBooleanConverter() {
	}

	public Object getAsObject(FacesContext inFacesContext, UIComponent inComponent, String inValue) {
		Object bool = super.getAsObject(inFacesContext, inComponent, inValue);
		// The base converter returns null for a null or blank string, which this replaces with
		// false.
		if (bool == null) {
			bool = Boolean.FALSE;
		}

		return bool;
	}

}
