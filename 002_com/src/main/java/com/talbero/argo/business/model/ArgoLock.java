/*
 * Database row locks identified by a lock type, an optional qualifier and a scope gkey, held
 * through select-for-update queries. setLock selects the matching row for update, waiting as the
 * lock type allows, and when none exists inserts one through a persistence callback and then
 * selects it for update. createLock inserts a row only when none matches and otherwise returns
 * null. isLocked and getLockIsLocked probe with a short wait and treat a failed query as a held
 * lock. buildQuery supplies the locking query to both the find and create paths, and
 * validateChanges keeps the identifying triple unique.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import org.apache.log4j.Logger;

public class ArgoLock extends ArgoLockHbr {

	/**
	 * Returns the row for the triple, held by a select-for-update. Only the lookup is wrapped: any
	 * failure there, such as a wait that runs out, becomes LOCK_TIMEOUT with the type id,
	 * qualifier, scope and scope gkey, while failures during creation propagate unchanged.
	 */
	public static ArgoLock setLock(ArgoLockType inLockType, String inQualifier,
			Long inUniqueByScopeGkey) throws BizViolation {

		ArgoLock lock = null;

		try {

			// Try to find the lock record if existing in database
			lock = findAndSetLock(inLockType, inQualifier, inUniqueByScopeGkey);

		} catch (Exception e) {

			// Lock Type ID, Attr Value, Scope, Scope ID

			throw BizViolation.create(ArgoPropertyKeys.LOCK_TIMEOUT, (Throwable) null,
					null, null, new Object[]{inLockType.getLocktypeId(),
						inQualifier,
						inLockType.getLocktypeUniqueByScope(),
						inUniqueByScopeGkey });
		}

		// Create and return new lock record if not found in database
		if (lock == null) {
			// No row exists yet, so one is inserted and then selected for update.
			lock = createAndSetLock(inLockType, inQualifier, inUniqueByScopeGkey);
		}
		return lock;

	}

	/**
	 * Unlike setLock, the lookup here has no select-for-update and an existing row is neither
	 * locked nor returned; a null result tells the caller the qualifier is already taken. Every
	 * exception, including one raised while creating, becomes LOCK_TIMEOUT.
	 */
	public static ArgoLock createLock(ArgoLockType inLockType,String inQualifier, Long inUniqueByScopeGkey) throws BizViolation {
         ArgoLock lock = null;
         try {
        	 DomainQuery dq = QueryUtils.createDomainQuery("ArgoLock").addDqPredicate(
        			 PredicateFactory.eq(ArgoField.LOCK_LOCK_TYPE, inLockType.getLocktypeGkey()))
    				.addDqPredicate(PredicateFactory.eq(ArgoField.LOCK_UNIQUE_BY_SCOPE_GKEY, inUniqueByScopeGkey));

        	 // A null qualifier has to be matched with IS NULL, since an equality test against
        	 // null matches no row.
        	 if(inQualifier == null){
        		 dq.addDqPredicate(PredicateFactory.isNull(ArgoField.LOCK_QUALIFIER));
        	 }else{
        		 dq.addDqPredicate(PredicateFactory.eq(ArgoField.LOCK_QUALIFIER,inQualifier));
        	 }
        	 lock = (ArgoLock)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
			 if (lock != null) {
				 LOGGER.debug("Lock with qualifier " + inQualifier + " already exists. Hence returning null lock object so that the logic will get next sequence number");
				 return null;
			 }
        LOGGER.debug("Create Lock record for final number[" + inQualifier +"]");
	            // Create and return new lock record
	            lock = createAndSetLock(inLockType, inQualifier, inUniqueByScopeGkey);

         } catch (Exception e) {

               // Lock Type ID, Attr Value, Scope, Scope ID
            throw BizViolation.create(ArgoPropertyKeys.LOCK_TIMEOUT, (Throwable) null,
                           null, null, new Object[]{inLockType.getLocktypeId(),
                                  inQualifier,
                                  inLockType.getLocktypeUniqueByScope(),
                                  inUniqueByScopeGkey });
         }
         return lock;
	}


	private static ArgoLock createAndSetLock(final ArgoLockType inLockType,
			final String inLockQualifier,
			final Long inUniqueByScopeGkey) {

		PersistenceTemplate template = new PersistenceTemplate(ContextHelper.getThreadUserContext());
		template.setRollbackOnSevereErrors(false);
		// The insert runs through the template callback before the query below, which can only
		// lock the row once it exists.
		template.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				ArgoLock lock = new ArgoLock();
				lock.setLockLockType(inLockType);
				lock.setLockQualifier(inLockQualifier);
				lock.setLockUniqueByScopeGkey(inUniqueByScopeGkey);
				HibernateApi.getInstance().save(lock);
			}
		});

		// Retrieve the saved lock record with SELECT FOR UPDATE lock
		DomainQuery dq = buildQuery(inLockType, inLockQualifier, inUniqueByScopeGkey);
		return (ArgoLock)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}

	/**
	 * Returns null when no row matches the triple, which at most one row can do because
	 * validateChanges keeps it unique.
	 */
	private static ArgoLock findAndSetLock(
			final ArgoLockType inLockType,
			final String inLockQualifier,
			final Long inScopeGkey) {

		DomainQuery dq = buildQuery(inLockType, inLockQualifier, inScopeGkey);

		return (ArgoLock)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}

	@Override
	public BizViolation validateChanges(FieldChanges inChanges) {

		// The uniqueness violation is chained onto any violation from the superclass rather than
		// replacing it.
		BizViolation bv = super.validateChanges(inChanges);

		MetafieldIdList uniqueFields = new MetafieldIdList();
		uniqueFields.add(ArgoField.LOCK_LOCK_TYPE);
		uniqueFields.add(ArgoField.LOCK_QUALIFIER);
		uniqueFields.add(ArgoField.LOCK_UNIQUE_BY_SCOPE_GKEY);

		// The three fields are unique only together: rows of one type and scope gkey may differ
		// just by qualifier, with null counting as one qualifier value.
		if (!isUniqueInClass(uniqueFields))
		{
			bv = BizViolation.create(ArgoPropertyKeys.NON_UNIQUE_LOCK,
					(Throwable) null, bv, null, new Object[] {
				this.getLockLockType().getLocktypeId(),
				this.getLockQualifier(),
				this.getLockLockType().getLocktypeUniqueByScope(),
				this.getLockUniqueByScopeGkey() });

		}

		return bv;

	}

	private static DomainQuery buildQuery(
			final ArgoLockType inLockType,
			final String inLockQualifier,
			final Long inScopeGkey) {

		DomainQuery dq = QueryUtils.createDomainQuery("ArgoLock")
									.addDqPredicate
									(PredicateFactory.eq(ArgoField.LOCK_LOCK_TYPE,
											inLockType.getLocktypeGkey()))
									.addDqPredicate
									(PredicateFactory.eq(ArgoField.LOCK_UNIQUE_BY_SCOPE_GKEY,
											inScopeGkey));

		if (inLockQualifier == null) {
			dq.addDqPredicate(PredicateFactory.isNull(ArgoField.LOCK_QUALIFIER));
		} else {
			dq.addDqPredicate(PredicateFactory.eq(ArgoField.LOCK_QUALIFIER,
					inLockQualifier));
		}

             ArgoLock lock=null;
		// Without configured wait seconds the lock is requested with no wait argument; otherwise
		// the type's wait seconds are passed to bound how long the query waits for a held row.
		if (inLockType.getLocktypeDbWaitSecs() == null) {
			// select for update
			dq.setSelectForUpdate(true);
		} else {
			// select for update
			dq.setSelectForUpdate(true, inLockType.getLocktypeDbWaitSecs()
					.intValue());
		}

		return dq;
	}

        /**
         * Probes the triple's row with a select-for-update whose wait argument is 1; any exception
         * from the query yields true, and a triple with no row yields false.
         */
        public static boolean isLocked(ArgoLockType inLockType,String inLockQualifier, Long inScopeGkey) {


              boolean isLocked=false;

              DomainQuery dq = QueryUtils.createDomainQuery("ArgoLock").addDqPredicate(
                           PredicateFactory.eq(ArgoField.LOCK_LOCK_TYPE, inLockType.getLocktypeGkey()))
                 .addDqPredicate(PredicateFactory.eq(ArgoField.LOCK_UNIQUE_BY_SCOPE_GKEY, inScopeGkey));

              if (inLockQualifier == null) {
                       dq.addDqPredicate(PredicateFactory.isNull(ArgoField.LOCK_QUALIFIER));
              } else {
                       dq.addDqPredicate(PredicateFactory.eq(ArgoField.LOCK_QUALIFIER, inLockQualifier));
              }

                 dq.setSelectForUpdate(true,1);

                 try {
                       HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
               } catch (Exception e) {
                       isLocked=true;
               }
               return isLocked;
       }
	/**
	 * Check the lock by doing a non-blocking query
	 */
	public boolean getLockIsLocked() {

		boolean isLocked=false;

		DomainQuery dq = QueryUtils.createDomainQuery("ArgoLock")
		.addDqPredicate(
				PredicateFactory.eq(ArgoField.LOCK_GKEY,
						getLockGkey()));

		// Same probe as isLocked, but the row is found by this lock's own gkey.
		dq.setSelectForUpdate(true,1);

		try {
			HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		} catch (Exception e) {

			isLocked=true;
		}

		return isLocked;
	}

        /**
         * Resolves the scope gkey to the id of an operator, complex, facility or yard, chosen by
         * the lock type's scope; for any other scope the result stays null.
         */
        public String getLockUniqueByScopeId() {
        	String id = null;
            ScopeEnum scope = this.getLockLockType().getLocktypeUniqueByScope();
            if (ScopeEnum.OPERATOR.equals(scope)){
            	Operator opr = HibernateApi.getInstance().load(Operator.class,this.getLockUniqueByScopeGkey());
            	id = opr.getOprId();
            } else if (ScopeEnum.COMPLEX.equals(scope)){
            	Complex cpx = HibernateApi.getInstance().load(Complex.class,this.getLockUniqueByScopeGkey());
            	id = cpx.getCpxId();
            } else if (ScopeEnum.FACILITY.equals(scope)){
            	Facility fcy = HibernateApi.getInstance().load(Facility.class,this.getLockUniqueByScopeGkey());
            	id = fcy.getFcyId();
            } else if (ScopeEnum.YARD.equals(scope)){
            	Yard yrd = HibernateApi.getInstance().load(Yard.class,this.getLockUniqueByScopeGkey());
            	id = yrd.getYrdId();
            }
            return id;
        }

    private static final Logger LOGGER = Logger.getLogger(ArgoLock.class);

}
