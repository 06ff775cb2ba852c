/*
 * Records which billing contract is primary from a given effective date, optionally per facility,
 * and keeps a lifecycle state so records can be filtered as active. findOrCreatePrimaryContract
 * looks for a record naming the contract on the same calendar day in the thread's facility, and
 * saves a new one when none is found. findEffectivePrimaryContract picks the record in force at a
 * moment, preferring records for the given facility over records with no facility. validateChanges
 * rejects records that share facility and effective date, and preProcessUpdate logs an event on
 * the linked contract.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Facility;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PrimaryContract extends PrimaryContractHbr implements IObsoleteable {
   public PrimaryContract() {
      // New records start ACTIVE. active() re-applies that state and also saves the record.
      this.setPriconLifeCycleState(LifeCycleStateEnum.ACTIVE);
   }

   /**
    * These two accessors bridge the IObsoleteable lifecycle methods to the pricon field, so both
    * names read and write the same value.
    */
   public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
      this.setPriconLifeCycleState(inLifeCycleState);
   }

   public LifeCycleStateEnum getLifeCycleState() {
      return this.getPriconLifeCycleState();
   }

   public PrimaryContract active() {
      this.setPriconLifeCycleState(LifeCycleStateEnum.ACTIVE);
      HibernateApi.getInstance().saveOrUpdate(this);
      return this;
   }

   public static PrimaryContract findOrCreatePrimaryContract(Contract inContract, Date inEffectiveDate) {
      // The facility comes from the current thread's context. A null facility drops the facility
      // filter on lookup and leaves any newly created record without a facility.
      Facility fcy = ContextHelper.getThreadFacility();
      PrimaryContract pricon = findPrimaryContract(inContract, inEffectiveDate, fcy);
      if (pricon == null) {
         pricon = createPrimaryContract(inContract, inEffectiveDate);
      } else if (!pricon.getPriconContract().getContractGkey().equals(inContract.getContractGkey())) {
         pricon = createPrimaryContract(inContract, inEffectiveDate);
      }

      return pricon;
   }

   @Nullable
   private static PrimaryContract findPrimaryContract(Contract inContract, Date inEffectiveDate, Facility inFcy) {
      // start and end of the effective day in the user's timezone
      Calendar cal = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
      cal.setTime(inEffectiveDate);
      // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. They are first
      // zeroed and then set to 23:59:59.999, so the between predicate spans the whole day.
      // Example: an effective time of 14:30 matches records stamped anywhere from 00:00:00.000 to
      // 23:59:59.999 that day.
      cal.set(11, 0);
      cal.set(12, 0);
      cal.set(13, 0);
      cal.set(14, 0);
      Date startOfDay = cal.getTime();
      cal.set(11, 23);
      cal.set(12, 59);
      cal.set(13, 59);
      cal.set(14, 999);
      Date endOfDay = cal.getTime();
      DomainQuery dq = QueryUtils.createDomainQuery("PrimaryContract").addDqPredicate(PredicateFactory.eq(BillingField.PRICON_CONTRACT, inContract.getContractGkey())).addDqPredicate(PredicateFactory.between(BillingField.PRICON_EFFECTIVE_DATE, startOfDay, endOfDay));
      // Without a facility the lookup matches the contract's records on that day at any facility,
      // not only records that have no facility.
      if (inFcy != null) {
         dq.addDqPredicate(PredicateFactory.eq(BillingField.PRICON_FACILITY, inFcy.getFcyGkey()));
      }

      // Expects at most one match. What happens with several matches is up to
      // getUniqueEntityByDomainQuery.
      return (PrimaryContract)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
   }

   private static PrimaryContract createPrimaryContract(Contract inContract, Date inEffectiveDate) {
      Date effectiveDate = inEffectiveDate;
      // A null date means now, so the record keeps the current time of day rather than the start
      // of the day.
      if (inEffectiveDate == null) {
         effectiveDate = new Date();
      }

      Facility fcy = ContextHelper.getThreadFacility();
      PrimaryContract pricon = new PrimaryContract();
      pricon.setPriconContract(inContract);
      pricon.setPriconEffectiveDate(effectiveDate);
      if (fcy != null) {
         pricon.setPriconFacility(fcy);
      }

      // Uses save rather than saveOrUpdate because the object was constructed just above.
      HibernateApi.getInstance().save(pricon);
      return pricon;
   }

   @Nullable
   public static PrimaryContract findEffectivePrimaryContract(Date inEffectiveDate, Facility inFacility) {
      Date effectiveDate = inEffectiveDate;
      if (inEffectiveDate == null) {
         effectiveDate = new Date();
      }

      // Descending order puts the latest record on or before the date first, so get(0) is the one
      // in force. Example: records effective on day 5 and day 10, queried for day 7, return the
      // day-5 record.
      DomainQuery dq = QueryUtils.createDomainQuery("PrimaryContract").addDqPredicate(PredicateFactory.le(BillingField.PRICON_EFFECTIVE_DATE, effectiveDate)).addDqOrdering(Ordering.desc(BillingField.PRICON_EFFECTIVE_DATE));
      dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
      // With a facility, its own records are tried first, and if none qualify the method falls
      // through to records with no facility. Without a facility, the query built above is never
      // run and only records with no facility are searched.
      if (inFacility != null) {
         dq.addDqPredicate(PredicateFactory.eq(BillingField.PRICON_FACILITY, inFacility.getFcyGkey()));
         List results = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
         if (!results.isEmpty()) {
            return (PrimaryContract)results.get(0);
         }
      }

      // A fresh query is built because dq already carries the facility predicate. This one instead
      // requires the facility to be null.
      dq = QueryUtils.createDomainQuery("PrimaryContract").addDqPredicate(PredicateFactory.le(BillingField.PRICON_EFFECTIVE_DATE, effectiveDate)).addDqOrdering(Ordering.desc(BillingField.PRICON_EFFECTIVE_DATE)).addDqPredicate(PredicateFactory.isNull(BillingField.PRICON_FACILITY));
      dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
      List results = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
      return !results.isEmpty() ? (PrimaryContract)results.get(0) : null;
   }

   public BizViolation validateChanges(FieldChanges inChanges) {
      // Starts from the base class result so that any new violation is chained onto it.
      BizViolation bv = super.validateChanges(inChanges);
      MetafieldIdList uniqueFields = new MetafieldIdList();
      uniqueFields.add(BillingField.PRICON_FACILITY);
      uniqueFields.add(BillingField.PRICON_EFFECTIVE_DATE);
      if (!this.isUniqueInClass(uniqueFields)) {
         // The message key depends on whether a facility is set. The no-facility message gets only
         // the effective date, and the facility message adds the facility id.
         if (this.getPriconFacility() == null) {
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_PRIMARY_CONTRACT, bv, null, this.getPriconEffectiveDate());
         } else {
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_PRIMARY_FACILITY_CONTRACT, bv, null, this.getPriconEffectiveDate(), this.getPriconFacility().getFcyId());
         }
      }

      return bv;
   }

   public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
      // The event text names the contract id. inOutMoreChanges is not touched, so no further field
      // changes are added.
      if (this.getPriconContract() != null) {
         this.getPriconContract().recordFieldChangeEvent(inChanges, "Contract " + this.getPriconContract().getContractId() + " is now the primary contract");
      }

   }
}
