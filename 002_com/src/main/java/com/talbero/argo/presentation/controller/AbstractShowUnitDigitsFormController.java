package com.talbero.argo.presentation.controller;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.ICarinaUIEventManager;
import com.talbero.framework.ulc.server.application.event.IUiEventManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;

import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base form controller that exposes public helpers to subclasses and callers: assigning field
 * values, moving focus, showing success or error text, and turning BizResponse or BizViolation
 * messages into translated strings.
 */
public abstract class AbstractShowUnitDigitsFormController extends AbstractMessageFieldFormController {

    public AbstractShowUnitDigitsFormController() {
        super();
    }

    /**
	 * Useful constructor.
	 *
	 * @param inRequestContext         the context
	 * @param inPresentationHelper     the helper
	 */
	public AbstractShowUnitDigitsFormController(@NotNull RequestContext inRequestContext,
	                                   @NotNull IPresentationHelper inPresentationHelper) {
		super(inRequestContext, inPresentationHelper);
	}

	/**
	 * Convenience function to avoid having to find a form controller.
	 *
	 * @param inFieldId The metafield ID
	 * @param inValue   The value
	 */
	public void assignField(MetafieldId inFieldId, Object inValue) {
		// Does nothing when the form has no widget for the field.
		final ICarinaWidget formWidget = getFormWidget(inFieldId);
		if (formWidget != null) {
			formWidget.setValue(inValue);
		}
	}

	/**
	 * Set the Success Message to the user.
	 *
	 * @param inSuccessMsg The message to display
	 */
	public void setSuccessMsg(@Nullable String inSuccessMsg) {
		super.setSuccessMessage(inSuccessMsg);
	}

	/**
	 * Set the error message to the user. Supersedes generic super class method so that subclasses can access the call.
	 *
	 * @param inMsg The error message to show.
	 */
	public void setErrorMsg(@Nullable String inMsg) {
		super.setErrorMessage(inMsg);
	}


	/**
	 * Set the Success Message to the user.
	 *
	 * @param inKey   The propertyKey
	 * @param inParms The param's which goes to the resource bundle
	 */
	public void setSuccessMsg(@Nullable PropertyKey inKey, @Nullable Object[] inParms) {
		String msg;
		// A null or empty parameter array uses the key-only translation overload.
		if (inParms != null && inParms.length > 0) {
			msg = FrameworkPresentationUtils.getTranslation(inKey, inParms);
		} else {
			msg = FrameworkPresentationUtils.getTranslation(inKey);
		}
		setSuccessMsg(msg);
	}

	/**
	 * Set the Success Message to the user.
	 *
	 * @param inKey The propertyKey
	 */
	public void setSuccessMsg(@Nullable PropertyKey inKey) {
		// Passing null parameters sends this through the key-only translation path.
		setSuccessMsg(inKey, null);
	}

    /**
     * Extract the error message from the bizResponse and return the same
     *
     * @param inResponse - BizResponse
     * @return String - caller must ensure that the result is not null
     */
    @Nullable
    public String extractErrorMessage(BizResponse inResponse) {
        return extractErrorMessage(inResponse.getMessages());
    }


    /**
     * @param inMessageList - List UserMessage
     * @return String - caller must ensure that the result is not null
     */
    @Nullable
    public String extractErrorMessage(List<UserMessage> inMessageList) {
        final RequestContext context = PresentationContextUtils.getRequestContext();
        StringBuilder sb = new StringBuilder();
        // With no request context, or a null or empty list, the result is an empty string rather
        // than null.
        if (context != null && inMessageList != null && !inMessageList.isEmpty()) {
            for (final UserMessage um : inMessageList) {
                // Field-bound messages are translated with the request context. Other messages go
                // through the context's translator using their key and parameters.
                if (um instanceof MetafieldUserMessage) {
                    // Every message is followed by a newline, so a non-empty result always ends in
                    // "\n". Two messages give "first\nsecond\n".
                    sb.append(MetafieldPresentationUtils.translateMessage(((MetafieldUserMessage) um), context)).append("\n");
                } else {
                    sb.append(context.getMessageTranslator().getMessage(um.getMessageKey(), um.getParms())).append("\n");
                }
            }
        }
        return sb.toString();
    }

	/**
	 * set the focus for this field to be active .
	 *
	 * @param inFieldId The metafield ID
	 */
	public void focusOnField(MetafieldId inFieldId) {
		final ICarinaWidget formWidget = getFormWidget(inFieldId);
		if (formWidget != null) {
			formWidget.requestFocus();
		}
	}

    /**
     * To Extract the Failed Metafield ID from the BizResponse.
     *
     * @param inResponse - BizResponse
     * @return - MetafieldId
     */
    public MetafieldId extractFailedField(BizResponse inResponse) {
        // Only the field of the first field-bound message is returned. The result is null when no
        // message names a field.
        for (final Object o : inResponse.getMessages()) {
            UserMessage um = (UserMessage) o;
            if (um instanceof MetafieldUserMessage) {
                return ((MetafieldUserMessage) um).getMetafieldId();
            }
        }
        return null;
    }


    /**
     * Extract the fullyQualified error message and return the same
     *
     * @param inViolation - BizViolation
     * @return String
     */
    public String extractErrorMessage(BizViolation inViolation) {
        String translatedMsg;

        RequestContext requestContext = PresentationContextUtils.getRequestContext();

        // A violation that is also a field-bound message is translated with the request context.
        // Any other violation is translated from its key and parameters.
        if(inViolation instanceof MetafieldUserMessage) {
            translatedMsg = MetafieldPresentationUtils.translateMessage(inViolation, requestContext);
        } else {
            translatedMsg = FrameworkPresentationUtils.getTranslation(inViolation.getMessageKey(), inViolation.getParms());
        }

        return translatedMsg;
    }

	/**
	 * Returns UI event manager of the current request context
	 * @return IUiEventManager
	 */
	@Nullable
	public IUiEventManager getUiEventManager() {
		IUiEventManager uiEventManager = null;
		final RequestContext requestContext = PresentationContextUtils.getRequestContext();
		try {
			// Only rich-UI request contexts carry a UI event manager. Any other context gives
			// null.
			if(requestContext != null && requestContext instanceof IRichUiRequestContext) {
				uiEventManager = ((IRichUiRequestContext) requestContext).getUiEventManager();
			}
		} catch(Exception e) {
			// An exception while fetching the manager is logged and swallowed, so callers get null
			// instead.
			LOGGER.warn("UiEventManager is null if Zk");
		}
		return uiEventManager;
	}

	/**
	 * Returns Carina UI event manager of the current request context
	 * @return ICarinaUIEventManager
	 */
	@Nullable
	public ICarinaUIEventManager getCarinaUiEventManager() {
		return FrameworkPresentationUtils.getCarinaUIEventManager();
	}

    private static final Logger LOGGER = Logger.getLogger(AbstractShowUnitDigitsFormController.class);
}
