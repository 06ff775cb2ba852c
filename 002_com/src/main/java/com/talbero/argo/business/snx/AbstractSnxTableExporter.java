package com.talbero.argo.business.snx;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.type.CollectionType;
import org.hibernate.type.Type;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * SNX XML exporter for tables that map entities in a one-to-one relationship.
 * <p/>
 * Sub classes must provide a default constructor and should return the target table/entity via {@link #getEntityName()}.
 * <p/>
 * The following are used to override default behavior:
 * <ul>
 * <li>If a property is only desired; {@link #getEntityFields()}.</li>
 * <li>Desired property has a different MetaField name; {@link #getMappedFields()}.</li>
 * <li>Avoid exporting the specified Metafields; {@link #getSkippedFields()}.</li>
 * </ul>
 */
public abstract class AbstractSnxTableExporter extends AbstractSnxXmlExporter implements ISnxTableView {

	/**
	 * Subclasses also need this no-argument constructor because exportSelfType creates them with
	 * getClass().newInstance(). Null translations mean values are written untranslated, and a null
	 * namespace falls back to no namespace.
	 */
	protected AbstractSnxTableExporter() {
		super( null, null ); // translations and default namespace (no explicit prefix)
	}

	protected String getElementName() {
		return _snxNameResolver.getElementName();
	}

	@Override
	protected DomainQuery createScalarQuery() {
		return QueryUtils.createDomainQuery( getEntityName() ).addDqFields( getDqFields() );
	}

	// -------------------------------------------------------------------------

	/**
	 * By default includes all the Metafields listed in {@link #getEntityFields()}.  There are two used-supplied adjustments:
	 * <ul>
	 * <li>{@link #getSkippedFields()} may be used to further limit the exported fields.</li>
	 * <li>{@link #getMappedFields()} may be used to change the MetafieldId for a given Metafield.</li>
	 * </ul>
	 *
	 * @return A list of {@link com.talbero.framework.metafields.MetafieldId MetafieldIds}.
	 */
	@Override
	public MetafieldIdList getDqFields() {
		// The loop walks the original list while removing from this copy, so removals don't
		// disturb the iteration.
		MetafieldIdList entityFields = getEntityFields();
		final MetafieldIdList dqFields = new MetafieldIdList( entityFields );
		final Map<MetafieldId, MetafieldId> mappedFields = getMappedFields();
		final List<MetafieldId> skippedFields = getSkippedFields();
		for ( MetafieldId field : entityFields ) {
			// A field listed as both skipped and mapped is dropped. A mapped field is replaced by
			// its target, which moves to the end of the list.
			if ( skippedFields != null && skippedFields.contains( field ) ) {
				dqFields.remove( field );
			} else if ( mappedFields != null && mappedFields.containsKey( field ) ) {
				dqFields.remove( field );
				dqFields.add( mappedFields.get( field ) );
			}
		}

		// Extra fields are only queried. createOneEntityElement iterates getEntityFields, so it
		// writes nothing for them and only subclass code reading them sees their values.
		List<MetafieldId> extraFields = getExtraFields();
		if ( extraFields != null ) {
			for ( MetafieldId field : extraFields ) {
				dqFields.add( field );
			}
		}

		return dqFields;
	}

	/**
	 * By default returns the Metafields that are use to persist the entity.  The list may produce multiple XML elements per
	 * entity.  For example, if an entity has properties Alpha, Beta and Gama, all the fields are automatically exported
	 * unless there is a change to the list.
	 *
	 * @return A list of Metafields and their addressing fields.
	 */
	@Override
	public MetafieldIdList getEntityFields() {
		// Hibernate's property names leave out the identifier property, which is why
		// createOneEntityElement writes the primary key separately.
		String[] props = HiberCache.getClassMetadata( getEntityName() ).getPropertyNames();
		MetafieldIdList fields = new MetafieldIdList();
		for ( String prop : props ) {
			MetafieldId propField = MetafieldIdFactory.valueOf( prop );
			fields.add( propField );
		}
		return fields;
	}

	/**
	 * Return the associated fields to export.  Return a {@code Map} of {@link com.talbero.framework.metafields.MetafieldId MetafieldIds} keyed
	 * be their associated Metafields.  It will used the Metafield to get the value but will map that value to the associated MetafieldId.
	 *
	 * @return A {@code Map} of name or a {@code null}.
	 */
	@Override
	@Nullable
	public Map<MetafieldId, MetafieldId> getMappedFields() {
		return null;
	}

	/**
	 * Skipping a Metafield will exclude the Metafield from the result set.  For example, if all but the primary key are desired,
	 * {@link com.talbero.framework.metafields.MetafieldId#PRIMARY_KEY} would be the only metafield returned.
	 *
	 * @return A list of {@code MetafieldIds}, null or empty if none.
	 */
	@Override
	@Nullable
	public List<MetafieldId> getSkippedFields() {
		return null;
	}

	/**
	 * Return an additional set of field to be queried, but perhaps not associated with the exported table.{@code MetafieldsId}
	 * is expected, {@code string} and {@code  DynamicCalculatedMetafieldId} will be ignored.  They should be avoied.
	 *
	 * @return List of field not included in {@code getEntityFields}.
	 */
	@Nullable
	protected List<MetafieldId> getExtraFields() {
		return null;
	}

	@Override
	protected void setAttribute( Element inElement, String inAttributeName, Object inAttributeValue ) {
		// The name is resolved before delegating, so translateValue sees the resolved name and
		// translation keys must use it.
		super.setAttribute( inElement, getSnxNameResolver().resolve( inAttributeName ), inAttributeValue );
	}

	@Override
	public ISnxNameResolver getSnxNameResolver() {
		return _snxNameResolver;
	}

	/**
	 * Builds the element for the current entity: self references are nested, collections are exported through their own
	 * exporter and all other fields become attributes.
	 */
	@Override
	@SuppressWarnings( {"unchecked"} )
	protected Element createOneEntityElement() {
		// Built with new Element instead of createElement, so this element carries no namespace.
		Element element = new Element( getElementName() );
		MetafieldIdList fields = getEntityFields();
		Map<MetafieldId, MetafieldId> mapFields = getMappedFields();
		Class entityClass = getEntityClass();
		for ( final MetafieldId field : fields ) {
			Type type = HiberCache.getFieldType( field.getFieldId() );
			// This check comes before the mapped and collection checks, so a self-referencing
			// field is nested even if it is also mapped.
			if ( entityClass == type.getReturnedClass() ) {
				exportSelfType( element, field );

			} else if ( mapFields != null && mapFields.containsKey( field ) ) {
				// The value comes from the mapped field, but the attribute keeps the original
				// field's name.
				setAttribute( element, field.getFieldId(), getProperty( mapFields.get( field ) ) );

			} else if ( type.isCollectionType() ) {
				// A BizFailure from the collection's exporter drops the collection silently. A
				// wrapper already attached before the failure stays, empty or partly filled.
				try {
					exportCollectionType( element, field, type );
				} catch ( BizFailure inE ) {
					//If snx exporter is not available for that collection type, then do not export it.
				}
			} else {
				setAttribute( element, field.getFieldId(), getProperty( field ) );
			}
		}
		// The identifier is always written last, under Hibernate's identifier property name, with
		// the PRIMARY_KEY value.
		setAttribute( element, HiberCache.getClassMetadata( getEntityName() ).getIdentifierPropertyName(), getProperty( MetafieldId.PRIMARY_KEY ) );

		return element;
	}

	/**
	 * Nests a collection's rows under a wrapper named after the resolved entity name plus "s", so
	 * a resolved name "item" gives "items".
	 */
	private void exportCollectionType( Element inElement, MetafieldId inField, Type inType ) {
		SessionFactory hiberFactory = PersistenceUtils.getSessionFactory();
		CollectionType ctype = ( CollectionType ) inType;
		String cEntityName = ctype.getAssociatedEntityName( ( SessionFactoryImplementor ) hiberFactory );
		cEntityName = HiberCache.getEntityNameFromClassName( cEntityName );
		IEntityXmlExporter exporter = SnxUtil.getSnxExporterForEntity( cEntityName );
		// With no exporter registered for the collection's entity, no wrapper is added at all.
		if ( exporter == null ) {
			return;
		}
		Element cElement = createElement( getSnxNameResolver().resolveExcludeAlias( cEntityName ) + "s" );
		// The wrapper is attached before children are fetched, so a null or empty key array still
		// yields an empty wrapper.
		inElement.addContent( cElement );
		// The collection property value must be an array of primary keys.
		Serializable[] gkeys = ( Serializable[] ) getProperty( inField );
		if ( gkeys != null && gkeys.length != 0 ) {
			exporter.setPrimaryKeys( gkeys );
			Iterator<Element> cElementItr = exporter.getElementIterator();
			while ( cElementItr.hasNext() ) {
				cElement.addContent( cElementItr.next() );
			}
		}
	}

	/**
	 * Nests the referenced row of the same entity type, renamed to the field's resolved name.
	 */
	private void exportSelfType( Element inElement, MetafieldId inField ) {
		Serializable gkey = ( Serializable ) getProperty( inField );
		// A null reference or a reference to this row itself is skipped; the self case would
		// otherwise recurse without end.
		if ( gkey == null || gkey.equals( getProperty( MetafieldId.PRIMARY_KEY ) ) ) {
			return;
		}
		try {
			// Failures here are wrapped and rethrown, unlike collection failures, which are
			// swallowed.
			AbstractSnxTableExporter exporter = ( AbstractSnxTableExporter ) getClass().newInstance();
			exporter.setPrimaryKeys( new Serializable[]{gkey} );
			Iterator<Element> elItr = exporter.getElementIterator();
			// Only the first element is used. A key with no matching row adds nothing.
			if ( elItr.hasNext() ) {
				Element fieldElement = elItr.next();
				fieldElement.setName( getSnxNameResolver().resolve( inField.getFieldId() ) );
				inElement.addContent( fieldElement );
			}
		}
		catch ( Exception e ) {
			throw BizFailure.wrap( e );
		}
	}

	/**
	 * Also called from the _snxNameResolver field initializer during construction, so
	 * getEntityName must not depend on subclass fields set later.
	 */
	private Class getEntityClass() {
		return HiberCache.entityName2EntityClass( getEntityName() );
	}

	// -- private fields --------------------------------------------------------

	private ISnxNameResolver _snxNameResolver = new DefaultSnxNameResolver( getEntityClass() );

}
