/*
 * Defines six card types as AtomizedEnum constants. Each has its own background colour name and an
 * empty foreground colour and icon path. The keys are mixed-case spellings such as "Amex",
 * "DinersClub" and "MasterCard", not the field names AMEX, DINERS and MASTERCARD, while the
 * resource keys still use the field names. Static accessors pass this class to the inherited
 * helpers and cast or return the results.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreditCardTypeEnum extends AtomizedEnum {
  public static CreditCardTypeEnum getEnum(String inName) {
    return (CreditCardTypeEnum) getEnum(CreditCardTypeEnum.class, inName);
  }

  public static Map getEnumMap() {
    return getEnumMap(CreditCardTypeEnum.class);
  }

  public static List getEnumList() {
    return getEnumList(CreditCardTypeEnum.class);
  }

  public static Collection getList() {
    return getEnumList(CreditCardTypeEnum.class);
  }

  public static Iterator iterator() {
    return iterator(CreditCardTypeEnum.class);
  }

  /**
   * Background values are colour names such as "green" and "indianred". The foreground and icon
   * arguments stay empty for every card type.
   */
  public static final CreditCardTypeEnum AMEX = new CreditCardTypeEnum(
          "Amex",
          "atom.CreditCardTypeEnum.AMEX.description",
          "atom.CreditCardTypeEnum.AMEX.code",
          "green",
          "",
          "");

  /**
   * Key "DinersClub" and field DINERS differ in spelling and case, so the resource keys contain
   * DINERS while the key holds DinersClub.
   */
  public static final CreditCardTypeEnum DINERS = new CreditCardTypeEnum(
          "DinersClub",
          "atom.CreditCardTypeEnum.DINERS.description",
          "atom.CreditCardTypeEnum.DINERS.code",
          "ivory",
          "",
          "");

  public static final CreditCardTypeEnum DISCOVER = new CreditCardTypeEnum(
          "Discover",
          "atom.CreditCardTypeEnum.DISCOVER.description",
          "atom.CreditCardTypeEnum.DISCOVER.code",
          "royalblue",
          "",
          "");

  public static final CreditCardTypeEnum JCB = new CreditCardTypeEnum(
          "JCB",
          "atom.CreditCardTypeEnum.JCB.description",
          "atom.CreditCardTypeEnum.JCB.code",
          "lightyellow",
          "",
          "");

  public static final CreditCardTypeEnum MASTERCARD = new CreditCardTypeEnum(
          "MasterCard",
          "atom.CreditCardTypeEnum.MASTERCARD.description",
          "atom.CreditCardTypeEnum.MASTERCARD.code",
          "blueviolet",
          "",
          "");

  public static final CreditCardTypeEnum VISA = new CreditCardTypeEnum(
          "Visa",
          "atom.CreditCardTypeEnum.VISA.description",
          "atom.CreditCardTypeEnum.VISA.code",
          "indianred",
          "",
          "");

  /**
   * Arguments reach AtomizedEnum unchanged and in the same order.
   */
  protected CreditCardTypeEnum(
          String inKey,
          String inDescriptionResKey,
          String inCodeResKey,
          String inBackgroundColor,
          String inForegroundColor,
          String inIconIdPath) {
    super(
            inKey,
            inDescriptionResKey,
            inCodeResKey,
            inBackgroundColor,
            inForegroundColor,
            inIconIdPath);
  }

  @Override
  public String getMappingClassName() {
    // A fully qualified class name kept as a string, outside compile-time checking.
    return "com.talbero.framework.persistence.atoms.UserTypeCreditCardTypeEnum";
  }
}
