package com.talbero.carina.configuration.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.ui.text.ITextDialogConfig;
import com.talbero.framework.util.diagnostic.IDiagnosticsProvider;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * The signature of the command that must be called to run the variform rendering diagnostic tool
 *
 */
public class VariformDebugCommand extends AbstractBaseCommand {

    /**
     *
     * @param inArguments The arguments to be passed to the command
     * @return Returns The result of the execution represented as an Object, or nothing if no result value is to be returned
     */
    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        final Serializable[] primaryKeys  = getSourceAsArray();
        // Checked only when assertions are enabled; otherwise an empty source throws on the next
        // line.
        assert( primaryKeys.length != 0);
        String variformId =  primaryKeys[0].toString();
        // The refresh callback reruns the diagnostics with the same keys, so the dialog can
        // regenerate its text.
        ITextDialogConfig.IRefreshCommand rc = new ITextDialogConfig.IRefreshCommand() {
            @Override
            public String getTextString() {
                return _diagnosticsProvider.getDiagnosticsString(primaryKeys, null );
            }
        };

        TextDialog.show(

                PropertyKeyFactory.valueOf(variformId + " Variform " ),
                _diagnosticsProvider.getDiagnosticsString(primaryKeys, null),
                true,
                "Variform " + variformId,
                false,
                rc);
        return null;

    }

    /**
     * Support injection of the diagnostics provider that is required to be provided by the variform framework.
     *
     * @param inDiagnosticsProvider The object that generates the diagnostic output
     */
    public void setDiagnosticsProvider(IDiagnosticsProvider inDiagnosticsProvider) {
        // Must be set before execute. The provider is called for the initial text and again on
        // each refresh.
        _diagnosticsProvider = inDiagnosticsProvider;
    }

    private IDiagnosticsProvider _diagnosticsProvider;
}
