/*
 * Builds the metafield dictionary from the Hibernate mapping. loadDictionary registers the primary
 * key and map component shared by dynamic custom entities, passes every mapped class through
 * loadOneClass, and finally hands the dictionary to a loader bean taken from the application
 * context. For each class, loadOneClass registers the entity, then adds one entry per property and
 * per component sub-property, with nullability, value class, database type, size and foreign-key
 * flag derived from Hibernate types and columns. Subclass, obsolescence and hbm meta-attribute
 * details are then written onto the same entity entry. The mapping Configuration is kept in a
 * field set at the start of loadDictionary, so the helpers that read it only work after that call.
 */
package com.talbero.framework.metafields.provider;

import com.talbero.extension.business.ICodeExtensibleEntity;
import com.talbero.extension.model.DynamicExtensionConsts;
import com.talbero.extension.model.metafield.DynamicMetafieldEntry;
import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.extension.model.persistence.IDynamicHibernatingEntity;
import com.talbero.framework.ExtensionModelBizMetafield;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.DbType;
import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldCreationTypeEnum;
import com.talbero.framework.metafields.MetafieldEntityMutator;
import com.talbero.framework.metafields.MetafieldEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.persistence.ReferenceEntity;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.persistence.hibernate.customization.HibernateMappingUtils;
import com.talbero.framework.persistence.uniqueness.IEntityUniquenessAware;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.framework.util.context.IAutoSpringExclude;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.scope.RegisteredScopeTypeEnum;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.EntityMode;
import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.MetaAttribute;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.hibernate.mapping.Subclass;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.hibernate.type.ComponentType;
import org.hibernate.type.TextType;
import org.hibernate.type.Type;

/**
 * Load metatdata for each persistent entity with a table in the database.
 *
 */
public class EntityLoader implements MetafieldDictionaryLoader, IAutoSpringExclude {
    	private static final Logger LOGGER = Logger.getLogger(EntityLoader.class);

	/**
	 * Names of hbm meta attributes that addMetaAttributes reads for the business key, alias and
	 * code-extension flag.
	 */
	private static final String META_N4_BUSINESS_KEY = "n4-business-key";
	private static final String META_N4_ALIAS = "n4alias";
	private static final String META_N4_CODE_EXTENSION_SUPPORT = "n4-code-extension-support";

	/**
	 * Loader for fields not defined in the mappings, filled lazily by getDynamicFieldLoader; being
	 * package-visible, a value set before loadDictionary is used instead of the bean lookup.
	 */
	MetafieldDictionaryLoader _dynamicFieldLoader;
        
	/**
	 * Meta attribute on a subclass mapping that names the component property holding the
	 * subclass's model-extension fields; read in addSubclassInformation.
	 */
	private static final String META_ATTRIBUTE_SUBCLASS_CUSTOM_COMPOENT = "subclassCustomComponent"; 

	@Override
	public void loadDictionary(IMetafieldDictionaryMutator inMFD) {
		// Without Hibernate there is no mapping to read, so the dictionary is left untouched, and
		// the dynamic field loader is not run either.
		if (!Roastery.usesHibernate()) {
			return;
		}
			
		SessionFactory hiberFactory = PersistenceUtils.getSessionFactory();
		// Stored before any class is loaded because getColumnMap, loadOneClass and
		// addMetaAttributes all read this field.
		_configuration = PersistenceUtils.getMappingConfiguration();
		
		try {
                    // The shared dynamic-entity fields are added once, ahead of the per-class
                    // loop.
                    createSharedDynamicFields(inMFD);
			// Load all entities
                    Map classMetas = hiberFactory.getAllClassMetadata();
                    // Keys are entity names; each maps to the ClassMetadata that loadOneClass
                    // works from.
                    Iterator iterator = classMetas.keySet().iterator();
			while (iterator.hasNext()) {
                    String className = (String) iterator.next();
                    ClassMetadata meta = (ClassMetadata) classMetas.get(className);
                    loadOneClass(inMFD, meta);
			}
			// The dynamic field loader runs only after every mapped class has been loaded.
			getDynamicFieldLoader().loadDictionary(inMFD);
		} catch (HibernateException e){
			// Any Hibernate failure aborts the whole load as an unchecked exception carrying the
			// original message text.
			throw new RuntimeException("failure initializing HibernatingEntity" + e.getMessage());
		}
	}

        /* 
         * Shared fields across all dynamic custom model entity types
         *
         */
        private void createSharedDynamicFields(IMetafieldDictionaryMutator inMFD){
        // The shared gkey is typed Long, so getDbTypeFromFieldType gives it DbType.INTEGER.
        MetafieldEntry gkey = createPrimaryKey("DynamicHibernatingEntity", DynamicExtensionConsts.CUSTOM_ENTITY_GKEY.getFieldId(),Long.class);
        inMFD.addFieldEntry(DynamicExtensionConsts.CUSTOM_ENTITY_GKEY.getFieldId(), gkey);
        // The custom entity fields map is registered as a nullable component entry; its sub-fields
        // are not added here.
        MetafieldEntry mapComponent = createMetafieldEntry(ExtensionModelBizMetafield.CUSTOM_ENTITY_FIELDS.getFieldId(), "DynamicHibernatingEntity",MetafieldCreationTypeEnum.SYSTEM);
        mapComponent.setDbNullable(FuzzyBoolean.TRUE);
        mapComponent.setComponentType(true);
        inMFD.addFieldEntry(ExtensionModelBizMetafield.CUSTOM_ENTITY_FIELDS.getFieldId(), mapComponent);
    }
        
	/**
	 * Takes the identifier property name and the Java class Hibernate returns for it, and builds a
	 * system primary key entry for the entity.
	 */
	private MetafieldEntry loadPrimaryKey(ClassMetadata inMetaData, String inEntityName) {
		// Load the primary key.
		String primaryKey = inMetaData.getIdentifierPropertyName();
		Type primaryType = inMetaData.getIdentifierType();

		MetafieldEntry primaryMetafield = createPrimaryKey(inEntityName, primaryKey, primaryType.getReturnedClass());
		return primaryMetafield;
	}

	/**
	 * Builds a non-nullable SYSTEM primary key entry; the db type follows getDbTypeFromFieldType,
	 * so a Long id gives INTEGER and an unmatched class falls back to STRING.
	 */
	private MetafieldEntry createPrimaryKey(String inEntityName, String inPrimaryKey, Class inPrimaryType) {
		MetafieldEntry primaryMetafield = createMetafieldEntry(inPrimaryKey, inEntityName,MetafieldCreationTypeEnum.SYSTEM);
		primaryMetafield.enablePrimaryKey(true);
		primaryMetafield.setDbNullable(FuzzyBoolean.FALSE);
		primaryMetafield.setDbType(getDbTypeFromFieldType(inPrimaryType));
		primaryMetafield.setValueClass(inPrimaryType);
		primaryMetafield.setFieldCreationType(MetafieldCreationTypeEnum.SYSTEM);	
		return primaryMetafield;
	}

	/**
	 * Only the first column of the property is used, so a property spanning several columns is
	 * sized by its first; returns null when the map has no column under that name.
	 */
	private Column getColumn(Map inColumnMap, AbstractEntityPersister inPersister, String inPropertyKey) {
    	String[] columnNames = inPersister.getPropertyColumnNames(inPropertyKey);
		String columnName = columnNames[0];
		Column column = (Column) inColumnMap.get(columnName);
		return column;
	}

	/**
	 * Column map for the entity's table built from the stored Configuration, keyed by column name
	 * as getColumn expects.
	 */
	private Map getColumnMap(String inEntityClassName) {
		return HibernateMappingUtils.getColumnMap(_configuration, inEntityClassName);
	}
	
    /**
     * Only concrete, non-dynamic classes that are reference entities, uniqueness-aware or flexibly
     * scoped are instantiated; a reference entity supplies its natural key as business key,
     * otherwise a uniqueness-aware one supplies unique keys, and a flexibly scoped one also gets
     * scope attributes.
     */
    private MetafieldId addBusinessKeyAndScoping( Class inClass, MetafieldEntityMutator inEntity ) {
        MetafieldId businessKey = null;
        if ( !Modifier.isAbstract( inClass.getModifiers() ) && !IDynamicHibernatingEntity.class.isAssignableFrom( inClass ) &&
             ( ReferenceEntity.class.isAssignableFrom( inClass ) || IEntityUniquenessAware.class.isAssignableFrom( inClass ) ||
               IFlexibleScope.class.isAssignableFrom( inClass ) ) ) {
            // A fresh instance is needed because the key and scope field ids come from instance
            // methods.
            Entity entity = HiberCache.newInstanceForEntity( inClass.getName() );
            // A class that is both a reference entity and uniqueness-aware gets only the business
            // key, never the unique keys.
            if ( entity instanceof ReferenceEntity ) {
                MetafieldId keyField = ((ReferenceEntity)entity).getNaturalKeyField();
                inEntity.setBusinessKey( keyField );
            } else if ( entity instanceof IEntityUniquenessAware ) {
                inEntity.setUniqueKeys( ((IEntityUniquenessAware)entity).getUniqueKeyFieldIds() );
            }

            // Scope handling is independent of the key branch above, so a reference entity can
            // also receive scope attributes.
            if ( entity instanceof IFlexibleScope ) {
                IFlexibleScope flexEntity = (IFlexibleScope) entity;
                inEntity.setAttribute( "REGISTERED_SCOPE", RegisteredScopeTypeEnum.FLEXIBLE_SCOPE );
                inEntity.setAttribute( "FLEXIBLE_SCOPE_KEY_FIELD_ID", flexEntity.getScopeKeyFieldId() );
                inEntity.setAttribute( "FLEXIBLE_SCOPE_LEVEL_FIELD_ID", flexEntity.getScopeLevelFieldId() );
            }
        }
        return businessKey;
    }

	@SuppressWarnings({"unchecked"})
	private void loadOneClass(IMetafieldDictionaryMutator inMFD, ClassMetadata inMetaData) {

		// Create Metafield Entity
		Class pojoClass = inMetaData.getMappedClass(EntityMode.POJO);
            boolean isDynamicEntity = false;
		String entityClassName = pojoClass.getName();
		String entityLongName = inMetaData.getEntityName();
		// The short name keys the entity entry and is stored on each field; the long entity name
		// is still used for the column map and class mapping lookups.
		String entityShortName = HiberCache.getEntityNameFromClassName(entityLongName);

		EntityId entityId = EntityIdFactory.valueOf(entityShortName);
		isDynamicEntity = IDynamicHibernatingEntity.class.isAssignableFrom(pojoClass);
                if(isDynamicEntity){
                    isDynamicEntity = true;
                	// Dynamic entities are added explicitly and point at the shared gkey and
                	// custom entity fields component registered in createSharedDynamicFields.
                	MetafieldEntityMutator entityMutator = inMFD.addEntityEntry(entityId, null);
                        entityMutator.setDynamic(true);
			entityMutator.setCodeExtensionSupport(true);	// dynamic entities support code extensions by default
			entityMutator.setSupportsModelExtensions(true);
			entityMutator.setModelExtensionDynamicComponent(DynamicExtensionConsts.CUSTOM_ENTITY_FIELDS);
			entityMutator.setPrimaryId(ExtensionModelBizMetafield.CUSTOM_ENTITY_GKEY);
                }else {
                    
                    // For other classes the primary key field is added first and the entity entry
                    // fetched afterwards; if the dictionary gives back no mutable entity,
                    // extension and key settings are skipped.
                    MetafieldEntry metafieldEntry = loadPrimaryKey(inMetaData, entityShortName);
                    inMFD.addFieldEntry(inMetaData.getIdentifierPropertyName(), metafieldEntry);
                    boolean notModelExtensibleFromClass = IDataModelNotExtensible.class.isAssignableFrom(pojoClass);
                    MetafieldEntity entity = inMFD.getEntityEntry(entityId);
                    if (entity instanceof MetafieldEntityMutator) {
                            MetafieldEntityMutator entityMutator = (MetafieldEntityMutator) entity;
                            // Classes marked IDataModelNotExtensible are not model-extensible; all
                            // others get the flex fields component as their extension component.
                            entityMutator.setSupportsModelExtensions(!(notModelExtensibleFromClass));
                            if (entityMutator.supportsModelExtensions()){
                                    // other fields (e.g. N4_CUSTOM_FLEX_FIELDS) are added through the custom schema manager
                                    // later on.
                                    entityMutator.setModelExtensionDynamicComponent(DynamicExtensionConsts.CUSTOM_FLEX_FIELDS);
                            }
                            addBusinessKeyAndScoping(pojoClass, entityMutator);
                    }
                }
		// Now add all of the fields for this entity
		String[] names = inMetaData.getPropertyNames();
		Type[] types = inMetaData.getPropertyTypes();
		boolean[] nullable = inMetaData.getPropertyNullability();
		
		LOGGER.debug("Loading Entity: " + entityShortName);

		// For finding the db size, we grab all of the columns in the db for the entity
		// then for each field in the entity we grab the hibernate column.
		Map columns = getColumnMap(entityLongName);

		AbstractEntityPersister persister; 
		
		// Column names per property come from the persister, so metadata of any other kind stops
		// the whole load.
		if (inMetaData instanceof AbstractEntityPersister) {
			persister = (AbstractEntityPersister) inMetaData;
		} else {
			throw new RuntimeException("Failed Entity Load. Metadata not of type AbstractEntityPersister for " + entityClassName);
		}

		PersistentClass classMapping = _configuration.getClassMapping(entityLongName);
		// A class missing from the Configuration keeps its entity and primary key but gets no
		// other fields, obsolescence or meta attributes.
		if (classMapping == null) {
			return;
		}

		PersistentClass superclass = null;
		superclass = classMapping.getSuperclass();
		// This can override the model-extension setting made above: a subclass mapping without the
		// custom component meta attribute ends up not model-extensible.
		addSubclassInformation(classMapping, entityShortName, inMFD);	
		
		for (int i = 0; i < types.length; i++) {
			Type type = types[i];
			String metafieldKey = names[i];
			MetafieldId metafieldId = MetafieldIdFactory.valueOf(metafieldKey);
			// Properties a joined subclass inherits already get entries from the superclass's own
			// pass, so only the subclass's own properties are added here; the caught
			// MappingException marks a property the superclass lacks.
			if (classMapping.isJoinedSubclass()) {
				try {
					// If superclass metadata exists then we skip this field
					Property perMetaData = superclass.getProperty(metafieldKey);
					if (perMetaData != null) {
						LOGGER.info("Skipping joined subclass field : " + metafieldKey);
						continue;
					}
				} catch (MappingException ex) {
					// property does not exist in the superclass, do nothing
				}
			}
			FuzzyBoolean dbNullable;
			// Top-level nullability as reported by Hibernate for this property.
			if (nullable[i]) {
				dbNullable = FuzzyBoolean.TRUE;
			} else {
				dbNullable = FuzzyBoolean.FALSE;
			}

			boolean isDynamicComponent = false;

			// Sometimes we have low level fields, thus we need to check if it is a component
			// If so we drill down to the components set up by the user
			if (type.isComponentType()) {
				// The returned class passes this test when it is Map or a supertype of Map; such a
				// component is treated as a dynamic component.
				if (type.getReturnedClass().isAssignableFrom(Map.class)) {
					LOGGER.info("Processing Dynamic Component :" + metafieldKey);
					isDynamicComponent = true;
				}
				ComponentType compType = (ComponentType) type;
				String[] subnames = compType.getPropertyNames();
				Type[] subtypes = compType.getSubtypes();
				boolean[] nullableProperty = compType.getPropertyNullability();

				// Each sub-property becomes its own entry with the component property recorded as
				// its parent.
				for (int j = 0; j < subtypes.length; j++) {
					String subname = subnames[j];
					Type subtype = subtypes[j];

					MetafieldCreationTypeEnum creationType = MetafieldCreationTypeEnum.SYSTEM;
					// Dynamic component members become DYNAMIC_ENTITY_FIELD on dynamic entities
					// and DYNAMIC_FLEX_FIELD elsewhere, which makes createMetafieldEntry build a
					// DynamicMetafieldEntry; members of static components stay SYSTEM.
					if(isDynamicComponent) {
						if (isDynamicEntity) {
							creationType = MetafieldCreationTypeEnum.DYNAMIC_ENTITY_FIELD;
						} else {
							creationType = MetafieldCreationTypeEnum.DYNAMIC_FLEX_FIELD;
						}
					}

					MetafieldEntry entry = createMetafieldEntry(subname, entityShortName, creationType);

					if(isDynamicComponent) {
						entry.setCustomField(true);
					}
					entry.setComponentParent(metafieldId);
					entry.setComponentType(subtype.isComponentType());
					// Nullability comes from the component's per-property flags rather than the
					// enclosing property.
					dbNullable = FuzzyBoolean.getFuzzyBoolean(nullableProperty[j]);
					entry.setDbNullable(dbNullable);
					Class returnedClass = subtype.getReturnedClass();
					Class valueClass = getValueClassFromReturnedClass(returnedClass, subtype);
					entry.setValueClass(valueClass);
					DbType dbtype = getDbTypeFromFieldType(returnedClass);
					entry.setDbType(dbtype);
                    			if (subtype.isAssociationType()){
				    	    entry.setIsForeignKey(FuzzyBoolean.TRUE);					
				    	    }

					// Since we have a hibernate column map, we need to use the full name.
					setDbSize(columns, persister, metafieldKey + "." + subname, entry);
					inMFD.addFieldEntry(subname, entry);
				}
			}
			// On dynamic entities the dynamic component itself gets no entry; every other
			// property, components included, gets a SYSTEM entry of its own.
			if(isDynamicEntity && isDynamicComponent) {
				// Do not process since the fields are added by the custom schema metafield loader.
			} else {
				MetafieldCreationTypeEnum creationType = MetafieldCreationTypeEnum.SYSTEM;
				MetafieldEntry entry = createMetafieldEntry(metafieldKey, entityShortName, creationType);
	
				entry.setDbNullable(dbNullable);
				entry.setComponentType(type.isComponentType());
				// Find the String fields
	                	Class returnedClass = type.getReturnedClass();
				// At top level, size is read only for String properties not mapped as TextType;
				// other types get no size here.
				if (returnedClass == String.class && !(type instanceof TextType))  {
					setDbSize(columns, persister, metafieldKey, entry);
				}
				// Value class may differ from the returned class, e.g. Serializable[] for
				// collections or the target id class for associations.
				Class valueClass = getValueClassFromReturnedClass(returnedClass, type);
				entry.setValueClass(valueClass);
				if (type.isAssociationType()){
				  	entry.setIsForeignKey(FuzzyBoolean.TRUE);					
				}

				DbType dbtype = getDbTypeFromFieldType(returnedClass);
				entry.setDbType(dbtype);
				// Finally add to the dictionary
				inMFD.addFieldEntry(metafieldKey, entry);
				entry.setFieldCreationType(MetafieldCreationTypeEnum.SYSTEM);	
			}
		}

		// Runs after all fields are added because it scans the entity's fields for a life cycle
		// state value class.
		addObsoletable(entityShortName, inMFD);

		// Additional Attributes from the hbm metadata.
		// Business Key is in here too.
		addMetaAttributes(entityLongName, entityShortName, inMFD);
	}

	/**
	 * Records subclass short names and the parent class name on the entity entry. For a subclass,
	 * the custom component meta attribute must name an existing component property, which then
	 * becomes the extension component, otherwise a programming failure is thrown.
	 */
	private void addSubclassInformation(PersistentClass inClass, String inEntityName, IMetafieldDictionaryMutator inMFD) {
		MetafieldEntityMutator entityEntry = (MetafieldEntityMutator) inMFD.getEntityEntry(EntityIdFactory.valueOf(inEntityName));

		if (inClass.hasSubclasses()) {
			List<String> subclasses = new ArrayList<String>();
			Iterator subclassIterator = inClass.getSubclassIterator();
			while (subclassIterator.hasNext()) {
				Subclass subclass = (Subclass) subclassIterator.next();
				subclasses.add(HiberCache.getEntityNameFromClassName(subclass.getClassName()));
			}
			entityEntry.setSubClasses(subclasses);
		}

		if (inClass.getSuperclass() != null) {
			// The parent is stored by full class name, while subclasses above are stored by short
			// entity name.
			entityEntry.setParentClass(inClass.getSuperclass().getClassName());			
			MetaAttribute customComponentAttribute = inClass.getMetaAttribute(META_ATTRIBUTE_SUBCLASS_CUSTOM_COMPOENT);

			if (customComponentAttribute == null) {
				// no custom component means its project-specific metafields are not supported
				entityEntry.setSupportsModelExtensions(false);
			} else {
				String componentField = customComponentAttribute.getValue();

				Property property = inClass.getProperty(componentField);
				if (property == null) {
					throw BizFailure.createProgrammingFailure("invalid subclass component hbm definition for " + inEntityName);
				}

				if (!property.getType().isComponentType()) {
					throw BizFailure.createProgrammingFailure("invalid subclass component hbm definition for " + inEntityName);
				}

				entityEntry.setModelExtensionDynamicComponent(MetafieldIdFactory.valueOf(componentField));
			}
		}
	}

	/**
	 * Dynamic creation types get a DynamicMetafieldEntry, all others a plain MetafieldEntry; every
	 * entry is tagged with the short entity name, marked non-synthetic and stamped with
	 * entityLoader in its merge history.
	 */
	private MetafieldEntry createMetafieldEntry( String inKey, String inEntityName, MetafieldCreationTypeEnum inCreationType) {
		MetafieldEntry entry = null;
		if(MetafieldCreationTypeEnum.DYNAMIC_ENTITY_FIELD == inCreationType ||
		   MetafieldCreationTypeEnum.DYNAMIC_FLEX_FIELD == inCreationType) {
        		entry = new DynamicMetafieldEntry(inKey);
		} else {
        		entry = new MetafieldEntry(inKey);
		}
		entry.setFieldCreationType(inCreationType);
		entry.setEntityName(inEntityName);
		entry.appendMergeHistory("entityLoader");		
		entry.setSyntheticField(false);
		return entry;
	}

	/**
	 * Runs last in loadOneClass, so values here win: an n4-business-key attribute replaces a
	 * business key set by addBusinessKeyAndScoping, and an explicit code-extension flag replaces
	 * the dynamic-entity default.
	 */
	private void addMetaAttributes(String inEntityClassName, String inEntityName, IMetafieldDictionaryMutator inMFD) {
		PersistentClass classMapping = _configuration.getClassMapping(inEntityClassName);
		MetafieldEntityMutator entityEntry = (MetafieldEntityMutator) inMFD.getEntityEntry(EntityIdFactory.valueOf(inEntityName));
		if (entityEntry != null) {
			// Receives the Hibernate entity name passed by loadOneClass.
			entityEntry.setClassName(inEntityClassName);
                        
                        MetaAttribute metaAttribute = classMapping.getMetaAttribute(META_N4_BUSINESS_KEY);
                        if (metaAttribute != null) {
				String businessKey = metaAttribute.getValue();
				entityEntry.setBusinessKey(MetafieldIdFactory.valueOf(businessKey));
			}
			MetaAttribute metaAlias = classMapping.getMetaAttribute(META_N4_ALIAS);
			if (metaAlias != null) {
				entityEntry.setAlias(metaAlias.getValue());
			}

			MetaAttribute extensionSupportAttribute = classMapping.getMetaAttribute(META_N4_CODE_EXTENSION_SUPPORT);
			if (extensionSupportAttribute != null) {
				String businessKey = extensionSupportAttribute.getValue();
				// Boolean.valueOf yields true only for the text true in any letter case; any other
				// value turns code extensions off.
				entityEntry.setCodeExtensionSupport(Boolean.valueOf(businessKey));
			} else {
				// Without the attribute, ICodeExtensibleEntity classes are switched on and other
				// classes keep whatever flag they already had.
				if (ICodeExtensibleEntity.class.isAssignableFrom(classMapping.getMappedClass())) {
					entityEntry.setCodeExtensionSupport(true);
				}
			}

			// Every meta attribute, including the three read above, is also copied as a plain
			// entity attribute under its own key.
			Map allMetas = classMapping.getMetaAttributes();
			for (String key : (Set<String>) allMetas.keySet()) {
				MetaAttribute value = (MetaAttribute) allMetas.get(key);
				entityEntry.setAttribute(key, value.getValue());
			}
		}
	}

	/**
	 * Search for a Life Cycle State field. If found then it is this field that we use to set obsoletable
	 * of the dialog. If it is not found then we use the LifeCycleState field, which is the generic
	 * fallback.
	 *
	 * @param inEntityName - The entity being processed.
	 * @param inMFD - The list of fields being processed
	 */
	private void addObsoletable(String inEntityName, IMetafieldDictionaryMutator inMFD) {

		Class entityClass = HiberCache.entityName2EntityClass(inEntityName);
		if (entityClass == null) {
			// No entity Class
			return;
		}
		// Entities not implementing IObsoleteable are left unmarked.
		boolean isObsoleteable = IObsoleteable.class.isAssignableFrom(entityClass);
		if (!isObsoleteable) {
			// Do not consider it
			return;
		}

		MetafieldEntity entityEntry = inMFD.getEntityEntry(EntityIdFactory.valueOf(inEntityName));
		if (entityEntry instanceof MetafieldEntityMutator) {
			MetafieldEntityMutator mutableEntity = (MetafieldEntityMutator) entityEntry;
			mutableEntity.setObsoletable(true);
			MetafieldId lifeCycleFieldId = null;
			// The first life cycle state field found is used
			Iterator iterator = entityEntry.getEntityFields().iterator();
			while (iterator.hasNext()) {
				MetafieldId fieldId = (MetafieldId) iterator.next();
				Metafield metafield = inMFD.findMetafield(fieldId);
				if (metafield.getValueClass().isAssignableFrom(LifeCycleStateEnum.class)) {
					// We found the obsoletable field
					lifeCycleFieldId = fieldId;
					mutableEntity.setObsoletableField(fieldId);
					LOGGER.info(inEntityName + " is obsoletable with life cycle state field =" + lifeCycleFieldId);
					break;
				}
			}
			// No matching field on the entity, so the framework-wide life cycle state field is
			// used.
			if (lifeCycleFieldId == null) {
				mutableEntity.setObsoletableField(FrameworkBizMetafield.LIFE_CYCLE_STATE);
				LOGGER.info(inEntityName + " is obsoletable with generic life cycle state.");
			}
		}
	}

	/**
	 * For a varchar(n) SQL type the length is parsed between the parentheses; any other or empty
	 * SQL type falls back to the column's mapped length.
	 */
	private void setDbSize(Map inColumns, AbstractEntityPersister inPersister, String inMetafieldKey, MetafieldEntry inEntry) {
		Column column = getColumn(inColumns, inPersister, inMetafieldKey);

		// If the column is null there is no column to process!
		if (column != null) {
			String sqlType = column.getSqlType();
			if (StringUtils.isNotEmpty(sqlType) && sqlType.toLowerCase().startsWith("varchar(")) {
				// With varchar(40), substring runs from index 8 to the index before the closing
				// parenthesis, giving 40; non-numeric text there makes new Long throw
				// NumberFormatException.
				String sqlLength = sqlType.toLowerCase().substring("varchar(".length(), sqlType.length() - 1);
				Long length = new Long(sqlLength);
				inEntry.setDbSize(length.intValue());
			} else {
				inEntry.setDbSize(column.getLength());
			}
		} else {
			LOGGER.info("DB length Not Supported for " + inMetafieldKey);
		}
	}

	/**
	 * Only String, Long and Date are told apart; every other class, Integer and primitives
	 * included, maps to STRING.
	 */
	private DbType getDbTypeFromFieldType(Class inJavaClass) {
		DbType dbtype = DbType.STRING;
		if (inJavaClass == String.class) {
			dbtype = DbType.STRING;
		} else if (inJavaClass == Long.class) {
			dbtype = DbType.INTEGER;
		} else if (inJavaClass == Date.class) {
			dbtype = DbType.DATE;
		}
		return dbtype;
	}

    /**
     * Collections are checked first because Hibernate collection types are also association types.
     * Associations take the Java class of the target entity's identifier, e.g. a many-to-one to an
     * entity with a Long id yields Long; without target metadata a Map-valued type becomes Long
     * and anything else keeps its own class after logging an error.
     */
    private Class getValueClassFromReturnedClass( Class inFieldClass, Type inFieldType) {
        Class valueClass = inFieldClass;
        if (inFieldType.isCollectionType()) {
        	  // Collections are exposed as an array of serializable values
            valueClass = Serializable[].class;
	} else if (inFieldType.isAssociationType() || inFieldType.isEntityType()) {
		// Associations take the value class of the associated entity's identifier
		String entityName = HiberCache.getEntityNameFromClassName(inFieldClass.getName());
		ClassMetadata associatedMeta = HiberCache.getClassMetadata(entityName);
		if (associatedMeta != null) {

			Type associatedType = associatedMeta.getIdentifierType();
			valueClass = associatedType.getReturnedClass();
		} else {
			if (Map.class.isAssignableFrom(valueClass)) {
				valueClass = Long.class;
			} else {
				LOGGER.error(inFieldClass.getName() + " value class could not be determined from field type " + inFieldType);
			}
		}
	} else if (inFieldType.isEntityType()) {
		// Handle this as a generic object
		valueClass = Serializable.class;
        }
        return valueClass;
    }
	/**
	 * Looks up the customSchemaMetafieldEntityLoader bean once and caches it; a loader already set
	 * in the field is returned as is.
	 */
	private MetafieldDictionaryLoader getDynamicFieldLoader() {
		if (_dynamicFieldLoader == null) {
			_dynamicFieldLoader = (MetafieldDictionaryLoader) PortalApplicationContext.getBean("customSchemaMetafieldEntityLoader");
		}
		return _dynamicFieldLoader;
	}

	/**
	 * Mapping configuration captured by loadDictionary; null before that call.
	 */
	private Configuration _configuration;
}
