/*
 * Table controller for countries. Its create and update commands build their forms through a
 * private factory that differs from the default only in laying the form out with
 * CountryLayoutStrategy.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.form.CountryLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class CountryTableViewController extends ArgoDefaultVariformTableViewController {

  public CountryTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId);
  }

  @Override
  protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
    // Each time a form is shown, the anonymous override builds a new
    // CountryMetafieldFormViewFactory. Create and update share the same layout.
    return new ShowCreateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new CountryMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new CountryMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

  private class CountryMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    CountryMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    /**
     * Replaces the layout with a new CountryLayoutStrategy on every call; the rest of the form
     * building is inherited from the default factory.
     */
    protected ILayoutStrategy createLayout() {
      return new CountryLayoutStrategy();
    }
  }
}
