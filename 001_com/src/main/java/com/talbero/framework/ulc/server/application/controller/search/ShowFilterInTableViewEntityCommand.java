package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.table.ITableViewController;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.controller.table.VariformTableViewController;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;
import java.util.Map;

/**
 * This command class provides capability to show the query filter UI in a table view.
 *
 */
public class ShowFilterInTableViewEntityCommand extends AbstractApplyFilterEntityCommand {

    /** the filter view controller */
    private EmbeddedFilterViewController _filterViewController;
    /** the fields available for querying*/
    private final MetafieldIdList _queryableFields;
    /** the predicate vao to be used if set before the ui was initialized */
    private ValueHolder _predicateVao;

    /**
     * Creates a new command which uses the fields of the base query of the backing model as the queryable fields.
     *
     * @param inController the table view controller
     */
    public ShowFilterInTableViewEntityCommand(ITableViewController inController) {
        // The default fields are taken once, at construction, from the base domain query. Later
        // changes to the query do not update them.
        this(inController, createDefaultQueryFields(inController));
    }

    /**
     * Returns the default queryable fields from the given table view controller.
     * 
     * @param inTableViewController the table view controller
     * @return the default queryable fields from the table's backing model.
     */
    private static MetafieldIdList createDefaultQueryFields(ITableViewController inTableViewController) {
        DomainQuery domainQuery = SearchUtil.getBackingBaseDomainQuery(inTableViewController);
        if (domainQuery == null) {
            // Without a domain-query-backed model, the predicate widget is offered no fields.
            return new MetafieldIdList();
        } else {
            MetafieldIdList metafieldIds = domainQuery.getMetafieldIds();
            return metafieldIds;
        }
    }

    /**
     * Creates a new instance of this class.
     *
     * @param inController the table view controller owning the filter view 
     * @param inQueryableFields the list of queryable fields
     */
    public ShowFilterInTableViewEntityCommand(ITableViewController inController, MetafieldIdList inQueryableFields) {
        super(inController);
        // Stored as given; getQueryableFields hands out copies.
        _queryableFields = inQueryableFields;
    }

    /**
     * Lazily creates the embedded filter view, initially hidden, and adds it north of the table.
     */
    protected final void initIfNeeded() {
        // Runs on the first call to execute, isFilterShown or showFilter. The predicate getter and
        // setter never trigger it.
        if (_filterViewController == null) {
            
            _filterViewController = new EmbeddedFilterViewController();
            if (getTableViewController() instanceof VariformTableViewController) {
                // handled variform table
                UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                // Variform tables take their predicate field labels from the table definition's
                // alternate column labels for the current request context.
                Map<MetafieldId, PropertyKey> labels = ((VariformTableViewController)getTableViewController()).getTableDefinition().getAlternateColumnLabels(requestContext);
                // use alternate labels during query
                _filterViewController.getFilterView().getPredicateWidget().setPredicateFieldsWithAlternateLabels(_queryableFields, labels, true);
            } else {
                // regular table handling
                _filterViewController.getFilterView().getPredicateWidget().setPredicateFields(_queryableFields, true);
            }
            // set the predicate if set before the ui was initialized
            _filterViewController.getFilterView().getPredicateWidget().setValue(_predicateVao);
            // The view starts hidden, so the first execute toggles it to shown.
            _filterViewController.getPanel().getComponent().setVisible(false);
            getTableViewController().addSubController(TableLocation.NORTH_OF_TABLE, _filterViewController);

            ULCButton executeButton = _filterViewController.getFilterView().getApplyFilterButton();
            executeButton.addActionListener(new AbstractCarinaActionListener() {

                protected void safeActionPerformed(ActionEvent inEvent) {
                    // Applying reads the widget's current value; _predicateVao only buffers a
                    // predicate set before init.
                    ValueHolder predicate = (ValueHolder)_filterViewController.getFilterView().getPredicateWidget().getValue();
                    // note: executiontimer not started here
                    applyFilter(predicate, null, null);
                }
            });
        }
    }
    
    /**
     * Returns the current search criteria.
     *
     * @return the VAO representing the search criteria
     */
    public ValueHolder getFilterPredicate() {
        // After init the widget is the only source. _predicateVao is not updated by later
        // setFilterPredicate calls.
        if (_filterViewController != null) {
            ValueHolder predicateVao = (ValueHolder)_filterViewController.getFilterView().getPredicateWidget().getValue();
            return predicateVao;
        } else {
            return _predicateVao;

        }
    }

    /**
     * Sets  the search criteria
     * @param inPredicateVao the VAO representing the search criteria
     */
    public void setFilterPredicate(ValueHolder inPredicateVao) {
        if (_filterViewController != null) {
            _filterViewController.getFilterView().getPredicateWidget().setValue(inPredicateVao);
        } else {
            _predicateVao = inPredicateVao;
        }
    }

    /**
     * Shows or hides the filter view
     *
     * @param inEntityName                 the entity name - may be null
     * @param inPrimaryKeys unused
     */
    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        initIfNeeded();
        // isFilterShown calls initIfNeeded again, which is a no-op by this point.
        boolean filterShown = isFilterShown();
        // toggle the state
        showFilter(!filterShown);
    }

    /**
     * Returns true if the filter is shown
     *
     * @return true, if the filter is shown. Returns false otherwise.
     */
    public final boolean isFilterShown() {
        initIfNeeded();
        ULCComponent component = _filterViewController.getPanel().getComponent();
        boolean visible = component.isVisible();
        return visible;
    }

    /**
     * Shows the filter UI when <code>inShow</code> is <code>true</code>.
     * Hides the filter UI when <code>inShow</code> is <code>false</code>.
     *
     * @param inShow flag for showing or hiding the UI
     */
    public final void showFilter(boolean inShow) {
        initIfNeeded();
        // Without a base query the visibility is left unchanged, so execute cannot show the
        // filter. Init still runs first, so the panel exists.
        if (getBaseQuery() == null) {
            return;
        }
        ULCComponent component = _filterViewController.getPanel().getComponent();
        component.setVisible(inShow);
    }

    /**
     * Returns the queryable fields of this instance.
     *
     * @return  the queryable fields of this instance
     */
    public MetafieldIdList getQueryableFields() {
        // Returns a copy, so callers cannot change the list held by this command.
        return new MetafieldIdList(_queryableFields);
    }

    /**
     * Returns the filter view controller of this instance.
     *
     * @return the filter view controller
     */
    EmbeddedFilterViewController getFilterViewController() {
        // Null until initIfNeeded has run.
        return _filterViewController;
    }
}
