/*
 * Persists one kind of flag (a hold or a permission) and answers queries about flags of that kind.
 * Static finders build domain queries by flag type id and by the entity a flag is on, and they
 * save or update the type through the Hibernate API. findMatchingActiveFlags loads the flags of
 * this type for an entity and merges vetoes that were stored on their own into each flag. It then
 * drops flags whose reference id does not match or that a veto blocks. validateChanges and
 * validateDeletion consult the service rules and stored flags before a type is made obsolete,
 * retargeted or deleted.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.api.IFlagType;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.reference.EntitySet;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * A flag type: holds and permissions of one kind that may be applied to entities of one class,
 * with the event types that apply and veto (release) such flags.
 */
@SuppressWarnings("serial")
public class FlagType extends HibernatingEntity implements IFlagType, IObsoleteable, Serializable {

    /**
     * Primary key, null until the type is saved; getPrimaryKey, equals and hashCode all read it,
     * and validateChanges and validateDeletion skip their rule and flag checks while it is null.
     */
    private Long flgtypGkey;
    private String flgtypId;
    private String flgtypDescription;
    private FlagPurposeEnum flgtypPurpose;
    /**
     * Entity class that flags of this type are put on; validateChanges compares it with the
     * applies-to class of each active non-guardian rule's service type.
     */
    private LogicalEntityEnum flgtypAppliesTo;
    private EventType flgtypApplyEventType;
    private EventType flgtypVetoEventType;
    private HoldPermissionView flgtypHoldPermView;
    private Boolean flgtypIsAddFlagReferenceIdRequired;
    private Boolean flgtypIsVetoFlagReferenceIdRequired;
    private Boolean flgtypIsFlagReferenceIdRequired;
    private Boolean flgtypIsFlagReferenceIdUnique;
    /**
     * Together with the unique reference id setting, this decides whether findMatchingActiveFlags
     * tells flags apart by reference id.
     */
    private Boolean flgtypIsMultipleAllowed;
    private Boolean flgtypIsBillingHoldRequired;
    /**
     * When true, findActiveFlagsOnEntityDq leaves flags of this type out unless the caller has
     * covert access.
     */
    private Boolean flgtypIsCovertHoldRequired;
    private LifeCycleStateEnum flgtypLifeCycleState;
    private EntitySet flgtypScope;

    /**
     * The reference id settings are left null here, and the is... accessors read null as false
     * because they test Boolean.TRUE.equals.
     */
    public FlagType() {
        super();
        setFlgtypLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setFlgtypIsMultipleAllowed(Boolean.FALSE);
        setFlgtypIsCovertHoldRequired(Boolean.FALSE);
        setFlgtypIsBillingHoldRequired(Boolean.FALSE);
    }

    @Override
    public Serializable getPrimaryKey() {
        return getFlgtypGkey();
    }

    @Override
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        // The instanceof test lets a subclass instance equal a FlagType with the same key.
        if (!(inOther instanceof FlagType)) {
            return false;
        }
        // Two distinct unsaved instances are never equal, because a null key makes this false even
        // when the other key is null too.
        Object id = getFlgtypGkey();
        return id != null && id.equals(((FlagType) inOther).getFlgtypGkey());
    }

    @Override
    public int hashCode() {
        Object id = getFlgtypGkey();
        // While the key is null the identity hash is used, so the hash changes when the key is
        // assigned. An unsaved instance placed in a hash-based collection is then found under its
        // old hash.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    public static FlagType hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(FlagType.class, inPrimaryKey);
    }

    @Nullable
    public static FlagType findFlagType(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("FlagType")
                .addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_ID, inId));
        // The query is marked nullable, and findOrCreateFlagType and updateOrCreateFlagType treat
        // a null result as no type with this id.
        return (FlagType) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    public static FlagType findOrCreateFlagType(String inId, String inDescription, FlagPurposeEnum inPurpose,
                                                Boolean inIsReferenceIdUnique, LogicalEntityEnum inAppliesTo) {
        // An existing type is returned as found, even when its description, purpose, uniqueness or
        // applies-to class differ from the arguments; only a new type takes them.
        FlagType flagType = findFlagType(inId);
        if (flagType == null) {
            flagType = new FlagType();
            flagType.setFlgtypId(inId);
            flagType.setFlgtypDescription(inDescription);
            flagType.setFlgtypPurpose(inPurpose);
            flagType.setFlgtypIsFlagReferenceIdUnique(inIsReferenceIdUnique);
            flagType.setFlgtypAppliesTo(inAppliesTo);
            Roastery.getHibernateApi().save(flagType);
        }
        return flagType;
    }

    /**
     * Finds the flag type and brings its description, purpose, uniqueness and entity class up to
     * the given values, creating it when it does not exist.
     */
    public static FlagType updateOrCreateFlagType(String inId, String inDescription, FlagPurposeEnum inPurpose,
                                                  boolean inIsReferenceIdUnique, LogicalEntityEnum inAppliesTo) {
        FlagType flagType = findFlagType(inId);
        if (flagType == null) {
            // A second lookup by id follows in findOrCreateFlagType before the type is created.
            // The primitive boolean is boxed, so a newly created type never holds a null
            // uniqueness setting through this path.
            return findOrCreateFlagType(inId, inDescription, inPurpose, inIsReferenceIdUnique, inAppliesTo);
        }
        flagType.setFlgtypDescription(inDescription);
        flagType.setFlgtypPurpose(inPurpose);
        flagType.setFlgtypIsFlagReferenceIdUnique(inIsReferenceIdUnique);
        flagType.setFlgtypAppliesTo(inAppliesTo);
        // The existing type is updated in place; its other settings, such as the event types and
        // covert or billing settings, are left as they were.
        Roastery.getHibernateApi().update(flagType);
        return flagType;
    }

    /**
     * Domain query of the flags on the entity that no veto blocks.
     */
    public static DomainQuery findActiveFlagsOnEntityDq(LogicalEntity inEntity, Boolean inHasCovertAccess) {
        // The veto subquery is correlated to each outer flag by its gkey and also limited to
        // vetoes on the same entity class and primary key. A flag vetoed only for some other
        // entity therefore still counts as active here.
        DomainQuery vetoQuery = QueryUtils.createDomainQuery("Veto")
                .addDqPredicate(PredicateFactory.eqProperty(ServicesField.VETO_BLOCKED_FLAG, OuterQueryMetafieldId.valueOf(ServicesField.FLAG_GKEY)))
                .addDqPredicate(PredicateFactory.eq(ServicesField.VETO_APPLIED_TO_CLASS, inEntity.getLogicalEntityType()))
                .addDqPredicate(PredicateFactory.eq(ServicesField.VETO_APPLIED_TO_PRIMARY_KEY, inEntity.getPrimaryKey()));
        DomainQuery dq = QueryUtils.createDomainQuery("Flag")
                .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_CLASS, inEntity.getLogicalEntityType()))
                .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_PRIMARY_KEY, inEntity.getPrimaryKey()))
                .addDqPredicate(PredicateFactory.not(PredicateFactory.subQueryExists(vetoQuery)));
        // A null inHasCovertAccess is handled like false, so covert flags are excluded unless
        // access is explicitly TRUE.
        if (!Boolean.TRUE.equals(inHasCovertAccess)) {
            // The subquery selects only the gkeys of covert types, and flags whose type gkey is
            // among them are left out.
            DomainQuery covertTypes = QueryUtils.createDomainQuery("FlagType")
                    .addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED, Boolean.TRUE))
                    .addDqField(ServicesField.FLGTYP_GKEY);
            dq.addDqPredicate(PredicateFactory.subQueryNotIn(covertTypes, ServicesField.FLAG_FLAG_TYPE));
        }
        return dq;
    }

    /**
     * Domain query of the active flags on the guardian, covert flags left out.
     */
    public static DomainQuery findActiveFlagsOnEntityDq(Guardian inGuardian) {
        // A guardian gets no covert access through this overload.
        return findActiveFlagsOnEntityDq(inGuardian, Boolean.FALSE);
    }

    public static Collection findActiveFlagsOnEntity(LogicalEntity inEntity) {
        // Callers of this overload never see flags of covert types.
        return findActiveFlagsOnEntity(inEntity, false);
    }

    public static Collection findActiveFlagsOnEntity(LogicalEntity inEntity, boolean inHasCovertAccess) {
        return HibernateApi.getInstance().findEntitiesByDomainQuery(findActiveFlagsOnEntityDq(inEntity, inHasCovertAccess));
    }

    /**
     * Flags of this type on the entity that match the referenced guardian and, when the type tells
     * flags apart by it, the reference id. With inExcludeVetoed, flags vetoed for the considered serviceable (or for the
     * entity itself when no serviceable is given) are left out.
     */
    public List findMatchingActiveFlags(LogicalEntity inEntity, @Nullable Guardian inReferencedGuardian,
                                        @Nullable Serviceable inConsideredServiceable, @Nullable String inReferenceId,
                                        boolean inExcludeVetoed) {
        return findMatchingActiveFlags(inEntity, inReferencedGuardian, inConsideredServiceable, inReferenceId, inExcludeVetoed, true);
    }

    /**
     * @param inByReference false to take the flags whatever their reference ids
     */
    private List findMatchingActiveFlags(LogicalEntity inEntity, @Nullable Guardian inReferencedGuardian,
                                         @Nullable Serviceable inConsideredServiceable, @Nullable String inReferenceId,
                                         boolean inExcludeVetoed, boolean inByReference) {
        List result = new ArrayList();
        // A null entity yields an empty list rather than a query.
        if (inEntity == null) {
            return result;
        }
        Collection flags = Flag.findFlagsByTypeForEntity(this, inEntity, inReferencedGuardian);
        // Vetoes are merged into every loaded flag before the filter loop, so the veto checks
        // below also see vetoes that were saved without being linked to their flag.
        if (inExcludeVetoed) {
            for (Object o : flags) {
                addStoredVetoes((Flag) o);
            }
        }
        // A considered serviceable, when given, is checked for vetoes first, and the entity itself
        // is still checked as a second target.
        LogicalEntity vetoTarget = inConsideredServiceable != null ? inConsideredServiceable : inEntity;
        // the reference id tells flags apart only for types with unique reference ids or multiple
        // flags; for them a missing reference id matches only flags without one
        boolean matchReference = inByReference && (isFlagReferenceIdUnique() || Boolean.TRUE.equals(getFlgtypIsMultipleAllowed()));
        for (Object o : flags) {
            Flag flag = (Flag) o;
            // Example for a type with unique reference ids: with inReferenceId "A", a flag with
            // "B" or with no id is skipped and a flag with "A" is kept. With inReferenceId null, a
            // flag with "A" is skipped and only flags without an id are kept. For other types
            // every flag passes this test.
            if (matchReference && (inReferenceId == null ? flag.getFlagReferenceId() != null : !inReferenceId.equals(flag.getFlagReferenceId()))) {
                continue;
            }
            // With a serviceable given, a flag is dropped when vetoed for either the serviceable
            // or the entity. Without one, vetoTarget is the entity and only one check runs.
            if (inExcludeVetoed && (flag.isVetoedForEntity(vetoTarget) || (vetoTarget != inEntity && flag.isVetoedForEntity(inEntity)))) {
                continue;
            }
            result.add(flag);
        }
        return result;
    }

    /**
     * Vetoes may be saved on their own, without being added to the vetoes of the flag they block;
     * the stored vetoes of the flag are added to them so that the flag's vetoes are complete.
     */
    private static void addStoredVetoes(Flag inFlag) {
        // One query is run per flag, selecting the vetoes whose blocked flag is this flag's gkey.
        DomainQuery dq = QueryUtils.createDomainQuery("Veto")
                .addDqPredicate(PredicateFactory.eq(ServicesField.VETO_BLOCKED_FLAG, inFlag.getFlagGkey()));
        List stored = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        // With no stored vetoes the flag's veto set is left untouched, including when it is null.
        if (stored.isEmpty()) {
            return;
        }
        Set vetoes = inFlag.getFlagVetos();
        if (vetoes == null) {
            // A flag without a veto set gets a new set holding exactly the stored vetoes.
            inFlag.setFlagVetos(new HashSet(stored));
            return;
        }
        for (Object veto : stored) {
            // Duplicates are judged by the vetoes' own equals, so a stored veto already in the set
            // is not added twice.
            if (!vetoes.contains(veto)) {
                vetoes.add(veto);
            }
        }
    }

    /**
     * True when a flag of this type that no veto blocks is on the entity, whatever its reference id.
     */
    public boolean isActiveFlagPresent(LogicalEntity inEntity, @Nullable Guardian inReferencedGuardian,
                                       @Nullable Serviceable inConsideredServiceable) {
        // Reference matching is switched off and vetoed flags are excluded, so any unvetoed flag
        // of this type for the entity and guardian makes this true.
        return !findMatchingActiveFlags(inEntity, inReferencedGuardian, inConsideredServiceable, null, true, false).isEmpty();
    }

    /**
     * Holds may be added and released, permissions granted and cancelled.
     */
    public boolean isFlagActionValid(FlagActionEnum inAction) {
        FlagPurposeEnum purpose = getFlgtypPurpose();
        if (FlagPurposeEnum.HOLD.equals(purpose)) {
            return FlagActionEnum.ADD_HOLD.equals(inAction) || FlagActionEnum.RELEASE_HOLD.equals(inAction);
        }
        if (FlagPurposeEnum.PERMISSION.equals(purpose)) {
            return FlagActionEnum.GRANT_PERMISSION.equals(inAction) || FlagActionEnum.CANCEL_PERMISSION.equals(inAction);
        }
        // A type with no purpose, or with any purpose other than hold or permission, allows no
        // action at all.
        return false;
    }

    public boolean isCovertHoldRequired() {
        return Boolean.TRUE.equals(getFlgtypIsCovertHoldRequired());
    }

    /**
     * A flag type used by an active rule may neither be made obsolete nor be made to apply to
     * another entity than the services of its rules.
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        // Unsaved types and calls without a change set only get the checks of the parent class.
        if (getFlgtypGkey() == null || inChanges == null) {
            return bv;
        }
        // The rule lookup runs only when the life-cycle field changed and its new value is
        // obsolete; other state changes pass.
        if (inChanges.hasFieldChange(ServicesField.FLGTYP_LIFE_CYCLE_STATE)
                && LifeCycleStateEnum.OBSOLETE.equals(getFlgtypLifeCycleState())
                && !ServiceRule.findActiveServiceRuleForFlagType(this).isEmpty()) {
            bv = BizViolation.create(ServicesPropertyKeys.FLAG_TYPE_HAS_REFERENCING_SERVICE_RULE, bv, getFlgtypId());
        }
        // Retargeting is checked against active rules only. Guardian rules, rules without a
        // service type, and a type whose applies-to class was cleared to null are all let through.
        if (inChanges.hasFieldChange(ServicesField.FLGTYP_APPLIES_TO)) {
            for (Object o : ServiceRule.findActiveServiceRuleForFlagType(this)) {
                ServiceRule rule = (ServiceRule) o;
                EventType service = rule.getSrvrulServiceType();
                if (!rule.isGuardianRule() && service != null && getFlgtypAppliesTo() != null
                        && !getFlgtypAppliesTo().equals(service.getEvnttypeAppliesTo())) {
                    bv = BizViolation.create(ServicesPropertyKeys.FLAG_TYPE_HAS_REFERENCING_SERVICE_RULE_WITH_DIFF_APPLIES_TO_ENTITY, bv,
                            getFlgtypId(), rule.getSrvrulName());
                    // Only the first mismatching rule is reported, so a single violation names one
                    // rule even when several disagree.
                    break;
                }
            }
        }
        return bv;
    }

    /**
     * A flag type may not be deleted while rules refer to it or flags of it exist.
     */
    @Override
    public BizViolation validateDeletion() {
        BizViolation bv = super.validateDeletion();
        // Any rule referring to the type blocks deletion, not just active ones, unlike the
        // obsolete check in validateChanges.
        if (!ServiceRule.findServiceRulesForFlagType(this).isEmpty()) {
            bv = BizViolation.create(ServicesPropertyKeys.FLAG_TYPE_HAS_REFERENCING_SERVICE_RULE, bv, getFlgtypId());
        }
        DomainQuery flags = QueryUtils.createDomainQuery("Flag")
                .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_FLAG_TYPE, getFlgtypGkey()));
        // The count query is run only for a saved type, since an unsaved one can have no stored
        // flags.
        if (getFlgtypGkey() != null && HibernateApi.getInstance().findCountByDomainQuery(flags) > 0) {
            bv = BizViolation.create(ServicesPropertyKeys.FLAG_TYPE_HAS_REFERENCING_FLAGS, bv, getFlgtypId());
        }
        return bv;
    }

    // ---- IFlagType
    @Override
    public String getId() {
        return getFlgtypId();
    }

    @Override
    public String getDescription() {
        return getFlgtypDescription();
    }

    @Override
    public LogicalEntityEnum getAppliesTo() {
        return getFlgtypAppliesTo();
    }

    @Override
    public FlagPurposeEnum getPurpose() {
        return getFlgtypPurpose();
    }

    @Override
    public String getHpvId() {
        // Null when no hold permission view is set.
        return getFlgtypHoldPermView() == null ? null : getFlgtypHoldPermView().getHpvId();
    }

    @Override
    public boolean isFlagReferenceIdRequired() {
        return Boolean.TRUE.equals(getFlgtypIsFlagReferenceIdRequired());
    }

    @Override
    public boolean isFlagReferenceIdUnique() {
        return Boolean.TRUE.equals(getFlgtypIsFlagReferenceIdUnique());
    }

    // ---- IObsoleteable
    @Override
    public LifeCycleStateEnum getLifeCycleState() {
        return getFlgtypLifeCycleState();
    }

    @Override
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setFlgtypLifeCycleState(inLifeCycleState);
    }

    public MetafieldId getScopeFieldId() {
        // Metafield through which the scope entity set of the type is reached.
        return ServicesField.FLGTYP_SCOPE;
    }

    public MetafieldId getNaturalKeyField() {
        // The flag type id serves as natural key, the same field findFlagType matches on.
        return ServicesField.FLGTYP_ID;
    }

    @Override
    public String toString() {
        // Shows only the id, so two types with the same id print alike.
        return "FlagType:" + getFlgtypId();
    }

    // ---- persisted fields
    public Long getFlgtypGkey() {
        return flgtypGkey;
    }

    /**
     * Protected, so callers outside the class and its subclasses cannot set the key that equals
     * and hashCode depend on.
     */
    protected void setFlgtypGkey(Long inFlgtypGkey) {
        flgtypGkey = inFlgtypGkey;
    }

    public String getFlgtypId() {
        return flgtypId;
    }

    public void setFlgtypId(String inFlgtypId) {
        flgtypId = inFlgtypId;
    }

    public String getFlgtypDescription() {
        return flgtypDescription;
    }

    public void setFlgtypDescription(String inFlgtypDescription) {
        flgtypDescription = inFlgtypDescription;
    }

    public FlagPurposeEnum getFlgtypPurpose() {
        return flgtypPurpose;
    }

    public void setFlgtypPurpose(FlagPurposeEnum inFlgtypPurpose) {
        flgtypPurpose = inFlgtypPurpose;
    }

    public LogicalEntityEnum getFlgtypAppliesTo() {
        return flgtypAppliesTo;
    }

    public void setFlgtypAppliesTo(LogicalEntityEnum inFlgtypAppliesTo) {
        flgtypAppliesTo = inFlgtypAppliesTo;
    }

    public EventType getFlgtypApplyEventType() {
        return flgtypApplyEventType;
    }

    public void setFlgtypApplyEventType(EventType inFlgtypApplyEventType) {
        flgtypApplyEventType = inFlgtypApplyEventType;
    }

    public EventType getFlgtypVetoEventType() {
        return flgtypVetoEventType;
    }

    public void setFlgtypVetoEventType(EventType inFlgtypVetoEventType) {
        flgtypVetoEventType = inFlgtypVetoEventType;
    }

    public HoldPermissionView getFlgtypHoldPermView() {
        return flgtypHoldPermView;
    }

    public void setFlgtypHoldPermView(HoldPermissionView inFlgtypHoldPermView) {
        flgtypHoldPermView = inFlgtypHoldPermView;
    }

    public Boolean getFlgtypIsAddFlagReferenceIdRequired() {
        return flgtypIsAddFlagReferenceIdRequired;
    }

    public void setFlgtypIsAddFlagReferenceIdRequired(Boolean inValue) {
        flgtypIsAddFlagReferenceIdRequired = inValue;
    }

    public Boolean getFlgtypIsVetoFlagReferenceIdRequired() {
        return flgtypIsVetoFlagReferenceIdRequired;
    }

    public void setFlgtypIsVetoFlagReferenceIdRequired(Boolean inValue) {
        flgtypIsVetoFlagReferenceIdRequired = inValue;
    }

    /**
     * General reference id requirement read by isFlagReferenceIdRequired; the add and veto
     * variants above are separate settings not read within this class.
     */
    public Boolean getFlgtypIsFlagReferenceIdRequired() {
        return flgtypIsFlagReferenceIdRequired;
    }

    public void setFlgtypIsFlagReferenceIdRequired(Boolean inValue) {
        flgtypIsFlagReferenceIdRequired = inValue;
    }

    /**
     * Read through isFlagReferenceIdUnique, where null counts as not unique.
     */
    public Boolean getFlgtypIsFlagReferenceIdUnique() {
        return flgtypIsFlagReferenceIdUnique;
    }

    public void setFlgtypIsFlagReferenceIdUnique(Boolean inValue) {
        flgtypIsFlagReferenceIdUnique = inValue;
    }

    /**
     * Read directly in findMatchingActiveFlags, where only TRUE turns on reference id matching.
     */
    public Boolean getFlgtypIsMultipleAllowed() {
        return flgtypIsMultipleAllowed;
    }

    public void setFlgtypIsMultipleAllowed(Boolean inValue) {
        flgtypIsMultipleAllowed = inValue;
    }

    public Boolean getFlgtypIsBillingHoldRequired() {
        return flgtypIsBillingHoldRequired;
    }

    public void setFlgtypIsBillingHoldRequired(Boolean inValue) {
        flgtypIsBillingHoldRequired = inValue;
    }

    /**
     * Read through isCovertHoldRequired. The database column behind it is what the covert subquery
     * in findActiveFlagsOnEntityDq filters on.
     */
    public Boolean getFlgtypIsCovertHoldRequired() {
        return flgtypIsCovertHoldRequired;
    }

    public void setFlgtypIsCovertHoldRequired(Boolean inValue) {
        flgtypIsCovertHoldRequired = inValue;
    }

    public LifeCycleStateEnum getFlgtypLifeCycleState() {
        return flgtypLifeCycleState;
    }

    /**
     * The obsolete check in validateChanges reacts when this is set to obsolete and the change is
     * reported for the life-cycle field.
     */
    public void setFlgtypLifeCycleState(LifeCycleStateEnum inFlgtypLifeCycleState) {
        flgtypLifeCycleState = inFlgtypLifeCycleState;
    }

    public EntitySet getFlgtypScope() {
        return flgtypScope;
    }

    public void setFlgtypScope(EntitySet inFlgtypScope) {
        flgtypScope = inFlgtypScope;
    }
}
