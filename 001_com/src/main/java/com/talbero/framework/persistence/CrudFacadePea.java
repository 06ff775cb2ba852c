/*
 * Serves data requests: processQuery runs the request's query through the "queryProcessor" bean
 * and puts the result on the response, and processCrud applies the request's CRUD operations one
 * by one, chosen by integer task code. Each operation adds one CrudResult to the response, which
 * holds new instance keys or registered violations. handleException sorts exceptions so that
 * business violations are chained and thrown together only after every operation has run, while
 * failures and unexpected exceptions end processing at once.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.CrudResult;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.query.common.api.QueryProcessor;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.time.TimeUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class CrudFacadePea extends BaseSessionPea implements CrudFacade {

    public void processQuery(BizRequest inRequest, BizResponse inOutResponse) {

        // The start time is taken before the bean lookup, so the logged time includes lookup and
        // query.
        long time = TimeUtils.getCurrentTimeMillis();

        QueryProcessor qp = Roastery.getBean("queryProcessor", QueryProcessor.class);
        ExecutableQuery eq = inRequest.getDataQuery();

        QueryResult queryResult = qp.processQuery(eq);
        inOutResponse.setQueryResult(queryResult);

        if (LOGGER.isInfoEnabled()) {
            // Converts elapsed milliseconds to seconds; 2500 ms logs as 2.5.
            double elapsedSecs = (double)(TimeUtils.getCurrentTimeMillis() - time) / 1000.0;
            LOGGER.info("processQuery: produced " + inOutResponse.getRowCount(null) + " ValueObjects in "
                    + elapsedSecs + " seconds.");
        }
    }


    /**
     *  process the contents of the passed BizRequest and write the results to the passed BizResponse;
     *  elements in the passed BizRequest are not immutable and might change as a result of this operation.
     */
    public void processCrud(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

        // Collects violations from every operation and key; it stays null when none occur, and
        // then nothing is thrown at the end.
        BizViolation violationChain = null;

        Iterator  iterator = inRequest.getCrudOperationIterator();

        while (iterator.hasNext()) {
            CrudOperation crudOperation = (CrudOperation)iterator.next();

            int task = crudOperation.getTask();
            String className = crudOperation.getClassName();
            Object[] primaryKeys = crudOperation.getPrimaryKeys();
            FieldChanges changes = crudOperation.getFieldChanges();

            // One result per operation, keyed by the operation's key; it gets keys or violations
            // and is added to the response after the switch.
            CrudResult result = new CrudResult(crudOperation.getKey());

            switch (task) {

                case 1: // insert

                    // With no primary keys a single insert runs with a null key; otherwise one
                    // insert runs per key, and each new key is registered on the same result.
                    if (primaryKeys == null) {
                        try {
                            Entity entity = _persister.insertEntity(className,
                                    null, changes);
                            result.registerNewInstanceKey(entity.getPrimaryKey());
                        } catch (Exception e) {
                            // Violations are chained and processing goes on with the next
                            // operation; failures and other exceptions leave processCrud through
                            // handleException.
                            violationChain = handleException(e, result,
                                    violationChain);
                        }
                    } else {

                        for (int i = 0; i < primaryKeys.length; i++) {

                            try {
                                Serializable pk = (Serializable)primaryKeys[i];
                                Entity entity = _persister.insertEntity(className,
                                        pk, changes);
                                result.registerNewInstanceKey(
                                        entity.getPrimaryKey());
                            } catch (Exception e) {
                                // Handled per key, so a violation on one key does not stop the
                                // inserts for the later keys.
                                violationChain = handleException(e, result,
                                        violationChain);
                            }

                        }
                    }
                    break;


                case 2: // update

                    for (int i = 0; i < primaryKeys.length; i++) {

                        try {
                            Serializable pk = (Serializable)primaryKeys[i];
                            Entity entity = _persister.loadEntity(className, pk);

                            if (entity == null) {
                                // Thrown inside the try, so handleException sees a BizFailure and
                                // rethrows it, ending the whole request.
                                throw BizFailure.create(FrameworkPropertyKeys.FAILURE__FIND_BY_PK,
                                        null, className, pk);
                            } else {
                                _persister.updateEntity(entity, changes);
                            }
                        } catch (Exception e) {
                            violationChain = handleException(e, result,
                                    violationChain);
                        }
                    }
                    break;


                case 3: // delete

                    for (int i = 0; i < primaryKeys.length; i++) {
                        try {
                            Serializable pk = (Serializable)primaryKeys[i];
                            Entity entity = _persister.loadEntity(className, pk);

                            if (entity == null) {
                                throw BizFailure.create(FrameworkPropertyKeys.FAILURE__FIND_BY_PK,
                                        null, className, pk);
                            } else {
                                _persister.deleteEntity(entity);
                            }
                        } catch (Exception e) {
                            violationChain = handleException(e, result,
                                    violationChain);
                        }
                    }
                    break;


                case 4: // insert or update

                    // No persistence happens; the operation still adds an empty result to the
                    // response.
                    LOGGER.error("processCrud: TASK_INSERT_OR_UPDATE not supported, className = " +
                            className);

                    break;

                case 5: // populate entity
                {
                    // Driving fields come from the "populateDrivingFields" request parameter as a
                    // single String or a String array; any other value, null included, leaves the
                    // set empty and the entity is still populated.
                    Set<String> drivingFields = new HashSet<String>();
                    Object parm = inRequest.getParameterValue("populateDrivingFields");
                    if (parm instanceof String) {
                         drivingFields.add((String) parm);
                    } else if (parm instanceof String[]) {
                        String[] fields = (String[]) parm;
                        drivingFields.addAll(Arrays.asList(fields));
                    } else {
                        LOGGER.info("processCrud: null or bad value for parm 'populateDrivingFields' : " + parm);
                    }
                    try {
                        Entity entity = _persister.populateEntity(className, changes, drivingFields);
                        // The default create values go to the response's general result, not to
                        // this operation's CrudResult.
                        inOutResponse.setResult(entity.getDefaultCreateValues(null));
                    } catch (Exception e) {
                        violationChain = handleException(e, result, violationChain);
                    }
                    break;
                }
                case 6: // batch update
                {
                    // The batch tasks do not go through handleException, so any exception they
                    // raise leaves processCrud directly.
                    HibernateApi.getInstance().batchUpdate(className, primaryKeys, changes);
                }  break;
                case 7: // batch delete
                {
                    HibernateApi.getInstance().batchDelete(className, primaryKeys);
                }   break;
                default:
                    // An unknown code throws at once; results already added stay in the response,
                    // and violations collected so far are not thrown.
                    throw BizFailure.create(FrameworkPropertyKeys.CRUD__INVALID_TASK_CODE,
                            null, Long.valueOf(task));
            }

            inOutResponse.addCrudResult(result);
        }

        // Throwing only after the loop ensures every operation's result is in the response before
        // the caller sees the violations.
        if (violationChain != null) {
            throw violationChain;
        }
    }

   /**
   *  Handles an exception raised by a CRUD task.
   *
   *  A BizViolation root cause is registered with inResult and appended to the chain passed by inViolationChain,
   *  and the resulting chain is returned. A BizFailure root cause or a RuntimeException is re-thrown;
   *  any other checked Exception is wrapped in a BizFailure and thrown.
   */
    private BizViolation handleException(Exception inException,
                                            CrudResult inResult,
                                            BizViolation inViolationChain) {


        // Root-cause unwrapping lets a violation or failure wrapped in another exception still be
        // sorted by its real type.
        Throwable rootCause = CarinaUtils.unwrap(inException);

        if (rootCause instanceof BizViolation) {
            BizViolation bv = (BizViolation) rootCause;
            inResult.registerViolation(bv);
            // Returns the chain with this violation appended; the caller must keep the returned
            // value, as processCrud does by reassigning violationChain.
            return bv.appendToChain(inViolationChain);
        } else if (rootCause instanceof BizFailure) {
            BizFailure bf = (BizFailure) rootCause;
            throw bf;
        } else if (inException instanceof RuntimeException) {
            LOGGER.error("processCrud: got unexpected RuntimeException: " + inException.getMessage());
            throw (RuntimeException)inException;
        } else {
            LOGGER.error("processCrud: got unexpected Checked Exception: " + inException.getMessage());
            // Checked exceptions are wrapped in a BizFailure, so they too end processCrud.
            throw BizFailure.wrap(inException);
        }


    }


    // --------------------------------
    // Accessor Methods
    // --------------------------------

    public HibernateApi getHibernate() {
        return _hibernate;
    }

    public void setHibernate(HibernateApi  inHibernate) {
        _hibernate = inHibernate;
    }

    private HibernateApi _hibernate;

    private static final Logger LOGGER = Logger.getLogger(CrudFacadePea.class);

}
