/*
 * Builds a JDOM XML tree for one persisted entity, found by entity name and key. exportEntityXml
 * makes an "entity" element and resolves the Hibernate class name through the metafield
 * dictionary. addEntityFields then loads the entity, writes its scope key as a path name, and
 * picks fields with getFields. addFieldValue writes each field as text or CDATA. Association
 * values recurse through addRelation into whichever exporter the bean finder returns for the
 * related entity, so an export can span several exporters and nest their output.
 */
package com.talbero.framework.data.exchange.business;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.data.exchange.portal.ExchangeModeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ConversionUtils;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.TextType;
import org.hibernate.type.Type;
import org.jdom.CDATA;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractEntityExporter extends AbstractEntityExchange implements IEntityExporter{

	/**
	 * Looked up on each call through the "exchangeBeanFinder" bean, so related or child entities
	 * can be written by a different exporter subclass than this one.
	 */
	protected IEntityExporter getExporter(String inEntityName){
		IEntityExchangeBeanFinder finder = (IEntityExchangeBeanFinder) Roastery.getBean("exchangeBeanFinder");
		return finder.getEntityExporter(inEntityName);
	}

	protected final Element createElement(String inEntityName){
		return new Element(inEntityName);
	}

	/**
	 * Null values add nothing. Association values become a nested relation field in RELATION mode,
	 * collection values are dropped, and any other value becomes one "field" element whose id is
	 * the qualified field id.
	 */
	protected void addFieldValue(Element inElement, Type inType, MetafieldId inFieldId, Object inRawValue) {

		if (inRawValue == null)
			return;

		Element fieldElement = createElement("field");
		fieldElement.setAttribute("id", inFieldId.getQualifiedId());
		// addRelation builds its own field element, so the one created above is not added on this
		// path.
		if (inType.isAssociationType()) {
			//associations are exported as relations
			addRelation(ExchangeModeEnum.RELATION, inElement, inFieldId, (Entity) inRawValue);
			return;
		} else if (inType.isCollectionType()) {
			//collections are not exported as field values
			return;
		} else {
			//everything else is handled here.
			String convertedValue = getConvertedValue(inType, inFieldId, inRawValue);

			// Text-typed properties and byte arrays go in as CDATA; the default test ignores the
			// field id and converted string, which lets overrides decide per field.
			if (treatAsCDATA(inType, inFieldId, inRawValue, convertedValue)) {
				CDATA cdata = new CDATA(convertedValue);
				fieldElement.addContent(cdata);
			} else {
				fieldElement.setText(convertedValue);
			}
		}

		inElement.addContent(fieldElement);
	}

	protected boolean treatAsCDATA(Type inType, MetafieldId inFieldId, Object inRawValue, String inConvertedValue) {
		return inType instanceof TextType || inRawValue instanceof byte[];
	}

	/**
	 * The conversion from value to string occurs here
	 *
	 * @param inType
	 * @param inValue
	 * @return
	 */
	protected String getConvertedValue(Type inType, MetafieldId inFieldId, Object inValue) {
		// Needs a transaction with bound parms and a user context, because the context is fetched
		// before the type is checked, even for values that are not dates.
		if (inValue == null)
			return null;

		UserContext context = TransactionParms.getBoundParms().getUserContext();

		// Dates use an ISO-like pattern with a numeric zone offset, for example "+0100". They are
		// rendered in the current user's time zone, so the same instant can export differently for
		// different users.
		if (inValue instanceof Date) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
			format.setTimeZone(context.getTimeZone());
			return format.format(inValue);
		}

		// AtomizedEnum values export their key. Values that are none of the three handled kinds
		// return null.
		String valueString = null;
		if (inValue instanceof AtomizedEnum) {
			valueString = ((AtomizedEnum) inValue).getKey();
		} else if (inValue instanceof byte[]) {
			// Byte arrays are decoded with the platform default charset.
			valueString = new String((byte[]) inValue);
		} else if (ConversionUtils.isSimpleConversionType(inValue.getClass())) {
			valueString = inValue.toString();
		}

		return valueString;
	}

	@Override
	public Serializable[] convertKeys(Serializable[] inKeys){
		return inKeys;
	}

	@Override
	public Element exportEntityXml(ExchangeModeEnum inMode, String inEntityName, Serializable inGkey) {
		// The entity name becomes the element id, and a null prefix is passed so top-level field
		// ids stay unprefixed.
		Element element = createElement("entity");
		element.setAttribute("id", inEntityName);

		MetafieldEntity entityEntry = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(inEntityName));
		String className = entityEntry.getClassName();

		addEntityFields(inMode, element, className, inGkey, null);

		return element;
	}

	/**
	 * Gather all the relevant Fields that reflect this entity.
	 * <p>
	 * This method should be overridden for special cases where
	 * the XML fields content differs substantively from the persistent representation.
	 *
	 * @param inMode
	 * @param inEntity
	 * @param inClassName
	 * @return
	 */
	protected Set<MetafieldId> getFields(ExchangeModeEnum inMode, MetafieldEntity inEntity, String inClassName) {

		Set<MetafieldId> fields = new HashSet<>();

		// Key-only mode takes the entity's key fields from the dictionary and skips the Hibernate
		// property walk. An entity with no key fields gives no fields.
		if (ExchangeModeEnum.RELATION_KEY == inMode) {
			MetafieldId[] keyFields = getKeyFields(inEntity);
			if (keyFields != null) {
				fields.addAll(Arrays.asList(keyFields));
			}
			return fields;
		}

		ClassMetadata metadata = HiberCache.getClassMetadata(inClassName);
		String[] names = metadata.getPropertyNames();
		Type[] types = metadata.getPropertyTypes();

		// Hibernate returns property names and types as parallel arrays, so i keeps the name
		// aligned with the type being read.
		int i = 0;
		for (Type type : types) {
			//there might be a relation here.
			String name = names[i++];
			MetafieldId metafieldId = MetafieldIdFactory.valueOf(name);

			//inMode implies subset or all
			if (shouldExclude(inMode, type, metafieldId))
				continue;

			fields.add(metafieldId);
		}

		return fields;

	}

	/**
	 * inPrefix is compounded onto every field id that is written. For example, a prefix of A and a
	 * field of b yields the id built by getCompoundMetafieldId from both. Property types are still
	 * looked up by the plain id.
	 */
	protected void addEntityFields(ExchangeModeEnum inMode, Element inElement, String inClassName, Serializable inGkey, @Nullable MetafieldId inPrefix) {

		Entity inEntity = resolveEntity(inClassName, inGkey);
		ClassMetadata metadata = HiberCache.getClassMetadata(inClassName);

		//scope id field is special case. By default we package a denormalized copy.
		MetafieldId denormalizedScopeKey = null;
		// Only IFlexibleScope entities have a scope key; it is written once here as a path name,
		// and the loop below skips it.
		if (inEntity instanceof IFlexibleScope) {
			IFlexibleScope scopedEntity = (IFlexibleScope) inEntity;
			denormalizedScopeKey = scopedEntity.getScopeKeyFieldId();
			addDenormalizedScopeKey(scopedEntity, inElement, denormalizedScopeKey);
		}

		//We prefer to get the fields out via the EntityDictionary
		MetafieldEntity entityEntry = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(inClassName));
		Set<MetafieldId> fields = getFields(inMode, entityEntry, inClassName);

		for (MetafieldId metafieldId : fields) {
			MetafieldId finalId = MetafieldIdFactory.getCompoundMetafieldId(inPrefix, metafieldId);
			// The value is read before the scope-key check, so the scope field is read even though
			// it is then skipped.
			Object rawFieldValue = inEntity.getField(metafieldId);

			// The comparison is by reference against the id returned by the scoped entity.
			if (denormalizedScopeKey != null && denormalizedScopeKey == metafieldId) {
				continue;
			}

			// The Hibernate property type is found with the unprefixed field id, since the prefix
			// exists only in the XML.
			Type type = metadata.getPropertyType(metafieldId.getFieldId());
			addFieldValue(inElement, type, finalId, rawFieldValue);
		}

	}


	/**
	 * Writes nothing when the scope key is null. Otherwise it maps the scope level to a scope
	 * enum, builds coordinates from the level and key, and writes the scope node's path name
	 * instead of the raw key.
	 */
	private void addDenormalizedScopeKey(IFlexibleScope inFlexibleScope, Element inElement, MetafieldId inDenormalizedScopeKey) {

		Serializable scopeKey = inFlexibleScope.getScopeKey();
		if (scopeKey != null) {
			Element fieldElement = createElement("field");
			fieldElement.setAttribute("id", inDenormalizedScopeKey.getQualifiedId());


			EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
			IScopeEnum scopeEnum = scoper.getScopeEnum(inFlexibleScope.getScopeLevel());
			ScopeCoordinates sc = scoper.getScopeCoordinates(scopeEnum, inFlexibleScope.getScopeKey());
			String pathName = scoper.getScopeNodeEntity(sc).getPathName();

			fieldElement.setText(pathName);

			inElement.addContent(fieldElement);
		}

	}


	/**
	 * resolve the volatile detached object. It might have been changed.
	 * <p>
	 * Note no filters are applied to this object.
	 *
	 * @param inClassName
	 * @param inGkey
	 * @return
	 */
	protected Entity resolveEntity(String inClassName, Serializable inGkey) {
		return (Entity) HibernateApi.getInstance().load(inClassName, inGkey);
	}

	/**
	 * Across relations for full dehydration or toplevel
	 *
	 * @param inMode
	 * @param inType
	 * @param inId
	 * @return
	 */
	protected boolean shouldExclude(ExchangeModeEnum inMode, Type inType, MetafieldId inId) {

		// Associations and collections are excluded in every mode, and inMode is not consulted, so
		// any mode-specific subset must come from an override.
		if (inType.isAssociationType() || inType.isCollectionType()) {
			return true;
		}

		return false;
	}

	/**
	 * Null or empty collections add no element. Each child is exported in EMBEDDED_CHILDREN mode
	 * by the exporter for its own entity name. The wrapper id uses the plain field id, unlike
	 * relations, which use the qualified id.
	 */
	protected void addChildren(Element inElement, MetafieldId inId, Collection<Entity> inChildren) {

		if (inChildren == null || inChildren.isEmpty())
			return;

		Element children = createElement("field");
		children.setAttribute("id", inId.getFieldId());

		children.setAttribute("mode", ExchangeModeEnum.EMBEDDED_CHILDREN.name());

		for (Entity entity : inChildren) {
			IEntityExporter exporter = getExporter(entity.getEntityName());
			Element childElement = exporter.exportEntityXml(ExchangeModeEnum.EMBEDDED_CHILDREN, entity.getEntityName(), entity.getPrimaryKey());
			children.addContent(childElement);
		}

		inElement.addContent(children);
	}

	/**
	 * The nested entity element is wrapped in a field element that records the mode. Recursion
	 * continues as deep as the nested exporters follow associations.
	 */
	protected void addRelation(ExchangeModeEnum inMode, Element inElement, MetafieldId inRelationId, Entity inRelation) {
		if (inRelation == null)
			return;

		Element fieldElement = createElement("field");
		fieldElement.setAttribute("id", inRelationId.getQualifiedId());
		fieldElement.setAttribute("mode", inMode.name());

		IEntityExporter exporter = getExporter(inRelation.getEntityName());
		Element relation = exporter.exportEntityXml(inMode, inRelation.getEntityName(), inRelation.getPrimaryKey());

		fieldElement.addContent(relation);
		inElement.addContent(fieldElement);
	}

	/**
	 * Returns an empty string when no supported entity class is set. Otherwise it lists the fields
	 * getFields would pick in TOPLEVEL mode.
	 */
	@Override
	public String getDetailedDiagnostics() {

		StringBuilder buf = new StringBuilder();
		if (getSupportedEntityClass() != null) {
			String className = getSupportedEntityClass();
			MetafieldEntity entityEntry = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(className));
			buf.append(ExchangeModeEnum.TOPLEVEL + " supported fields: ");
			buf.append(DiagnosticUtils.convertToDebugFormat(getFields(ExchangeModeEnum.TOPLEVEL, entityEntry, className)));
		}

		return buf.toString();
	}


}
