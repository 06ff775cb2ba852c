/*
 * Child table controller whose query is a finder query, built by TableQueryFactory from the table,
 * its definition and a configured finder API name.
 */
package com.talbero.framework.ulc.server.application.controller.form.widget;

import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.table.TableQueryFactory;

public class FinderQueryVariformChildTableViewController extends DefaultVariformChildTableViewController {

	/**
	 * Master reference field id used by the single-argument constructor, which also passes a null
	 * form variform id.
	 */
	public static final String DEFAULT_MASTER_REF_ID = "defaultMasterRefId";
	
	private String _finderQueryApi;
	
	public FinderQueryVariformChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}
	
	public FinderQueryVariformChildTableViewController(String inTableVariformId) {
		super(inTableVariformId, null, DEFAULT_MASTER_REF_ID);
	}

	public FinderQueryVariformChildTableViewController() {
	}
	
	/**
	 * Builds a new FinderQuery on each call; _finderQueryApi goes to the factory as is, so it is
	 * null if setFinderQueryApi was never called.
	 */
	protected DataQuery createQuery() {
				
		TableQueryFactory tableQueryFactory = new TableQueryFactory();
		
		FinderQuery query = tableQueryFactory.createFinderQuery(getTable(), _finderQueryApi, getTableDefinition());
		return query;
	}

	public String getFinderQueryApi() {
		return _finderQueryApi;
	}

	public void setFinderQueryApi(String query) {
		_finderQueryApi = query;
	}
	
}
