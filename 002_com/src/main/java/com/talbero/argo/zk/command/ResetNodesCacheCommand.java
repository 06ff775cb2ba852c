/*
 * Handles a user action on selected live-data-cache nodes: it keeps only connectable nodes, picks
 * a branch by the action ID, asks the user to confirm through a yes/no option dialog, and then
 * runs the matching remote cache call off the request thread. Starting and stopping built-in or
 * custom caches works on node URLs, while enabling and disabling live data caching works on the
 * node objects and also updates message-processing group membership for LDC_ESB. The
 * integrity-check branch instead computes a result asynchronously and schedules a report dialog
 * onto the desktop captured at construction. When more than one yard is active, the prompt text
 * gains a warning that names those yards.
 */
package com.talbero.argo.zk.command;

import com.google.common.base.Joiner;
import com.talbero.argo.ArgoField;
import com.talbero.argo.presentation.command.IResetNodesCacheCommand;
import com.talbero.argo.zk.view.models.LiveDataCacheNode;
import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.configuration.business.IMessageProcessingGroupBizFacade;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.server.IResetCacheDelegate;
import com.talbero.framework.portal.context.server.IResetCacheDelegateSupplier;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.IPresentationPortalBeanProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.zk.command.ShowFormInfoDiagnosticsCommand;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;

/**
 * This command serves the action of Resetting Nodes cache of particular nodes.
 */
public class ResetNodesCacheCommand extends AbstractBaseCommand implements IResetNodesCacheCommand {
	/**
	 * Source of the remote facades and of the reset-cache delegate supplier. The no-argument
	 * constructor leaves it null, so setPresentationPortalBeanProvider must run before execute.
	 */
	private IPresentationPortalBeanProvider _presentationPortalBeanProvider;
	/**
	 * Desktop that background work reports back to. Executions.schedule needs it because the
	 * integrity-report callback runs outside any ZK execution.
	 */
	private Desktop _desktop;

	/**
	 * Must be built while a ZK execution is current, because Executions.getCurrent() is
	 * dereferenced here to capture the desktop.
	 */
	public ResetNodesCacheCommand() {
		_desktop = Executions.getCurrent().getDesktop();
	}

	/**
	 * Also captures the desktop of the current ZK execution, so it too must be called inside a
	 * request.
	 */
	public ResetNodesCacheCommand(IPresentationPortalBeanProvider inPresentationPortalBeanProvider) {
		this(inPresentationPortalBeanProvider, Executions.getCurrent().getDesktop());
	}

	public ResetNodesCacheCommand(@NotNull IPresentationPortalBeanProvider inPresentationPortalBeanProvider,
								  @NotNull Desktop inDesktop) {
		_presentationPortalBeanProvider = inPresentationPortalBeanProvider;
		_desktop = inDesktop;
	}

	public void setPresentationPortalBeanProvider(IPresentationPortalBeanProvider inPresentationPortalBeanProvider) {
		_presentationPortalBeanProvider = inPresentationPortalBeanProvider;
	}

	@Override
	public Object execute(Map<String, Object> inAttributes) {
		// The action ID selects the branch in showDialog; a blank ID ends the command with nothing
		// done.
		String userActionId = (String) getAttribute("userActionId");
		if (StringUtils.isBlank(userActionId)) {
			LOGGER.error("No Action ID specified from user action");
			return null;
		}
		// Null entries, entries of another type and nodes that are not connectable are dropped.
		// For example, a selection of three nodes with one unconnectable node yields two.
		List<LiveDataCacheNode> selectedNodes = getSource().stream()
				.filter(Objects::nonNull)
				.filter(LiveDataCacheNode.class::isInstance)
				.map(LiveDataCacheNode.class::cast)
				.filter(LiveDataCacheNode::isConnectable)
				.collect(Collectors.toList());
		// Both lists are passed on: the URL-based branches use this one, while the
		// live-data-caching branches need each node's name and IP from selectedNodes.
		List<Serializable> selectedNodeURLs = selectedNodes.stream()
				.filter(Objects::nonNull)
				.map(LiveDataCacheNode::getUrl)
				.collect(Collectors.toList());
		// Also reached when every selected entry was filtered out above.
		if (selectedNodeURLs.isEmpty()) {
			LOGGER.error("No Selected node can be found to reset");
			return null;
		}
		// The command always returns null; any effect comes through the dialog and the background
		// work it starts.
		showDialog(userActionId, selectedNodeURLs, selectedNodes);
		return null;
	}

	/**
	 * Each matching branch returns after dispatching, so at most one remote action starts per
	 * call, and an unknown ID only logs an error.
	 */
	private void showDialog(@NotNull String inUserActionId,
							@NotNull List<Serializable> inSelectedNodeURLs,
							@NotNull List<LiveDataCacheNode> inSelectedNodes) {
		// Captured once and closed over by the deferred actions below.
		UserContext userContext = getRequestContext().getUserContext();
		INodeRemoteFacade nodeRemoteFacade = (INodeRemoteFacade) _presentationPortalBeanProvider.getBean(
				"remoteNodeBizFacade");

		if (FrameworkUserActions.START_BUILT_IN_CACHES.getName().equals(inUserActionId)) {
			showDialogAndHandleAction(
					FrameworkUiPropertyKeys.PROMPT_RESET_SYSTEM_CACHES,
					FrameworkPropertyKeys.LABEL_ACTION_START_BUILT_IN_CACHES,
					(Consumer<List<Serializable>>) inSelectedNodeURL ->
							nodeRemoteFacade.startAllSystemCachesOnSpecificNodes(inSelectedNodeURLs, userContext),
					inSelectedNodeURLs,
					FrameworkUiPropertyKeys.LABEL__STARTING_SYSTEM
			);
			return;
		} else if (FrameworkUserActions.START_BUILT_IN_CACHES_FOR_YARD.getName().equals(inUserActionId)) {
			// This yard variant skips both the confirmation dialog and the status-bar message and
			// starts system caches at once.
			Consumer<List<Serializable>> consumerAction = (inSelectedUrls) -> nodeRemoteFacade.startAllSystemCachesOnSpecificNodes(
					inSelectedUrls, userContext);
			executeRemoteNodeAction(consumerAction, inSelectedNodeURLs);
			return;
		} else if (FrameworkUserActions.STOP_BUILT_IN_CACHES.getName().equals(inUserActionId)) {
			showDialogAndHandleAction(
					FrameworkUiPropertyKeys.PROMPT_STOP_SYSTEM_CACHES,
					FrameworkPropertyKeys.LABEL_ACTION_STOP_BUILT_IN_CACHES,
					(Consumer<List<Serializable>>) inSelectedNodeURL ->
							nodeRemoteFacade.stopAllSystemCachesOnSpecificNodes(inSelectedNodeURL, userContext),
					inSelectedNodeURLs,
					FrameworkUiPropertyKeys.LABEL__STOP_SYSTEM
			);
			return;
		} else if (FrameworkUserActions.START_CUSTOM_CACHES.getName().equals(inUserActionId)) {
			showDialogAndHandleAction(
					FrameworkUiPropertyKeys.PROMPT_RESET_CUSTOM_CACHES,
					FrameworkPropertyKeys.LABEL_ACTION_START_CUSTOM_CACHES,
					(Consumer<List<Serializable>>) inSelectedNodeURL ->
							nodeRemoteFacade.startAllCustomCachesOnSpecificNodes(inSelectedNodeURL, userContext),
					inSelectedNodeURLs,
					FrameworkUiPropertyKeys.LABEL__STARTING_CUSTOM
			);
			return;
		} else if (FrameworkUserActions.STOP_CUSTOM_CACHES.getName().equals(inUserActionId)) {
			showDialogAndHandleAction(
					FrameworkUiPropertyKeys.PROMPT_STOP_CUSTOM_CACHES,
					FrameworkPropertyKeys.LABEL_ACTION_STOP_CUSTOM_CACHES,
					(Consumer<List<Serializable>>) inSelectedNodeURL ->
							nodeRemoteFacade.stopAllCustomCachesOnSpecificNodes(inSelectedNodeURL, userContext),
					inSelectedNodeURLs,
					FrameworkUiPropertyKeys.LABEL__STOP_CUSTOM
			);
			return;
		} else if (FrameworkUserActions.ENABLE_LIVE_DATA_CACHING.getName().equals(inUserActionId)) {
			showDialogAndHandleAction(
					FrameworkUiPropertyKeys.PROMPT_ENABLE_LIVE_DATA_CACHE,
					FrameworkPropertyKeys.LABEL_ACTION_ENABLE_LIVE_DATA_CACHING,
					(Consumer<List<LiveDataCacheNode>>) inInnerSelectedNodes -> {
						// Each node becomes a (name, IP) tuple, the form the message-processing
						// group facade takes for LDC_ESB membership.
						List<Tuple<String, String>> selectedNodesTuples = inInnerSelectedNodes.stream()
								.map(element -> Tuple.create(element.getName(), element.getIp()))
								.collect(Collectors.toList());
						IMessageProcessingGroupBizFacade processingGroupBizFacade = (IMessageProcessingGroupBizFacade) _presentationPortalBeanProvider.getBean(
								"messageProcessingGroupBizFacade");
						BizResponse resp = new BizResponse();
						processingGroupBizFacade.includeNodesForMessageProcessing(userContext,
								resp,
								InboundMessageTypeEnum.LDC_ESB,
								selectedNodesTuples);
						// After the group update, one remote call runs per node with that node's
						// URL. An exception on any node leaves this lambda, is caught in
						// executeRemoteNodeAction, and the remaining nodes are not processed.
						inInnerSelectedNodes.forEach(liveDataCacheNode ->
								nodeRemoteFacade.disableCacheOnSpecificNode(
										liveDataCacheNode.getUrl(),
										userContext)
						);
					},
					inSelectedNodes,
					FrameworkUiPropertyKeys.LABEL__ENABLE_LIVE_DATA_CACHES
			);
			return;
		} else if (FrameworkUserActions.DISABLE_LIVE_DATA_CACHING.getName().equals(inUserActionId)) {
			showDialogAndHandleAction(
					FrameworkUiPropertyKeys.PROMPT_DISABLE_LIVE_DATA_CACHE,
					FrameworkPropertyKeys.LABEL_ACTION_DISABLE_LIVE_DATA_CACHING,
					(Consumer<List<LiveDataCacheNode>>) inInnerSelectedNodes -> {
						List<Tuple<String, String>> selectedNodesTuples = inInnerSelectedNodes.stream()
								.map(element -> Tuple.create(element.getName(), element.getIp()))
								.collect(Collectors.toList());
						IMessageProcessingGroupBizFacade processingGroupBizFacade = (IMessageProcessingGroupBizFacade) _presentationPortalBeanProvider.getBean(
								"messageProcessingGroupBizFacade");
						BizResponse resp = new BizResponse();
						processingGroupBizFacade.excludeNodesFromMessageProcessing(userContext,
								resp,
								InboundMessageTypeEnum.LDC_ESB,
								selectedNodesTuples);
						inInnerSelectedNodes.forEach(
								liveDataCacheNode -> nodeRemoteFacade.enableCacheOnSpecificNode(
										liveDataCacheNode.getUrl(),
										userContext)
						);
					},
					inSelectedNodes,
					FrameworkUiPropertyKeys.LABEL__DISABLE_LIVE_DATA_CACHES
			);
			return;
		}else if(FrameworkUserActions.PERFORM_LIVE_DATA_CACHE_INTEGRITY_CHECK.getName().equals(inUserActionId)){
			BizResponse resp = new BizResponse();
 			// Unlike the other branches, this one needs a return value, so it goes through a
 			// Function and ends by showing the integrity log rather than only a status message.
 			showDialogAndDisplayIntegrityCheckResult(
					FrameworkUiPropertyKeys.PROMPT_PERFORM_CACHE_INTEGRITY_CHECK,
					FrameworkPropertyKeys.LABEL_ACTION_PERFORM_NODE_CACHE_INTEGRITY_CHECK,
					(Function<List<Serializable>, Serializable>)inSelectedNodeURL ->
							nodeRemoteFacade.getLiveDataCacheIntegrityCheckLogsFromSpecificNodes(getRequestContext().getUserContext(),resp, inSelectedNodeURLs),
					inSelectedNodeURLs,
					FrameworkUiPropertyKeys.LABEL__PERFORM_LIVE_DATA_CACHE_INTEGRITY_CHECK
					);

		} else {
			// No branch matched, so no dialog is shown and nothing is called remotely.
			LOGGER.error(String.format("Invalid action ID %s specified for form", inUserActionId));
		}
	}

	/**
	 * Shared confirmation path; the type parameter lets it carry either URLs or whole nodes. On
	 * YES it shows the scheduled-message key in the status bar and hands the list to
	 * executeRemoteNodeAction; otherwise the status bar reports that nothing was reset.
	 */
	private <T> void showDialogAndHandleAction(@NotNull PropertyKey inPropertyKey,
											   @NotNull PropertyKey inLabelKey,
											   @NotNull Consumer<List<T>> inActionMethod,
											   @NotNull List<T> inSelectedNodeURLs,
											   @NotNull PropertyKey inScheduledMessageKey) {

		IPresentationHelper presentationHelper = (IPresentationHelper) getRequestContext().getBean("presentationHelper");

		AtomicBoolean proceedOption = getOptionDialogResponse(inPropertyKey, inLabelKey, inScheduledMessageKey);
		if (proceedOption.get()) {
			presentationHelper.setStatusBarMessage(inScheduledMessageKey);
			executeRemoteNodeAction(inActionMethod, inSelectedNodeURLs);
		} else {
			presentationHelper.setStatusBarMessage(FrameworkUiPropertyKeys.LABEL__NOTHING_RESET);
		}
	}


	/**
	 * Runs the action on a fresh single-thread executor and returns without waiting. The shutdown
	 * in the finally block still lets the one submitted task finish, after which the worker thread
	 * ends, so no executor outlives the call. Any exception from the action is logged and not
	 * passed back to the UI.
	 */
	private static <T> void executeRemoteNodeAction(@NotNull Consumer<List<T>> inActionMethod,
													@NotNull List<T> inSelectedNodeURLs) {
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		try {
			executorService.execute(() -> {
				try {
					inActionMethod.accept(inSelectedNodeURLs);
				} catch (Exception inE) {
					LOGGER.error("Unable to call" + inE);
				}
			});
		} finally {
			executorService.shutdown();
		}
	}

	/**
	 * The returned flag starts false and is set to true only by the dialog callback when YES is
	 * chosen; callers read it right after this method returns.
	 */
	@NotNull
	private AtomicBoolean getOptionDialogResponse(@NotNull PropertyKey inInPropertyKey,
												  @NotNull PropertyKey inInLabelKey,
												  @NotNull PropertyKey inInScheduledMessageKey) {
		// Present a prompt dialog and confirm action if needed
		boolean integrityCheckWarning = FrameworkUiPropertyKeys.PROMPT_PERFORM_CACHE_INTEGRITY_CHECK == inInPropertyKey;
		// The list holds exactly one string, bound as the first parameter of the prompt key:
		// either a multi-yard warning or an empty string.
		List<String> messageDialogParameters = getResetMessageDialogParameters();
		PropertyKey questionKey = PropertyKeyFactory.valueOf(inInPropertyKey, messageDialogParameters.toArray());
		IPresentationHelper presentationHelper = (IPresentationHelper) getRequestContext().getBean("presentationHelper");
		String title = presentationHelper.getTranslation(inInLabelKey);
		String message = presentationHelper.getTranslation(questionKey);
		IBaseCommand showOptionDialogCommand = ((IBaseCommand) getRequestContext().getBean("showOptionDialogCommand"));
		AtomicBoolean proceedOption = new AtomicBoolean(false);
		// The integrity-check prompt is matched by reference and shown as a warning; every other
		// prompt is shown as a question.
		String messageType = integrityCheckWarning ? "warningMessage" : "questionMessage";

		OptionDialog.showMessage(null,
				message,
				title,
				ButtonTypes.YES_NO,
				messageType,
				inOption -> {
					// Any option other than YES leaves the flag false.
					if (ButtonType.YES.equals(inOption)) {
						proceedOption.set(true);
					}
				},
				showOptionDialogCommand);
		return proceedOption;
	}
	/**
	 * Same confirmation as showDialogAndHandleAction, but here the action produces a result. On
	 * YES the remote call runs in a CompletableFuture and its result goes asynchronously to
	 * displayLiveDataCacheIntegrityReport; on NO the status bar says that no action was performed.
	 */
	private <T> void showDialogAndDisplayIntegrityCheckResult(@NotNull PropertyKey inPropertyKey,
											   @NotNull PropertyKey inLabelKey,
											   @NotNull Function<List<T>, T> inActionMethod,
											   @NotNull List<T> inSelectedNodeURLs,
											   @NotNull PropertyKey inScheduledMessageKey) {

		IPresentationHelper presentationHelper = (IPresentationHelper) getRequestContext().getBean("presentationHelper");

		AtomicBoolean proceedOption = getOptionDialogResponse(inPropertyKey, inLabelKey, inScheduledMessageKey);

		if (proceedOption.get()) {
			presentationHelper.setStatusBarMessage(inScheduledMessageKey);
			// Both stages run on the common fork-join pool rather than the request thread, which
			// is why the report must be scheduled back onto _desktop. If the remote call throws,
			// the future completes exceptionally and the report stage is skipped.
			CompletableFuture.supplyAsync(() -> inActionMethod.apply(inSelectedNodeURLs)).thenAcceptAsync(this::displayLiveDataCacheIntegrityReport);
		} else {
			presentationHelper.setStatusBarMessage(FrameworkUiPropertyKeys.LABEL__NO_ACTION_PERFORMED);
		}
	}
	/**
	 * Builds an inline diagnostics command whose text is the integrity result and which opens as a
	 * dialog with refresh disabled.
	 */
	private void displayLiveDataCacheIntegrityReport(Object inResult) {
		Map<String, Object> attributes = new HashMap<>();
		IBaseCommand displayIntegrityResultCommand = new ShowFormInfoDiagnosticsCommand() {


			@Override
			protected @NotNull
			String getTextString(Map<String, Object> inArguments) {
				// The result arrives typed as Object, so a non-String value would fail this cast
				// when the text is requested.
				return (String) inResult;
			}

			@Override
			protected @NotNull
			PropertyKey getDialogTitle() {
				return FrameworkUiPropertyKeys.DIALOG__LIVE_DATA_CACHE_INTEGRITY_REPORT;
			}

			@Override
			public boolean allowsRefresh() {
				return false;
			}

			@Override
			public DestinationEnum getDestination() {
				return DestinationEnum.DIALOG;
			}

			@Override
			public String getFilePrefix() {
				return "ldc-integrity-check-report-";
			}
		};

		displayIntegrityResultCommand.setLabel("Live Data Cache Integrity Check Report");
		displayIntegrityResultCommand.setUserAction("INFO");
		// Executions.schedule queues the handler to run in a later execution of _desktop, where
		// that desktop's UI components may be touched; the onUser event is only the trigger handed
		// to the handler.
		Executions.schedule(_desktop,
				inEventHandler -> displayIntegrityResultCommand.execute(attributes),
				new Event("onUser")
		);

	}

	/**
	 * Returns an unmodifiable one-element list. With zero or one active yard the element is empty,
	 * so the prompt shows no extra text; with yard keys such as 10 and 20 it is the translated
	 * multi-operator warning naming both yards, followed by the platform line separator.
	 */
	private List<String> getResetMessageDialogParameters() {
		List<String> messageParams = new ArrayList<>();
		IResetCacheDelegateSupplier resetCacheDelegateSupplier = (IResetCacheDelegateSupplier)
				_presentationPortalBeanProvider.getBean("resetCacheDelegateSupplier");

		IResetCacheDelegate resetCacheDelegate = resetCacheDelegateSupplier.get();
		// The supplier is looked up on every call, so the active yards reflect the moment the
		// prompt is built.
		List<Long> activeYardGKeys = resetCacheDelegate.getActiveYardKeys();

		if (activeYardGKeys.size() > 1) {
			MessageTranslator messageTranslator = getRequestContext().getMessageTranslator();
			LogUtils.forceLogAtDebug(LOGGER, "Warning user the action will affect live data caches of other active yards");
			String activeYardNames = getActiveYardNames(activeYardGKeys);
			String multiOperatorResetWarningMessage = messageTranslator.getMessage(FrameworkUiPropertyKeys.PROMPT_RESET_MULTI_OPERATOR_CACHE,
					new Object[]{activeYardNames});
			messageParams.add(StringUtils.defaultIfEmpty(multiOperatorResetWarningMessage + System.lineSeparator(), ""));
		} else {
			messageParams.add("");
		}
		return Collections.unmodifiableList(messageParams);
	}

	/**
	 * Reads each key's Yard entity ID field through the presentation helper, drops blank or null
	 * results and joins the rest with a comma and a space. For example, three keys where one yard
	 * has no ID yield two names.
	 */
	private String getActiveYardNames(@NotNull List<Long> inActiveYardGKeys) {
		IPresentationHelper presentationHelper = (IPresentationHelper) getRequestContext().getBean("presentationHelper");
		List<String> activeYardNames = new ArrayList<>();
		inActiveYardGKeys.forEach(inActiveYardGKey -> {
			activeYardNames.add((String) presentationHelper.getEntityFieldValue("Yard",
					inActiveYardGKey,
					ArgoField.YRD_ID));
		});
		return Joiner.on(", ").join(activeYardNames.stream()
				.filter(StringUtils::isNotBlank)
				.collect(Collectors.toList()));
	}

	/**
	 * Shared by the static executeRemoteNodeAction and by the instance methods.
	 */
	private static final Logger LOGGER = Logger.getLogger(ResetNodesCacheCommand.class);
	public static final String BEAN_ID = "resetNodesCacheCommand";
}
