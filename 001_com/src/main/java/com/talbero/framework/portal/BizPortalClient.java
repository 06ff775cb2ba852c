/*
 * Entry point on the presentation side that hands a BizRequest to the "bizPortalFacade" bean and
 * always returns a BizResponse. A failed bean lookup or an exception from the facade is turned
 * into a response that carries the exception instead of being thrown. Around the call, the request
 * is attached to the current calling context and an optional diagnostic event is opened.
 * Afterwards, elapsed time is logged, requests over five seconds are warned about, and the
 * diagnostic event is completed and closed.
 */
package com.talbero.framework.portal;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.context.call.ICallingContext;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.event.FrameworkDiagnosticEventTypes;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;
import com.talbero.framework.util.time.TimeUtils;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class BizPortalClient {

    private static final Logger LOGGER = Logger.getLogger(BizPortalClient.class);

    public BizPortalClient() {
    }

    // ---------------------------------------------------------------------------------------------
    // --------------------------------- Public Interface
    // ---------------------------------------------------------------------------------------------

    public BizResponse processRequest(BizRequest inRequest) {


        /*
         * The request is handed to the business portal facade bean, which does all the work.
         */
        LOGGER.info("processRequest (Presentation Tier): Begin...");
        // All handling, including exception capture, happens in processSessionPeaRequest, so
        // callers get a response rather than an exception.
        BizResponse bizResponse = processSessionPeaRequest(inRequest);
        return bizResponse;
    }

    private BizResponse processSessionPeaRequest(BizRequest inRequest) {
        // This timestamp is taken before the bean lookup, so both the logged total and the
        // slow-request check include lookup time.
        long startTime = TimeUtils.getCurrentTimeMillis();
        BizPortalFacade bizPortalFacade;
        try {// locate the Session Pea
            bizPortalFacade = (BizPortalFacade) Roastery.getBean("bizPortalFacade");
        } catch (Exception e) {
            // If the lookup fails, the method returns immediately, so no diagnostic event is
            // opened and no completion logging happens.
            return registerException(e, "processRequest: BizPortalPea lookup failed: ");
        }
        // The lookup cost is measured separately so the completion log can report it as part of
        // the total.
        long lookupMillis = TimeUtils.getCurrentTimeMillis() - startTime;
        // The event may be null when diagnostics are disabled or recording failed; later steps
        // check for that.
        IDiagnosticEvent diagnosticEvent = recordDiagnostic(inRequest);
        BizResponse bizResponse;
        try {
            bizResponse = bizPortalFacade.processRequest(inRequest);
        } catch (Exception e) {
            // The facade's exception is folded into a fresh response, and completion logging still
            // runs afterwards.
            bizResponse = registerException(e, "processRequest: failure occurred in specific processRequest method: ");
        }

        // Log request processing info
        logRequestCompletion(startTime, lookupMillis, inRequest, diagnosticEvent);
        return bizResponse;
    }

    @Nullable
    private IDiagnosticEvent recordDiagnostic(BizRequest inRequest) {

        try {
            // The request is attached to the current calling context when there is one, before any
            // diagnostic is recorded.
            ICallingContext callingContext = PortalBeanUtils.getCallingContextManager().getContext();
            if (callingContext != null) {
                callingContext.setBizRequest(inRequest);
            }
            // Returns null when hierarchical diagnostics are not enabled, and the method then
            // returns null too.
            IDiagnosticEvent  diagnosticEvent = DiagnosticUtils.recordHiearchicalDiagnosticIfEnabled(FrameworkDiagnosticEventTypes.BIZREQUEST.name());
            if (diagnosticEvent ==  null) {
                return null;
            }
            diagnosticEvent.setDescription(inRequest.summaryString());
            return diagnosticEvent;
        } catch (Throwable e) {
           // Any failure while recording diagnostics is only logged, so it never prevents the
           // request from being processed.
           LOGGER.error(CarinaUtils.getStackTrace(e));
        }
        return null;
    }


    // ---------------------------------------------------------------------------------------------
    // --------------------------------- Utility Methods --------------------------
    // ---------------------------------------------------------------------------------------------
    private BizResponse registerException(Exception inException, String inErrorMsg) {
        LOGGER.error(inErrorMsg + inException.getMessage());
        BizResponse bizResponse = new BizResponse();
        // The response carries the exception so that callers can inspect the failure instead of
        // catching it.
        bizResponse.registerExceptions(inException);
        return bizResponse;
    }

    private void logRequestCompletion(
            long inStartTime, long inLookupMillis, BizRequest inRequest,
            IDiagnosticEvent inDiagnosticEvent) {

        try {
            if (LOGGER.isInfoEnabled()) {
                // Built only when info logging is on, to avoid formatting the message otherwise.
                LOGGER.info(DateUtil.formElapsedTimeMsg(inStartTime,
                        "processRequest (Presentation Tier): total elapsed time, including " + inLookupMillis +
                                "ms to locate the remote method"));


            }
            long duration = TimeUtils.getCurrentTimeMillis() - inStartTime;
            // Requests that take longer than 5000 ms, for example 5200 ms including lookup, are
            // logged at warn level with their summary and full text.
            if (duration > 5000) {
                LOGGER.warn(DateUtil.formElapsedTimeMsg(inStartTime,
                        "processRequest: long req " + inRequest.summaryString() +
                                inRequest.toString()));
            }

            if (inDiagnosticEvent != null) {
                // The same duration used for the slow-request check is recorded on the event.
                inDiagnosticEvent.setDuration(duration);
                inDiagnosticEvent.appendMessage(inRequest.toString() + inRequest.summaryString());
                inDiagnosticEvent.appendStackTrace("BizPortalClient");
            }
        } catch (Throwable e) {
            // We could be swallowing another exception, but don't allow errors logging to stop the session bean
            LOGGER.error(CarinaUtils.getStackTrace(e));
        } finally {
            if (inDiagnosticEvent != null) {
                // Runs in finally, so an event that was opened is closed even if logging above
                // threw.
                DiagnosticUtils.closeLastEventIfNeeded();
            }
        }
    }
}
