/*
 * Shows Hibernate entity statistics in a table that is filled from the diagnostics facade bean and
 * sorted by entity name. Drop-down actions open a statistics summary window, switch statistics
 * collection on or off, clear the statistics, and recompute entity counts. Refresh, clear and
 * recompute all go through ResetFormProviderCommand, which fetches the statistics list again and
 * swaps it into the existing table model. Updating a row opens the field view of the entity named
 * by that row's first primary key. Disposing the controller turns statistics collection off.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller;

import com.talbero.carina.diagnostic.presentation.command.ShowSessionFactoryStatisticsCommand;
import com.talbero.carina.diagnostic.portal.IHibernateDiagnosticsBizFacade;
import com.talbero.carina.diagnostic.ulc.server.application.controller.persistenceui.ShowEntityFieldsCommand;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.hibernate.util.HibernateStatisticsUtil;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.IFormProviderMutator;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.List;

public final class SessionFactoryTableViewController extends DefaultVariformTableViewController {

	/**
	 * Constructor that specifies the variform to display in the table view.
	 */
	public SessionFactoryTableViewController(String inTableVariformId) {
		super(inTableVariformId);
	}

	/**
	 * Constructor that specifies the variforms to display in the table view and detail form.
	 */
	public SessionFactoryTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Looks up the facade bean by name on every call and creates a new message collector each
	 * time. The initial load and plain refreshes pass false; only the Recompute Entity Counts
	 * action passes true.
	 */
	protected List getEntityStats(boolean inRecomputeEntityCounts) {
		IHibernateDiagnosticsBizFacade facade = (IHibernateDiagnosticsBizFacade) PortalApplicationContext.getBean("hibernateDiagnosticsBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		List entityStats = facade.getEntityStats(getUserContext(), mc, inRecomputeEntityCounts);

		return entityStats;
	}

	@Override
	protected AbstractMetafieldTableModel createTableModel() {
		ITableDefinition tableDefinition = getTableDefinition();
		MetafieldIdList inViewableFields = tableDefinition.getViewableFields(getRequestContext());
		List entityStats = getEntityStats(false);
		// The model wraps the list rows directly and shows only the fields that the table
		// definition marks as viewable for the current request.
		AbstractMetafieldTableModel model = new ValueHolderTableModel(entityStats, inViewableFields, "Entity", tableDefinition);
		// Rows start in ascending order of entity name.
		model.setOrderings(new SortSequence(Ordering.asc(FrameworkGuiMetafield.ENTITY_NAME)));

		return model;
	}

	/**
	 * Provides configuration of the given <code>tableView</code>, adding the statistics actions
	 * after the default configuration.
	 *
	 * @param inTableView the table view component to configure.
	 */
	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		// Every action below reuses this single location list, so each entry appears in the
		// drop-down button pane.
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		TableActionDescription desc = new TableActionDescription();
		desc.setText(HardCodedResourceKey.valueOf(FrameworkLabelPropertyKeys.LABEL_ACTION, "Statistics Summary Window"));
		// The summary command ignores the selected entity name and keys and opens the statistics
		// summary window.
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.INFO, desc, tableLocations, new AbstractSessionFactoryEntityCommand() {
			@Override
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				ShowSessionFactoryStatisticsCommand command = new ShowSessionFactoryStatisticsCommand();
				command.execute();
			}
		});
		desc = new TableActionDescription();
		desc.setText(HardCodedResourceKey.valueOf(FrameworkLabelPropertyKeys.LABEL_ACTION, "Enable Statistics"));
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.ENABLE_STATISTICS, desc, tableLocations, new AbstractSessionFactoryEntityCommand() {
			@Override
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				HibernateStatisticsUtil.enableStatistics(true);
			}
		});
		desc = new TableActionDescription();
		desc.setText(HardCodedResourceKey.valueOf(FrameworkLabelPropertyKeys.LABEL_ACTION, "Disable Statistics"));
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.DISABLE_STATISTICS, desc, tableLocations, new AbstractSessionFactoryEntityCommand() {
			@Override
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				HibernateStatisticsUtil.enableStatistics(false);
			}
		});
		desc = new TableActionDescription();
		desc.setText(HardCodedResourceKey.valueOf(FrameworkLabelPropertyKeys.LABEL_ACTION, "Clear Statistics"));
		// Clearing happens before super.execute reloads the rows, so the table shows the values
		// after the clear rather than the old counters.
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.CLEAR_STATISTICS, desc, tableLocations, new ResetFormProviderCommand() {
			@Override
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				HibernateStatisticsUtil.clearStatistics();
				super.execute(inEntityName, inPrimaryKeys);
			}
		});
		// Adds a separator to the same drop-down, positioned with reference to the
		// enable-statistics action.
		addSeparator(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.ENABLE_STATISTICS, tableLocations);

		desc = new TableActionDescription();
		desc.setText(HardCodedResourceKey.valueOf(FrameworkLabelPropertyKeys.LABEL_ACTION, "Recompute Entity Counts"));
		// Passing true is the only place where the reload asks the facade to recompute entity
		// counts.
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.RETRY_ACTION, desc, tableLocations, new ResetFormProviderCommand(true));
	}


	@Override
	protected IEntityCommand createRefreshCommand() {
		// A plain refresh reloads the statistics without recomputing entity counts.
		return new ResetFormProviderCommand();
	}

	@Override
	protected void internalDispose() {
		// The enable action switches statistics on through a static utility, so disposal switches
		// them off before the superclass disposes the rest.
		HibernateStatisticsUtil.enableStatistics(false);
		super.internalDispose();
	}

	/**
	 * Reloads the table rows in place from getEntityStats. The flag decides whether counts are
	 * recomputed, and it defaults to false with the no-argument constructor.
	 */
	private class ResetFormProviderCommand extends AbstractEntityCommand {
		boolean _recomputeEntityCounts;

		private ResetFormProviderCommand() {
		}

		private ResetFormProviderCommand(boolean inRecomputeEntityCounts) {
			_recomputeEntityCounts = inRecomputeEntityCounts;
		}

		@Override
		public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
			// The cast holds because createTableModel always builds a ValueHolderTableModel.
			// replaceValues swaps the row list without creating a new model.
			final ValueHolderTableModel tableModel = (ValueHolderTableModel) SessionFactoryTableViewController.this.getTableView().getTable().getModel();
			tableModel.replaceValues(SessionFactoryTableViewController.this.getEntityStats(recomputeEntityCounts()));
		}

		protected boolean recomputeEntityCounts() {
			return _recomputeEntityCounts;
		}

		@Override
		public int getPrimaryKeySupport() {
			FormProvider formProvider = SessionFactoryTableViewController.this.getRequestContext().getFormProvider();
			// Returns 7 when the request's form provider implements IFormProviderMutator, and 0
			// otherwise.
			return formProvider instanceof IFormProviderMutator ? 7 : 0;
		}
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new AbstractShowSingleEntryDiagnosticsCommand() {
			@Override
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				// The entity name is ignored. The first primary key is cast to String and used as
				// the entity to show.
				ShowEntityFieldsCommand command = new ShowEntityFieldsCommand((String) inPrimaryKeys[0]);
				command.execute();
			}
		};
	}

	/**
	 * Base for the statistics actions. Unlike ResetFormProviderCommand, it returns 7 no matter
	 * what form provider is in use.
	 */
	protected static abstract class AbstractSessionFactoryEntityCommand extends AbstractEntityCommand {

		@Override
		public int getPrimaryKeySupport() {
			return 7;
		}
	}
}
