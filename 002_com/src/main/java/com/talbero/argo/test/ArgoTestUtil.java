package com.talbero.argo.test;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoXpsUtils;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.ChePool;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import com.talbero.security.util.SecurityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Helpers shared by the argo tests, and the thread-local parameters a request hands to the report machinery.
 */
public class ArgoTestUtil {

    private static final int DEFAULT_UNIQUE_DIGITS = 6;
    private static final AtomicLong UNIQUE_COUNTER = new AtomicLong(System.currentTimeMillis());
    private static final ThreadLocal<Map> THREAD_PARAMETERS = new ThreadLocal<Map>();

    private ArgoTestUtil() {
    }

    /**
     * @return the prefix followed by {@value #DEFAULT_UNIQUE_DIGITS} digits that differ at each call
     */
    public static String getUniqueId(String inPrefix) {
        return getUniqueId(inPrefix, DEFAULT_UNIQUE_DIGITS);
    }

    /**
     * @return the prefix followed by the given number of digits, which differ at each call (until they wrap)
     */
    public static String getUniqueId(String inPrefix, int inDigits) {
        long next = UNIQUE_COUNTER.incrementAndGet();
        StringBuilder digits = new StringBuilder(Long.toString(next));
        while (digits.length() < inDigits) {
            digits.insert(0, '0');
        }
        String suffix = inDigits <= 0 ? "" : digits.substring(digits.length() - inDigits);
        return (inPrefix == null ? "" : inPrefix) + suffix;
    }

    /**
     * Sets the parameters of the request run on this thread; null clears them.
     */
    public static void setThreadLocal(Map inParameters) {
        if (inParameters == null) {
            THREAD_PARAMETERS.remove();
        } else {
            THREAD_PARAMETERS.set(inParameters);
        }
    }

    /**
     * @return the parameters of the request run on this thread, null if none are set
     */
    public static Map getThreadLocal() {
        return THREAD_PARAMETERS.get();
    }

    public static Date incrementByMinute(Date inDate, int inMinutes) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(inDate);
        cal.add(Calendar.MINUTE, inMinutes);
        return cal.getTime();
    }

    /**
     * @return the coordinates of the deepest scope node named; ids after the first null are ignored
     */
    public static ScopeCoordinates getScopeCoordinates(final String inOprId, final String inCpxId, final String inFcyId,
                                                       final String inYrdId) {
        final List<Serializable> coords = new ArrayList<Serializable>();
        MessageCollector mc = new PersistenceTemplate(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Operator opr = inOprId == null ? null : Operator.findOperator(inOprId);
                if (opr == null) {
                    return;
                }
                coords.add(opr.getOprGkey());
                Complex cpx = inCpxId == null ? null : Complex.findComplex(inCpxId, opr);
                if (cpx == null) {
                    return;
                }
                coords.add(cpx.getCpxGkey());
                Facility fcy = inFcyId == null ? null : Facility.findFacility(inFcyId, cpx);
                if (fcy == null) {
                    return;
                }
                coords.add(fcy.getFcyGkey());
                Yard yrd = inYrdId == null ? null : Yard.findYard(inYrdId, fcy);
                if (yrd != null) {
                    coords.add(yrd.getYrdGkey());
                }
            }
        });
        if (mc.hasError()) {
            throw BizFailure.create("getScopeCoordinates failed: " + mc);
        }
        return coords.isEmpty() ? ScopeCoordinates.GLOBAL_SCOPE : new ScopeCoordinates(coords.toArray(new Serializable[coords.size()]));
    }

    /**
     * Creates the user, or updates it, with the password and bound to the scope node named, and active.
     */
    public static Serializable addOrUpdateUser(final String inUserId, final String inPassword, final String inOprId,
                                               final String inCpxId, final String inFcyId, final String inYrdId) {
        final Serializable[] gkey = new Serializable[1];
        MessageCollector mc = new PersistenceTemplate(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ArgoUser user = ArgoUser.findOrCreateArgoUser(inUserId, inPassword, inUserId, inUserId);
                user.setBuserPassword(SecurityUtils.encryptPassword(inPassword));
                user.setBuserActive(ArgoUser.ACTIVE);
                user.setScope(inOprId, inCpxId, inFcyId, inYrdId);
                gkey[0] = user.getBuserGkey();
            }
        });
        if (mc.hasError()) {
            throw BizFailure.create("addOrUpdateUser failed for " + inUserId + ": " + mc);
        }
        return gkey[0];
    }

    /**
     * Finds the pool of the name in the thread yard, creating it if there is none. Runs in the caller's session.
     */
    public static ChePool findOrCreateChePool(String inName) {
        Yard yard = ContextHelper.getThreadYard();
        DomainQuery dq = QueryUtils.createDomainQuery("ChePool")
                .addDqPredicate(com.talbero.framework.portal.query.PredicateFactory.eq(
                        com.talbero.framework.metafields.MetafieldIdFactory.valueOf("poolName"), inName))
                .addDqPredicate(com.talbero.framework.portal.query.PredicateFactory.eq(
                        com.talbero.framework.metafields.MetafieldIdFactory.valueOf("poolYard"), yard.getYrdGkey()));
        List pools = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        return pools.isEmpty() ? ChePool.createChePool(yard, inName) : (ChePool) pools.get(0);
    }

    /**
     * Finds the equipment of the short name in the thread yard, creating it if there is none, and sets its kind,
     * pool and point of work. Runs in the caller's session.
     */
    public static Che findOrCreateChe(String inShortName, CheKindEnum inKind, ChePool inPool, PointOfWork inPow) {
        Che che = Che.findOrCreateChe(inShortName, ContextHelper.getThreadYard(), true);
        che.updateCheKindEnum(inKind);
        che.setChePool(inPool);
        che.setChePoolPkey(inPool == null ? null : inPool.getPoolPkey());
        che.setChePointOfWork(inPow);
        che.setChePowPkey(inPow == null ? null : inPow.getPointofworkPkey());
        return che;
    }

    /**
     * Deletes the equipment the predicate selects. Runs in the caller's session.
     */
    public static void purgeAllChes(PredicateIntf inPredicate) {
        DomainQuery dq = QueryUtils.createDomainQuery("Che").addDqPredicate(inPredicate);
        List ches = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        for (Object che : ches) {
            Roastery.getHibernateApi().delete(che);
        }
    }

    /**
     * Sets the EC parameter of the item for the thread yard, creating it if missing; a null value removes it.
     * Runs in the caller's session.
     */
    public static void createOrUpdateEcParameter(String inItem, String inValue) {
        ArgoXpsUtils.setEcParameterValue(inItem, inValue);
    }
}
