/*
 * Supplies create and update commands for a reference table of business groups. Each is an
 * anonymous show-form command whose view factory returns the business group layout instead of the
 * default one. All other behaviour comes from the reference table controller and the default form
 * view factory.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.form.BizGroupLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class BizGroupTableViewController extends ReferenceVariformTableViewController {

   public BizGroupTableViewController(String inTableVariformId, String inFormVariformId) {
      super(inTableVariformId, inFormVariformId);
   }

   @Override
   protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {
      // Only createFormViewFactory is overridden, so form loading and saving stay those of the
      // base create command.
      ShowCreateFormCommand command = new ShowCreateFormCommand(inFormId) {
         protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
            return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
         }
      };
      return command;
   }

   @Override
   protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
      // Uses the same factory as the create command, keeping both windows on one layout.
      ShowUpdateFormCommand command = new ShowUpdateFormCommand(inFormId) {
         protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
            return new BizGroupMetafieldFormViewFactory(inForm, inFormAction);
         }
      };
      return command;
   }

   /**
    * Inner class of the controller, so each instance keeps a reference to it; it adds nothing
    * beyond the layout choice.
    */
   private class BizGroupMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

      BizGroupMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
         super(inForm, inFormAction);

      }

      /**
       * Replaces the default layout with a new BizGroupLayoutStrategy on each call.
       */
      protected ILayoutStrategy createLayout() {
         return new BizGroupLayoutStrategy();
      }

   }
}
