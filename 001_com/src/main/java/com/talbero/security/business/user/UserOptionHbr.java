/*
 * Holds the persistent state of one user's options as plain fields with getters and setters,
 * identified by a generated key that is set only through its protected setter. No value is
 * checked, defaulted or copied here, so each getter returns null until a value is set and hands
 * back the very array or map that was stored.
 */
package com.talbero.security.business.user;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Map;

/**
 * Persistent fields of the options of one user: open and favorite navigation nodes, window bounds
 * per view, auto refresh of list views and the row fetch limit.
 */
@SuppressWarnings("serial")
public abstract class UserOptionHbr extends HibernatingEntity implements Serializable {

    /**
     * The generated key serves as the primary key, so it is null for an options row that has not
     * been given a key yet.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getUseroptGkey();
    }

    private Long useroptGkey;
    private Serializable[] useroptWndOpenNodes;
    private Serializable[] useroptWndFavoriteNodes;
    private Map useroptWndViewBounds;
    /**
     * Boxed types: null means no value was stored, distinct from false or zero, so callers that
     * unbox these must check for null first.
     */
    private Boolean userOptAutoRefresh;
    private Long userOptFetchRowLimit;

    public Long getUseroptGkey() {
        return useroptGkey;
    }

    protected void setUseroptGkey(Long inUseroptGkey) {
        useroptGkey = inUseroptGkey;
    }

    public Serializable[] getUseroptWndOpenNodes() {
        return useroptWndOpenNodes;
    }

    public void setUseroptWndOpenNodes(Serializable[] inUseroptWndOpenNodes) {
        useroptWndOpenNodes = inUseroptWndOpenNodes;
    }

    public Serializable[] getUseroptWndFavoriteNodes() {
        return useroptWndFavoriteNodes;
    }

    public void setUseroptWndFavoriteNodes(Serializable[] inUseroptWndFavoriteNodes) {
        useroptWndFavoriteNodes = inUseroptWndFavoriteNodes;
    }

    public Map getUseroptWndViewBounds() {
        return useroptWndViewBounds;
    }

    public void setUseroptWndViewBounds(Map inUseroptWndViewBounds) {
        useroptWndViewBounds = inUseroptWndViewBounds;
    }

    public Boolean getUserOptAutoRefresh() {
        return userOptAutoRefresh;
    }

    public void setUserOptAutoRefresh(Boolean inUserOptAutoRefresh) {
        userOptAutoRefresh = inUserOptAutoRefresh;
    }

    public Long getUserOptFetchRowLimit() {
        return userOptFetchRowLimit;
    }

    public void setUserOptFetchRowLimit(Long inUserOptFetchRowLimit) {
        userOptFetchRowLimit = inUserOptFetchRowLimit;
    }

}
