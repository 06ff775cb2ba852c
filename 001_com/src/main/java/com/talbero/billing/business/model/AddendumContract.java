package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 *
 * The AddendumContract entity describes an add-on entity to include another ('addendum') Contract to a Contract.
 *
 */

public class AddendumContract extends AddendumContractHbr implements Cloneable {

    /**
     * Shallow copy: the copy shares the base contract, the addendum and the dates with the
     * original. With its primary key cleared, the copy never equals the original.
     */
    public AddendumContract deepClone() {
        AddendumContract copy;

        // call the super method to make a shallow copy of this node instance
        try {
            copy = (AddendumContract) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable; the Error marks a broken
            // invariant.
            throw new Error("This should not occur since we implement Cloneable");
        }

        // clear the primary key so the copy is treated as a new entity
        copy.setPrimaryKey(null);

        return copy;
    }

  /**
   * This is a basic update method for AddendumContract structural components.
   * Note that this method throws a BizFailure if inNewBaseContract is null.
   *
   * @param inNewBaseContract The new parent Contract for this AddendumContract
   * @param inNewAddendumContract The new Addendum Contract for this AddendumContract
   */

    public void updateParentContract(Contract inNewBaseContract, Contract inNewAddendumContract){
        // Only the base contract is checked here; a null addendum is accepted. Uniqueness and
        // contract-type rules are applied later, in validateChanges.
        if(inNewBaseContract==null){
            throw BizFailure.create("Update AddendumContract ParentContract is called with null value for new parent contract. This is not a valid entry!");
        }

        setAddconContract(inNewBaseContract);
        setAddconAddendum(inNewAddendumContract);

    }

  /**
   * Method to enforce the "Addendum Contract" relation between Contracts
   * @param inContract
   * @param inAddendum
   * @param inEffectiveDate
   *
   * @return entity of AddendumContract, found or newly created
   */
    public static AddendumContract findOrCreateAddendumContract(Contract inContract, Contract inAddendum, Date inEffectiveDate) {
      // Contract, addendum and effective date must all be non-null, because the lookup reads both
      // gkeys and sets a Calendar from the date. createAddendumContract alone defaults a null
      // date.
      AddendumContract addcon = findAddendumContract(inContract, inAddendum, inEffectiveDate);

      // Reuse the found AddendumContract unless it refers to a different addendum
      if(addcon == null){
        addcon = createAddendumContract(inContract,inAddendum, inEffectiveDate);
      }else if(!addcon.getAddconAddendum().getContractGkey().equals(inAddendum.getContractGkey())){
        addcon = createAddendumContract(inContract,inAddendum, inEffectiveDate);
      }

      return addcon;
    }

    /**
     * Creates an entity of the AddendumContract class.
     *
     * @param inContract An instance of the Contract entity class to be the base for this instance of AddendumContract.
     * @param inAddendum An instance of the Contract entity class to be the Addendum for this instance of AddendumContract.
     * @return A new entity of the AddendumContract class.
     */

    public static AddendumContract createAddendumContract(Contract inContract, Contract inAddendum, Date inEffectiveDate) {
      // A null effective date becomes the current moment.
      Date effectiveDate = inEffectiveDate;
      if (effectiveDate == null) {
        effectiveDate = new Date();
      }

      AddendumContract addcon = new AddendumContract();
      addcon.setAddconContract(inContract);
      addcon.setAddconAddendum(inAddendum);
      addcon.setAddconEffectiveDate(effectiveDate);

      // Saved at once, so the caller gets an instance that is already persistent.
      HibernateApi.getInstance().save(addcon);
      return addcon;
    }

    /**
     * {@inheritDoc}
     */


    public BizViolation validateChanges(FieldChanges inChanges) {
        // The combination of base contract, addendum and exact effective date must be unique.
        BizViolation bv = super.validateChanges(inChanges);
        MetafieldIdList uniqueFields = new MetafieldIdList();
        uniqueFields.add(BillingField.ADDCON_CONTRACT);
        uniqueFields.add(BillingField.ADDCON_ADDENDUM);
        uniqueFields.add(BillingField.ADDCON_EFFECTIVE_DATE);
        if (!isUniqueInClass(uniqueFields)) {
            //Addendum Contract is not unique...
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_ADDENDUM_CONTRACT, bv, null, getAddconAddendum(), getAddconContract());
        }
        // A contract of type ADDENDUM cannot be the base of another addendum. Each violation is
        // chained onto bv, so every rule that fails is reported together.
        if (ContractTypeEnum.ADDENDUM.equals(getAddconContract().getContractType())) {
            //Addendum Contract cannot have addendum...
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.ADDENDUM_CANNOT_HAVE_ADDENDUM, bv, null, getAddconContract().getContractId());
        }
        return bv;
    }

    /**
     * {@inheritDoc}
     */
    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
        // Changes are recorded in the base contract's history, not on this entity.
        if (getAddconContract() != null) {
            //Record field changes into parent contract
            getAddconContract().recordFieldChangeEvent(inChanges, "Update to Addendum for contract " + getAddconContract().getContractId());
        }
    }

    /**
     * This method returns an instance of the AddendumContract referred to by the passed in parameters.
     *
     * @param inContract An instance of the Contract entity class to be the base for this instance of AddendumContract.
     * @param inAddendum An instance of the Contract entity class to be the Addendum for this instance of AddendumContract.
     * @param inEffectiveDate
     * @return An entity of the AddendumContract class.
     */
    @Nullable
    public static AddendumContract findAddendumContract(Contract inContract, Contract inAddendum, Date inEffectiveDate) {
      // Match any effective date within the same day in the user's time zone
      Calendar cal = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
      // Example: an effective date of 14:30 in the user's time zone gives a window from
      // 00:00:00.000 to 23:59:59.999 of the same day.
      cal.setTime(inEffectiveDate);
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
      Date startOfDay = cal.getTime();

      cal.set(Calendar.HOUR_OF_DAY, 23);
      cal.set(Calendar.MINUTE, 59);
      cal.set(Calendar.SECOND, 59);
      cal.set(Calendar.MILLISECOND, 999);
      Date endOfDay = cal.getTime();

      DomainQuery dq = QueryUtils.createDomainQuery("AddendumContract")
          .addDqPredicate(PredicateFactory.eq(BillingField.ADDCON_CONTRACT, inContract.getContractGkey()))
          .addDqPredicate(PredicateFactory.eq(BillingField.ADDCON_ADDENDUM, inAddendum.getContractGkey()))
          .addDqPredicate(PredicateFactory.between(BillingField.ADDCON_EFFECTIVE_DATE, startOfDay, endOfDay));
      // Returns null when no row matches.
      return (AddendumContract) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    public static AddendumContract hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(AddendumContract.class, inPrimaryKey);
    }

    /**
     * <p>Creates String representation of this bean instance.</p>
     *
     * @return description comprised of the ids of the base contract and the addendum contract, where assigned
     */
    public String toString() {
        // Each contract is appended only when it is set, so an incomplete instance can still be
        // printed.
        StringBuilder sb = new StringBuilder("AddendumContract[");
        if (getAddconContract() != null) {
            sb.append(" Base Contract :").append(getAddconContract().getContractId());
        }
        if (getAddconAddendum() != null) {
            sb.append(" Addendum Contract :").append(getAddconAddendum().getContractId());
        }
        sb.append(" ]");
        return sb.toString();
    }
}
