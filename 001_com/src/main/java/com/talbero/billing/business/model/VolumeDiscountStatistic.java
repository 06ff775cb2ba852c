/*
 * Keeps volume counts for one discount type, contract and tariff, split into 20, 40 and 45 foot
 * counts, an other-TEU count and a general count. findOrCreate fetches the single record for that
 * triple, or saves a new ACTIVE one, and can then overwrite just the counts passed as non-null.
 * getCount totals the counts either as plain units or in TEU, depending on the type's count-by-TEU
 * flag. The TEU path hands the 45 foot conversion to the volumeDiscountManager bean. Marking a
 * record obsolete, or deleting it, is rejected when any customer contract uses the same discount
 * type or the total count is above zero.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.IVolumeDiscountManager;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * This class contains methods to change/validate/delete 20's, 40's, TEU volume counts.
 * It prevents Obsoleting/Deleting of records previously used in CustomerContract or having count more than 0.
 *
 */
public class VolumeDiscountStatistic extends VolumeDiscountStatisticHbr implements IObsoleteable {

    /**
     * New records start ACTIVE, so records saved by createDiscountStatistic carry that state.
     */
    public VolumeDiscountStatistic() {
        setVoldsLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    public static VolumeDiscountStatistic findOrCreate(VolumeDiscountType inDiscountType,
                                                       Contract inContract,
                                                       Tariff inTariff) {
        VolumeDiscountStatistic statistic = findDiscountStatistic(inDiscountType, inContract, inTariff);
        if (statistic == null) {
            statistic = createDiscountStatistic(inDiscountType, inContract, inTariff);
        }

        return statistic;
    }

    /**
     * Maps the IObsoleteable life cycle accessors onto the stored volds state field.
     */
    @Override
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setVoldsLifeCycleState(inLifeCycleState);
    }

    @Override
    public LifeCycleStateEnum getLifeCycleState() {
        return getVoldsLifeCycleState();
    }

    private static VolumeDiscountStatistic createDiscountStatistic(VolumeDiscountType inDiscountType,
                                                                   Contract inContract,
                                                                   Tariff inTariff) {
        VolumeDiscountStatistic statistic = new VolumeDiscountStatistic();
        statistic.setVoldsVolumeDiscountType(inDiscountType);
        statistic.setVoldsContract(inContract);
        statistic.setVoldsTariff(inTariff);

        // Saved with every count unset; getCount and getVoldsCountTeu read those as zero.
        Roastery.getHibernateApi().save(statistic);
        return statistic;
    }

    @Nullable
    public static VolumeDiscountStatistic findDiscountStatistic(VolumeDiscountType inDiscountType,
                                                                Contract inContract,
                                                                Tariff inTariff) {
        // The query compares gkeys, not entities, so all three arguments must be non-null or the
        // gkey calls throw.
        DomainQuery dq = QueryUtils.createDomainQuery("VolumeDiscountStatistic")
                .addDqPredicate(PredicateFactory.eq(BillingField.VOLDS_VOLUME_DISCOUNT_TYPE, inDiscountType.getVolmtypeGkey()))
                .addDqPredicate(PredicateFactory.eq(BillingField.VOLDS_CONTRACT, inContract.getContractGkey()))
                .addDqPredicate(PredicateFactory.eq(BillingField.VOLDS_TARIFF, inTariff.getTariffGkey()));
        return (VolumeDiscountStatistic) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    @Nullable
    public static List findDiscountStatisticRecords(VolumeDiscountType inDiscountType) {
        DomainQuery dq = QueryUtils.createDomainQuery("VolumeDiscountStatistic")
                .addDqPredicate(PredicateFactory.eq(BillingField.VOLDS_VOLUME_DISCOUNT_TYPE, inDiscountType.getVolmtypeGkey()));

        return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    @Nullable
    public static List findDiscountStatisticRecords(VolumeDiscountType inDiscountType, Serializable[] inTariffGkeys) {
        // Limits the result to records whose tariff gkey is in inTariffGkeys, for the given type.
        DomainQuery dq = QueryUtils.createDomainQuery("VolumeDiscountStatistic")
                .addDqPredicate(PredicateFactory.eq(BillingField.VOLDS_VOLUME_DISCOUNT_TYPE, inDiscountType.getVolmtypeGkey()))
                .addDqPredicate(PredicateFactory.in(BillingField.VOLDS_TARIFF, inTariffGkeys));

        return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    public static VolumeDiscountStatistic findOrCreate(
            VolumeDiscountType inDiscountType,
            Contract inContract,
            Tariff inTariff,
            Double inGeneralCount,
            Long inCount20,
            Long inCount40,
            Long inCount45,
            Long inCountOtherTeu) {
        VolumeDiscountStatistic statistic = findDiscountStatistic(inDiscountType, inContract, inTariff);
        if (statistic == null) {
            statistic = createDiscountStatistic(inDiscountType, inContract, inTariff);
        }

        // Runs on both found and new records. A null argument keeps the stored value: passing only
        // inCount40 = 3 sets the 40 foot count and leaves the other counts unchanged.
        updateIfNotNull(statistic, inGeneralCount, inCount20, inCount40, inCount45, inCountOtherTeu);

        return statistic;
    }

    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);

        // Only a change whose new state is OBSOLETE is checked; other state changes pass without
        // these checks.
        if (inChanges.hasFieldChange(BillingField.VOLDS_LIFE_CYCLE_STATE)) {
            FieldChange fieldChange = inChanges.getFieldChange(BillingField.VOLDS_LIFE_CYCLE_STATE);
            LifeCycleStateEnum lifeCycleState = (LifeCycleStateEnum) fieldChange.getNewValue();
            if (LifeCycleStateEnum.OBSOLETE.equals(lifeCycleState)) {
                // The contract check is by discount type, not by this record's contract, so any
                // customer contract using the type blocks obsoleting.
                Long volmtypeGkey = getVoldsVolumeDiscountType().getVolmtypeGkey();
                DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract")
                        .addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_VOLUME_DISCOUNT_TYPE, volmtypeGkey));
                if (Roastery.getHibernateApi().findCountByDomainQuery(dq) > 0) {
                    bv = BizViolation.create(BillingPropertyKeys.VOLUME_COUNT_HAS_CUST_CONTRACT_REFERENCE, bv);
                }

                // Both checks run and chain onto the same violation, so a caller can receive both
                // messages at once.
                if (getCount() > 0) {
                    bv = BizViolation.create(BillingPropertyKeys.CANNOT_DELETE_NON_ZERO_VOLUME_COUNT, bv);
                }
            }
        }

        return bv;
    }

    @Override
    public BizViolation validateDeletion() {
        BizViolation bv = super.validateDeletion();
        // Same two checks as the obsolete path in validateChanges, but applied to every deletion.
        Long volmtypeGkey = getVoldsVolumeDiscountType().getVolmtypeGkey();
        DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract")
                .addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_VOLUME_DISCOUNT_TYPE, volmtypeGkey));
        if (Roastery.getHibernateApi().findCountByDomainQuery(dq) > 0) {
            bv = BizViolation.create(BillingPropertyKeys.VOLUME_COUNT_HAS_CUST_CONTRACT_REFERENCE, bv);
        }

        if (getCount() > 0) {
            bv = BizViolation.create(BillingPropertyKeys.CANNOT_DELETE_NON_ZERO_VOLUME_COUNT, bv);
        }

        return bv;
    }

    /**
     * Always applies the TEU formula, whatever the type's count-by-TEU flag is, and reads the
     * discount type without a null check, so a type must be set.
     */
    public Long getVoldsCountTeu() {
        Long count20 = getNullSafeLongValue(getVoldsCount20());
        Long count40 = getNullSafeLongValue(getVoldsCount40());
        Long count45 = getNullSafeLongValue(getVoldsCount45());
        Long countOtherTeu = getNullSafeLongValue(getVoldsOtherTeuCount());
        VolumeDiscountType discountType = getVoldsVolumeDiscountType();
        return calculateTueCount(count20, count40, count45, discountType.getVolmtypeTeuEquivalentFor45(), countOtherTeu);
    }

    public Long getCount() {
        VolumeDiscountType discountType = getVoldsVolumeDiscountType();
        // A record with no discount type counts as zero.
        Long totalCount = 0l;
        if (discountType != null) {
            Long count20 = getNullSafeLongValue(getVoldsCount20());
            Long count40 = getNullSafeLongValue(getVoldsCount40());
            Long count45 = getNullSafeLongValue(getVoldsCount45());
            Long countOtherTeu = getNullSafeLongValue(getVoldsOtherTeuCount());
            // With the flag, 3 twenties, 2 forties and 1 other TEU give 3 + 4 + 1 = 8 plus the
            // manager's result for the 45 foot count. Without it, the same counts give 3 + 2 + 1 =
            // 6 plus the raw 45 foot count.
            if (Boolean.TRUE.equals(discountType.getVolmtypeIsCountByTeu())) {
                Double teuEquivalentFor45 = discountType.getVolmtypeTeuEquivalentFor45();
                totalCount = calculateTueCount(count20, count40, count45, teuEquivalentFor45, countOtherTeu);
            } else {
                totalCount = count20 + count40 + count45 + countOtherTeu;
            }
        }

        return totalCount;
    }

    public void updateIfNotNull(Double inGeneralCount, Long inCount20, Long inCount40, Long inCount45, Long inCountOtherTeu) {
        updateIfNotNull(this, inGeneralCount, inCount20, inCount40, inCount45, inCountOtherTeu);
    }

    private Long calculateTueCount(Long inCount20,
                                   Long inCount40,
                                   Long inCount45,
                                   Double inTeuEquivalentFor45,
                                   Long inCountOtherTeu) {

        // A type with no TEU equivalent for 45 foot units defaults to 2.0 before it is passed to
        // the manager.
        if (inTeuEquivalentFor45 == null) {
            inTeuEquivalentFor45 = 2d;
        }

        // Each 40 foot unit is fixed at 2 TEU; only the 45 foot weight comes from the discount
        // type.
        inCount40 = inCount40 * 2;
        // The manager bean is looked up on each call, not held in a field.
        IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        inCount45 = discountManger.convertCount45(inCount45, inTeuEquivalentFor45, getVoldsVolumeDiscountType());

        return inCount20 + inCount40 + inCount45 + inCountOtherTeu;
    }

    private static void updateIfNotNull(VolumeDiscountStatistic inStatistic,
                                        Double inGeneralCount,
                                        Long inCount20,
                                        Long inCount40,
                                        Long inCount45,
                                        Long inCountOtherTeu) {
        // Each count is written only when supplied, so callers can update one count without
        // resetting the others.
        if (inGeneralCount != null) {
            inStatistic.setVoldsGeneralCount(inGeneralCount);
        }

        if (inCount20 != null) {
            inStatistic.setVoldsCount20(inCount20);
        }
        if (inCount40 != null) {
            inStatistic.setVoldsCount40(inCount40);
        }
        if (inCount45 != null) {
            inStatistic.setVoldsCount45(inCount45);
        }
        if (inCountOtherTeu != null) {
            inStatistic.setVoldsOtherTeuCount(inCountOtherTeu);
        }
    }

    /**
     * Unset counts read as zero, so the additions in getCount and calculateTueCount never unbox a
     * null.
     */
    private Long getNullSafeLongValue(Long inValue) {
        if (inValue == null) {
            return 0l;
        }
        return inValue;
    }

    public final static String NOM20 = EquipNominalLengthEnum.NOM20.getKey();
    public final static String NOM40 = EquipNominalLengthEnum.NOM40.getKey();
    public final static String NOM45 = EquipNominalLengthEnum.NOM45.getKey();
}
