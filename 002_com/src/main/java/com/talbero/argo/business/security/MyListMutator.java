/*
 * Adds keys to or removes keys from one stored key set, keeping its size within the limit and
 * dropping keys that no longer resolve. The constructor first lets MyList load the existing keys,
 * then swaps in a key set that is found or newly saved, so updateMyList always has a set to write
 * to. updateMyList decides whether to preen, runs the preener over the existing keys, merges or
 * subtracts the changed keys in adjustKeys, checks the limit and writes the result once; later
 * calls on the same instance do nothing.
 */
package com.talbero.argo.business.security;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.KeySetOwnerEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Bean-like class for modifying a User's MyList set of keys.
 *
 */
public class MyListMutator extends MyList {

    private boolean _needPreening;
    private boolean _listUpdated;
    private UserKeySet.IKeySetPreener _preener;
    private long _preenInterval;
    private Long[] _changedKeys;
    private boolean _adding;

    public MyListMutator(String inEntityName, boolean inAdding, Serializable[] inChangedKeysRaw) {
        // The default preen interval is one day in milliseconds (1000 * 60 * 60 * 24 =
        // 86,400,000), and the null owner values fall back to the current user's MyList in
        // MyList's constructor.
        this(inEntityName, inAdding, inChangedKeysRaw, 1000 * 60 * 60 * 24, null, null, null, null);
    }

    public MyListMutator(String inEntityName, boolean inAdding, Serializable[] inChangedKeysRaw,
                         long inPreenInterval, UserKeySet.IKeySetPreener inPreener,
                         KeySetOwnerEnum inKeySetOwnerType, Long inKeySetOwnerKey, String inKeySetName) {

        this(inEntityName, inAdding, inChangedKeysRaw, inPreenInterval, MAX_KEYS, inPreener,
                inKeySetOwnerType, inKeySetOwnerKey, inKeySetName);

    }


    public MyListMutator(String inEntityName, boolean inAdding, Serializable[] inChangedKeysRaw, long inPreenInterval,
                         int inMaxKeys, UserKeySet.IKeySetPreener inPreener,
                         KeySetOwnerEnum inKeySetOwnerType, Long inKeySetOwnerKey, String inKeySetName) {

        super(inEntityName, inMaxKeys, inKeySetOwnerType, inKeySetOwnerKey, inKeySetName);

        _preenInterval = inPreenInterval;

        // Each raw key must be a Long at runtime, because System.arraycopy into a Long[] throws
        // ArrayStoreException for any other type; null or empty input leaves nothing to change.
        if (inChangedKeysRaw != null && inChangedKeysRaw.length > 0) {
            _changedKeys = new Long[inChangedKeysRaw.length];
            System.arraycopy(inChangedKeysRaw, 0, _changedKeys, 0, _changedKeys.length);
        } else {
            _changedKeys = new Long[0];
        }

        _preener = inPreener;
        _adding = inAdding;

        // Replaces the set found by populateKeys with one that is created and saved when missing,
        // while the existing keys stay as the snapshot loaded before.
        setUserKeySet(UserKeySet.findOrCreateKeySet(getMyListChoice(), getMyListKey(), getEntityName(), getKeySetName()));
    }

    /**
     * Adds or removes the changed keys and stores the result, preening stale keys when needed.
     *
     * @throws BizViolation
     */
    public void updateMyList() throws BizViolation {

        // Keeps one mutator from writing the same change twice.
        if (_listUpdated) {
            return;
        }

        String viewType = "My List";

        // This check counts only the incoming keys. The combined size is checked after preening,
        // or on the combined list when there is no preening, and removals are never limited.
        if (_adding && _changedKeys.length > getMaxKeys()) {
            throw  BizViolation.create(ArgoPropertyKeys.MY_LIST_TOO_MANY, null, getMaxKeys(),
                    viewType);
        }

        // Kept for isPreening, so callers can tell after the update whether preening was due.
        _needPreening = needPreening(_adding);

        Long[] adjustedKeys;
        if (_preener != null && _needPreening) {
            // With no existing keys the preener is not called and the merge starts from an empty
            // list.
            Long[] preenedKeys = new Long[0];
            if (getExistingKeys() != null && getExistingKeys().length > 0) {
                preenedKeys = _preener.preenKeys(getExistingKeys());
            }
            // For example 950 existing keys preened down to 890 plus 100 new keys makes 990, which
            // passes a limit of 950 and fails before anything is written.
            if (_adding && preenedKeys.length + _changedKeys.length > getMaxKeys()) {
                throw BizViolation.create(ArgoPropertyKeys.MY_LIST_TOO_MANY, null, getMaxKeys(), viewType);
            }
            adjustedKeys = adjustKeys(preenedKeys);
        } else {
            adjustedKeys = adjustKeys(getExistingKeys());
            // Nothing was preened, so the combined list is checked against the limit here.
            if (_adding && adjustedKeys.length > getMaxKeys()) {
                throw BizViolation.create(ArgoPropertyKeys.MY_LIST_TOO_MANY, null, getMaxKeys(), viewType);
            }
        }

        if (adjustedKeys == null) {
            adjustedKeys = new Long[0];
        }

        // updateKeys also stamps the current time as the last preen time, which needPreening
        // compares with the interval on the next update.
        getUserKeySet().updateKeys(adjustedKeys);
        _listUpdated = true;
    }

    /**
     * Adds the changed keys to, or removes them from, the given keys, keeping their order.
     *
     * @param inKeys
     * @return
     */
    private Long[] adjustKeys(Long[] inKeys) {
        // The LinkedHashSet drops duplicates and keeps first-seen order: existing [1, 2, 3] with
        // added [3, 4] gives [1, 2, 3, 4], and removing [2] gives [1, 3].
        Set keySet = new LinkedHashSet(Arrays.asList(inKeys));
        if (_adding) {
            keySet.addAll(Arrays.asList(_changedKeys));
        } else {
            keySet.removeAll(Arrays.asList(_changedKeys));
        }
        return (Long[]) keySet.toArray(new Long[keySet.size()]);
    }

    private boolean needPreening() {
        Date timeLastPreen = getUserKeySet().getKysetTimeLastPreen();
        // A set with no recorded preen time is always preened on its first update.
        return timeLastPreen == null || System.currentTimeMillis() - timeLastPreen.getTime() > _preenInterval;
    }

    private boolean needPreening(boolean inAdding) {
        boolean needPreening = needPreening();
        if (!needPreening) {
            // Within the interval, preening is still forced when the size after the change would
            // pass the limit, e.g. 900 existing plus 100 added is 1000 against 950; a removal can
            // never force it, since the existing keys are already capped at the limit.
            int adjustedKeysLength = inAdding ? getExistingKeys().length + _changedKeys.length :
                getExistingKeys().length - _changedKeys.length;

            needPreening = adjustedKeysLength > getMaxKeys();
        }
        return needPreening;
    }

    /**
     * Keeps only the keys that still match a row of the enclosing mutator's entity under horizon
     * scoping; as an inner class it reads getEntityName from that mutator, so it must be created
     * from one, e.g. mutator.new DefaultMyListPreener().
     */
    public class DefaultMyListPreener implements UserKeySet.IKeySetPreener {

        public Long[] preenKeys(Long[] inKeys) {
            final DomainQuery dq = QueryUtils.createDomainQuery(getEntityName())
                    .addDqPredicate(PredicateFactory.in(MetafieldId.PRIMARY_KEY, inKeys));
            dq.setEnforceHorizonScoping(true);

            final Serializable[] goodKeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);

            // When every key is found the input array is returned unchanged with its order;
            // otherwise the keys come back in the order the query returns them.
            if (goodKeys.length == inKeys.length) {
                return inKeys;
            }

            Long[] validKeys = new Long[goodKeys.length];
            System.arraycopy(goodKeys, 0, validKeys, 0, validKeys.length);

            return validKeys;
        }
    }

    /**
     * Takes effect only if set before updateMyList, the one place the preener is used.
     */
    public void setPreener(UserKeySet.IKeySetPreener inPreener) {
        _preener = inPreener;
    }

    public boolean isPreening() {
        return _needPreening;
    }

}
