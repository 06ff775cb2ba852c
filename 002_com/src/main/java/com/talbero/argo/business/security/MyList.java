/*
 * Loads a capped snapshot of the keys stored in one UserKeySet, chosen by owner type, owner key,
 * entity name and key-set name. The constructor fills in missing owner values from the thread's
 * user context and populates the keys at once, so every getter reflects the stored set as it was
 * at construction. MyListMutator builds on this snapshot to change the set.
 */
package com.talbero.argo.business.security;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.KeySetOwnerEnum;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.framework.util.BizFailure;

/**
 * Bean-like class for maintaining and manipulating a user's MyList set of keys.
 *
 */
public class MyList {

    /**
     * Upper bound for every list; the constructor rejects any larger inMaxKeys.
     */
    protected static final int MAX_KEYS = 950;

    private KeySetOwnerEnum _myListChoice;
    private String _keySetName;
    private Long _myListKey;
    private UserKeySet _userKeySet;
    private Long[] _existingKeys;
    private int _maxKeys;
    private String _entityName;

    public MyList(String inEntityName, KeySetOwnerEnum inKeySetOwnerType, Long inKeySetOwnerKey, String inKeySetName) {
        this(inEntityName, MAX_KEYS, inKeySetOwnerType, inKeySetOwnerKey, inKeySetName);
    }

    public MyList(String inEntityName, int inMaxKeys, KeySetOwnerEnum inKeySetOwnerType, Long inKeySetOwnerKey, String inKeySetName) {

        if (inMaxKeys > MAX_KEYS) {
            throw BizFailure.create("Maximum keys can't exceed " + MAX_KEYS);
        }

        // A null owner type or owner key falls back to the current user's own MyList choice or key
        // from this context.
        ArgoUserContext userContext = (ArgoUserContext) ContextHelper.getThreadUserContext();

        _maxKeys = inMaxKeys;
        _entityName = inEntityName;
        _myListChoice = (inKeySetOwnerType == null) ? userContext.getUserMyListChoice() : inKeySetOwnerType;
        _myListKey = inKeySetOwnerKey == null ? userContext.getUserMyListKey() : inKeySetOwnerKey;
        _keySetName = inKeySetName;
        populateKeys();
    }

    private void populateKeys() {

        _userKeySet = UserKeySet.findKeySet(_myListChoice, _myListKey, _entityName, _keySetName);
        // With no stored set the list is empty rather than null, so callers can read
        // getExistingKeys().length directly.
        if (_userKeySet == null) {
            _existingKeys = new Long[0];
        } else {
            Long[] keys = _userKeySet.getKeys();
            // Only the first _maxKeys stored keys are kept; for example 1000 stored keys with a
            // limit of 950 yield keys 0 to 949, while the stored set itself is left as it is.
            if (keys.length > _maxKeys) {
                Long[] truncatedKeys = new Long[_maxKeys];
                System.arraycopy(keys, 0, truncatedKeys, 0, truncatedKeys.length);
                _existingKeys = truncatedKeys;
            } else {
                _existingKeys = keys;
            }
        }
    }

    public UserKeySet getUserKeySet() {
        return _userKeySet;
    }

    public int getMaxKeys() {
        return _maxKeys;
    }

    public String getEntityName() {
        return _entityName;
    }

    protected void setUserKeySet(UserKeySet inUserKeySet) {
        _userKeySet = inUserKeySet;
    }

    public Long[] getExistingKeys() {
        return _existingKeys;
    }

    public KeySetOwnerEnum getMyListChoice() {
        return _myListChoice;
    }

    public String getKeySetName() {
        return _keySetName;
    }

    public Long getMyListKey() {
        return _myListKey;
    }

}
