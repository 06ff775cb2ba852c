package com.talbero.argo.business.model;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.LockTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

/**
 * Use this as the static facade for Acquiring Locks.
 *
 */
public abstract class ArgoLockProvider {

	/**
	 * A consistent interface to set a lock within a usually acquired lockScope(a Facility) corresponding to the user&apos;s context.
	 * If the lock cannot be acquired, it will wait. If the lock timeout is exceeded, then a bizViolation with the message of
	 * {@link ArgoPropertyKeys#LOCK_TIMEOUT} will be thrown.
	 *
	 * @param inLockType    Not null.
	 * @param inQualifier   Not null.
	 *                      You will still use the lockPrimaryObjectGkey to lock the related object.
	 *                      This is a sub-qualifier to the type of lock.
	 *                      Certain complex locks MAY/WILL need this to be unique by the owner of the lock.
	 * @return ArgoLock     Returns you a ArgoLock. You are expected to release this when your activities no longer need the lock ( set holdCount to 0)
	 * @throws BizViolation Lock violated.
	 */
	public static ArgoLock setLock(final ArgoLockType inLockType, final String inQualifier) throws BizViolation {

		// The scope key comes from the calling thread's login scope. It is read at the level this
		// lock type is unique by, so the same type and qualifier resolve to whichever scope the
		// caller is logged into at that level.
		ScopeCoordinates loginScope = ContextHelper.getThreadUserContext().getScopeCoordinate();
		// getScopeLevelCoord returns a Serializable and the cast below needs a Long. A coordinate
		// of any other type throws ClassCastException, and a null coordinate passes through as
		// null.
		Serializable scopeGkey = loginScope.getScopeLevelCoord(inLockType.getLocktypeUniqueByScope().getScopeLevel().intValue());
		return ArgoLock.setLock(inLockType, inQualifier, (Long)scopeGkey);
	}

	/**
	 * A consistent interface to set a lock within a usually acquired lockScope(a Facility) corresponding to the user&apos;s context.
	 * If the lock cannot be acquired, it will wait. If the lock timeout is exceeded, then a bizViolation with the message of
	 * {@link ArgoPropertyKeys#LOCK_TIMEOUT} will be thrown.
	 *
	 * @param inQualifier   Not null.
	 *                      You will still use the lockPrimaryObjectGkey to lock the related object.
	 *                      This is a sub-qualifier to the type of lock.
	 *                      Certain complex locks MAY/WILL need this to be unique by the owner of the lock.
	 * @param inScopeGkey	Not null.
	 * @param inLockType    Not null.
	 * @return ArgoLock     Returns you a ArgoLock. You are expected to release this when your activities no longer need the lock ( set holdCount to 0)
	 * @throws BizViolation Lock violated.
	 */
	public static ArgoLock setLock(final ArgoLockType inLockType, final String inQualifier, Long inScopeGkey) throws BizViolation {
		// The login-scope lookup is skipped here. The caller's key is used as given, whatever
		// level the lock type is unique by.
		return ArgoLock.setLock(inLockType, inQualifier, inScopeGkey);
	}

	/**
	 * A consistent interface to set a lock within a usually acquired lockScope(a Facility) corresponding to the user&apos;s context.
	 * If the lock cannot be acquired, it will wait. If the lock timeout is exceeded, then a bizViolation with the message of
	 * {@link ArgoPropertyKeys#LOCK_TIMEOUT} will be thrown.
	 *
	 * @param inId          Not null. Ids are defined in class {@link LockTypeEnum}
	 * @param inQualifier   Not null.
	 *                      You will still use the lockPrimaryObjectGkey to lock the related object.
	 *                      This is a sub-qualifier to the type of lock.
	 *                      Certain complex locks MAY/WILL need this to be unique by the owner of the lock.
	 * @return ArgoLock     Returns you a ArgoLock. You are expected to release this when your activities no longer need the lock ( set holdCount to 0)
	 * @throws BizViolation Lock violated.
	 */
	public static ArgoLock setLock(final String inId, final String inQualifier) throws BizViolation {
		// findLockType throws LOCK_TYPE_UNKNOWN instead of returning null, so the overload below
		// never receives a null type.
		ArgoLockType lockType = findLockType(inId);

		return setLock(lockType, inQualifier);
	}

	/**
	 * A consistent interface to set a lock within a usually acquired lockScope(a Facility) corresponding to the user&apos;s context.
	 * If the lock cannot be acquired, it will wait. If the lock timeout is exceeded, then a bizViolation with the message of
	 * {@link ArgoPropertyKeys#LOCK_TIMEOUT} will be thrown.
	 *
	 * @param inId          Not null. Ids are defined in class {@link LockTypeEnum}. Type of lock to acquire.
	 * @param inQualifier   Not null.
	 *                      You will still use the lockPrimaryObjectGkey to lock the related object.
	 *                      This is a sub-qualifier to the type of lock.
	 *                      Certain complex locks MAY/WILL need this to be unique by the owner of the lock.
	 * @param inScopeGkey	Not null.
	 * @return ArgoLock     Returns you a ArgoLock. You are expected to release this when your activities no longer need the lock ( set holdCount to 0)
	 * @throws BizViolation Lock violated.
	 */
	public static ArgoLock setLock(final String inId, final String inQualifier, final Long inScopeGkey)
			throws BizViolation {

		// An id with no persisted row fails here with LOCK_TYPE_UNKNOWN, before any scope key is
		// used.
		ArgoLockType lockType = findLockType(inId);
		return setLock(lockType, inQualifier, inScopeGkey);
	}

	/**
	 * A consistent interface to set a lock within a usually acquired lockScope(a Facility) corresponding to the user&apos;s context.
	 * If the lock cannot be acquired, it will wait. If the lock timeout is exceeded, then a bizViolation with the message of
	 * {@link ArgoPropertyKeys#LOCK_TIMEOUT} will be thrown.
	 *
	 * @param inLockTypeEnum Not null. Type enum for lock type to acquire.
	 * @param inQualifier    Not null.
	 *                       You will still use the lockPrimaryObjectGkey to lock the related object.
	 *                       This is a sub-qualifier to the type of lock.
	 *                       Certain complex locks MAY/WILL need this to be unique by the owner of the lock.
	 * @param inScopeGkey	 Not null.
	 * @return ArgoLock      Returns you a ArgoLock. You are expected to release this when your activities no longer need the lock ( set holdCount to 0)
	 * @throws BizViolation Lock violated.
	 */
	public static ArgoLock setLock(final LockTypeEnum inLockTypeEnum, final String inQualifier, final Long inScopeGkey) throws BizViolation {
		// Enum overloads go through the id, so the persisted ArgoLockType row supplies the scope
		// level rather than the enum. An enum entry with no row fails with LOCK_TYPE_UNKNOWN.
		String lockTypeId = inLockTypeEnum.getId();
		ArgoLockType lockType = findLockType(lockTypeId);

		return setLock(lockType, inQualifier, inScopeGkey);
	}

	/**
	 * A consistent interface to set a lock within a usually acquired lockScope(a Facility) corresponding to the user&apos;s context.
	 * If the lock cannot be acquired, it will wait. If the lock timeout is exceeded, then a bizViolation with the message of
	 * {@link ArgoPropertyKeys#LOCK_TIMEOUT} will be thrown.
	 *
	 * @param inLockTypeEnum Not null. Type enum for lock type to acquire.
	 * @param inQualifier    Not null.
	 *                       You will still use the lockPrimaryObjectGkey to lock the related object.
	 *                       This is a sub-qualifier to the type of lock.
	 *                       Certain complex locks MAY/WILL need this to be unique by the owner of the lock.
	 * @return ArgoLock      Returns you a ArgoLock. You are expected to release this when your activities no longer need the lock ( set holdCount to 0)
	 * @throws BizViolation Lock violated.
	 */
	public static ArgoLock setLock(final LockTypeEnum inLockTypeEnum, final String inQualifier) throws BizViolation {
		String lockTypeId = inLockTypeEnum.getId();
		return setLock(lockTypeId, inQualifier);
	}

	/**
	 * Create a Lock at the Scope of the type of lock. This is the equivalent of SQL {@code insert [lock_table] into [lock_table]} instead of a SQL
	 * {@code select * from [lock_table] for update}
	 *
	 * @param inLockType    Not null.
	 * @param inQualifier   Not null.
	 *                      You can still use the lockPrimaryObjectGkey to lock the related object.
	 *                      This is a sub-qualifier to the type of lock.
	 *                      Certain VERY complex locks MAY/WILL need this to be unique by the owner of the lock.
	 * @return ArgoLock     Returns you a ArgoLock. You are expected to release this when your activities no longer need the lock ( set holdCount to 0)
	 * @throws BizViolation Lock violated.
	 */
	public static ArgoLock createLock(final ArgoLockType inLockType, final String inQualifier) throws BizViolation {

		// The scope key is derived the same way as in setLock: the login-scope coordinate at the
		// lock type's unique-by level, cast to Long.
		ScopeCoordinates loginScope = ContextHelper.getThreadUserContext().getScopeCoordinate();
		Serializable scopeGkey = loginScope.getScopeLevelCoord(inLockType.getLocktypeUniqueByScope().getScopeLevel().intValue());
		return ArgoLock.createLock(inLockType, inQualifier, (Long)scopeGkey);
	}
	
	/**
	 * Determines if a lock exists, however, it does not acquire it.
	 *
	 * @param inLockTypeEnum Not null. Type enum for lock type to check.
	 * @param inQualifier    Not null.
	 *                       You can still use the lockPrimaryObjectGkey to lock the related object.
	 *                       This is a sub-qualifier to the type of lock.
	 *                       Certain VERY complex locks MAY/WILL need this to be unique by the owner of the lock.
	 * @return boolean       true if the lock is currently held.
	 * @throws BizViolation  Lock type unknown.
	 */
	public static boolean isLocked(LockTypeEnum inLockTypeEnum, String inQualifier) throws BizViolation {
		// An unknown lock type throws LOCK_TYPE_UNKNOWN rather than reporting the lock as not
		// held.
		ArgoLockType lockType = findLockType(inLockTypeEnum.getId());
		ScopeCoordinates loginScope = ContextHelper.getThreadUserContext().getScopeCoordinate();
		Serializable scopeGkey = loginScope.getScopeLevelCoord(lockType.getLocktypeUniqueByScope().getScopeLevel().intValue());
		return ArgoLock.isLocked(lockType, inQualifier, (Long)scopeGkey);
	}

	/**
	 * Shared by every id and enum path. It converts a missing ArgoLockType row into a BizViolation
	 * that carries the id that was asked for.
	 */
	private static ArgoLockType findLockType(String inLockTypeId) throws BizViolation {
		ArgoLockType lockType = ArgoLockType.findLockTypeById(inLockTypeId);
		if (lockType == null) {
			throw BizViolation.create(ArgoPropertyKeys.LOCK_TYPE_UNKNOWN, null, inLockTypeId);
		}
		return lockType;
	}

    /**
     * Converts a String to a ScopeEnum, defaulting to FACILITY.
     *
     * @param inName The name to convert to a Scope enum
     * @return A ScopeEnum
     */
	public static ScopeEnum getScopeEnum(final String inName) {
		// Any name that matches none of the four below exactly yields FACILITY, including null,
		// since the comparisons call equals on the enum's name.
		ScopeEnum scope = ScopeEnum.FACILITY;
		if (ScopeEnum.GLOBAL.getName().equals(inName)) {
			scope = ScopeEnum.GLOBAL;
		} else if (ScopeEnum.OPERATOR.getName().equals(inName)) {
			scope = ScopeEnum.OPERATOR;
		} else if (ScopeEnum.COMPLEX.getName().equals(inName)) {
			scope = ScopeEnum.COMPLEX;
		} else if (ScopeEnum.YARD.getName().equals(inName)) {
			scope = ScopeEnum.YARD;
		}

		return scope;
	}
}
