/*
 * Adds behaviour to the persisted volume discount type: defaults for new instances, filling in a
 * complex before saving, and validation of id uniqueness and of deletion against references.
 * Static helpers find a type by id, or create and save one. findEffectiveDiscountRule picks the
 * rule of this type with the latest effective date that is not after the given date. Validation
 * and lookups all run domain queries through Roastery's Hibernate API, keyed by the type's id or
 * gkey.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.BizViolation;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The generic life-cycle accessors required by IObsoleteable are mapped onto the volmtype
 * life-cycle field.
 */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class VolumeDiscountType
        extends VolumeDiscountTypeHbr
        implements IObsoleteable {

    // A new type starts ACTIVE and not counted by TEU. The count-by-tariff-id flag is left null.
    public VolumeDiscountType() {
        setVolmtypeLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setVolmtypeIsCountByTeu(false);
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setVolmtypeLifeCycleState(inLifeCycleState);
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getVolmtypeLifeCycleState();
    }

    // The rule table key is the type's own gkey.
    public Long getVolmtypeRuleTableKey() {
        return this.getVolmtypeGkey();
    }

    // Returns the translated long label of the predicate metafield, or null when there is no
    // predicate metafield or it is unknown.
    @Nullable
    public String getVolmtypePredicateMetafieldValue() {
        // The stored string is parsed into a MetafieldId.
        MetafieldId metafieldId = this.getPredicateMetafieldId();
        if (metafieldId == null) {
            return null;
        }
        // The id may be absent from the dictionary, in which case there is no label to return.
        Metafield metafield = Roastery.getMetafieldDictionary().findMetafield(metafieldId);
        if (metafield == null) {
            return null;
        }
        return ViewHelper.getTranslation(metafield.getLongLabelKey());
    }

    @Nullable
    public MetafieldId getPredicateMetafieldId() {
        String str = getVolmtypePredicateMetafield();
        return str == null ? null : MetafieldIdFactory.valueOf(str);
    }

    public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
        super.preProcessInsertOrUpdate(inOutMoreChanges);
        // A missing complex is filled from the thread's current complex, and inOutMoreChanges is
        // passed along with it. A complex that is already set is kept.
        if (getVolmtypeComplex() == null) {
            setSelfAndFieldChange(BillingField.VOLMTYPE_COMPLEX, ContextHelper.getThreadComplex(), inOutMoreChanges);
        }
    }

    public BizViolation validateChanges(FieldChanges inChanges) {
        // Violations from the superclass are passed into each new violation rather than dropped.
        BizViolation bv = super.validateChanges(inChanges);
        MetafieldIdList uniqueFields = new MetafieldIdList();
        // Uniqueness is checked on VOLMTYPE_ID alone.
        uniqueFields.add(BillingField.VOLMTYPE_ID);
        if (!isUniqueInClass(uniqueFields)) {
            bv = BizViolation.create(BillingPropertyKeys.NON_UNIQUE_VOLUME_DISCOUNT_TYPE, bv, getVolmtypeId());
        }
        return bv;
    }

    public BizViolation validateDeletion() {
        BizViolation bv = super.validateDeletion();
        // The two reference checks are independent, so one deletion attempt can report both.
        if (isReferredBy("VolumeDiscountStatistic", BillingField.VOLDS_VOLUME_DISCOUNT_TYPE)) {
            bv = BizViolation.create(BillingPropertyKeys.VOLUME_DISC_TYPE_HAS_VOLUME_STATS_REFERENCE, bv, getVolmtypeId());
        }
        if (isReferredBy("CustomerContract", BillingField.CUSCON_VOLUME_DISCOUNT_TYPE)) {
            bv = BizViolation.create(BillingPropertyKeys.VOLUME_DISC_TYPE_HAS_CUST_CON_REFERENCE, bv, getVolmtypeId());
        }
        return bv;
    }

    // The description is used only when a new type is created. An existing type keeps its own
    // description.
    public static VolumeDiscountType findOrCreateVolumeDiscountType(String inDiscountTypeId, String inDiscountTypeDesc) {
        VolumeDiscountType discountType = findVolumeDiscountType(inDiscountTypeId);
        if (discountType == null) {

            discountType = createVolumeDiscountType(inDiscountTypeId, inDiscountTypeDesc);
        }
        return discountType;
    }

    public static VolumeDiscountType createVolumeDiscountType(String inDiscountTypeId, String inDiscountTypeDesc) {
        VolumeDiscountType discountType = new VolumeDiscountType();
        discountType.setVolmtypeId(inDiscountTypeId);
        discountType.setVolmtypeDescription(inDiscountTypeDesc);
        // The new type is saved at once, carrying the constructor defaults of ACTIVE and not
        // counted by TEU.
        Roastery.getHibernateApi().saveOrUpdate(discountType);
        return discountType;
    }

    @Nullable
    public static VolumeDiscountType findVolumeDiscountType(String inDiscountTypeId) {
        DomainQuery dq = QueryUtils.createDomainQuery("VolumeDiscountType")
                .addDqPredicate(PredicateFactory.eq(BillingField.VOLMTYPE_ID, inDiscountTypeId));
        // Returns null when no type has this id.
        return (VolumeDiscountType) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    @Nullable
    public VolumeDiscountRule findEffectiveDiscountRule(Date inEffectiveDate) {
        Date effectiveDate = inEffectiveDate;
        if (effectiveDate == null) {
            effectiveDate = ArgoUtils.timeNow();
        }
        DomainQuery dq = QueryUtils.createDomainQuery("VolumeDiscountRule")
                .addDqPredicate(PredicateFactory.eq(BillingField.VOLMR_VOLUME_DISCOUNT_TYPE, getVolmtypeGkey()))
                .addDqPredicate(PredicateFactory.le(BillingField.VOLMR_EFFECTIVE_DATE, effectiveDate))
                .addDqOrdering(Ordering.desc(BillingField.VOLMR_EFFECTIVE_DATE));
        List results = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        return !results.isEmpty() ? (VolumeDiscountRule) results.get(0) : null;
    }

    // Counts rows of the named entity whose foreign key holds this type's gkey. Any count above
    // zero means the type is referenced.
    private boolean isReferredBy(String inEntityName, MetafieldId inForeignKeyId) {
        DomainQuery dq = QueryUtils.createDomainQuery(inEntityName)
                .addDqPredicate(PredicateFactory.eq(inForeignKeyId, getVolmtypeGkey()));
        return (Roastery.getHibernateApi().findCountByDomainQuery(dq) > 0);
    }
}
