package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.ulc.server.application.controller.table.ITableViewController;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

/**
 * Static factory only; it cannot be instantiated.
 */
public class QuickSearchEntityCommandFactory {
  private QuickSearchEntityCommandFactory() {
  }

  /**
   * Creates a new command object for executing quick searches based on the provided query fields.
   *
   * @param inTableViewController the associated table view
   * @param inSimpleQueryFields the query fields (non projectable)
   * @param inMandatoryFields the mandatory query fields.
   * @return a new command object for executing quick searches; an in-memory search command if the table is not
   *         backed by a domain query.
   */
  public static IEntityCommand createCommand(ITableViewController inTableViewController, MetafieldIdList inSimpleQueryFields,
                                             MetafieldIdList inMandatoryFields) {
    // Chooses the tuned command when TUNE_QUICK_SEARCH is on for the user and the model supports
    // it, the plain command for other domain-query tables, and the in-memory command when there is
    // no domain query.
    DomainQuery baseDomainQuery = SearchUtil.getBackingBaseDomainQuery(inTableViewController);

    if (baseDomainQuery != null) {
      UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
      IQueryTableModel queryTableModel = SearchUtil.getBackingQueryTableModel(inTableViewController);
      // The null check sits here so the next line never dereferences a null model.
      boolean isTunable = FrameworkConfig.TUNE_QUICK_SEARCH.isOn(requestContext.getUserContext()) && queryTableModel != null;
      if(isTunable && queryTableModel.supportsTunableQuickSearch()) {
        return new ExecuteTunedQuickSearchEntityCommand(inTableViewController, inSimpleQueryFields, inMandatoryFields);
      } else {
        return new ExecuteQuickSearchEntityCommand(inTableViewController, inSimpleQueryFields, inMandatoryFields);
      }
    } else {
      // Every query field is made mandatory for in-memory search; this changes the caller's list.
      inMandatoryFields.addAll(inSimpleQueryFields);
      return new ExecuteInMemoryQuickSearchEntityCommand(inTableViewController, inSimpleQueryFields, inMandatoryFields);
    }
  }
}
