/*
 * Drives one code-extension call through fixed stages and reports the outcome in a response bean
 * instead of throwing. invoke creates a timer tied to a diagnostic event and makes the response,
 * then checks the global disable switch. It resolves the extension through the subclass's
 * getCodeExtension and builds a callback instance through the class provider. It then hands
 * context, instance and response to the subclass's safeInvoke. A helper returns a non-null
 * response only after it has closed the request, and that value tells invoke to stop.
 * closeExtensionRequest sets the final status, logs, and closes the diagnostic event exactly once
 * on each return path of invoke.
 */
package com.talbero.extension.handler.business;

import com.talbero.extension.handler.AbstractExtensionContext;
import com.talbero.extension.handler.AbstractExtensionResponse;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassProvider;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.extension.statistics.ExtensionStatisticsUtils;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.ExtensionConfig;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.event.FrameworkDiagnosticEventTypes;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;
import com.talbero.framework.util.time.CodeTimer;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for extension handlers
 *
 * @param <T>
 *            context which is passed to the extension as parameter
 * @param <I>
 *            extension invoker
 * @param <R>
 *            response produced by the extension
 */
public abstract class AbstractExtensionHandler<T extends AbstractExtensionContext, I extends EExtensionCallback, R extends AbstractExtensionResponse> implements ICodeExtensionHandler<T, I, R> {

	/**
	 * Invoke code extension while enclosing all properties to be passed to the
	 * extension class
	 *
	 * @param inContext
	 *            MO extension context
	 * @param inInvoker
	 *            extension instance implementation
	 * @param inResponse
	 *            response
	 */
	protected abstract void safeInvoke(T inContext, I inInvoker, R inResponse);

	/**
	 * Get the code extension to invoke
	 *
	 * @param inContext
	 *            MO extension context
	 * @param inResponse
	 *            response, may receive a status from
	 *            {@link com.talbero.extension.handler.ExtensionResponseStatus}
	 * @return extension instance
	 */
	@Nullable
	protected abstract IExtension getCodeExtension(T inContext, R inResponse);

	/**
	 * @return {@code true} if we are executing extensions
	 */
	protected boolean canExecuteExtensions(T inContext) {
		// The switch is read from the user context on each call; when it is on, invoke returns
		// EXTENSION_DISABLED before any lookup or instantiation.
		return !ExtensionConfig.EXT_DISABLE_ALL_TRIGGERS.isOn(inContext.getUserContext());
	}

	/**
	 * Extension invocation is finished, wrap up
	 *
	 * @param inResponse
	 *            response
	 * @return again, response
	 */
	protected R closeExtensionRequest(R inResponse, @Nullable ExtensionResponseStatus inStatus) {
		// A null status keeps whatever status earlier steps set, which the success path and the
		// no-extension path rely on.
		if (inStatus != null) {
			inResponse.setStatus(inStatus);
		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Code extension returned with response = " + inResponse);
		}

		IDiagnosticRequestManager requestManager = DiagnosticUtils.shouldRecordDiagnostic();
		if (requestManager != null) {
			IDiagnosticEvent event = requestManager.getLastRecordedEvent();
			event.setDescription("Status=" + inResponse.getStatus() + " for " + event.getDescription());
			event.appendMessage(inResponse.toString());
			requestManager.closeLastEvent();
		}
		return inResponse;
	}

	IDiagnosticEvent getDiagnosticEvent(T inContext) {

		// event is null when diagnostics are off; the try block keeps failures in the subclass's
		// getBriefDescription or toString from breaking the invocation.
		IDiagnosticEvent event = DiagnosticUtils.recordHiearchicalDiagnosticIfEnabled(FrameworkDiagnosticEventTypes.CODE_EXTENSION.name());
		try {
			if (event != null) {
				event.setDescription(inContext.getBriefDescription());
				event.appendMessage(inContext.toString());
			}
		} catch (Throwable t) {
			// don't crash here
			LOGGER.error(t);
		}
		return event;
	}

	/**
	 * Invoke the extension, track errors and results
	 *
	 * @param inContext
	 *            extension context
	 * @return response bean, which also encloses errors
	 */
	@Override
	@Nullable
	public final R invoke(T inContext) {

		// Create timer.
		@NotNull CodeTimer timer = createCodeTimer(inContext);

		// Created before the disable check so that even a skipped call returns a non-null
		// response.
		@NotNull R invokeResults = createExtensionResponse();

		if (!canExecuteExtensions(inContext)) {
			return closeExtensionRequest(invokeResults, ExtensionResponseStatus.EXTENSION_DISABLED);
		}

		// A non-null response from either helper means the request is already closed with a
		// status, so invoke returns it unchanged.
		ExtensionResult<R> extensionResult = getExtension(inContext, invokeResults);
		R response = extensionResult.getResponse();

		if (isCancel(response)) return response;

		// Non-null here, because a null extension always produces a closed response in
		// getExtension.
		IExtension extension = extensionResult.getExtension();

		InvokerResult<R, I> invokerResult = getClassInvoker(inContext, invokeResults, extension, timer);
		response = invokerResult.getResponse();

		if (isCancel(response)) return response;

		I classInvoker = invokerResult.getInvoker();

		timer.report("Code class instance fetched - " + classInvoker.getClass() + ", extension name=" + extension.getExtensionName()
				+ ", gkey=" + extension.getUniqueKey() + " , version=" + extension.getInternalVersion());


		// Failures inside safeInvoke are caught there and turned into a FAILED status, so the
		// statistics and timing below are still recorded.
		executeExtension(inContext, timer, invokeResults, extension, classInvoker);

		//generate statistics

		ExtensionStatisticsUtils.recordExtensionIfEnabled(extension.getExtensionName(), inContext.getBriefDescription(), timer);

		timer.report(Level.INFO, "Extension " + extension.getExtensionName() + " " + inContext.getBriefDescription() + " executed in ", true);

		// DEBUG the request and response state
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(getClass().getSimpleName() + " execution results: \n " + inContext + " \n  " + invokeResults);
		}

		// Passes null so that a status set by safeInvoke, such as OK or FAILED, is kept.
		return closeExtensionRequest(invokeResults, null);
	}

	@NotNull
	private CodeTimer createCodeTimer(T inContext) {
		IDiagnosticEvent diagnostics = getDiagnosticEvent(inContext);
		CodeTimer timer = new CodeTimer(LOGGER, Level.INFO, 0L, true);
		timer.report("Starting executing code extension.");

		// Links the timer's reports to the diagnostic event when one was opened.
		if (diagnostics != null) {
			timer.enableDiagnostic(diagnostics);
		}
		return timer;
	}

	private void executeExtension(T inContext, CodeTimer inTimer, R inInvokeResults, IExtension inExtension, I inClassInvoker) {
		// Any Throwable, Errors included, is caught so the caller still gets a response; the stack
		// trace is both logged and embedded in the appended BizFailure.
		try {
			safeInvoke(inContext, inClassInvoker, inInvokeResults);
		} catch (Throwable t) {
			LOGGER.error("Code extension invocation failed with \n" + CarinaUtils.getStackTrace(t));
			inInvokeResults.appendError(BizFailure.create(ExtensionPropertyKeys.ERROR_CODE_EXTENSION_EXECUTION_FAILED, t, t.toString() + CarinaUtils.getStackTrace(t)));
			inInvokeResults.setStatus(ExtensionResponseStatus.FAILED);
		}
	}

	@Nullable
	protected IExtension findExtensionByName(T inContext, String inExtensionName, R inResponse) {
		// Fetches the service bean on every call and passes inResponse through to the lookup.
		IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse>) PortalApplicationContext.getBean("extensionService");
		return extensionService.findCodeExtensionByName(inContext, inExtensionName, inResponse);
	}

	@NotNull
	protected abstract R createExtensionResponse();

	/**
	 * @param inExtension
	 *            who
	 * @return {@code true} if {@code inExtension} can be executed
	 */
	protected boolean shouldExecute(@NotNull IExtension inExtension, @NotNull T inContext) {
		// The default checks only the extension's enabled flag; subclasses may override it to also
		// consult inContext.
		return inExtension.isEnabled();
	}

	/**
	 * Create a new instance of {@code inExtension}
	 *
	 * @param inExtension
	 *            extension
	 * @return instance of the extension
	 */
	@NotNull
	protected I getCodeExtensionInstance(IExtension inExtension) throws BizViolation {
		Object o = getProvider().getExtensionClassInstance(inExtension);
		return (I)o;
	}

	public void handleError() {
	}

	protected String getNullExtensionMessage(T inContext) {
		return getMessage(inContext, null, ": No code extension found.");
	}

	protected String getExtensionDisabledMessage(T inContext, IExtension inCodeExtension) {
		return getMessage(inContext, inCodeExtension, ": Code extension not executed since extension was disabled.");
	}

	private String getMessage(T inContext, IExtension inCodeExtension, String inMessage) {
		// Null-safe for diagnostic text. With no extension, the message ends "code extension: null
		// : No code extension found." because inMessage is appended after a space.
		String contextBriefDescription = inContext == null ? "null" : inContext.getBriefDescription();
		String userContextBriefDetails =
				inContext == null || inContext.getUserContext() == null ? "null"
						: inContext.getUserContext().getBriefDetails();
		String extensionName = inCodeExtension == null ? "null" : inCodeExtension.getExtensionName();
		String message =
				"Extension handler: " + getClass().getName() + " in extension context: " + contextBriefDescription + " in user context: " + userContextBriefDetails + " code extension: " + extensionName + " " + inMessage;
		return message;
	}

	protected IExtensionClassProvider getProvider() {
		// Resolved on first use and cached in the field for later calls on this handler.
		if (_provider == null) {
			_provider = ExtensionBeanUtils.getExtensionClassProvider();
		}
		return _provider;
	}

	@NotNull
	final ExtensionResult<R> getExtension(T inContext, R inInvokeResults) {
		IExtension extension = null;
		R response = null;
		try {
			extension = getCodeExtension(inContext, inInvokeResults);
			// A null extension closes without an error. NO_EXTENSION is set only if the lookup has
			// not already marked the response as trigger- or extension-disabled, so the more
			// specific status survives.
			if (extension == null) {
				if (!inInvokeResults.hasStatus(ExtensionResponseStatus.TRIGGER_DISABLED) &&
						!inInvokeResults.hasStatus(ExtensionResponseStatus.EXTENSION_DISABLED)) {
					inInvokeResults.setStatus(ExtensionResponseStatus.NO_EXTENSION);
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug(getNullExtensionMessage(inContext));
					}
				}
				response = closeExtensionRequest(inInvokeResults, null);
			}
		} catch (Throwable t) {
			LOGGER.error("Extension handler threw a programming error while getting a code extension: " + CarinaUtils.getStackTrace(t));
			inInvokeResults.appendError(BizFailure.create(ExtensionPropertyKeys.ERROR_CODE_EXTENSION_INVALID, t, CarinaUtils.getStackTrace(t)));
			response = closeExtensionRequest(inInvokeResults, ExtensionResponseStatus.EXTENSION_INVALID);
		}
		// response is null exactly when a non-null extension was found without error.
		return new ExtensionResult<R>(response, extension);
	}

	@NotNull
	final InvokerResult<R, I> getClassInvoker(T inContext, R inInvokeResults, IExtension inExtension, CodeTimer inTimer) {
		R response = null;
		I classInvoker = null;
		try {
			// A disabled extension closes with EXTENSION_DISABLED and leaves classInvoker null,
			// without appending an error.
			if (shouldExecute(inExtension, inContext)) {
				classInvoker = getCodeExtensionInstance(inExtension);
			} else {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug(getExtensionDisabledMessage(inContext, inExtension));
				}
				response = closeExtensionRequest(inInvokeResults, ExtensionResponseStatus.EXTENSION_DISABLED);
			}
		} catch (BizViolation bv) {
			// A BizViolation from the provider is reported as two errors: a generic
			// creation-failure violation first, then the original.
			inInvokeResults.appendError(BizViolation.create(ExtensionPropertyKeys.ERROR_CREATING_EXTENSION_INSTANCE, null, ExtensionResponseStatus.EXTENSION_INVALID));
			inInvokeResults.appendError(bv);
			response = closeExtensionRequest(inInvokeResults, ExtensionResponseStatus.EXTENSION_INVALID);
		} catch (Throwable t) {

			// Other throwables are logged and wrapped in one BizFailure; both catch branches leave
			// classInvoker null and close the request as EXTENSION_INVALID.
			LOGGER.error("Code extension could not be instantiated due to: " + CarinaUtils.getStackTrace(t));
			inInvokeResults.appendError(BizFailure.create(ExtensionPropertyKeys.ERROR_CREATING_EXTENSION_INSTANCE, t, t));
			response = closeExtensionRequest(inInvokeResults, ExtensionResponseStatus.EXTENSION_INVALID);

		}
		return new InvokerResult(response, classInvoker);
	}

	/**
	 * True for any non-null response, since the helpers return one only after closing the request.
	 */
	boolean isCancel(@Nullable R inResponse) {
		return inResponse != null;
	}

	/**
	 * Pairs the lookup's early response with the found extension; exactly one of the two is
	 * non-null.
	 */
	static final class ExtensionResult<R extends AbstractExtensionResponse> {

		ExtensionResult(@Nullable R inResponse, @Nullable IExtension inExtension) {
			_response = inResponse;
			_extension = inExtension;
		}

		@Nullable
		public R getResponse() {
			return _response;
		}

		@Nullable
		public IExtension getExtension() {
			return _extension;
		}

		@Nullable
		private final R _response;
		@Nullable
		private final IExtension _extension;

	}

	/**
	 * Same pairing for the instantiation step; whenever the response is non-null, the invoker is
	 * null.
	 */
	static final class InvokerResult<R extends AbstractExtensionResponse, I extends EExtensionCallback> {

		InvokerResult(@Nullable R inResponse, @Nullable I inInvoker) {
			_response = inResponse;
			_invoker = inInvoker;
		}

		@Nullable
		public R getResponse() {
			return _response;
		}

		@Nullable
		public I getInvoker() {
			return _invoker;
		}

		@Nullable
		private final R _response;
		@Nullable
		private final I _invoker;

	}

	private static final Logger LOGGER = Logger.getLogger(AbstractExtensionHandler.class);


	private IExtensionClassProvider _provider;


}
