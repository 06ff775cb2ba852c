/*
 * Shows an inspector for one credit: it loads the credit's field values, lays them out in three
 * panes (header, details, totals), adds item and note sub-panels, and offers a finalize action
 * that is enabled only for draft credits. defineFields must fill _fields before obtainFreshValues
 * reads it, and _values must be loaded before fillPanes, createSubPanels and
 * configureInspectorView read it. The base class decides the order in which these hooks are
 * called. Totals are formatted with the currency's significant digits and the user's locale.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.argo.ulc.server.application.controller.form.AbstractArgoInspectorViewController;
import com.talbero.argo.ulc.server.application.view.form.ArgoInspectorView;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.ulc.server.application.view.component.CreditItemsInspectorPanel;
import com.talbero.billing.ulc.server.application.view.component.CreditNotesInspectorPanel;
import com.talbero.billing.ulc.server.application.view.component.InvoiceCreditItemsInspectorPanel;
import com.talbero.billing.ulc.server.application.view.component.OpenCreditItemsInspectorPanel;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.IconFactory;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCLinkLabel;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueObject;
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

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class CreditInspectorViewController extends AbstractArgoInspectorViewController {

	/**
	 * Field ids requested for the credit; defineFields rebuilds the list and obtainFreshValues
	 * reads it.
	 */
	private MetafieldIdList _fields;
	/**
	 * The last loaded values of the credit; obtainFreshValues replaces them, and every pane,
	 * sub-panel and action method reads them.
	 */
	private ValueObject _values;

	private Serializable _creditPrimaryKey;

	/**
	 * The key is kept for every later read and for each sub-panel and action; _view is the view
	 * field from the base class.
	 */
	public CreditInspectorViewController(Serializable inCreditPrimaryKey) {
		_creditPrimaryKey = inCreditPrimaryKey;

		_view = new ArgoInspectorView("FORM_CREDIT_INSPECTOR");
	}

	@Override
	protected void configureInspectorView() {
		// The base configuration runs first, because configureCreditActions looks for menu items
		// already placed under the Actions button.
		super.configureInspectorView();
		configureCreditActions();
	}

	@Nullable
	@Override
	protected String getTitle() {
		return FrameworkPresentationUtils.getTranslation(BillingPropertyKeys.CREDIT_INSPECTOR);
	}

	@Override
	protected void defineFields() {
		// A new list on each call means a repeated defineFields doesn't add to an earlier list.
		_fields = new MetafieldIdList();
		addField(BillingField.CREDIT_DRAFT_NBR);
		addField(BillingField.CREDIT_FINAL_NBR);
		addField(BillingField.CREDIT_STATUS);
		addField(BillingField.CREDIT_FINALIZED_DATE);
		addField(BillingField.CREDIT_TYPE);
		addField(BillingField.CREDIT_DATE);
		addField(BillingField.CREDIT_INTERFACE_ID);
		addField(BillingField.CREDIT_IS_OPEN_CREDIT);
		addField(BillingField.CREDIT_CURRENCY);
		addField(BillingField.CREDIT_CUSTOMER);
		addField(BillingCompoundField.CREDIT_CUSTOMER_ID);
		addField(BillingField.CREDIT_CREATED);
		addField(BillingField.CREDIT_CREATOR);
		addField(BillingField.CREDIT_CHANGED);
		addField(BillingField.CREDIT_CHANGER);

		addField(BillingCompoundField.CREDIT_CURRENCY_DESCRIPTION);
		addField(BillingCompoundField.CREDIT_CURRENCY_ID);

		addField(BillingBizMetafield.CREDIT_ITEM_TOTAL);
		addField(BillingBizMetafield.CREDIT_ITEM_TARIFF);
		addField(BillingBizMetafield.CREDIT_ITEM_TAX_TOTAL);

		addField(BillingField.CREDIT_CREATED);
		addField(BillingCompoundField.CREDIT_CURRENCY_SIGNIFICANT_DIGITS);
		addField(BillingBizMetafield.CREDIT_TOTAL_TOTAL);
	}

	@Override
	protected void fillPanes() {
		// The panes are cleared before refilling, so a refresh doesn't show each field twice.
		_view.clearPanes();

		fillCreditInspectorPane();
		fillDetailsPane();
		fillTotalsPane();
	}

	@Override
	protected void createSubPanels() {
		Boolean isOpenCredit = (Boolean)_values.getFieldValue(BillingField.CREDIT_IS_OPEN_CREDIT);
		// A missing open-credit flag counts as false, so a credit with no flag gets the
		// invoice-credit items panel.
		isOpenCredit = (isOpenCredit != null) && isOpenCredit;
		CreditItemsInspectorPanel itemsPanel = isOpenCredit ? new OpenCreditItemsInspectorPanel(_creditPrimaryKey) : new InvoiceCreditItemsInspectorPanel(_creditPrimaryKey);
		addSubPanel(itemsPanel);
		addSubPanel(new CreditNotesInspectorPanel(_creditPrimaryKey));
	}

	@Override
	protected void obtainFreshValues() {
		// We want a refresh from the DAO since the values may have changed.
		_values = FrameworkPresentationUtils.getEntityFieldValues(
				"Credit", _creditPrimaryKey, _fields, false);
	}

	@Override
	protected void createActionsMenuItems() {
		// The decision manager is looked up by bean name from the portal application context.
		final IDecisionManager decisionMgr = (IDecisionManager)PortalApplicationContext.getBean("roleDecisionManager");
		final UserContext userCtxt = FrameworkPresentationUtils.getUserContext();

		// Fails at once with a programming failure when there is no user context, before any
		// security check runs.
		if (userCtxt == null) {
			throw BizFailure.createProgrammingFailure("Will not process a secured query without a user context.");
		}

		// Finalize is the only action this controller adds to the menu.
		addActionIfPermitted(decisionMgr, userCtxt, BillingUserActions.BIL_CREDIT_FINALIZE);
	}

	private void fillCreditInspectorPane() {
		_view.setPaneTitle(0, BillingPropertyKeys.CREDIT_INSPECTOR);
		// The header pane, index 0, shows the invoice icon above the credit numbers, status and
		// finalized date.
		final ULCIcon icon = IconFactory.getIcon("/images/invoice.png");
		ULCLabel iconLabel = new ULCLabel(icon);
		_view.addComponent(0, 2, ULCBoxPane.BOX_CENTER_TOP, iconLabel);

		_view.addFieldToPane(0, BillingField.CREDIT_DRAFT_NBR, _values, true);
		_view.addFieldToPane(0, BillingField.CREDIT_FINAL_NBR, _values, true, false);
		_view.addFieldToPane(0, BillingField.CREDIT_STATUS, _values, true);
		_view.addFieldToPane(0, BillingField.CREDIT_FINALIZED_DATE, _values, true, false);

		_view.addFillerRow(0);
	}

	private void fillDetailsPane() {
		_view.setPaneTitle(1, BillingPropertyKeys.CREDIT_DETAILS);
		_view.addFieldToPane(1, BillingField.CREDIT_TYPE, _values, true);
		_view.addFieldToPane(1, BillingField.CREDIT_IS_OPEN_CREDIT, _values, true);

		_view.addFieldToPane(1, BillingField.CREDIT_DATE, _values, true);

		// The customer key is captured as a final local so the link listener can open that
		// customer's inspector when clicked.
		final Serializable creditCustomerGkey = (Serializable)_values.getFieldValue(BillingField.CREDIT_CUSTOMER);
		final ULCLinkLabel linkLabel = _view.addLinkedFieldToPane(1, BillingCompoundField.CREDIT_CUSTOMER_ID, _values, true);
		linkLabel.addActionListener(new AbstractCarinaActionListener () {
			@Override
			public void safeActionPerformed (ActionEvent inEvent) {
				final IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
				final IUiEntityCommand command = commandRegistry.get(BillingUserActions.BIL_CUSTOMER_INSPECT);
				// The assert only runs when assertions are enabled; without it, a missing command
				// fails at the execute call.
				assert(command!=null);
				command.execute(null, new Serializable[]{creditCustomerGkey});
			}
		});

		_view.addFieldToPane(1, BillingField.CREDIT_CREATED, _values, true);
		_view.addFillerRow(1);
	}

	private void fillTotalsPane() {
		_view.setPaneTitle(2, BillingPropertyKeys.CREDIT_TOTALS);
        // With significant digits set, the minimum and maximum fraction digits are both fixed to
        // that number, so 2 renders 12.5 as "12.50"; with none, the DecimalFormat default applies.
        final Long sigDigits = _values.getFieldLong(BillingCompoundField.CREDIT_CURRENCY_SIGNIFICANT_DIGITS);
        final UserContext context = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
        final DecimalFormat money = new DecimalFormat();
        // Separators follow the user's locale, so a locale with a comma decimal separator shows
        // 12,50.
        money.setDecimalFormatSymbols(new DecimalFormatSymbols(context.getUserLocale()));
        if (sigDigits != null) {
            money.setMaximumFractionDigits(sigDigits.intValue());
            money.setMinimumFractionDigits(sigDigits.intValue());
        }
		addMoneyField(BillingBizMetafield.CREDIT_ITEM_TOTAL, money);
		addMoneyField(BillingBizMetafield.CREDIT_ITEM_TAX_TOTAL, money);
		addMoneyField(BillingBizMetafield.CREDIT_TOTAL_TOTAL, money);
		// Only the currency description is shown, wrapped in parentheses under the totals.
		addDescription(2, BillingCompoundField.CREDIT_CURRENCY_ID, BillingCompoundField.CREDIT_CURRENCY_DESCRIPTION);
		_view.addFillerRow(2);
	}

	private void addMoneyField(MetafieldId inField, DecimalFormat inMoney) {
		// The value is cast to Double, so each money field must hold a Double or null.
		_view.addDecimalField(2, inField, (Double)_values.getFieldValue(inField), inMoney, true);
	}

	private void addDescription(int inPane, MetafieldId inField, MetafieldId inField2) {
		// A null description is concatenated as the text "null", giving "(null)".
		final String fl2 = (String)_values.getFieldValue(inField2);
		_view.addCenteredString(inPane, "(" + fl2 + ")");
	}

	private void addField(MetafieldId inField) {
		_fields.add(inField);
	}

	private void configureCreditActions() {
		enableDisableAction(BillingUserActions.BIL_CREDIT_FINALIZE);
	}

    /**
	 * Add an action to the Actions Menu if the user is granted the necessary security to the action.
     *
	 * @param inDecisionManager The decision manager.
	 * @param inUserContext     The user context.
	 * @param inAction          The action.
     */
	private void addActionIfPermitted(IDecisionManager inDecisionManager, UserContext inUserContext, UserAction inAction) {
		// Wraps the action as a securable object with no extra context.
		final ISecurableObject securableAction = SecurableActionElement.valueOf(inAction, null);

		inDecisionManager.isAllowed(inUserContext, securableAction, null);

		// The menu entry is added only when the security check grants the action; otherwise the
		// menu leaves it out.
		if (FrameworkPresentationUtils.isGrantedBySecurity(inAction, null)) {
			addToActionsMenu(null, inAction, "Credit", _creditPrimaryKey);
		}
	}

	/**
	 * Adds any action to the menu, bound to this credit's entity name and key.
	 */
	protected void addToActionsMenu(UserAction inUserAction) {
		addToActionsMenu(null, inUserAction, "Credit", _creditPrimaryKey);
	}

	/**
	 * Enable the action only while the credit is a draft.
	 *
	 * @param inUserAction  The action.
	 */
	private void enableDisableAction(UserAction inUserAction) {
		InvoiceStatusEnum creditStatusEnum = (InvoiceStatusEnum) _values.getFieldValue(BillingField.CREDIT_STATUS);
		// Any status other than DRAFT, null included, disables the action.
		boolean canEnable = InvoiceStatusEnum.DRAFT.equals(creditStatusEnum);
		ULCComponent[] components = _view.getActionsButton().getDropDownMenu().getComponents();
		IUiEntityCommandRegistry registry = ControllerHelper.getUiEntityCommandRegistry();
		IUiEntityCommand command = registry.get(inUserAction);
		for (ULCComponent component : components) {
			// Every drop-down component is cast to ULCMenuItem, so any other kind of component in
			// that menu throws ClassCastException.
			ULCMenuItem ulcComponent = (ULCMenuItem) component;
			assert command != null;
			// Menu items are matched by comparing each item's action command with the translated
			// command text, so that command text must match the menu label exactly.
			if (ulcComponent.getActionCommand().equals(ViewHelper.getTranslation(command.getText()))) {
				ulcComponent.setEnabled(canEnable);
			}
		}
	}

	private boolean isCreditfinalized() {
		// Reads the final number straight from the entity rather than from _values, and counts a
		// credit as finalized whenever that number is neither null nor empty.
		final String creditFinalNbr = (String)ViewHelper.getEntityFieldValue("Credit", _creditPrimaryKey, BillingField.CREDIT_FINAL_NBR);
		return !StringUtils.isEmpty(creditFinalNbr);

	}

}
