/*
 * Serializable bean holding one license feature's name and raw expiry text, turned into a Date on
 * demand.
 */
package com.talbero.security.license.feature;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/**
 *
 * Feature bean to hold license feature information and expiration.
 *
 */
public class Feature implements Serializable {

  private String _name;
  private String _expires;
  private Date _expiresDate;

  public Feature() throws ParseException {
  }

  public String getName() {
    return _name;
  }

  public void setName(String inName) {
    _name = inName;
  }

  public String getExpires() {
    return _expires;
  }

  public void setExpires(String inExpires) {
    _expires = inExpires;
  }

  public void setExpiresDate(String inExpires) throws ParseException {
    _expires = inExpires;
  }

  /**
   * Parses the expiry once. With no expiry text it gives a fixed past date, and NEVER gives a
   * fixed far-future date. Any other text is parsed as a US short date and throws ParseException
   * if it does not match.
   */
  public Date getExpiresDate() throws ParseException {
    // After the first call the cached Date is returned as is, so later setExpires calls do not
    // change it.
    if (null == _expiresDate) {
      if (null == _expires) {
        _expiresDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).parse("1/1/1901");
      } else if (!"NEVER".equals(_expires)) {
        _expiresDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).parse(_expires);
      } else {
        _expiresDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).parse("1/1/2051");
      }
    }
    return _expiresDate;
  }

  @Override
  public String toString() {
    return "Feature{" +
            "_name='" + _name + '\'' +
            ", _expires='" + _expires + '\'' +
            '}';
  }
}
