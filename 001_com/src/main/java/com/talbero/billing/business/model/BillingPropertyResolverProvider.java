/*
 * Registers resolvers that turn a raw string property value into a typed billing value, keyed in
 * the registry by the target class, for use during SNX entity import. There are two kinds of
 * resolver. Enum-like types are looked up by code with getEnum, and an unknown code throws the
 * violation from AbstractSnxEntityImporter.invalidValue. Currency and InvoiceType are looked up as
 * records through their finders, and a missing record throws the violation from badReference
 * instead. Each resolver is stateless and uses only the property name and value it is given, so
 * the order of the put calls matters only for the repeated CreditTypeEnum key.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.snx.AbstractPropertyResolverProvider;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.argo.business.snx.IPropertyResolver;
import com.talbero.argo.util.IPropertyResolverRegistry;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.InvoiceTypeClassEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.framework.util.BizViolation;

public class BillingPropertyResolverProvider extends AbstractPropertyResolverProvider {

	/**
	 * Called with the registry to fill. Each put pairs a class with an anonymous resolver whose
	 * resolve method either returns a non-null value or throws BizViolation.
	 */
	@Override
	public void register(IPropertyResolverRegistry inRegistry) {
		inRegistry.put(CreditTypeEnum.class, new IPropertyResolver() {
			public Object resolve(final String inPropertyName, final String inPropertyValue) throws BizViolation {
				// getEnum returns null for a code it does not know, and that null is the only
				// failure signal checked here.
				CreditTypeEnum creditTypeEnum = CreditTypeEnum.getEnum(inPropertyValue);
				if (creditTypeEnum == null) {
					// The property name and the bad value are both passed so the violation can say
					// which imported field held which text.
					throw AbstractSnxEntityImporter.invalidValue(inPropertyName, inPropertyValue);
				}
				return creditTypeEnum;
			}
		});

        inRegistry.put(ExtractEntityEnum.class, new IPropertyResolver() {
            public Object resolve(final String inPropertyName, final String inPropertyValue) throws BizViolation {
                // Same lookup and failure rule as above, applied to extract entity codes.
                ExtractEntityEnum extractEntityEnum = ExtractEntityEnum.getEnum(inPropertyValue);
                if (extractEntityEnum == null) {
                    throw AbstractSnxEntityImporter.invalidValue(inPropertyName, inPropertyValue);
                }
                return extractEntityEnum;
            }
        });


		inRegistry.put(InvoiceStatusEnum.class, new IPropertyResolver() {
			public Object resolve(final String inPropertyName, final String inPropertyValue) throws BizViolation {
				InvoiceStatusEnum invoiceStatusEnum = InvoiceStatusEnum.getEnum(inPropertyValue);
				if (invoiceStatusEnum == null) {
					throw AbstractSnxEntityImporter.invalidValue(inPropertyName, inPropertyValue);
				}
				return invoiceStatusEnum;
			}
		});

		// Currency is resolved as a record rather than an enum code, so a miss is reported as a
		// bad reference, not an invalid value.
		inRegistry.put(Currency.class, new IPropertyResolver() {
			public Object resolve(final String inPropertyName, final String inPropertyValue) throws BizViolation {
				// findCurrency looks the currency up by the given string, and a null result means
				// no matching currency was found.
				Currency currency =  Currency.findCurrency(inPropertyValue);
				if (currency == null) {
					throw AbstractSnxEntityImporter.badReference(inPropertyName, inPropertyValue);
				}
				return currency;
			}
		});

		inRegistry.put(PaymentTypeEnum.class, new IPropertyResolver() {
			public Object resolve(final String inPropertyName, final String inPropertyValue) throws BizViolation {
				// Payment type codes use the same invalid-value rule as the other enum resolvers.
				PaymentTypeEnum paymentTypeEnum = PaymentTypeEnum.getEnum(inPropertyValue);
				if (paymentTypeEnum == null) {
					throw AbstractSnxEntityImporter.invalidValue(inPropertyName, inPropertyValue);
				}
				return paymentTypeEnum;
			}
		});

        // Puts a CreditTypeEnum resolver again with logic identical to the first, so resolution
        // gives the same result whichever entry the registry keeps.
        inRegistry.put(CreditTypeEnum.class, new IPropertyResolver() {
            public Object resolve(final String inPropertyName, final String inPropertyValue) throws BizViolation {
                CreditTypeEnum creditTypeEnum = CreditTypeEnum.getEnum(inPropertyValue);
                if (creditTypeEnum == null) {
                    throw AbstractSnxEntityImporter.invalidValue(inPropertyName, inPropertyValue);
                }
                return creditTypeEnum;
            }
        });

        inRegistry.put(InvoiceTypeClassEnum.class, new IPropertyResolver() {
            public Object resolve(final String inPropertyName, final String inPropertyValue) throws BizViolation {
                // An unknown invoice type class code fails with invalidValue, like the other enum
                // resolvers.
                InvoiceTypeClassEnum invoiceTypeClassEnum = InvoiceTypeClassEnum.getEnum(inPropertyValue);
                if (invoiceTypeClassEnum == null) {
                    throw AbstractSnxEntityImporter.invalidValue(inPropertyName, inPropertyValue);
                }
                return invoiceTypeClassEnum;
            }
        });

        inRegistry.put(InvoiceType.class, new IPropertyResolver() {
            public Object resolve(final String inPropertyName, final String inPropertyValue) throws BizViolation {
                // InvoiceType, like Currency, is found as a record by its string value, and a null
                // result is reported through badReference.
                InvoiceType invoiceType = InvoiceType.findInvoiceType(inPropertyValue);
                if (invoiceType == null) {
                    throw AbstractSnxEntityImporter.badReference(inPropertyName, inPropertyValue);
                }
                return invoiceType;
            }
        });
	}
}
