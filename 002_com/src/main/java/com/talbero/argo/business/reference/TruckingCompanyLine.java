/*
 * Looks up and creates the link between a trucking company and a line operator. Both finders query
 * the link entity by the gkeys of its ends, held under the field ids declared here. findOrCreate
 * reuses the pair lookup and saves a new link only when it finds none.
 */
package com.talbero.argo.business.reference;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.List;

/**
 * A trucking company (a business unit of role HAULIER) allowed to haul the units of a line
 * operator.
 */
public class TruckingCompanyLine extends TruckingCompanyLineHbr {

    /**
     * Field ids of the two link ends; the queries compare them with business-unit gkeys.
     */
    public static final MetafieldId TRKCLINE_TRKCO = MetafieldIdFactory.valueOf("trkclineTrkco");
    public static final MetafieldId TRKCLINE_LINE = MetafieldIdFactory.valueOf("trkclineLine");

    /**
     * @return the trucking companies allowed for the line operator of the gkey
     */
    public static List<TruckingCompanyLine> findTruckingCompanyLines(Serializable inLineGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("TruckingCompanyLine")
                .addDqPredicate(PredicateFactory.eq(TRKCLINE_LINE, inLineGkey));
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }

    public static TruckingCompanyLine findTruckingCompanyLine(ScopedBizUnit inTruckingCompany, ScopedBizUnit inLine) {
        DomainQuery dq = QueryUtils.createDomainQuery("TruckingCompanyLine")
                .addDqPredicate(PredicateFactory.eq(TRKCLINE_TRKCO, inTruckingCompany.getBzuGkey()))
                .addDqPredicate(PredicateFactory.eq(TRKCLINE_LINE, inLine.getBzuGkey()));
        return (TruckingCompanyLine) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static TruckingCompanyLine findOrCreateTruckingCompanyLine(ScopedBizUnit inTruckingCompany, ScopedBizUnit inLine) {
        TruckingCompanyLine trkcLine = findTruckingCompanyLine(inTruckingCompany, inLine);
        if (trkcLine == null) {
            trkcLine = new TruckingCompanyLine();
            trkcLine.setTrkclineTrkco(inTruckingCompany);
            trkcLine.setTrkclineLine(inLine);
            // Sets only the two ends before saving; the creation and change fields are left as
            // they are.
            HibernateApi.getInstance().save(trkcLine);
        }
        return trkcLine;
    }
}
