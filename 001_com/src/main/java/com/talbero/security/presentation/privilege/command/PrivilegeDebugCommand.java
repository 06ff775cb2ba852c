/*
 * Opens a text dialog showing diagnostics for the first selected privilege key. The text comes
 * from the injected diagnostics provider. The refresh command handed to the dialog calls the same
 * getDebugTextString, so each refresh fetches a new diagnostics string for the same keys.
 */
package com.talbero.security.presentation.privilege.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.ui.text.ITextDialogConfig;
import com.talbero.framework.util.diagnostic.IDiagnosticsProvider;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class PrivilegeDebugCommand extends AbstractBaseCommand {
    private static final Logger LOGGER = Logger.getLogger(PrivilegeDebugCommand.class);

    private IDiagnosticsProvider _diagnosticsProvider;

    @Override
    public Object execute(@Nullable final Map<String, Object> inArguments) {

        final Serializable[] primaryKeys = getSourceAsArray();
        // This is only checked when assertions are enabled; otherwise an empty source fails at the
        // array index below.
        assert primaryKeys.length != 0;

        String entityName = (String) inArguments.get("entityname");
        // With a first key of 42, the title is "42 Privilege" and the default save name is
        // "Privilege 42".
        String name = primaryKeys[0].toString();
        ITextDialogConfig.IRefreshCommand refreshCommand = new ITextDialogConfig.IRefreshCommand() {
            @Override
            public String getTextString() {
                return getDebugTextString(primaryKeys);
            }

        };
        TextDialog.show(
                PropertyKeyFactory.valueOf(name + " Privilege "), // Title
                getDebugTextString(primaryKeys),                // Text component contents
                true,                                           // word wrap
                "Privilege " + name,                           // Default save name
                false,                                          // Html
                refreshCommand
                // abstract refresh command instance
        );
        return null;
    }

    protected String getDebugTextString(Serializable[] inPrimaryKeys) {
        // setDiagnosticsProvider must have been called before execute, because nothing else sets
        // the provider field.
        return _diagnosticsProvider.getDiagnosticsString(inPrimaryKeys, null);
    }

    public void setDiagnosticsProvider(IDiagnosticsProvider inDiagnosticsProvider) {
        _diagnosticsProvider = inDiagnosticsProvider;
    }
}
