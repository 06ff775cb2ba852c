/*
 * Defines the user-defined kind of modification entity, which adds a table name and an alias to
 * the shared modification-entity state. The constructor tags each new instance as a dynamic
 * entity, and findByName looks one up by its unique entity name. getDefaultCreateValues fills
 * every naming field with the naming strategy's example or prefix. validateChanges recomputes
 * those defaults and rejects any naming field that is null or still holds its default.
 * preProcessUpdate moves an applied schema back to partially applied when the table name changes.
 */
package com.talbero.extension.model.business.modificationregistry;

import com.talbero.extension.model.DynamicExtensionConsts;
import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.extension.model.util.naming.FieldNamingValidationUtils;
import com.talbero.extension.model.util.naming.IExtensionNamingStrategy;
import com.talbero.extension.model.util.naming.NamingComponentFieldMapping;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.business.atoms.ExtensionModelTypeEnum;
import com.talbero.framework.business.atoms.ExtensionSchemaStatusEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.lifecycle.IDefaultCreateValuesContext;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.util.Objects;

/**
 *  <h1>Custom Modification Entity</h1>
 *
 *  <p>
 *      This class represents the business entity.
 *      The Modification Entity that serves as the parent to the Modification Field.
 *  </p>
 *
 */
public class CustomModificationEntity extends CustomModificationEntityHbr implements IDataModelNotExtensible {

    /**
     * constructor
     */
    public CustomModificationEntity() {
        // ModificationEntity.loadSubclass reads this sub type, and any value other than
        // CUSTOMIZED_SYSTEM_ENTITY makes it reload the row as a CustomModificationEntity.
        setMextmeEntitySubType(ExtensionModelTypeEnum.DYNAMIC_ENTITY);
        // The component field id is taken from the CUSTOM_ENTITY_FIELDS constant, so every dynamic
        // entity starts with the same value.
        setMextmeComponentFieldId(DynamicExtensionConsts.CUSTOM_ENTITY_FIELDS.getFieldId());
    }

    /**
     * Get the instance if exists by entity name
     * @param inName
     * @return
     */
    public static CustomModificationEntity findByName(String inName) {
        DomainQuery query = QueryUtils.createDomainQuery("CustomModificationEntity");
        // Entity name is the unique key declared in ModificationEntity, so this equality predicate
        // targets at most one row, as getUniqueEntityByDomainQuery expects.
        query.addDqPredicate(PredicateFactory.eq(ExtensionDataModelField.MEXTME_ENTITY_NAME, inName));
        return (CustomModificationEntity) HibernateApi.getInstance().getUniqueEntityByDomainQuery(query);
    }

    @Override
    public String getEntityAlias() {
        // The alias comes from the table-level property held in CustomModificationEntityHbr.
        return getMextceAlias();
    }

    @Override
    public String getEntityTableName() {
        // Fulfils the abstract getEntityTableName of ModificationEntity with the stored table
        // name.
        return getMextceTableName();
    }

    /**
     * Get the field default values
     * @param inContext
     * @return
     */
    @SuppressWarnings({"unchecked"})
    @Override
    public ValueObject getDefaultCreateValues(IDefaultCreateValuesContext inContext) {
        ValueObject vo = super.getDefaultCreateValues(inContext);

        // The naming strategy is looked up from the application context on every call rather than
        // cached in a field.
        IExtensionNamingStrategy strategy = (IExtensionNamingStrategy) PortalApplicationContext.getBean("extensionNamingStrategy");
        for (NamingComponentFieldMapping.NamingFieldPair pair : NamingComponentFieldMapping.DYNAMIC_ENTITY_PAIRS) {
            // A null naming context is passed here, while ModificationField passes its parent
            // entity, so these defaults do not depend on any particular entity.
            vo.setFieldValue(pair.getFieldId(), strategy.getNamingExampleOrPrefix(null,
                pair.getNamingComponent()));
        }

        return vo;
    }

    @Override
    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
        super.preProcessUpdate(inChanges, inOutMoreChanges);

        // Only the APPLIED state moves; NOT_APPLIED and PARTIAL_APPLIED entities keep their state
        // when the table name changes.
        if (ExtensionSchemaStatusEnum.APPLIED == this.getMextmeSchemaState() &&
            inChanges.hasFieldChange(ExtensionDataModelField.MEXTCE_TABLE_NAME)) {

            // The new state goes into inOutMoreChanges so it is written in the same update as the
            // table-name change.
            inOutMoreChanges.setFieldChange(ExtensionDataModelField.MEXTME_SCHEMA_STATE,
                ExtensionSchemaStatusEnum.PARTIAL_APPLIED);
        }
    }

    /**
     * Validation
     * @param inChanges
     * @return
     */
    @SuppressWarnings({"unchecked"})
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation violation = super.validateChanges(inChanges);

        // Defaults are built fresh with a null context purely to compare against the entity's
        // current naming values.
        ValueObject vao = getDefaultCreateValues(null);

        // validation for empty naming conventions fields
        for (NamingComponentFieldMapping.NamingFieldPair pair: NamingComponentFieldMapping.DYNAMIC_ENTITY_PAIRS) {
            MetafieldId metafieldId = pair.getFieldId();
            // A value that is non-null and differs from its default is checked against the naming
            // convention; otherwise a default-value violation is raised, so if the strategy offers
            // prefix P and the field still equals P, saving fails.
            if (getFieldValue(metafieldId) != null &&
                !Objects.equals(vao.getFieldValue(metafieldId), getFieldValue(metafieldId))) {

                // Each call takes the violation chain built so far and returns the extended chain,
                // so errors from every naming pair accumulate.
                violation = FieldNamingValidationUtils.validateNamingConvention(
                    violation,
                    this,
                    inChanges,
                    pair.getFieldId(),
                    pair.getNamingComponent()
                );
            } else {
                violation = BizViolation.createFieldViolation(ExtensionPropertyKeys.ERROR_VALIDATION_HAS_DEFAULT_VALUE, violation, metafieldId);
            }
        }

        // If DYNAMIC_ENTITY_PAIRS were empty, this is simply the superclass result.
        return violation;
    }
}
