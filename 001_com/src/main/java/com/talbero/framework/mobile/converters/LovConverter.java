/*
 * Converts between MobileLov objects and strings of the form gkey~~label for JSF form values.
 * getAsString joins the two parts, and getAsObject splits them back, filling a missing gkey with
 * an empty string or a missing label with EMPTY_SELECTION.
 */
package com.talbero.framework.mobile.converters;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class LovConverter implements Converter {

	public static final String EMPTY_SELECTION = " ---- ";
	private static final String DELIMITER = "~~";

	@Nullable
	public Object getAsObject(FacesContext inFacesContext, UIComponent inUIComponent, String inValue) throws ConverterException {
		if (StringUtils.isEmpty(inValue)) {
			return null;
		} else {
			// Commons-lang treats "~~" as a set of separator characters, so any run of '~' splits
			// the value. "12~~Berth" gives two parts, and a value of only "~~" gives none.
			String[] values = StringUtils.split(inValue, DELIMITER);
			if (values.length == 0) {
				return null;
			} else if (values.length == 1 && inValue.startsWith(DELIMITER)) { // no gkey, only a label
				return new MobileLov("", values[0]);
			} else if (values.length == 1 && inValue.endsWith(DELIMITER)) {
				return new MobileLov(values[0], EMPTY_SELECTION);
			} else if (values.length == 2) {
				return new MobileLov(values[0], values[1]);
			} else {
				// More than two parts is rejected here.
				return null;
			}
		}
	}

	@Nullable
	public String getAsString(FacesContext inFacesContext, UIComponent inUIComponent, Object inObject) throws ConverterException {
		if (inObject != null && (inObject instanceof MobileLov)) {
			MobileLov lov = (MobileLov) inObject;
			// MobileLov("12", "Berth") becomes "12~~Berth", which getAsObject turns back into an
			// equal MobileLov.
			return lov.getGkey() + DELIMITER + lov.getLabel();
		} else {
			return null;
		}
	}

}
