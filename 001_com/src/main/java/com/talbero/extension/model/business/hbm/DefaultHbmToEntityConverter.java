/*
 * Reads a Hibernate mapping string, registers it with a Configuration, and records in the
 * modification registry an entity plus one ModificationField per property of its dynamic
 * component. Custom entities are added to the configuration as a whole new class; for system
 * entities HibernateMappingUtils merges the dynamic components into the configuration and returns
 * a component field id, which is stored on the entity. Both paths find or create the registry
 * entity by name, persist it, then walk the component's properties in processComponentChildren.
 * Each property's Hibernate type is turned into an ExtensionFieldTypeEnum by getFieldType before
 * the field and its current version's column name are saved. Each public method returns the
 * registry entity's primary key.
 */
package com.talbero.extension.model.business.hbm;

import com.talbero.extension.model.business.modificationregistry.CustomModificationEntity;
import com.talbero.extension.model.business.modificationregistry.ModificationEntity;
import com.talbero.extension.model.business.modificationregistry.ModificationField;
import com.talbero.extension.model.business.modificationregistry.ModificationFieldVersion;
import com.talbero.extension.model.business.modificationregistry.SystemModificationEntity;
import com.talbero.framework.business.atoms.ExtensionFieldTypeEnum;
import com.talbero.framework.metafields.MetafieldUtils;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.customization.HibernateMappingUtils;
import com.talbero.framework.util.BizFailure;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Element;
import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.Component;
import org.hibernate.mapping.MetaAttribute;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.hibernate.mapping.ToOne;
import org.hibernate.type.ComponentType;
import org.hibernate.type.CustomType;
import org.hibernate.type.DateType;
import org.hibernate.type.ManyToOneType;
import org.hibernate.type.OneToOneType;
import org.hibernate.type.Type;

public class DefaultHbmToEntityConverter implements IHbmToEntityConverter {

	@Override
	public Serializable generateDynamicEntityFromHbm(Configuration inConfig, String inHbm) {
		// Fails unless the mapping holds exactly one class element; the entity-name attribute is
		// the key used for the registry lookup and the class mapping.
		Element clazz = getClassElement(inHbm);
		String entityName = clazz.attributeValue("entity-name");
		try {
			// The mapping must be added to the configuration before getClassMapping below, which
			// reads the class mapping back from the configuration.
			ByteArrayInputStream stream = new ByteArrayInputStream(inHbm.getBytes("UTF-8"));
			inConfig.addInputStream(stream);
		} catch (UnsupportedEncodingException e) {
			throw BizFailure.createProgrammingFailure("Invalid hbm mapping + ", e);
		}

		// An existing entity with this name is reused and its table, alias and enabled flag are
		// overwritten; only a newly created one is passed to save.
		CustomModificationEntity entity = CustomModificationEntity.findByName(entityName);
		boolean isNewEntity = false;
		if (entity == null) {
			isNewEntity = true;
			entity = new CustomModificationEntity();
			entity.setMextmeEntityName(entityName);
		}
		PersistentClass classMapping = inConfig.getClassMapping(entityName);

		entity.setMextceTableName(classMapping.getTable().getName());

		// The alias is taken from the "n4alias" meta attribute declared in the mapping.
		MetaAttribute alias = classMapping.getMetaAttribute("n4alias");
		entity.setMextceAlias(alias.getValue());
		entity.setMextmeEnabled(true);

		// Saved before the children are processed, since each created field takes this entity as
		// its parent.
		if (isNewEntity) {
			HibernateApi.getInstance().save(entity);
		}

		processComponentChildren(entity, classMapping);
		return entity.getPrimaryKey();
	}

	private Element getClassElement(String inHbm) {
		Element element = HibernateMappingUtils.converHbmStringToElement(inHbm);
		// Only class elements directly under the root count; zero or several both raise a failure.
		List<Element> classes = element.selectNodes("class");
		if (classes.size() != 1) {
			throw BizFailure.createProgrammingFailure("Only one class per file supported");
		}
		Element clazz = classes.get(0);
		return clazz;
	}

	@Override
	public Serializable generateSystemEntityFromHbm(Configuration inConfig, String inHbm) {
		Element clazz = getClassElement(inHbm);
		// System entities are keyed by the class "name" attribute rather than entity-name.
		String entityName = clazz.attributeValue("name");
		String componentFieldId = HibernateMappingUtils.mergeDynamicComponents(inConfig, inHbm);
		
		SystemModificationEntity entity = SystemModificationEntity.findByName(entityName);
		if(entity == null){
		    entity = new SystemModificationEntity(); 
		    entity.setMextmeEntityName(entityName);
		}
		entity.setMextmeEnabled(true);
		entity.setMextmeComponentFieldId(componentFieldId);
		// saveOrUpdate covers both the found and the newly created entity, unlike the custom path,
		// which saves only new ones.
		HibernateApi.getInstance().saveOrUpdate(entity);

		PersistentClass classMapping = inConfig.getClassMapping(entityName);

		// Without a class mapping under that name, the entity is still saved and its id returned,
		// but no fields are recorded.
		if (classMapping != null) {
			processComponentChildren(entity, classMapping);
		}
		return entity.getPrimaryKey();
	}

	private void processComponentChildren(
			ModificationEntity inEntity, PersistentClass inClassMapping) {
		// The dynamic component is located through the entity's stored component field id; a
		// property whose type is not a component yields no fields.
		Property prop = inClassMapping.getProperty(inEntity.getMextmeComponentFieldId());
		Type type = prop.getType();

		if (type.isComponentType()) {
			ComponentType componentType = (ComponentType) type;
			Component component = (Component) prop.getValue();
			String[] propertyNames = componentType.getPropertyNames();
			Type[] subtypes = componentType.getSubtypes();
			// propertyNames and subtypes are parallel arrays, so index j pairs each property name
			// with its type.
			for (int j = 0; j < subtypes.length; j++) {
				String subname = propertyNames[j];
				Type subtype = subtypes[j];

				Property subProp = component.getProperty(subname);

				createOrUpdateModificationFieldFromHbmDefinition(inEntity, subProp, subname, subtype);
			}
		}
	}

	private ModificationField createOrUpdateModificationFieldFromHbmDefinition(ModificationEntity inEntity,
	        																	Property inProperty, 
								                                                String inFieldId, 
								                                                Type inFieldType) {
		// Lookup is by field id alone, so an existing field with this id is reused and its parent
		// set to inEntity.
		ModificationField field = ModificationField.findByName(inFieldId);
		boolean isNewField = false;
		if (field == null) {
			isNewField = true;
			field = new ModificationField();
		}
		field.setMextmfFieldId(inFieldId);
		field.setMextmfParentEntity(inEntity);
		String typename = inFieldType.getName();
		ExtensionFieldTypeEnum fieldType = getFieldType(inFieldType);
		field.setMextmfFieldType(fieldType);
		if (fieldType.isAtomizedEnum()) {
			field.setMextmfFieldIdClassName(typename);
		} else if (fieldType.isRelation()) {
			String className = inFieldType.getReturnedClass().getName();
			if (inFieldType.getReturnedClass().isAssignableFrom(Map.class) 
					&& inProperty.getValue() instanceof ToOne) {
				ToOne toOne = (ToOne) inProperty.getValue();
				className = toOne.getReferencedEntityName();
			}
			field.setMextmfFieldIdClassName(className);
		} else {
			field.setMextmfFieldIdClassName(inFieldType.getReturnedClass().getName());
		}
		
		// Display name derived from the field id.
		String mid = MetafieldUtils.getReasonableNameFromId(inFieldId);
		field.setMextmfFieldName(mid);
		
		if(isNewField){
			HibernateApi.getInstance().save(field);
		}
		
		// Hibernate defaults the column to the property name, so without a column the field id is
		// used; either way it is upper-cased, e.g. id "fooBar" with no column gives "FOOBAR".
		Column column = HibernateMappingUtils.getColumn(inProperty);
		String columnName = inFieldId; //Hibernate defaults to the id if no column name is defined
		if (column != null) {
			columnName = column.getName();
		} 
		
		// The column name lives on the field's current version, which is saved separately from the
		// field.
		ModificationFieldVersion currentVersion = field.getMextmfModificationCurrentVersion();
        currentVersion.setMextmfvColumnName(StringUtils.upperCase(columnName));
		HibernateApi.getInstance().saveOrUpdate(currentVersion);
		return field;
	}

	/**
	 * Tries a direct enum lookup by the Hibernate type name first; only when that finds nothing
	 * are association, date and custom types mapped by class, and anything else raises a failure.
	 */
	public ExtensionFieldTypeEnum getFieldType(Type inSubtype) {
		String typename = inSubtype.getName();
		ExtensionFieldTypeEnum fieldType = ExtensionFieldTypeEnum.getEnum(typename);
		if (fieldType == null) {
			// Associations must be one-to-one or many-to-one; any other association type fails.
			if (inSubtype.isAssociationType()) {
				if (inSubtype instanceof OneToOneType) {
					fieldType = ExtensionFieldTypeEnum.ONE_TO_ONE;
				} else if (inSubtype instanceof ManyToOneType) {
					fieldType = ExtensionFieldTypeEnum.MANY_TO_ONE;
				} else {
					throw BizFailure
							.createProgrammingFailure("Unsupported relational type for "
									+ typename);
				}
			} else if (inSubtype instanceof DateType) {
				// A DateType not matched by name is recorded as TIMESTAMP.
				fieldType = ExtensionFieldTypeEnum.TIMESTAMP;
			} else if (inSubtype instanceof CustomType) {
				// Custom types whose name lacks this text are not supported.
				if (typename.contains("persistence.atoms.UserType")) {
					fieldType = ExtensionFieldTypeEnum.ENUM;
				} else {
					throw BizFailure.createProgrammingFailure("Unsupported type for "
							+ typename);
				}
			} else {
				throw BizFailure.createProgrammingFailure("Unsupported type for "
						+ typename);
			}
		}
		return fieldType;
	}

}
