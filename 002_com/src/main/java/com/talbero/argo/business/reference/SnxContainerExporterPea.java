package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 *  SnxContainerExporterPea provides methods to read data from a database and transform the domain data into
 *  a container element in an SNX XML file.
 *
 */
public class SnxContainerExporterPea extends SnxEquipmentExporterPea implements SnxContainerBase {

	/**
	 * Uses no translations and no namespace.
	 */
	public SnxContainerExporterPea() {
		super(null, null);
	}

	protected SnxContainerExporterPea(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}


	/**
	 * Provides an implementation to create a domain query for the entity collection being exported.
	 * @return A domain query for the containers to be exported
	 */
	@Override
	protected DomainQuery createScalarQuery() {
		// Adds the reefer and tank-rail fields to the base equipment query. createOneEntityElement
		// reads them with getProperty, so every attribute it writes needs its field listed here.
		DomainQuery dq = super.createScalarQuery().addDqField(ArgoRefField.EQ_IS_CONTROLLED_ATMOSPHERE_REEFER).
										addDqField(ArgoRefField.EQ_IS_SUPER_FREEZE_REEFER).
										addDqField(ArgoRefField.EQ_IS_STARVENT).
										addDqField(ArgoRefField.EQ_IS_TEMPERATURE_CONTROLLED).
										addDqField(ArgoRefField.EQ_RFR_TYPE).
										addDqField(ArgoRefField.EQ_TANK_RAILS);
		return dq;
	}

	/**
	 * Creates an element to represent a Container entity instance, populating the element with the data
	 * supplied by a call to "getProperty()".
	 * @return the newly created container element
	 */
	@Override
	protected Element createOneEntityElement() {
		Element ctrElement = super.createOneEntityElement();

		// The element built by the base class is renamed from its generic name to container.
		ctrElement.setName("container");
		EquipRfrTypeEnum rfrType = (EquipRfrTypeEnum)getProperty(ArgoRefField.EQ_RFR_TYPE);
		// A reefer child is written unless the type is NON_RFR. A null rfr type also gets a reefer
		// child, because equals(null) is false.
		if (!EquipRfrTypeEnum.NON_RFR.equals(rfrType)) {
			Element reeferElement = createElement("reefer");
			ctrElement.addContent(reeferElement);

			setOptionalAttributeFromField(reeferElement, "is-controlled-atmosphere", ArgoRefField.EQ_IS_CONTROLLED_ATMOSPHERE_REEFER);
			setOptionalAttributeFromField(reeferElement, "is-starvent", ArgoRefField.EQ_IS_STARVENT);
			setOptionalAttributeFromField(reeferElement, "is-super-freeze", ArgoRefField.EQ_IS_SUPER_FREEZE_REEFER);
			setOptionalAttributeFromField(reeferElement, "is-temperature-controlled", ArgoRefField.EQ_IS_TEMPERATURE_CONTROLLED);
			setOptionalAttributeFromField(reeferElement, "rfr-type", ArgoRefField.EQ_RFR_TYPE);

		}
		// tank-rails is written on the container itself, for reefers and non-reefers alike.
		setOptionalAttributeFromField(ctrElement, "tank-rails", ArgoRefField.EQ_TANK_RAILS);

		return ctrElement;
	}

	/**
	 * Returns the entity name as defined by SNX for the type of entity this PEA exports. WARNING: Do not use
	 * the name returned by Class.getSimpleName() or any of its related methods.
	 * @return "Container"
	 */
	@Override
	protected String getEntityName() {
		return "Container";
	}
}
