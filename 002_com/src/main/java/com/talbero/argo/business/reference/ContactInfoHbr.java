/*
 * Holds contact data for business units: a name, three address lines, city, mail code, state,
 * country, phone, fax, email, web site, SMS and FTP address. Each field has a getter and a setter
 * and nothing more, with no checks or derived values. The class is abstract and extends
 * HibernatingComponent. Unlike the entity classes beside it, it declares no gkey, primary key,
 * equals or hashCode, so it has no identity of its own here.
 */
package com.talbero.argo.business.reference;

import com.talbero.framework.persistence.HibernatingComponent;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.io.Serializable;

/**
 * Contact details (address, phone, mail) held by business units.
 */
public abstract class ContactInfoHbr extends HibernatingComponent implements Serializable {

  /**
   * Every field except state and country is free text and may be null, since nothing here sets or
   * requires a value.
   */
  private String ctctName;
  private String ctctAddressLine1;
  private String ctctAddressLine2;
  private String ctctAddressLine3;
  private String ctctCity;
  private String ctctMailCode;
  /**
   * State and country are held as RefState and RefCountry objects, not as text, so callers pass
   * those reference objects rather than codes.
   */
  private RefState ctctState;
  private RefCountry ctctCountry;
  private String ctctTel;
  private String ctctFax;
  private String ctctEmailAddress;
  private String ctctWebSiteURL;
  private String ctctSms;
  private String ctctFtpAddress;

  public String getCtctName() {
    return ctctName;
  }

  /**
   * Like every setter in this class, it stores the value exactly as given, with no trimming,
   * format check or null handling.
   */
  public void setCtctName(String inCtctName) {
    ctctName = inCtctName;
  }

  public String getCtctAddressLine1() {
    return ctctAddressLine1;
  }

  public void setCtctAddressLine1(String inCtctAddressLine1) {
    ctctAddressLine1 = inCtctAddressLine1;
  }

  public String getCtctAddressLine2() {
    return ctctAddressLine2;
  }

  public void setCtctAddressLine2(String inCtctAddressLine2) {
    ctctAddressLine2 = inCtctAddressLine2;
  }

  public String getCtctAddressLine3() {
    return ctctAddressLine3;
  }

  public void setCtctAddressLine3(String inCtctAddressLine3) {
    ctctAddressLine3 = inCtctAddressLine3;
  }

  public String getCtctCity() {
    return ctctCity;
  }

  public void setCtctCity(String inCtctCity) {
    ctctCity = inCtctCity;
  }

  public String getCtctMailCode() {
    return ctctMailCode;
  }

  public void setCtctMailCode(String inCtctMailCode) {
    ctctMailCode = inCtctMailCode;
  }

  public RefState getCtctState() {
    return ctctState;
  }

  public void setCtctState(RefState inCtctState) {
    ctctState = inCtctState;
  }

  public RefCountry getCtctCountry() {
    return ctctCountry;
  }

  public void setCtctCountry(RefCountry inCtctCountry) {
    ctctCountry = inCtctCountry;
  }

  public String getCtctTel() {
    return ctctTel;
  }

  public void setCtctTel(String inCtctTel) {
    ctctTel = inCtctTel;
  }

  public String getCtctFax() {
    return ctctFax;
  }

  public void setCtctFax(String inCtctFax) {
    ctctFax = inCtctFax;
  }

  public String getCtctEmailAddress() {
    return ctctEmailAddress;
  }

  public void setCtctEmailAddress(String inCtctEmailAddress) {
    ctctEmailAddress = inCtctEmailAddress;
  }

  /**
   * The web site URL is a plain String, so nothing here parses it or checks that it is well
   * formed.
   */
  public String getCtctWebSiteURL() {
    return ctctWebSiteURL;
  }

  public void setCtctWebSiteURL(String inCtctWebSiteURL) {
    ctctWebSiteURL = inCtctWebSiteURL;
  }

  public String getCtctSms() {
    return ctctSms;
  }

  public void setCtctSms(String inCtctSms) {
    ctctSms = inCtctSms;
  }

  public String getCtctFtpAddress() {
    return ctctFtpAddress;
  }

  public void setCtctFtpAddress(String inCtctFtpAddress) {
    ctctFtpAddress = inCtctFtpAddress;
  }
}
