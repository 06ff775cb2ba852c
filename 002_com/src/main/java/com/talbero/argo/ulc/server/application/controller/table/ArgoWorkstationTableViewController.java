/*
 * Supplies the create and update commands for a table whose forms are laid out for a workstation.
 * Each command is an anonymous subclass of the framework's show-form command that overrides only
 * createFormViewFactory. The form view is therefore built by a private factory whose single change
 * is to return a WorkstationLayoutStrategy from createLayout. Everything else comes from the
 * default factory and the parent controller.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.form.WorkstationLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 * Table controller whose create and update forms use the workstation layout.
 */
public class ArgoWorkstationTableViewController extends ArgoDefaultVariformTableViewController {

   /**
    * Constructor that determines the variform for the table and the form crud window.
    * @param inTableVariformId the table variform id
    * @param inFormVariformId the form variform id
    */
   public ArgoWorkstationTableViewController(String inTableVariformId, String inFormVariformId) {
       super(inTableVariformId, inFormVariformId);
   }

   /**
    * The form id is passed straight to the command; only the view factory differs from the default
    * create command.
    */
   protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {
       return new ShowCreateFormCommand(inFormId) {
           protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
              return new ConsoleMetafieldFormViewFactory(inForm, inFormAction);
           }
       };
   }

   /**
    * Mirrors the create command, so the create and update windows share the same workstation
    * layout.
    */
   protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
      ShowUpdateFormCommand command = new ShowUpdateFormCommand(inFormId) {
         protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
            return new ConsoleMetafieldFormViewFactory(inForm, inFormAction);
         }
      };
      return command;
   }

   /**
    * Static nested class, so it holds no reference to the controller; every createFormViewFactory
    * call builds a fresh instance for its form and action.
    */
   private static class ConsoleMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
       ConsoleMetafieldFormViewFactory(Form inForm, FormAction inFormAction){
           super(inForm,inFormAction);
       }

       protected ILayoutStrategy createLayout() {
           return new WorkstationLayoutStrategy();
       }
   }
}
