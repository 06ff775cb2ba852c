/*
 * Defines the named extension type ids used for billing hook points. Each id is built once, when
 * the class loads, by passing a fixed string to ExtensionTypeIdFactory.valueOf.
 */
package com.talbero.billing.extension;

import com.talbero.extension.type.ExtensionTypeIdFactory;
import com.talbero.extension.type.IExtensionTypeId;

/**
 * Holds constants only, and the private constructor stops anyone from creating an instance, so the
 * ids are always read statically.
 */
public class BillingExtensionTypes {
  private BillingExtensionTypes() {
  }
  /**
   * Each constant passes its own field name as the id string. Keep the two in step when adding or
   * renaming a type.
   */
  public static final IExtensionTypeId AMOUNT_ROUNDING
          = ExtensionTypeIdFactory.valueOf("AMOUNT_ROUNDING");
   public static final IExtensionTypeId TARIFF_RATE_CALCULATOR
          = ExtensionTypeIdFactory.valueOf("TARIFF_RATE_CALCULATOR");
  public static final IExtensionTypeId BEFORE_INVOICE_GENERATION
          = ExtensionTypeIdFactory.valueOf("BEFORE_INVOICE_GENERATION");
  public static final IExtensionTypeId AFTER_INVOICE_GENERATION
          = ExtensionTypeIdFactory.valueOf("AFTER_INVOICE_GENERATION");
  public static final IExtensionTypeId INVOICE_DISCOUNT_CALCULATION
          = ExtensionTypeIdFactory.valueOf("INVOICE_DISCOUNT_CALCULATION");
  public static final IExtensionTypeId PAYMENT_WEBSERVICE_INTERCEPTION
          = ExtensionTypeIdFactory.valueOf("PAYMENT_WEBSERVICE_INTERCEPTION");
  public static final IExtensionTypeId AUTOINVOICE_INTERCEPTOR =
          ExtensionTypeIdFactory.valueOf("AUTOINVOICE_INTERCEPTOR");
}
