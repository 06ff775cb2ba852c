/*
 * Wraps the Hibernate session factory of the extract database, which the container supplies as a
 * bean, and runs domain queries against it. beginExtractSession opens a session, binds it to the
 * current thread through Spring's TransactionSynchronizationManager and starts a transaction.
 * Later getExtractSession(false) calls and both query methods pick up that bound session, so
 * callers pair beginExtractSession with endExtractSession on the same thread. The rollback methods
 * log and roll back at once, then either rethrow or record the error on an invoice. The query
 * methods apply entity scoping when the thread's TransactionParms enable it, derive a Hibernate
 * Type for each substitution value and bind the values by position or by generated names.
 */
package com.talbero.billing.business.model;

import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FieldUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.TransactionParms;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.MappingException;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.hibernate.type.Type;
import org.hibernate.type.TypeFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Class to capsulate the setup of the Extract hibernate session and transaction.
 *
 */
public final class ExtractHibernateApi {

	/**
	 * Joined with HQL_PARAMETER_PREFIX and a position to form placeholders such as ":p0".
	 */
	private static final String HQL_PARAMETER_PLACEHOLDER_PREFIX = ":";
	
	/**
	 * Parameter names are this prefix followed by the zero-based position, e.g. "p2".
	 */
	private static final String HQL_PARAMETER_PREFIX = "p";
	
    /**
     * Session factory of the extract database
     */
    private SessionFactory _sessionFactory;

    /**
     * Access the singleton instance
     *
     * @return the instance
     */
    public static ExtractHibernateApi getInstance() {
        // The instance is whatever bean the container holds under EXTRACT_HIBERNATE_API, so its
        // session factory and scoper are set through the setters below.
        return (ExtractHibernateApi) Roastery.getBean(EXTRACT_HIBERNATE_API);
    }

    public Session beginExtractSession() {
        // true lets Spring open a new session, since none is bound to this thread yet.
        Session extractSession = getExtractSession(true);
        SessionHolder sessionHolder = new SessionHolder(extractSession);
        // Binding before the transaction starts lets later getExtractSession(false) calls on this
        // thread find this session.
        TransactionSynchronizationManager.bindResource(getExtractSessionFactory(), sessionHolder);
        try {
            extractSession.beginTransaction();
        } catch (RuntimeException e) {
            // The caller's endExtractSession still unbinds it but gets no session back to close.
            extractSession.close();
            throw e;
        }
        return extractSession;
    }

    /**
     * True between beginExtractSession and endExtractSession on the calling thread.
     */
    public boolean isSessionBoundForCurrentThread() {
    	return TransactionSynchronizationManager.hasResource(getExtractSessionFactory());
    }

    /**
     * Only RuntimeException and BizViolation are rethrown; any other Throwable, such as an Error,
     * is logged and the rollback happens, but nothing is thrown.
     */
    public void rollbackTransaction(Session inExtractSession, Throwable inThrowable) throws BizViolation {
        LOGGER.error(BillingPropertyKeys.ERROR_IN_EXTRACT, inThrowable);
        inExtractSession.getTransaction().rollback(); //don't wait for the spring managed rollback. Manually roll-back now
        if (inThrowable instanceof RuntimeException) {
            throw (RuntimeException) inThrowable;
        }
        if (inThrowable instanceof BizViolation) {
            throw (BizViolation) inThrowable;
        }
    }

    /**
     * Never rethrows, so the caller carries on; with a null Throwable the transaction is still
     * rolled back but no message is registered on the invoice.
     */
    public void rollbackTransaction(Invoice inInvoice, Session inExtractSession, Throwable inThrowable) {
        LOGGER.error(BillingPropertyKeys.ERROR_IN_EXTRACT, inThrowable);
        inExtractSession.getTransaction().rollback(); //don't wait for the spring managed rollback. Manually roll-back now
        String error;
        if (inThrowable != null) {
            error = CarinaUtils.getCompactStackTrace(inThrowable);
            if (inThrowable instanceof RuntimeException) {
                InvoiceMessage.registerError(inInvoice, "Runtime Exception: " + error);
            } else if (inThrowable instanceof BizViolation) {
                InvoiceMessage.registerError(inInvoice, "Runtime Exception: " + error);
            } else
                InvoiceMessage.registerError(inInvoice, "Exception: " + error);
        }
    }

    public void endExtractSession(Session inExtractSession) {
        // Call this only after beginExtractSession bound a session, because Spring's
        // unbindResource throws IllegalStateException when nothing is bound for the factory.
        TransactionSynchronizationManager.unbindResource(ExtractHibernateApi.getInstance().getExtractSessionFactory());
        if (inExtractSession != null) {
            inExtractSession.close();
        }
    }

    /**
     * Returns distinct whole entities under the alias "e" and binds the values to the positional
     * "?" parameters of the domain query's HQL.
     */
    public List executeExtractDomainQuery(DomainQuery inDomainQuery) {
        final String sqlAlias = "e";
        // Scoping is skipped when no scoper is configured or the thread has no bound
        // TransactionParms with scoping enabled.
        if (_entityScoper != null) {
            TransactionParms tp = TransactionParms.getBoundParms();
            if (tp != null && tp.isScopingEnabled()){ 
                UserContext userContext = tp.getUserContext();
                inDomainQuery = _entityScoper.enhanceDomainQuery(inDomainQuery, userContext);
            }
        }
        
        // Each pair's key is a field id and its value is the substitution, in the same order as
        // the "?" markers in the generated HQL.
        KeyValuePair[] subs = inDomainQuery.getFieldValues();
        
        Type[] types = new Type[subs.length];
        Object[] values = new Object[subs.length];
        for (int i = 0; i < subs.length; i++) {
            String fieldId = subs[i].getKey();
            if (fieldId == null){
                LOGGER.error("executeExtractDomainQuery: fieldId is null, dq= " + inDomainQuery);
            }
            // Only the last path segment is kept, e.g. "unit.facility.id" becomes "id", and it is
            // used only in the log message below.
            int index = fieldId.lastIndexOf('.');
            if ( index > 0 ){ 
                fieldId = fieldId.substring(index+1);
            }
            Object value = subs[i].getValue();
            if (value == null){
                LOGGER.error("executeExtractDomainQuery: substitution value is null, dq= " + inDomainQuery);
            }
            Type type = null;
            try {
                // The Hibernate type comes from the value's runtime class name, e.g. a
                // java.lang.Long value gives Hibernate's long type; on MappingException the type
                // stays null.
                type = TypeFactory.heuristicType(value.getClass().getName());
            } catch (MappingException e) {
                LOGGER.error("findByDomainQuery: Could not determine Type of argument for field " + fieldId );
            }
            
            types[i] = type;
            values[i] = value;
        }
        // false means no new session is opened; this relies on the one bound by
        // beginExtractSession.
        Session session = getExtractSession(false);
        Query q = session.createQuery("select distinct(" + sqlAlias + ") " + inDomainQuery.toHqlObjectQueryString(sqlAlias));
		for (int i=0; i < values.length; i++) {
			// Position i matches the i-th "?" in the HQL because both follow the order of
			// getFieldValues.
			q.setParameter(i, values[i], types[i]);
		}
		return q.list();        
    }

    public Session getExtractSession(boolean inAllowCreate) {
        Session session = (Session) SessionFactoryUtils.getSession(getExtractSessionFactory(), inAllowCreate);
        return session;
    }

    /**
     * @return the sessionFactory
     */
    public SessionFactory getExtractSessionFactory() {
        return _sessionFactory;
    }

    /**
     * @param inSessionFactory the sessionFactory to set
     */
    public void setExtractSessionFactory(SessionFactory inSessionFactory) {
        _sessionFactory = inSessionFactory;
    }

    /**
     * @return the entityScoper
     */
    public EntityScoper getEntityScoper() {
        return _entityScoper;
    }

    /**
     * @param inEntityScoper the entityScoper to set
     */
    public void setEntityScoper(EntityScoper inEntityScoper) {
        _entityScoper = inEntityScoper;
    }

    /**
     * Special method to execute a domainQuery over the extract table and automatically does the following:
     * - Adds the "distinct" keyword if the query has distinct flag set.
     * - Adds the fields to the "select" clause.
     * @return The result set.
     */
    public List executeDistinctExtractDomainQuery(DomainQuery inDomainQuery) {
        final String sqlAlias = "e";
        if (_entityScoper != null) {
            TransactionParms tp = TransactionParms.getBoundParms();
            if (tp != null && tp.isScopingEnabled()) {
                UserContext userContext = tp.getUserContext();
                inDomainQuery = _entityScoper.enhanceDomainQuery(inDomainQuery, userContext);
            }
        }
        
        KeyValuePair[] subs = inDomainQuery.getFieldValues();
        
        Type[] types = new Type[subs.length];
        Object[] values = new Object[subs.length];
        for (int i = 0; i < subs.length; i++) {
            String fieldId = subs[i].getKey();
            if (fieldId == null) {
                LOGGER.error("executeExtractDomainQuery: fieldId is null, dq= " + inDomainQuery);
            }
            int index = fieldId.lastIndexOf('.');
            if (index > 0) {
                fieldId = fieldId.substring(index + 1);
            }
            Object value = subs[i].getValue();
            if (value == null) {
                LOGGER.error("executeExtractDomainQuery: substitution value is null, dq= " + inDomainQuery);
            }
            Type type = null;
            try {
                type = TypeFactory.heuristicType(value.getClass().getName());
            } catch (MappingException e) {
                LOGGER.error("findByDomainQuery: Could not determine Type of argument for field " + fieldId);
            }
            
            types[i] = type;
            values[i] = value;
        }

        Session session = getExtractSession(false);
        String hql = inDomainQuery.toHqlObjectQueryString(sqlAlias);
        // Turns "... = ? and ... = ?" into "... = :p0 and ... = :p1", so the loop below binds by
        // name.
        String namedParameterHql = replacePositionByNameParameters(hql);
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("select ");
        if (inDomainQuery.areFieldsDistinct()) {
            queryBuilder.append("distinct ");
        }

        // With fields, the select list holds their aliased forms separated by ", "; with none, it
        // selects the whole entity "e".
        if (inDomainQuery.getMetafieldIds().getSize() > 0) {
            Iterator iterator = inDomainQuery.getMetafieldIds().iterator();
            while (iterator.hasNext()) {
                MetafieldId fieldId = (MetafieldId) iterator.next();
                queryBuilder.append(FieldUtils.getAliasedField(sqlAlias, fieldId));
                if (iterator.hasNext()) {
                    queryBuilder.append(", ");
                }
            }
            queryBuilder.append(" ");
        } else {
            queryBuilder.append(sqlAlias).append(" ");
        }

        Query q = session.createQuery(queryBuilder.toString() + namedParameterHql);
        for (int i=0; i < values.length; i++) {
            // createParameterName(i) yields "p0", "p1" and so on, matching the placeholders made
            // by replacePositionByNameParameters.
            q.setParameter(createParameterName(i), values[i], types[i]);
        }

        return q.list();
    }

    /**
     * Replaces position parameters with names. E.g. replaces "select e from DataFormat where df_id = ?" => "select e from DataFormat where df_id = :p0"
     * 
     * @param inHqlBuilder HQL with position (?) parameters.
     */
    public static void replacePositionByNameParameters(StringBuilder inHqlBuilder) {
        // Each pass searches again from the start; the replacement text holds no "?", so the loop
        // ends. Example: "a = ? and b = ?" becomes "a = :p0 and b = ?", then "a = :p0 and b =
        // :p1".
        int i = 0;
        int startIndex = inHqlBuilder.indexOf("?");
        while (startIndex > 0) {
            inHqlBuilder.replace(startIndex, startIndex + 1, createParameterPlaceHolder(i++));
            startIndex = inHqlBuilder.indexOf("?");
        }
    }
    
    /**
     * String counterpart to {@link #replacePositionByNameParameters(StringBuilder)}.
     * 
     * @param inHql HQL with position (?) parameters.
     * @return the HQL with named parameters
     */
    public static String replacePositionByNameParameters(String inHql) {
        StringBuilder hqlBuilder = new StringBuilder(inHql);
        replacePositionByNameParameters(hqlBuilder);
        return hqlBuilder.toString();
    }
    
    
    /**
     * Creates a named query parameter name for a given position.
     * 
     * @param inPosition zero based parameter position
     * @return the parameter name
     */
    public static String createParameterName(int inPosition) {
        // Negative positions are rejected so a name such as "p-1" is never produced.
        if (inPosition < 0) {
            throw new IllegalArgumentException("invalid position: " + inPosition);
        }
        return HQL_PARAMETER_PREFIX + inPosition;
    }

    /**
     * Returns a HQL placeholder for a named parameter for a given position.
     * 
     * @param inPosition zero based parameter position
     * @return the parameter placeholder
     */
    static String createParameterPlaceHolder(int inPosition) {
        // Example: position 3 gives ":" + "p3" = ":p3".
        return HQL_PARAMETER_PLACEHOLDER_PREFIX + createParameterName(inPosition);
    }

    /**
     * Bean name that getInstance looks up.
     */
    private static final String EXTRACT_HIBERNATE_API = "extractHibernateApi";
    /**
     * Optional; when null, neither query method applies scoping.
     */
    private EntityScoper _entityScoper;
    private static final Logger LOGGER = Logger
            .getLogger(ExtractHibernateApi.class);

}
