/*
 * Represents a yard's equipment pool as a persisted entity with two keys. The gkey is the primary
 * key and the basis of equals and hashCode. The pkey is numbered per yard by XpsPkeyGenerator, and
 * PointOfWork stores it as its owner pool reference. createChePool fills in the name, yard and
 * pkey before saving, and findChePool goes from a yard and pkey back to the entity. The pool holds
 * no list of its points of work: findConnectedPointOfWorks queries them by their owner pool gkey,
 * and isPoolLinkedToPrimeRoutePow scans that result for an optimizing dispatch mode.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.PowDispatchModeEnum;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.xpscache.util.XpsPkeyGenerator;
import java.io.Serializable;
import java.util.Collection;

/**
 * A pool of container handling equipment of a yard, which serves the points of work connected to it.
 */
public class ChePool extends HibernatingEntity implements Serializable {

    private Long poolGkey;
    /**
     * Numbered per yard, so pools in different yards can share a pkey; every lookup must pair it
     * with the yard, as findChePool does.
     */
    private Long poolPkey;
    private String poolName;
    private Yard poolYard;
    /**
     * Set to FALSE by the constructor; isPoolLinkedToPrimeRoutePow does not read this flag and
     * derives its answer from the points of work instead.
     */
    private Boolean poolPrimeRoutePool;

    public ChePool() {
        setPoolPrimeRoutePool(Boolean.FALSE);
    }

    @Override
    public Serializable getPrimaryKey() {
        return getPoolGkey();
    }

    /**
     * Two pools are equal when they are the same object or share a non-null gkey; a pool whose
     * gkey is still null equals only itself.
     */
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        Object pKey = getPoolGkey();
        if (pKey == null || !(inOther instanceof ChePool)) {
            return false;
        }
        return pKey.equals(((ChePool) inOther).getPoolGkey());
    }

    /**
     * Uses the identity hash until the gkey is set and the gkey's hash after that, so the hash of
     * a new pool changes once its gkey is assigned.
     */
    public int hashCode() {
        Object pKey = getPoolGkey();
        return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
    }

    /**
     * Creates and saves a pool of the name in the yard, with the next equipment control key of the yard.
     */
    public static ChePool createChePool(Yard inYard, String inName) {
        ChePool pool = new ChePool();
        pool.setPoolName(inName);
        pool.setPoolYard(inYard);
        // The pkey is generated within the yard given by its gkey, so inYard must be non-null.
        pool.setPoolPkey(XpsPkeyGenerator.generate("ChePool", ArgoField.POOL_PKEY, POOL_YARD, inYard.getYrdGkey()));
        Roastery.getHibernateApi().save(pool);
        return pool;
    }

    public static ChePool hydrate(Serializable inGkey) {
        return inGkey == null ? null : Roastery.getHibernateApi().load(ChePool.class, inGkey);
    }

    /**
     * @return the pool of the equipment control key in the yard, null if there is none
     */
    public static ChePool findChePool(Yard inYard, Long inPkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("ChePool")
                .addDqPredicate(PredicateFactory.eq(ArgoField.POOL_PKEY, inPkey))
                .addDqPredicate(PredicateFactory.eq(POOL_YARD, inYard.getYrdGkey()));
        return (ChePool) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * @return the points of work this pool serves
     */
    public Collection<PointOfWork> findConnectedPointOfWorks() {
        DomainQuery dq = QueryUtils.createDomainQuery("PointOfWork")
                .addDqPredicate(PredicateFactory.eq(ArgoField.POINTOFWORK_OWNER_POOL, getPoolGkey()));
        return (Collection<PointOfWork>) Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    /**
     * @return true if a point of work of the pool is dispatched by prime route (optimized dispatch)
     */
    public Boolean isPoolLinkedToPrimeRoutePow() {
        // Returns TRUE at the first point of work in OPTIMIZE or OPTIMIZETRUCKS mode: with modes
        // STOP then OPTIMIZE it stops at the second, and with no connected points of work the
        // answer is FALSE.
        for (PointOfWork pow : findConnectedPointOfWorks()) {
            PowDispatchModeEnum mode = pow.getPointofworkDispatchModeEnum();
            // The enum constant is on the left, so a point of work whose mode is null simply does
            // not match.
            if (PowDispatchModeEnum.OPTIMIZE.equals(mode) || PowDispatchModeEnum.OPTIMIZETRUCKS.equals(mode)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    public String getHumanReadableKey() {
        return getPoolName();
    }

    /**
     * Metafield of the poolYard property, used both for pkey generation and by findChePool, so
     * that both are scoped by the same yard field.
     */
    private static final MetafieldId POOL_YARD = MetafieldIdFactory.valueOf("poolYard");


    public Long getPoolGkey() {
        return poolGkey;
    }

    public void setPoolGkey(Long inPoolGkey) {
        poolGkey = inPoolGkey;
    }

    public Long getPoolPkey() {
        return poolPkey;
    }

    public void setPoolPkey(Long inPoolPkey) {
        poolPkey = inPoolPkey;
    }

    public String getPoolName() {
        return poolName;
    }

    public void setPoolName(String inPoolName) {
        poolName = inPoolName;
    }

    public Yard getPoolYard() {
        return poolYard;
    }

    public void setPoolYard(Yard inPoolYard) {
        poolYard = inPoolYard;
    }

    public Boolean getPoolPrimeRoutePool() {
        return poolPrimeRoutePool;
    }

    public void setPoolPrimeRoutePool(Boolean inPoolPrimeRoutePool) {
        poolPrimeRoutePool = inPoolPrimeRoutePool;
    }
}
