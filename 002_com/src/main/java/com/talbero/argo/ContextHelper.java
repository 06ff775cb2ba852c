package com.talbero.argo;

import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.EdiPostingContext;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Gives the Argo view of the current thread: the user context and its scope (operator, complex,
 * facility, yard), the data source of the changes being made, and the values an external sender
 * (SNX, EDI, web services) set for the work in progress.
 * <p>
 * Values set on the thread are kept with the bound transaction when there is one, so they end with
 * it; otherwise they are kept with the thread until set again.
 */
public class ContextHelper {

    private ContextHelper() {
    }

    //---------------------------------------------------------------- user context

    public static UserContext getThreadUserContext() {
        if (TransactionParms.isBound()) {
            UserContext uc = TransactionParms.getBoundParms().getUserContext();
            if (uc != null) {
                return uc;
            }
        }
        return UserContext.getThreadUserContext();
    }

    public static String getThreadUserId() {
        UserContext uc = getThreadUserContext();
        return uc == null ? null : uc.getUserId();
    }

    /**
     * The external id of the thread user, as known to the authentication source.
     */
    public static String getThreadExternalId() {
        UserContext uc = getThreadUserContext();
        return uc == null ? null : uc.getExternalId();
    }

    public static MessageCollector getThreadMessageCollector() {
        if (TransactionParms.isBound()) {
            MessageCollector mc = TransactionParms.getBoundParms().getMessageCollector();
            if (mc != null) {
                return mc;
            }
        }
        MessageCollector mc = (MessageCollector) getAttribute(MESSAGE_COLLECTOR);
        if (mc == null) {
            mc = MessageCollectorFactory.createMessageCollector();
            setAttribute(MESSAGE_COLLECTOR, mc);
        }
        return mc;
    }

    /**
     * The time zone of the thread's complex when it has one, else the user's own time zone.
     */
    public static TimeZone getThreadUserTimezone() {
        UserContext uc = getThreadUserContext();
        Serializable cpxGkey = getComplexKey(uc);
        if (cpxGkey != null) {
            Complex complex = Complex.hydrate(cpxGkey);
            if (complex != null && complex.getCpxTimeZoneId() != null) {
                return TimeZone.getTimeZone(complex.getCpxTimeZoneId());
            }
        }
        return uc == null ? TimeZone.getDefault() : uc.getTimeZone();
    }

    public static String formatTimestamp(Date inDate, TimeZone inTimeZone) {
        if (inDate == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(TIMESTAMP_PATTERN);
        format.setTimeZone(inTimeZone == null ? TimeZone.getDefault() : inTimeZone);
        return format.format(inDate);
    }

    //---------------------------------------------------------------- scope keys

    public static Serializable getOperatorKey(UserContext inUserContext) {
        return getScopeKey(inUserContext, ArgoScope.OPERATOR);
    }

    public static Serializable getComplexKey(UserContext inUserContext) {
        return getScopeKey(inUserContext, ArgoScope.COMPLEX);
    }

    public static Serializable getFacilityKey(UserContext inUserContext) {
        return getScopeKey(inUserContext, ArgoScope.FACILITY);
    }

    public static Serializable getYardKey(UserContext inUserContext) {
        return getScopeKey(inUserContext, ArgoScope.YARD);
    }

    public static Serializable getOperatorKey(RequestContext inRequestContext) {
        return inRequestContext == null ? null : getOperatorKey(inRequestContext.getUserContext());
    }

    public static Serializable getComplexKey(RequestContext inRequestContext) {
        return inRequestContext == null ? null : getComplexKey(inRequestContext.getUserContext());
    }

    public static Serializable getFacilityKey(RequestContext inRequestContext) {
        return inRequestContext == null ? null : getFacilityKey(inRequestContext.getUserContext());
    }

    public static Serializable getYardKey(RequestContext inRequestContext) {
        return inRequestContext == null ? null : getYardKey(inRequestContext.getUserContext());
    }

    public static Serializable getThreadOperatorKey() {
        return getOperatorKey(getThreadUserContext());
    }

    public static Serializable getThreadComplexKey() {
        return getComplexKey(getThreadUserContext());
    }

    public static Serializable getThreadFacilityKey() {
        return getFacilityKey(getThreadUserContext());
    }

    public static Serializable getThreadYardKey() {
        return getYardKey(getThreadUserContext());
    }

    //---------------------------------------------------------------- scope entities

    /**
     * The thread's operator; where no session is open, it is read in one of its own and handed on
     * detached.
     */
    public static Operator getThreadOperator() {
        final Serializable key = getThreadOperatorKey();
        if (key == null || HibernateApi.getInstance().getCurrentSession() != null) {
            return key == null ? null : Operator.hydrate(key);
        }
        return new PersistenceTemplate<Operator>(getThreadUserContext())
                .invokeCallable(() -> Operator.loadByGkey(key)).throwIfError().getResult();
    }

    public static Complex getThreadComplex() {
        Serializable key = getThreadComplexKey();
        return key == null ? null : Complex.hydrate(key);
    }

    public static Facility getThreadFacility() {
        Serializable key = getThreadFacilityKey();
        return key == null ? null : Facility.hydrate(key);
    }

    public static Yard getThreadYard() {
        Serializable key = getThreadYardKey();
        return key == null ? null : Yard.hydrate(key);
    }

    public static String getThreadFacilityId() {
        Facility facility = getThreadFacility();
        return facility == null ? null : facility.getFcyId();
    }

    /**
     * The thread's yard; when the thread is scoped above yard level, the first yard of its
     * facility.
     */
    public static Yard getThreadDefaultYard() {
        Yard yard = getThreadYard();
        if (yard == null) {
            Facility facility = getThreadFacility();
            if (facility != null) {
                yard = facility.getDefaultYard();
            }
        }
        return yard;
    }

    /**
     * The path of ids of the thread's yard (operator/complex/facility/yard), or an empty string
     * when the thread is not scoped to a yard.
     */
    public static String getThreadYardScopeString() {
        Yard yard = getThreadYard();
        return yard == null ? "" : yard.getYrdPathName();
    }

    /**
     * The name of the equipment control cache of the thread's yard.
     */
    public static String getThreadXpsCacheName() {
        return XPS_CACHE_PREFIX + getThreadYardScopeString();
    }

    /**
     * The carrier visit the thread user is working on, when the user context carries one.
     */
    public static Serializable getThreadCarrierVisitKey() {
        UserContext uc = getThreadUserContext();
        return uc instanceof ArgoUserContext ? ((ArgoUserContext) uc).getCurrentCarrierVisitGkey() : null;
    }

    /**
     * The gate the thread user is working at, when the user context carries one.
     */
    public static Serializable getThreadGateKey() {
        UserContext uc = getThreadUserContext();
        return uc instanceof ArgoUserContext ? ((ArgoUserContext) uc).getCurrentGateGkey() : null;
    }

    //---------------------------------------------------------------- contexts for a given scope

    /**
     * A system user context scoped to the given scope entity (for GLOBAL the key is ignored).
     */
    public static UserContext getSystemUserContextForScope(IScopeEnum inScope, Serializable inScopeKey) {
        return UserContextUtils.getSystemUserContext(getScopeCoordinates(inScope, inScopeKey));
    }

    /**
     * A context for work started by an inbound message; it acts as the system user scoped to the
     * given entity.
     */
    public static UserContext getJmsUserContextForScope(IScopeEnum inScope, Serializable inScopeKey) {
        return createInternalUserContext(JMS_USER_ID, getScopeCoordinates(inScope, inScopeKey), null);
    }

    /**
     * A context for an SNX import scoped to the given entity. The security session of the thread
     * user is carried over.
     */
    public static UserContext getSnxUserContextForScope(IScopeEnum inScope, Serializable inScopeKey) {
        return createInternalUserContext(SNX_USER_ID, getScopeCoordinates(inScope, inScopeKey), getThreadUserContext());
    }

    /**
     * A context to run notices in, at the scope of (and with the time zone and locale of) the
     * given context.
     */
    public static UserContext getNoticesUserContextForScope(UserContext inUserContext) {
        ScopeCoordinates coords = inUserContext == null ? ScopeCoordinates.GLOBAL_SCOPE : inUserContext.getScopeCoordinate();
        return createInternalUserContext(NOTICES_USER_ID, coords, inUserContext);
    }

    private static UserContext createInternalUserContext(String inUserId, ScopeCoordinates inCoords, UserContext inSource) {
        UserContext system = UserContextUtils.getSystemUserContext(inCoords);
        UserContext uc = UserContextUtils.createUserContext(system.getUserKey(), inUserId, inCoords);
        uc.setBroadestAllowedScope(system.getBroadestAllowedScope());
        if (inSource != null) {
            uc.setSecuritySessionId(inSource.getSecuritySessionId());
            uc.setTimeZone(inSource.getTimeZone());
            uc.setUserLocale(inSource.getUserLocale());
        }
        return uc;
    }

    /**
     * Builds the scope coordinates of a scope entity: the keys of its operator, complex, facility
     * and yard down to the entity itself.
     */
    public static ScopeCoordinates getScopeCoordinates(final IScopeEnum inScope, final Serializable inScopeKey) {
        if (inScope == null || ScopeEnum.GLOBAL.equals(inScope) || inScopeKey == null) {
            return ScopeCoordinates.GLOBAL_SCOPE;
        }
        if (ScopeEnum.OPERATOR.equals(inScope)) {
            return new ScopeCoordinates(new Serializable[]{inScopeKey});
        }
        if (HibernateApi.getInstance().getCurrentSession() == null) {
            // the scope entities are read in a transaction of their own when the caller has none
            return new PersistenceTemplate<ScopeCoordinates>(UserContextUtils.getSystemUserContext())
                    .invokeCallable(() -> findScopeCoordinates(inScope, inScopeKey)).throwIfError().getResult();
        }
        return findScopeCoordinates(inScope, inScopeKey);
    }

    private static ScopeCoordinates findScopeCoordinates(IScopeEnum inScope, Serializable inScopeKey) {
        if (ScopeEnum.COMPLEX.equals(inScope)) {
            Complex cpx = Complex.hydrate(inScopeKey);
            return new ScopeCoordinates(new Serializable[]{cpx.getCpxOperator().getOprGkey(), cpx.getCpxGkey()});
        }
        if (ScopeEnum.FACILITY.equals(inScope)) {
            Facility fcy = Facility.hydrate(inScopeKey);
            Complex cpx = fcy.getFcyComplex();
            return new ScopeCoordinates(new Serializable[]{cpx.getCpxOperator().getOprGkey(), cpx.getCpxGkey(), fcy.getFcyGkey()});
        }
        Yard yrd = Yard.hydrate(inScopeKey);
        Facility fcy = yrd.getYrdFacility();
        Complex cpx = fcy.getFcyComplex();
        return new ScopeCoordinates(new Serializable[]{cpx.getCpxOperator().getOprGkey(), cpx.getCpxGkey(), fcy.getFcyGkey(), yrd.getYrdGkey()});
    }

    //---------------------------------------------------------------- data source and external sender

    /**
     * The source of the changes made by the thread; when none was set, the user interface.
     */
    public static DataSourceEnum getThreadDataSource() {
        DataSourceEnum source = (DataSourceEnum) getAttribute(DATA_SOURCE);
        return source == null ? DataSourceEnum.USER_LCL : source;
    }

    public static void setThreadDataSource(DataSourceEnum inDataSource) {
        setAttribute(DATA_SOURCE, inDataSource);
    }

    /**
     * True when the changes come from a person working in a user interface rather than from an
     * interface, a job or an import.
     */
    public static boolean isUpdateFromHumanUser() {
        DataSourceEnum source = getThreadDataSource();
        return DataSourceEnum.USER_LCL.equals(source) || DataSourceEnum.USER_WEB.equals(source) || DataSourceEnum.USER_DBA.equals(source);
    }

    public static String getThreadExternalUserId() {
        return (String) getAttribute(EXTERNAL_USER);
    }

    public static void setThreadExternalUser(String inExternalUserId) {
        setAttribute(EXTERNAL_USER, inExternalUserId);
    }

    public static Date getThreadExternalEventTime() {
        return (Date) getAttribute(EXTERNAL_EVENT_TIME);
    }

    public static void setThreadExternalEventTime(Date inEventTime) {
        setAttribute(EXTERNAL_EVENT_TIME, inEventTime);
    }

    public static String getThreadExternalSequenceNumber() {
        return (String) getAttribute(EXTERNAL_SEQUENCE_NUMBER);
    }

    public static void setThreadExternalSequenceNumber(String inSequenceNumber) {
        setAttribute(EXTERNAL_SEQUENCE_NUMBER, inSequenceNumber);
    }

    public static EdiPostingContext getThreadEdiPostingContext() {
        return (EdiPostingContext) getAttribute(EDI_POSTING_CONTEXT);
    }

    public static void setThreadEdiPostingContext(EdiPostingContext inPostingContext) {
        setAttribute(EDI_POSTING_CONTEXT, inPostingContext);
    }

    public static Long getThreadEdiBatchNbr() {
        return (Long) getAttribute(EDI_BATCH_NBR);
    }

    public static void setThreadEdiBatchNbr(Long inBatchNbr) {
        setAttribute(EDI_BATCH_NBR, inBatchNbr);
    }

    //---------------------------------------------------------------- processing flags

    public static boolean getThreadLowPriorityQueueMode() {
        return Boolean.TRUE.equals(getAttribute(LOW_PRIORITY_QUEUE_MODE));
    }

    public static void setThreadLowPriorityQueueMode(boolean inLowPriority) {
        setAttribute(LOW_PRIORITY_QUEUE_MODE, Boolean.valueOf(inLowPriority));
    }

    public static boolean getThreadIsFromUpgrade() {
        return Boolean.TRUE.equals(getAttribute(IS_FROM_UPGRADE));
    }

    public static void setThreadIsFromUpgrade(boolean inIsFromUpgrade) {
        setAttribute(IS_FROM_UPGRADE, Boolean.valueOf(inIsFromUpgrade));
    }

    public static boolean isThreadSuppressNotices() {
        return Boolean.TRUE.equals(getAttribute(SUPPRESS_NOTICES));
    }

    public static void setThreadSuppressNotices(boolean inSuppress) {
        setAttribute(SUPPRESS_NOTICES, Boolean.valueOf(inSuppress));
    }

    public static Boolean isThreadSnxSupressInternalUnitEvents() {
        return Boolean.valueOf(Boolean.TRUE.equals(getAttribute(SNX_SUPPRESS_INTERNAL_UNIT_EVENTS)));
    }

    public static void setThreadSnxSupressInternalUnitEvents(boolean inSuppress) {
        setAttribute(SNX_SUPPRESS_INTERNAL_UNIT_EVENTS, Boolean.valueOf(inSuppress));
    }

    //---------------------------------------------------------------- query results kept for the transaction

    public static Object getThreadDomainQueryResult(String inKey) {
        return getQueryResults(false) == null ? null : getQueryResults(false).get(inKey);
    }

    public static void setThreadDomainQueryResult(String inKey, Object inResult) {
        getQueryResults(true).put(inKey, inResult);
    }

    public static void removeThreadDomainQueryResult() {
        setAttribute(DOMAIN_QUERY_RESULTS, null);
    }

    private static Map<String, Object> getQueryResults(boolean inCreate) {
        //noinspection unchecked
        Map<String, Object> results = (Map<String, Object>) getAttribute(DOMAIN_QUERY_RESULTS);
        if (results == null && inCreate) {
            results = new HashMap<String, Object>();
            setAttribute(DOMAIN_QUERY_RESULTS, results);
        }
        return results;
    }

    //---------------------------------------------------------------- storage

    private static Serializable getScopeKey(UserContext inUserContext, Long inLevel) {
        if (inUserContext == null || inUserContext.getScopeCoordinate() == null) {
            return null;
        }
        ScopeCoordinates coords = inUserContext.getScopeCoordinate();
        if (coords.getMaxScopeLevel() < inLevel.intValue()) {
            return null;
        }
        return coords.getScopeLevelCoord(inLevel.intValue());
    }

    private static Object getAttribute(String inKey) {
        if (TransactionParms.isBound()) {
            return TransactionParms.getBoundParms().getApplicationParm(inKey);
        }
        return THREAD_VALUES.get().get(inKey);
    }

    private static void setAttribute(String inKey, Object inValue) {
        if (TransactionParms.isBound()) {
            TransactionParms.getBoundParms().putApplicationParm(inKey, inValue);
        } else if (inValue == null) {
            THREAD_VALUES.get().remove(inKey);
        } else {
            THREAD_VALUES.get().put(inKey, inValue);
        }
    }

    private static final ThreadLocal<Map<String, Object>> THREAD_VALUES = new ThreadLocal<Map<String, Object>>() {
        @Override
        protected Map<String, Object> initialValue() {
            return new HashMap<String, Object>();
        }
    };

    private static final String PREFIX = "ARGO_CONTEXT_";
    private static final String DATA_SOURCE = PREFIX + "DATA_SOURCE";
    private static final String MESSAGE_COLLECTOR = PREFIX + "MESSAGE_COLLECTOR";
    private static final String EXTERNAL_USER = PREFIX + "EXTERNAL_USER";
    private static final String EXTERNAL_EVENT_TIME = PREFIX + "EXTERNAL_EVENT_TIME";
    private static final String EXTERNAL_SEQUENCE_NUMBER = PREFIX + "EXTERNAL_SEQUENCE_NUMBER";
    private static final String EDI_POSTING_CONTEXT = PREFIX + "EDI_POSTING_CONTEXT";
    private static final String EDI_BATCH_NBR = PREFIX + "EDI_BATCH_NBR";
    private static final String LOW_PRIORITY_QUEUE_MODE = PREFIX + "LOW_PRIORITY_QUEUE_MODE";
    private static final String IS_FROM_UPGRADE = PREFIX + "IS_FROM_UPGRADE";
    private static final String SUPPRESS_NOTICES = PREFIX + "SUPPRESS_NOTICES";
    private static final String SNX_SUPPRESS_INTERNAL_UNIT_EVENTS = PREFIX + "SNX_SUPPRESS_INTERNAL_UNIT_EVENTS";
    private static final String DOMAIN_QUERY_RESULTS = PREFIX + "DOMAIN_QUERY_RESULTS";

    private static final String XPS_CACHE_PREFIX = "XPS_";
    private static final String TIMESTAMP_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String JMS_USER_ID = "-jms-";
    private static final String SNX_USER_ID = "-snx-";
    private static final String NOTICES_USER_ID = "-notices-";
}
