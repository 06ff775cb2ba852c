/*
 * Opens the invoice-generation select form, links dependent widgets and rebuilds extra parameter
 * rows whenever the invoice type changes. execute creates an anonymous ShowSelectFormCommand. Its
 * configureView refreshes the discount-type list from the payee, moves the widget box into a new
 * wrapper pane, and stores the first row's constraints together with the base row and component
 * counts in outer fields. createCommand builds the form data command and registers the
 * invoice-type listener, which reads those fields, so configureView must have run before the type
 * changes. InvoiceGeneratorSubmitter sends the entered changes to the "bilInvoiceGenerate" mapping
 * with the trace mode taken from the form.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.argo.presentation.ParentDependentLovKey;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.InvoiceEffectiveDateSelectionEnum;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.billing.ulc.server.application.view.component.PredicateParmValueEntryPane;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowSelectFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.RadioButtonFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.AbstractFormWidgetFactory;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.GridBagConstraints;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.enabler.IHasChangedSource;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Insets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This command class creates and configures the command for generating an
 * invoice.
 *
 */
public class GenerateInvoiceCommand extends AbstractUiEntityCommand {

	/**
	 * Passes the INVOICE_GENERATE property key and fixed constructor arguments to the base entity
	 * command.
	 */
	public GenerateInvoiceCommand() {
		super(BillingPropertyKeys.INVOICE_GENERATE, null, null, false, true);
	}

	/**
	 * Executes an invoice generate select form, binding controller and view to
	 * the actual view of the single select form.
	 * 
	 * @param inEntityName The entity name for which to execute
	 * @param inPrimaryKeys elements of entity name to execute select form
	 */
	
	public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
		// The form id given here is the same one configureDialog looks up to get the dialog title.
		final ShowSelectFormCommand generateInvoiceCommand = new ShowSelectFormCommand("BIL006") {
			/**
			 * init form view and configure
			 *
			 * @param inView the metafield form view
			 */
			
			protected void configureView(IMetafieldFormView inView) {
				
				// Either widget may be missing from the form. The listener is added only when a
				// payee widget exists, and the discount-type widget is checked each time the event
				// fires.
				final IFormWidget payeeWidget = inView.getForm().getFormWidget(BillingField.INVOICE_PAYEE_CUSTOMER);
				final IFormWidget discountTypeWidget = inView.getForm().getFormWidget(BillingField.INVDIS_DISCOUNT_TYPE);
				if (payeeWidget != null) {
					payeeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
						
						protected void safeValueChanged(FormValueEvent inEvent) {
							if (discountTypeWidget != null) {
								discountTypeWidget.accept(new AbstractFormWidgetVisitor() {
									
									// The visitor acts only on LOV widgets. It rebuilds the
									// discount-type key from the payee's current value, and the
									// value read before setLovKey is written back after it so the
									// user's choice is kept across the key change.
									public void visit(AbstractLovFormWidget inFormWidget) {
										ParentDependentLovKey lovKey = new ParentDependentLovKey("billingLov.discountType", (Serializable)payeeWidget.getValue());
										Object o = inFormWidget.getValue();
										inFormWidget.setLovKey(lovKey);
										inFormWidget.setValue(o);
									}
								});
							}
						}
					});
				}
				// The dialog lookup and the layout rework below are done after the base class has
				// configured the view.
				super.configureView(inView);
				_dialog = getDialog(inView.getComponent());
				configureDialog();

				IMetafieldForm form = inView.getForm();
				IFormWidget[] widgets = form.getFormWidgets();
				// The form is expected to have at least one widget. The parent of the first label
				// is taken as the box pane that holds every row, and the first label's and field's
				// constraints become templates for the parameter rows.
				ULCComponent label0 = widgets[0].getLabel();
				ULCComponent field0 = widgets[0].getComponent();
				ULCContainer widgetContainer = label0.getParent();
				_widgetContainer = (ULCBoxPane)widgetContainer;
				ULCComponent[] components = _widgetContainer.getComponents();
				ULCComponent lastComponent = components[components.length -1];
				// Removing a trailing filler means the components from _baseComponentCount onward
				// are only parameter rows added later. A filler goes into the new wrapper pane
				// instead.
				if (lastComponent instanceof ULCFiller) {
					_widgetContainer.remove(lastComponent);
				}

				// The box pane sits at NORTH inside a new border pane, which itself sits at NORTH
				// of the old parent, with a filler at SOUTH. This keeps the rows at the top as
				// parameter rows come and go.
				ULCBorderLayoutPane parent = (ULCBorderLayoutPane) _widgetContainer.getParent();
				parent.remove(_widgetContainer);
				_widgetContainerParent = new ULCBorderLayoutPane();
				parent.add(_widgetContainerParent, ULCBorderLayoutPane.NORTH);
				_widgetContainerParent.add(_widgetContainer, ULCBorderLayoutPane.NORTH);
				_widgetContainerParent.add(new ULCFiller(), ULCBorderLayoutPane.SOUTH);

				_labelConstraints = _widgetContainer.getConstraints(label0);
				_fieldConstraints = _widgetContainer.getConstraints(field0);
				// For example, with 5 widgets and 10 components left, parameter rows start at grid
				// row 5 and the listener removes the components from index 10 onward.
				_baseRows = widgets.length;
				_baseComponentCount = _widgetContainer.getComponentCount();
				_displayedParameterCount = 0;
			}

			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				// The added widget factory returns a radio-button widget built from
				// InvoiceEffectiveDateSelectionEnum for the effective-date-selection metafield,
				// and null for every other metafield.
				return new DefaultMetafieldFormViewFactory(inForm, inFormAction) {
					protected IMetafieldFormView createView() {
						IMetafieldFormView view = super.createView();
						view.getForm().addFormWidgetFactory(new AbstractFormWidgetFactory() {
							public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
								MetafieldId metafieldId = inFieldUsage.getMetafieldId();

								if (BillingBizMetafield.INVOICE_EFFECTIVE_DATE_SELECTION.equals(metafieldId)) {
									return new RadioButtonFormWidget(inFieldUsage, InvoiceEffectiveDateSelectionEnum.class);
								}
								return null;
							}
						});
						return view;
					}
				};
			}

			private void configureSaveButtonAction(IMetafieldFormView inView) {

				//remove all action listeners from the save button
				ULCButton saveButton = inView.getButton(FrameworkUserActions.EXECUTE);
				removeAllActionListeners(saveButton);
			}

			// The loop runs over the array read before any removal, so taking listeners off the
			// button does not change what is iterated.
			private void removeAllActionListeners(ULCButton inButton) {
				IActionListener[] listeners = inButton.getActionListeners();
				List listenerList = Arrays.asList(listeners);
				for (int i = 0; i < listenerList.size(); i++) {
					inButton.removeActionListener((IActionListener)listenerList.get(i));
				}
			}

			// The title is set only when the translator has a message for the form's title key;
			// otherwise the dialog keeps its current title.
			private void configureDialog() {

				//Configure the dialog title
				Form variform = ViewHelper.findForm("BIL006");
				PropertyKey titleKey = variform.getTitle();
				MessageTranslator messageTranslator = getUlcRequestContext().getMessageTranslator();
				if (messageTranslator.isMessageAvailable(titleKey)) {
					String title = messageTranslator.getMessage(titleKey);
					_dialog.setTitle(title);
				}
			}

			private ULCCarinaDialog getDialog(ULCComponent inComponent) {
				ULCComponent component = inComponent;
				// Walks up the parent chain to the nearest ULCCarinaDialog and returns null if no
				// ancestor is one.
				while (component != null && !(component instanceof ULCCarinaDialog)) {
					component = component.getParent();
				}
				return (ULCCarinaDialog)component;
			}

			/**
			 *
			 * 
			 * @param inFormWindow which implements modal dialog
			 * @param inMetafieldFormView the metafield form view
			 * @return submitter command which handle for this form
			 */
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				//create command

				GenerateInvoiceFormDataCommand formDataCommand = new GenerateInvoiceFormDataCommand(inMetafieldFormView,
						inFormWindow);

				//set submitter on command
				formDataCommand.setSubmitter(new InvoiceGeneratorSubmitter(Boolean.FALSE));

				// The submitter starts with trace FALSE, but submit replaces that value with the
				// form's trace-mode field every time.
				createExtractTypeListener(inMetafieldFormView, formDataCommand);
				final IFormWidget wdgt = inMetafieldFormView.getForm().getFormWidget(BillingBizMetafield.INVOICE_EFFECTIVE_DATE_SELECTION);
				final IFormWidget  dateWdgt = inMetafieldFormView.getForm().getFormWidget(BillingGuiMetafield.INVOICE_EFFECTIVE_DATE);
				IFormWidget invoiceDiscountWdgt=inMetafieldFormView.getForm().getFormWidget(BillingGuiMetafield.INVDIS_DISCOUNT_TYPE);
				if(invoiceDiscountWdgt != null){
					// The discounts widget is shown only to users who hold the
					// invoice-discount-manage privilege.
					invoiceDiscountWdgt.setVisible(BillingPrivs.INVOICE_DISCOUNT_MANAGE.isAllowed(FrameworkPresentationUtils.getUserContext()));
					invoiceDiscountWdgt.setWidgetLabelText("Discounts");
				}
				if(wdgt != null){
					// The default is the event date, which leaves the date field disabled,
					// optional and empty. Any other selection makes it enabled and required, and
					// switching back clears it again.
					wdgt.setValue(InvoiceEffectiveDateSelectionEnum.USE_EVENT_DATE);
					dateWdgt.setEnabled(false);
					dateWdgt.setRequired(false);
					dateWdgt.setValue(null);
					wdgt.addFormValueListener(new AbstractCarinaFormValueListener() {
						public void safeValueChanged(FormValueEvent inEvent) {
							if(InvoiceEffectiveDateSelectionEnum.USE_EVENT_DATE.equals(wdgt.getValue())){
								dateWdgt.setEnabled(false);
								dateWdgt.setRequired(false);
								dateWdgt.setValue(null);
							}else{
								dateWdgt.setEnabled(true);
								dateWdgt.setRequired(true);
							}
						}
					});	
				}
				return formDataCommand;
			}
		};
		ViewHelper.setParentWindow(generateInvoiceCommand, getParentWindow());
		generateInvoiceCommand.execute(inEntityName, inPrimaryKeys);
	}

	/**
	 * Each time the invoice type changes, the parameter rows of the previous type are removed and
	 * the rows for the new type are built and appended below the base rows. The save button's
	 * change tracking follows the same rows.
	 */
	private void createExtractTypeListener(IMetafieldFormView inMetafieldFormView, final GenerateInvoiceFormDataCommand inFormDataCommand) {
		IMetafieldForm form = inMetafieldFormView.getForm();
		final IFormWidget invoiceTypeWidget = form.getFormWidget(BillingField.INVOICE_INVOICE_TYPE);
		IEnabler saveButtonEnabler = inMetafieldFormView.getButton(FrameworkUserActions.EXECUTE).getEnabler();

		if (invoiceTypeWidget != null) {
			invoiceTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

				public void safeValueChanged(FormValueEvent inEvent) {

					ULCComponent[] displayedComponents = _widgetContainer.getComponents();
					List extraComponents = new ArrayList();
					// Components are gathered first and removed afterwards, because removing while
					// indexing would shift the positions still to be read.
					for (int i = _baseComponentCount; i < displayedComponents.length; i++) {
						extraComponents.add(_widgetContainer.getComponent(i));
					}

					for (int i = 0; i < extraComponents.size(); i++) {
						ULCComponent extraComponent = (ULCComponent)extraComponents.get(i);
						// Removed fields are taken out of the save-button enabler, so their state
						// stops affecting whether the button is enabled.
						if (saveButtonEnabler instanceof ULCHasChangedEnabler && extraComponent instanceof IHasChangedSource) {
							((ULCHasChangedEnabler) saveButtonEnabler).remove((IHasChangedSource)extraComponent);
						}
						_widgetContainer.remove(extraComponent);
					}

					// The command's parameters for the previous type are cleared before the
					// widgets for the new type are added to it.
					inFormDataCommand.clearParameters();
					Long invoiceTypeGkey = (Long)invoiceTypeWidget.getValue();
					BizRequest req = new BizRequest(getRequestContext().getUserContext());
					req.setParameter(BillingField.INVTYPE_GKEY.getFieldId(), invoiceTypeGkey);

					// The parameter definitions for the chosen invoice type come from the
					// "bilGetParametersForInvoiceType" request, keyed by the type's gkey.
					BizResponse response = CrudDelegate.executeBizRequest(req, "bilGetParametersForInvoiceType");

					Iterator parametersItr = null;

					QueryResult qr = response.getQueryResult();
					// The iterator stays null when there is no result or the count is zero, and in
					// that case the pane is built from null.
					if (qr != null && qr.getTotalResultCount() > 0) {
						parametersItr = qr.getIterator();
					}
					PredicateParmValueEntryPane predicateParmValueEntryPane = new PredicateParmValueEntryPane(parametersItr);
					Map<String, IFormWidget> parameterWidgetsMap = predicateParmValueEntryPane.getParameterWidgets();
					// Each parameter row has its label in column 0, a filler in column 1 and the
					// field in column 2.
					GridBagConstraints fillerConstraints = new GridBagConstraints();
					fillerConstraints.setGridX(1);

					Set<Map.Entry<String, IFormWidget>> entries = parameterWidgetsMap.entrySet();
					Iterator<java.util.Map.Entry<String, IFormWidget>> iterator = entries.iterator();
					int i = 0;
					while (iterator.hasNext()) {
						Map.Entry<String, IFormWidget> paraWidget = iterator.next();
						IFormWidget parameterWidget = paraWidget.getValue();

						inFormDataCommand.addParameter(paraWidget.getKey(), parameterWidget);
						// Row i goes to grid row _baseRows + i. For example, with 5 base rows and
						// three parameters, the rows are 5, 6 and 7. The shared constraint objects
						// are changed in place for each row.
						_labelConstraints.setGridX(0);
						_labelConstraints.setGridY(_baseRows + i);
						_labelConstraints.setInsets(new Insets(0, 0, 0, 0));
						_widgetContainer.add(parameterWidget.getLabel(), _labelConstraints);

						fillerConstraints.setGridY(_baseRows + i);
						_widgetContainer.add(new ULCFiller(), fillerConstraints);

						_fieldConstraints.setGridX(2);
						_fieldConstraints.setGridY(_baseRows + i);
						_fieldConstraints.setFill(2);
						ULCComponent field = parameterWidget.getComponent();
						_widgetContainer.add(field, _fieldConstraints);

						// New parameter fields are registered with the save-button enabler, so
						// editing them counts as a change to the form.
						if (saveButtonEnabler instanceof ULCHasChangedEnabler && field instanceof IHasChangedSource) {
							((ULCHasChangedEnabler) saveButtonEnabler).add((IHasChangedSource)field);
						}
						i++;
					}

					// Packing resizes the dialog to fit the rows just added or removed.
					_dialog.pack();

				}
			});
		}
	}

	/**
	 * Gets the request context through the factory instance; this is what the invoice-type
	 * listener uses to build its request.
	 */
	private UlcRequestContext getRequestContext() {
		return UlcRequestContextFactory.getUlcRequestContextFactory().getUlcRequestContext();
	}

	/**
	 * Class responsible for handling request on update of Metafield form
	 */
	public final class InvoiceGeneratorSubmitter implements CreateFormDataCommand.ICreateSubmitter {

		/**
		 * This is overwritten by submit with the form's trace-mode value, so the value given to
		 * the constructor is never sent.
		 */
		Boolean _trace;

		public InvoiceGeneratorSubmitter(Boolean inDebug) {
			_trace = inDebug;
		}

		/**
		 * Unlike the batch submitter, this passes no primary keys in the CrudOperation, only the
		 * entity name and the entered field changes.
		 */
		public BizResponse submit(String inEntityName, FieldChanges inChanges) {
			UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
			UserContext userContext = requestContext.getUserContext();
			BizRequest request = new BizRequest(userContext);
			ApiMapping mapping = ApiMappings.getApiMapping("bilInvoiceGenerate");
			request.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
			CrudOperation crudOperation = new CrudOperation(null, 1, inEntityName, inChanges, null);
			request.addCrudOperation(crudOperation);
			_trace = (Boolean)inChanges.getFieldChange(BillingBizMetafield.INVOICE_GENERATE_TRACE_MODE).getNewValue();

			request.setParameter(BillingBizMetafield.INVOICE_GENERATE_TRACE_MODE.getFieldId(), _trace);
			BizResponse response = CrudDelegate.processBizRequest(request);
			return response;
		}
	}

	private static final Logger LOGGER = Logger.getLogger(GenerateInvoiceCommand.class);
	/**
	 * This and the fields below are set in configureView and read by the invoice-type listener and
	 * by configureDialog, so all of them depend on configureView having run.
	 */
	private ULCBoxPane _widgetContainer;
	private ULCBorderLayoutPane _widgetContainerParent;

	private ULCDialog _dialog;
	private Dimension _baseDialogSize;
	private int _baseComponentCount;
	private int _baseRows;
	private int _displayedParameterCount;
	private GridBagConstraints _labelConstraints;
	private GridBagConstraints _fieldConstraints;
	private static final int FIELD_HEIGHT = 28;
}
