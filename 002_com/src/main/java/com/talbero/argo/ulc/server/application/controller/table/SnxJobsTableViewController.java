/*
 * Supplies SNX-specific create and update commands to the shared job-definition table controller.
 * Both commands differ from the shared ones only in the form-view factory they build, which
 * installs the SNX layout strategy and adds nothing beyond the superclass view setup. The create
 * command's data command forwards straight to the standard save, with no extra checks before it.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.form.SnxJobsLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCRootPane;

public class SnxJobsTableViewController extends AbstractJobDefinitionTableViewController {

	public SnxJobsTableViewController( String inTableVariformId, String inFormVariformId ) {
        super( inTableVariformId, inFormVariformId );
    }

    /**
     * Builds a new create command on each call from the form id; the table view argument is not
     * used.
     */
    @Override
    protected IEntityCommand createCreateCommand( String inFormId, IMetafieldTableView inTableView ) {
        return new ShowSnxJobDefinitionCreateFormCommand( inFormId );
    }

    @Override
    protected IEntityCommand createUpdateCommand( String inFormId, IMetafieldTableView inTableView ) {
        return new ShowSnxJobDefinitionUpdateFormCommand( inFormId );
    }

    /**
     * Static nested command whose private constructor is reachable from the enclosing controller;
     * it only swaps in the SNX form-view factory.
     */
    protected static class ShowSnxJobDefinitionUpdateFormCommand extends AbstractJobDefinitionTableViewController.AbstractShowJobDefinitionUpdateFormCommand {

        private ShowSnxJobDefinitionUpdateFormCommand( String inFormId ) {
            super( inFormId );
        }

        @Override
        protected IMetafieldFormViewFactory createFormViewFactory( Form inForm, FormAction inFormAction ) {
            return new SnxJobDefintionMetafieldFormViewFactory( inForm, inFormAction );
        }
    }
    
    /**
     * Unlike the update command, this is an inner class, so each instance holds a reference to the
     * enclosing controller.
     */
    protected class ShowSnxJobDefinitionCreateFormCommand extends AbstractJobDefinitionTableViewController.AbstractShowJobDefinitionCreateFormCommand {
        private ShowSnxJobDefinitionCreateFormCommand( String inFormId ) {
            super( inFormId );
        }

        @Override
        protected IMetafieldFormViewFactory createFormViewFactory( Form inForm, FormAction inFormAction ) {
            return new SnxJobDefintionMetafieldFormViewFactory( inForm, inFormAction );
        }

        /**
         * The anonymous subclass only forwards execute to the standard create command, so saving
         * behaves exactly as in CreateFormDataCommand.
         */
        protected ICreateFormDataCommand createCommand( ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView ) {
            CreateFormDataCommand command = new CreateFormDataCommand( inMetafieldFormView, inFormWindow ) {
                @Override
				public void execute( final String entityName ) {	
                	super.execute(entityName);
				}				
            };
            return command;
        }
    }

    /**
     * Form-view factory used by both SNX commands; its private constructor is reachable from the
     * enclosing controller's commands.
     */
    protected static class SnxJobDefintionMetafieldFormViewFactory extends AbstractJobDefinitionTableViewController.AbstractJobDefintionMetafieldFormViewFactory {



        private SnxJobDefintionMetafieldFormViewFactory( Form inForm, FormAction inFormAction ) {
            super( inForm, inFormAction );
        }

        /**
         * Stores the new SNX layout in the inherited _layout field as well as returning it.
         */
        @Override
        protected ILayoutStrategy createLayout() {
            _layout = new SnxJobsLayoutStrategy();
            return _layout;
        }

        /**
         * Adds no listeners or defaults; the view is configured only by the superclass.
         */
        @Override
		protected void configureView( IMetafieldFormView inView ) {
            super.configureView( inView );
		}
    }

	

}
