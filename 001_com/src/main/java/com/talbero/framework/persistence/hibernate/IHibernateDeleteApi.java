package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.portal.query.DomainQuery;

/**
 * The single-argument delete rejects bitemporal entities and entity wrappers. Use delete(obj,
 * true) to remove them anyway.
 */
public interface IHibernateDeleteApi {

    void deleteByDomainQuery(DomainQuery inDomainQuery);

    /**
     * Delete a given entity or entity wrapper.
     *
     * @param inObject object to be deleted. Can also be an entity wrapper.
     * @param inForce if true, delete even if bitemporal.
     */
    void delete(Object inObject, boolean inForce);


    /**
     * Delete a non bitemporal entity with given entity value. If passed entity value is a entity wrapper or,  bitemporal then a runtime bitemporal failure will be thrown.
     *
     * @param inObject object to delete.
     */
    void delete(Object inObject);

    @Deprecated
    void batchDelete(String inQuery, Object[] inParms);
}
