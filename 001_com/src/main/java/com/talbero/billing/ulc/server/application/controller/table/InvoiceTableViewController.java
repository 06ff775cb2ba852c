/*
 * Drives the invoice table screen: it places the invoice actions in the context menu, drop-down
 * pane and double-click, and turns them on or off whenever the selection or the table data
 * changes. That on/off decision rests on two per-row lookups: whether the invoice status is FINAL,
 * and whether the login scope's facility matches the invoice facility. Rows are loaded through a
 * query factory built with 1 and descending order. The create command opens form BIL068 and wires
 * listeners for discount-type options, contract lookup and facility visibility. Its submitter
 * copies a billing or customer address onto the new invoice before the default create runs.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.presentation.ParentDependentLovKey;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingLabelPropertyKeys;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.SortOrder;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.DefaultCreateSubmitter;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.form.widget.event.IFormValueListener;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaTableColumnModel;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCListSelectionModel;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.event.ITableModelListener;
import com.solvozo.base.application.event.ListSelectionEvent;
import com.solvozo.base.application.event.TableModelEvent;
import com.solvozo.base.application.table.ULCTableColumn;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * A view controller for the Invoice table.
 */
public class InvoiceTableViewController extends ArgoDefaultVariformTableViewController {

	/**
	 * Key unset, along with the entity gkey, from a fetched address value object, so that only the
	 * nine address values remain for the positional copy onto the invoice.
	 */
	private static final String ID = "id";

	/**
	 * Passes the table variform id straight to the superclass; no other state is set up here.
	 */
	public InvoiceTableViewController(String inTableVariformId) {
		super(inTableVariformId);

	}

	@Override
	protected String getPopupMenuGroupCategory() {

		return "invoice";
	}

	/**
	 * Order matters: the UPDATE veto and the selection listeners are installed before the
	 * superclass configures the view, and the default double-click entries are removed only after
	 * the superclass call that sets up the defaults.
	 */
	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {

		disableUpdate();
		configureUserActions(inTableView);
		super.configureTableView(inTableView);
		TableLocation.TableLocationList commonLocs = new TableLocation.TableLocationList();
		commonLocs.add(TableLocation.CONTEXT_MENU);
		commonLocs.add(TableLocation.DOUBLE_CLICK);
		// Removing the default UPDATE and VIEW double-click entries leaves double-click to the
		// inspect action added below.
		removeActionElement(FrameworkUserActions.UPDATE, TableLocation.DOUBLE_CLICK);
		removeActionElement(FrameworkUserActions.VIEW, TableLocation.DOUBLE_CLICK);
		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_INSPECT, commonLocs);
		// A fresh list is built instead of clearing the first one, so the list already passed to
		// the inspect registration is not changed by this code.
		commonLocs = new TableLocation.TableLocationList();
		commonLocs.add(TableLocation.CONTEXT_MENU);
		commonLocs.add(TableLocation.DROP_DOWN_BUTTON_PANE);

		// Recover-obsolete is offered only when the table's entity supports obsoleting.
		if (supportsObsoletable()) {
			addRegisteredActionElement(FrameworkUserActions.RECOVER_OBSOLETE, commonLocs);
		}

		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_GENERATE, commonLocs);
		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_RECALC, commonLocs);
		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_FINALIZE, commonLocs);
		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_EDIT, commonLocs);
		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_MERGE_ITEMS_TO_TARGET, commonLocs);
		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_MERGE_ITEMS_TO_NEW_INVOICE, commonLocs);
		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_UNDO_MERGE, commonLocs);
		addRegisteredActionElement(BillingUserActions.BIL_INVOICE_DELETE, commonLocs);
		addRegisteredActionElement(BillingUserActions.BIL_SHOW_INVOICE, commonLocs);
		
		// Printing is not a registered action, so it gets its own description and command; one
		// command instance serves both the drop-down pane and the context menu.
		TableActionDescription taDesc = new TableActionDescription();
		taDesc.setName(BillingLabelPropertyKeys.BIL_PRINT_INVOICES.getKey());
		taDesc.setText(BillingLabelPropertyKeys.BIL_PRINT_INVOICES);
		// On execute, opens the printer-selection variform with the selected invoices' primary
		// keys as its source, so one print request covers the whole selection.
		AbstractEntityCommand printCommand = new AbstractUiEntityCommand(BillingLabelPropertyKeys.BIL_PRINT_INVOICES, null, null, true, true) {
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				VariformUiCommand variformUiCommand = new VariformUiCommand("BIL_FORM_SELECT_PRINTER");
				variformUiCommand.setSource(Arrays.asList(inPrimaryKeys));
				variformUiCommand.execute();
			}
		};
		addActionElement(FrameworkUserActions.SELECT_ACTION, BillingUserActions.BIL_PRINT_INVOICES,
						taDesc, TableLocation.DROP_DOWN_BUTTON_PANE, printCommand);
		addActionElement(FrameworkUserActions.SELECT_ACTION, BillingUserActions.BIL_PRINT_INVOICES,
						taDesc, TableLocation.CONTEXT_MENU, printCommand);
	}

	/**
	 * A new query factory is made on each call; the domain query is built from the current table
	 * and the table definition, which carries the UPDATE veto from disableUpdate.
	 */
	@Override
	protected DataQuery createQuery() {
		TableQueryFactory tableQueryFactory = new InvoiceTableQueryFactory();
		DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
		return query;
	}

	/**
	 * Two listeners share one rule: only the lowest selected row drives enablement. For example,
	 * with rows 3 and 5 selected, row 3's invoice decides. The model listener repeats the check
	 * after data reloads, so a status change made by an action is reflected without reselecting.
	 * With nothing selected the index is negative and the actions keep their last state.
	 */
	private void configureUserActions(IMetafieldTableView inTableView) {

		final IMetafieldTableModel tableModel = inTableView.getTable().getMetafieldTableModel();
		final ULCListSelectionModel selectionModel = inTableView.getTable().getSelectionModel();
		inTableView.getTable().getSelectionModel().addListSelectionListener(new AbstractCarinaListSelectionListener() {

			@Override
			protected void safeValueChanged(ListSelectionEvent inEvent) {
				int index = selectionModel.getMinSelectionIndex();
				if (index >= 0) {
					// Primary keys of this table are cast to Long; the same gkey feeds both the
					// status lookup and the facility lookup.
					Long invoiceGkey = (Long) tableModel.getPrimaryKey(index);
					configureUserAction(invoiceGkey);
				}
			}
		});

		inTableView.getTable().getMetafieldTableModel().addTableModelListener(new ITableModelListener() {
			@Override
			public void tableChanged(TableModelEvent inEvent) {
				int index = selectionModel.getMinSelectionIndex();
				if (index >= 0) {
					Long invoiceGkey = (Long) tableModel.getPrimaryKey(index);
					configureUserAction(invoiceGkey);
				}
			}
		});

	}

	/**
	 * Each enable rule reads the invoice again, so one selection triggers several entity fetches.
	 * Worked case: a FINAL invoice whose facility matches the login scope gets recalc and inspect
	 * enabled and finalize, edit and delete disabled; a draft invoice at another facility in a
	 * deep scope gets all five disabled.
	 */
	private void configureUserAction(final Long inInvoiceGkey) {

		enableDisableInvoiceAction(BillingUserActions.BIL_INVOICE_FINALIZE, !isInvoiceFinalized(inInvoiceGkey) && isAllowedByCurrentScope(inInvoiceGkey));
		enableDisableInvoiceAction(BillingUserActions.BIL_INVOICE_EDIT, !isInvoiceFinalized(inInvoiceGkey) && isAllowedByCurrentScope(inInvoiceGkey));
		enableDisableInvoiceAction(BillingUserActions.BIL_INVOICE_DELETE, !isInvoiceFinalized(inInvoiceGkey) && isAllowedByCurrentScope(inInvoiceGkey));
		enableDisableInvoiceAction(BillingUserActions.BIL_INVOICE_RECALC, isInvoiceFinalized(inInvoiceGkey) && isAllowedByCurrentScope(inInvoiceGkey));
		enableDisableInvoiceAction(BillingUserActions.BIL_INVOICE_INSPECT, isAllowedByCurrentScope(inInvoiceGkey));

	}

	/**
	 * Actions the user is not granted are left untouched here. Each granted action is looked up in
	 * two places: under the SELECT_ACTION group for the drop-down pane, and directly for the
	 * context menu. A location where the action was not placed returns null and is skipped.
	 */
	private void enableDisableInvoiceAction(UserAction inUserAction, boolean inIsEnabled) {
		if (isGrantedBySecurity(inUserAction)) {
			ULCComponent element = getActionElement(FrameworkUserActions.SELECT_ACTION, inUserAction,
							TableLocation.DROP_DOWN_BUTTON_PANE);
			if (element != null) {
				element.setEnabled(inIsEnabled);
			}

			element = getActionElement(inUserAction, TableLocation.CONTEXT_MENU);
			if (element != null) {

				element.setEnabled(inIsEnabled);
			}
		}

	}

	/**
	 * Calling equals on the FINAL constant makes a null status count as not finalized instead of
	 * throwing.
	 */
	private boolean isInvoiceFinalized(Serializable inInvoiceGkey) {

		InvoiceStatusEnum invStatus = (InvoiceStatusEnum) ViewHelper.getEntityFieldValue("Invoice", inInvoiceGkey, BillingField.INVOICE_STATUS);
		return InvoiceStatusEnum.FINAL.equals(invStatus);
	}

	/**
	 * Replaces the table definition with a wrapper that always refuses UPDATE; every other action
	 * falls through to the DefaultTableDefinition built from the previous definition.
	 */
	private void disableUpdate() {
		ITableDefinition tableDef = getTableDefinition();
		setTableDefinition(new DefaultTableDefinition(tableDef) {
			@Override
			public boolean isAllowed(UserAction inAction) {

				if (FrameworkUserActions.UPDATE.equals(inAction)) {
					return false;
				}

				return super.isAllowed(inAction);
			}

		});
	}

	/**
	 * The passed form id is not used: this command always opens BIL068, with its own view factory
	 * and a submitter that fills in address fields.
	 */
	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {

		return new ShowCreateFormCommand("BIL068") {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new InvoiceMetafieldFormViewFactory(inForm, inFormAction);
			}

			@Override
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				CreateFormDataCommand createFormDataCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow);
				createFormDataCommand.setSubmitter(new InvoiceCreaterSubmitter());
				return createFormDataCommand;
			}

			@Override
			protected void configureView(IMetafieldFormView inFormView) {

				// The user context is captured once here and reused by the contract listener for
				// every later request.
				final UserContext userContext = UlcRequestContextFactory.getUlcRequestContextFactory().getUlcRequestContext().getUserContext();
				super.configureView(inFormView);
				final IFormWidget dateWidget = inFormView.getForm().getFormWidget(BillingField.INVOICE_EFFECTIVE_DATE);
				final IFormWidget customerWidget = inFormView.getForm().getFormWidget(BillingField.INVOICE_PAYEE_CUSTOMER);
				final IFormWidget contractWidget = inFormView.getForm().getFormWidget(BillingBizMetafield.INVOICE_CONTRACT_NAME);
				final IFormWidget invoiceDiscountWdgt = inFormView.getForm().getFormWidget(BillingGuiMetafield.INVDIS_DISCOUNT_TYPE);
				// The discount-type widget is shown only to users holding the discount-manage
				// privilege. Its options follow the customer only when both widgets exist on the
				// form.
				if (invoiceDiscountWdgt != null) {
					invoiceDiscountWdgt.setVisible(BillingPrivs.INVOICE_DISCOUNT_MANAGE.isAllowed(FrameworkPresentationUtils.getUserContext()));
					if (customerWidget != null) {
						customerWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
							@Override
							protected void safeValueChanged(FormValueEvent inEvent) {
								// Only LOV widgets react to the visitor. Their option key is
								// rebuilt from the chosen customer, and the value read before the
								// key swap is set back afterwards so the current selection is
								// kept.
								invoiceDiscountWdgt.accept(new AbstractFormWidgetVisitor() {
									@Override
									public void visit(AbstractLovFormWidget inFormWidget) {
										final ParentDependentLovKey lovKey
														= new ParentDependentLovKey("billingLov.discountType", (Serializable) customerWidget.getValue());
										Object discountTypLov = inFormWidget.getValue();
										inFormWidget.setLovKey(lovKey);
										inFormWidget.setValue(discountTypLov);
									}
								});
							}
						});
					}
				}
				// One listener is attached to both the date and the customer, and it only queries
				// once both are filled. For example, picking a customer first does nothing; then
				// setting the date fetches the contract.
				IFormValueListener contractFinder = new AbstractCarinaFormValueListener() {
					@Override
					public void safeValueChanged(FormValueEvent inEvent) {

						Serializable date = dateWidget == null ? null : (Serializable) dateWidget.getValue();
						Serializable customer = customerWidget == null ? null : (Serializable) customerWidget.getValue();
						if (date != null && customer != null) {

							BizRequest request = new BizRequest(userContext);
							request.setParameter(BillingField.INVOICE_PAYEE_CUSTOMER.getFieldId(), customer);
							request.setParameter(BillingField.INVOICE_EFFECTIVE_DATE.getFieldId(), date);
							BizResponse response = CrudDelegate.executeBizRequest(request, "bilGetContractByCustomerDate");
							List<?> list = response.getMessages();
							// Any message in the response aborts with a failure keyed by the first
							// message, with the date as its argument, and the contract widget
							// keeps its old value.
							if (!(list == null || list.isEmpty())) {
								UserMessage message = (UserMessage) list.get(0);
								throw new BizFailure(message.getMessageKey(), null, new Object[] {date});
							}
							Serializable contractName = response.getReturnValue();
							if (contractWidget != null) {
								contractWidget.setValue(contractName);
							}
						}

					}
				};
				//set form to add listeners for contract widget
				if (dateWidget != null) {
					dateWidget.addFormValueListener(contractFinder);
				}
				if (customerWidget != null) {
					customerWidget.addFormValueListener(contractFinder);
				}
				// Uses the same depth rule as isAllowedByCurrentScope: adding one before the
				// comparison means a scope depth equal to SCOPE_LEVEL_2 already hides the facility
				// widget.
				final IFormWidget fcyWidget = inFormView.getForm().getFormWidget(BillingField.INVOICE_FACILITY);
				final UserContext context = FrameworkPresentationUtils.getUserContext();
				if (fcyWidget != null && context != null) {
					ScopeCoordinates scopeCoordinates = context.getScopeCoordinate();
					int depth = scopeCoordinates.getDepth();
					depth += 1;
					if (depth > ScopeCoordinates.SCOPE_LEVEL_2) {
						fcyWidget.setVisible(false);
					}
				}

			}
		};
	}

	/**
	 * Returns the metafield of the selected column for copying. Column 0 and no selection (a
	 * negative index) both yield null, as does a column whose identifier is not a MetafieldId.
	 */
	@Override
	protected MetafieldId getClipboardCopyMetafieldId() {
		int column = getTableView().getTable().getSelectedColumn();
		if (column > 0) {
			ULCCarinaTableColumnModel tableColumnModel = getTableView().getTable().getCarinaColumnModel();
			if (tableColumnModel != null) {
				ULCTableColumn tableColumn = tableColumnModel.getColumn(column);
				if (tableColumn != null) {
					Object identifier = tableColumn.getIdentifier();
					if (identifier instanceof MetafieldId) {

						return (MetafieldId) identifier;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Adds no behaviour to the default factory; it exists so the create command returns a factory
	 * of its own type.
	 */
	private class InvoiceMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
		InvoiceMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);

		}
	}

	/**
	 * Static, so it holds no link to the controller. It enriches the create changes with address
	 * fields and then hands them to the default create submitter.
	 */
	private static class InvoiceCreaterSubmitter implements CreateFormDataCommand.ICreateSubmitter {

		public InvoiceCreaterSubmitter() {

		}

		/**
		 * When no address is found, the original changes are submitted unchanged.
		 */
		public BizResponse submit(String inEntityName, FieldChanges inChanges) {
			ValueObject valueObject = getInvoiceAddressFieldChanges(inChanges);
			if (valueObject != null) {

				FieldChanges newFieldChanges = new FieldChanges(valueObject);
				inChanges.addFieldChanges(newFieldChanges);
			}

			final DefaultCreateSubmitter createSubmitter = new DefaultCreateSubmitter();
			return createSubmitter.submit(inEntityName, inChanges);
		}


		/**
		 * Prefers the billing address that matches the invoice type and customer, and otherwise
		 * falls back to the customer's own address fields. The copy is positional: the i-th value
		 * from the iterator goes to the i-th invoice field. For example, the fifth billing field,
		 * city, lands in INVOICE_CITY. So the iterator must follow the requested field order, and
		 * all three field lists must keep the same length and order.
		 */
		@Nullable
		private ValueObject getInvoiceAddressFieldChanges(FieldChanges inChanges) {

			ValueObject addressValueObject = null;
			ValueObject invoiceValueObject = null;
			Long addresGkey = (Long) findBillingAddressGkey(inChanges);

			if (addresGkey != null) {

				MetafieldIdList blngAddressFields = getBillingAddressFields();
				addressValueObject = ViewHelper.getEntityFieldValues("BillingAddress", addresGkey, blngAddressFields, false);
				if (addressValueObject != null) {
					addressValueObject.unsetFieldValue(BillingField.BILADDR_GKEY);
					addressValueObject.unsetFieldValue(ID);
				}
			} else {

				MetafieldIdList custAddressFields = getCustAddressFields();
				Long customerGkey = (Long) findCustomerGkey(inChanges);
				if (customerGkey != null) {
					addressValueObject = ViewHelper.getEntityFieldValues("Customer", customerGkey, custAddressFields, false);

					if (addressValueObject != null) {
						addressValueObject.unsetFieldValue(BillingField.CUST_GKEY);
						addressValueObject.unsetFieldValue(ID);
					}
				}

			}

			if (addressValueObject != null) {

				// The iterator is walked only after the gkey and id keys are unset, so that
				// exactly the requested address values are left.
				Iterator iterator = addressValueObject.getValueIterator();
				invoiceValueObject = new ValueObject("Invoice");
				MetafieldIdList invcAddressFields = getInvoiceAddressFields();
				int i = 0;
				while (iterator.hasNext()) {

					invoiceValueObject.setFieldValue(invcAddressFields.get(i), iterator.next());
					i++;
				}
			}
			return invoiceValueObject;

		}

		/**
		 * Returns null when the payee customer is absent from the changes; the cast assumes Long
		 * gkeys.
		 */
		@Nullable
		private Serializable findCustomerGkey(FieldChanges inChanges) {

			Long gkey = null;
			FieldChange fieldChange = inChanges.getFieldChange(BillingField.INVOICE_PAYEE_CUSTOMER);
			if (fieldChange != null) {

				gkey = (Long) fieldChange.getNewValue();
			}
			return gkey;
		}

		/**
		 * Filters BillingAddress rows by both the invoice type and the payee customer taken from
		 * the changes, and returns the gkey of the value object the response gives for
		 * BillingAddress. It returns null when the response has none.
		 */
		@Nullable
		private Serializable findBillingAddressGkey(FieldChanges inChanges) {
			Long addresGkey = null;
			Long invTypeGkey = null;
			Long payCustomerGkey = null;

			FieldChange invTypeChange = inChanges.getFieldChange(BillingField.INVOICE_INVOICE_TYPE);
			if (invTypeChange != null) {
				invTypeGkey = (Long) invTypeChange.getNewValue();
			}
			FieldChange payCustChange = inChanges.getFieldChange(BillingField.INVOICE_PAYEE_CUSTOMER);
			if (payCustChange != null) {
				payCustomerGkey = (Long) payCustChange.getNewValue();
			}
			DomainQuery query = QueryUtils.createDomainQuery("BillingAddress")
							.addDqPredicate(PredicateFactory.eq(BillingField.BILADDR_INVOICE_TYPE, invTypeGkey))
							.addDqPredicate(PredicateFactory.eq(BillingField.BILADDR_CUSTOMER, payCustomerGkey));
			UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
			BizResponse bizResponse = CrudDelegate.doDomainQuery(requestContext.getUserContext(), query);
			ValueObject valueObject = bizResponse.getValueObject("BillingAddress");
			if (valueObject != null) {
				addresGkey = (Long) valueObject.getFieldValue(BillingField.BILADDR_GKEY);
			}
			return addresGkey;
		}

		/**
		 * Source order for billing addresses; it must line up entry by entry with
		 * getInvoiceAddressFields.
		 */
		private MetafieldIdList getBillingAddressFields() {

			MetafieldIdList fields = new MetafieldIdList();
			fields.add(BillingField.BILADDR_CONTACT_NAME);
			fields.add(BillingField.BILADDR_ADDRESS_LINE1);
			fields.add(BillingField.BILADDR_ADDRESS_LINE2);
			fields.add(BillingField.BILADDR_ADDRESS_LINE3);
			fields.add(BillingField.BILADDR_CITY);
			fields.add(BillingField.BILADDR_MAIL_CODE);
			fields.add(BillingField.BILADDR_COUNTRY);
			fields.add(BillingField.BILADDR_STATE);
			fields.add(BillingField.BILADDR_EMAIL_ADDRESS);
			return fields;

		}

		/**
		 * Target order for the positional copy; its size sets how many source values can be
		 * placed.
		 */
		private MetafieldIdList getInvoiceAddressFields() {

			MetafieldIdList fields = new MetafieldIdList();
			fields.add(BillingField.INVOICE_CONTACT_NAME);
			fields.add(BillingField.INVOICE_ADDRESS_LINE1);
			fields.add(BillingField.INVOICE_ADDRESS_LINE2);
			fields.add(BillingField.INVOICE_ADDRESS_LINE3);
			fields.add(BillingField.INVOICE_CITY);
			fields.add(BillingField.INVOICE_MAIL_CODE);
			fields.add(BillingField.INVOICE_COUNTRY);
			fields.add(BillingField.INVOICE_STATE);
			fields.add(BillingField.INVOICE_EMAIL_ADDRESS);
			return fields;

		}

		/**
		 * Source order for the customer fallback; it must line up entry by entry with
		 * getInvoiceAddressFields.
		 */
		private MetafieldIdList getCustAddressFields() {

			MetafieldIdList fields = new MetafieldIdList();
			fields.add(BillingField.CUST_CONTACTT_NAME);
			fields.add(BillingField.CUST_ADDRESS_LINE1);
			fields.add(BillingField.CUST_ADDRESS_LINE2);
			fields.add(BillingField.CUST_ADDRESS_LINE3);
			fields.add(BillingField.CUST_CITY);
			fields.add(BillingField.CUST_MAIL_CODE);
			fields.add(BillingField.CUST_COUNTRY);
			fields.add(BillingField.CUST_STATE);
			fields.add(BillingField.CUST_EMAIL_ADDRESS);
			return fields;

		}

	}

	/**
	 * Any scope depth below SCOPE_LEVEL_2 allows the action outright. A deeper scope, where depth
	 * plus one exceeds SCOPE_LEVEL_2, requires the invoice facility to match the login's level-3
	 * coordinate. The asserts only run when assertions are enabled.
	 */
	private boolean isAllowedByCurrentScope(Long inInvoiceGkey) {
		boolean allow = true;
		final UserContext context = this.getUserContext();
		assert context != null;
		ScopeCoordinates scopeCoordinates = context.getScopeCoordinate();
		int depth = scopeCoordinates.getDepth();
		depth += 1;
		if (depth > ScopeCoordinates.SCOPE_LEVEL_2) {
			allow = isUserLogginAndInvoiceFacilitySame(scopeCoordinates, inInvoiceGkey);
		}
		return allow;
	}

	/**
	 * Compares the login's level-3 coordinate with the invoice facility gkey. An invoice with no
	 * facility gives null, so equals returns false and the action is disallowed.
	 */
	private boolean isUserLogginAndInvoiceFacilitySame(ScopeCoordinates inScopeCoordinates, Serializable inInvoiceGkey) {
		Serializable coord = inScopeCoordinates.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3.intValue());
		Serializable serializable = getInvoiceFacilityGkey(inInvoiceGkey);
		assert coord != null;
		return coord.equals(serializable);

	}

	/**
	 * Reads the facility gkey stored on the invoice; it is null when the invoice has none.
	 */
	@Nullable
	private Serializable getInvoiceFacilityGkey(Serializable inInvoiceGkey) {
		Long fcyGkey = (Long) ViewHelper.getEntityFieldValue("Invoice", inInvoiceGkey, BillingField.INVOICE_FACILITY);

		return fcyGkey;
	}

	/**
	 * Adds nothing but the fixed constructor arguments, 1 and descending order, passed to the base
	 * factory.
	 */
	private static class InvoiceTableQueryFactory extends TableQueryFactory {

		InvoiceTableQueryFactory() {
			super(1, SortOrder.DESCENDING);
		}

	}

	private static final Logger LOGGER = Logger.getLogger(InvoiceTableViewController.class);
}
