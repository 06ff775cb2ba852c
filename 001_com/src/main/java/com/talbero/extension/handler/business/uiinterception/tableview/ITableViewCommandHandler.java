/*
 * Declares the handler contract for table-view commands, binding the generic code-extension
 * handler to UI contexts, table-view command interceptors and UI responses.
 */
package com.talbero.extension.handler.business.uiinterception.tableview;

import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.extension.handler.business.uiinterception.UIExtensionContext;
import com.talbero.extension.handler.business.uiinterception.UIExtensionResponse;
import com.talbero.external.framework.ui.ETableViewCommand;

public interface ITableViewCommandHandler extends ICodeExtensionHandler<UIExtensionContext, ETableViewCommand, UIExtensionResponse> {
    /**
     * Name under which this handler is looked up as a bean.
     */
    public static final String BEAN_ID = "tableViewExternalCommandHandler";
}
