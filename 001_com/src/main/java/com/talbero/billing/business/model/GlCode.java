/*
 * GL code entity that stays IObsoleteable through its own lifecycle-state field and starts out
 * ACTIVE. On insert or update it takes the thread's complex when none is set. Deletion is refused
 * while any tariff, tariff rate, tier, tax type, discount type or GL code split refers to it.
 * Validation requires a unique id and a description, and static helpers find a code by id or
 * create and save one.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Complex;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.Nullable;

public class GlCode extends GlCodeHbr implements IObsoleteable {

    /**
     * New codes start ACTIVE, so they count as in use until obsoleted.
     */
    public GlCode() {
        setGlcdLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    @Override
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setGlcdLifeCycleState(inLifeCycleState);
    }
    @Override
    public LifeCycleStateEnum getLifeCycleState() {
        return getGlcdLifeCycleState();
    }

    /**
     * Key of the GL code split table, which is the GL code gkey.
     */
    public Object getGlcdGlCodeSplitTableKey() {
        // The split table is keyed by the GL code gkey.
        return getGlcdGkey();
    }
                               
    /**
     * Overrides the superclass.
     * Sets the complex on the basis of the thread complex.
     *
     */
    @Override
    public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
        super.preProcessInsertOrUpdate(inOutMoreChanges);
        // Only fills an empty complex, so a complex set explicitly, as in createGlCode, is kept.
        if (getGlcdComplex() == null) {
            setSelfAndFieldChange(BillingField.GLCD_COMPLEX, ContextHelper.getThreadComplex(), inOutMoreChanges);
        } 

    }

    
    /**
     * Each found reference wraps the previous violation with BizViolation.create, so all blocking
     * references are reported together; the result is null only when the superclass check returns
     * null and no query finds a reference.
     */
    @Override
    /**
     * Counts the entities referring this GL Code to find out if it may be deleted.
     */
    @Nullable
    public BizViolation validateDeletion() {
    	//We should not allow if the reference exists in Tariff/Tariff Rate/Tariff Rate Tier/ Tax Type / Discount Type / GL Code Split.
    	BizViolation bv = super.validateDeletion();
    	String glCodeId = getGlcdId();
    	// Tariff, rate, tier, tax type and discount type refer to the code by its id string, so
    	// they are matched on glCodeId.
    	DomainQuery dq = QueryUtils.createDomainQuery("Tariff")
    							   .addDqPredicate(PredicateFactory.eq(BillingField.TARIFF_GL_CODE, glCodeId));
        if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) { 
            bv = BizViolation.create(BillingPropertyKeys.GL_CODE_REFERRED_BY_TARIFF, bv);
        }

        dq = QueryUtils.createDomainQuery("TariffRate").addDqPredicate(PredicateFactory.eq(BillingField.RATE_GL_CODE, glCodeId));
        if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) { 
            bv = BizViolation.create(BillingPropertyKeys.GL_CODE_REFERRED_BY_TARIFF_RATE, bv);
        }

        dq = QueryUtils.createDomainQuery("TariffRateTier").addDqPredicate(PredicateFactory.eq(BillingField.TIER_GL_CODE, glCodeId));
        if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) { 
            bv = BizViolation.create(BillingPropertyKeys.GL_CODE_REFERRED_BY_TIER, bv);
        }

        dq = QueryUtils.createDomainQuery("TaxType").addDqPredicate(PredicateFactory.eq(BillingField.TAX_GL_CODE, glCodeId));
        if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) { 
            bv = BizViolation.create(BillingPropertyKeys.GL_CODE_REFERRED_BY_TAX_TYPE, bv);
        }

        dq = QueryUtils.createDomainQuery("DiscountType").addDqPredicate(PredicateFactory.eq(BillingField.DISCOUNT_GL_CODE, glCodeId));
        if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) { 
            bv = BizViolation.create(BillingPropertyKeys.GL_CODE_REFERRED_BY_DISCOUNT_TYPE, bv);
        }

        dq = QueryUtils.createDomainQuery("GlCodeSplit")
        		       .addDqPredicate(PredicateFactory.eq(BillingField.GLSPLIT_SPLIT_GL_CODE, this.getGlcdGkey()));
        if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) { 
            bv = BizViolation.create(BillingPropertyKeys.GL_CODE_HAS_GL_SPLIT_REFERENCE, bv);
        }
        
        return bv; 
    }

    @Override
    @Nullable
    public BizViolation validateChanges(FieldChanges inFieldChanges) {
		BizViolation bv = super.validateChanges(inFieldChanges);
        // Duplicate ids are reported as a field violation that carries the offending id.
        if (!isUniqueInClass(BillingField.GLCD_ID)) {
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_GL_CODE,
                                                   bv,
                                                   null,
                                                   getGlcdId());
        }
        // Both required-field checks chain onto any earlier violation.
        bv = checkRequiredField(bv, BillingField.GLCD_ID);
        bv = checkRequiredField(bv, BillingField.GLCD_DESCRIPTION);

        return bv;
    }

    /**
     * Find or Create GLCD.
     */
    public static GlCode findOrCreateGlCode(String inGlCodeId, String inGlCodeDescription, Complex inComplex) {
        // An existing code is returned as it is, with the given description and complex not
        // applied; a new one is created only on a miss.
        GlCode glCode = findGlCode(inGlCodeId);
        if (glCode == null) {
            glCode = createGlCode(inGlCodeId, inGlCodeDescription, inComplex);
        }
        return glCode;
    }

    public static GlCode createGlCode(String inGlCodeId, String inGlCodeDescription, Complex inComplex) {
        GlCode glCode = new GlCode();
        glCode.setGlcdId(inGlCodeId);
        glCode.setGlcdDescription(inGlCodeDescription);
        glCode.setGlcdComplex(inComplex);
        HibernateApi.getInstance().save(glCode);
        return glCode;
    }

    public static GlCode findGlCode(String inGlCodeId) {
        DomainQuery dq = QueryUtils.createDomainQuery("GlCode")
                                   .addDqPredicate(PredicateFactory.eq(BillingField.GLCD_ID, inGlCodeId));
        // Expects at most one match, which the uniqueness check in validateChanges supports.
        return (GlCode)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }
}
