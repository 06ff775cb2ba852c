package com.talbero.argo.presentation.controller;

import com.talbero.argo.extension.ArgoExtensionTypes;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassProvider;
import com.talbero.external.argo.ECustomMessageHandlerExtension;
import com.talbero.external.argo.ICustomMessageHandlerSendChannel;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.external.util.Message;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.upgrade.ModuleVersionManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.controller.ZkScriptWrapperController;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

/**
 * This class serves as a universal controller for all custom react apps.
 * <p>
 * It is responsible for:
 * <ul>
 * <li>Sending the Init message (created in {@link #realized} method) that is used to initialize react application with all necessary parameters.  See {@link ECustomMessageHandlerExtension#handleMessage}.</li>
 * <li>Receiving messages from the React application through the message framework (see {@link #receiveWidgetMessage}), forwarding those messages to Groovy extension (see <code>ECustomMessageHandlerExtension</code>) and sending Groovy extension reply back to the React application.</li>
 * <li>Providing <code>ICustomMessageHandlerSendChannel</code> implementation, so Groovy extension can send <i>unsolicited</i> messages back to the React application.</li>
 * </ul>
 * </p>
 * <p>
 * The following parameters should be specified for the corresponding tab with this controller (parameters names are case sensitive):
 * <ul>
 * <li><code>appName</code> - name of the custom application. Will default to <code>label</code> then to <code>variformId</code> if unspecified.</li>
 * <li><code>extensionName</code> - name of the custom Groovy extension to use. See <code>ECustomMessageHandlerExtension</code>.</li>
 * <li><code>customConfig</code> - this parameter is sent as-is to the client.</li>
 * </ul>
 * </p>
 */
public class CustomExternalAppController extends ZkScriptWrapperController implements ICustomMessageHandlerSendChannel {
  /**
   * Event used to schedule delivery of a deferred message in the desktop's thread
   * (see {@link Executions#schedule}).
   */
  private static class DeferredMessageEvent extends Event {
    /**
     * The message is stored on the event so the scheduled listener can send it later on the
     * desktop's event thread.
     */
    private DeferredMessageEvent(@NotNull Message inMessage) {
      super("DeferredMessageEvent");
      _message = inMessage;
    }

    @NotNull
    private Message getMessage() {
      return _message;
    }

    @NotNull
    private Message _message;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setInitialAttributes(@NotNull Map<String, Object> inAttributes) {
    // Runs before the superclass takes the attributes so that the extension's label override is
    // already in the map. This call also creates the extension and throws a RuntimeException if it
    // cannot be found.
    updateOverriddenLabel(inAttributes);
    super.setInitialAttributes(inAttributes);
  }

  /**
   * Initializes the extension, enables server push and sends the Init message to the client.
   */
  public void realized() {
    // The extension is normally already created in setInitialAttributes, in which case
    // ensureExtension does nothing here.
    final Map<String, Object> attributes = getExposedAttributes();

    final String extensionName = (String)attributes.get(EXTENSION_NAME_ATTRIBUTE_NAME);
    ensureExtension(extensionName);
    // Server push must be enabled before any sendAsyncMessage call, because pushMessage activates
    // this desktop from outside a request.
    desktop.enableServerPush(true);
    determineAppName();

    final UserContext userContext = PresentationContextUtils.getRequestContext().getUserContext();
    _userGkey = userContext.getUserGkey();
    _userId = userContext.getUserId();

    final Map<String, Object> params = new HashMap<>();
    // Send parameters we determined somewhere.
    params.put(USER_GKEY, _userGkey);
    params.put(USER_ID, _userId);
    // Next blocks send attribute values from the exact same names to the client
    params.put(USER_SCOPE_ATTRIBUTE_NAME, userContext.getScopeCoordinate().getBusinessCoords());
    params.put(SOURCE_ATTRIBUTE_NAME, attributes.get(SOURCE_ATTRIBUTE_NAME));
    params.put(EXTENSION_NAME_ATTRIBUTE_NAME, attributes.get(EXTENSION_NAME_ATTRIBUTE_NAME));
    params.put(CUSTOM_CONFIG_ATTRIBUTE_NAME, attributes.get(CUSTOM_CONFIG_ATTRIBUTE_NAME));
    params.put("overriddenLabel", attributes.get("overriddenLabel"));
    params.put("label", attributes.get("label"));
    params.put("variformId", attributes.get("variformId"));
    final ModuleVersionManager inventoryVersionManager = (ModuleVersionManager)Roastery.getBean(INVENTORY_MODULE_VERSION_MANAGER_BEAN_ID);
    // Sends 0 when no such bean is registered, so the client always receives a number.
    params.put(INVENTORY_MODULE_VERSION_ATTRIBUTE_NAME, (inventoryVersionManager == null)? 0 : inventoryVersionManager.getCurrentVersionNumber().intValue());
    final Message initMessage = Message.newRequest(INIT_MESSAGE_ID, params);
    // The Init message is sent inside the current request execution, not pushed.
    sendResponseMessage(initMessage);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void dispose() {
    // The extension is closed only if it was created, and only after the superclass has disposed.
    super.dispose();

    if (_extension != null) {
      _extension.close();
    }
  }

  //Implementation for ICustomMessageHandlerSendChannel
  /**
   * {@inheritDoc}
   */
  @Override
  public void sendResponseMessage(@NotNull Message inMessage) {
    // This sends within the current execution, so the caller must be on a request thread or have
    // activated the desktop.
    sendWidgetMessage(inMessage.asMap());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void sendAsyncMessage(@NotNull Message inMessage) {
    // For threads outside a request; pushMessage activates and deactivates the desktop around the
    // send.
    pushMessage(inMessage);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void postDeferredMessage(@NotNull Message inMessage) {
    // Delivery failures are only logged and never rethrown, so the caller never learns whether the
    // message arrived.
    final EventListener<DeferredMessageEvent> eventListener = new EventListener<DeferredMessageEvent>() {
      @Override
      public void onEvent(DeferredMessageEvent inEvent) throws Exception {
        try {
          sendWidgetMessage(inEvent.getMessage().asMap());
        } catch (Exception e) {
          LOGGER.error("CustomExternalAppController.onEvent() caught exception, unable to send to client.", e);
        }
      }
    };
    try {
      // This only queues the event, so the method returns before the message is sent.
      Executions.schedule(desktop, eventListener, new DeferredMessageEvent(inMessage));
    } catch (Exception e) {
      LOGGER.error("CustomExternalAppController.postDeferredMessage() caught exception, unable to send to client.", e);
    }
  }

  /**
   * This method is called when the widget sends a message to server. The message is
   * forwarded to the Groovy extension and its response, if any, is sent back to the client.
   * On failure a GeneralErrorResponse is sent instead.
   *
   * @param inMessage the message received from the widget.
   */
  //========================================================
  public void receiveWidgetMessage(@NotNull Map<String, Object> inMessage) {
    // Declared outside the try so the error handler can tell whether the inbound map was parsed
    // into a request.
    Message request = null;
    try {
      final UserContext userContext = PresentationContextUtils.getRequestContext().getUserContext();
      request = Message.newInboundRequest(inMessage);
      final Message response = _extension.handleMessage(userContext, request);
      if(response != null) {
        sendResponseMessage(response);
      }
    } catch (Throwable t) {
      final String stackTraceText = ExceptionUtils.getStackTrace(t);
      LOGGER.error("CustomExternalAppController.receiveWidgetMessage() caught exception, will send GeneralErrorResponse" +
          ".  Received message: " + inMessage.toString() + ", Exception: " + stackTraceText);
      final Map<String, Object> errorParameters = new HashMap<>();
      errorParameters.put("stackTrace", stackTraceText);
      // Holds the raw map if parsing failed, otherwise the parsed request's text.
      errorParameters.put("message", (request == null)? inMessage : request.toString());
      // For example, a request with id "Save" gives "While handling Save: " followed by the
      // exception text.
      final String msgIdPrefix = (request == null)? "" : "While handling " + request.getId() + ": ";
      final Message errorResponse = Message.newErrorResponse("GeneralErrorResponse", -1, msgIdPrefix + t.toString(), errorParameters);
      sendResponseMessage(errorResponse);
    }
  }

  /**
   * Sends <i>unsolicited</i> message back to the client (Custom React app). Must be called only from <i>asynchronous</i> thread context.
   * @param inMessage message to be sent.
   */
  //=======================================================

  private void pushMessage(@NotNull Message inMessage) {
    // Uses the "server push" feature of the framework to send the message outside the normal request/response flow.
    // See {@link #realized()} method that "enables" the "server push" for this "desktop".
    try {
      // Activation is needed because this runs outside a request; deactivation is always attempted
      // in finally.
      Executions.activate(desktop);
      sendResponseMessage(inMessage);
    } catch (Exception e) {
      LOGGER.error("CustomExternalAppController.pushMessage() caught exception, unable to send to client.", e);
    } finally {
      try {
        Executions.deactivate(desktop);
      } catch (Exception e) {
        LOGGER.error("CustomExternalAppController.pushMessage() Executions.deactivate caught exception, unable to deactivate.", e);
      }
    }
  }

  /**
   * Method to initialize service extension
   */
  //=======================================================

  private void ensureExtension(@Nullable String inExtensionName) {
    // The extension is created at most once per controller. A null name leaves _extension unset.
    if (_extension == null &&  inExtensionName != null) {
      try {
        final UserContext userContext = PresentationContextUtils.getRequestContext().getUserContext();
        final IExtension extension = ExtensionUtils.findExtension(userContext, ArgoExtensionTypes.CUSTOM_MESSAGE_HANDLER, inExtensionName);
        final IExtensionClassProvider provider = (IExtensionClassProvider) PortalApplicationContext.getBean("extensionClassProvider");
        _extension = (ECustomMessageHandlerExtension) provider.getExtensionClassInstance(extension);
        // Hands the extension this controller as its send channel, so it can reply and push
        // messages.
        _extension.initialize(this);
      } catch (BizViolation inBizViolation) {
        final String errorMessage = "CustomExternalAppController for '" + _appName + "' was unable to access custom Groovy extension '" +
            inExtensionName + "': " +
            inBizViolation.toString();
        LOGGER.error(errorMessage);
        // Rethrown unchecked so that creating the tab fails. Exceptions other than BizViolation
        // propagate unchanged.
        throw new RuntimeException(errorMessage);
      }
    }
  }

  /**
   * Gives chance to extension to override the tab title.
   * @param inOutAttributes attributes of the tab definition, with <code>extensionName</code> of an extension of type
   * {@link ArgoExtensionTypes#CUSTOM_MESSAGE_HANDLER}.
   */
  //=======================================================

  private void updateOverriddenLabel(@NotNull Map<String, Object> inOutAttributes) {
    ensureExtension((String)inOutAttributes.get(EXTENSION_NAME_ATTRIBUTE_NAME));

    // Depends on ensureExtension having set _extension.
    final String extensionOverriddenTabLabel = _extension.getOverriddenTabLabel(inOutAttributes);
    if (extensionOverriddenTabLabel != null) {
      // Place the label override into the "label" attribute, substituting it into the configured label if that has a placeholder.
      final String configuredTabLabel = (String)inOutAttributes.get("overriddenLabel");
      // Reads "overriddenLabel" but writes to "label". For example, the configured "Orders
      // {{arg}}" with the override "Berth 5" becomes "Orders Berth 5". Without the placeholder,
      // the override replaces the label entirely.
      if((configuredTabLabel != null) && !configuredTabLabel.isEmpty() && configuredTabLabel.contains(LABEL_VARIABLE)) {
        final String substitutedLabel = configuredTabLabel.replace(LABEL_VARIABLE, extensionOverriddenTabLabel);
        inOutAttributes.put(OVERRIDDEN_LABEL_ATTRIBUTE_NAME, substitutedLabel);
      } else {
        inOutAttributes.put(OVERRIDDEN_LABEL_ATTRIBUTE_NAME, extensionOverriddenTabLabel);
      }
    }
  }

  @Nullable
  public Serializable getUserGkey() {
    return _userGkey;
  }

  @Nullable
  public String getUserId() {
    return _userId;
  }

  /**
   * Sets name of the application.
   */
  //=======================================================

  private void determineAppName() {
    // The fallback order is appName, then label, then the first variformId, then a fixed text.
    _appName = (String) getExposedAttributes().get("appName");
    if (_appName == null) {
      _appName = (String) getExposedAttributes().get("label");
    }
    if(_appName == null && getExposedAttributes().get("variformId") != null) {
      _appName = ((List<String>)getExposedAttributes().get("variformId")).get(0);
    }
    if (_appName == null) {
      _appName = "no-app-name-specified";
    }
  }

  private static final Logger LOGGER = Logger.getLogger(CustomExternalAppController.class);

  /**
   * Placeholder in a configured overriddenLabel that is replaced by the extension's tab label.
   */
  private static final String LABEL_VARIABLE = "{{arg}}";
  private static final String INIT_MESSAGE_ID = "Init";
  private static final String INVENTORY_MODULE_VERSION_MANAGER_BEAN_ID = "inventoryVersionManager";

  // Attributes to be sent to client AFTER they get transformed
  private static final String USER_GKEY = "userGkey";
  private static final String USER_ID = "userId";

  // Attributes to be sent to client AS IS
  private static final String USER_SCOPE_ATTRIBUTE_NAME = "userScope";
  private static final String SOURCE_ATTRIBUTE_NAME = "source";
  private static final String EXTENSION_NAME_ATTRIBUTE_NAME = "extensionName";
  private static final String CUSTOM_CONFIG_ATTRIBUTE_NAME = "customConfig";
  /**
   * Same key as the "label" attribute, so an extension override replaces the label that is sent to
   * the client.
   */
  private static final String OVERRIDDEN_LABEL_ATTRIBUTE_NAME = "label";

  // The only difference from above: these are needed by the client, but they are not submitted as attributes to the controller
  private static final String INVENTORY_MODULE_VERSION_ATTRIBUTE_NAME = "inventoryModuleVersion";

  @Nullable
  private String _appName;
  @Nullable
  private ECustomMessageHandlerExtension _extension;
  @Nullable
  private Serializable _userGkey;
  @Nullable
  private String _userId;

}
