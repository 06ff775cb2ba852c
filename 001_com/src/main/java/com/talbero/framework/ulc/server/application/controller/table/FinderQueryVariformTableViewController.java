/*
 * Builds the data query for a variform table from a finder query API string stored on the
 * controller. The two-argument constructor sets that string together with the table and form
 * variform ids. The no-argument constructor leaves it null until setFinderQueryApi runs.
 * createQuery reads it at call time.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.table.TableQueryFactory;

public class FinderQueryVariformTableViewController extends DefaultVariformTableViewController {


    public FinderQueryVariformTableViewController(String inTableVariformId, String inFormVariformId, String inFinderQueryApi) {
        super(inTableVariformId, inFormVariformId);
        _finderQueryApi = inFinderQueryApi;
    }

    /**
     * Until setFinderQueryApi is called, _finderQueryApi stays null and createQuery passes null to
     * the factory.
     */
    public FinderQueryVariformTableViewController() {
    }


    /**
     * A new factory is made on each call, and it receives the table, the current API string and
     * the table definition.
     */
    protected DataQuery createQuery() {
        TableQueryFactory tableQueryFactory = new TableQueryFactory();
        FinderQuery query = tableQueryFactory.createFinderQuery(getTable(), _finderQueryApi, getTableDefinition());
        return query;
    }

    public String getFinderQueryApi() {
        return _finderQueryApi;
    }

    public void setFinderQueryApi(String inFinderQueryApi) {
        _finderQueryApi = inFinderQueryApi;
    }

    /**
     * Package-private rather than private, so classes in this package can also read or set it
     * directly.
     */
    String _finderQueryApi;

}
