/*
 * Persistent authorization code. Each new row gets a random UUID string as its code id during
 * insert, and findByCode returns a code only while it has not expired.
 */
package com.talbero.security.business.sso;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.security.SecurityField;

import java.util.Date;
import java.util.UUID;

public class AuthorizationCode extends AuthorizationCodeHbr {
    private static final long serialVersionUID = 1L;

    @Override
    public void preProcessInsert(FieldChanges inOutMoreChanges) {
        super.preProcessInsert(inOutMoreChanges);
        // The code id is generated here at insert time, after the superclass hook has run.
        inOutMoreChanges.setFieldChange(SecurityField.CODE_ID, UUID.randomUUID().toString());
    }

    public static AuthorizationCode findByCode(String inCode) {
        // Both predicates must hold, so an expired code matches nothing, just as an unknown one
        // does.
        DomainQuery dq = QueryUtils.createDomainQuery("AuthorizationCode")
                .addDqPredicate(PredicateFactory.eq(SecurityField.CODE_ID, inCode))
                .addDqPredicate(PredicateFactory.ge(SecurityField.CODE_EXPIRY_TIME, new Date()));
        dq.setScopingEnabled(false);

        return (AuthorizationCode) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }
}
