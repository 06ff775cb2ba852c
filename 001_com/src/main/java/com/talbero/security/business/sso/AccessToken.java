/*
 * Base persistent access token. findByToken returns a match only while the token's expiry time has
 * not passed, and each new row gets a random UUID string as its token id during insert. Subclasses
 * decide which privilege names a token grants.
 */
package com.talbero.security.business.sso;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.security.SecurityField;

import java.util.Date;
import java.util.Set;
import java.util.UUID;

public abstract class AccessToken extends AccessTokenHbr {
    private static final long serialVersionUID = 1L;

    public static AccessToken findByToken(String inToken) {
        // Both predicates must hold, so an expired token matches nothing, just like an unknown
        // one.
        DomainQuery dq = QueryUtils.createDomainQuery("AccessToken")
                .addDqPredicate(PredicateFactory.eq(SecurityField.TOKEN_ID, inToken))
                .addDqPredicate(PredicateFactory.ge(SecurityField.TOKEN_EXPIRY_TIME, new Date()));
        dq.setScopingEnabled(false);

        return (AccessToken) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    @Override
    public void preProcessInsert(FieldChanges inOutMoreChanges) {
        super.preProcessInsert(inOutMoreChanges);
        // The id is generated here at insert time, after the superclass hook has run.
        inOutMoreChanges.setFieldChange(SecurityField.TOKEN_ID, UUID.randomUUID().toString());
    }

    public abstract Set<String> getPrivileges();
}
