/*
 * Table controller for configuration settings. Rows come from the provideConfigSettings finder
 * rather than a domain query. The scope column is sorted in memory with a reversed string
 * comparison. Editing a row opens ConfigFormViewController for its primary key instead of a
 * variform update form.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.carina.configuration.ulc.server.application.controller.ConfigFormViewController;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.InMemorySortQueryTableModel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class ArgoConfigSettingsTableViewController extends ArgoDefaultVariformTableViewController {

	public ArgoConfigSettingsTableViewController(String inTableVariformId) {
		super(inTableVariformId);
	}

	protected DataQuery createQuery() {
		TableQueryFactory tableQueryFactory = new TableQueryFactory();
		// The finder query is built from the table and its definition, so the columns still follow
		// the table variform.
		FinderQuery query = tableQueryFactory.createFinderQuery(getTable(), "provideConfigSettings", getTableDefinition());
		return query;
	}

	protected AbstractMetafieldTableModel createTableModel() {
		// The parent's model must be an InMemorySortQueryTableModel; any other kind fails the cast
		// below with ClassCastException.
		AbstractMetafieldTableModel tableModel = super.createTableModel();
		Map customComparators = new HashMap();
		customComparators.put(ConfigSettingField.CNFIG_SCOPE, new Comparator() {
			// The two values are compared by toString with the second compared to the first, so
			// ascending sorting on scope puts "B" before "A".
			public int compare(Object inObj1, Object inObj2) {
				String propKey2 = inObj2.toString();
				String propKey1 = inObj1.toString();
				return propKey2.compareTo(propKey1);
			}
		});

		((InMemorySortQueryTableModel) tableModel).setCustomComparators(customComparators);

		return tableModel;
	}

	/**
	 * The form id and table view are ignored; every update goes to the configuration form.
	 */
	protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
		return new ShowConfigurationUpdateCommand();
	}

	private static class ShowConfigurationUpdateCommand extends AbstractEntityCommand {
		public void execute(String inEntityName, final Serializable[] inPrimaryKeys) {
			// At least one key must be given; only the first is used, so with several rows
			// selected the form opens for the first one only.
			Serializable primaryKey = inPrimaryKeys[0];
			ConfigFormViewController controller = new ConfigFormViewController(primaryKey);
			controller.show();
		}

		public int getPrimaryKeySupport() {
			return 2;
		}
	}
}
