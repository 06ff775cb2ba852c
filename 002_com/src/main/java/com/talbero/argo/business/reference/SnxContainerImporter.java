package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * SnxContainerImporter provides methods to import Container entity instances represented as elements in SNX formatted
 * XML.
 *
 */
public class SnxContainerImporter extends SnxEquipmentImporter implements SnxContainerBase {

	/**
	 * Parses the supplied element and creates a Container entity instance to represent its content. Throws an
	 * exception if any of the expected attributes is missing or contains an invalid value.
	 * @param inElement	the element to be parsed
	 * @throws BizViolation	if the supplied element contains incorrect entity data
	 */
	@Override
	public void parseElement(Element inElement) throws BizViolation {
        // The eqid attribute is recorded as this element's identifier.
        recordIdentifier(inElement, "eqid");
		// Forces class to CTR in the element's namespace before the equipment is parsed,
		// overwriting any class given in the input.
		forceEquipmentClass(inElement, EQ_CLASS_CTR);

		Equipment equipment = parseEquipmentElement(inElement);
		Container ctr = Container.resolveCtrFromEq(equipment);
		// The reefer child is looked up in the parent's namespace. Without it, the reefer fields
		// of the container are left unchanged.
		Element reeferElement = inElement.getChild("reefer", inElement.getNamespace());

		if(reeferElement != null){
			setOptionalProperty(reeferElement, "rfr-type", ctr, ArgoRefField.EQ_RFR_TYPE);
			setOptionalProperty(reeferElement, "is-controlled-atmosphere", ctr, ArgoRefField.EQ_IS_CONTROLLED_ATMOSPHERE_REEFER);
			setOptionalProperty(reeferElement, "is-starvent", ctr, ArgoRefField.EQ_IS_STARVENT);
			setOptionalProperty(reeferElement, "is-super-freeze", ctr, ArgoRefField.EQ_IS_SUPER_FREEZE_REEFER);
			setOptionalProperty(reeferElement, "is-temperature-controlled", ctr, ArgoRefField.EQ_IS_TEMPERATURE_CONTROLLED);
	    }

 	}

}
