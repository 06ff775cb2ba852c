/*
 * Business-side implementation of BizPortalFacade that runs requests through a
 * PeaBizRequestHandler. Requests that need the database get a freshly created Hibernate session
 * and one transaction, which is committed only when the response reports no failure and is
 * otherwise rolled back. Other requests skip the session. In both paths, transaction parameters
 * are bound for the current thread before the handler runs and unbound afterwards, and any
 * throwable is recorded on the returned response. recoverObsoleteEntities sets every listed
 * obsoleteable entity back to ACTIVE.
 */
package com.talbero.framework.portal;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.SevereErrorsInResponseException;
import com.talbero.framework.util.TransactionParms;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;

public class BizPortalPea extends BaseSessionPea implements BizPortalFacade {
    private static final Logger LOGGER = Logger.getLogger(BizPortalPea.class);

    public BizPortalPea() {
    }

    /**
     * Processes a request inside a new hibernate session and transaction; requests that do not
     * require the database are delegated to processNonDatabaseRequest.
     *
     * @param inRequest BizRequest URL query parameters and form values, or triggered parms
     * @return BizResponse
     */
    public BizResponse processRequest(BizRequest inRequest) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("processRequest (Business Tier): Begin...");
            LOGGER.info(inRequest.toString());
        }
        // Requests that do not need the database never open a session or transaction.
        if (!inRequest.requiresDatabase()) {
            return processNonDatabaseRequest(inRequest);
        }
        BizResponse response = null;
        Transaction transaction = null;
        HibernateApi hibernate = (HibernateApi) Roastery.getBean("hibernateApi");
        // A new session is forced for each request, so no session state is carried over from an
        // earlier request on the thread.
        Session session = hibernate.forceCreateNewSession();
        try {
            // Passes false for the flag where processNonDatabaseRequest passes true; the bound
            // parameters also carry the request's parameters.
            TransactionParms transactionParms = PersistenceUtils.createAndBindTransactionParmeters(inRequest.getUserContext(), false);
            transactionParms.setRequestParms(inRequest.getParameters());
            transaction = session.beginTransaction();
            response = _requestHandler.processRequest(inRequest);
            // A response that reports failure is turned into an exception so that the catch block
            // rolls back instead of committing.
            if (response.hasRequestFailed()) {
                // If request has failed, we will not commit
                throw new SevereErrorsInResponseException();
            }
            transaction.commit();
        } catch (Throwable t) {
            if (response == null) {
                // If the failure happened before the handler returned a response, an empty one
                // with an empty query result is created, so handleRollback always has a response
                // to fill in.
                response = new BizResponse();
                response.setQueryResult(new QueryResultImpl(new ArrayList()));
            }
            PersistenceUtils.handleRollback(t, transaction, response);
        } finally {
            try {
                // The session is closed and the thread's transaction parameters are unbound on
                // every path, whether the transaction committed or rolled back.
                hibernate.closeSession(false);
                TransactionParms.unbind();
            } catch (Throwable t) {
                if (response == null) {
                    // Makes sure there is a response object that can carry a failure from cleanup.
                    response = new BizResponse();
                }
                response.registerExceptions(t);
            }
        }
        return response;
    }

    /**
     * Processes a request that needs no hibernate session or transaction.
     *
     * @param inRequest BizRequest URL query parameters and form values, or triggered parms
     * @return BizResponse
     */
    public BizResponse processNonDatabaseRequest(BizRequest inRequest) {
        BizResponse response = null;
        try {
            // Parameters are bound here just as in the database path, so the handler sees the same
            // request data.
            TransactionParms transactionParms = PersistenceUtils.createAndBindTransactionParmeters(inRequest.getUserContext(), true);
            transactionParms.setRequestParms(inRequest.getParameters());
            response = _requestHandler.processNonDatabaseRequest(inRequest);
        } catch (Throwable e) {
            // On failure, any partial response is discarded and replaced by one that carries only
            // the exception.
            response = new BizResponse();
            response.registerExceptions(e);
        } finally {
            try {
                // Unbinding happens in finally so that thread-bound parameters never outlive the
                // request.
                TransactionParms.unbind();
            } catch (Throwable t) {
                if (response == null) {
                    response = new BizResponse();
                }
                response.registerExceptions(t);
            }
        }
        return response;
    }

    public void recoverObsoleteEntities(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // The gkey array and the entity name are read from the request parameters, keyed by
        // framework metafield ids.
        Serializable[] gkeys = (Serializable[]) inRequest.getParameterValue(FrameworkBizMetafield.ENTITY_GKEYS.getFieldId());
        String entityName = (String) inRequest.getParameterValue(FrameworkBizMetafield.ENTITY_NAME.getFieldId());
        Class entityClass = HiberCache.entityName2EntityClass(entityName);
        for (int i = 0; i < (gkeys.length); i++) {
            Serializable gkey = gkeys[i];
            Entity ent = (Entity) HibernateApi.getInstance().load(entityClass, gkey);
            // Entities that are missing or that are not IObsoleteable are skipped without error.
            if (ent != null && ent instanceof IObsoleteable) {
                IObsoleteable obsolete = (IObsoleteable) ent;
                // Only the state is changed on the loaded entity; this method neither commits nor
                // flushes it.
                obsolete.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
            }
        }

    }

    /**
     * One handler instance serves every request processed by this pea.
     */
    final PeaBizRequestHandler _requestHandler = new PeaBizRequestHandler();

    /**
     * Adds nothing to BizRequestHandlerBase and exists only so that the pea has a concrete handler
     * instance to call.
     */
    public class PeaBizRequestHandler extends BizRequestHandlerBase {

        public PeaBizRequestHandler() {
        }
    }



}
