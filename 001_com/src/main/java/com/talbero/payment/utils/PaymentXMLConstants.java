/*
 * Holds the element and attribute names that the processor XML reader looks up through constants.
 * Other names, such as processor, transactions, configuration and atLeast, are written as literals
 * in the reader.
 */
package com.talbero.payment.utils;

/**
 * Element and attribute names used in payment processor XML definitions.
 */
public interface PaymentXMLConstants {
  /**
   * Attribute holding each configuration param's value.
   */
  String NCNAME_DEFAULT               = "default";

  String NCNAME_DESCRIPTION           = "description";
  String NCNAME_FIELD                 = "field";
  String NCNAME_FIELDS                = "fields";
  String NCNAME_GROUP                 = "group";
  String NCNAME_NAME                  = "name";
  String NCNAME_OPTION                = "option";
  String NCNAME_OPTIONS               = "options";
  String NCNAME_PARAM                 = "param";
  String NCNAME_PARAMS                = "params";
  String NCNAME_REF                   = "ref";
  String NCNAME_REQUIRED              = "required";
  String NCNAME_SUPPORTED             = "supported";
  String NCNAME_TYPE                  = "type";
  String NCNAME_VALUE                 = "value";
  String NCNAME_VNAME                 = "vname";

}
