/*
 * Shows the diagnostics text for the command's source values in the inherited text dialog, using
 * an IDiagnosticsProvider that must be injected. The dialog title and the saved file's name prefix
 * both come from the first source value and the target entity name.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.util.diagnostic.IDiagnosticsProvider;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ShowDiagnosticsBaseCommand extends AbstractTextDialogCommand {

    @NotNull
    protected PropertyKey getDialogTitle() {
        // Setting the prefix here works because createComponents calls getDialogTitle before any
        // save can happen. For example, with the default entity "Diagnostics" and a first source
        // value "X", the prefix is "Diagnostics_X" and the title key is "X Diagnostics ".
        String key = getSource().get(0).toString();
        setFilePrefix(_targetEntity + "_" + key);
        return PropertyKeyFactory.valueOf(key + " " + _targetEntity + " ");
    }

    @NotNull
    protected String getTextString(Map<String, Object> inArguments) {
        String text = "";
        try {
            // All source values are passed to the provider as an array, with null as the second
            // argument.
            text = _diagnosticsProvider.getDiagnosticsString(getSource().toArray(new Serializable[getSource().size()]),
                    null);
        } catch (Exception e) {
            // On failure only the exception message is logged, and the dialog shows an empty
            // string. The parent then hides the text box unless capture context is appended.
            LOGGER.error("Unable to get the diagnostics string " + e.getMessage());
        }
        return text;
    }

    public IDiagnosticsProvider getDiagnosticsProvider() {
        return _diagnosticsProvider;
    }

    public void setDiagnosticsProvider(IDiagnosticsProvider inDiagnosticsProvider) {
        _diagnosticsProvider = inDiagnosticsProvider;
    }

    public String getTargetEntity() {
        return _targetEntity;
    }

    public void setTargetEntity(String inTargetEntity) {
        _targetEntity = inTargetEntity;
    }

    private IDiagnosticsProvider _diagnosticsProvider;
    /**
     * The default entity name, used in both the title and the file prefix until setTargetEntity
     * changes it.
     */
    private String _targetEntity = "Diagnostics";

    private static final Logger LOGGER = Logger.getLogger(ShowDiagnosticsBaseCommand.class);
}
