/*
 * Exports guarantees as XML. createScalarQuery selects guarantee fields from the Guarantee entity,
 * and createOneEntityElement turns each result into one guarantee element whose attribute names
 * come from SnxGuaranteeBase. Customer and state are read through compound fields that follow each
 * relation to the customer's id and role and to the state code, so the query resolves them instead
 * of loading each related object. Id, customer and role are written with setAttributeFromField,
 * and every other attribute with the optional variant.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.ReferenceField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxUnitGuaranteeExporter extends AbstractSnxXmlExporter implements SnxGuaranteeBase {

	/**
	 * Public no-argument entry point; subclasses can supply translations and a namespace through
	 * the protected constructor.
	 */
	public SnxUnitGuaranteeExporter() {
		this(null, null);
	}
	protected SnxUnitGuaranteeExporter(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	protected DomainQuery createScalarQuery() {
		DomainQuery dq = QueryUtils.createDomainQuery("Guarantee");
		dq.addDqField(ArgoExtractField.GNTE_APPLIED_TO_CLASS);
		dq.addDqField(ArgoExtractField.GNTE_CUSTOMER_REFERENCE_ID);
		dq.addDqField(ArgoExtractField.GNTE_EXTERNAL_USER_ID);
		dq.addDqField(ArgoExtractField.GNTE_GUARANTEE_ID);
		dq.addDqField(ArgoExtractField.GNTE_N4_USER_ID);
		dq.addDqField(ArgoExtractField.GNTE_APPLIED_TO_NATURAL_KEY);
		dq.addDqField(ArgoExtractField.GNTE_APPLIED_TO_PRIMARY_KEY);
		dq.addDqField(ArgoExtractField.GNTE_AUTHORIZATION_EXPIRATION);
		dq.addDqField(ArgoExtractField.GNTE_AUTHORIZATION_NBR);
		dq.addDqField(ArgoExtractField.GNTE_EXTERNAL_ADDRESS1);
		dq.addDqField(ArgoExtractField.GNTE_EXTERNAL_ADDRESS2);
		dq.addDqField(ArgoExtractField.GNTE_EXTERNAL_ADDRESS3);
		dq.addDqField(ArgoExtractField.GNTE_EXTERNAL_CITY);
		dq.addDqField(ArgoExtractField.GNTE_EXTERNAL_CONTACT_NAME);
		dq.addDqField(ArgoExtractField.GNTE_EXTERNAL_COUNTRY);
		dq.addDqField(ArgoExtractField.GNTE_EXTERNAL_EMAIL_ADDRESS);
		dq.addDqField(ArgoExtractField.GNTE_EXTERNAL_FAX);
		// The state is selected as its code through GNTE_EXTERNAL_STATE_ID, not as the raw state
		// field.
		dq.addDqField(GNTE_EXTERNAL_STATE_ID);
		dq.addDqField(ArgoExtractField.GNTE_EXTERNAL_TELEPHONE);

		dq.addDqField(ArgoExtractField.GNTE_GUARANTEE_AMOUNT);
		// Customer id and business role come from the customer relation through the compound ids
		// declared at the end of the class.
		dq.addDqField(GNTE_CUSTOMER_ID);
		dq.addDqField(GNTE_CUSTOMER_BIZ_ROLE);
		dq.addDqField(ArgoExtractField.GNTE_GUARANTEE_START_DAY);
		dq.addDqField(ArgoExtractField.GNTE_GUARANTEE_END_DAY);
		dq.addDqField(ArgoExtractField.GNTE_GUARANTEE_TYPE);
		dq.addDqField(ArgoExtractField.GNTE_NOTES);
		dq.addDqField(ArgoExtractField.GNTE_VOIDED_OR_EXPIRED_DATE);
		dq.addDqField(ArgoExtractField.GNTE_QUANTITY);

		dq.addDqField(ArgoExtractField.GNTE_OVERRIDE_VALUE_TYPE);
		dq.addDqField(ArgoExtractField.GNTE_WAIVER_EXPIRATION_DATE);
		// Compound fields reach into the customer and state relations; an outer join keeps a
		// guarantee whose customer or state is empty instead of dropping the row.
		dq.setFullLeftOuterJoin(true);

		return dq;
	}

	protected Element createOneEntityElement() {
		// Values are read by field from what createScalarQuery selected, under the attribute names
		// from SnxGuaranteeBase.
		Element gnteElement = createElement(E_GUARANTEE);
		// These three use the non-optional setter, unlike every attribute after them.
		setAttributeFromField(gnteElement, A_GNTE_ID, ArgoExtractField.GNTE_GUARANTEE_ID);
		setAttributeFromField(gnteElement, A_GNTE_CUSTOMER, GNTE_CUSTOMER_ID);
		setAttributeFromField(gnteElement, A_GNTE_CUSTOMER_BIZ_ROLE, GNTE_CUSTOMER_BIZ_ROLE);
		setOptionalAttributeFromField(gnteElement, A_GNTE_CUSTOMER_REFERENCE_ID, ArgoExtractField.GNTE_CUSTOMER_REFERENCE_ID);

		setOptionalAttributeFromField(gnteElement, A_GNTE_EXT_USER_ID, ArgoExtractField.GNTE_EXTERNAL_USER_ID);
		setOptionalAttributeFromField(gnteElement, A_GNTE_N4_USER_ID, ArgoExtractField.GNTE_N4_USER_ID);
		setOptionalAttributeFromField(gnteElement, A_GNTE_APPLIED_TO_NATURAL_KEY, ArgoExtractField.GNTE_APPLIED_TO_NATURAL_KEY);
		setOptionalAttributeFromField(gnteElement, A_GNTE_APPLIED_TO_PRIMARY_KEY, ArgoExtractField.GNTE_APPLIED_TO_PRIMARY_KEY);
		setOptionalAttributeFromField(gnteElement, A_GNTE_AUTHORIZATION_EXPIRATION, ArgoExtractField.GNTE_AUTHORIZATION_EXPIRATION);
		setOptionalAttributeFromField(gnteElement, A_GNTE_AUTHORIZATION_NBR, ArgoExtractField.GNTE_AUTHORIZATION_NBR);

		setOptionalAttributeFromField(gnteElement, A_GNTE_TYPE, ArgoExtractField.GNTE_GUARANTEE_TYPE);
		setOptionalAttributeFromField(gnteElement, A_GNTE_START_DAY, ArgoExtractField.GNTE_GUARANTEE_START_DAY);
		setOptionalAttributeFromField(gnteElement, A_GNTE_END_DAY, ArgoExtractField.GNTE_GUARANTEE_END_DAY);

		setOptionalAttributeFromField(gnteElement, A_GNTE_AMOUNT, ArgoExtractField.GNTE_GUARANTEE_AMOUNT);

		setOptionalAttributeFromField(gnteElement, A_GNTE_EXT_ADDRESS1, ArgoExtractField.GNTE_EXTERNAL_ADDRESS1);
		setOptionalAttributeFromField(gnteElement, A_GNTE_EXT_ADDRESS2, ArgoExtractField.GNTE_EXTERNAL_ADDRESS2);
		setOptionalAttributeFromField(gnteElement, A_GNTE_EXT_ADDRESS3, ArgoExtractField.GNTE_EXTERNAL_ADDRESS3);
		setOptionalAttributeFromField(gnteElement, A_GNTE_EXT_CITY, ArgoExtractField.GNTE_EXTERNAL_CITY);
		setOptionalAttributeFromField(gnteElement, A_GNTE_EXT_CONTACT_NAME, ArgoExtractField.GNTE_EXTERNAL_CONTACT_NAME);
		setOptionalAttributeFromField(gnteElement, A_GNTE_EXT_COUNTRY, ArgoExtractField.GNTE_EXTERNAL_COUNTRY);
		setOptionalAttributeFromField(gnteElement, A_GNTE_EXT_EMAIL_ADDRESS, ArgoExtractField.GNTE_EXTERNAL_EMAIL_ADDRESS);
		setOptionalAttributeFromField(gnteElement, A_GNTE_EXT_FAX, ArgoExtractField.GNTE_EXTERNAL_FAX);
		// Reads the raw state field, which createScalarQuery does not add; the state code is
		// written to the same attribute further down.
		setOptionalAttributeFromField(gnteElement, A_GNTE_EXT_STATE, ArgoExtractField.GNTE_EXTERNAL_STATE);
		setOptionalAttributeFromField(gnteElement, A_GNTE_EXT_TELEPHONE, ArgoExtractField.GNTE_EXTERNAL_TELEPHONE);
		// Uses the same attribute name as the write from GNTE_EXTERNAL_STATE above; because it
		// comes later, the state code is the value ext-user-state keeps whenever this setter
		// writes.
		setOptionalAttributeFromField(gnteElement, A_GNTE_EXT_STATE, GNTE_EXTERNAL_STATE_ID);

		setOptionalAttributeFromField(gnteElement, A_GNTE_NOTES, ArgoExtractField.GNTE_NOTES);
		setOptionalAttributeFromField(gnteElement, A_GNTE_QUANTITY, ArgoExtractField.GNTE_QUANTITY);
		setOptionalAttributeFromField(gnteElement, A_GNTE_VOIDED_OR_EXPIRED_DATE, ArgoExtractField.GNTE_VOIDED_OR_EXPIRED_DATE);
		setOptionalAttributeFromField(gnteElement, A_GNTE_OVERRIDE_VALUE_TYPE, ArgoExtractField.GNTE_OVERRIDE_VALUE_TYPE);
		setOptionalAttributeFromField(gnteElement, A_GNTE_WAIVER_EXPIRATION_DATE, ArgoExtractField.GNTE_WAIVER_EXPIRATION_DATE);
		return gnteElement;
	}

	/**
	 * These static finals are set when the class is initialised, so they are ready before
	 * createScalarQuery or createOneEntityElement runs, even though they are declared after both.
	 */
	private static final MetafieldId GNTE_CUSTOMER_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoExtractField.GNTE_GUARANTEE_CUSTOMER, ArgoRefField.BZU_ID);
	private static final MetafieldId GNTE_CUSTOMER_BIZ_ROLE = MetafieldIdFactory.getCompoundMetafieldId(ArgoExtractField.GNTE_GUARANTEE_CUSTOMER, ArgoRefField.BZU_ROLE);
	/**
	 * Follows the state relation to STATE_CODE, taken here from the framework ReferenceField
	 * rather than the reference-package one that SnxGuaranteeExporter imports.
	 */
	private static final MetafieldId GNTE_EXTERNAL_STATE_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoExtractField.GNTE_EXTERNAL_STATE, ReferenceField.STATE_CODE);

}
