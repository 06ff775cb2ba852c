/*
 * Shows a table of background jobs and changes what its delete action does. The rows come from a
 * finder query named "getAllBackgroundJobs", built from the table and its definition. Deleting
 * rows runs HaltQuartzJobCommand, which batch-deletes the selected Quartz jobs by their keys and
 * then publishes a DELETE event for the "BackgroundJob" entity.
 */
package com.talbero.carina.jobs.ulc.server.application.controller;

import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class JobTableViewController extends DefaultVariformTableViewController {

	public JobTableViewController( String inTableVariformId ) {

		super( inTableVariformId );
	}

	@Override
	protected DataQuery createQuery() {
		// Finder query that lists all background jobs.
		TableQueryFactory tableQueryFactory = new TableQueryFactory();
		FinderQuery query = tableQueryFactory.createFinderQuery(getTable(),
				"getAllBackgroundJobs",
				getTableDefinition());

		return query;
	}

	/**
	 * Every delete from this table goes through HaltQuartzJobCommand, whatever the form id or
	 * table view; neither argument is used.
	 */
	@Override
	protected IEntityCommand createDeleteCommand(String inFormId, IMetafieldTableView inTableView) {
		return new HaltQuartzJobCommand();
	}

}
