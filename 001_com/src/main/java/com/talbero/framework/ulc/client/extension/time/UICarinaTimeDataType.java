/*
 * Converts between typed text and Date values for a time field. The time zone ID must be set
 * before postInitializeState, because that is where the TimeParser is built in that zone. Text is
 * parsed by that parser, but a Date is always shown as HH:mm in GMT. Each keystroke is checked by
 * whether the whole resulting text still matches the parser.
 */
package com.talbero.framework.ulc.client.extension.time;

import com.talbero.framework.ulc.shared.extension.time.TimeParser;
import com.solvozo.base.client.datatype.DataTypeConversionException;
import com.solvozo.base.client.datatype.UIDataType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.text.AttributeSet;

import org.jetbrains.annotations.Nullable;

public class UICarinaTimeDataType extends UIDataType {

	private TimeParser _parser;
	private SimpleDateFormat _gmtFormatter;
	private String _timeZoneId;

	protected void postInitializeState() {
		super.postInitializeState();
		// Built here rather than in the setter, so the parser reflects whatever zone ID was set
		// before state initialization.
		TimeZone timeZone = TimeZone.getTimeZone(_timeZoneId);
		_parser = new TimeParser(timeZone);
		_gmtFormatter = new SimpleDateFormat("HH:mm");
		_gmtFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	public void setTimeZoneId(String inId) {
		_timeZoneId = inId;
	}

	public @Nullable
	Object convertToObject(JComponent inJComponent, String inNewString, Object inPreviousValue) throws DataTypeConversionException {
		if (inNewString != null) {
			try {
				Date date = _parser.parse(inNewString);
				return date;
			} catch (ParseException e) {
				// Unparsable text yields null instead of a DataTypeConversionException, so invalid
				// input clears the value.
				return null;
			}
		}
		return null;
	}

	public @Nullable
	String convertToString(Object inObject, boolean inForEditing) {
		if (inObject != null && inObject instanceof Date) {
			// Formatting uses GMT regardless of the parser's zone.
			return _gmtFormatter.format((Date) inObject);
		}
		return null;
	}

	public @Nullable
	String filterInput(int inPosition, String inNewText, String inCurrentText, AttributeSet inAttribute) {
		StringBuilder buffer = new StringBuilder(inCurrentText);
		// The insertion is tested on the text as it would look afterwards: current "12:3" with "0"
		// inserted at 4 checks "12:30".
		buffer.insert(inPosition, inNewText);
		String completeText = buffer.toString();
		boolean match = _parser.match(completeText);
		// Returning the new text accepts the insertion; null rejects it.
		return match ? inNewText : null;
	}
}
