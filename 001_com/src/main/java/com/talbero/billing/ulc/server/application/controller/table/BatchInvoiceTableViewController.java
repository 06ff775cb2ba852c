/*
 * Controls the batch invoice table and its create and update forms. On table selection it reads
 * the chosen batch's status and enables or disables the delete and generate actions. In the forms
 * it puts a radio choice on the effective-date selection, ties the batch date field to that
 * choice, and rebuilds a set of parameter rows fetched from the server whenever the invoice type
 * changes. preConfigureView records the row container, its layout constraints and its base row and
 * component counts in fields. createExtractTypeListener, called after it, relies on that state
 * through redesignFormWithFilterParms. The current parameter pane is held in a shared field and
 * disposed when a form's widgets are disposed.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.InvoiceBatchStatusEnum;
import com.talbero.billing.business.atoms.InvoiceEffectiveDateSelectionEnum;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.ulc.server.application.controller.form.BatchInvoiceCreateFormDataCommand;
import com.talbero.billing.ulc.server.application.controller.form.BatchInvoiceUpdateFormDataCommand;
import com.talbero.billing.ulc.server.application.controller.form.IBatchInvoiceCommand;
import com.talbero.billing.ulc.server.application.view.component.PredicateParmValueEntryPane;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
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
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.solvozo.base.application.GridBagConstraints;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCListSelectionModel;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.enabler.IHasChangedSource;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.ListSelectionEvent;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Insets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class BatchInvoiceTableViewController extends ArgoDefaultVariformTableViewController {

	/**
	 * Enclosing dialog, found by walking up the parents of a component. It is resized whenever the
	 * invoice type changes.
	 */
	private ULCDialog _dialog;
	/**
	 * Dialog size taken on the first redesign. Added height is always measured from this base, so
	 * switching types does not pile up height: base 400, three parameters gives 484, then one
	 * parameter gives 428.
	 */
	private Dimension _baseDialogSize;
    /**
     * Box pane that holds the form rows. Parameter rows are appended to it after the base
     * components.
     */
    private ULCBoxPane _widgetContainer;
	private ULCBorderLayoutPane _widgetContainerParent;
	private GridBagConstraints _labelConstraints;
	private GridBagConstraints _fieldConstraints;
	/**
	 * Component count of the container once preConfigureView has removed the trailing filler.
	 * Every component at this index or above is a parameter row component and is removed on each
	 * redesign.
	 */
	private int _baseComponentCount;
	/**
	 * Number of form widgets, used as the grid row of the first parameter row. With 5 widgets,
	 * parameter rows go on grid rows 5, 6 and so on.
	 */
	private int _baseRows; 
	
	/**
	 * Pixels added to the dialog height for each parameter row.
	 */
	private static final int FIELD_HEIGHT = 28;

	/**
	 * Pane holding the parameter widgets for the current invoice type. The create and update forms
	 * of this controller share it, and it is set to null once its widgets are disposed.
	 */
	private PredicateParmValueEntryPane _parametersPane;

    public BatchInvoiceTableViewController(TableVariform inTable) {
        super(inTable);
    }

    public BatchInvoiceTableViewController(String inTableVariformId) {
        super(inTableVariformId);
    }

    public BatchInvoiceTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		configureUserActions(inTableView);
		TableLocation.TableLocationList locations = new TableLocation.TableLocationList();
		locations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		locations.add(TableLocation.CONTEXT_MENU);
		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_GENERATE_FROM_BATCH, locations);
	}

	private void configureUserActions(final IMetafieldTableView inTableView) {
		// Only the lowest selected row decides which actions are enabled.
		final IMetafieldTableModel tableModel = inTableView.getTable().getMetafieldTableModel();
		final ULCListSelectionModel selectionModel = inTableView.getTable().getSelectionModel();
		inTableView.getTable().getSelectionModel().addListSelectionListener(new AbstractCarinaListSelectionListener() {

			@Override
			protected void safeValueChanged(ListSelectionEvent inEvent) {
				// A negative index means no row is selected, and then the action states are left
				// as they were.
				int index = selectionModel.getMinSelectionIndex();
				if (index >= 0) {
					// The status is read from the server each time the selection changes. Delete
					// is disabled for COMPLETE and ERRORS batches, and generate is enabled only
					// for QUEUED ones. So a QUEUED batch gets both actions, and an ERRORS batch
					// gets neither.
					Long batchGkey = (Long)tableModel.getPrimaryKey(index);
					final InvoiceBatchStatusEnum batchStatus = getBatchStatus(batchGkey);
					
					//delete
					enableDisableBatchAction(FrameworkUserActions.DELETE,
							!InvoiceBatchStatusEnum.COMPLETE.equals(batchStatus) && !InvoiceBatchStatusEnum.ERRORS.equals(batchStatus));
					
					//generate (only for queued batches)
					enableDisableBatchAction(BillingUserActions.BIL_INVOICE_GENERATE_FROM_BATCH,
							InvoiceBatchStatusEnum.QUEUED.equals(batchStatus));
				}
			}
			
			// Actions the user is not granted are left untouched. For a granted action, it updates
			// the three places the action can appear: under the SELECT_ACTION drop-down, in the
			// button pane, and in the context menu.
			private void enableDisableBatchAction(final UserAction inUserAction, final Boolean inIsEnabled) {
				if (isGrantedBySecurity(inUserAction)) {
					ULCComponent element = getActionElement(FrameworkUserActions.SELECT_ACTION, inUserAction,
							TableLocation.DROP_DOWN_BUTTON_PANE);
					setEnabled(element, inIsEnabled);
					element = getActionElement(inUserAction, TableLocation.BUTTON_PANE);
					setEnabled(element, inIsEnabled);
					element = getActionElement(inUserAction, TableLocation.CONTEXT_MENU);
					setEnabled(element, inIsEnabled);
				}
			}
			
			private void setEnabled(final ULCComponent inElement, final Boolean inIsEnabled) {
				// An action need not be placed in every location, so an absent element is skipped.
				if (inElement != null) {
					inElement.setEnabled(inIsEnabled);
				}
			}
		});
	}
    
    @SuppressWarnings("serial")
	protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
        ShowCreateFormCommand showCreateFormCommand = new ShowCreateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new DefaultMetafieldFormViewFactory(inForm, inFormAction) {
					@Override
					protected IMetafieldFormView createView() {
						IMetafieldFormView view = super.createView();
						view.getForm().addFormWidgetFactory(new AbstractFormWidgetFactory() {
							@Override
							public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
								// Any other field gets null from this factory, so the factory only
								// supplies the radio widget for the effective-date selection
								// field.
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

			@Override
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                // preConfigureView has to run before createExtractTypeListener. The listener's
                // first build of parameter rows uses the container, constraints and counts that
                // preConfigureView stores.
                BatchInvoiceCreateFormDataCommand formCommand = new BatchInvoiceCreateFormDataCommand(inMetafieldFormView, inFormWindow);
				preConfigureView(formCommand.getFormView());
				createExtractTypeListener(inMetafieldFormView, formCommand);
				
				final IFormWidget wdgt = inMetafieldFormView.getForm().getFormWidget(BillingBizMetafield.INVOICE_EFFECTIVE_DATE_SELECTION);
				final IFormWidget dateWdgt = inMetafieldFormView.getForm().getFormWidget(BillingGuiMetafield.BATCH_EFFECTIVE_DATE);
				// A new batch starts on USE_EVENT_DATE, with the date field disabled, optional and
				// empty. The listener keeps that state for USE_EVENT_DATE, and for any other
				// choice it enables the date and makes it required.
				if (wdgt != null && dateWdgt != null) {
		        	wdgt.setValue(InvoiceEffectiveDateSelectionEnum.USE_EVENT_DATE);
		        	dateWdgt.setEnabled(false);
		        	dateWdgt.setRequired(false);
		        	dateWdgt.setValue(null);
		        	wdgt.addFormValueListener(new AbstractCarinaFormValueListener() {
	
						@Override
						public void safeValueChanged(FormValueEvent inEvent) {
							if (InvoiceEffectiveDateSelectionEnum.USE_EVENT_DATE.equals(wdgt.getValue())) {
					        	dateWdgt.setEnabled(false);
					        	dateWdgt.setRequired(false);
					        	dateWdgt.setValue(null);
							}
							else {
								dateWdgt.setEnabled(true);
					        	dateWdgt.setRequired(true);
							}
						}
			    	});
				}
				return formCommand;
			}

			@Override
			protected void disposeWidgets(IMetafieldFormView inFormView) {
				// Parameter widgets live outside the metafield form, so they are disposed here
				// before the base disposal, and the shared pane is cleared.
				if (_parametersPane != null) {
					List additionalWidgets = _parametersPane.getWidgets();
					disposeAdditionalWidgets(additionalWidgets);
					_parametersPane = null;
				}
				super.disposeWidgets(inFormView);
			}         
        };
        return showCreateFormCommand;
    }

	protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
		// Same wiring as the create command, except that the initial radio choice comes from the
		// stored batch date. After setup it can lock every field when the batch is no longer
		// QUEUED.
		ShowUpdateFormCommand showCreateFormCommand = new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new DefaultMetafieldFormViewFactory(inForm, inFormAction) {
					@Override
					protected IMetafieldFormView createView() {
						IMetafieldFormView view = super.createView();
						view.getForm().addFormWidgetFactory(new AbstractFormWidgetFactory() {
							@Override
							public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
								MetafieldId metafieldId = inFieldUsage.getMetafieldId();
								if (BillingBizMetafield.INVOICE_EFFECTIVE_DATE_SELECTION.equals(metafieldId)) {
									return new RadioButtonFormWidget(inFieldUsage,
											InvoiceEffectiveDateSelectionEnum.class);
								}
								return null;
							}
						});
						
						return view;
					}
				};
			}

			@Override
			protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				BatchInvoiceUpdateFormDataCommand formCommand = new BatchInvoiceUpdateFormDataCommand(inMetafieldFormView, inFormWindow);
				preConfigureView(formCommand.getFormView());
				createExtractTypeListener(inMetafieldFormView, formCommand);
				
				final IFormWidget wdgt = inMetafieldFormView.getForm().getFormWidget(
						BillingBizMetafield.INVOICE_EFFECTIVE_DATE_SELECTION);
				final IFormWidget dateWdgt = inMetafieldFormView.getForm().getFormWidget(
						BillingGuiMetafield.BATCH_EFFECTIVE_DATE);
				
				if (wdgt != null && dateWdgt != null) {
					// An empty stored date selects USE_EVENT_DATE and keeps the date disabled. Any
					// stored date selects CONTRACT_EFFECTIVE_DATE, with the date enabled and
					// required.
					if (dateWdgt.getValue() == null) {
						wdgt.setValue(InvoiceEffectiveDateSelectionEnum.USE_EVENT_DATE);
						dateWdgt.setEnabled(false);
						dateWdgt.setRequired(false);
						dateWdgt.setValue(null);
					} 
					else {
						wdgt.setValue(InvoiceEffectiveDateSelectionEnum.CONTRACT_EFFECTIVE_DATE);
						dateWdgt.setEnabled(true);
						dateWdgt.setRequired(true);
					}

					wdgt.addFormValueListener(new AbstractCarinaFormValueListener() {

						@Override
						public void safeValueChanged(FormValueEvent inEvent) {
							if (InvoiceEffectiveDateSelectionEnum.USE_EVENT_DATE.equals(wdgt.getValue())) {
								dateWdgt.setEnabled(false);
								dateWdgt.setRequired(false);
								dateWdgt.setValue(null);
							} else {
								dateWdgt.setEnabled(true);
								dateWdgt.setRequired(true);
							}
						}
					});
				}
				return formCommand;
			}

			@Override
			protected void configureView(IMetafieldFormView inFormView) {
				super.configureView(inFormView);
				
				// The first of the most recent primary keys identifies the batch whose status
				// decides whether the form stays editable.
				final Serializable batchGkey = getMostRecentPrimaryKeys()[0];
				if (_widgetContainer != null) {
					_widgetContainer.getComponents();
					enableOrDisableFields(_widgetContainer.getComponents(), batchGkey);
				}
			}

			@Override
			protected void disposeWidgets(IMetafieldFormView inFormView) {
				if (_parametersPane != null) {
					List additionalWidgets = _parametersPane.getWidgets();
					disposeAdditionalWidgets(additionalWidgets);
					_parametersPane = null;
				}
				super.disposeWidgets(inFormView);
			}         
		};
		return showCreateFormCommand;
	}
	
	private void disposeAdditionalWidgets(List inFormWidgets) {
		// Elements of the raw list are cast to IFormWidget, so a list holding anything else would
		// throw ClassCastException.
		for (Object inFormWidget : inFormWidgets) {
			IFormWidget parameterWidget = (IFormWidget)inFormWidget;
			parameterWidget.dispose();
		}
	}
	
	private void enableOrDisableFields(final ULCComponent[] inFormWidgets, final Serializable inBatchGkey) {
		// Only QUEUED batches stay editable. COMPLETE, ERRORS, any other status, or a null status
		// disables every component in the container.
		final InvoiceBatchStatusEnum batchStatus = getBatchStatus(inBatchGkey);
		//do NOT disable for QUEUED batches
		if (!InvoiceBatchStatusEnum.QUEUED.equals(batchStatus)) {
			disableWidgets(inFormWidgets);
		}
	}
	
	private void disableWidgets(final ULCComponent[] inFormWidgets) {
		// Recurses into nested containers, so fields inside sub-panes are disabled as well as
		// their wrappers.
		for (ULCComponent inFormWidget : inFormWidgets) {
			inFormWidget.setEnabled(false);
			if (inFormWidget instanceof ULCContainer) {
				ULCComponent[] components = ((ULCContainer) inFormWidget).getComponents();
				disableWidgets(components);
			}
		}
	}
	
    private InvoiceBatchStatusEnum getBatchStatus(final Serializable inBatchGkey) {
    	// Reads the BATCH_STATUS field of the BatchInvoice entity with the given key and casts it
    	// to the status enum.
    	return (InvoiceBatchStatusEnum) ViewHelper.getEntityFieldValue("BatchInvoice", inBatchGkey, BillingField.BATCH_STATUS);
    }

    private void preConfigureView(IMetafieldFormView inView) {

	    // This first dialog lookup can come back with no size. redesignFormWithFilterParms looks
	    // the dialog up again in that case.
	    _dialog = getDialog(inView.getComponent());

	    //find the MetafieldForm
		IMetafieldForm form = inView.getForm();
		
		//the first widget's label gives the container that holds the form rows
		IFormWidget[] widgets = form.getFormWidgets();
		// Needs at least one form widget, a label parent that is a ULCBoxPane, and a grandparent
		// that is a ULCBorderLayoutPane. Otherwise the indexing or the casts below throw.
		ULCComponent label0 = widgets[0].getLabel();
		ULCComponent field0 = widgets[0].getComponent();
		ULCContainer widgetContainer = label0.getParent();
		_widgetContainer = (ULCBoxPane)widgetContainer;
		
		ULCComponent[] components = _widgetContainer.getComponents();
		ULCComponent lastComponent = components[components.length -1];
		// The trailing filler is dropped here. The wrapper built below puts a filler in its South
		// region instead, so the rows stay packed at the top.
		if (lastComponent instanceof  ULCFiller) {
			_widgetContainer.remove(lastComponent);
		}
		
		//remove the _widgetContainer from its parent and wrap it in a BorderLayoutPane,
		//with the container as the North element and a filler as the South element
		
		ULCBorderLayoutPane parent = (ULCBorderLayoutPane)_widgetContainer.getParent();
		// The container is moved into a new border pane in its parent's North region, so it keeps
		// only its preferred height as rows are added.
		parent.remove(_widgetContainer);
		_widgetContainerParent = new ULCBorderLayoutPane();
		parent.add(_widgetContainerParent,ULCBorderLayoutPane.NORTH);
		_widgetContainerParent.add(_widgetContainer,ULCBorderLayoutPane.NORTH);
		_widgetContainerParent.add(new ULCFiller(),ULCBorderLayoutPane.SOUTH);
		
		//reuse the first row's constraints for the parameter rows
		_labelConstraints = _widgetContainer.getConstraints(label0);
		_fieldConstraints = _widgetContainer.getConstraints(field0);

		//get the number of rows in the form
		_baseRows = widgets.length;
		// Taken after the filler was removed, so later redesigns leave the base rows in place and
		// strip only what comes after them.
		_baseComponentCount = _widgetContainer.getComponentCount();
			
    }
    
    /*
     * Adds a value changed listener to the invoice type field in the form, so 
     * something can be triggered when the user selects a different invoice type.
     * In this case, the listener will regenerate a panel of fields that the user
     * can specify filter values on.
     */
    private void createExtractTypeListener(IMetafieldFormView inMetafieldFormView, final IBatchInvoiceCommand inFormCommand) {
		IMetafieldForm form = inMetafieldFormView.getForm();
        final IFormWidget invtypeWidget = form.getFormWidget(BillingField.BATCH_INVOICE_TYPE);
        // Enabler of the execute button. Parameter fields that are IHasChangedSource are added to
        // it and removed from it as their rows appear and disappear.
        final IEnabler saveButtonEnabler = inMetafieldFormView.getButton(FrameworkUserActions.EXECUTE).getEnabler();
    	
        invtypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            
            public void safeValueChanged(FormValueEvent inEvent) {
            	//regenerate the fields based on the user selection
            	int addHeight = 0; 
				// The returned height is the space taken by the new parameter rows, 28 pixels
				// each.
				addHeight = redesignFormWithFilterParms(invtypeWidget,inFormCommand, saveButtonEnabler);
            	
            	//increase the height of the dialog
				_dialog.setSize( _baseDialogSize.getWidth(), _baseDialogSize.getHeight() + addHeight);
            }
        });
        
        // for a LOV invoice type widget, build the parameter fields right away
        invtypeWidget.accept(new AbstractFormWidgetVisitor() {
    		public void visit(AbstractLovFormWidget inFormWidget) {
    			redesignFormWithFilterParms(invtypeWidget, inFormCommand, saveButtonEnabler);
    		}
    	});
    }

	private int redesignFormWithFilterParms(IFormWidget inInvtypeWidget, IBatchInvoiceCommand inFormCommand,IEnabler inSaveButtonEnabler) {

			//Remember initial dialog size, only 1st time
			if (_baseDialogSize == null) {
				_baseDialogSize = _dialog.getSize();
			}
			//dialog had no size yet, so look it up again from the widget's root pane
			if (new Dimension(0, 0).equals(_baseDialogSize)) {
				_dialog = getDialog(inInvtypeWidget.getComponent().getParent().getRootPane());
				_baseDialogSize = _dialog.getSize();
			}

			// collect the components added after the base form rows
			ULCComponent[] displayedComponents = _widgetContainer.getComponents();
			List<ULCComponent> extraComponents = new ArrayList<ULCComponent>();
			// The extra components are collected first and removed afterwards, because removing
			// while indexing from _baseComponentCount would shift the later components down and
			// skip some.
			for (int i = _baseComponentCount; i < displayedComponents.length; i++) {
				extraComponents.add(_widgetContainer.getComponent(i));
			}

			// removing added components
			for (int i = 0; i < extraComponents.size(); i++) {
				_widgetContainer.remove(extraComponents.get(i));
			}

			// release the previous parameter widgets
			if (_parametersPane != null) {
				// Old fields are taken out of the save enabler before disposal, so it no longer
				// tracks widgets that are gone.
				for (IFormWidget oldWidget : _parametersPane.getParameterWidgets().values()) {
					ULCComponent oldField = oldWidget.getComponent();
					if (inSaveButtonEnabler instanceof ULCHasChangedEnabler && oldField instanceof IHasChangedSource) {
						((ULCHasChangedEnabler) inSaveButtonEnabler).remove((IHasChangedSource) oldField);
					}
				}
				disposeAdditionalWidgets(_parametersPane.getWidgets());
				_parametersPane = null;
			}

			//Reset the predicate parameters
			inFormCommand.clearParameters();

			int addHeight = 0;

			//get user's selection and ask the server to generate the list of parameters
			// that should be displayed
			Long invoiceTypeGkey = (Long) inInvtypeWidget.getValue();
			if (invoiceTypeGkey != null) {

				// Both branches send the same bilGetParametersForInvoiceType request, with the
				// invoice type key as its only parameter.
				BizRequest req = new BizRequest(getRequestContext().getUserContext());
				BizResponse response = null;
				if (inFormCommand instanceof BatchInvoiceUpdateFormDataCommand) {
					//find the batch id shown in the update form
					IFormWidget widget = ((BatchInvoiceUpdateFormDataCommand) inFormCommand).getFormView().getForm().getFormWidget(BillingField.BATCH_ID);
					ViewHelper.getEntityPrimaryKey("BatchInvoice", (String) widget.getValue(), BillingField.BATCH_ID);

					req.setParameter(BillingField.INVTYPE_GKEY.getFieldId(), invoiceTypeGkey);
					response = CrudDelegate.executeBizRequest(req, "bilGetParametersForInvoiceType");
				} else {
					req.setParameter(BillingField.INVTYPE_GKEY.getFieldId(), invoiceTypeGkey);
					response = CrudDelegate.executeBizRequest(req, "bilGetParametersForInvoiceType");
				}

				Iterator parametersItr = null;
				QueryResult qr = response.getQueryResult();
				// When the query returns no rows, the pane is given a null iterator.
				if (qr != null && qr.getTotalResultCount() > 0) {
					parametersItr = qr.getIterator();
				}

				_parametersPane = new PredicateParmValueEntryPane(parametersItr);

				// the parameter pane will generate a list of fields, each of these fields 
				// need to be added to the command object
				Map<String, IFormWidget> parameterWidgets = _parametersPane.getParameterWidgets();
				Set<Map.Entry<String,IFormWidget>> entries = parameterWidgets.entrySet();
				Iterator<Map.Entry<String, IFormWidget>> iterator = entries.iterator();

				// The filler goes in column 1. Labels keep the column set in the first row's
				// constraints, and fields go in column 2.
				GridBagConstraints fillerConstraints = new GridBagConstraints();
				fillerConstraints.setGridX(1);


				int i = 0;
				while (iterator.hasNext()) {
					Map.Entry<String, IFormWidget> paraWidget = iterator.next();
					//need this reference
					IFormWidget parameterWidget = paraWidget.getValue();
					// The command keeps each parameter widget under its key, so it can read the
					// entered values.
					inFormCommand.addParameter(paraWidget.getKey(), parameterWidget);

					//label columns
					_labelConstraints.setGridY(_baseRows + i);
					//the labels takes the entire width, but the fields don't, so add a fill below the label in a different column
					_labelConstraints.setInsets(new Insets(0,0,0,0 ));
					_widgetContainer.add(parameterWidget.getLabel(), _labelConstraints );
					//add a filler
					fillerConstraints.setGridY(_baseRows + i);
					_widgetContainer.add(new ULCFiller(), fillerConstraints);

					//field columns
					_fieldConstraints.setGridX(2);
					_fieldConstraints.setGridY(_baseRows + i);
					//GridBagConstraints.HORIZONTAL makes field resize with dialog
					_fieldConstraints.setFill(GridBagConstraints.HORIZONTAL);
					ULCComponent field = parameterWidget.getComponent();
					_widgetContainer.add(field, _fieldConstraints);
					// Adding the field to the save enabler lets its changes be tracked alongside
					// the base form fields.
					if (inSaveButtonEnabler instanceof ULCHasChangedEnabler && field instanceof IHasChangedSource) {
						((ULCHasChangedEnabler) inSaveButtonEnabler).add((IHasChangedSource) field);
					}
					//add to the height that we have added
					addHeight += FIELD_HEIGHT;
					i++;
				}
			}

		return addHeight;

	}

	@Nullable
	private ULCCarinaDialog getDialog(ULCComponent inComponent) {
		ULCComponent component = inComponent;
		while (component != null && !(component instanceof ULCCarinaDialog)) {
			component = component.getParent();
		}
		return (ULCCarinaDialog) component;
	}

}
