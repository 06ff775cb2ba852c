package com.talbero.framework.data.exchange.business;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.data.exchange.portal.ExchangeModeEnum;
import com.talbero.framework.data.exchange.portal.ExchangeOperationEnum;
import com.talbero.framework.data.exchange.portal.response.IEntityImportResponse;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.persistence.source.ISystemSeedable;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ConversionUtils;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.scope.RegisteredScopeTypeEnum;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.xml.XmlFactory;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Import top level XML entities, relations or keys. Primary contract method is importEntity.
 * Response object is tightly coupled with processing.
 */
public class AbstractEntityImporter extends AbstractEntityExchange implements IEntityImporter {

	/**
	 * Null leaves the query's default scoping in place; set through setEntityScoped to force
	 * scoping on or off in findEntityByUniqueKeys.
	 */
	protected Boolean _isEntityScoped;

	/**
	 * Imports the entity described by the element, updating an existing instance or creating a new one,
	 * then imports its embedded children.
	 */
	@Override
	public Entity importEntity(ExchangeModeEnum inMode,
	                           String inEntityName,
	                           Element inElement,
								@Nullable IEntityResolverContext inContext,
	                           IEntityImportResponse inOutResponse) {
		// Get the id of this element - maps to mfd entity object.
		String entityId = inElement.getAttributeValue("id");
		// Filled by extractFieldChangesFromElement with fields in EMBEDDED_CHILDREN mode; these
		// are imported only after the parent is saved.
		List<Element> children = new ArrayList<Element>();

		// Lookup the entity in the metafield dictionary.
		IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
		MetafieldEntity entityEntry = metafieldDictionary.getEntityEntry(EntityIdFactory.valueOf(entityId));
		// Changes are extracted before resolving because key lookup and flexible scoping read
		// them; RELATION fields are imported recursively during this extraction, before the parent
		// exists.
		FieldChanges fc = extractFieldChangesFromElement(inElement, inContext, inOutResponse, children);

		// Attempt to resolve existing instance of new persistent bean.
		Entity entity = resolveEntity(inContext, entityEntry, fc);
		boolean isNewEntity = false;
		if (entity != null) {
			// Updating an existing entity.
			if (entity.getPrimaryKey() != null) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Entity update " + entity + "\n " + inElement);
				}
				// Only top-level imports set the response action, so nested child imports do not
				// overwrite it.
				if (ExchangeModeEnum.TOPLEVEL == inMode) {
					inOutResponse.setAction(ExchangeOperationEnum.UPDATE);
				}
			}
			preProcessBeforeApplyingChangesOnUpdate(entity, fc, inElement, inContext);

		} else {
			// Creating a new entity.
			isNewEntity = true;
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Entity create " + inElement);
			}
			if  (ExchangeModeEnum.TOPLEVEL == inMode) {
				inOutResponse.setAction(ExchangeOperationEnum.CREATE);
			}
			entity = HiberCache.newInstanceForEntity(entityId);
		}

		// Apply changes to the shell (new or existing) persistent bean.
		entity.applyFieldChanges(fc);
		// Runs for both new and existing entities after the changes are applied, so a new entity
		// that the changes mark as system seeded is rejected here.
		preProcessBeforeSavingChanges(entity, fc, inElement, inContext);

		// Need to save before processing children since parent being new requires children to be saved. An
		// importer's resolveEntity may hand back a new instance of its own (a child made under its parent).
		if (isNewEntity || entity.getPrimaryKey() == null) {
			HibernateApi.getInstance().save(entity);
		}

		// Import children by the same method as top level imports except with using embedded relations. Notice
		// the differing mode which can be used to differentiate children from top level relations.
		for (Element fieldEl : children) {
			String fieldId = fieldEl.getAttributeValue("id");
			// The child context carries this entity and the field, so resolveRelation finds any
			// existing child through that field.
			DefaultEntityResolverContext childContext = createParentContext(entity, fieldId);
			// The entity name is passed as null; importRelation does not read it.
			importRelation(ExchangeModeEnum.EMBEDDED_CHILDREN, null, childContext, fieldEl, inOutResponse);
		}
		return entity;
	}

	/*
	* Convert the element to a field change structure. If relations are encountered defer importing as individual
	* but add them to the passed in children accumulator.
	*/
	private FieldChanges extractFieldChangesFromElement(Element inElement,
	                                                    IEntityResolverContext inContext,
	                                                    IEntityImportResponse inOutResponse,
	                                                    List<Element> inChildren) {
		FieldChanges fc = new FieldChanges();
		IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
		// Only direct "field" children are read; other child elements are ignored.
		List list = inElement.getChildren("field");
		for (Element fieldEl : (List<Element>)list) {
			String fieldName = fieldEl.getAttributeValue("id");
			MetafieldId fieldId = MetafieldIdFactory.valueOf(fieldName);
			// Ignore excluded fields (audit fields by default).
			if (shouldExclude(fieldId)) {
				continue;
			}
			// A field without a mode attribute is converted as a plain value in addFieldChange.
			ExchangeModeEnum exchangeMode = ExchangeModeEnum.TOPLEVEL; // default mode
			String mode = fieldEl.getAttributeValue("mode");
			if (StringUtils.isNotEmpty(mode)) {
				// An unknown mode string makes valueOf throw IllegalArgumentException.
				exchangeMode = ExchangeModeEnum.valueOf(mode);
				if (ExchangeModeEnum.EMBEDDED_CHILDREN == exchangeMode) {
					// Embedded children add no field change; the caller imports them after saving
					// the parent.
					inChildren.add(fieldEl);
					continue;
				}
			}
			addFieldChange(exchangeMode, inContext, fc, metafieldDictionary, fieldEl, fieldId, inOutResponse);
		}
		return fc;
	}

	protected DefaultEntityResolverContext createParentContext(Entity inEntity, String inFieldId) {
		return new DefaultEntityResolverContext(inEntity, MetafieldIdFactory.valueOf(inFieldId));
	}

	@Override
	public void importRelation(ExchangeModeEnum inMode,
	                           String inEntityName,
							@NotNull IEntityResolverContext inContext,
	                           Element inElement,
	                           IEntityImportResponse inOutResponse) {
		switch (inMode) {
			case EMBEDDED_CHILDREN :
				// Every "entity" child is imported with the same context, so each one resolves
				// against the same parent field.
				List<Element> children = inElement.getChildren("entity");
				for (Element child : children) {
					// Import the child out of band.
					// This will set resolved field value on the entity that is the parent of the children elements.
					importEmbeddedRelations(ExchangeModeEnum.EMBEDDED_CHILDREN, child, inContext, inOutResponse);
				}
				break;
			case RELATION :
				Element relation = inElement.getChild("entity");
				importEmbeddedRelations(ExchangeModeEnum.RELATION, relation, inContext, inOutResponse);
				break;
			default :
				// Other modes are only logged, not thrown, so the import continues.
				LOGGER.error("importRelation should not be called for a non relational field");
		}
	}


	/**
	 * Recurse and import with inner joins in order to resolve by natural keys.
	 */
	private void addFieldChange(ExchangeModeEnum inExchangeMode,
	                            IEntityResolverContext inContext,
	                            FieldChanges inOutFc,
	                            IMetafieldDictionary inMetafieldDictionary,
								Element inFieldElement,
								MetafieldId inFieldId,
	                            IEntityImportResponse inOutResponse) {
		switch (inExchangeMode) {
			// The related entity is imported, but no field change is added to the parent for this
			// field.
			case RELATION :
				Element relation = inFieldElement.getChild("entity");
				importEmbeddedRelations(ExchangeModeEnum.RELATION, relation, inContext, inOutResponse);
				break;
			case RELATION_KEY  :
				Element relationKey = inFieldElement.getChild("entity");
				// keys are serializable
				Serializable relationGkey = importRelationKey(inFieldId, relationKey, inContext, inOutResponse);
				inOutFc.setFieldChange(inFieldId, relationGkey);
				break;
			default :
				Metafield field = inMetafieldDictionary.findMetafield(inFieldId);
				if (field == null) {
					// Metafield does not exist for the specified field.
					throw BizFailure.create(FrameworkPropertyKeys.CRUD__INVALID_FIELD_ID, null, inFieldId);
				}
				// An empty element value converts to null, so the field is set to null.
				Object value = convertFieldValue(field, inFieldElement.getValue());
				inOutFc.setFieldChange(inFieldId, value);
		}
	}

	private Serializable importRelationKey(MetafieldId inFieldId,
	                                       Element inChild,
										IEntityResolverContext inContext,
										IEntityImportResponse inOutResponse) {
		String entityId = inChild.getAttributeValue("id");
		MetafieldEntity mfdEntity = Roastery.getMetafieldDictionary()
		    .getEntityEntry(EntityIdFactory.valueOf(entityId));
		FieldChanges fc = extractFieldChangesFromElement(inChild, inContext, inOutResponse,
		                                                 new ArrayList<Element>());

		// Nested embedded children within the resolved target entity are not imported.
		Entity entity = resolveEntity(null, mfdEntity, fc);
		if (entity == null) {
			// Key relations only resolve; they never create the target entity.
			throw BizFailure.createProgrammingFailure("Entity not imported due to missing " +
			                                          "relation field " + inFieldId + " in field "
			                                          + mfdEntity.getClassName() + "\n" + XmlFactory.convertElementToString(inChild));
		}
		return entity.getPrimaryKey();
	}

	private Entity importEmbeddedRelations(ExchangeModeEnum inMode,
	                                       Element inChild,
	                                       IEntityResolverContext inContext,
									   IEntityImportResponse inOutResponse) {

		String entityId = inChild.getAttributeValue("id");
		// The importer is chosen per entity id, so nested entities can use their own specialised
		// importer.
		IEntityImporter importer = getImporter(entityId);
		return importer.importEntity(inMode, entityId, inChild, inContext, inOutResponse);
	}


	/**
	 * The methods below allow for subclass customization. By default system seeded entities are rejected.
	 */
	protected void preProcessBeforeApplyingChangesOnUpdate(@NotNull  Entity inEntity,
	                                                       FieldChanges inFieldChanges,
	                                                       Element inElelement,
	                                                       @Nullable IEntityResolverContext inContext) {
		preventSystemSeededChanges(inEntity);
	}

	protected void preProcessBeforeSavingChanges(Entity inEntity,
	                                             FieldChanges inFieldChanges,
	                                             Element inElelement,
	                                             @Nullable IEntityResolverContext inContext) {
		preventSystemSeededChanges(inEntity);
	}

	/**
	 * Shared by both hooks, so on update the seeded check runs once before and once after the
	 * changes are applied.
	 */
	private void preventSystemSeededChanges(@NotNull Entity inEntity) {
		if (inEntity instanceof ISystemSeedable && ((ISystemSeedable)inEntity).isSystemSeeded()) {
			throw BizFailure.createProgrammingFailure(inEntity.getEntityName() + " " +
			                                          inEntity.getHumanReadableKey() + " is system seeded and cannot be imported.");
		}
	}

	protected boolean shouldExclude(MetafieldId inField) {
		return isAuditField(inField);
	}

	protected Entity resolveRelation(@Nullable IEntityResolverContext inContext,
	                                 MetafieldEntity inMetafieldEntity,
	                                 FieldChanges inChanges) {
		// Reached only through resolveEntity with a non-null context. It returns the parent's
		// current field value, and a null result makes importEntity create a new entity.
		Entity inParentEntity = inContext.getParentEntity();
		MetafieldId inChildField = inContext.getFieldId();
		return (Entity)inParentEntity.getField(inChildField);
	}

	/**
	 * Both resolveRelation and resolveEntity are affected by resolveFlexibleScoping, which resolves scope coordinates early
	 * in case they are dependent on the values of other attributes.
	 */
	protected Entity resolveEntity(@Nullable IEntityResolverContext inContext, MetafieldEntity inMetafieldEntity, FieldChanges inChanges) {
		// Scoping runs first because it may rewrite the scope key change that the unique-key query
		// then matches on.
		resolveFlexibleScoping(inContext, inMetafieldEntity, inChanges);
		// With a parent context, the parent's field decides the match and unique keys are never
		// queried.
		if (inContext != null) {
			return resolveRelation(inContext, inMetafieldEntity, inChanges);
		}
		Entity entity = findEntityByUniqueKeys(inMetafieldEntity, inChanges);
		return entity;
	}

    /**
     * Entities are typically scoped, but query can be created to ignore scoping if the initial conditions might be
     * violated.
     */
	protected Entity findEntityByUniqueKeys(MetafieldEntity inMetafieldEntity, FieldChanges inChanges) {
		DomainQuery query = QueryUtils.createDomainQuery(inMetafieldEntity.getClassName());
		if (_isEntityScoped != null) {
			query.setScopingEnabled(_isEntityScoped); // Override scoping if explicitly specified.
		}
		IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
		MetafieldId[] uniqueFields = getKeyFields(inMetafieldEntity);
		// An empty or absent key definition is a failure rather than an unfiltered query.
		if (uniqueFields == null || uniqueFields.length <= 0) {
			throw BizFailure.createProgrammingFailure("Entity cannot be imported since there are no unique " +
			                                          "key fields defined for " + inMetafieldEntity.getClassName());
		}
		//find the combination of the column values matching the fields
		for (MetafieldId field : uniqueFields) {
			FieldChange fieldChange = inChanges.getFieldChange(field);
			if (fieldChange == null) {

				// In a composite key, a missing optional part matches a null column, while a
				// missing required part fails. For example, keys {a, b} with b optional and absent
				// query a = value AND b IS NULL. A single key must always be present.
				if (uniqueFields.length > 1) {// multicolum unique key check required.
					Metafield metafield = metafieldDictionary.findMetafield(field);
					if (!metafield.isValidationRequired()) {
						query.addDqPredicate(PredicateFactory.isNull(field));
					} else {
						failOnMissingRequiredFieldChange(inChanges, field);
					}
				} else {
					failOnMissingRequiredFieldChange(inChanges, field);
				}
			} else {
				query.addDqPredicate(PredicateFactory.eq(field, fieldChange.getNewValue()));
			}
		}
		return HibernateApi.getInstance().getUniqueEntityByDomainQuery(query);
	}

	private static void failOnMissingRequiredFieldChange(FieldChanges inChanges, @NotNull MetafieldId inField) {
		throw BizFailure.createProgrammingFailure(
								"Import changes must include required key field "+inField.getFieldId()+" for field changes: " + inChanges);
	}

		/**
		 * Converts the passed in field element which has all values as strings using its fully qualified java class name
		 * as required by the metafield dictionary.
		 */
	protected Object convertFieldValue(Metafield inField, String inRawValue) {
		Class valueClass = inField.getValueClass();
		Object convertedValue = null;
		// Empty or null input returns null before any type check, so even unsupported types accept
		// an empty value.
		if (StringUtils.isEmpty(inRawValue)) {
			return null;
		}
		try {
			// Foreign key fields only log a warning and convert to null.
			if (inField.isForeignKey()) {
				LOGGER.warn("Foreign keys currently not supported. Fields must use embedded types. ");
			} else if (ConversionUtils.isSimpleConversionType(valueClass)) {
				// If simple conversion was successful; return.
				convertedValue = ConversionUtils.convertSimpleTypeFromString(valueClass, inRawValue);
			} else if (Date.class == valueClass) {
				convertedValue = DateUtil.xmlDateStringToDate(inRawValue);
			} else {
				throw BizFailure.createProgrammingFailure("Unsupported type for" + inField.getMetafieldId() + " with value" + inRawValue);
			}
			return convertedValue;
		} catch (ParseException e) {
			throw BizFailure.createProgrammingFailure("Failure converting value for " + inField.getMetafieldId() + " with value" + inRawValue);
		}
	}

	/**
	 * Computes flexible scope and sets on changes if needed.
	 *
	 * @return -- true if the changes were updated
	 */
	protected final boolean resolveFlexibleScoping(@Nullable IEntityResolverContext inContext,
	                                           MetafieldEntity inMetafieldEntity,
	                                           FieldChanges inChanges) {
		boolean changed = false;
		// Only entities registered with flexible scope are touched; all others return false.
		if (RegisteredScopeTypeEnum.FLEXIBLE_SCOPE == inMetafieldEntity.getAttribute("REGISTERED_SCOPE")) {
			MetafieldId scopeKeyFieldId = (MetafieldId)inMetafieldEntity.getAttribute("FLEXIBLE_SCOPE_KEY_FIELD_ID");
			MetafieldId scopeLevelFieldId = (MetafieldId)inMetafieldEntity.getAttribute("FLEXIBLE_SCOPE_LEVEL_FIELD_ID");

			FieldChange scopeLevelChange = inChanges.getFieldChange(scopeLevelFieldId);
			// A scope level change is mandatory for flexible scoped entities.
			if (scopeLevelChange == null) {
				throw BizFailure.createProgrammingFailure("Flexible scoped entity did not have change for scopeKeyFieldId");
			}
			// The global level leaves the key change as given and reports no change.
			if (ScopeCoordinates.GLOBAL_LEVEL.equals(scopeLevelChange.getNewValue())) {
				return changed;
			}
			FieldChange scopeChange = inChanges.getFieldChange(scopeKeyFieldId);
			if (scopeChange == null || scopeChange.getNewValue() == null) {
				throw BizFailure.createProgrammingFailure("Flexible scoped entity did not have change for scopeKeyFieldId");
			}

			// The scope key value must be a String path. StringUtils.split drops empty tokens, so
			// "A/B" and "A//B" both give ["A", "B"].
			String scopeString = (String) scopeChange.getNewValue();
			EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");
			String[] scopes = StringUtils.split(scopeString, "/");
			ScopeCoordinates coordinates = scoper.getScopeCoordinates(scopes);
			// The path is replaced by the coordinate of its most specific level.
			Object denormalizedValue = coordinates.getScopeLevelCoord(coordinates.getMostSpecificScopeLevel());
			// A Long coordinate is turned into text only when the key field holds Strings;
			// otherwise the Long is stored as is.
			if (denormalizedValue instanceof Long) {
				Metafield field = Roastery.getMetafieldDictionary().findMetafield(scopeKeyFieldId);
				if (field != null && String.class == field.getValueClass()) {
					// Allow to convert this to a string if needed.
					denormalizedValue = denormalizedValue.toString();
				}
			}
			inChanges.setFieldChange(scopeKeyFieldId,  denormalizedValue);
			// A Long coordinate never equals the original path string, so storing one always
			// reports a change.
			changed = !ObjectUtils.equals(scopeString, denormalizedValue);

		}
		return changed;
	}

	protected IEntityImporter getImporter(String inEntityName) {
		// The finder is looked up by bean name on every call.
		IEntityExchangeBeanFinder finder = (IEntityExchangeBeanFinder)Roastery.getBean("exchangeBeanFinder");
		return finder.getEntityImporter(inEntityName);
	}

	protected void setEntityScoped(Boolean inEntityScoped) {
		_isEntityScoped = inEntityScoped;
	}

	@Override
	public String getDetailedDiagnostics() {
		return "supported class -"+getSupportedEntityClass();
	}

	private static final Logger LOGGER = Logger.getLogger(AbstractEntityImporter.class);


}
