package com.talbero.argo.presentation;

import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

public class ConsoleProvider {
    /**
     * Static class not allowed to be initiated
     */
    private ConsoleProvider() {
    }

    /**
     * Returns the console selected in the user context, showing the console panel first if none has been selected.
     *
     * @param inOnSubmitCommand command passed to the console panel
     * @param inPrimaryKeys not used
     * @return the console gkey, or null if no console is selected
     */
    public static Long getConsole(IEntityCommand inOnSubmitCommand, Serializable[] inPrimaryKeys) {
        Long consoleGkey = null;
        ArgoUserContext userContext = (ArgoUserContext) FrameworkPresentationUtils.getUserContext();
        ValueHolder vao = ArgoDelegate.getWorkstations(userContext);
        //If no console is selected and the console window hasn't been shown yet, display the console panel
        if (userContext.getConsoleGkey() == null && !userContext.isConsoleWindowShown() && vao != null) {
            VariformUiCommand consoleVariformUiCommand = new VariformUiCommand("ARG161");
            consoleVariformUiCommand.setAttribute("actionCommand", inOnSubmitCommand);
            consoleVariformUiCommand.execute();
        }
        // The context is read again after the panel, since the panel may have set a console.
        if (userContext.getConsoleGkey() != null) {
            // The context holds the gkey as a String. A non-numeric value makes Long.valueOf throw
            // NumberFormatException.
            consoleGkey = Long.valueOf((String) userContext.getConsoleGkey());
        }
        return consoleGkey;
    }
}
