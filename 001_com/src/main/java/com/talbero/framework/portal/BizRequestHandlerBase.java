/*
 * Runs a BizRequest by calling, through reflection, methods named by the request on beans that
 * Roastery looks up by target name, passing each the request and a shared BizResponse.
 * processRequest first runs the CRUD action and flushes Hibernate, then runs the query action,
 * having set the flush mode from which operations the request holds. Any failure sets flush mode
 * to NEVER, calls the overridable handleRollback and leaves errors in the response.
 * processNonDatabaseRequest serves query-only requests without Hibernate. The bound
 * TransactionParms receive the response and the id of each action as it runs.
 */
package com.talbero.framework.portal;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.SevereErrorsInResponseException;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.time.TimeUtils;

import java.lang.reflect.Method;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.FlushMode;

public abstract class BizRequestHandlerBase {

  /**
   * Always returns the response: exceptions are caught and recorded on it, so callers check the
   * response rather than catch.
   */
  public BizResponse processRequest(BizRequest inRequest) {

    Object sessionObject = null;
    String target = null;

    BizResponse response = new BizResponse(inRequest);
    long startTime = TimeUtils.getCurrentTimeMillis();

    HibernateApi hibernate = getHibernateApi();

    // Must precede both actions so the query-only NEVER mode is in force before any bean method
    // runs.
    applyFlushMode(inRequest);

    //
    // Note: transactionParms get set for both query and CRUD operations, and
    // are checked at the end of each operation. So its OK to do it once above
    // the if-else.
    //
    TransactionParms transactionParms = TransactionParms.getBoundParms();
    transactionParms.setResponse(response);

    try {

      //
      // ORDER OF OPERATIONS: 
      // (1) If any crud operations, persist them all first
      // (2) Then, fetch if any query ops
      // (3) Return the whole response to the caller
      //

      Object[] args = {inRequest, response};
      // getMethod finds only public methods with exactly these two parameter types; any other
      // signature ends in the catch as NoSuchMethodException.
      Class[] paramTypes = {BizRequest.class, BizResponse.class};

      if (inRequest.hasCrudOperations()) {

        target = inRequest.getUpdateTarget();
        sessionObject = getSessionObject(inRequest, target);

        String updateMethodName = inRequest.getUpdateAction();

        transactionParms.setBusinessActionId(updateMethodName);

        Method pReqMethod = sessionObject.getClass().getMethod(updateMethodName, paramTypes);
        pReqMethod.invoke(sessionObject, args);

        // A failure recorded by the action is turned into a marker exception so the catch rolls
        // back before any flush; the marker is not re-registered because its errors are already in
        // the response.
        if (response.hasRequestFailed()) {
          throw new SevereErrorsInResponseException();
        }

        // Reached only after the failure check, so the changes of a failed update are never
        // flushed.
        hibernate.flush();
      }

      if (inRequest.hasQueryOperations()) {

        target = inRequest.getQueryTarget();
        sessionObject = getSessionObject(inRequest, target);

        String queryMethodName = inRequest.getQueryAction();

        transactionParms.setBusinessActionId(queryMethodName);

        Method pReqMethod = sessionObject.getClass().getMethod(queryMethodName, paramTypes);

        pReqMethod.invoke(sessionObject, args);

        if (response.hasRequestFailed()) {
          throw new SevereErrorsInResponseException();
        }
        // No need to flush during query ops -- no changes to persist!
      }

      if (LOGGER.isInfoEnabled()) {
        LOGGER.info(response.toString());
      }

      // Once the request has been handled, stop Hibernate from automatically flushing any further changes.
      hibernate.setFlushMode(FlushMode.NEVER);
      if (response.hasRequestFailed()) {
        throw new SevereErrorsInResponseException();
      }

    }
    catch (Exception e) {
      // Switched off before handleRollback so Hibernate cannot auto-flush the failed changes
      // afterwards.
      hibernate.setFlushMode(FlushMode.NEVER);
      handleRollback();

      // Any other exception, such as a bean lookup or reflection error, is added to the response.
      if (!(e instanceof SevereErrorsInResponseException)) {
        response.registerExceptions(e);
      }
    }

    if (LOGGER.isInfoEnabled()) {
      LOGGER.info(DateUtil.formElapsedTimeMsg(startTime, "processRequest (Business Tier): total elapsed time"));
    }

    return response;

  }//processRequest

  /**
   * Unlike processRequest, this leaves flush mode alone, never calls handleRollback and does not
   * check the response for failures after the action.
   */
  protected BizResponse processNonDatabaseRequest(BizRequest inRequest) {

    BizResponse response = new BizResponse();
    long startTime = TimeUtils.getCurrentTimeMillis();
    try {
      TransactionParms transactionParms = TransactionParms.getBoundParms();
      transactionParms.setResponse(response);
      Object[] args = {inRequest, response};
      Class[] paramTypes = {BizRequest.class, BizResponse.class};

      if (inRequest.hasCrudOperations()) {
        // Any request with CRUD operations is refused; the BizFailure is caught below and
        // registered on the response.
        throw BizFailure.create("All non database backed transactions must set target for query");
      }

      if (inRequest.hasQueryOperations()) {

        String target = inRequest.getQueryTarget();
        Object sessionObject = getSessionObject(inRequest, target);

        String queryMethodName = inRequest.getQueryAction();
        transactionParms.setBusinessActionId(queryMethodName);

        Method pReqMethod = sessionObject.getClass().getMethod(queryMethodName, paramTypes);
        pReqMethod.invoke(sessionObject, args);
      }

    }
    catch (Throwable t) {
      response.registerExceptions(t);
    }

    if (LOGGER.isInfoEnabled()) {
      LOGGER.info(DateUtil.formElapsedTimeMsg(startTime, "processRequest (Business Tier): total elapsed time"));
    }

    return response;

  }

  /**
   * Only query-only requests get NEVER; for example a request with both query and CRUD operations
   * gets the default mode so its updates can be flushed.
   */
  private void applyFlushMode(BizRequest inRequest) {

    if (inRequest.hasQueryOperations() && !inRequest.hasCrudOperations()) {
      getHibernateApi().setFlushMode(FlushMode.NEVER);
    }
    else {
      getHibernateApi().setFlushModeToDefaultMode();
    }
  }

  /**
   * Fetched from Roastery on first use and cached in _hibernateApi.
   */
  private HibernateApi getHibernateApi() {
    if (_hibernateApi == null) {
      _hibernateApi = (HibernateApi) Roastery.getBean("hibernateApi");
    }

    return _hibernateApi;
  }


  /**
   * A null or empty target returns null without a lookup; a failed lookup is logged and rethrown
   * as a BizFailure carrying the cause text.
   */
  protected Object getSessionObject(BizRequest inRequest, String inTarget) {
    Object sessionObject = null;
    if (StringUtils.isNotEmpty(inTarget)) {
      try {
        sessionObject = Roastery.getBean(inTarget);
      }
      catch (Throwable t) {
        LOGGER.error("getting Bean: inRequest = " + inRequest + "\ninTarget = " + inTarget);
        throw BizFailure.create("failed to get bean " + inTarget + "due to:" + t);
      }
    }
    return sessionObject;
  }


  /**
   * Called when an exception is being handled while processing a request.
   * Does nothing by default; subclasses may override it to roll back.
   */
  public void handleRollback() {
  }

  private static final Logger LOGGER = Logger.getLogger(BizRequestHandlerBase.class);


  private HibernateApi _hibernateApi;
}
