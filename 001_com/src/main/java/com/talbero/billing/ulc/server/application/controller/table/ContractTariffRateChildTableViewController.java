/*
 * Child table controller for contract tariff rates that belong to a master record. It adds a
 * copy-to-today action to the table and builds the create and update form commands. Each command
 * loads the tariff rate calculator extensions in execute before delegating, and setDynamicLov,
 * called from populateForm, turns that list into the choices for the custom extension widget. Both
 * commands use a form view factory that builds the layout and attaches a rate type listener. The
 * factory stores the layout and the key widgets in the controller's fields, where the listener
 * reads them back. Updating a rate that invoice items already reference locks most fields and the
 * tier table's create and delete actions.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.extension.BillingExtensionTypes;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.ulc.server.application.view.form.ContractTariffRateLayoutStrategy;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.panel.IChildPanelController;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.ChildFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class ContractTariffRateChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

	/**
	 * Set by createRateTypeListener each time a form view is configured, so these refer to the
	 * most recently configured form; the rate type listener reads the selected type from
	 * _rateTypeWidget, and setChildEntityToEdit reaches the tier table through
	 * _rateTierTableWidget.
	 */
	private IFormWidget _rateTypeWidget;
	private IFormWidget _rateTierTableWidget;
	/**
	 * Assigned in createLayout for every new form view; the rate type listener calls enableTabPane
	 * on it, so the layout must exist before the rate type value changes.
	 */
	private ContractTariffRateLayoutStrategy _formLayout;
	/**
	 * Filled by execute in both commands; if the lookup throws BizViolation the assignment is
	 * skipped and the previous value stays, which is null on first use, and setDynamicLov then
	 * leaves the extension widget untouched.
	 */
	private LinkedHashMap<String, String> _extensionValueList;

    public ContractTariffRateChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    public ContractTariffRateChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }
    
    @Override
	protected void configureTableView(IMetafieldTableView inTableView) {
    	super.configureTableView(inTableView);

		// One location list makes the copy action appear in both the context menu and the
		// drop-down button pane.
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.CONTEXT_MENU);
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

		addRegisteredActionElement(BillingUserActions.BIL_COPY_TARIFF_RATE_TO_TODAY, tableLocations);
	}
    
    @Override
    protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		// The true flag tells the factory, and through it the layout strategy, that the form is
		// for a new rate.
		return new ShowCreateFormCommand (inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(
					final Form inForm, final FormAction inFormAction) {
                return new ContractTariffRateMetafieldFormViewFactory(inForm, inFormAction, true);
            }
          
        protected void populateForm(final ValueHolder inCurrentValues,
				final IMetafieldFormView inFormView) {
			                    
			// The extension widget gets its dynamic list of values before the superclass fills in
			// the current values, so the stored extension name has matching choices when it is
			// set.
			setDynamicLov(inFormView);
			
			super.populateForm(inCurrentValues, inFormView);
		}
        
		@Override
		protected ICreateFormDataCommand createCommand(final ULCRootPane inFormWindow, final IMetafieldFormView inMetafieldFormView) {
			return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
		}

		/**
		 * Disables the rate tier table after a successful create when the rate type is 'REGULAR'.
		 */
		@Override
		protected CreateFormDataCommand.ICreateListener createListener(final IMetafieldFormView inMetafieldFormView) {
			return new ShowCreateFormCommand.CreateFormExecutionListener(inMetafieldFormView) {
				public void createSuccessful(final CreateFormDataCommand inSource, BizResponse inResponse) {
					// The superclass handling runs first; the tier table is disabled only
					// afterwards, and only when the form has a rate type widget whose value is
					// REGULAR and the tier table widget exists.
					super.createSuccessful(inSource, inResponse);

					IFormWidget rateTypeWidget = inSource.getFormView().getForm().getFormWidget(BillingField.RATE_TYPE);
					if (rateTypeWidget != null) {
						if (rateTypeWidget.getValue().equals(RateTypeEnum.REGULAR)) {
							ChildFormWidget tierWidget = (ChildFormWidget) inSource.getFormView().getForm().getFormWidget(BillingBizMetafield.RATE_TIER_TABLE_KEY);
							if (tierWidget != null) {
								tierWidget.setEnabled(false);
							}
						}
					}
				}
			};
		}

		// Loads the effective extension list before the superclass opens the form; a BizViolation
		// is shown as a severe message and the form still opens.
		public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
			try {
				_extensionValueList = ExtensionUtils.getEffectiveExtensionList(
						FrameworkPresentationUtils.getUserContext(),
						BillingExtensionTypes.TARIFF_RATE_CALCULATOR);
			} catch (final BizViolation inBizViolation) {
				MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
				messageCollector.appendMessage(inBizViolation);
				ViewHelper.displayMessagesIfNeeded(messageCollector, MessageLevel.SEVERE, BillingPropertyKeys.CONTRACT_TARIFF_RATE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
			}			
			super.execute(inEntityName, inPrimaryKeys);
		}

	};
        
    }
    
    @Override
    protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
        // The false flag builds the layout for editing an existing rate rather than a new one.
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
                return new ContractTariffRateMetafieldFormViewFactory(inForm, inFormAction, false);
            }
            
            protected void populateForm(final ValueHolder inCurrentValues,
    						final IMetafieldFormView inFormView) {
    			                    
    			setDynamicLov(inFormView);
    			
    			super.populateForm(inCurrentValues, inFormView);
    		}

			protected void configureView(IMetafieldFormView inFormView) {
				IMetafieldForm form = inFormView.getForm();
				// The first of the most recent primary keys is taken as the rate's gkey for the
				// invoice lookup.
				Serializable rateGKey = getMostRecentPrimaryKeys()[0];
				// When an invoice item already refers to this rate, every form widget is run
				// through the locking pass below; otherwise the form is left as configured.
				if (isRateUsedInInvoice(rateGKey)) {
					IFormWidget[] formWidgets = form.getFormWidgets();
					disableFormFieldsAndChildTableActions(formWidgets);
				} 
			}

			/**
			 * Disables all fields except the GL code and customer tariff id, and removes the
			 * create and delete actions from the rate tier table.
			 * @param inFormWidgets fields of the form
			 */
			private void disableFormFieldsAndChildTableActions(IFormWidget[] inFormWidgets) {

				// Each widget falls into one of three cases: the tier table has its child
				// controller's create and delete actions removed; the GL code and customer tariff
				// id widgets keep their state; every other widget is disabled. For example, a
				// RATE_AMOUNT widget ends up disabled while RATE_GL_CODE stays editable.
				for (int i = 0; i < inFormWidgets.length; i++) {
					if (inFormWidgets[i].getMetafieldId().equals(BillingBizMetafield.RATE_TIER_TABLE_KEY)) {
						IChildPanelController controller = ((ChildFormWidget) inFormWidgets[i]).getChildPanelController();
						// Actions are removed only when the child controller is a
						// TariffRateTierChildTableViewController; any other controller keeps its
						// actions.
						if (controller instanceof TariffRateTierChildTableViewController) {
							TariffRateTierChildTableViewController contractController = (TariffRateTierChildTableViewController) controller;
							// A single location list covering the button pane, context menu and
							// keyboard shortcut lets each remove call strip the action from all
							// three places at once.
							final TableLocation asButtonAndPopupAndShortcut = new TableLocation.TableLocationList().add(TableLocation.BUTTON_PANE).add(TableLocation.CONTEXT_MENU).add(TableLocation.KEYBOARD_SHORTCUT);
							contractController.removeActionElement(FrameworkUserActions.CREATE, asButtonAndPopupAndShortcut);
							contractController.removeActionElement(FrameworkUserActions.DELETE, asButtonAndPopupAndShortcut);
						}
					} else if (!BillingField.RATE_GL_CODE.equals(inFormWidgets[i].getMetafieldId()) && !BillingField.RATE_CUSTOMER_TARIFF_ID.equals(inFormWidgets[i].getMetafieldId())) {
						inFormWidgets[i].setEnabled(false);
					}
				}
			}

			// Queries InvoiceItem entities whose item tariff rate equals the given gkey and
			// reports true when the response carries an InvoiceItem value object.
			private boolean isRateUsedInInvoice(Serializable inRateGKey) {
				UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
				DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem").addDqPredicate(PredicateFactory.eq(BillingField.ITEM_TARIFF_RATE, inRateGKey));
				// The delegate is looked up by the bean name crudBizDelegate from the current ULC
				// request context.
				CrudBizDelegate crudDelegate = (CrudBizDelegate) context.getBean("crudBizDelegate");
				BizResponse bizResponse = crudDelegate.processQuery(context, dq);
				ValueObject vh = bizResponse.getValueObject("InvoiceItem");
				return vh != null;
			}

			// Same extension loading as the create command: the list is refreshed before
			// delegating, and a failure is reported without stopping the form from opening.
			public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
				try {
					_extensionValueList = ExtensionUtils.getEffectiveExtensionList(
							FrameworkPresentationUtils.getUserContext(),
							BillingExtensionTypes.TARIFF_RATE_CALCULATOR);
				} catch (final BizViolation inBizViolation) {

					MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
					messageCollector.appendMessage(inBizViolation);
					ViewHelper.displayMessagesIfNeeded(messageCollector, MessageLevel.SEVERE,
							BillingPropertyKeys.CONTRACT_TARIFF_RATE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
				}
				super.execute(inEntityName, inPrimaryKeys);
			}

		};
    }
    
    /**
     * Does nothing unless the form has the custom rate extension widget and the extension list has
     * been loaded.
     */
    private void setDynamicLov(final IMetafieldFormView inFormView) {
		
		IMetafieldForm form = inFormView.getForm();
		
		AbstractLovFormWidget extensionIDWidget = (AbstractLovFormWidget)form.getFormWidget(BillingGuiMetafield.RATE_CUSTOM_RATE_EXTENSION_NAME);		
		
	    if (extensionIDWidget != null && _extensionValueList != null) {
	    	// The LinkedHashMap keeps its insertion order, so the choices appear in the order the
	    	// extension lookup returned them.
	    	extensionIDWidget.setLovKey(new DynamicLovKey("com.talbero.framework.lov.DYNAMIC", _extensionValueList));
	    	// The widget is enabled here; the rate type listener may later disable it again and
	    	// clear its value.
	    	extensionIDWidget.setEnabled(true);
	    }
	}
    
    /**
     * Form view factory shared by both commands; _isNew only decides which layout variant
     * ContractTariffRateLayoutStrategy builds.
     */
    private class ContractTariffRateMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        private boolean _isNew;
        
        private ContractTariffRateMetafieldFormViewFactory(
                final Form inForm, final FormAction inFormAction, final boolean inNew) {
            super(inForm, inFormAction);
            _isNew = inNew;
        }
        
        @Override
        protected ILayoutStrategy createLayout() {
            // Kept in the controller field so the rate type listener, created later in
            // configureView, can switch the tab pane on the same layout.
            _formLayout = new ContractTariffRateLayoutStrategy(_isNew);
            return _formLayout;
        }

        @Override
        protected void configureView(final IMetafieldFormView inView) {
            // The superclass configures the view first, so the form and its widgets exist before
            // the listeners look them up.
            super.configureView(inView);
            final IMetafieldForm form = inView.getForm();

            createRateTypeListener(form);
            createTariffListener(form);
            MetafieldIdList valueFields = new MetafieldIdList();
            valueFields.add(BillingBizMetafield.TARIFF_RATE_VALUE);
            valueFields.add(BillingBizMetafield.TARIFF_RATE_DESCRIPTION);
            valueFields.add(BillingBizMetafield.TARIFF_RATE_GLCODE);
        }

        /**
         * Registers a value listener on the rate tariff picker.
         */
        private void createTariffListener(final IMetafieldForm inForm) {
            IFormWidget tariffWidget = inForm.getFormWidget(BillingField.RATE_TARIFF);
            if (tariffWidget != null) {
                tariffWidget.addFormValueListener(new AbstractCarinaFormValueListener()
                {
                    public void safeValueChanged(final FormValueEvent inEvent) {
                        MetafieldIdList valueFields = new MetafieldIdList();
                        valueFields.add(BillingBizMetafield.TARIFF_RATE_VALUE);
                        valueFields.add(BillingBizMetafield.TARIFF_RATE_DESCRIPTION);
                        valueFields.add(BillingBizMetafield.TARIFF_RATE_GLCODE);
                    }
                });
            }
        }
        
        /**
         * Enables/disables the widgets based on the selected rate type.
         */
        private void createRateTypeListener(final IMetafieldForm inForm) {
        	
        	// Both widgets are stored for later use by the listener and setChildEntityToEdit.
        	_rateTypeWidget = inForm.getFormWidget(BillingField.RATE_TYPE);
        	_rateTierTableWidget = inForm.getFormWidget(BillingBizMetafield.RATE_TIER_TABLE_KEY);
        	
        	_rateTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        		public void safeValueChanged(final FormValueEvent inEvent) {
        			// The type is read from the widget at event time, not from the event.
        			RateTypeEnum rateType = (RateTypeEnum) _rateTypeWidget.getValue();

        			IFormWidget amountWidget = inForm.getFormWidget(BillingField.RATE_AMOUNT);
					IFormWidget descrpWidget = inForm.getFormWidget(BillingField.RATE_DESCRIPTION);
					IFormWidget glCodeWidget = inForm.getFormWidget(BillingField.RATE_GL_CODE);
					IFormWidget minAmtWidget = inForm.getFormWidget(BillingField.RATE_MIN_AMOUNT);
					IFormWidget maxAmtWidget = inForm.getFormWidget(BillingField.RATE_MAX_AMOUNT);
					IFormWidget isFlatWidget = inForm.getFormWidget(BillingField.RATE_IS_FLAT_RATE);
					IFormWidget customRateExtensionWidget = inForm.getFormWidget(BillingField.RATE_CUSTOM_RATE_EXTENSION_NAME);

					// REGULAR and CUSTOM_RATE keep amount, min, max and flat-rate editable and
					// hide the tab pane, and only CUSTOM_RATE enables the extension widget. BAND,
					// TIER and VOLUME disable and clear those four fields and the extension, show
					// the tab pane under their own title and tell the tier controller which entity
					// it edits. Any other value, including null, changes nothing.
					if (RateTypeEnum.REGULAR.equals(rateType)) {
						enableWidget(amountWidget, true);
						enableWidget(descrpWidget, true);
						enableWidget(glCodeWidget, true);
						enableWidget(minAmtWidget, true);
						enableWidget(maxAmtWidget, true);
						enableWidget(isFlatWidget, true);
						enableWidget(customRateExtensionWidget, false);
						// With the tab pane disabled no title is needed, so null is passed.
						_formLayout.enableTabPane(false, null);
					} else if (RateTypeEnum.BAND.equals(rateType)) {
						// Switching to BAND clears the amount, min, max and flat-rate values
						// through enableWidget, so values typed under REGULAR are not saved with a
						// banded rate.
						enableWidget(amountWidget, false);
						enableWidget(descrpWidget, true);
						enableWidget(glCodeWidget, true);
						enableWidget(minAmtWidget, false);
						enableWidget(maxAmtWidget, false);
						enableWidget(isFlatWidget, false);
						enableWidget(customRateExtensionWidget, false);
						_formLayout.enableTabPane(true, BillingPropertyKeys.BANDED_RATES);
						// The tier child controller is pointed at banded rates so its table edits
						// the matching kind of entry.
						setChildEntityToEdit(BillingPropertyKeys.BANDED_RATE);
					} else if (RateTypeEnum.CUSTOM_RATE.equals(rateType)) {
						enableWidget(amountWidget, true);
						enableWidget(descrpWidget, true);
						enableWidget(glCodeWidget, true);
						enableWidget(minAmtWidget, true);
						enableWidget(maxAmtWidget, true);
						enableWidget(isFlatWidget, true);
						enableWidget(customRateExtensionWidget, true);
						_formLayout.enableTabPane(false, null);
					} else if (RateTypeEnum.TIER.equals(rateType)) {
						enableWidget(amountWidget, false);
						enableWidget(descrpWidget, true);
						enableWidget(glCodeWidget, true);
						enableWidget(minAmtWidget, false);
						enableWidget(maxAmtWidget, false);
						enableWidget(isFlatWidget, false);
						enableWidget(customRateExtensionWidget, false);
						_formLayout.enableTabPane(true, BillingPropertyKeys.TIERED_RATES);
						// TIER gets its own tab title and child entity key, TIERED_RATES and
						// TIERED_RATE, even though its widget settings match BAND.
						setChildEntityToEdit(BillingPropertyKeys.TIERED_RATE);
					} else if (RateTypeEnum.VOLUME.equals(rateType)) {
						enableWidget(amountWidget, false);
						enableWidget(descrpWidget, true);
						enableWidget(glCodeWidget, true);
						enableWidget(minAmtWidget, false);
						enableWidget(maxAmtWidget, false);
						enableWidget(isFlatWidget, false);
						enableWidget(customRateExtensionWidget, false);
						_formLayout.enableTabPane(true, BillingPropertyKeys.VOLUME_RATE);
						// VOLUME uses the same property key, VOLUME_RATE, for both the tab title
						// and the child entity.
						setChildEntityToEdit(BillingPropertyKeys.VOLUME_RATE);
					}
				}
			});
        }

        /**
         * Method which notifies the controller of the entity to be edited.
         */
        private void setChildEntityToEdit(PropertyKey inPropertyKey) {
        	// Requires the tier table widget to be a ChildFormWidget whose panel controller is a
        	// TariffRateTierChildTableViewController; otherwise the casts throw
        	// ClassCastException.
        	ChildFormWidget childWidget = (ChildFormWidget) _rateTierTableWidget;
			TariffRateTierChildTableViewController controller = (TariffRateTierChildTableViewController)(childWidget.getChildPanelController());
            // Only called for BAND, TIER and VOLUME, the types that show the tier table tab.
            controller.setEntityToEdit(inPropertyKey);
        }
    }

	/**
	 * Disabling also clears the widget's value, so a disabled field never keeps a stale entry;
	 * enabling leaves the current value as it is.
	 */
	private static void enableWidget(IFormWidget inOutWidget, boolean inIsEnabled) {
		inOutWidget.setEnabled(inIsEnabled);
		if(!inIsEnabled) {
			inOutWidget.setValue(null, true);
		}
	}
}
