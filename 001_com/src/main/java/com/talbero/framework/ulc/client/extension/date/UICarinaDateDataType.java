/*
 * Date data type that parses field text through a DateParser and formats Date values with a
 * pattern chosen by the country format. postInitializeState builds both the parser and the
 * formatter from the reference date, time zone id and country format. Values set after it has run
 * are not picked up, and conversion and filtering depend on the objects it creates.
 * convertToObject and filterInput use the parser, while convertToString uses the formatter.
 */
package com.talbero.framework.ulc.client.extension.date;

import com.talbero.framework.ulc.shared.extension.date.DateParser;
import com.solvozo.base.client.datatype.DataTypeConversionException;
import com.solvozo.base.client.datatype.UIDataType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.text.AttributeSet;

import org.jetbrains.annotations.Nullable;

public class UICarinaDateDataType extends UIDataType {

  private static final String DATE_FORMAT_EURO = "dd-MM-yyyy";
  private static final String DATE_FORMAT_US = "MM-dd-yyyy";
  private static final String DATE_FORMAT_ISO = "yyyy-MM-dd";

  private DateParser _parser;
  private SimpleDateFormat _formatter;
  private Date _referenceDate;
  private String _timeZoneId;
  private String _countryFormat;

  public UICarinaDateDataType() {
  }

  @Override
  protected void postInitializeState() {
    super.postInitializeState();
    // TimeZone.getTimeZone falls back to GMT for an id it does not know.
    TimeZone timeZone = TimeZone.getTimeZone(_timeZoneId);
    _parser = DateParser.create(_referenceDate, timeZone, _countryFormat);
    // "EUROPEAN" selects dd-MM-yyyy and "US" selects MM-dd-yyyy; any other value, including null,
    // falls back to yyyy-MM-dd.
    if ("EUROPEAN".equals(_countryFormat)) {
      _formatter = new SimpleDateFormat(DATE_FORMAT_EURO);
    } else if ("US".equals(_countryFormat)) {
      _formatter = new SimpleDateFormat(DATE_FORMAT_US);
    } else {
      _formatter = new SimpleDateFormat(DATE_FORMAT_ISO);
    }
    // Shown dates use the same zone that the parser was given.
    _formatter.setTimeZone(timeZone);
  }

  public void setReferenceDate(Date inDate) {
    _referenceDate = inDate;
  }

  public void setTimeZoneId(String inId) {
    _timeZoneId = inId;
  }

  public void setCountryFormat(String inCountryFormat) {
    _countryFormat = inCountryFormat;
  }

  @Nullable
  @Override
  public Object convertToObject(final JComponent inJComponent, final String inNewString, final Object inPreviousValue) throws DataTypeConversionException {
    if (inNewString != null) {
      try {
        Date date = _parser.parse(inNewString);
        return date;
      } catch (ParseException e) {
        // Text the parser rejects becomes null, not an exception.
        return null;
      }
    }
    return null;
  }

  @Nullable
  @Override
  public String convertToString(Object inObject, final boolean inForEditing) {
    // Objects that are not Dates become null, not their toString text.
    if (inObject != null && inObject instanceof Date) {
      String string = _formatter.format((Date) inObject);
      return string;
    }
    return null;
  }

  @Nullable
  @Override
  public String filterInput(final int inPosition, final String inNewText, final String inCurrentText, final AttributeSet inAttribute) {
    // Unlike the numeric types, null texts are not replaced with empty strings here. The parser
    // judges the whole text as it would read after the insertion, so every partial date along the
    // way must match for typing to go on.
    StringBuilder buffer = new StringBuilder(inCurrentText);
    buffer.insert(inPosition, inNewText);
    String completeText = buffer.toString();
    boolean match = _parser.match(completeText);
    return match ? inNewText : null;
  }


}
