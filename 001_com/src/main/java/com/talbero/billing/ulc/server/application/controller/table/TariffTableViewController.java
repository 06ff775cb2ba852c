/*
 * Runs the tariff table, using the framework's default variform table behaviour with one change.
 * Create and update commands both build their form views through a factory whose layout is
 * TariffIncludeTariffLayoutStrategy. Everything else, including which forms and actions the table
 * offers, is inherited from ArgoDefaultVariformTableViewController.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.ulc.server.application.view.form.TariffIncludeTariffLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class TariffTableViewController extends ArgoDefaultVariformTableViewController {

  /**
   * Hands the table and form variform ids to the base controller unchanged.
   */
  public TariffTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId);
  }

  /**
   * Returns a fresh anonymous create command per call, overriding only the factory used to build
   * the form view.
   */
  @Override
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowCreateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

  /**
   * Update forms get the same factory as create forms, so both show the same layout.
   */
  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
              @Override
              protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
              }

            };
  }

  /**
   * Form view factory shared by create and update; its layout comes from createLayout.
   */
  private class BizGroupMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    BizGroupMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    /**
     * Delegates unchanged, so any configuration differences come only from the layout.
     */
    protected void configureView(IMetafieldFormView inView) {
      super.configureView(inView);
    }

    @Override
    protected ILayoutStrategy createLayout() {
      return new TariffIncludeTariffLayoutStrategy();
    }
  }
}
