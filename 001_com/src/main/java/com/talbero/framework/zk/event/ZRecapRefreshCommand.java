/*
 * Refreshes a recap by calling refresh on the composer passed as "controller", returning null.
 */
package com.talbero.framework.zk.event;

import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.zk.controller.ZPanelRecapController;

import java.util.Map;

/**
 * This class refreshes the recap.
 *
 */
public class ZRecapRefreshCommand extends AbstractNoUiCommand {

	/**
	 * Refresh the recap.
	 * @param inArguments
	 * @return
	 */
	@Override
	public Object createComponents(Map<String, Object> inArguments) {
	   // The "controller" entry must hold a ZRecapComposer; a missing entry leaves null here and
	   // the refresh call throws.
	   ZPanelRecapController.ZRecapComposer controller = (ZPanelRecapController.ZRecapComposer)inArguments.get("controller");
	   controller.refresh();
	   return null;
   }

}
