/*
 * Lazily asks a code extension, through DefaultUiCommandProviderHandler, for the command it
 * provides and forwards execute and createComponents to that command, returning null from both
 * when none is provided. The command is cached in _command only once the extension returns one, so
 * a failed lookup is retried on the next call. dispose releases the cached command before the
 * wrapper itself.
 */
package com.talbero.framework.presentation.command;

import com.talbero.extension.handler.business.uiinterception.UIExtensionContext;
import com.talbero.extension.handler.presentation.command.DefaultUiCommandProviderHandler;
import com.talbero.extension.handler.presentation.command.UiCommandProviderUiExtensionResponse;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stands for the command that a ui command provider code extension creates. The extension is asked for its command the
 * first time the command is needed; calls are then passed on to it.
 */
public class UiCommandCodeExtensionWrapper extends AbstractBaseCommand {

	public UiCommandCodeExtensionWrapper(@NotNull String inCodeExtensionId) {
		super();
		_codeExtensionId = inCodeExtensionId;
	}

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		IBaseCommand command = getWrappedCommand();
		if (command == null) {
			return null;
		}
		// Copies the wrapper's current source on each run, so the wrapped command never keeps the
		// source it had when it was created.
		command.setSource(getSource());
		return command.execute(inArguments);
	}

	@Override
	@Nullable
	public Object createComponents(@Nullable Map<String, Object> inAttributes) {
		IBaseCommand command = getWrappedCommand();
		return command == null ? null : command.createComponents(inAttributes);
	}

	@Override
	public void dispose() {
		// Clearing the cache means a later call gets a fresh command instead of the disposed one.
		if (_command != null) {
			_command.dispose();
			_command = null;
		}
		super.dispose();
	}

	/**
	 * Returns the command created by the code extension, asking the extension for it on the first call.
	 */
	@Nullable
	public IBaseCommand getWrappedCommand() {
		if (_command == null) {
			// A copy, so what the extension puts into its parameters does not change the wrapper's
			// own attributes.
			Map<String, Object> parameters = new HashMap<String, Object>(getAttributes());
			UIExtensionContext context = new UIExtensionContext(FrameworkPresentationUtils.getUserContext(), _codeExtensionId, null,
					getSourceAsArray(), parameters);
			UiCommandProviderUiExtensionResponse response = new DefaultUiCommandProviderHandler().invoke(context);
			MessageCollector messages = response == null ? null : response.getMessageCollector();
			// Messages are shown even when the extension returns no command.
			if (messages != null) {
				FrameworkPresentationUtils.displayMessagesIfNeeded(messages, MessageLevel.WARNING, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
			}
			_command = response == null ? null : response.getCommand();
			// Nothing is cached on this path, so the next call asks the extension again.
			if (_command == null) {
				LOGGER.warn("The code extension " + _codeExtensionId + " did not create a command");
				return null;
			}
			// The created command joins the wrapper's parent and gets the wrapper's attributes
			// without losing those it already holds.
			_command.setParent(getParent());
			_command.mergeAttributesWithoutReplacing(getAttributes());
		}
		return _command;
	}

	public String getCodeExtensionId() {
		return _codeExtensionId;
	}

	private final String _codeExtensionId;
	private IBaseCommand _command;

	private static final Logger LOGGER = Logger.getLogger(UiCommandCodeExtensionWrapper.class);
}
