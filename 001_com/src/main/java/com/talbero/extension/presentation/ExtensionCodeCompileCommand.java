/*
 * Compiles, that is validates, the extensions selected by primary key through the admin facade,
 * then shows a success notice when the collector stays empty or a message dialog listing what was
 * collected otherwise. The parent window set by the framework is used as the owner of that message
 * dialog.
 */
package com.talbero.extension.presentation;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractEntityCommand;
import com.talbero.framework.presentation.ui.IParentWindowAware;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

public class ExtensionCodeCompileCommand extends AbstractEntityCommand implements IParentWindowAware {
	/**
	 * Stays null until setParentWindow is called and is passed as is to the message dialog.
	 */
	private Object _parentWindow;

	/**
	 * Instantiates a new Code extension compile command.
	 */
	public ExtensionCodeCompileCommand() {
		super();
	}

	@Override
	public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        IExtensionAdminBizFacade facade = ExtensionBeanUtils.getExtensionAdminBizFacade();
        final MessageCollector collector = MessageCollectorFactory.createMessageCollector();
        facade.validateExtensions(FrameworkPresentationUtils.getUserContext(), collector, inPrimaryKeys);
	    // Every collected message counts here, not only errors, so a lone warning also leads to
	    // the message dialog instead of the success notice.
	    if (collector.getMessageCount() == 0) {
			OptionDialog.showInformation(ExtensionPropertyKeys.CODE_EXTENSIONS_COMPILATION_SUCCESS, ExtensionPropertyKeys.SUMMARY_EXTENSIONS_COMPILATION);
        } else {
            // The collector holds the messages gathered for all the selected keys in one call, so
            // they are shown together in a single dialog.
            MessageDialog.showMessageDialog(getParentWindow(), collector, null, ExtensionPropertyKeys.SUMMARY_EXTENSIONS_COMPILATION);
        }
	}

	@Override
	public int getPrimaryKeySupport() {
		return 6;
	}

	@Override
	public Object getParentWindow() {
		return _parentWindow;
	}

	@Override
	public void setParentWindow(Object inParent) {
		_parentWindow = inParent;
	}
}
