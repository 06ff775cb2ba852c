/*
 * Looks up commands by id as beans of the current request context and runs each one in the
 * destination it asks for: dialog, overlapped dialog, tab, embedded or background.
 * AbstractBaseCommand.execute resets the last interaction time and then forwards here, so every
 * command run passes through the destination switch. runInDialog, runInTab and runEmbedded are not
 * implemented in this abstract class, so concrete managers must supply them. Failures are handed
 * to MessageUtils and turn into a null result, unless the command's rethrowException attribute
 * asks for them to propagate.
 */
package com.talbero.framework.presentation.command;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.navigation.INavigationManager;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.util.BizFailure;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;

/**
 * Base class that defines the general functional behaviour of a command manager. It looks up commands
 * and runs them in the destination (dialog, tab, embedded or background) they ask for.
 *
 */

public abstract class AbstractCommandManager implements ICommandManager {

    protected HashSet<String> _commands = new HashSet<String>();

    public static final String COMMAND_PREFIX = "////";
    public static final String COMMAND_ID = "commandId";
    public static final String ARGUMENTS = "arguments";

    /**
     * Returns the command with the specified id.
     *
     * @param inCommandId - id of the command.
     * @return IBaseCommand - the command.
     */
    @Nullable
    public IBaseCommand getCommand(String inCommandId) {
        // A null id returns null without touching the request context.
        if (inCommandId == null) {
            return null;
        }
        RequestContext rc = this.getRequestContext();
        IBaseCommand command;
        try {
            // The command id is used directly as the bean name, and a missing request context also
            // yields null.
            command = rc == null ? null : (IBaseCommand) rc.getBean(inCommandId);
        } catch (NoSuchBeanDefinitionException nsbde) {
            // A missing bean is logged only at debug level, so callers see the same null as for an
            // unknown id.
            LOGGER.debug(nsbde);
            command = null;
        }
        return command;
    }

    // This method should not be overridden.
    public final Object execute(String inCommand, Map<String, Object> inArguments) {
        try {

            // Any Throwable from lookup or execution, Errors included, is reported through
            // MessageUtils and becomes a null result instead of reaching the caller.
            IBaseCommand command = getCommand(inCommand);

            if (command == null) {
                LOGGER.error("Command not found");
                return null;
            } else {
                return command.execute(inArguments);
            }
        } catch (Throwable inThrowable) {
            MessageUtils.handleException(inThrowable);
            return null;
        }
    }

    // This method should not be overridden.
    public final Object execute(@NotNull IBaseCommand inCommand, Map<String, Object> inArguments) {

        // Replacing null with an empty map lets the DIALOG branch call inArguments.get and gives
        // each run method a non-null map.
        if (inArguments == null) {
            inArguments = new HashMap<String, Object>();
        }
        Object component = null;

        try {
            if (inCommand == null) {
                LOGGER.error("Command not found");
                return null;
            }

            DestinationEnum destination = inCommand.getDestination();
            // With no destination set, a VariformUiCommand uses its own default and every other
            // command opens in a tab.
            if (destination == null) {
                if (inCommand instanceof VariformUiCommand) {
                    destination = ((VariformUiCommand) inCommand).getDefaultDestination();
                } else {
                    destination = DestinationEnum.TAB;
                }
            }

            switch (destination) {
                case DIALOG:
                    // get modal from arguments, if it's there
                    boolean modal = true;
                    // An explicit modalDialog argument takes precedence over the command
                    // attribute, which in turn defaults to true.
                    Object modalBoolean = inArguments.get("modalDialog");

                    // if modal is not passed from args then get it from command or the default value
                    if (modalBoolean == null) {
                        modalBoolean = AttributeUtils.getAttributeAsBooleanOrDefault(
                                inCommand.getAttribute("modalDialog"),
                                true);
                    }

                    // Only Boolean.FALSE makes the dialog non-modal; a String argument "false",
                    // for example, is not equal to Boolean.FALSE, so the dialog stays modal.
                    if (Boolean.FALSE.equals(modalBoolean)) {
                        modal = false;
                    }
                    component = runInDialog(inCommand, inArguments, modal);
                    break;
                case OVERLAPPED:
                    // Overlapped commands reuse the dialog path and are never modal.
                    component = runInDialog(inCommand, inArguments, false);
                    break;
                case TAB:
                    component = runInTab(inCommand, inArguments);
                    break;
                case EMBEDDED:
                    component = runEmbedded(inCommand, inArguments);
                    break;
                case NONE:
                    component = runInBackground(inCommand, inArguments);
                    break;

                default:
                    component = runInTab(inCommand, inArguments);
                    break;
            }
        } catch (Throwable inThrowable) {
            // If a run method throws, component stays null. rethrowException defaults to false,
            // and only when it is true is the failure wrapped by BizFailure and propagated.
            Boolean rethrowException =
                    AttributeUtils.getAttributeAsBooleanOrDefault(inCommand.getAttribute("rethrowException"),
                            false);
            if (rethrowException) {
                throw BizFailure.wrap(inThrowable);
            }
            MessageUtils.handleException(inThrowable);
        }
        return component;
    }

    /**
     * Returns the request context that will be used, or <code>null</code>.
     * The reference to this request context may be used to retrieve a set of
     * beans for the command.
     *
     * @return The request context to use or <code>null</code>,
     *         when beans are not needed for this command.
     */
    @Nullable
    protected RequestContext getRequestContext() {
        // Used by getCommand for bean lookup; subclasses may override it to supply a different
        // context or null.
        return PresentationContextUtils.getRequestContext();
    }


    public Object runInBackground(IBaseCommand inCommand, Map<String, Object> inArguments) throws Exception {
        Object component = null;

        // Only AbstractBaseCommand subclasses build components in the background; any other
        // IBaseCommand yields null.
        if (inCommand instanceof AbstractBaseCommand) {
            AbstractBaseCommand cmd = ((AbstractBaseCommand) inCommand);
            component = cmd.createComponents(inArguments);
        }
        return component;
    }

    @Nullable
    public Object executeVariformUiCommand(String inVariformId, DestinationEnum inDestination, Map<String, Object> inArguments) {
        // A new command is built on each call; its label comes from the "label" argument, and the
        // destination is set even when it is null.
        VariformUiCommand command = new VariformUiCommand(inVariformId);

        if (inArguments != null) {
            command.setLabel((String)inArguments.get("label"));
        }
        command.setDestination(inDestination);

        try {
            return command.execute(inArguments);
        } catch (Exception e) {
            // Failures are both logged with their stack trace and shown to the user, and null is
            // returned.
            LOGGER.error("Command execution failed: " + e.getMessage(), e);
            MessageUtils.handleException(e);
        }
        return null;
    }

    public void closeAllOpenTabs() {
        // Closes every node held by the session's navigation manager.
        getNavigationManager().closeAllNodes();
    }

    /**
     * Obtains the NavigationManager associated with this application.
     * @return
     */
    @NotNull
    protected INavigationManager getNavigationManager() {
        // Fetched from the session-local bean named "navigationManager" on each call.
        return (INavigationManager) FrameworkPresentationUtils.getSessionLocalBean("navigationManager");
    }


    protected String getDeveloperName(IBaseCommand inCommand) {
        String developerName = null;

        // Variform commands use an explicit developerName if one is set; otherwise the name is
        // built from the variform id and the entity name.
        if (inCommand.containsAttribute("variformId")) {
            developerName = AttributeUtils.getAttributeAsString(inCommand.getAttribute("developerName"));

            if (developerName == null) {
                String entityName = (String ) inCommand.getAttribute("entityname");
                Object variformId = inCommand.getAttribute("variformId");
                String name = null;

                if (variformId instanceof String) {
                    name = (String) variformId;
                } else if (variformId instanceof List) {
                    // For a list of ids, only the first is used, e.g. ["orders","lines"] with
                    // entityname "Customer" gives "orders.Customer".
                    List<String> ids = (List<String>) variformId;

                    if (!ids.isEmpty()) {
                        name = ids.get(0);
                    }
                }

                // A missing id becomes empty, so entity "Customer" alone gives ".Customer", and
                // neither one gives "".
                name = (name != null ? name : "");
                name += (entityName != null ? ("." + entityName) : "");
                developerName = name;
            }
        } else if (inCommand.getTitle() != null) {
            developerName = inCommand.getTitle();
        } else {
            // Non-variform commands without a title fall back to the fixed name "dialog".
            developerName = "dialog";
        }

        return developerName;
    }

    /**
     * Sets the last user interaction time to the current time.
     */
    protected abstract void resetLastUserInteractionTime();

    //~ Instance Fields ------------------------------------------------------------------------------------------------

    protected static final Logger LOGGER = Logger.getLogger(AbstractCommandManager.class);

}
