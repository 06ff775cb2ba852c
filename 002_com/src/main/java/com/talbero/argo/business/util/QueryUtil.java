/*
 * Runs a domain query through the Hibernate API and returns the first cell of the first row as a
 * Double, or zero when nothing comes back.
 */
package com.talbero.argo.business.util;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.common.api.QueryResult;

public class QueryUtil {

    public static Double getQuerySum(DomainQuery inDq) {
        Double sum = null;
        QueryResult qr = Roastery.getHibernateApi().findValuesByDomainQuery(inDq);
        if (qr.getTotalResultCount() > 0) {
            sum = (Double) qr.getValue(0, 0);
        }
        // This covers both an empty result and a null first cell, so the method never returns
        // null.
        if (sum == null) {
            sum = new Double(0);
        }
        return sum;
    }

}
