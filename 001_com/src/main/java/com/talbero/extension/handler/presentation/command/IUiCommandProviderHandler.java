/*
 * Handler contract for UI command providers, tying UI contexts and EUiCommandProvider extensions
 * to a response that can carry the built command.
 */
package com.talbero.extension.handler.presentation.command;

import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.extension.handler.business.uiinterception.UIExtensionContext;
import com.talbero.external.framework.ui.command.EUiCommandProvider;

public interface IUiCommandProviderHandler extends ICodeExtensionHandler<UIExtensionContext, EUiCommandProvider, UiCommandProviderUiExtensionResponse> {
    public static final String BEAN_ID = "uiCommandProviderHandler";
}
