/*
 * Drives the payment-item table shown under a payment, and the create and update forms opened from
 * it. Both form commands build their views through the inner factory. That factory wires the
 * invoice selector so that picking an invoice fills the customer name and the formatted total and
 * owed amounts. The commands also narrow the invoice lookup lists by the parent payment's key. On
 * creation, the parent key is set on the changes and the billing facade validates the payment
 * item, and the item is saved only when no error comes back. The separate final-invoice choice is
 * left out of the submitted changes and is instead copied into the invoice field when picked.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.presentation.ParentDependentLovKey;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LookupFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

public class PaymentItemChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

	/**
	 * Used by the inner factory, whose configureView logs wiring failures here instead of letting
	 * them stop the form from opening.
	 */
	private static final Logger LOGGER = Logger.getLogger(PaymentItemChildTableViewController.class);


	/**
	 * Hands the table and form variform ids, and the field that links each item row to its parent
	 * payment, to the superclass.
	 */
	public PaymentItemChildTableViewController( final String inTableVariformId,
		  final String inFormVariformId,
		  final MetafieldId inMasterRefFieldId ) {

		super( inTableVariformId, inFormVariformId, inMasterRefFieldId );
	}


	/**
	 * Turns the textual field id into a MetafieldId with MetafieldIdFactory.valueOf and delegates
	 * to the other constructor.
	 */
	public PaymentItemChildTableViewController( final String inTableVariformId,
		  final String inFormVariformId,
		  final String inMasterRefFieldId ) {

		this( inTableVariformId, inFormVariformId, MetafieldIdFactory.valueOf( inMasterRefFieldId ) );

	}


	@Override	
	protected void configureTableView ( final IMetafieldTableView inTableView ) {

		super.configureTableView(inTableView);

		/* Add Actions */
		TableLocation.TableLocationList tableLocations=new TableLocation.TableLocationList();
		// The same registered action is placed in both the row context menu and the drop-down
		// button pane.
		tableLocations.add(TableLocation.CONTEXT_MENU);
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

		addRegisteredActionElement(BillingUserActions.BIL_PAYMENT_ITEM_SHOW_INVOICE, tableLocations);
	}

	@Override
  protected IEntityCommand createCreateCommand ( final String inFormId, final IMetafieldTableView inTableView ) {

		// A null form id yields no create command at all.
		if ( inFormId == null ) {
			return null;
		}

		return new ShowCreateFormCommand ( inFormId ) {

			@Override
			protected IMetafieldFormViewFactory createFormViewFactory ( final Form inForm, final FormAction inFormAction ) {
				return new PaymentInvoiceMetafieldFormViewFactory ( inForm, inFormAction );
			}

			@Override
			protected ICreateFormDataCommand createCommand ( final ULCRootPane inFormWindow, final IMetafieldFormView inMetafieldFormView ) {
				//This Command factory creates appropriate ICreateFormDataCommand implementation that sets parent context info on creating new entity
				final DefaultVariformChildTableViewController.ParentAwareCreateFormDataCommand command = new DefaultVariformChildTableViewController.ParentAwareCreateFormDataCommand ( inMetafieldFormView, inFormWindow ) {
					@Override
					protected BizResponse submitChanges ( String inEntityName, FieldChanges inChanges ) {
									
						// The parent payment's key is written into the changes before validation,
						// so both the validator and the later save see the item linked to its
						// payment.
						inChanges.setFieldChange( getMasterPrimaryKeyFieldId(), getMasterPrimaryKey() );
						final IBillingBizFacade billingBizFacade = (IBillingBizFacade) PortalApplicationContext.getBean( "billingBizFacade" );
						final BizResponse response = new BizResponse();
						// The facade records problems in this fresh response rather than returning
						// them. An error ends the submit without calling super, so nothing is
						// saved.
						billingBizFacade.validatePaymentItem( FrameworkPresentationUtils.getUserContext(), response, inChanges );

						if ( response.hasError() ) {
							// Return the BizResponse with the error to be displayed.
							return response;
						}
						return super.submitChanges( inEntityName, inChanges );
					}
				};
				// The final invoice field is excluded from the submitted changes; its choice
				// reaches the entity only by being copied into the invoice field by the factory's
				// listener.
				command.setFieldsToIgnore( getFieldsToIgnore() );
				return command;

			}

			@Override
			protected void configureView ( final IMetafieldFormView inFormView ) {
				super.configureView ( inFormView );

				// Runs after the default view setup, so the lookup lists are rescoped on widgets
				// that already exist.
				setInvoiceLov (inFormView);
				setFinalInvoiceLov( inFormView );
			}
		};
	}

	/**
	 * Builds a new list on each call that holds only the GUI-level final invoice field.
	 */
	private MetafieldIdList getFieldsToIgnore(){

		final MetafieldIdList fieldsToIgnore = new MetafieldIdList();

		fieldsToIgnore.add( BillingGuiMetafield.PAYITM_FINAL_INVOICE );

		return fieldsToIgnore;

	}

	/**
	 * Sets the invoice LOV.
	 *
	 * @param inFormView the form view
	 */
	private void setInvoiceLov ( IMetafieldFormView inFormView ) {
		// Points the invoice lookup at the "billingLov.invoice" list scoped by the parent
		// payment's key. The widget must exist and be a LookupFormWidget, since it is neither
		// null-checked nor type-checked.
		Serializable parentKey = getMasterPrimaryKey ( );
		IMetafieldForm form = inFormView.getForm ( );
		IFormWidget invoiceWidget = form.getFormWidget ( BillingField.PAYITM_INVOICE );
		ParentDependentLovKey lovKey = new ParentDependentLovKey ( "billingLov.invoice", parentKey );
		// The current value is read before the key swap and written back after it, so a selection
		// already on the form, such as the item's invoice on an update, is kept across the change
		// of list.
		Object o = invoiceWidget.getValue ( );
		( ( LookupFormWidget ) invoiceWidget ).setLovKey ( lovKey );
		invoiceWidget.setValue ( o );
	}

	/**
	 * Sets the final invoice LOV.
	 *
	 * @param inFormView the form view
	 */
	private void setFinalInvoiceLov ( IMetafieldFormView inFormView ) {

		final Serializable parentKey = getMasterPrimaryKey ( );
		final IMetafieldForm form = inFormView.getForm ( );

		IFormWidget finalInvoiceWidget = form.getFormWidget ( BillingGuiMetafield.PAYITM_FINAL_INVOICE );

		 // Unlike the invoice widget, the final invoice widget may be absent from the form, and
		 // then nothing is changed.
		 if(finalInvoiceWidget != null){

			 // Keeps the widget's own list key and only adds the parent payment key as scope,
			 // again preserving the current value around the swap.
			 final String key = ( ( AbstractLovFormWidget ) finalInvoiceWidget ).getLovKey().getKey();
			 final ParentDependentLovKey lovKey = new ParentDependentLovKey ( key, parentKey );
			 final Object o = finalInvoiceWidget.getValue ( );
			 ( ( LookupFormWidget ) finalInvoiceWidget ).setLovKey ( lovKey );
			 finalInvoiceWidget.setValue ( o );
		 }

	}

	/**
	 * Update forms use the same factory but rescope only the invoice lookup; this command adds no
	 * final invoice scoping and no pre-save validation.
	 */
	@Override
  protected IEntityCommand createUpdateCommand ( final String inFormId, final IMetafieldTableView inTableView ) {
		return new ShowUpdateFormCommand( inFormId ) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory ( final Form inForm, final FormAction inFormAction ) {
				return new PaymentInvoiceMetafieldFormViewFactory ( inForm, inFormAction );
			}

			@Override
			protected void configureView ( final IMetafieldFormView inFormView ) {
				super.configureView( inFormView );

				setInvoiceLov ( inFormView );
			}
		};
	}

	
	/**
	 * Form view factory that fills the invoice details of a payment item.
	 */
	protected class PaymentInvoiceMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		/**
		 * Instantiates a new payment invoice metafield form view factory.
		 * 
		 * @param inForm
		 *            the form
		 * @param inFormAction
		 *            the form action
		 */
		protected PaymentInvoiceMetafieldFormViewFactory ( final Form inForm, final FormAction inFormAction ) {
			super ( inForm, inFormAction );
		}
		
		/**
		 * Configures the invoice widgets of the form view.
		 * 
		 * @param inView the form view
		 */
		@Override
		protected void configureView ( final IMetafieldFormView inView ) {

			// The default view is built first, then the final invoice listener is attached, then
			// the invoice selector is wired.
			super.configureView( inView );


			configureFinalInvoiceWidget( inView );

			final IMetafieldForm form = inView.getForm ( );

			final IFormWidget invoiceChoiceWidget = form.getFormWidget ( BillingField.PAYITM_INVOICE );			
			// The display widgets are addressed by compound ids that walk from the item's invoice
			// reference. The name goes invoice, then payee customer, then customer name; each
			// total takes one step from invoice. Any of these widgets may be missing from the
			// form.
			final MetafieldId custNameId = MetafieldIdFactory.getCompoundMetafieldId( MetafieldIdFactory.getCompoundMetafieldId( BillingField.PAYITM_INVOICE, BillingField.INVOICE_PAYEE_CUSTOMER ), BillingField.CUST_NAME );			
			final IFormWidget invoiceCustomerNameWidget = form.getFormWidget ( custNameId );			
			final IFormWidget invoiceTotalTotalWidget = form.getFormWidget ( MetafieldIdFactory.getCompoundMetafieldId( BillingField.PAYITM_INVOICE, BillingBizMetafield.INVOICE_TOTAL_TOTAL ) );
			final IFormWidget invoiceTotalOwedWidget = form.getFormWidget ( MetafieldIdFactory.getCompoundMetafieldId( BillingField.PAYITM_INVOICE, BillingBizMetafield.INVOICE_TOTAL_OWED ) );
			
			// Any exception during the wiring is logged by its text only and swallowed, so the
			// form still opens, possibly without the listener or the initial fill.
			try{

				if( invoiceChoiceWidget!=null ) {
					
					// Shows the long name of the invoice draft number field as the selector's
					// label.
					configureInvoiceDraftLabel(invoiceChoiceWidget);
					
					invoiceChoiceWidget.addFormValueListener ( new AbstractCarinaFormValueListener ( ) {
							@Override
							protected void safeValueChanged ( FormValueEvent inEvent ) {
									
								// Reacts only to events whose source is the selector itself.
								if ( inEvent.getFormWidgetSource ( ).equals ( invoiceChoiceWidget ) ) {									
									setToChosenInvoice ( invoiceChoiceWidget, invoiceCustomerNameWidget, invoiceTotalOwedWidget, invoiceTotalTotalWidget);										
								}
							}
						}
					);
					
					// Fills the display widgets once right away, so a form opened on an existing
					// item shows its invoice's data before any change.
					setToChosenInvoice ( invoiceChoiceWidget, invoiceCustomerNameWidget, invoiceTotalOwedWidget, invoiceTotalTotalWidget);					
				}
			}catch (Exception e){
				LOGGER.error ( "configureView in PaymentItemChildTableViewController: " + e.toString());				
			}

		}

		/**
		 * Configure invoice draft label.
		 *
		 * @param inInvoiceChoiceWidget the in invoice choice widget
		 */
		private void configureInvoiceDraftLabel( IFormWidget inInvoiceChoiceWidget) {
			
			final MetafieldId draftNbrFieldId = MetafieldIdFactory.getCompoundMetafieldId( BillingField.PAYITM_INVOICE, BillingField.INVOICE_DRAFT_NBR );
			inInvoiceChoiceWidget.getLabel ( ).setText ( MetafieldPresentationUtils.getFieldLongName( getRequestContext ( ), draftNbrFieldId ) );
		}	

		/**
		 * Sets the to chosen invoice.
		 *
		 * @param inInvoiceChoiceWidget the invoice choice widget
		 * @param inInvoiceCustomerNameWidget the invoice customer name widget
		 * @param inInvoiceTotalOwedWidget the in invoice total owed widget
		 * @param inInvoiceTotalTotalWidget the in invoice total total widget
		 */
		private void setToChosenInvoice ( final IFormWidget inInvoiceChoiceWidget,
			final IFormWidget inInvoiceCustomerNameWidget,
			final IFormWidget inInvoiceTotalOwedWidget,
			final IFormWidget inInvoiceTotalTotalWidget ) {
		
			// The selector value is taken as the invoice's Long key; null means no invoice is
			// chosen, and the display fields are blanked below.
			final Long invoiceChoiceId = (Long) inInvoiceChoiceWidget.getValue();
			
			if ( invoiceChoiceId != null ) {
				
				final MetafieldIdList argoFields = new MetafieldIdList ( );
				// These ids are relative to the Invoice entity, with no PAYITM_INVOICE step,
				// because the values are fetched from the chosen invoice itself.
				final MetafieldId custNameId = MetafieldIdFactory.getCompoundMetafieldId( BillingField.INVOICE_PAYEE_CUSTOMER, BillingField.CUST_NAME );

				argoFields.add( custNameId );
				argoFields.add( BillingBizMetafield.INVOICE_TOTAL_TOTAL );
				argoFields.add( BillingBizMetafield.INVOICE_TOTAL_OWED );
				
				// One fetch returns the customer name and both totals for the chosen invoice key.
				final ValueHolder values = ViewHelper.getEntityFieldValues ( "Invoice", invoiceChoiceId, argoFields, true );

				inInvoiceCustomerNameWidget.setValue ( values.getFieldValue ( custNameId ) );

				//set formatted invoice total owed
				final Double owed = (Double) values.getFieldValue( BillingBizMetafield.INVOICE_TOTAL_OWED );

				// The significant digits come from the currency of the parent payment, not of the
				// invoice, so both amounts are shown with the payment's precision.
				final Serializable paymentGkey = getMasterPrimaryKey ( );
				final MetafieldId paymentCurrencySigDigits = MetafieldIdFactory.getCompoundMetafieldId( BillingField.PAY_CURRENCY, BillingField.CURRENCY_SIGNIFICANT_DIGITS );

				final Long sigDigit = (Long) ViewHelper.getEntityFieldValue ( "Payment", paymentGkey, paymentCurrencySigDigits );

				// Amounts are shown as formatted text in the user's locale. The format call is
				// given RoundingMode.UP, which rounds any dropped fraction away from zero, so
				// 1.231 at two places becomes 1.24.
				inInvoiceTotalOwedWidget.setValue ( ArgoUtils.format( owed.doubleValue(), sigDigit.intValue(), RoundingMode.UP , getUserContext ( ).getUserLocale ( ) ) );


				//set formatted invoice total total

				final Double totalTotal = (Double) values.getFieldValue( BillingBizMetafield.INVOICE_TOTAL_TOTAL );

				inInvoiceTotalTotalWidget.setValue ( ArgoUtils.format( totalTotal.doubleValue(), sigDigit.intValue(), RoundingMode.UP , getUserContext ( ).getUserLocale ( ) ) );
				
			}
			
			else{
				// With no invoice chosen, the three display widgets are set to empty strings, so
				// values from an earlier choice do not linger.
				inInvoiceCustomerNameWidget.setValue ( "" );
				inInvoiceTotalOwedWidget.setValue ( "" );				
				inInvoiceTotalTotalWidget.setValue ( "" );				
			}
		}

		/**
		 * Configure final invoice widget.
		 *
		 * @param inView the in view
		 */
		private void configureFinalInvoiceWidget( IMetafieldFormView inView ){

			// Copies whatever is picked in the final invoice widget into the invoice widget; this
			// is how the unsubmitted field affects the saved item.
			final IMetafieldForm form = inView.getForm ( );
			final IFormWidget finalInvoiceWidget = form.getFormWidget ( BillingGuiMetafield.PAYITM_FINAL_INVOICE );

			if(finalInvoiceWidget != null){
				finalInvoiceWidget.addFormValueListener( new AbstractCarinaFormValueListener ( ) {
					@Override
					protected void safeValueChanged ( FormValueEvent inEvent ) {
						// The value is read from the event's source widget and may be null, in
						// which case null is written to the invoice widget.
						Serializable invoiceGkey = (Serializable) inEvent.getFormWidgetSource().getValue();

						// The invoice widget is looked up again on each change and is skipped if
						// the form has none.
						IFormWidget invoiceWidget = form.getFormWidget ( BillingField.PAYITM_INVOICE );
						if(invoiceWidget != null){
							invoiceWidget.setValue ( invoiceGkey );
						}
					}
				} );
			}
		}
	}
}
