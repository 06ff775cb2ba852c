/*
 * Gives the calendar table create and update commands that open their forms with the calendar
 * layout. Each command is an anonymous subclass of the framework show-form command that overrides
 * only createFormViewFactory. That method returns a private factory whose createLayout yields a
 * CalendarLayoutStrategy. The table itself and the handling of the form id come from the parent
 * controller.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.form.CalendarLayoutStrategy;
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
 * Table controller whose create and update forms use the calendar layout.
 */
public class CalendarTableViewController extends ArgoDefaultVariformTableViewController {

   /**
    * Constructor that determines the variform for the table and the form crud window.
    * @param inTableVariformId the table variform id
    * @param inFormVariformId the form variform id
    */
   public CalendarTableViewController(String inTableVariformId, String inFormVariformId) {
       super(inTableVariformId, inFormVariformId);
   }

   /**
    * Builds the command with the given form id and swaps only the view factory, so the rest of the
    * create flow is the base command's.
    */
   protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {
       return new ShowCreateFormCommand(inFormId) {
           protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
              return new CalendarMetafieldFormViewFactory(inForm, inFormAction);
           }
       };
   }

   @Override
   protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
      // Mirrors the create command, so both windows use the calendar layout.
      ShowUpdateFormCommand command = new ShowUpdateFormCommand(inFormId) {
         protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
            return new CalendarMetafieldFormViewFactory(inForm, inFormAction);
         }
      };
      return command;
   }

   /**
    * Inner class, so each instance keeps a reference to the enclosing controller; the layout is
    * the only change from the default factory.
    */
   private class CalendarMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
       CalendarMetafieldFormViewFactory(Form inForm, FormAction inFormAction){
           super(inForm,inFormAction);
       }

       /**
        * Returns a new CalendarLayoutStrategy each time it is asked.
        */
       protected ILayoutStrategy createLayout() {
           return new CalendarLayoutStrategy();
       }
   }
}
