/*
 * Holds shared constant descriptors for table actions, used for example by the reset-variforms
 * action in DbBackedVariformTableViewController. Both use the normal 16x16 actions icon and the
 * trailing position.
 */
package com.talbero.carina.configuration.ulc.server.application.controller;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.ulc.server.application.controller.table.ITableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.table.TableViewOption;

/**
 * DiagnosticTableActionUtils contains a collection of predefined descriptors for common table-oriented actions.
 * <p/>
 *
 */
public class DiagnosticTableActionUtils {


	/**
	 * The private constructor keeps this a holder of static constants that is never instantiated.
	 */
	private DiagnosticTableActionUtils() {

	}

	/**
	 * The label's own property key serves as the action identifier, and the same label is passed
	 * in both text slots.
	 */
	public static final ITableActionDescription RESET_VARIFORM_OBJECT_DESCRIPTION = new TableActionDescription(
			FrameworkLabelPropertyKeys.LABEL__RELOAD_VARIFORMS.getKey(),
			FrameworkLabelPropertyKeys.LABEL__RELOAD_VARIFORMS,
			FrameworkIcons.ACTIONS_16x16_NORMAL,
			FrameworkLabelPropertyKeys.LABEL__RELOAD_VARIFORMS,
			null, null, TableViewOption.TRAILING);


	/**
	 * This descriptor is built with the same layout as the reset descriptor, using the override
	 * label instead.
	 */
	public static final ITableActionDescription OVERRIDE_VARIFORM_OBJECT_DESCRIPTION = new TableActionDescription(
			FrameworkLabelPropertyKeys.LABEL__OVERRIDE_VARIFORM_OBJECT.getKey(),
			FrameworkLabelPropertyKeys.LABEL__OVERRIDE_VARIFORM_OBJECT,
			FrameworkIcons.ACTIONS_16x16_NORMAL,
			FrameworkLabelPropertyKeys.LABEL__OVERRIDE_VARIFORM_OBJECT,
			null, null, TableViewOption.TRAILING);
}
