/*
 * Refreshes an inspector controller found through the "parent" attribute, taken either from the
 * parent itself or from the "controller" attribute of a parent command.
 */
package com.talbero.framework.presentation.command;

import com.talbero.framework.presentation.ui.inspector.ICarinaInspectorController;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class InspectorRefreshCommand extends AbstractBaseCommand {

	@Override
	public Object execute(@Nullable Map<String, Object> inAttributes) {
		mergeAttributes(inAttributes);
		// The controller is found once and cached, so later runs reuse it even if "parent"
		// changes; if none is found, nothing is refreshed and the lookup is tried again next run.
		if (_controller == null) {
			Object parent = getAttribute("parent");
			if (parent instanceof ICarinaInspectorController) {
				_controller = (ICarinaInspectorController) parent;
			} else if (parent instanceof IBaseCommand) {
				parent = ((IBaseCommand) parent).getAttribute("controller");
				if (parent instanceof ICarinaInspectorController) {
					_controller = (ICarinaInspectorController) parent;
				}
			}
		}
		if (_controller != null) {
			_controller.refresh();
		}
		return null;
	}

	private ICarinaInspectorController _controller;

}
