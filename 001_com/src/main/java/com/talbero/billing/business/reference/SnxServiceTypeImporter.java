/*
 * Imports service types from XML elements into persisted billing entities. It creates each missing
 * entity, or updates the existing one found by its identifier. parseElement handles one
 * service-type element, then walks its tariffs and its tariff rules. Each tariff in turn pulls in
 * its included tariffs, taxes and flex fields, and each tax pulls in its dated rates. Included
 * tariffs go back through the same tariff parser without a service type, so nesting in the XML is
 * followed recursively. Each tariff rule, tariff, tax rate and tax type is saved before the entity
 * that owns it, and owner collections are merged with new entries rather than replaced.
 */
package com.talbero.billing.business.reference;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.model.GlCode;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffIncludedTariff;
import com.talbero.billing.business.model.TariffTax;
import com.talbero.billing.business.model.TaxRate;
import com.talbero.billing.business.model.TaxType;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.util.BizViolation;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxServiceTypeImporter extends AbstractSnxEntityImporter implements SnxServiceTypeBase
{
	/**
	 * Imports one service-type element. Only id is required; description, applies-to, the
	 * tiered-quantity flag and predicate-metafield default to null. For an existing service type
	 * every one of these fields is overwritten, so an attribute left out of the XML writes null.
	 * Tariffs are parsed before tariff rules, and the service type is saved last so that both
	 * merged collections are persisted with it.
	 */
	@SuppressWarnings({"deprecation"})
	public void parseElement(Element inElement) throws BizViolation
    {
		recordIdentifier(inElement, "id");

		Namespace ns = inElement.getNamespace();
		String id = getRequiredAttributeStringValue(inElement, "id");
		String desc = getOptionalAttributeString(inElement, "description", null);

		String appliesTo = getOptionalAttributeString(inElement, "applies-to", null);

		Boolean isUseTieredFieldAsQuantity = (Boolean)getOptionalAttributeValue(inElement,
				"is-use-tiered-field-as-quantity", Boolean.class, null);

		String predicateMetafield = getOptionalAttributeString(inElement, "predicate-metafield", null);

		ExtractEntityEnum appliesToEnum = ExtractEntityEnum.getEnum(appliesTo);
		ServiceType serviceType = ServiceType.findServiceType(id);

		// A service type found by id keeps its identity and only has its fields reset; a missing
		// one goes through findOrCreateServiceType with the applies-to value, id and description.
		if(null == serviceType)
		{
			serviceType = ServiceType.findOrCreateServiceType(appliesToEnum, id, desc);
		}
		else
		{
			serviceType.setFieldValue(BillingField.SRVCTYPE_APPLIES_TO, appliesToEnum);
			serviceType.setFieldValue(BillingField.SRVCTYPE_DESCRIPTION, desc);
		}

		// Set after both branches, so a newly created service type receives these two values as
		// well.
		serviceType.setFieldValue(BillingField.SRVCTYPE_USE_TIERED_FIELD_AS_QUANTITY, isUseTieredFieldAsQuantity);
		serviceType.setFieldValue(BillingField.SRVCTYPE_PREDICATE_METAFIELD, predicateMetafield);

		parseTariffs(inElement, ns, serviceType);
		parseTariffRules(inElement, ns, serviceType);


		Roastery.getHibernateApi().saveOrUpdate(serviceType);
    }
	
	/**
	 * Reads the optional tariff-rules block. Each tariff-rule needs an effective-date and carries
	 * a rule child that becomes the predicate. Rules are looked up by service type and effective
	 * date, so importing the same date again updates that rule's predicate rather than adding a
	 * second one. A rule is saved and collected only when findOrCreateServiceTariffRule returns
	 * one.
	 */
	private void parseTariffRules(Element inElement, Namespace inNs, ServiceType inOutServiceType) throws BizViolation
	{
		Element tariffRulesElement = inElement.getChild("tariff-rules", inNs);
		if(null != tariffRulesElement)
		{
			// Rule elements are looked up in the tariff-rules element's own namespace.
			List tariffRuleElements = tariffRulesElement.getChildren("tariff-rule", tariffRulesElement.getNamespace());
			if(null != tariffRuleElements)
			{
				Iterator iterator = tariffRuleElements.iterator();
				Set tariffRules = new HashSet();
				while(iterator.hasNext())
				{
					Element ruleElement = (Element)iterator.next();
					Date effDate = getRequiredAttributeDateValue(ruleElement, "effective-date");
					Element predicateElement = ruleElement.getChild("rule", ruleElement.getNamespace());
					EntityMappingPredicate predicate = new EntityMappingPredicate(predicateElement);

					ServiceTariffRule serviceTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(inOutServiceType, effDate);
					if(null != serviceTariffRule)
					{
						serviceTariffRule.setFieldValue(BillingField.SRVCTAR_TARIFF_RULES, predicate);
						Roastery.getHibernateApi().saveOrUpdate(serviceTariffRule);
						tariffRules.add(serviceTariffRule);
					}

				}
				
				// Merging with addAll keeps rules from earlier imports; rules absent from this XML
				// are not removed here.
				if(!tariffRules.isEmpty())
				{
					if(inOutServiceType.getSrvctypeTariffRules() != null)
					{
						inOutServiceType.getSrvctypeTariffRules().addAll(tariffRules);
					}
					else
					{
						inOutServiceType.setFieldValue(BillingField.SRVCTYPE_TARIFF_RULES, tariffRules);
					}
				}
			}
		}
		
	}
	/**
	 * Reads the optional tariffs block and parses each tariff element against this service type.
	 * The saved tariffs are merged into the service type's tariff collection, or become that
	 * collection when it is still null. A missing or empty block leaves the collection untouched.
	 */
	@SuppressWarnings({"unchecked", "deprecation"})
	private void parseTariffs(Element inElement, Namespace inNs, ServiceType inOutServiceType) throws BizViolation
	{
		Element tariffsElement = inElement.getChild("tariffs", inNs);
		if(null != tariffsElement)
		{
			// Looked up in the service-type element's namespace, which is the same namespace
			// parseElement passes in as inNs.
			List tariffsElements = tariffsElement.getChildren("tariff", inElement.getNamespace());
			if(null != tariffsElements && !tariffsElements.isEmpty())
			{

				Iterator iterator = tariffsElements.iterator();
				Set tariffs = new HashSet();
				while(iterator.hasNext())
				{
					Element tariffElement = (Element)iterator.next();
					parseTariff(tariffElement, tariffs, inOutServiceType);
				}

				if(!tariffs.isEmpty())
				{
					if(inOutServiceType.getSrvctypeTariffs() != null)
					{
						inOutServiceType.getSrvctypeTariffs().addAll(tariffs);
					}
					else
					{
						inOutServiceType.setFieldValue(BillingField.SRVCTYPE_TARIFFS, tariffs);
					}
				}


			}
		}
	}
	/**
	 * Imports one tariff and everything under it, then adds it to inOutTariffs when that set is
	 * given. For an existing tariff the description, service type, long description,
	 * add-item-if-zero flag and notes are all overwritten, with null when the attribute is absent.
	 * Included tariffs, taxes and flex fields are processed before the tariff itself is saved.
	 */
	@SuppressWarnings({"deprecation"})
	private void parseTariff(Element inTariffElement, Set inOutTariffs, ServiceType inOutServiceType) throws BizViolation
	{
		// The complex is only used when a GL code named by the tariff does not exist yet and has
		// to be created.
		Complex complex = ContextHelper.getThreadComplex();

		recordIdentifier(inTariffElement, "id");

        String trfId = getRequiredAttributeStringValue(inTariffElement, "id");
		String trfDesc = getOptionalAttributeString(inTariffElement, "description", null);
		String trfLongDesc = getOptionalAttributeString(inTariffElement, "long-description", null);
		//In case of tariff included tariffs we will not have a service type
		Tariff tariff = Tariff.findTariff(trfId, inOutServiceType);

		if(tariff == null)
		{
			tariff = Tariff.findOrCreateTariff(inOutServiceType, trfId, trfDesc);
		}
		else
		{
			tariff.setFieldValue(BillingField.TARIFF_DESCRIPTION, trfDesc);
			tariff.setFieldValue(BillingField.TARIFF_SERVICE_TYPE, inOutServiceType);
		}

		Boolean addInvcItmIfZero = (Boolean)getOptionalAttributeValue(inTariffElement,
				"is-add-invoice-item-if-zero", Boolean.class, null);
		String trfNotes = getOptionalAttributeString(inTariffElement, "notes", null);
		String glCodeId = getOptionalAttributeString(inTariffElement, "gl-code", null);

		tariff.setFieldValue(BillingField.TARIFF_LONG_DESCRIPTION, trfLongDesc);
		tariff.setFieldValue(BillingField.TARIFF_ADD_INVOICE_ITEM_IF_ZERO, addInvcItmIfZero);
		tariff.setFieldValue(BillingField.TARIFF_NOTES, trfNotes);

		if(null != glCodeId)
		{
			GlCode glCode = GlCode.findGlCode(glCodeId);
			if(glCode == null)
			{
				//use gl code as description too.
				glCode = GlCode.createGlCode(glCodeId, glCodeId, complex);
			}
			// The tariff field holds the GL code's identifier from getGlcdId, not the GlCode
			// entity.
			tariff.setFieldValue(BillingField.TARIFF_GL_CODE, glCode.getGlcdId());
		}

		// Included tariffs are parsed recursively and saved before this tariff, so nesting depth
		// follows the XML.
		parseIncludedTariffs(inTariffElement, tariff);

		parseTariffTaxes(inTariffElement, tariff);
		parseTariffFlexFields(inTariffElement, tariff);

		Roastery.getHibernateApi().saveOrUpdate(tariff);
		
		if(null!=inOutTariffs)
		{
			inOutTariffs.add(tariff);
		}
		
	}
	/**
	 * Maps fifteen optional attributes onto the matching tariff fields through setFlexField: five
	 * string, five date and five double flex fields, each numbered 01 to 05.
	 */
	@SuppressWarnings({"deprecation"})
	private void parseTariffFlexFields(Element inTariffElement, Tariff inTariff) throws BizViolation
	{
		setFlexField(inTariff, inTariffElement, "flex-string-01", BillingField.TARIFF_FLEX_STRING01);
		setFlexField(inTariff, inTariffElement, "flex-string-02", BillingField.TARIFF_FLEX_STRING02);
		setFlexField(inTariff, inTariffElement, "flex-string-03", BillingField.TARIFF_FLEX_STRING03);
		setFlexField(inTariff, inTariffElement, "flex-string-04", BillingField.TARIFF_FLEX_STRING04);
		setFlexField(inTariff, inTariffElement, "flex-string-05", BillingField.TARIFF_FLEX_STRING05);

		setFlexField(inTariff, inTariffElement, "flex-date-01", BillingField.TARIFF_FLEX_DATE01);
		setFlexField(inTariff, inTariffElement, "flex-date-02", BillingField.TARIFF_FLEX_DATE02);
		setFlexField(inTariff, inTariffElement, "flex-date-03", BillingField.TARIFF_FLEX_DATE03);
		setFlexField(inTariff, inTariffElement, "flex-date-04", BillingField.TARIFF_FLEX_DATE04);
		setFlexField(inTariff, inTariffElement, "flex-date-05", BillingField.TARIFF_FLEX_DATE05);

		setFlexField(inTariff, inTariffElement, "flex-double-01", BillingField.TARIFF_FLEX_DOUBLE01);
		setFlexField(inTariff, inTariffElement, "flex-double-02", BillingField.TARIFF_FLEX_DOUBLE02);
		setFlexField(inTariff, inTariffElement, "flex-double-03", BillingField.TARIFF_FLEX_DOUBLE03);
		setFlexField(inTariff, inTariffElement, "flex-double-04", BillingField.TARIFF_FLEX_DOUBLE04);
		setFlexField(inTariff, inTariffElement, "flex-double-05", BillingField.TARIFF_FLEX_DOUBLE05);

	}

	/**
	 * Delegates to setOptionalProperty, reordering the arguments to element, attribute name,
	 * target entity and field id.
	 */
	private void setFlexField(Entity inEntity, Element inElement, String inFlexAttributeName, MetafieldId inFieldId) throws BizViolation
	{
		setOptionalProperty(inElement, inFlexAttributeName, inEntity, inFieldId);
	}

	/**
	 * Imports each tax under the tariff's optional taxes block. The tax type is found by id or
	 * created, and an existing one has its description overwritten. Its GL code id is set when
	 * gl-code is given, and its dated rates are parsed before the type is saved. The collected tax
	 * types are then linked to the tariff through createTariffTaxes.
	 */
	@SuppressWarnings({"unchecked"})
	private void parseTariffTaxes(Element inTariffElement, Tariff inOutTariff) throws BizViolation
	{
		Complex complex = ContextHelper.getThreadComplex();

		Element tariffTaxesElements = inTariffElement.getChild("taxes",
				inTariffElement.getNamespace());
		if(null != tariffTaxesElements)
		{
			List taxesElements = tariffTaxesElements.getChildren("tax",
					tariffTaxesElements.getNamespace());
			if(taxesElements != null && !taxesElements.isEmpty())
			{
				Iterator iterator = taxesElements.iterator();
				Set taxes = new HashSet();

				while(iterator.hasNext())
				{
					Element taxElement = (Element)iterator.next();
					String taxId = getRequiredAttributeStringValue(taxElement, "id");
					String taxDesc = getOptionalAttributeString(taxElement, "description", null);

					TaxType taxType = TaxType.findTaxType(taxId);
					if(taxType == null)
					{
						taxType = TaxType.findOrCreateTaxType(taxId, taxDesc);
					}
					else
					{
						taxType.setFieldValue(BillingField.TAX_DESCRIPTION, taxDesc);
					}
					String glCodeId = getOptionalAttributeString(taxElement, "gl-code", null);

					if(glCodeId != null)
					{
						GlCode glCode = GlCode.findGlCode(glCodeId);

						if(glCode == null)
						{
							//use gl code as description too.
							glCode = GlCode.findOrCreateGlCode(glCodeId, glCodeId, complex);
						}
						// As for tariffs, the tax type stores the GL code's identifier rather than
						// the entity.
						taxType.setFieldValue(BillingField.TAX_GL_CODE, glCode.getGlcdId());
					}

					// Runs before the save below; parseTaxRates also saves the type itself once it
					// has merged rates into it.
					parseTaxRates(taxElement, taxType);

					Roastery.getHibernateApi().saveOrUpdate(taxType);
					taxes.add(taxType);
				}

				if(!taxes.isEmpty())
				{
					createTariffTaxes(inOutTariff, taxes);
				}
			}
		}
		
	}
	
	/**
	 * Imports the dated rates under a tax's optional tax-rates block. Each rate needs an
	 * effective-date and a rate, and the rates are merged into the tax type's rate collection, or
	 * become that collection when it is null.
	 */
	@SuppressWarnings({"unchecked"})
	private void parseTaxRates(Element inTaxElement, TaxType inOutTaxType) throws BizViolation
	{
		Element taxRatesElement = inTaxElement.getChild("tax-rates",
				inTaxElement.getNamespace());
		if(taxRatesElement != null)
		{
			// Rate elements are looked up in the tax element's namespace rather than the tax-rates
			// element's.
			List ratesElements = taxRatesElement.getChildren("tax-rate",
					inTaxElement.getNamespace());
			if(ratesElements != null && !ratesElements.isEmpty())
			{
				Iterator iterator = ratesElements.iterator();
				Set rates = new HashSet();
				while(iterator.hasNext())
				{
					Element rateElement = (Element)iterator.next();
					Date effDate = getRequiredAttributeDateValue(rateElement, "effective-date");
					Double rateRate = getRequiredAttributeDoubleValue(rateElement, "rate");

					// A rate with this exact effective date, or an earlier one in force with the same
					// rate value, is reused, and the imported rate value is only applied when a rate
					// is created. On an existing rate only the notes are overwritten, null included.
					TaxRate taxRate = inOutTaxType.findEffectiveTaxRate(effDate);
					// The effective rate is kept only when its effective date equals the imported
					// date exactly. Example: if the rate in force started on an earlier date than
					// the imported effective-date, the dates differ and findOrCreateTaxRate is
					// called with the imported date and rate value.
					if(taxRate == null || !effDate.equals(taxRate.getTaxrateEffectiveDate()))
					{
						taxRate = TaxRate.findOrCreateTaxRate(inOutTaxType, effDate, rateRate);
					}
					String notes = getOptionalAttributeString(rateElement, "notes", null);
					taxRate.setFieldValue(BillingField.TAXRATE_NOTES, notes);

					Roastery.getHibernateApi().saveOrUpdate(taxRate);
					rates.add(taxRate);
				}

				if(!rates.isEmpty())
				{
					if(inOutTaxType.getTaxRates() != null)
					{
						inOutTaxType.getTaxRates().addAll(rates);
					}
					else
					{
						inOutTaxType.setFieldValue(BillingField.TAX_RATES, rates);
					}

					// Save after modifying the taxes rate list.
					Roastery.getHibernateApi().saveOrUpdate(inOutTaxType);
				}
			}
		}
	}
	/**
	 * Returns one TariffTax link per tax type for the tariff, reusing a link found by
	 * findTariffTax and otherwise going through findOrCreateTariffTax. A null or empty input gives
	 * an empty set.
	 */
	private Set createTariffTaxes(Tariff inOutTariff, Set inTaxes)
	{
		Set tariffTaxes = new HashSet();

		if(inTaxes != null && !inTaxes.isEmpty())
		{
			Iterator iterator = inTaxes.iterator();
			while(iterator.hasNext())
			{
				TaxType taxType = (TaxType)iterator.next();
				TariffTax tariffTax = TariffTax.findTariffTax(inOutTariff, taxType);
				if(tariffTax == null)
				{
					tariffTax = TariffTax.findOrCreateTariffTax(inOutTariff, taxType);
				}
				tariffTaxes.add(tariffTax);
			}
		}
		return tariffTaxes;
	}
	/**
	 * Reads an optional included-tariffs block and imports each nested tariff through parseTariff
	 * with no service type. Each imported tariff is then recorded as included in this tariff
	 * through link entities. The links are merged into the tariff's existing collection, or become
	 * that collection when it is null. The including tariff is saved afterwards by its own
	 * parseTariff call.
	 */
	@SuppressWarnings({"unchecked"})
	private void parseIncludedTariffs(Element inTariffElement, Tariff inOutTariff) throws BizViolation
	{
		Element inclTariffElements = inTariffElement.getChild("included-tariffs",
				inTariffElement.getNamespace());
		if(inclTariffElements != null)
		{
			List inclTariffsElements = inclTariffElements.getChildren("tariff",
					inclTariffElements.getNamespace());
			if(null != inclTariffsElements && !inclTariffsElements.isEmpty())
			{
				Iterator iterator = inclTariffsElements.iterator();
				Set tariffs = new HashSet();
				while(iterator.hasNext())
				{
					Element tariffElement = (Element)iterator.next();
					parseTariff(tariffElement, tariffs, null);
				}

				if(!tariffs.isEmpty())
				{
					Set tariffInclTariffs = createTariffInclTariffs(inOutTariff, tariffs);
					if(inOutTariff.getTariffIncludedTariffs() != null)
					{
						inOutTariff.getTariffIncludedTariffs().addAll(tariffInclTariffs);
					}
					else
					{
						inOutTariff.setFieldValue(BillingField.TARIFF_INCLUDED_TARIFFS, tariffInclTariffs);
					}
				}
			}
		}
		
	}
	/**
	 * Builds one TariffIncludedTariff per tariff to include, looked up with the included tariff
	 * first and the including tariff second. An existing link is reused, and a null or empty input
	 * yields an empty set.
	 */
	private Set createTariffInclTariffs(Tariff inTariff, Set inTariffs)
	{
		Set includedTariffs = new HashSet();
		if(inTariffs != null && !inTariffs.isEmpty())
		{
			Iterator iterator = inTariffs.iterator();
			while(iterator.hasNext())
			{
				Tariff tariffToInclude = (Tariff)iterator.next();
				TariffIncludedTariff includedTariff = TariffIncludedTariff.findncludedTariff(tariffToInclude, inTariff);
				if(includedTariff == null)
				{
					includedTariff = TariffIncludedTariff.findOrCreatencludedTariff(tariffToInclude, inTariff);
				}
				includedTariffs.add(includedTariff);
			}
		}
		return includedTariffs;
	}
}
