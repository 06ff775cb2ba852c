/*
 * Exports UN location code records to SNX XML as one unloc-code element per row of the UnLocCode
 * query. Each element carries id, place code, place name and status as required attributes, and
 * country, subdivision and remarks as optional ones. Three child elements follow in a fixed order,
 * category, miscellaneous and compass, each built by its own helper from the same row and always
 * appended. The life-cycle state field is passed to the base exporter through
 * getLifeCycleStateField.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Implements the SnxUnLocCodeBase contract for the export direction; the no-argument constructor
 * passes null translations and a null namespace.
 */
public class SnxUnLocCodeExporter extends AbstractSnxXmlExporter implements SnxUnLocCodeBase {

	protected SnxUnLocCodeExporter()
	{
		super(null,null);
	}

	protected SnxUnLocCodeExporter( Map inTranslations, Namespace inNamespace )
	{
		super(inTranslations, inNamespace);
	}

	@Override
	protected DomainQuery createScalarQuery() {

		// Selects every field that createOneEntityElement and its three helpers read: the identity
		// and place fields, the category and miscellaneous flags, the compass values and the
		// remarks.
		DomainQuery dq = QueryUtils.createDomainQuery("UnLocCode").
				addDqField(ArgoRefField.UNLOC_ID).
				addDqField(ArgoRefField.UNLOC_CNTRY).
				addDqField(ArgoRefField.UNLOC_PLACE_CODE).
				addDqField(ArgoRefField.UNLOC_PLACE_NAME).
				addDqField(ArgoRefField.UNLOC_SUB_DIV).
				addDqField(ArgoRefField.UNLOC_STATUS).
				addDqField(ArgoRefField.UNLOC_LATITUDE).
				addDqField(ArgoRefField.UNLOC_LAT_NOR_S).
				addDqField(ArgoRefField.UNLOC_LONGITUDE).
                addDqField(ArgoRefField.UNLOC_LONG_EOR_W).
				addDqField(ArgoRefField.UNLOC_ID).
				addDqField(ArgoRefField.UNLOC_IS_AIRPORT).
				addDqField(ArgoRefField.UNLOC_IS_PORT).
				addDqField(ArgoRefField.UNLOC_IS_RAIL_TERMINAL).
				addDqField(ArgoRefField.UNLOC_IS_ROAD_TERMINAL).
                addDqField(ArgoRefField.UNLOC_IS_MULTIMODAL).
                addDqField(ArgoRefField.UNLOC_IS_BORDER_CROSSING).
                addDqField(ArgoRefField.UNLOC_IS_FIXED_TRANSPORT).
                addDqField(ArgoRefField.UNLOC_IS_FUNCTION_UNKNOWN).
                addDqField(ArgoRefField.UNLOC_REMARKS);
		return dq;

	}


	@Override
	protected Element createOneEntityElement() {

		Element unlocElement = createElement("unloc-code");

		setAttributeFromField(unlocElement, "id", ArgoRefField.UNLOC_ID);
		setAttributeFromField(unlocElement, "place-code", ArgoRefField.UNLOC_PLACE_CODE);
		setAttributeFromField(unlocElement, "place-name", ArgoRefField.UNLOC_PLACE_NAME);
		setAttributeFromField(unlocElement, "status", ArgoRefField.UNLOC_STATUS);

		setOptionalAttributeFromField(unlocElement, "country", ArgoRefField.UNLOC_CNTRY);
		setOptionalAttributeFromField(unlocElement, "sub-division-code", ArgoRefField.UNLOC_SUB_DIV);
        setOptionalAttributeFromField(unlocElement, "remarks", ArgoRefField.UNLOC_REMARKS);

        //Add category element
        appendCategoryElement(unlocElement);

        //add miscellaneous element
        appendMiscellaneousElement(unlocElement);

        //add compass element
        appendCompassElement(unlocElement);

		// By this point the three children have been appended in category, miscellaneous, compass
		// order, following the order of the helper calls above.
		return unlocElement;

	}

	@Override
	protected MetafieldId getLifeCycleStateField() {
		// Tells the base exporter which field holds the life-cycle state for UN location codes.
		return ArgoRefField.UNLOC_LIFE_CYCLE_STATE;
	}

    private void appendMiscellaneousElement(Element inUnlocElement) {

		Element miscellaneousElement = createElement("miscellaneous");

        setOptionalAttributeFromField(miscellaneousElement, "is-multimodal", ArgoRefField.UNLOC_IS_MULTIMODAL);
        setOptionalAttributeFromField(miscellaneousElement, "is-border-crossing", ArgoRefField.UNLOC_IS_BORDER_CROSSING);
		setOptionalAttributeFromField(miscellaneousElement, "is-fixed-transport", ArgoRefField.UNLOC_IS_FIXED_TRANSPORT);
		setOptionalAttributeFromField(miscellaneousElement, "is-function-unknown", ArgoRefField.UNLOC_IS_FUNCTION_UNKNOWN);

		// Appended even when every optional flag is left off, so the output always has a
		// miscellaneous child.
		inUnlocElement.addContent(miscellaneousElement);
	}

	private void appendCompassElement(Element inUnlocElement) {

		Element compassElement = createElement("compass");
		
		// The two hemisphere indicators are required attributes, while the numeric latitude and
		// longitude are optional.
		setAttributeFromField(compassElement, "latitude-nor-s", ArgoRefField.UNLOC_LAT_NOR_S);
		setAttributeFromField(compassElement, "longitude-eor-w", ArgoRefField.UNLOC_LONG_EOR_W);
		setOptionalAttributeFromField(compassElement, "latitude", ArgoRefField.UNLOC_LATITUDE);
		setOptionalAttributeFromField(compassElement, "longitude", ArgoRefField.UNLOC_LONGITUDE);

		inUnlocElement.addContent(compassElement);
	}


	private void appendCategoryElement(Element inUnlocElement) {

		Element categoryElement = createElement("category");

         setOptionalAttributeFromField(categoryElement, "is-airport", ArgoRefField.UNLOC_IS_AIRPORT);
         setOptionalAttributeFromField(categoryElement, "is-port", ArgoRefField.UNLOC_IS_PORT);
         setOptionalAttributeFromField(categoryElement, "is-rail-terminal", ArgoRefField.UNLOC_IS_RAIL_TERMINAL);
		 setOptionalAttributeFromField(categoryElement, "is-road-terminal", ArgoRefField.UNLOC_IS_ROAD_TERMINAL);

		// Becomes the first child because appendCategoryElement is called before the other two
		// helpers.
		inUnlocElement.addContent(categoryElement);
	}
}
