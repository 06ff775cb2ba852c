package com.talbero.extension.business;

import com.talbero.framework.ExtensionField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ExtensionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.scope.IFlexibleScope;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Audit record of an extension, scoped by its own stored scope level and scope gkey rather than by
 * a parent entity.
 */
public class ExtensionAuditor extends ExtensionAuditorHbr implements Auditable, IFlexibleScope {
    /**
     * Returns every audit row for the extension gkey and type, in no set order.
     */
    public static List<ExtensionAuditor> findExtAuditors(final Serializable inExtensionGkey, final ExtensionTypeEnum inExtensionType){
        DomainQuery dq = QueryUtils.createDomainQuery("ExtensionAuditor")
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXTAUD_EXT_GKEY,inExtensionGkey))
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXTAUD_EXT_TYPE,inExtensionType));
        List<ExtensionAuditor> extensionAuditorList =Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        return extensionAuditorList;
    }

    /**
     * Same filter as findExtAuditors but only primary keys are fetched, so no entities are loaded.
     */
    public static Serializable [] findExtAuditorGkeys(final Serializable inExtensionGkey, final ExtensionTypeEnum inExtensionType){
        DomainQuery dq = QueryUtils.createDomainQuery("ExtensionAuditor")
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXTAUD_EXT_GKEY,inExtensionGkey))
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXTAUD_EXT_TYPE,inExtensionType));
        Serializable[] extensionAuditorList = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);
        return extensionAuditorList;
    }

    public static Boolean isAtleastOneExist(final Serializable inExtensionGkey, final ExtensionTypeEnum inExtensionType)
    {
        DomainQuery dq = QueryUtils.createDomainQuery("ExtensionAuditor")
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXTAUD_EXT_GKEY,inExtensionGkey))
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXTAUD_EXT_TYPE,inExtensionType));
        int count =Roastery.getHibernateApi().findCountByDomainQuery(dq);
        // No matching rows give false.
        return count>0;
    }

    /**
     * This method will return the Extension Auditor with the highest extension version
     * @param inExtensionGkey
     * @param inExtensionType
     * @return ExtensionAuditor
     */
    public static ExtensionAuditor findLatestExtensionAuditor(final Serializable inExtensionGkey, final ExtensionTypeEnum inExtensionType)
    {
        // Sorting by extension version descending puts the highest version first. Rows with equal
        // versions come back in no set order.
        DomainQuery dq = QueryUtils.createDomainQuery("ExtensionAuditor")
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXTAUD_EXT_GKEY,inExtensionGkey))
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXTAUD_EXT_TYPE,inExtensionType)).addDqOrdering(Ordering.desc(ExtensionField.EXTAUD_EXT_VERSION));
        List<ExtensionAuditor> extensionAuditor =Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        // Every matching row is loaded to take the first. With no rows the result is null.
        if(extensionAuditor != null && !extensionAuditor.isEmpty())
            return extensionAuditor.get(0);
        else
            return null;
    }

    /**
     * Audit events are passed through unchanged.
     *
     * @param inAuditEvent auditEvent
     * @return AuditEvent
     */
    @Override
    public AuditEvent vetAuditEvent(AuditEvent inAuditEvent) {
         return inAuditEvent;
    }

    public Object getExtaudExtScopeLevelName() {
    // The scoper bean is looked up from Roastery on every call.
    EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
    return scoper.getScopeEnum(getScopeLevel());
}

    public String getExtaudExtScopeName() {
        // The scope name is resolved from the stored level and the stored scope gkey string.
        return ScopedQueryUtils.getScopeName(getScopeLevel(), getExtaudExtScopeGkey());
    }

    /**
     * Get the scope level for this entity. Valid Values are Scope Enum Values.
     *
     * @return An integer value corresponding to scope enum type value
     */
    @Override
    public int getScopeLevel() {
        // A null stored scope level throws NullPointerException on unboxing.
        return getExtaudExtScopeLevel().intValue();
    }

    /**
     * Get the unique identifier for the scope of this entity; the meaning of this identifier depends on the scope level
     * The unique identifier can be primary key value of the scope entity or natural key as specified by getScopeKeyFieldId
     *
     * @return A PK or a string that uniquely identifies the entity owning the scope level
     */
    @Override
    public Serializable getScopeKey() {
        return getExtaudExtScopeGkey();
    }

    /**
     * If scope key is not the primary key but some other field on the scope entity
     * then return the field id of that field.
     * For example, for Yard Scope return 'yrdId'
     *
     * @return MetafieldId; null means the key is primary key
     */
    @NotNull
    @Override
    public MetafieldId getScopeKeyFieldId() {
        // Never null here, so the scope key is always matched through the stored scope gkey field.
        return ExtensionField.EXTAUD_EXT_SCOPE_GKEY;
    }

    /**
     * If scope level field is any other field which is different from the default
     * then return the field id of that field
     * This field should be persisted.
     *
     * @return MetafieldId; This field should be persisted.
     */
    @NotNull
    @Override
    public MetafieldId getScopeLevelFieldId() {
        // The level comes from this entity's own persisted field, so it must be set before scoped
        // queries will match it.
        return ExtensionField.EXTAUD_EXT_SCOPE_LEVEL;
    }
}
