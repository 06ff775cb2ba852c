/*
 * Child table controller for segments that overrides only the update command, so segment update
 * forms are built with a dedicated segment layout. Creating segments is left to the inherited
 * controller. The nested factory changes nothing but the layout; all other view setup comes from
 * DefaultMetafieldFormViewFactory.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.edi.ulc.server.application.view.form.EdiSegmentLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class EdiSegmentChildTableViewController extends ArgoDefaultVariformChildTableViewController {
  public EdiSegmentChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  public EdiSegmentChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
    // Each time the update form opens, the command builds a new segment factory for the form and
    // action it is given.
    return new ShowUpdateFormCommand(inFormId) {
      protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
        return new EdiSegmentMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

  /**
   * Inner factory whose only override is createLayout.
   */
  private class EdiSegmentMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
    EdiSegmentMetafieldFormViewFactory(final Form inForm, final FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    protected ILayoutStrategy createLayout() {
      // A new layout strategy is returned on each call, so no layout state is shared between open
      // forms.
      return new EdiSegmentLayoutStrategy();
    }
  }

}
