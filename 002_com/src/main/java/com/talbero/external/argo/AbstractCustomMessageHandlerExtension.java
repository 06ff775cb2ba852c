package com.talbero.external.argo;

import com.talbero.external.framework.AbstractExtensionCallback;
import com.talbero.external.util.Message;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extension abstract for handling custom messages.
 * <p/>
 * Subclasses register a message handler factory per request id; incoming requests are dispatched to a handler
 * created by the matching factory.
 */
public abstract class AbstractCustomMessageHandlerExtension extends AbstractExtensionCallback implements ECustomMessageHandlerExtension {

  /**
   * Always returns null; this base supplies no tab label whatever the attributes.
   */
  @Override
  public String getOverriddenTabLabel(Map<String, Object> inExtensionAppAttributes) {
    return null;
  }

  @Override
  @Nullable
  public Message handleMessage(@NotNull UserContext inUserContext, @NotNull Message inRequest) {
    String requestId = inRequest.getId();
    // Lookup is by exact request id. An unregistered id, including a null one, finds no factory.
    AbstractMessageHandler requestHandlerFactory = _messageHandlerFactories.get(requestId);
    if (requestHandlerFactory == null) {
      LOGGER.error("processRequest(" + requestId + ") failed. No handler class factory is registered.");
      // The caller gets no response at all, not an error message; the failure is only logged.
      return null;
    }
    // The registered instance only builds handlers. Each request gets a fresh handler, so _request
    // and _response are never shared between calls.
    AbstractMessageHandler requestHandler = requestHandlerFactory.factory(this, inUserContext, inRequest);
    Message response = requestHandler.handleMessage();

    // copy a non-null "instantSent" Long from the request to the response.
    //
    if (response != null) {
      // If present, the parameter must be a Long or the cast throws. It is copied only when the
      // handler produced a response.
      Long instantSent = (Long)inRequest.getParameters().get("instantSent");
      if (instantSent != null) {
        response.setParameter("instantSent", instantSent);
      }
    }
    return response;
  }

  @Override
  public String getVersionId() {
    return "1";
  }

  // --------------------------------------------------------------------------
  // Types:
  // --------------------------------------------------------------------------

  // Base for handlers of a single request id. An instance registered with registerMessageHandler acts as a
  // factory; the instance it creates processes one request inside a persistence callback.
  //
  public static abstract class AbstractMessageHandler extends CarinaPersistenceCallback {
   // ----------------------------------------------------
    // Constructor used by other than the current factory:
    // ----------------------------------------------------
    public AbstractMessageHandler() {
    }

    // --------------------------------------------------
    // Constructor used by the current factory:
    // --------------------------------------------------
    public AbstractMessageHandler(@NotNull AbstractCustomMessageHandlerExtension inParentMessageHandler,
                                  @NotNull UserContext inUserContext,
                                  @NotNull Message inRequest) {
      _parentMessageHandler = inParentMessageHandler;
      _userContext = inUserContext;
      _request = inRequest;
      // A null _response is how handleMessage tells that the subclass set no reply.
      _response = null;
    }

    /**
     * Must return a new non-null handler. handleMessage on the extension calls it without a null
     * check.
     */
    @NotNull public abstract AbstractMessageHandler factory(@NotNull AbstractCustomMessageHandlerExtension inParentMessageHandler,
                                               @NotNull UserContext inUserContext,
                                               @NotNull Message inRequest);

    // ----------------------------------------------------
    // Actual processing of the message:
    // ----------------------------------------------------
    @Nullable public Message handleMessage() {
      // The N4 framework collects user message errors; when the subclass hasn't set _response and errors
      // were collected, they are turned into a GeneralErrorResponse as a fallback.
      //
      PersistenceTemplate pt = new PersistenceTemplate(_userContext);
      MessageCollector mc = pt.invoke(this);  // runs this callback through the persistence template.
      // A response set by the subclass is kept even if errors were collected. With no errors and
      // no response, null is returned.
      if (_response == null && mc.hasError()) {
        StringBuilder errorMessage = new StringBuilder(
            "AbstractCustomMessageHandlerExtension.handleMessage() collected errors, will send GeneralErrorResponse.  Received message: "
            + _request.toString() + ", Errors:\n");
        for (UserMessage um : mc.getMessages()) {
          errorMessage.append(um.toString());
        }
        LOGGER.error(errorMessage.toString());
        Map<String, Object> errorParameters = new HashMap<String, Object>();
        // The request's text is returned in the "message" parameter so the sender can match the
        // error to its request.
        errorParameters.put("message", _request.toString());
        _response = Message.newErrorResponse("GeneralErrorResponse", -1, errorMessage.toString(), errorParameters);
      }
      return _response;
    }

    // --------------------------
    // Fields:
    // --------------------------
    @NotNull protected AbstractCustomMessageHandlerExtension _parentMessageHandler;
    @NotNull protected UserContext _userContext;
    @NotNull protected Message _request;
    @Nullable protected Message _response;
  }

  // --------------------------------------------------------------------------
  // Protected Methods:
  // --------------------------------------------------------------------------

  // Protected method that subclasses use to register new message handlers.
  //
  protected void registerMessageHandler(@NotNull String inRequestId, @NotNull AbstractMessageHandler inMessageHandlerFactory) {
    // Registering the same id again replaces the earlier factory; only the last one is used.
    _messageHandlerFactories.put(inRequestId, inMessageHandlerFactory);
  }

  // --------------------------------------------------------------------------
  // Private Fields:
  // --------------------------------------------------------------------------

  private final Map<String, AbstractMessageHandler> _messageHandlerFactories = new HashMap<String, AbstractMessageHandler>();

  // --------------------------------------------------------------------------
  // Private Constants:
  // --------------------------------------------------------------------------
  private static final Logger LOGGER = Logger.getLogger(AbstractCustomMessageHandlerExtension.class);
}
