package com.talbero.argo.business.snx;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * Imports one entity per element, updating the row whose gkey matches or creating one. Every
 * attribute name passes through the table view's name resolver, matching the exporter.
 */
public abstract class AbstractSnxTableImporter extends AbstractSnxEntityImporter {

	private ISnxTableView _snxTableView;

	//---------------------------------
	// Instance creation.
	//---------------------------------

	public AbstractSnxTableImporter( ISnxTableView inSnxTableView ) {
		_snxTableView = inSnxTableView;
	}

	//---------------------------------
	// IEntityXmlImporter methods.
	//---------------------------------

	@Override
	public void parseElement( Element inElement ) throws BizViolation {
		// This name is resolved again inside getOptionalAttributeValue, and the value is parsed as
		// a Long.
		String gkeyAttribute = HiberCache.getClassMetadata( _snxTableView.getEntityName() ).getIdentifierPropertyName();
		Serializable gkey = ( Serializable ) getOptionalAttributeValue( inElement, gkeyAttribute, Long.class, null );

		// Reuse the existing record if the XML gkey maps to one.
		boolean createEntity = ( gkey == null );
		Entity entity = null;
		// When a row with this gkey exists, it is updated in place instead of creating a new one.
		if ( !createEntity ) {
			Class entityClass = HiberCache.entityName2EntityClass( _snxTableView.getEntityName() );
			entity = ( Entity ) HibernateApi.getInstance().get( entityClass, gkey );
			if ( entity == null ) {
				// gkey is not null but there is no persistent entity. Create an entity will set the gkey to use.
				createEntity = true;
			}
		}

		if ( createEntity ) {
			// Either gkey is null or its entity does not exist. Create one and use the XML gkey.
			entity = HiberCache.newInstanceForEntity( _snxTableView.getEntityName() );
			// Keeping the XML gkey on a new entity lets exported keys round-trip unchanged.
			if ( gkey != null ) {
				entity.setPrimaryKey( gkey );
			}
		}

		// Only getEntityFields is read here, so mapped, skipped and extra fields from the
		// exporter's getDqFields are not applied on import.
		MetafieldIdList fields = _snxTableView.getEntityFields();
		for ( MetafieldId field : fields ) {
			setOptionalProperty( inElement, field.getFieldId(), entity, field );
		}

		// Identifiers are taken from the entity after its properties are set and before it is
		// saved.
		recordEntityIdentifier( inElement, entity );

		HibernateApi.getInstance().save( entity );
		// Runs after save for updated existing entities as well as new ones. Flex fields are
		// parsed last.
		postEntityCreation( entity, inElement );

		// handle custom flex fields
		parseCustomDynamicFlexFields( entity, inElement );
	}

	//---------------------------------
	// Customization hooks.
	//---------------------------------

	/**
	 * Allow subclasses additional manipulation of the created entity after it is saved.
	 *
	 * @param inEntity   The created entity.
	 * @param inElement  The source XML element to create the entity.
	 */
	protected void postEntityCreation( Entity inEntity, Element inElement ) throws BizViolation {
		// take no action
	}

	//---------------------------------
	// Attribute name resolution via ISnxTableView
	//---------------------------------

	/**
	 * Resolves the attribute name through the SNX name resolver before delegating.
	 */
	@Override
	protected void setOptionalProperty( Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty, Class inValueClass ) throws BizViolation {
		// Resolving here keeps import attribute names identical to those written by the exporter's
		// setAttribute.
		inAttributeName = _snxTableView.getSnxNameResolver().resolve( inAttributeName );
		super.setOptionalProperty( inElement, inAttributeName, inEntity, inProperty, inValueClass );
	}

	@Override
	@SuppressWarnings( {"unchecked"} )
	protected String getOptionalAttributeString( Element inElement, String inAttributeName, String inNullValue ) {
		inAttributeName = _snxTableView.getSnxNameResolver().resolve( inAttributeName );
		return super.getOptionalAttributeString( inElement, inAttributeName, inNullValue );
	}

	@Override
	@SuppressWarnings( {"unchecked"} )
	protected Object getOptionalAttributeValue( Element inElement, String inAttributeName, Class inValueClass, Object inNullValue ) throws BizViolation {
		inAttributeName = _snxTableView.getSnxNameResolver().resolve( inAttributeName );
		return super.getOptionalAttributeValue( inElement, inAttributeName, inValueClass, inNullValue );
	}

	@Override
	@SuppressWarnings( {"unchecked"} )
	protected Object getRequiredAttributeValue( Element inElement, String inAttributeName, Class inValueClass ) throws BizViolation {
		inAttributeName = _snxTableView.getSnxNameResolver().resolve( inAttributeName );
		return super.getRequiredAttributeValue( inElement, inAttributeName, inValueClass );
	}

	/**
	 * Records the values of the entity's identifier fields for the given element.
	 *
	 * @param inElement XML element describing event object.
	 * @param inEntity
	 */
	protected void recordEntityIdentifier( Element inElement, Entity inEntity ) {
		// Values are read from the entity, not the XML. With null or no identifier fields nothing
		// is recorded.
		Map recordIdenMap = new HashMap();

		MetafieldId[] fields = getIdentifierFields();
		if ( fields != null && fields.length > 0 ) {
			for ( MetafieldId field : fields ) {
				recordIdenMap.put( field, inEntity.getFieldValue( field ) );
			}
			recordIdentifier( inElement, recordIdenMap );
		}
	}

	//---------------------------------
	// Child class implementation.
	//---------------------------------

	/**
	 *  Defines the entity identifier fields.
	 *
	 * @return A list of {@code MetafieldId} or {@code null} if there are none.
	 */
	@Nullable
	protected abstract MetafieldId[] getIdentifierFields();
}
