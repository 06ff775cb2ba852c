/*
 * Drives the configuration settings table. The table's rows are loaded through a finder query
 * named "provideConfigSettings" rather than the table's own business class. Sorting of the scope
 * column is replaced with a reversed string comparison on the in-memory model. Every update action
 * opens a ShowConfigSettingUpdateCommand.
 */
package com.talbero.carina.configuration.ulc.server.application.controller;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.InMemorySortQueryTableModel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Controller for the Configuration table that will show settings rather than the business class
 */
public class ConfigurationTableViewController extends DefaultVariformTableViewController {

	public ConfigurationTableViewController(String inTableVariformId) {
		super(inTableVariformId);

	}


	/**
	 * The finder is built from the current table and its definition, so both must be available
	 * when the base controller asks for the query.
	 */
	@Override
	protected DataQuery createQuery() {
		TableQueryFactory tableQueryFactory = new TableQueryFactory();
		FinderQuery query = tableQueryFactory.createFinderQuery(getTable(), "provideConfigSettings", getTableDefinition());
		return query;
	}

	@Override
	protected AbstractMetafieldTableModel createTableModel() {
		AbstractMetafieldTableModel tableModel = super.createTableModel();
		Map customComparators = new HashMap();
		// The arguments are compared in swapped order, which sorts scopes in descending string
		// order. For example, compare("A", "B") returns "B".compareTo("A"), which is positive, so
		// "B" is listed before "A".
		customComparators.put(ConfigSettingField.CNFIG_SCOPE, new Comparator() {
			@Override
			public int compare(Object inObj1, Object inObj2) {
				String propKey2 = inObj2.toString();
				String propKey1 = inObj1.toString();

				return propKey2.compareTo(propKey1);
			}
		});

		((InMemorySortQueryTableModel) tableModel).setCustomComparators(customComparators);

		// The cast above requires the base controller to produce an InMemorySortQueryTableModel;
		// any other model type throws ClassCastException.
		return tableModel;
	}
	/**
	 * Create an update command for this.
	 *
	 * @param inFormId    The form ID for the command.
	 * @param inTableView The table view
	 * @return An update command using the specified value views
	 */
	@Override
	protected IEntityCommand createUpdateCommand(final String inFormId,
	                                             final IMetafieldTableView inTableView) {

		// The form ID and table view are ignored, so every update uses a fresh
		// ShowConfigSettingUpdateCommand.
		return new ShowConfigSettingUpdateCommand();

	}
}
