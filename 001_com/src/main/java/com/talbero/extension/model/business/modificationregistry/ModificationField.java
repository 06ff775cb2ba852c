/*
 * Defines a field that belongs to a modification entity and keeps a current version record.
 * Default create values copy the parent's alias and fill naming fields from the naming strategy,
 * using pairs chosen by the parent's model type. Validation checks those same pairs against the
 * naming convention and requires a field id. Applying changes saves the current version, which the
 * getter creates on demand at version 1, and moves an applied parent to partially applied.
 * Deletion removes the current version before the field itself.
 */
package com.talbero.extension.model.business.modificationregistry;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.extension.model.util.naming.FieldNamingValidationUtils;
import com.talbero.extension.model.util.naming.IExtensionNamingStrategy;
import com.talbero.extension.model.util.naming.NamingComponentFieldMapping;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.ExtensionModelBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.ExtensionSchemaStatusEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.lifecycle.IDefaultCreateValuesContext;
import com.talbero.framework.persistence.uniqueness.IEntityUniquenessAware;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.IGlobalScope;

import org.hibernate.FlushMode;

/**
 *  <h1>Modification Field</h1>
 *
 *  <p>
 *      This class represents the business entity.
 *      The Modification Field that serves as the child of the Modification Entity.
 *  </p>
 *
 */
public class ModificationField extends ModificationFieldHbr implements IDataModelNotExtensible, IGlobalScope, IEntityUniquenessAware {

    /**
     * constructor
     */
    public ModificationField() {
        // Starts enabled, and this flag is copied into the version the getter creates on demand.
        setMextmfEnabled(true);
    }

    /**
     * Get the instance if exists by field id
     * @param inName
     * @return
     */
    public static ModificationField findByName(String inName) {
        DomainQuery query = QueryUtils.createDomainQuery("ModificationField");
        // The field id is this class's unique key, so the predicate targets at most one row.
        query.addDqPredicate(PredicateFactory.eq(ExtensionDataModelField.MEXTMF_FIELD_ID, inName));
        return (ModificationField) HibernateApi.getInstance().getUniqueEntityByDomainQuery(query);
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
        // parent entity alias field id
        MetafieldId parent = MetafieldIdFactory.getCompoundMetafieldId(ExtensionDataModelField.MEXTMF_PARENT_ENTITY,
                ExtensionModelBizMetafield.PARENT_ALIAS);
        // The parent's alias, reached through the compound path parent entity then alias, is
        // copied from the current value into the defaults.
        vo.setFieldValue(parent, getFieldValue(parent));

        IExtensionNamingStrategy strategy = (IExtensionNamingStrategy) PortalApplicationContext.getBean("extensionNamingStrategy");

        ModificationEntity parentEntity = getMextmfParentEntity();
        // Without a parent, no naming defaults are set, because the pairs depend on the parent's
        // model type.
        if (parentEntity != null) {
                // The parent's model type, dynamic or customized system, decides which naming
                // fields get defaults.
                NamingComponentFieldMapping.NamingFieldPair[] fieldPairs = NamingComponentFieldMapping.getFieldNamingPairs(parentEntity.getExtensionModelType());

            for (NamingComponentFieldMapping.NamingFieldPair pair : fieldPairs) {
                // The parent entity is passed as the naming context, so the examples or prefixes
                // can reflect the parent.
                vo.setFieldValue(pair.getFieldId(), strategy.getNamingExampleOrPrefix(parentEntity,
                        pair.getNamingComponent()));
            }
        }
        return vo;
    }

    /**
     * Get the current version of this field, creating it if it does not exist yet.
     * @return current version
     */
    @Override
    public ModificationFieldVersion getMextmfModificationCurrentVersion() {
        // Ensure we have the current version
        // If not, create it
        if (super.getMextmfModificationCurrentVersion() == null) {
            // A version is created lazily with version 1, the current flag set and the field's
            // enabled value; it is not saved here, and applyFieldChanges saves it.
            ModificationFieldVersion currentVersion = new ModificationFieldVersion();
            //noinspection ConstantConditions
            currentVersion.setMextmfvIsCurrentVersion(true);
            // Links both sides, so the version points to this field and the field holds it as
            // current.
            currentVersion.setMextmfvModificationField(this);
            currentVersion.setMextmfvEnabled(this.getMextmfEnabled());
            setMextmfModificationCurrentVersion(currentVersion);
            currentVersion.setMextmfvVersion(1L);
            return currentVersion;
        }
        return super.getMextmfModificationCurrentVersion();
    }

    /**
     * Apply field changes to the entity and its version if needed.
     * @param inFieldChanges
     */
    @Override
    public void applyFieldChanges(FieldChanges inFieldChanges) {
        // The superclass applies the changes first, and then the current version is saved, being
        // created if absent.
        super.applyFieldChanges(inFieldChanges);
        HibernateApi hibernateApi = HibernateApi.getInstance();
        // With flush mode NEVER the version is not saved here.
        if (hibernateApi.getFlushMode() != FlushMode.NEVER) {
            HibernateApi.getInstance().saveOrUpdate(getMextmfModificationCurrentVersion());
        }

        ModificationEntity parent = getMextmfParentEntity();
        // Only an APPLIED parent moves to PARTIAL_APPLIED, and it is set directly on the parent
        // object rather than through FieldChanges.
        if (parent != null && ExtensionSchemaStatusEnum.APPLIED == parent.getMextmeSchemaState()) {
            parent.setMextmeSchemaState(ExtensionSchemaStatusEnum.PARTIAL_APPLIED);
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

        ModificationEntity parent = getMextmfParentEntity();
        // naming convention validation
        if (parent != null) {
            // The same model-type pairs used for default values are validated here.
            NamingComponentFieldMapping.NamingFieldPair[] fieldPairs = NamingComponentFieldMapping.getFieldNamingPairs(parent.getExtensionModelType());

            for (NamingComponentFieldMapping.NamingFieldPair pair : fieldPairs) {
                // Each pair is checked with the parent as the naming context, and the violations
                // accumulate on the chain.
                violation = FieldNamingValidationUtils.validateNamingConvention(
                        violation,
                        getMextmfParentEntity(),
                        inChanges,
                        pair.getFieldId(),
                        pair.getNamingComponent()
                );
            }
        }
        
        // The field id is required whether or not a parent is set.
        if (getMextmfFieldId() == null) {
            violation = BizViolation.create(FrameworkPropertyKeys.CRUD__FIELD_REQUIRED, violation,
                    ExtensionModelBizMetafield.MEXTMF_FIELD_ID);
        }
        return violation;
    }

    /**
     * Pre-delete lifecycle event.
     */
    @Override
    public void preDelete() {
        // The current version is deleted before the field's own pre-delete handling runs.
        HibernateApi.getInstance().delete(getMextmfModificationCurrentVersion());
        super.preDelete();
    }

    /**
     * This method fetches primary business key
     * @return MEXTMF_FIELD_ID
     */
    @Override
    public MetafieldId getPrimaryBusinessKey() {
        // The field id serves as both the business key and the only unique key.
        return ExtensionDataModelField.MEXTMF_FIELD_ID;
    }

    /**
     * This method fetches the metafieldId
     * @return UNIQUE_KEYS
     */
    @Override
    public MetafieldId[] getUniqueKeyFieldIds() {
        return UNIQUE_KEYS;
    }

    /**
     * A single-element array, so uniqueness is checked on the field id alone.
     */
    private static MetafieldId[] UNIQUE_KEYS = { ExtensionDataModelField.MEXTMF_FIELD_ID };
}
