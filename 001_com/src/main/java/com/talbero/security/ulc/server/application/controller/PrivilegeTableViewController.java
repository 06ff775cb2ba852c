/*
 * Table view controller for privileges that replaces the default data query with a finder query
 * named getLicensedPrivileges. The query is built by a TableQueryFactory from this table and its
 * table definition; everything else comes unchanged from the superclass.
 */
package com.talbero.security.ulc.server.application.controller;

import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;

public class PrivilegeTableViewController extends DefaultVariformTableViewController {

  public PrivilegeTableViewController(String inTableVariformId) {
    super(inTableVariformId);
  }

  @Override
  @SuppressWarnings("ChainedMethodCall")
  protected DataQuery createQuery() {
    // A new factory is made for each query, and the finder query it builds is returned as the
    // table's DataQuery.
    TableQueryFactory tableQueryFactory = new TableQueryFactory();
    FinderQuery query = tableQueryFactory.createFinderQuery(getTable(),
                                                            "getLicensedPrivileges",
                                                            getTableDefinition());

    return query;
  }
}
