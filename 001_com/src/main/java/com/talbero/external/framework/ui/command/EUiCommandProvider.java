package com.talbero.external.framework.ui.command;

import com.talbero.external.framework.ui.EUICallback;
import com.talbero.framework.presentation.command.IBaseCommand;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Code extension that supplies a user interface command.
 */
public interface EUiCommandProvider extends EUICallback {

    /**
     * @param inAtttributes the attributes of the place the command is made for
     * @return the command, or null if the extension supplies none
     */
    @Nullable
    IBaseCommand createCommand(@NotNull Map<String, Object> inAtttributes);
}
