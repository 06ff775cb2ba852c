/*
 * Adapts a BaseTextDialogCommand to the attribute-map form of ITextDialogCommand. The constructor
 * rejects any other command type. If the map holds a ready-made text dialog command, execute runs
 * it directly. Otherwise it copies title, text and either a config object or the single options
 * onto the wrapped command, then delegates to the superclass execute.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.command.BaseCommandCommandWrapper;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.ui.ITextDialogCommand;
import com.talbero.framework.presentation.ui.text.ITextDialogConfig;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class BaseCommandTextDialogCommandWrapper extends BaseCommandCommandWrapper implements ITextDialogCommand {

	public BaseCommandTextDialogCommandWrapper(@NotNull ICommand inCommand) {
		super(inCommand);
		// The check runs after super(inCommand), so wrapping any other command type fails
		// construction with a programming failure.
		if (!(inCommand instanceof BaseTextDialogCommand)) {
			throw BizFailure.createProgrammingFailure("BaseCommandBaseTextDialogCommandWrapper can only wrap BaseTextDialogCommand");
		}
	}

	@Override
	public Object execute(Map<String, Object> inAttributes) {
		// Uses containsKey, so the key being present with a null value still takes this branch and
		// returns null without running anything.
		if (inAttributes.containsKey("textDialogCommand")) {
			Object command = inAttributes.get("textDialogCommand");
			if (command instanceof AbstractTextDialogCommand) {
				((AbstractTextDialogCommand) command).execute();
			}
			return null;
		} else {
			// Safe only because the constructor has already checked the wrapped type.
			BaseTextDialogCommand wrappedCommand = (BaseTextDialogCommand) getWrappedCommand();
			wrappedCommand.setDialogTitle((PropertyKey) inAttributes.get("textDialogTitle"));
			wrappedCommand.setTextString((String) inAttributes.get("textDialogText"));
			ITextDialogConfig config = (ITextDialogConfig) inAttributes.get("textDialogConfig");
			// A config object takes precedence; the refresh, modal and file-prefix attributes are
			// then ignored.
			if (config != null) {
				wrappedCommand.setTextDialogConfig(config);
			} else {
				// Passed as a Boolean object; an absent key yields null.
				wrappedCommand.setAllowRefresh((Boolean) inAttributes.get("textDialogAllowRefresh"));
				// A missing modal attribute gives false through the AttributeUtils default.
				wrappedCommand.setModal(AttributeUtils.getAttributeAsBooleanOrDefault(inAttributes.get("textDialogIsModal"), false));
				// The prefix is only set when the key exists, so a prefix already on the wrapped
				// command survives otherwise.
				if (inAttributes.containsKey("textDialogFilePrefix")) {
					wrappedCommand.setFilePrefix((String) inAttributes.get("textDialogFilePrefix"));
				}
			}

			// The wrapped command now holds the copied settings and is run by the superclass.
			return super.execute(inAttributes);
		}
	}
}
