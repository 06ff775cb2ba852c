/*
 * Keeps lock type definitions as stored entities: lookup by id, syncing each built-in LockTypeEnum
 * entry into the database, and guarding built-in rows from edits. resolveAllBuiltInLockTypes
 * switches the thread to the DBA data source, then creates or updates one row per enum entry;
 * validateChanges rejects id, scope or life-cycle edits to built-in rows unless that DBA data
 * source is active. ArgoLockProvider resolves types through findLockTypeById and reads their
 * unique-by-scope level to choose the scope coordinate for a lock.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.LockTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.util.Iterator;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Use this entity to generate an id for your lock type and business scope all can be run from
 * a DBA initialization.
 *
 */
public class ArgoLockType extends ArgoLockTypeHbr implements IObsoleteable {

    /**
     * New lock types start ACTIVE, so a freshly created built-in row is never obsolete.
     */
    public ArgoLockType() {
        this.setLocktypeLifeCycleState(LifeCycleStateEnum.ACTIVE);
	}

	/**
	 * Matches on the natural key LOCKTYPE_ID; ArgoLockProvider treats a null result as an unknown
	 * lock type and throws LOCK_TYPE_UNKNOWN.
	 */
	public static ArgoLockType findLockTypeById(final String inId) {

		DomainQuery dq = QueryUtils.createDomainQuery("ArgoLockType")
				.addDqPredicate(PredicateFactory.eq(ArgoField.LOCKTYPE_ID, inId));
		return (ArgoLockType)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}

	public Object getLocktypeLocksTableKey() {
		return getLocktypeGkey();
	}

	@Override
	public MetafieldId getScopeFieldId() {
        return ArgoField.LOCKTYPE_SCOPE;
	}

	@Override
	public MetafieldId getNaturalKeyField() {
        return ArgoField.LOCKTYPE_ID;
	}

	public ScopeEnum getMinimumScope() {
		return ScopeEnum.COMPLEX;
	}

    /**
     * Maps the generic IObsoleteable life-cycle accessors onto the lock type's own life-cycle
     * column.
     */
    @Override
    public void setLifeCycleState(final LifeCycleStateEnum inLifeCycleState) {
        this.setLocktypeLifeCycleState(inLifeCycleState);
    }

    @Override
    public LifeCycleStateEnum getLifeCycleState() {
        return this.getLocktypeLifeCycleState();
    }

    public static void resolveAllBuiltInLockTypes() {

        // Must come before any save or update: validateChanges only lets built-in rows change id,
        // scope or life-cycle state under USER_DBA.
        ContextHelper.setThreadDataSource(DataSourceEnum.USER_DBA);

        Iterator iterator = LockTypeEnum.iterator();
        while (iterator.hasNext()) {
            LockTypeEnum lockTypeEnum = (LockTypeEnum)iterator.next();
			createOrUpdateBuiltInLockType(lockTypeEnum);
		}
	}

	/**
	 * Create or update a lock type such that it matches the lock type enum entry.
	 *
	 * @param inLockTypeEnum lock enum entry, not null.
	 * @return null if entry was obsolete and did not exist in the database, the lock type entity otherwise.
	 */
	@Nullable
	private static ArgoLockType createOrUpdateBuiltInLockType(LockTypeEnum inLockTypeEnum) {

		String lockTypeId = inLockTypeEnum.getId();
		ArgoLockType lockType = ArgoLockType.findLockTypeById(lockTypeId);
		// Unrecognised scope names fall back to FACILITY, e.g. a name matching none of GLOBAL,
		// OPERATOR, COMPLEX or YARD yields FACILITY.
		ScopeEnum scope = ArgoLockProvider.getScopeEnum(inLockTypeEnum.getUniqueByScopeName());

		// Obsolete enum entries with no row are not created, so the method returns null for them.
		if (lockType == null) {
			if (!inLockTypeEnum.isObsolete()) {
                lockType = new ArgoLockType();
                lockType.setLocktypeId(lockTypeId);
                lockType.setLocktypeDescription(inLockTypeEnum.getDescription());
                lockType.setLocktypeUniqueByScope(scope);
				lockType.setLocktypeDbWaitSecs(inLockTypeEnum.getDbWaitSecs());
				lockType.setLocktypeIsBuiltIn(Boolean.TRUE);
                HibernateApi.getInstance().save(lockType);
                HibernateApi.getInstance().flush();
            }
        }
        else {
			// already in the database; update if its obsolete state doesn't match the enum.
			boolean updated = false;
			// Only the obsolete flag is reconciled for existing rows; description, scope and wait
			// seconds are left as stored unless the row is being reactivated.
			if (inLockTypeEnum.isObsolete()) {
				if (!LifeCycleStateEnum.OBSOLETE.equals(lockType.getLocktypeLifeCycleState())) {
					lockType.setLifeCycleState(LifeCycleStateEnum.OBSOLETE);
					LOGGER.warn("made lock type <" + lockTypeId + "> obsolete");
					updated = true;
				}
			}
			else { // THIS is not obsolete
				// Reactivating a row also refreshes its scope and wait seconds from the enum,
				// since they may have drifted while obsolete.
				if (LifeCycleStateEnum.OBSOLETE.equals(lockType.getLocktypeLifeCycleState())) {
					lockType.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
					lockType.setLocktypeUniqueByScope(scope);
					lockType.setLocktypeDbWaitSecs(inLockTypeEnum.getDbWaitSecs());
					LOGGER.warn("made lock type <" + lockTypeId + "> NOT obsolete");
					updated = true;
				}
			}
			// Save and flush only when a state actually changed, so a row already in step causes
			// no write.
			if (updated) {
				HibernateApi.getInstance().update(lockType);
				HibernateApi.getInstance().flush();
			}
        }
		return lockType;
    }

	@Override
	public BizViolation validateChanges(FieldChanges inFieldChanges) {

		BizViolation bv = null;

		// Null-checked first because unboxing a null Boolean in the comparison would throw.
		if (getLocktypeIsBuiltIn() != null && getLocktypeIsBuiltIn() == true) {

			DataSourceEnum dataSource = ContextHelper.getThreadDataSource();
			// A null data source counts as non-DBA and is logged as an empty name.
			if (!DataSourceEnum.USER_DBA.equals(dataSource)) {

				if (inFieldChanges.hasFieldChange(ArgoField.LOCKTYPE_ID) || inFieldChanges.hasFieldChange(ArgoField.LOCKTYPE_SCOPE)) {

					String dataSourceStr = (dataSource != null) ? dataSource.getName() : "";
					LOGGER.error("Non-DBA data source: " + dataSourceStr+ " attempted to modify LockType entity with id:" + getLocktypeId());
					bv = BizViolation.create(ArgoPropertyKeys.CAN_NOT_CHANGE_BUILT_IN_LOCK_TYPE, bv);
				}

				// Chained onto any earlier violation, so an id change plus a life-cycle change
				// returns two linked violations.
				if (inFieldChanges.hasFieldChange(ArgoField.LOCKTYPE_LIFE_CYCLE_STATE)) {
					bv = BizViolation.create(ArgoPropertyKeys.CAN_NOT_CHANGE_BUILT_IN_LOCK_TYPE, bv);
				}
			}
		}
		return bv;
	}

	private static final Logger LOGGER = Logger.getLogger(ArgoLockType.class);
}
