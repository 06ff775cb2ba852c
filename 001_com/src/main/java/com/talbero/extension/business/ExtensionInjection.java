package com.talbero.extension.business;

import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionInjection;
import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.persistence.uniqueness.IEntityUniquenessAware;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.platform.business.IPlatformComponent;
import com.talbero.platform.util.CustomizationComponentContentTypeEnum;
import com.talbero.platform.util.FrameworkPlatformComponentTypeEnum;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This maps back to Extension Injection (unit, etc)
 */
public class ExtensionInjection
    extends ExtensionInjectionHbr
    implements Auditable, IFlexibleScope, IExtensionInjection,
               IDataModelNotExtensible, IEntityUniquenessAware, IPlatformComponent {

    /**
     * ExtensionInjection
     */
    public ExtensionInjection() {
        ///the default is true.
        setExtinjEnabled(true);
    }

    /**
     * {@inheritDoc}
     */
    @NotNull
    public MetafieldId getScopeKeyFieldId() {
        // The scope gkey column is where the scoping framework reads the key of the scope this
        // trigger belongs to.
        return ExtensionField.EXTINJ_SCOPE_GKEY;
    }

    /**
     * {@inheritDoc}
     */
    @NotNull
    public MetafieldId getScopeLevelFieldId() {
        return ExtensionField.EXTINJ_SCOPE_LEVEL;
    }

    /**
     * {@inheritDoc}
     */
    public MetafieldId[] getUniqueKeyFieldIds() {
        return UNIQUE_FIELD_IDS;
    }

    /**
     * {@inheritDoc}
     */
    public MetafieldId getPrimaryBusinessKey() {
        // Entity name is the business key, though uniqueness spans all four fields in
        // UNIQUE_FIELD_IDS.
        return ExtensionField.EXTINJ_ENTITY_NAME;
    }

    /**
     * Returns the name of the scope this trigger is defined on.
     *
     * @return scope name
     */
    @Nullable
    public String getExtinjScopeName() {
        // May be null, as the annotation allows.
        return ScopedQueryUtils.getScopeName(getScopeLevel(), getScopeKey());
    }

    /**
     * {@inheritDoc}
     *
     * @return scope level
     */
    public int getScopeLevel() {
        // Unboxes the stored level, so a trigger with no scope level throws NullPointerException
        // here.
        return getExtinjScopeLevel().intValue();
    }

    /**
     * {@inheritDoc}
     *
     * @return GKey of bizunit
     */
    public Serializable getScopeKey() {
        return getExtinjScopeGkey();
    }

    /**
     * Returns the display name of this trigger's scope level.
     *
     * @return the scope level
     */
    public String getExtinjScopeLevelName() {
        // The scoper bean is looked up on every call rather than held by the entity.
        EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");
        return scoper.getScopeLevelName(getScopeLevel());
    }

    /**
     * Determine if this trigger is in use by the current user context.  If this trigger is overridden by another trigger through
     * the org hierarchy, return false.  It's also not in use if it's disabled.
     * @return whether this trigger is in use.
     */
    public boolean getExtinjInUse(){
        // Without a bound transaction or user context the trigger is never in use. A false or null
        // enabled flag gives the same result.
        TransactionParms parms = TransactionParms.getBoundParms();
        UserContext uc = parms == null? null: parms.getUserContext();
        if (uc != null && Boolean.TRUE == getExtinjEnabled()) {
            ScopeCoordinates loginCoordinates = uc.getScopeCoordinate();
            int loginScopeLevel = loginCoordinates.getMostSpecificScopeLevel();
            // A larger level number is a more specific scope. A login at a broader scope than the
            // trigger cannot be affected by it.
            if (loginScopeLevel < getScopeLevel()) {
                return false;
            } else if (loginScopeLevel == getScopeLevel()) {
                // At the same level, a global trigger always applies. Otherwise it applies only if
                // its key matches the login's coordinate at that level. Anything else falls
                // through to the query below.
                if (ScopeCoordinates.GLOBAL_LEVEL.longValue() == loginScopeLevel) {
                    return true;
                }
                else if (getExtinjScopeGkey().equals(loginCoordinates.getScopeLevelCoord(loginScopeLevel))) {
                    return true;
                }
            }
            // The login is more specific than this trigger, or sits at the same level with another
            // key. Some trigger at a scope between them may take precedence.
            boolean isThisTheOneInUse = false;
            DomainQuery dq = ScopedQueryUtils.getScopedTriggersForEntity(loginCoordinates, getExtinjEntityName());
            dq.setScopingEnabled(false);///we don't need the scoper to limit this.
            List<ExtensionInjection> matches = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
            if (!matches.isEmpty()) {
                // The first match is treated as the trigger in effect, so the answer depends on
                // the order the query returns.
                ExtensionInjection inUseTrigger = matches.get(0);
                // This trigger is in use only if the winning match has the same level and, when
                // not global, the same scope gkey.
                if (inUseTrigger.getExtinjScopeLevel().equals(this.getExtinjScopeLevel())) {
                    if (ScopeCoordinates.GLOBAL_LEVEL.equals(this.getExtinjScopeLevel())) {
                        isThisTheOneInUse = true;
                    }
                    else if (this.getExtinjScopeGkey().equals(matches.get(0).getExtinjScopeGkey())) {
                        isThisTheOneInUse = true;
                    }
                }
            }
            return isThisTheOneInUse;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public Serializable getUniqueKey() {
        return this.getExtinjGkey();
    }


    /**
     * @return extension
     */
    public IExtension getExtension() {
        // Throws if no extension is attached. The returned transfer object is stamped with this
        // trigger's entity name.
        IExtension extension = this.getExtinjExtension().getTransferObject();
        extension.setExtensionEntityName(getExtinjEntityName());

        return extension;
    }

    /**
     * {@inheritDoc}
     */
    public BizViolation validateChanges(FieldChanges inChanges) {
        // Violations are chained, so every rule below can add to the result rather than stop at
        // the first failure.
        BizViolation bizViolation = super.validateChanges(inChanges);
        Long scopeLevel = getExtinjScopeLevel();
        boolean isBadScope;
        // Global triggers must carry no scope gkey. Every other level needs both a level and a
        // gkey. A null level is not equal to GLOBAL_LEVEL, so it lands in the else branch and is
        // reported against the gkey field.
        if (ScopeCoordinates.GLOBAL_LEVEL.equals(scopeLevel)) {
            isBadScope = getExtinjScopeGkey() != null;
        }
        else {
            isBadScope = getExtinjScopeGkey() == null || scopeLevel == null;
        }
        if (isBadScope) {
            bizViolation = BizViolation.createFieldViolation(
                    FrameworkPropertyKeys.CRUD__FIELD_REQUIRED, bizViolation, ExtensionField.EXTINJ_SCOPE_GKEY);
        }
        else if (!ScopeCoordinates.GLOBAL_LEVEL.equals(scopeLevel)) {
            final boolean isIllegalScope;
            ApplicationModuleSettings appSettings = (ApplicationModuleSettings)PortalApplicationContext.getBean("appModuleSettings");
            // When the application runs globally scoped, any non-global trigger level is rejected.
            if (appSettings.isGloballyScoped() == FuzzyBoolean.TRUE) {
                isIllegalScope = true;
            }
            else {
                EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");
                // The level must lie between global and the most specific scope the scoper
                // supports, inclusive. It is non-null at this point, so unboxing is safe.
                isIllegalScope = scopeLevel < ScopeCoordinates.GLOBAL_LEVEL  
                        || scopeLevel > scoper.getMostSpecificSupportedScopeEnum().getScopeLevel();
            }
            if (isIllegalScope) {
                bizViolation = BizViolation.createFieldViolation(
                        FrameworkPropertyKeys.FAILURE__INVALID_SCOPE_LEVEL, bizViolation,
                        ExtensionField.EXTINJ_SCOPE_LEVEL, scopeLevel);
            }
        }

        // Rejects a second trigger with the same entity name, type, scope gkey and scope level.
        bizViolation = validateUniqueKeys(bizViolation);

        Extension ext;
        // A pending change wins over the stored value, so the scope check sees the extension being
        // assigned.
        if(inChanges.hasFieldChange(ExtensionField.EXTINJ_EXTENSION)) {
            ext = (Extension) inChanges.getFieldChange(ExtensionField.EXTINJ_EXTENSION).getNewValue();
        }
        else {
            ext = getExtinjExtension();
        }

        if (ext != null) {
            int extScopeLevel = ext.getScopeLevel();

            // An extension defined at global scope can be triggered from any scope. Only scoped
            // extensions restrict where their triggers live.
            if (extScopeLevel > ScopeCoordinates.GLOBAL_LEVEL) {

                // Pending level and gkey are used so the check covers the state being saved, not
                // the old one.
                scopeLevel = inChanges.hasFieldChange(ExtensionField.EXTINJ_SCOPE_LEVEL) ?
                             (Long) inChanges.getFieldChange(ExtensionField.EXTINJ_SCOPE_LEVEL).getNewValue() :
                             getExtinjScopeLevel();
                final Serializable scopeGkey = inChanges.hasFieldChange(ExtensionField.EXTINJ_SCOPE_GKEY) ?
                                               (Serializable) inChanges.getFieldChange(ExtensionField.EXTINJ_SCOPE_GKEY).getNewValue() :
                                               getExtinjScopeGkey();

                // The trigger must sit at or below the extension's scope. For example, with an
                // extension at level 2 and gkey "A": a trigger at level 1 fails, a trigger at
                // level 2 must have gkey "A", and a trigger at level 3 passes with no key
                // comparison.
                if (scopeLevel != null && (extScopeLevel > scopeLevel ||
                    (extScopeLevel == scopeLevel &&
                     !ext.getExtScopeGkey().equals(scopeGkey))
                        )) {
                    bizViolation = BizViolation.create(ExtensionPropertyKeys.ERROR__EXTENSION_TRIGGER_SCOPE_MISMATCH, bizViolation,
                                                       new Object[] {ext.getExtName()});
                }
            }
        }
        // Entity name is required only when the type is being changed to lifecycle interception.
        // Other types may leave it empty.
        if (inChanges.hasFieldChange(ExtensionField.EXTINJ_TYPE) && FrameworkExtensionTypes.ENTITY_LIFECYCLE_INTERCEPTION.getTypeId().equals(getExtinjType())) {
            bizViolation = checkRequiredField(bizViolation, ExtensionField.EXTINJ_ENTITY_NAME);
        }
        return bizViolation;
    }

    /**
     * Find all the extensionTriggers for this entity.
     *
     * @param inEntityName name of entity
     * @return list of ExtensionInjection
     */
    @Nullable
    public static List<ExtensionInjection> findExtensionTriggers(String inEntityName) {
        // Returns triggers for the entity across every scope, because scoping is disabled.
        DomainQuery dq = QueryUtils.createDomainQuery("ExtensionInjection")
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXTINJ_ENTITY_NAME, inEntityName));
        dq.setScopingEnabled(false);
        return (List<ExtensionInjection>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }

    /**
     * Find the ExtensionInjection for the given entity, scope and extension type.
     *
     * @param inScopeCoordinates The scope coordinates to search in.
     * @param inExtensionType    e.g. LifecycleInterception
     * @param inEntityName       name of entity
     * @return ExtensionInjection
     */
    @Nullable
    public static ExtensionInjection findExtensionTrigger(final ScopeCoordinates inScopeCoordinates,
                                                          final String inExtensionType,
                                                          final String inEntityName) {
        // The unique-key rule on entity name, type and scope is what allows a single result to be
        // expected from this query.
        DomainQuery dq = ScopedQueryUtils.getEntityQueryForScope(inScopeCoordinates,
                                                                 "ExtensionInjection",
                                                                 ExtensionField.EXTINJ_SCOPE_LEVEL,
                                                                 ExtensionField.EXTINJ_SCOPE_GKEY);
        dq.setScopingEnabled(false); ///we don't need the scoper to limit this.
        dq.addDqPredicate(PredicateFactory.conjunction()
                .add(PredicateFactory.eq(ExtensionField.EXTINJ_TYPE, inExtensionType))
                .add(PredicateFactory.eq(ExtensionField.EXTINJ_ENTITY_NAME, inEntityName)));

        return (ExtensionInjection) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Creates a new ExtensionInjection object on the scope given by the scoping coordinates. You would use this method
     * to associate a custom LIReleases on ISO_CONTAINER with the Lifecycle Interception Extension whose name is known.
     * Note the scope in the scoping coordinates must be equal to or more specific than the one that holds the
     * extension - otherwise a validation violation will occur.
     *
     * @param inEntityName The entity name
     * @param inExtension The extension to associate
     * @param inCoordinates The scope to create the trigger on.
     * @return The new trigger.
     */
    @NotNull
    public static ExtensionInjection createOrUpdate(final String inEntityName,
                                                    final Extension inExtension,
                                                    final ScopeCoordinates inCoordinates) {
        // The lookup uses the extension's own type, so one trigger per entity, type and scope is
        // reused rather than duplicated.
        ExtensionInjection trigger = findExtensionTrigger(inCoordinates, inExtension.getExtType(), inEntityName);

        boolean isNewTrigger = false;
        if(trigger == null) { // create a new one
            isNewTrigger = true;
            trigger = new ExtensionInjection();
            trigger.setExtinjEntityName(inEntityName);
        }

        // On an existing trigger these calls overwrite the extension, type and scope it previously
        // had.
        trigger.setExtinjExtension(inExtension);
        trigger.setExtinjType(inExtension.getExtType());
        if (inCoordinates.isScopeGlobal()) {
            // Global triggers must have a null gkey, or validateChanges reports a violation.
            trigger.setExtinjScopeLevel(ScopeCoordinates.GLOBAL_LEVEL);
            trigger.setExtinjScopeGkey(null);
        }
        else {
            // Otherwise the most specific level in the coordinates is used, with that level's
            // coordinate stored as a String. For example, level 3 with coordinate 42 stores 3 and
            // "42".
            trigger.setExtinjScopeLevel((long)inCoordinates.getMaxScopeLevel());
            trigger.setExtinjScopeGkey(String.valueOf(inCoordinates.getScopeLevelCoord(inCoordinates.getMaxScopeLevel())));
        }

        // Only a new trigger is saved explicitly. A found trigger came from the persistence layer,
        // and its changes are left to that session.
        if(isNewTrigger)
            HibernateApi.getInstance().save(trigger);

        return trigger;
    }

    /**
     * {@inheritDoc}
     * @return The entity name
     */
    public String getComponentBusinessName() {
        return getExtinjEntityName();
    }

    /**
     * {@inheritDoc}
     * @return The notes field value
     */
    public String getComponentDesc() {
        return getExtinjNotes();
    }

    /**
     * {@inheritDoc}
     * @return The enabled field
     */
    public boolean isEnabled() {
        // Unboxes the flag. The constructor sets it to true, but a null value loaded from storage
        // would throw here.
        return getExtinjEnabled();
    }

    /**
     * {@inheritDoc}
     * @return null. Not supported here. */
    public String getComponentContent() {
        return null;
    }

    /**
     * {@inheritDoc}
     * @return The created field
     */
    public Date getCreated() {
        return getExtinjCreated();
    }

    /**
     * {@inheritDoc}
     * @return The creator field
     */
    public String getCreator() {
        return getExtinjCreator();
    }

    /**
     * {@inheritDoc}
     * @return The changed field
     */
    public Date getChanged() {
        return getExtinjChanged();
    }

    /**
     * {@inheritDoc}
     * @return The changer field
     */
    public String getChanger() {
        return getExtinjChanger();
    }

    /**
     * {@inheritDoc}
     * @return The hard-coded type id. */
    public String getTypeId() {
        // The type id is the enum constant's name.
        return FrameworkPlatformComponentTypeEnum.EXTENSION_TRIGGER.name();
    }

    /**
     * {@inheritDoc}
     * @return The hard-coded content type. */
    public CustomizationComponentContentTypeEnum getComponentContentType() {
        return CustomizationComponentContentTypeEnum.CONFIGURATION;
    }

    /**
     * {@inheritDoc}
     * @return The type field of the extension. */
    public String getComponentSubType() {
        // Throws if no extension is attached.
        return getExtinjExtension().getExtType();
    }

    /**
     * {@inheritDoc}
     * @return The scope
     */
    public String getScopeId() {
        return getExtinjScopeName();
    }

    /**
     * Loads the ExtensionInjection with the given primary key.
     * @param inPrimaryKey  Hibernate-provided gkey used to locate this object.
     * @return hydrated instance
     */
    public static ExtensionInjection hydrate(final Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(ExtensionInjection.class, inPrimaryKey);
    }

    /**Returns null AuditEvent if AuditEvent should not be saved.
     * {@inheritDoc}
     */
    public AuditEvent vetAuditEvent(AuditEvent inAuditEvent) {
        // Returning the event unchanged means every audit event for triggers is kept.
        return inAuditEvent;
    }


    /**
     * Together these four fields identify a trigger. validateUniqueKeys and findExtensionTrigger
     * both rely on this combination.
     */
    public static final MetafieldId[] UNIQUE_FIELD_IDS = {
        ExtensionField.EXTINJ_ENTITY_NAME,
        ExtensionField.EXTINJ_TYPE,
        ExtensionField.EXTINJ_SCOPE_GKEY,
        ExtensionField.EXTINJ_SCOPE_LEVEL
    };
}
