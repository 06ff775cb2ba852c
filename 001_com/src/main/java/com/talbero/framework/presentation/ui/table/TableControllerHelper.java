/*
 * Static table utilities: one refreshes the table controller reachable from a command, the other
 * chooses a value converter for a table definition. The private constructor prevents instances.
 */
package com.talbero.framework.presentation.ui.table;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.table.IValueConverter;

import org.apache.log4j.Logger;

public class TableControllerHelper {

	private TableControllerHelper() {}

	/**
	 * Helper method to find the controller and refresh a table
	 *
	 * @param inCommand - the base command
	 */
	public static void refreshTableFromCommand(IBaseCommand inCommand) {
		// Two shapes are accepted: a parent command holding a controller under the controller
		// attribute, or a parent that is itself the controller. Anything else, including a null
		// parent, does nothing.
		Object parent = inCommand.getParent();
		if (parent instanceof IBaseCommand) {
			Object controller = ((IBaseCommand) parent).getAttribute("controller");
			if (controller instanceof ITableController) {
				((ITableController) controller).refresh();
			}
		} else if (parent instanceof ITableController) {
			((ITableController) parent).refresh();
		}
	}


	/**
	 * Get the table value converter.
	 *
	 * @param inTableDefinition - the table definition
	 *
	 * @return the corresponding table value converter
	 */
	public static IValueConverter getTableValueConverter(ITableDefinition inTableDefinition) {
		IValueConverter valueConverter = null;

		// A bean named by the definition wins if it implements IValueConverter. Otherwise the
		// result is a DefaultValueConverter built on the definition, and with no definition an
		// unbound DefaultValueConverter, so the result is never null.
		if(inTableDefinition != null) {
			String beanId = inTableDefinition.getValueConverter();
			if (beanId != null) {
				Object bean = FrameworkPresentationUtils.getBeanIfDefined(beanId);
				if (bean instanceof IValueConverter) {
					valueConverter = (IValueConverter) bean;
					// The bean gets this definition set on it before it is returned.
					valueConverter.setTableDefinition(inTableDefinition);
				} else if (bean != null) {
					LOGGER.warn("The attribute 'tableValueConverter' for variform " + inTableDefinition.getId() + " is not an instance of IValueConverter");
				}
			}

			if (valueConverter == null) {
				valueConverter = new DefaultValueConverter(inTableDefinition);
			}
		} else {
			valueConverter = new DefaultValueConverter();
		}

		return valueConverter;
	}

	private static final Logger LOGGER = Logger.getLogger(TableControllerHelper.class);
}
