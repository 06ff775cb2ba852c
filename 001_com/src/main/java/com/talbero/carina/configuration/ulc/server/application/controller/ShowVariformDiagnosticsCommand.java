/*
 * Shows a variform's diagnostics text in a dialog. Each execute builds a fresh text dialog
 * command. The dialog takes its title and file prefix from the first primary key and its text from
 * the injected IDiagnosticsProvider. That provider must be set through setDiagnosticsProvider
 * before execute is called.
 */
package com.talbero.carina.configuration.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.util.diagnostic.IDiagnosticsProvider;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Variform Diagnstics Table Show Diagnostics Command
 */
public class ShowVariformDiagnosticsCommand extends AbstractEntityCommand{

    private IDiagnosticsProvider _diagnosticsProvider;

    @Override
    /**
     * @see com.talbero.framework.presentation.command.IEntityCommand#execute(String, java.io.Serializable[])
     */
    public void execute(String inEntityName, final Serializable[] inPrimaryKeys) {

        // inPrimaryKeys must be non-empty with a non-null first element, because that element's
        // toString supplies both the title and the file prefix.
        new AbstractTextDialogCommand() {

            @Override
            @NotNull
            protected PropertyKey getDialogTitle() {
                return PropertyKeyFactory.valueOf(inPrimaryKeys[0].toString() + " Variform ");
            }

            @NotNull
            @Override
            protected String getTextString() {
                String formName = inPrimaryKeys[0].toString();
                // The file prefix is set only when the text is requested, so it always matches the
                // form whose text is being shown.
                setFilePrefix(formName);
                // The whole key array is passed on, with null as the second argument.
                return _diagnosticsProvider.getDiagnosticsString(inPrimaryKeys, null);
            }

        }.execute();
    }

    public void setDiagnosticsProvider(IDiagnosticsProvider inDiagnosticsProvider) {
        _diagnosticsProvider = inDiagnosticsProvider;
    }

    @Override
    /**
     * @see com.talbero.framework.presentation.command.IEntityCommand#getPrimaryKeySupport()
     */
    public int getPrimaryKeySupport() {
        return 2;
    }
}
