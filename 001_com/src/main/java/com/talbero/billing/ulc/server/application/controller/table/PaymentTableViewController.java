/*
 * Controls the payment table and its forms. A show-payment action, placed in both the drop-down
 * button pane and the row context menu, opens the selected payment through InvoiceViewer. Creation
 * goes through PaymentShowCreateFormCommand, and updates use a form view built by
 * PaymentMetafieldFormViewFactory. The table also counts changes to PaymentItem entities as
 * affecting it, alongside whatever the superclass already matches.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.BillingLabelPropertyKeys;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.presentation.InvoiceViewer;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.ulc.server.application.controller.form.PaymentShowCreateFormCommand;
import com.talbero.billing.ulc.server.application.view.form.PaymentMetafieldFormViewFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class PaymentTableViewController extends ArgoDefaultVariformTableViewController {
    private static final Logger LOGGER = Logger.getLogger ( PaymentTableViewController.class );

    public PaymentTableViewController ( final String inTableVariformId, final String inFormVariformId ) {
        super ( inTableVariformId, inFormVariformId );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAffectedByEntity ( final String inEntityName ) {
        // Keeps every entity the superclass matches and adds "PaymentItem" by exact,
        // case-sensitive name; a null name adds nothing, since equals on the literal returns
        // false.
        return super.isAffectedByEntity ( inEntityName ) || "PaymentItem".equals ( inEntityName );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void configureTableView ( final IMetafieldTableView inTableView ) {
        super.configureTableView( inTableView );

        final TableActionDescription tableActionDescription = new TableActionDescription( );

        // The action's name is the label key's string, and its text is the label key itself, both
        // from BIL_SHOW_PAYMENT.
        tableActionDescription.setName ( BillingLabelPropertyKeys.BIL_SHOW_PAYMENT.getKey( ) );
        tableActionDescription.setText( BillingLabelPropertyKeys.BIL_SHOW_PAYMENT );

		AbstractEntityCommand showCommand = new AbstractEntityCommand ( ) {
			@Override
			public void execute ( String inEntityName, Serializable[] inPrimaryKeys) {
					// Only the first selected key is used, so the action shows one payment even if
					// more keys are passed.
					UserContext userContext = getUserContext ( );
					final InvoiceViewer invoiceViewer = new InvoiceViewer ( );
					try {
						invoiceViewer.viewPayment ( userContext, getRequestContext ( ).getLocale ( ), inPrimaryKeys[0], null, UlcRequestContextFactory.getUlcRequestContextFactory().getUlcRequestContext() );
					} catch ( Exception e ) {
						// The exception is logged and rethrown as a BizFailure that carries the
						// show-payment error key with the original as cause, so callers get a
						// billing error instead of the raw exception.
						LOGGER.error ( "Exception in show command = " + e );
						throw new BizFailure ( BillingPropertyKeys.ERRORS_IN_SHOW_PAYMENT, e, null );
					}
			}

			@Override
			public int getPrimaryKeySupport ( ) {
				// single selected key
				return 2;
			}
		};

        // One action description and one command instance serve both locations, so both entries
        // read and behave the same.
        this.addActionElement ( FrameworkUserActions.SELECT_ACTION, BillingUserActions.BIL_SHOW_PAYMENTS, tableActionDescription, TableLocation.DROP_DOWN_BUTTON_PANE, showCommand );
        this.addActionElement ( FrameworkUserActions.SELECT_ACTION, BillingUserActions.BIL_SHOW_PAYMENTS, tableActionDescription, TableLocation.CONTEXT_MENU, showCommand );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected IEntityCommand createCreateCommand ( final String inFormId, final IMetafieldTableView inTableView ) {
        return new PaymentShowCreateFormCommand ( inFormId );
    }

    @Override
    protected IEntityCommand createUpdateCommand ( final String inFormId, final IMetafieldTableView inTableView ) {
        // The configureView override only defers to the superclass; the payment-specific form
        // behavior comes from the factory.
        return new ShowUpdateFormCommand( inFormId ) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory ( final Form inForm, final FormAction inFormAction ) {
                return new PaymentMetafieldFormViewFactory ( inForm, inFormAction );
            }

            @Override
            protected void configureView ( final IMetafieldFormView inFormView ) {
                super.configureView( inFormView );


            }
        };
    }
}
