/*
 * Persists a resumable login for one user, located by cluster node name, secure session id and
 * stored token together. A record made with the two-argument constructor takes its node name from
 * the running node. getEtoken wraps the record in an EPersistentLoginBean to produce an external
 * token string. getPloginFromEBean goes the other way: it builds a bean from a token, looks the
 * record up through find, and returns null when the bean is invalid, no record matches, or the
 * user ids differ.
 */
package com.talbero.security.business.authentication;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.scope.IGlobalScope;
import com.talbero.security.SecurityField;
import com.talbero.security.authentication.EPersistentLoginBean;
import com.talbero.security.business.user.BaseUser;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The 'Persistentlogin' bean.
 *
 */
public class PersistentLogin extends PersistentLoginHbr
        implements IGlobalScope, IDataModelNotExtensible {

    private static final Logger LOGGER = Logger.getLogger(PersistentLogin.class);

    /**
     * The regex form escapes the pipe, since a bare | in a regex is alternation and would not
     * split on the literal character.
     */
    public static final String SEPARATOR = "|";
    public static final String SEPARATOR_REGEX = "\\|";

    public PersistentLogin() {
        // default constructor
    }

    /**
     * The node name is taken from the running node, so find on that node can later match the
     * record by it.
     */
    public PersistentLogin(Long inSessionID, BaseUser inUser) {
        setPloginNodeName(ClusterNodeUtils.getUniqueNodeName());
        setPloginSecureSessionId(inSessionID);
        setPloginUser(inUser);
    }

    @Nullable
    public String getEtoken() {
        EPersistentLoginBean eBean = new EPersistentLoginBean(this);
        return eBean.getEtoken();
    }

    @Nullable
    public static PersistentLogin getPloginFromEBean(@NotNull final String inEBeanToken) {
        EPersistentLoginBean eBean = new EPersistentLoginBean(inEBeanToken);
        return getPloginFromEBean(eBean);
    }

    @Nullable
    public static PersistentLogin getPloginFromEBean(@NotNull final EPersistentLoginBean inEBean) {
        PersistentLogin pLogin = null;
        if (inEBean.isValid()) {
            pLogin = find(inEBean.getNodeName(), inEBean.getSessionID(), inEBean.getStoken());
            String userID = inEBean.getUserID();

            if (pLogin != null) {
                // A record matched by node, session and token is still discarded when its user uid
                // differs from the token's user id.
                if (!pLogin.getPloginUser().getBuserUid().equals(userID)) {
                    LOGGER.error("Invalid token. User ID " + userID + " does not match PersistentLogin record.");
                    pLogin = null;
                }
            }
        }
        return pLogin;
    }

    @Nullable
    public static PersistentLogin find(@NotNull final String inNodeName,
                                       @NotNull final Long inSessionID,
                                       @NotNull final String inSToken) {
        DomainQuery dq = QueryUtils.createDomainQuery("PersistentLogin");
        // The three equality predicates are chained, so a record is returned only when node,
        // session id and token all match.
        dq.addDqPredicate(PredicateFactory.eq(SecurityField.PLOGIN_NODE_NAME, inNodeName))
                .addDqPredicate(PredicateFactory.eq(SecurityField.PLOGIN_SECURE_SESSION_ID, inSessionID))
                .addDqPredicate(PredicateFactory.eq(SecurityField.PLOGIN_TOKEN, inSToken));
        return (PersistentLogin) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }
}
