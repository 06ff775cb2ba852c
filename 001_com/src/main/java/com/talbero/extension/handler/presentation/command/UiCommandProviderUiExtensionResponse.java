/*
 * UI extension response that also carries the command built by a command provider extension; the
 * command may be null.
 */
package com.talbero.extension.handler.presentation.command;

import com.talbero.extension.handler.business.uiinterception.UIExtensionResponse;
import com.talbero.framework.presentation.command.IBaseCommand;

import org.jetbrains.annotations.Nullable;

public class UiCommandProviderUiExtensionResponse extends UIExtensionResponse {

    /**
     * Stays null until setCommand is called, so callers of getCommand must handle null.
     */
    private IBaseCommand _command;

    @Nullable
    public IBaseCommand getCommand() {
        return _command;
    }

    public void setCommand(@Nullable IBaseCommand inCommand) {
        this._command = inCommand;
    }

    public UiCommandProviderUiExtensionResponse() {
    }
}
