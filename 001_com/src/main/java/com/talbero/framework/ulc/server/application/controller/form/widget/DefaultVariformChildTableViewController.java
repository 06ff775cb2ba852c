/*
 * Drives a child table whose rows are restricted to one master record. On first use,
 * setMasterPrimaryKey caches the table model's unfiltered base query. On each key change it
 * installs a clone of that query with the master key added as a domain-query predicate or a
 * finder-query parameter, and it disables the table when there is no master. The quick-search and
 * show-active/show-all filter commands override their base query with
 * computeMasterAwareBaseDomainQuery so searching keeps the master restriction. The create command
 * fills the master reference field on new records. These paths share three pieces of state: the
 * cached query, the master key field id and the current master key.
 */
package com.talbero.framework.ulc.server.application.controller.form.widget;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.NullDataQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.CachingStrategyEnum;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.panel.IChildPanelController;
import com.talbero.framework.ulc.server.application.controller.search.ExecuteInMemoryQuickSearchEntityCommand;
import com.talbero.framework.ulc.server.application.controller.search.ExecuteQueryFilterEntityCommand;
import com.talbero.framework.ulc.server.application.controller.search.ExecuteQuickSearchEntityCommand;
import com.talbero.framework.ulc.server.application.controller.search.ExecuteTunedQuickSearchEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.TableViewOption;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.table.ITableModel;

import java.io.Serializable;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * A child panel controller that filters the result set based upon the master primary key.
 *
 */
public class DefaultVariformChildTableViewController extends DefaultVariformTableViewController implements IChildPanelController {

	/**
	 * Field that refers to the master; it serves as the predicate field, the finder parameter name
	 * and the field filled in on create.
	 */
	private MetafieldId _masterPrimaryKeyFieldId;
	/**
	 * Current master key; null means no master is selected.
	 */
	private Serializable _masterPrimaryKey;
	/**
	 * Unfiltered base query cached from the model; each filter is built from a clone of it, so
	 * switching from master A to master B replaces the A restriction instead of adding to it.
	 */
	private DataQuery _query = null;

	public DefaultVariformChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId);
		_masterPrimaryKeyFieldId = inMasterRefFieldId;
		setTableViewOptions(TableViewOption.NULL);
	}

	public DefaultVariformChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
		this(inTableVariformId, inFormVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId));
	}

	/**
	 * Leaves the master reference field null until setMasterPrimaryKeyFieldId is called.
	 */
	public DefaultVariformChildTableViewController() {
	}

	public final MetafieldId getMasterPrimaryKeyFieldId() {
		return _masterPrimaryKeyFieldId;
	}

	public void setMasterPrimaryKey(Serializable inMasterPrimaryKey) {
		// First call only: the base query is cached and checked before any filter replaces it in
		// the model.
		if (_query == null) {
			// cache of the base query that will be used for result set filtering
			ITableModel model = getTableView().getTable().getModel();
			assertTableModelType(model);
			_query = ((IQueryTableModel) model).getBaseQuery();
			assertQueryType(_query);
			// Needed because the stored key starts null: a first call with null passes the
			// equality check below unchanged and would otherwise leave the table showing the
			// unfiltered base query.
			if (inMasterPrimaryKey == null) {
				// clear the child's base query and disable the table
				((IQueryTableModel) model).replaceBaseQuery(NullDataQuery.create());
				getTableView().setEnabled(false);
			}
		}

		// ObjectUtils.equals treats two nulls as equal, so repeating the same key, or null, does
		// not re-query the table.
		if (!ObjectUtils.equals(inMasterPrimaryKey, _masterPrimaryKey)) {
			_masterPrimaryKey = inMasterPrimaryKey;
			// filter the result set based upon the master primary key

			if (inMasterPrimaryKey == null) {
				IQueryTableModel model = (IQueryTableModel) getTableView().getTable().getModel();
				// clear the child's base query and disable the table
				model.replaceBaseQuery(NullDataQuery.create());
				getTableView().setEnabled(false);

			}
			else {
				// Cloning leaves the cached _query untouched for later keys.
				DataQuery query = _query.createEnhanceableClone();

				if (_query instanceof DomainQuery) {
					// change the domain query by adding a predicate
					((DomainQuery) query).addDqPredicate(PredicateFactory.eq(_masterPrimaryKeyFieldId, _masterPrimaryKey));
				} else if (_query instanceof FinderQuery) {
					// change the finder query by adding a query parameter
					((FinderQuery) query).setQueryParameter(_masterPrimaryKeyFieldId.getQualifiedId(), _masterPrimaryKey);

					((FinderQuery) query).setQueryPrimaryKey(_masterPrimaryKey);

				} else {
					LOGGER.error("Unsupported child type query" + _query);
				}

				// replace the child's base query
				IQueryTableModel model = (IQueryTableModel) getTableView().getTable().getModel();
				// The table is re-enabled in case an earlier null key disabled it.
				model.replaceBaseQuery(query);
				getTableView().setEnabled(true);
			}
		}
	}

	/**
	 * Base query access needs IQueryTableModel, so any other model is logged and rejected with
	 * IllegalArgumentException.
	 */
	private void assertTableModelType(ITableModel inModel) {
		if (inModel instanceof IQueryTableModel) return; // ok

		String message = "DefaultVariformChildTableViewController can only operate on IQueryTableModel instances: " + inModel.getClass();
		LOGGER.error(message);

		throw new IllegalArgumentException(message);
	}

	/**
	 * Accepts only the two query kinds setMasterPrimaryKey knows how to filter; anything else is
	 * logged and rejected with IllegalArgumentException.
	 */
	private void assertQueryType(DataQuery inQuery) {
		if (inQuery instanceof DomainQuery) return; // ok
		if (inQuery instanceof FinderQuery) return; // ok

		String message = "DefaultVariformChildTableViewController can only operate on DomainQuery and FinderQuery instances: "
				+ inQuery.getClass();
		LOGGER.error(message);

		throw new IllegalArgumentException(message);
	}


	public final Serializable getMasterPrimaryKey() {
		return _masterPrimaryKey;
	}

	/**
	 * Changes the stored key without touching the model's query or the table's enabled state;
	 * later master-aware queries and created records use the new key.
	 */
	protected final void setRawMasterPrimaryKey(Serializable masterPrimaryKey) {
		_masterPrimaryKey = masterPrimaryKey;
	}

	/**
	 * Returns null, so no filter command is offered for the child table.
	 */
	@Nullable
	protected IEntityCommand createFilterCommand() {
		return null;
	}

	/**
	 * Picks one of three commands: an in-memory search when the table caches with IN_MEMORY_SORT,
	 * a tuned search when TUNE_QUICK_SEARCH is on for the user and the query model supports it,
	 * and a plain quick search otherwise.
	 */
	protected IEntityCommand createQuickSearchCommand() {
		ITableDefinition tableDefinition = getTableDefinition();
		MetafieldIdList simpleQueryFields = tableDefinition.getSimpleQueryableFields(getRequestContext());
		MetafieldIdList mandatoryFields = tableDefinition.getMandatoryQueryFields(getRequestContext());

		UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
		boolean isTunable = FrameworkConfig.TUNE_QUICK_SEARCH.isOn(requestContext.getUserContext());
		ITableModel tableModel = getTableView().getTable().getModel();
		// Folding the instanceof test into isTunable means the cast below is reached only for
		// IQueryTableModel instances.
		isTunable = (tableModel instanceof IQueryTableModel && isTunable);
		if (CachingStrategyEnum.IN_MEMORY_SORT.equals(tableDefinition.getCachingStrategy())) {
			// For in-memory search every simple query field is also made mandatory.
			mandatoryFields.addAll(simpleQueryFields);
			return new ExecuteInMemoryQuickSearchEntityCommand(this, simpleQueryFields, mandatoryFields);
		} else if (isTunable && ((IQueryTableModel) tableModel).supportsTunableQuickSearch()) {
			// This and the plain variant override getBaseQuery so the search runs against the
			// master-restricted query.
			return new ExecuteTunedQuickSearchEntityCommand(this, simpleQueryFields, mandatoryFields) {

				public DataQuery getBaseQuery() {
					final DomainQuery baseQuery = computeMasterAwareBaseDomainQuery();

					return baseQuery;
				}
			};
		}

		return new ExecuteQuickSearchEntityCommand(this, simpleQueryFields, mandatoryFields) {

			public DataQuery getBaseQuery() {
				final DomainQuery baseQuery = computeMasterAwareBaseDomainQuery();

				return baseQuery;
			}
		};
	}

	/**
	 * The show-active filter is applied on top of the master-restricted base query rather than the
	 * model's whole query.
	 */
	protected IEntityCommand createShowActiveQueryFilterCommand() {
		return new ExecuteQueryFilterEntityCommand(this, ObsoletableFilterFactory.createShowActiveFilter())
		{
			public DomainQuery getBaseQuery()
			{
				final DomainQuery baseQuery = computeMasterAwareBaseDomainQuery();

				return baseQuery;
			}
		};
	}

	protected IEntityCommand createShowAllQueryFilterCommand() {
		return new ExecuteQueryFilterEntityCommand(this, ObsoletableFilterFactory.createShowAllFilter())
		{
			public DomainQuery getBaseQuery()
			{
				final DomainQuery baseQuery = computeMasterAwareBaseDomainQuery();

				return baseQuery;
			}
		};
	}

	/**
	 * Returns a clone of the master-aware base domain query,
	 * which is suitable for enhancement (such as a QueryFilterEntityCommand).
	 *
	 * @return the mastered-aware base domain query
	 */
	@Nullable protected DomainQuery computeMasterAwareBaseDomainQuery() {
		// Before any master key was set no query is cached, so the model's own base query is
		// cloned without a master predicate.
		if (_query == null) {
			ITableModel model = getTableView().getTable().getModel();
			DataQuery query = ((IQueryTableModel) model).getBaseQuery();
			if (!(query instanceof DomainQuery)) {
				return null;
			}

			DomainQuery domainQuery = (DomainQuery) query.createEnhanceableClone();
			return domainQuery;
		} else {
			// Finder-based children get null here, since in this code only a DomainQuery takes the
			// master predicate.
			if (!(_query instanceof DomainQuery)) {
				return null;
			}
			DomainQuery domainQuery = (DomainQuery) _query.createEnhanceableClone();

			// Adds field equals current master key; for example, a master key of 7 restricts the
			// clone to rows whose reference field is 7.
			domainQuery.addDqPredicate(PredicateFactory.eq(_masterPrimaryKeyFieldId, _masterPrimaryKey));

			return domainQuery;
		}
	}

	@Nullable
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		// Without a form id no create command is offered; otherwise the form's data command is the
		// parent-aware one below.
		return inFormId == null ? null : new ShowCreateFormCommand(inFormId) {

			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				final ICreateFormDataCommand commandDelegate = new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
				return commandDelegate;
			}
		};
	}

	/**
	 * Inner class, so it reads the enclosing controller's master key at the moment the record is
	 * created.
	 */
	protected class ParentAwareCreateFormDataCommand extends CreateFormDataCommand {

		public ParentAwareCreateFormDataCommand(IMetafieldFormView inMetafieldFormView, ULCRootPane inParent) {
			super(inMetafieldFormView, inParent);
		}

		/**
		 * Names the controller whose master key the new records get; it must be the controller the
		 * command belongs to.
		 */
		public ParentAwareCreateFormDataCommand(DefaultVariformChildTableViewController inParentController, IMetafieldFormView inMetafieldFormView,
				ULCRootPane inParent) {
			this(inMetafieldFormView, inParent);
			// The comparison is by identity because getFieldChanges reads the enclosing
			// controller's key, whichever controller is passed.
			if (inParentController != DefaultVariformChildTableViewController.this) {
				throw new IllegalArgumentException("The parent controller must be the controller that creates the command");
			}
		}

		protected FieldChanges getFieldChanges() throws BizViolation {
			FieldChanges fieldChanges = super.getFieldChanges();

			// Sets the master reference field on the new record after the form's own changes are
			// collected and validated.
			fieldChanges.setFieldChange(getMasterPrimaryKeyFieldId(), getMasterPrimaryKey());

			return fieldChanges;
		}

	}

	/**
	 * Takes effect on the next filter built; a query already installed in the model keeps the old
	 * field.
	 */
	public final void setMasterPrimaryKeyFieldId(MetafieldId inMasterPrimaryKeyFieldId) {
		this._masterPrimaryKeyFieldId = inMasterPrimaryKeyFieldId;
	}

	private static final Logger LOGGER = Logger.getLogger(DefaultVariformChildTableViewController.class);

}
