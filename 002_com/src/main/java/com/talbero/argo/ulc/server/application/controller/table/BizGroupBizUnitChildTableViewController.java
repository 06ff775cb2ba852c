/*
 * Builds the create and update commands for a child table of business units shown under a business
 * group master. Both commands render their forms through a private factory that swaps in the
 * business group/business unit layout. The create command also replaces the data command with the
 * framework's ParentAwareCreateFormDataCommand, built from this controller, the form view and the
 * form window.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.form.BizGroupBizUnitLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCRootPane;

public class BizGroupBizUnitChildTableViewController extends ArgoDefaultVariformChildTableViewController {

   /**
    * The third argument names the master reference field and is handed unchanged to the parent
    * child-table controller.
    */
   public BizGroupBizUnitChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
      super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
   }

   @Override
   protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {
      // Without a form id no create command is built, and null goes back to the caller instead.
      if(inFormId == null) {
         return null;
      }
      ShowCreateFormCommand command = new ShowCreateFormCommand(inFormId) {
         @Override
         protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
            return new ArgoBizgrpMetafieldFormViewFactory(inForm, inFormAction);
         }

         // Overrides the data command so saving goes through ParentAwareCreateFormDataCommand.
         // Passing BizGroupBizUnitChildTableViewController.this gives it the enclosing controller
         // rather than the anonymous command.
         @Override
         protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
            return new DefaultVariformChildTableViewController.ParentAwareCreateFormDataCommand(BizGroupBizUnitChildTableViewController.this, inMetafieldFormView, inFormWindow);
         }
      };
      return command;
   }

   @Override
   protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
      // The update command keeps the default data command and only changes the view factory. It is
      // built even when the form id is null, unlike the create command.
      ShowUpdateFormCommand command = new ShowUpdateFormCommand(inFormId) {
         @Override
         protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
            return new ArgoBizgrpMetafieldFormViewFactory(inForm, inFormAction);
         }
      };
      return command;
   }

   /**
    * Inner, non-static class, so each instance keeps a reference to the enclosing controller; its
    * only change from the default factory is the layout.
    */
   private class ArgoBizgrpMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
      ArgoBizgrpMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
         super(inForm, inFormAction);
      }

      protected ILayoutStrategy createLayout() {
         return new BizGroupBizUnitLayoutStrategy();
      }
   }
}
