/*
 * Base for REST API handlers: processApi creates the result holder, defaults the content type,
 * asks the subclass whether the call is allowed, and only then runs the subclass's executeApi
 * through a timing wrapper. Denials and any thrown error end up as messages in the returned
 * ApiExecutionResponse rather than as exceptions, so callers read the outcome from its messages.
 * The wrapper logs a warning when execution takes longer than the threshold held by the
 * apiRestLoggingConfiguration bean.
 */
package com.talbero.framework.web.service.apihandler;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.framework.web.service.security.SecurityServiceAuthorizationResponse;
import com.talbero.framework.web.service.util.IApiRESTLoggingConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public abstract class AbstractApiRESTHandler implements IApiRESTServiceHandler {
	protected static final String TAG_QUERY_RESPONSE = "query-response";
	/**
	 * Failures caught in processApi and slow-call reports from executeApiWrapper are both written
	 * through this logger.
	 */
	private static final Logger LOGGER = Logger.getLogger(AbstractApiRESTHandler.class);

	/**
	 * Must not return null: processApi calls isAllowed on the result directly, and a null would
	 * surface only as the generic internal-error message.
	 */
	@NotNull
	protected abstract SecurityServiceAuthorizationResponse allowedToExecute(HttpServletRequest inRequest,
	                                                                         HttpServletResponse inOutHttpServletResponse,
	                                                                         UserContext inUserContext, String inApiName);

	@Override
	public ApiExecutionResponse processApi(HttpServletRequest inRequest,
	                                       HttpServletResponse inOutHttpServletResponse, UserContext inUserContext,
	                                       String inApiName) {
		// Obtained through the overridable createExecutionResponse so a subclass can supply its
		// own response type.
		ApiExecutionResponse executionResponse = createExecutionResponse();

		// Default content type to text/plain.
		inOutHttpServletResponse.setContentType("text/plain");
		try {
			SecurityServiceAuthorizationResponse response = allowedToExecute(inRequest, inOutHttpServletResponse,
			                                                                 inUserContext, inApiName);
			// When denied, executeApi is never called and the denial reason becomes the only
			// message.
			if (response.isAllowed()) {

				executeApiWrapper(inRequest, inOutHttpServletResponse, inUserContext, inApiName, executionResponse);

			} else {
				executionResponse.getMessages().appendMessage(response.getReason());
			}
		} catch (Throwable t) {
			// Every Throwable is caught, so errors from authorization or execution come back as a
			// BizFailure; the stack trace goes to the log only.
			LOGGER.error("REST request failed due to internal errors", t);
			executionResponse.getMessages().appendMessage(BizFailure.create(
					"REST request failed due to internal errors"));
		}
		return executionResponse;
	}

	@Override
	public ApiExecutionResponse createExecutionResponse() {
		return new ApiExecutionResponse();
	}

	protected abstract void executeApi(HttpServletRequest inRequest, HttpServletResponse inOutHttpServletResponse,
	                                   UserContext inUserContext, String inApiName, ApiExecutionResponse inResponse);


	/**
	 * Starts the timer before executeApi and reports after it, so the interval covers only the
	 * subclass's work; if executeApi throws, nothing is reported. The user id is read after
	 * execution. For api codeLookup and user admin the text is 'Slow Api REST Query for
	 * api:codeLookup requested by User:admin is taking'.
	 */
	public final void executeApiWrapper(final HttpServletRequest inRequest, final HttpServletResponse inOutHttpServletResponse, final UserContext inUserContext, final String inApiName, final ApiExecutionResponse inResponse) {
		// The apiRestLoggingConfiguration bean must be present in the application context before
		// any API runs.
		IApiRESTLoggingConfiguration restLoggingConfiguration = (IApiRESTLoggingConfiguration) PortalApplicationContext.getBean("apiRestLoggingConfiguration");
		CodeTimer processApiTimer = new CodeTimer(LOGGER, Level.WARN, restLoggingConfiguration.getThresholdInMillis());
		executeApi(inRequest, inOutHttpServletResponse, inUserContext, inApiName, inResponse);
		processApiTimer.reportInterval(String.format("Slow Api REST Query for api:%s requested by User:%s is taking", inApiName, inUserContext.getUserId()));
	}

	/**
	 * The text is encoded as UTF-8 bytes and copied to the response output stream. The try block
	 * closes only the input stream, leaving the response stream open, and no character encoding is
	 * set on the response here.
	 */
	public void sendTextToResponse(String inDoc, HttpServletResponse inOutHttpServletResponse) throws IOException {
		try (InputStream inReader = IOUtils.toInputStream(inDoc, "UTF-8")) {
			/* Read the document text (inDoc) as an inputStream and copy it
			 * to the response output stream.
			 */
			OutputStream out = inOutHttpServletResponse.getOutputStream();
			IOUtils.copyLarge(inReader, out);
		}
	}

}
