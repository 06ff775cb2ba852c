/*
 * Builds XML for an entity's custom dynamic flex fields from values a caller has already fetched.
 * init looks up the entity's dictionary entry once and keeps it in _entity, which every later call
 * reads, so init must run first. The dynamic field ids are renamed with their component prefix,
 * and the result map is read with those renamed ids. One custom-dynamic-flex-field child with name
 * and value attributes is written per non-null value, all under a single
 * custom-dynamic-flex-fields wrapper in the parent's namespace.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.business.snx.external.ECustomDynamicFlexFieldsExporter;
import com.talbero.external.framework.AbstractExtensionCallback;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jdom.Namespace;

public abstract class DefaultCustomDynamicFlexFieldsExporter extends AbstractExtensionCallback implements ECustomDynamicFlexFieldsExporter {

	private MetafieldEntity _entity;

	// argument keys
	public static final String ENTITY_NAME = "ENTITY_NAME";
	public static final String PARENT_ELEMENT = "PARENT_ELEMENT";
	public static final String RESULT_MAP = "RESULT_MAP";
	public static final String INPUT_SET = "INPUT_SET";
	public static final String METHOD = "METHOD";

	public static final String METHOD_GET_FIELDS = "METHOD_GET_FIELDS";
	public static final String METHOD_CREATE_ELEMENT = "METHOD_CREATE_ELEMENT";

	private static final String CUSTOM_DYNAMIC_FLEX_FIELDS_ELEMENT = "custom-dynamic-flex-fields";
	private static final String CUSTOM_DYNAMIC_FLEX_FIELD_ELEMENT = "custom-dynamic-flex-field";
	private static final String NAME_ATTRIBUTE = "name";
	private static final String VALUE_ATTRIBUTE = "value";

	/**
	 * A null or empty name leaves _entity unset, so every later call finds no dynamic fields and
	 * adds no element.
	 */
	@Override
	public void init( String inEntityName ) {
		if ( inEntityName != null && !inEntityName.isEmpty() ) {
			IMetafieldDictionary mfd = Roastery.getMetafieldDictionary();
			_entity = mfd.getEntityEntry( EntityIdFactory.valueOf( inEntityName ) );
		}
	}

	@Override
	public void getCustomDynamicMetafieldIds( Set<MetafieldId> inOutMetafieldIdSet ) {
		Set<MetafieldId> dynamicMetafieldIds = getCustomDynamicMetafieldIds();

		if ( inOutMetafieldIdSet == null ) {
			inOutMetafieldIdSet = dynamicMetafieldIds;
		} else {
			inOutMetafieldIdSet.addAll( dynamicMetafieldIds );
		}
	}

	/**
	 * Builds a new set on each call from the entity's dynamic fields, each renamed with its
	 * component prefix; with no entity from init the set is empty.
	 */
	private Set<MetafieldId> getCustomDynamicMetafieldIds() {
		Set<MetafieldId> dynamicMetafieldIds = new HashSet<MetafieldId>();

		if ( _entity == null ) {
			return dynamicMetafieldIds;
		}

		Set<MetafieldId> dynamicFields = _entity.getDynamicFields();

		for ( MetafieldId metafieldId : dynamicFields ) {
			String customFieldPrefix = getCustomFieldsPrefix( metafieldId );
			// For example, a dynamic field f whose metafield has parent component cmp becomes
			// cmp.f, and one with no parent component stays f.
			MetafieldId id = MetafieldIdFactory.valueOf( customFieldPrefix + metafieldId.getFieldId() );
			dynamicMetafieldIds.add( id );
		}

		return dynamicMetafieldIds;
	}

	/**
	 * Callers must key the result map with the prefixed ids; fields that are missing or null in
	 * the map are left out.
	 */
	@Override
	public void createCustomDynamicFlexFieldsElement( Element inOutParentElement, Map inResultMap ) {
		Namespace namespace = inOutParentElement.getNamespace();
		Element dynamicFieldsElement = new Element( CUSTOM_DYNAMIC_FLEX_FIELDS_ELEMENT, namespace );

		Set<MetafieldId> dynamicFieldIds = getCustomDynamicMetafieldIds();

		for ( MetafieldId fieldId : dynamicFieldIds ) {
			Object value = inResultMap.get( fieldId );
			// we don't expect callers to populate all dynamic fields, we'll establish criteria here
			// currently we're specifying NOT NULL
			if ( value != null ) {
				Element dynamicFieldElement = new Element( CUSTOM_DYNAMIC_FLEX_FIELD_ELEMENT, namespace );
				dynamicFieldElement.setAttribute( NAME_ATTRIBUTE, getCustomFieldsPrefix( fieldId ) + fieldId.getFieldId(), namespace );
				dynamicFieldElement.setAttribute( VALUE_ATTRIBUTE, translateToString( value ), namespace );
				dynamicFieldsElement.addContent( dynamicFieldElement );
			}
		}

		// we don't expect callers to add the element, so we'll establish criteria here
		// currently we're specifying the list is not empty
		if ( !dynamicFieldsElement.getContent().isEmpty() ) {
			// The wrapper is attached only when at least one child was added, so a map with no
			// matching non-null values leaves the parent unchanged.
			inOutParentElement.addContent( dynamicFieldsElement );
		}
	}

	/**
	 * The element builder calls this only with non-null values; a subclass can override it to
	 * change how values are formatted.
	 */
	public String translateToString( Object inObject ) {
		return inObject.toString();
	}

	/**
	 * Returns the parent component's field id followed by a dot, or an empty string when the
	 * dictionary has no metafield for the id or that metafield has no parent component.
	 */
	public String getCustomFieldsPrefix( MetafieldId inMetafieldId ) {
		// We can extend this method per our knowledge as needed to do get the prefix
		IMetafieldDictionary mfd = Roastery.getMetafieldDictionary();
		Metafield componentMetafield = mfd.findMetafield( inMetafieldId );
		MetafieldId componentMetafieldId = componentMetafield == null ? null : componentMetafield.getParentComponent();
		return ( componentMetafieldId == null ? "" : ( componentMetafieldId.getFieldId() + "." ) );
	}

	/**
	 * @return the internal entity representation
	 */
	protected MetafieldEntity getEntity() {
		return _entity;
	}
}
