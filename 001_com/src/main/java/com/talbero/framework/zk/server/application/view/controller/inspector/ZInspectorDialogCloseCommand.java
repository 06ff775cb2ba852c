/*
 * Closes an inspector dialog by firing the close listener stored on this command, or else the one
 * on its parent command. The command is always enabled.
 */
package com.talbero.framework.zk.server.application.view.controller.inspector;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ZInspectorDialogCloseCommand extends AbstractBaseCommand
{
	@SuppressWarnings({"unchecked", "MagicConstant"})
	public Object execute(@Nullable Map<String, Object> inAttributes)
	{
		// A listener on this command takes priority over one on the parent. The parent is
		// consulted only when the parent is itself a command.
		ICarinaEventListener listener = (ICarinaEventListener)getAttribute("closeListener");
		if (listener == null)
		{
			Object parent = getParent();
			if (parent instanceof IBaseCommand) {
				listener = (ICarinaEventListener)(((IBaseCommand) parent).getAttribute("closeListener"));
			}
		}

		if (listener != null) {
			// The listener is fired with a null event, so it must not rely on event details. When
			// no listener is found anywhere, nothing happens.
			listener.actionPerformed(null);
		}
		return null;
	}

	public boolean isEnabled()
	{
		return true;
	}
}
