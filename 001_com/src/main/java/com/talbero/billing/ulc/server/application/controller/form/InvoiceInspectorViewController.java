/*
 * Shows one invoice, identified by its primary key, in a three-pane inspector view with related
 * sub-panels and an actions menu. The constructor checks that a user with a deep scope may see the
 * invoice's facility before anything is built. defineFields lists the metafields to load,
 * obtainFreshValues loads them into _values and the invoice parameters into _parmList, and
 * fillPanes and createSubPanels then read those results. So the fill methods rely on
 * obtainFreshValues having run after defineFields. Menu actions are filtered through the role
 * decision manager, and the recalc entry is enabled or disabled by invoice status.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.ulc.server.application.controller.form.AbstractArgoInspectorViewController;
import com.talbero.argo.ulc.server.application.view.form.ArgoInspectorView;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.ulc.server.application.controller.BillingUiEntityCommandProvider;
import com.talbero.billing.ulc.server.application.view.component.InvoiceAddressInspectorPanel;
import com.talbero.billing.ulc.server.application.view.component.InvoiceChargeInspectorPanel;
import com.talbero.billing.ulc.server.application.view.component.InvoiceChargeSummaryInspectorPanel;
import com.talbero.billing.ulc.server.application.view.component.InvoiceCreditInspectorPanel;
import com.talbero.billing.ulc.server.application.view.component.InvoiceDiscountInspectorPanel;
import com.talbero.billing.ulc.server.application.view.component.InvoiceFlexFieldsInspectorPanel;
import com.talbero.billing.ulc.server.application.view.component.InvoiceMessagesInspectorPanel;
import com.talbero.billing.ulc.server.application.view.component.InvoiceNotesInspectorPanel;
import com.talbero.billing.ulc.server.application.view.component.InvoicePaymentInspectorPanel;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.IconFactory;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCLinkLabel;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.ULCIcon;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class InvoiceInspectorViewController extends AbstractArgoInspectorViewController {

	// Reference to the Invoice used.
	private Serializable _invoicePrimaryKey;

	/**
	 * Metafields loaded for the invoice itself; every field read from _values in the fill methods
	 * has to be listed here or it comes back without a value.
	 */
	private MetafieldIdList _fields;
	/**
	 * Loaded values for _fields; stays null until obtainFreshValues runs with a non-null key, and
	 * the pane and sub-panel methods dereference it.
	 */
	private ValueObject _values;

	/**
	 * Metafields loaded for each InvoiceParmValue entity: the parameter's metafield name and its
	 * string value.
	 */
	private MetafieldIdList _parmFields;
	/**
	 * One holder per invoice parameter, sorted by metafield name; null when the invoice has never
	 * had parameters, which fillMiddlePane treats as nothing to show.
	 */
	private List<ValueHolder> _parmList;

	/**
	 * Constructor.
	 */
	public InvoiceInspectorViewController(Serializable inInvoicePrimaryKey) {
    // The scope check runs before the key is stored, so a refused invoice throws out of the
    // constructor and no controller or view is created.
    validateInvoiceScope(inInvoicePrimaryKey);
    _invoicePrimaryKey = inInvoicePrimaryKey;
		_view = new ArgoInspectorView("BIL005");
	}

    /**
     * User Action to be enabled or disabled based on some condition.
     */
    @Override
    protected void configureInspectorView() {
        // Base configuration runs first so the actions dropdown is in place before
        // configureInvoiceActions searches its items.
        super.configureInspectorView();
        configureInvoiceActions();
    }

    private void configureInvoiceActions() {
        // The recalc item's enabled flag is set to whether the invoice status is FINAL.
        enableDisableAction(BillingUserActions.BIL_INVOICE_RECALC, isInvoiceFinalized(_invoicePrimaryKey));
    }

    private boolean isInvoiceFinalized(Serializable inInvoicePrimaryKey) {
        // Reads the status with its own entity lookup rather than from _values, so it does not
        // depend on obtainFreshValues having run.
        InvoiceStatusEnum invStatus = (InvoiceStatusEnum) ViewHelper.getEntityFieldValue("Invoice", inInvoicePrimaryKey, BillingField.INVOICE_STATUS);
        return InvoiceStatusEnum.FINAL.equals(invStatus);
    }

    private void enableDisableAction(UserAction inUserAction, boolean inIsEnabled) {
        // Matching is by text: each dropdown item whose action command equals the translated text
        // of the registered command gets the flag. If the action was not added to the menu,
        // nothing matches and nothing changes. Every component is cast to ULCMenuItem, so the
        // dropdown must contain only menu items.
        ULCComponent[] components = _view.getActionsButton().getDropDownMenu().getComponents();
        IUiEntityCommand command = ControllerHelper.getUiEntityCommandRegistry().get(inUserAction);
        for (ULCComponent component : components) {
            ULCMenuItem ulcComponent = (ULCMenuItem) component;
            assert command != null;
            if (ulcComponent.getActionCommand().equals(ViewHelper.getTranslation(command.getText()))) {
                ulcComponent.setEnabled(inIsEnabled);
            }
        }
    }

	@Override
	@Nullable
	protected String getTitle() {
		return ViewHelper.getTranslation(BillingPropertyKeys.INVOICE_INSPECTOR_GENERAL_TITLE, null);
	}

	/**
	 * Establish which fields we want to get for this form.
	 */
	@Override
	protected void defineFields() {

		// A fresh list on each call keeps a repeated defineFields from piling up duplicate
		// entries.
		_fields = new MetafieldIdList();

		addField(BillingField.INVOICE_DRAFT_NBR);
		addField(BillingField.INVOICE_FINAL_NBR);
		addField(BillingField.INVOICE_STATUS);
		addField(BillingField.INVOICE_FINALIZED_DATE);
		addField(BillingField.INVOICE_CUSTOMER_REFERENCE);
		addField(BillingField.INVOICE_DUE_DATE);
		addField(BillingField.INVOICE_DUE_DATE);
		addField(BillingField.INVOICE_REVENUE_MONTH);
		addField(BillingField.INVOICE_INTERFACE_ID);
		addField(BillingField.INVOICE_EFFECTIVE_DATE);
		addField(BillingField.INVOICE_INVOICE_TYPE);
		addField(BillingField.INVOICE_CURRENCY);
		// The currency's significant digits decide whether the right pane shows totals at all and
		// how many decimals they get.
		addField(BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
		addField(BillingField.INVOICE_FACILITY);
		addField(BillingField.INVOICE_PAYEE_CUSTOMER);
        addField(BillingCompoundField.INVOICE_PARENT_DRAFT_NBR);
		addField(BillingField.INVOICE_CONTRACT_CUSTOMER);
        addField(BillingCompoundField.INVOICE_DISCOUNTS);
        addField(BillingField.INVOICE_CREATED);
        addField(BillingField.INVOICE_CREATOR);
        addField(BillingField.INVOICE_CHANGED);
        addField(BillingField.INVOICE_CHANGER);

        addField(BillingField.INVOICE_PARM_VALUES);          // used only to get references

		// The ID and description compound fields are what the panes display, while the plain key
		// fields above are used to open the linked customer inspectors.
		addField(BillingCompoundField.INVOICE_INVOICE_TYPE_ID);
		addField(BillingCompoundField.INVOICE_FACILITY_ID);
		addField(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_ID);
		addField(BillingCompoundField.INVOICE_CONTRACT_CUSTOMER_ID);
		addField(BillingCompoundField.INVOICE_CURRENCY_ID);
		addField(BillingCompoundField.INVOICE_CURRENCY_DESCRIPTION);
		// These totals are read by addMoneyField, which casts each value to Double.
		addField(BillingBizMetafield.INVOICE_TOTAL_CHARGES);
		addField(BillingBizMetafield.INVOICE_TOTAL_TAXES);
		addField(BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS);
		addField(BillingBizMetafield.INVOICE_TOTAL_TOTAL);
		addField(BillingBizMetafield.INVOICE_TOTAL_CREDITS);
		addField(BillingBizMetafield.INVOICE_TOTAL_CREDIT_TAXES);
		addField(BillingBizMetafield.INVOICE_TOTAL_PAID);
		addField(BillingBizMetafield.INVOICE_TOTAL_OWED);
        // Only a TRUE value makes fillLeftPane add the merged row.
        addField(BillingBizMetafield.IS_INVOICE_MERGED);
		// Only used for secondary gets.
		_parmFields = new MetafieldIdList();
		// Both values are read as strings, in fillMiddlePane and in InvoiceParamComparator.
		addParmField(BillingField.INVPARM_METAFIELD);
		addParmField(BillingField.INVPARM_VALUE);
	}
	
    private void addParmField(MetafieldId inField) {
        _parmFields.add(inField);
    }

	private void addField(MetafieldId inField) {
		_fields.add(inField);
	}

	/**
	 * Decide how to fill the various panes with components
	 */
	@Override
	protected void fillPanes() {
		// Clearing first makes a refill replace the panes' contents instead of appending a second
		// copy.
		_view.clearPanes();
		fillLeftPane();
		fillMiddlePane();
		fillRightPane();
	}

	private void fillLeftPane() {
		_view.setPaneTitle(0, BillingPropertyKeys.INVOICE_INSPECTOR_GENERAL_TITLE);
		final ULCIcon icon = IconFactory.getIcon("/images/invoice.png");
		final ULCLabel iconLabel = new ULCLabel(icon);
		_view.addComponent(0, 2, ULCBoxPane.BOX_CENTER_TOP, iconLabel);
		_view.addFieldToPane(0, BillingField.INVOICE_DRAFT_NBR, _values, true);
		_view.addFieldToPane(0, BillingField.INVOICE_FINAL_NBR, _values, true);
		_view.addFieldToPane(0, BillingField.INVOICE_STATUS, _values, true);
		_view.addFieldToPane(0, BillingField.INVOICE_FINALIZED_DATE, _values, true);
		_view.addFieldToPane(0, BillingField.INVOICE_CUSTOMER_REFERENCE, _values, true);
        // The due date row depends on a billing setting query that runs each time the left pane is
        // filled.
        if (dueDateRequired()){
            _view.addFieldToPane(0, BillingField.INVOICE_DUE_DATE, _values, true);
        }
		_view.addFieldToPane(0, BillingField.INVOICE_REVENUE_MONTH, _values, true);
		// Interface id and parent draft number rows appear only when the invoice has a value for
		// them.
		if (_values.getFieldValue(BillingField.INVOICE_INTERFACE_ID) != null) {
			_view.addFieldToPane(0, BillingField.INVOICE_INTERFACE_ID, _values, true);
		}
        if (_values.getFieldValue(BillingCompoundField.INVOICE_PARENT_DRAFT_NBR) != null) {
            _view.addFieldToPane(0, BillingCompoundField.INVOICE_PARENT_DRAFT_NBR, _values, true);
        }
        // Boolean.TRUE.equals treats a null flag the same as false, so the row is skipped.
        if (Boolean.TRUE.equals(_values.getFieldValue(BillingBizMetafield.IS_INVOICE_MERGED))) {
            _view.addFieldToPane(0, BillingBizMetafield.IS_INVOICE_MERGED, _values, true, false);
        }
		_view.addFillerRow(0);
	}

	/**
	 * Function to fill parameter area of middle pane.
	 */
	private void fillMiddlePane() {
		_view.setPaneTitle(1, BillingPropertyKeys.INVOICE_INSPECTOR_MIDDLE_PANE);
		_view.addFieldToPane(1, BillingCompoundField.INVOICE_INVOICE_TYPE_ID, _values, true);
		_view.addFieldToPane(1, BillingField.INVOICE_CREATED, _values, true);
		_view.addFieldToPane(1, BillingField.INVOICE_EFFECTIVE_DATE, _values, true);
		_view.addFieldToPane(1, BillingCompoundField.INVOICE_FACILITY_ID, _values, true);

        // Only the first discount's type is shown; a trailing "+" marks further discounts.
        final Serializable[] invoiceDiscounts = (Serializable[]) _values.getFieldValue(BillingField.INVOICE_DISCOUNTS);
        // A null or empty discount array adds no discount rows.
        if (invoiceDiscounts != null && invoiceDiscounts.length > 0) {
            // Two lookups: first discount to its discount type key, then that type's id and
            // description. With three discounts, only the first type is shown, as its id and
            // description each followed by "+".
            Serializable discountType = (Serializable)ViewHelper.getEntityFieldValue("InvoiceDiscount", invoiceDiscounts[0], BillingCompoundField.INVDIS_DISCOUNT_TYPE);
            String discountTypeId = (String)ViewHelper.getEntityFieldValue("DiscountType", discountType, BillingCompoundField.DISCOUNT_ID);
            String discountTypeDesc = (String)ViewHelper.getEntityFieldValue("DiscountType", discountType, BillingCompoundField.DISCOUNT_DESCRIPTION);
            if (invoiceDiscounts.length > 1) {
                discountTypeId += "+";
                discountTypeDesc += "+";
            }
            // Plain strings are passed here instead of _values, because the shown text is built
            // above rather than stored on the invoice.
            _view.addFieldToPane(1, BillingField.DISCOUNT_ID, discountTypeId, true);
            _view.addFieldToPane(1, BillingField.DISCOUNT_DESCRIPTION, discountTypeDesc, true);
        }

        // The key is read once at fill time and captured by the listener, so the link opens the
        // customer inspector for the payee as it was when the pane was built.
        Serializable payeeCustId = (Serializable)_values.getFieldValue(BillingField.INVOICE_PAYEE_CUSTOMER);
        ULCLinkLabel linkLabel = _view.addLinkedFieldToPane(1, BillingCompoundField.INVOICE_PAYEE_CUSTOMER_ID, _values, true);
        linkLabel.addActionListener(new AbstractCarinaActionListener() {
            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
                IUiEntityCommand command = commandRegistry.get(BillingUserActions.BIL_CUSTOMER_INSPECT);
                assert command != null;
                command.execute(null, new Serializable[]{payeeCustId});
            }
        });

        // Same link pattern as above, for the contract customer.
        Serializable contractCustId = (Serializable)_values.getFieldValue(BillingField.INVOICE_CONTRACT_CUSTOMER);
        linkLabel = _view.addLinkedFieldToPane(1, BillingCompoundField.INVOICE_CONTRACT_CUSTOMER_ID, _values, true);
        linkLabel.addActionListener(new AbstractCarinaActionListener() {
            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
                IUiEntityCommand command = commandRegistry.get(BillingUserActions.BIL_CUSTOMER_INSPECT);
                assert command != null;
                command.execute(null, new Serializable[]{contractCustId});
            }
        });

		// Invoice parameters were loaded into _parmList, sorted by metafield name.
        if (_parmList != null && !_parmList.isEmpty()) {
            for (ValueHolder vh : _parmList) {
                // See if each parm is represented in MetafieldId
                String metafieldName = (String)vh.getFieldValue(BillingField.INVPARM_METAFIELD);
                String fieldValue = (String)vh.getFieldValue(BillingField.INVPARM_VALUE);
                // Each parameter's stored name is used directly as a metafield id for the row
                // label.
                MetafieldId metafieldId = MetafieldIdFactory.valueOf(metafieldName);
                Metafield mfd = FrameworkPresentationUtils.getMetafield(metafieldName);
                if (mfd != null) {
                    // Only a parameter whose metafield is known and holds Date values is
                    // reformatted. A string that string2Date cannot parse is shown as stored.
                    if (mfd.getValueClass() == Date.class) {
                        Date dt = string2Date(fieldValue);
                        if (dt != null) {
                            fieldValue = ViewHelper.getFieldValueAsString(metafieldId, dt);
                        }
                    }
                }

                // The value passed is always a String, either the stored text or the reformatted
                // date.
                _view.addFieldToPane(1, metafieldId, fieldValue, true);
            }
        }

		_view.addFillerRow(1);
	}

	/**
	 * Function to fill right side of the panel with the invoice totals.
	 */
	private void fillRightPane() {
		_view.setPaneTitle(2, BillingPropertyKeys.INVOICE_INSPECTOR_RIGHT_PANE);
        // With no significant-digits value, the right pane gets no totals and no currency
        // description, only the filler row.
        final Long sigDigits = _values.getFieldLong(BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
        if (sigDigits != null) {
            UserContext context = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
            // Minimum and maximum fraction digits are both set to the same count, so with 2 digits
            // a total of 1234.5 is shown with exactly two decimals, ending in ".50". Decimal and
            // grouping symbols come from the user's locale.
            DecimalFormat money = new DecimalFormat();
            money.setDecimalFormatSymbols(new DecimalFormatSymbols(context.getUserLocale()));
            money.setMaximumFractionDigits(sigDigits.intValue());
            money.setMinimumFractionDigits(sigDigits.intValue());
            addMoneyField(BillingBizMetafield.INVOICE_TOTAL_CHARGES, money);
            addMoneyField(BillingBizMetafield.INVOICE_TOTAL_TAXES, money);
            addMoneyField(BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS, money);
            addMoneyField(BillingBizMetafield.INVOICE_TOTAL_TOTAL, money);
            addMoneyField(BillingBizMetafield.INVOICE_TOTAL_CREDITS, money);
            addMoneyField(BillingBizMetafield.INVOICE_TOTAL_CREDIT_TAXES, money);
            addMoneyField(BillingBizMetafield.INVOICE_TOTAL_PAID, money);
            addMoneyField(BillingBizMetafield.INVOICE_TOTAL_OWED, money);
            // The currency description is shown in parentheses below the totals.
            addDescription(2, BillingCompoundField.INVOICE_CURRENCY_ID, BillingCompoundField.INVOICE_CURRENCY_DESCRIPTION);
        }
		_view.addFillerRow(2);
	}

    private void addDescription(int inPane, MetafieldId inField, MetafieldId inField2) {
        // The value of the second field is wrapped in parentheses and added as a centered line in
        // the given pane.
        final String fl2 = (String) _values.getFieldValue(inField2);
        _view.addCenteredString(inPane, "(" + fl2 + ")");
    }

    private void addMoneyField(MetafieldId inField, DecimalFormat inMoney) {
        // Always targets pane 2; the value is cast to Double, so each total metafield must hold a
        // Double or null.
        _view.addDecimalField(2, inField, (Double) _values.getFieldValue(inField), inMoney, true);
    }


	/**
	 * Function to add all the sub panels we want to display.
	 */
	@Override
	protected void createSubPanels() {
		// Status is used only to tell the address panel whether the invoice is cancelled.
		final Object status = _values.getFieldValue(BillingField.INVOICE_STATUS);
		// Each sub-panel receives only the invoice key, not _values.
		addSubPanel(new InvoiceChargeInspectorPanel(_invoicePrimaryKey));
        addSubPanel(new InvoiceChargeSummaryInspectorPanel(_invoicePrimaryKey));
		addSubPanel(new InvoicePaymentInspectorPanel(_invoicePrimaryKey));
		addSubPanel(new InvoiceCreditInspectorPanel(_invoicePrimaryKey));
		addSubPanel(new InvoiceAddressInspectorPanel(_invoicePrimaryKey, InvoiceStatusEnum.CANCELLED.equals(status)));
		addSubPanel(new InvoiceNotesInspectorPanel(_invoicePrimaryKey));
        addSubPanel(new InvoiceMessagesInspectorPanel(_invoicePrimaryKey));
        addSubPanel(new InvoiceFlexFieldsInspectorPanel(_invoicePrimaryKey));
        addSubPanel(new InvoiceDiscountInspectorPanel(_invoicePrimaryKey));
	}

	/**
	 *  Function to get fresh parameter values.
	 */
	@Override
	protected void obtainFreshValues() {

		// With a null key, _values and _parmList are left as they were.
		if (_invoicePrimaryKey != null) {
			_values = ViewHelper.getEntityFieldValues("Invoice", _invoicePrimaryKey, _fields, false);
			// Get any Invoice Param Values.
			final Serializable[] parmIDs = (Serializable[])_values.getFieldValue(BillingField.INVOICE_PARM_VALUES);
			// get the parm list now, so we can add them to middle panel.
			if (parmIDs != null && parmIDs.length > 0) {
				// One lookup per parameter id, each loading only _parmFields.
				_parmList = new ArrayList<ValueHolder>(parmIDs.length);
				for (Serializable parmID : parmIDs) {
					final ValueHolder vh = ViewHelper.getEntityFieldValues("InvoiceParmValue", parmID, _parmFields, false);
					_parmList.add(vh);
				}
				// sort the parameters by metafield name for display.
				Collections.sort(_parmList, new InvoiceParamComparator());
			}
		}
	}

	@Override
	protected void createActionsMenuItems() {
		// The decision manager is looked up by bean name from the portal context.
		IDecisionManager decisionMgr = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
		UserContext userCtxt = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
		// Fails before any action is added when there is no user context, so the menu is never
		// built without a permission check.
		if(userCtxt == null){
			throw BizFailure.createProgrammingFailure("Will not process a secured query without a user context.");
		}

		final List<UserAction> unitActions = BillingUiEntityCommandProvider.getInvoiceActions();

		// Each invoice action is checked on its own; refused actions are simply left out of the
		// menu.
		for (UserAction userAction : unitActions) {
			addActionIfPermitted(decisionMgr, userCtxt, userAction);
		}
	}

	private void addActionIfPermitted(IDecisionManager inDecisionManager, UserContext inUserContext, UserAction inAction){
		// determine if allowed
		ISecurableObject securableAction = SecurableActionElement.valueOf(inAction, null);
		boolean isAllowed = inDecisionManager.isAllowed(inUserContext, securableAction, null);
		if(isAllowed){
			// Permitted actions are bound to the "Invoice" entity and this invoice's key, with no
			// secondary view.
			addToActionsMenu(null, inAction, "Invoice", _invoicePrimaryKey); // no secondary view
		}
	}

	/**
	 * Add the specified user action to the actions menu of this view.
	 */
	protected void addToActionsMenu(UserAction inUserAction) {
		// Adds an action for this invoice without going through the permission check in
		// addActionIfPermitted.
		addToActionsMenu(null, inUserAction, "Invoice", _invoicePrimaryKey);
	}

    private Boolean dueDateRequired() {
        // Returns false unless a billing setting for the user's facility says the due date is
        // required.
        final UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
        Serializable fcyGkey = ContextHelper.getFacilityKey(context);
        Boolean dueDateRequired = false;
        // With no facility in the request context, the complex key is used as the value to match
        // against the setting's facility field.
        if (fcyGkey == null) {
            fcyGkey = ContextHelper.getComplexKey(context);
        }
        DomainQuery dq = QueryUtils.createDomainQuery("BillingSetting").addDqField(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED)
                .addDqPredicate(PredicateFactory.eq(BillingField.BILSTNG_FACILITY, fcyGkey));

        CrudBizDelegate crudDelegate = (CrudBizDelegate)context.getBean("crudBizDelegate");
        BizResponse bizResponse = crudDelegate.processQuery(context, dq);
        QueryResult queryResult = bizResponse.getQueryResult();
        // Zero rows, or a null flag in the first row, leave the result false. Only the first row
        // is read when several match.
        if (queryResult.getTotalResultCount() != 0){
            ValueHolder holder = queryResult.getValueHolder(0);
            Boolean requiredVal = (Boolean) holder.getFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED);
            if (requiredVal != null){
                dueDateRequired = requiredVal;
            }
        }
        return dueDateRequired;
    }

    @Nullable
    private Date string2Date(String inDateStr) {
        Date dt = null;
        if (inDateStr != null) {
            try {
                // Expects a date, a literal T, a time with seconds, a space, then a numeric zone
                // offset such as +0100. A new formatter is built per call, using the default
                // locale and time zone.
                dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z").parse(inDateStr);
            } catch (ParseException e) {
                // if the parsing failed then we simply will not have a date.
            }
        }
        // Null for null input or for text the pattern cannot parse.
        return dt;
    }

    /**
     * See if we have access to this Invoice.
     * Fails if the user's scope is deeper than level 2 and the invoice's facility differs from the user's.
     * @param inInvoiceGkey
     */
    private void validateInvoiceScope(@Nullable Serializable inInvoiceGkey) {
        // A null key or a missing user context skips the check entirely.
        if (inInvoiceGkey != null) {
            final UserContext context = FrameworkPresentationUtils.getUserContext();
            if (context != null) {
                final ScopeCoordinates scopeCoordinates = context.getScopeCoordinate();
                int depth = scopeCoordinates.getDepth();
                // The stored depth is raised by one before the comparison, so the facility check
                // applies only when depth plus one exceeds SCOPE_LEVEL_2.
                depth++;
                if (depth > ScopeCoordinates.SCOPE_LEVEL_2) {
                    if (!isUserLogginAndInvoiceFacilitySame(scopeCoordinates, inInvoiceGkey)) {

                        // The failure message receives the invoice's facility id, fetched with a
                        // further lookup.
                        throw BizFailure.create(BillingPropertyKeys.INVOICE_OF_ANOTHER_FACILITY_COULD_NOT_BE_VIEWED, null, getInvoiceFcyId(inInvoiceGkey));
                    }
                }
            }
        }
    }

    private boolean isUserLogginAndInvoiceFacilitySame(ScopeCoordinates inScopeCoordinates, Serializable inInvoiceGkey) {
        // Compares the user's level-3 scope coordinate with the invoice's facility key. An invoice
        // with no facility gives false, which makes validateInvoiceScope throw.
        final Serializable coord = inScopeCoordinates.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3);
        Serializable serializable = getInvoiceFacilityGkey(inInvoiceGkey);
        assert coord != null;
        return coord.equals(serializable);
    }

    @Nullable
    private String getInvoiceFcyId(Serializable inInvoiceGkey) {
        final String fcyId = (String) ViewHelper.getEntityFieldValue("Invoice", inInvoiceGkey, BillingCompoundField.INVOICE_FACILITY_ID);
        return fcyId;
    }

    /**
     *
     * @param inInvoiceGkey the key
     * @return may return a null
     */
    @Nullable
    private Serializable getInvoiceFacilityGkey(Serializable inInvoiceGkey) {
        // The facility key is read with a cast to Long.
        final Long fcyGkey = (Long) ViewHelper.getEntityFieldValue("Invoice", inInvoiceGkey, BillingField.INVOICE_FACILITY);
        return fcyGkey;
    }


    /**
	 * Orders invoice parameters by metafield name.
	 */
	private static class InvoiceParamComparator implements Comparator<ValueHolder> {
		@Override
		public int compare(ValueHolder inValueHolder1, ValueHolder inValueHolder2) {
			if ((inValueHolder1 == null) || (inValueHolder2 == null)) {
				return 0;
			}
			final String metafieldId1 = (String)inValueHolder1.getFieldValue(BillingField.INVPARM_METAFIELD);
			final String metafieldId2 = (String)inValueHolder2.getFieldValue(BillingField.INVPARM_METAFIELD);
			// this unqualified metafield id relies on the paramName being just like a metafield id.
			if ((metafieldId1 == null) || (metafieldId2 == null)) {
				return 0;
			}
			return metafieldId1.compareTo(metafieldId2);
		}
	}
}
