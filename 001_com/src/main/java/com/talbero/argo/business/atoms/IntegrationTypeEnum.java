/*
 * Defines the integration kinds as fixed constants on AtomizedEnum, each holding a stored key,
 * description and code resource keys, and three display strings. The static helpers pass this
 * class literal to the parent's class-keyed lookups, so callers get an instance, map, list or
 * iterator for this type alone. getMappingClassName names the persistence user type for the
 * mapping layer.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IntegrationTypeEnum extends AtomizedEnum {

  public static final IntegrationTypeEnum
          GROOVY_EVENT = new IntegrationTypeEnum("GROOVY_EVENT", "atom.IntegrationTypeEnum.GROOVY_EVENT.description", "atom.IntegrationTypeEnum.GROOVY_EVENT.code", "", "", "");
  /**
   * The stored key is shortened from the field name. "JMS_OB_BYTE" goes to the parent, while both
   * resource keys still spell JMS_OUTBOUND_BYTE, so any code that matches on keys must use the
   * short form.
   */
  public static final IntegrationTypeEnum
          JMS_OUTBOUND_BYTE = new IntegrationTypeEnum("JMS_OB_BYTE", "atom.IntegrationTypeEnum.JMS_OUTBOUND_BYTE.description", "atom.IntegrationTypeEnum.JMS_OUTBOUND_BYTE.code", "", "", "");
  public static final IntegrationTypeEnum
          JMS_OUTBOUND_TEXT = new IntegrationTypeEnum("JMS_OB_TEXT", "atom.IntegrationTypeEnum.JMS_OUTBOUND_TEXT.description", "atom.IntegrationTypeEnum.JMS_OUTBOUND_TEXT.code", "", "", "");
  public static final IntegrationTypeEnum
          XPS_INBOUND = new IntegrationTypeEnum("XPS_IB", "atom.IntegrationTypeEnum.XPS_INBOUND.description", "atom.IntegrationTypeEnum.XPS_INBOUND.code", "", "", "");
  public static final IntegrationTypeEnum
          WEBSERVICES = new IntegrationTypeEnum("WS", "atom.IntegrationTypeEnum.WEBSERVICES.description", "atom.IntegrationTypeEnum.WEBSERVICES.code", "", "", "");
  /**
   * The field name LOCATION and the key "XPS_LOC" share no text, so neither can be derived from
   * the other.
   */
  public static final IntegrationTypeEnum
          LOCATION = new IntegrationTypeEnum("XPS_LOC", "atom.IntegrationTypeEnum.LOCATION.description", "atom.IntegrationTypeEnum.LOCATION.code", "", "", "");
  public static final IntegrationTypeEnum
          JMS_DLQ = new IntegrationTypeEnum("JMS_DLQ", "atom.IntegrationTypeEnum.JMS_DLQ.description", "atom.IntegrationTypeEnum.JMS_DLQ.code", "", "", "");
  public static final IntegrationTypeEnum
          KAFKA_OUTBOUND_MESSAGE = new IntegrationTypeEnum("KAFKA_OB_MSG", "atom.IntegrationTypeEnum.KAFKA_OUTBOUND_MESSAGE.description", "atom.IntegrationTypeEnum.KAFKA_OUTBOUND_MESSAGE.code", "", "", "");

  /**
   * Passing the class literal keeps the lookup within this type's constants, and the cast narrows
   * the parent's result to this class.
   */
  public static IntegrationTypeEnum getEnum(String inName) {return (IntegrationTypeEnum)getEnum(IntegrationTypeEnum.class, inName);}
  public static Map getEnumMap() {return getEnumMap(IntegrationTypeEnum.class);}
  public static List getEnumList() {return getEnumList(IntegrationTypeEnum.class);}
  /**
   * This makes the same call as getEnumList and only widens the declared type to Collection.
   */
  public static Collection getList() {return  getEnumList(IntegrationTypeEnum.class);}
  public static Iterator iterator() {return iterator(IntegrationTypeEnum.class);}

  /**
   * Every argument goes unchanged to the parent constructor.
   */
  protected IntegrationTypeEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath) {super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);}
  /*
   * Holds the hibernate mapping class
   */

  public String getMappingClassName() {return ("com.talbero.argo.persistence.atoms.UserTypeIntegrationTypeEnum");}
}
