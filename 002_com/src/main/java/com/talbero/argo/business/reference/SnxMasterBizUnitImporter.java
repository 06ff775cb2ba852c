/*
 * Reads one SNX master business unit element and writes it onto a MasterBizUnit entity, creating
 * the entity when none matches. The id and role attributes are required and together form the
 * lookup key. An existing unit that is obsolete is reactivated, and the optional scalar attributes
 * are then copied through the inherited setters. The optional contact-info child fills the
 * compound contact fields. Its state code is resolved last, against the contact's country, so the
 * country must already be on the entity by then.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.util.HashMap;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * A class for transforming from SNX XML format to MasterBizUnit rows.
 */
public class SnxMasterBizUnitImporter extends AbstractSnxEntityImporter implements SnxMasterBizUnitBase {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void parseElement(Element inElement) throws BizViolation {
		
		// Holds only the id and the role's name. It is handed to recordIdentifier so that this
		// element is identified by both key parts rather than by id alone.
		Map bizuMap = new HashMap<>();
    	BizRoleEnum bizRoleEnum = (BizRoleEnum)getRequiredAttributeValue(inElement, "role", BizRoleEnum.class);
    	String id = getRequiredAttributeStringValue(inElement, "id");
    	bizuMap.put("id", id);
    	bizuMap.put("role", bizRoleEnum.getName());
    	recordIdentifier(inElement, bizuMap);
    	// The lookup uses the id and role pair, so the same id under another role finds or creates
    	// a different unit.
    	MasterBizUnit bizu = MasterBizUnit.findBizUnit(id, bizRoleEnum);
    	boolean isCreating = (bizu==null);
    	if(isCreating) {
    		bizu = MasterBizUnit.createBizUnit(id, bizRoleEnum, null);
	    } else {
	        // The obsolete-to-active switch happens before the optional life-cycle-state attribute
	        // is applied at the next step. An explicit state in the XML therefore still overrides
	        // it, and an element without one brings an obsolete unit back to active.
	        if (LifeCycleStateEnum.OBSOLETE.equals(bizu.getLifeCycleState())) {
	            bizu.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
	        }
	        // For an existing unit the role attribute also goes through the generic setter. It
	        // carries the same value that was used for the lookup.
	        setOptionalProperty(inElement, "role", bizu, ArgoRefField.BIZU_ROLE, BizRoleEnum.class);
    	}

    	// Each optional setter reads the named attribute and writes it to the given field. When
    	// the attribute is absent, the field is meant to be left as it is.
    	setOptionalProperty(inElement, "life-cycle-state", bizu, ArgoRefField.BIZU_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
    	setOptionalStringProperty(inElement, "bic", bizu, ArgoRefField.BIZU_BIC);
    	setOptionalBooleanProperty(inElement, "is-eq-operator", bizu, ArgoRefField.BIZU_IS_EQ_OPERATOR);
    	setOptionalBooleanProperty(inElement, "is-eq-owner", bizu, ArgoRefField.BIZU_IS_EQ_OWNER);
    	setOptionalStringProperty(inElement, "name", bizu, ArgoRefField.BIZU_NAME);
    	setOptionalStringProperty(inElement, "scac", bizu, ArgoRefField.BIZU_SCAC);
    	
    	// Process ContactInfo element
    	Element ctctElement = inElement.getChild("contact-info", inElement.getNamespace());
    	// Without a contact-info child, none of the contact fields are touched, including the
    	// state.
    	if (ctctElement != null) {
    		setOptionalStringProperty(ctctElement, "address-line-1", bizu, ArgoCompoundField.BIZU_CT_ADDR1);
    		setOptionalStringProperty(ctctElement, "address-line-2", bizu, ArgoCompoundField.BIZU_CT_ADDR2);
    		setOptionalStringProperty(ctctElement, "address-line-3", bizu, ArgoCompoundField.BIZU_CT_ADDR3);
    		setOptionalStringProperty(ctctElement, "city", bizu, ArgoCompoundField.BIZU_CT_CITY);
    		setOptionalStringProperty(ctctElement, "fax", bizu, ArgoCompoundField.BIZU_CT_FAX);
    		setOptionalStringProperty(ctctElement, "email", bizu, ArgoCompoundField.BIZU_CT_EMAIL);
    		setOptionalStringProperty(ctctElement, "sms", bizu, ArgoCompoundField.BIZU_CT_SMS);
    		setOptionalStringProperty(ctctElement, "ftp", bizu, ArgoCompoundField.BIZU_CT_FTP);
    		// The country is set here, before the state block below. That block reads the country
    		// back from the entity, so this step must come first.
    		setOptionalProperty(ctctElement, "country", bizu, ArgoCompoundField.BIZU_CT_COUNTRY, RefCountry.class);
    		setOptionalStringProperty(ctctElement, "postal-code", bizu, ArgoCompoundField.BIZU_CT_MAIL_CODE);
    		setOptionalStringProperty(ctctElement, "name", bizu, ArgoCompoundField.BIZU_CT_NAME);
    		setOptionalStringProperty(ctctElement, "telephone", bizu, ArgoCompoundField.BIZU_CT_TEL);
    		setOptionalStringProperty(ctctElement, "web-site", bizu, ArgoCompoundField.BIZU_CT_WEBSITE);
        
    		// State is a String-StateCode on SNX, but a RefState on the entity,
    		// so it is looked up under the contact's country instead of using setOptionalProperty().
            Attribute stateAttribute = ctctElement.getAttribute("state", ctctElement.getNamespace());
            if (stateAttribute != null) {
                // The country comes from the entity, not from the element. An element with a state
                // but no country attribute therefore still resolves if the unit already has a
                // stored country. If it has neither, a BizViolation is raised.
                RefCountry country = bizu.getBizuCtct().getCtctCountry();
                if (country == null) {
                    throw BizViolation.create(ArgoPropertyKeys.INFO, null, "State provided, but no Country provided.");
                }
                RefState state = RefState.findState(country.getCntryCode(), stateAttribute.getValue());
                if (state == null) {
                    throw BizViolation.create(ArgoPropertyKeys.INFO, null, "No match for State code <" + stateAttribute.getValue() + "> under Country <" + country.getCntryName() + ">");
                }
                // Only a RefState found under that country is stored. For example, code CA under
                // country US resolves to the CA state of the US.
                bizu.setFieldValue(ArgoCompoundField.BIZU_CT_STATE, state);
            }
    		
    	}
	}
}
