/*
 * Drives the invoice list table: it builds the query through a private factory, hides the contract
 * id column unless the invoice contract field is in use, and sets which invoice actions are
 * enabled whenever the selection changes. Each action state is derived from the invoice status,
 * looked up per gkey, and from a scope check. That check compares the invoice's facility with the
 * user's level-3 scope coordinate only when the user's scope is deeper than level 2.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.table.DefaultTableQueryFactory;
import com.talbero.framework.presentation.table.ITableQueryFactory;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.query.common.api.SortOrder;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class InvoiceSharedUiTableManager extends DefaultSharedUiTableManager {
	@Override
	public DataQuery createQuery() {
		// Builds the query through the factory, not through super.createQuery.
		ITableQueryFactory tableQueryFactory = new InvoiceTableQueryFactory();
		DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
		return query;
	}

	@Override
	public void onSelectionChanged(List<Serializable> inSerializableList) {
		super.onSelectionChanged(inSerializableList);
		// A null or empty selection leaves action enablement to the inherited handling only.
		if (inSerializableList != null && !inSerializableList.isEmpty()) {
			if (inSerializableList.size() > 1) {
				configureUserActionMultiple(inSerializableList);
			} else {
				// Selected keys are cast to Long, so a gkey of another type throws
				// ClassCastException.
				Long invoiceGkey = (Long) inSerializableList.get(0);
				configureUserAction(invoiceGkey);
			}
		}
	}

	@Override
	public MetafieldIdList getViewableTableFields() {
		if (_tableDefinition != null) {
			MetafieldIdList metafieldIds = _tableDefinition.getViewableFields(getRequestContext());
			// Removes the contract id column only when the contract field is a custom field marked
			// NOT_USED.
			if (metafieldIds != null && !isCustomInvoiceContractFieldUsed()) {
				metafieldIds.remove(BillingCompoundField.INVOICE_CONTRACT_ID);
			}
			return metafieldIds;
		}
		return null;
	}

	/**
	 * For a single invoice, finalize, edit and delete need DRAFT, recalc needs FINAL, and inspect
	 * needs only the scope check.
	 */
	private void configureUserAction(Long inInvoiceGkey) {
		InvoiceStatusEnum invStatus = checkInvoiceStatus(inInvoiceGkey);
		boolean invoiceIsDraft = InvoiceStatusEnum.DRAFT.equals(invStatus);
		boolean invoiceIsFinal = InvoiceStatusEnum.FINAL.equals(invStatus);
		boolean allowedByCurrentScope = isAllowedByCurrentScope(inInvoiceGkey);
		enableActionElements(BillingUserActions.BIL_INVOICE_FINALIZE, (invoiceIsDraft && allowedByCurrentScope));
		enableActionElements(BillingUserActions.BIL_INVOICE_EDIT, (invoiceIsDraft && allowedByCurrentScope));
		enableActionElements(BillingUserActions.BIL_INVOICE_DELETE, (invoiceIsDraft && allowedByCurrentScope));
		enableActionElements(BillingUserActions.BIL_INVOICE_RECALC, (invoiceIsFinal && allowedByCurrentScope));
		enableActionElements(BillingUserActions.BIL_INVOICE_INSPECT, (allowedByCurrentScope));
	}

	/**
	 * For several invoices, each flag stays true only while every invoice matches; for example
	 * DRAFT, DRAFT, CANCELLED leaves isAllDraft and isAllCancelled false, so edit, finalize and
	 * delete are all disabled.
	 */
	private void configureUserActionMultiple(List<Serializable> inInvoiceGkeyList) {
		boolean isAllDraft = true;
		boolean isAllFinal = true;
		boolean isAllCancelled = true;
		boolean isAllAllowedByScope = true;
		for (Serializable invoiceGkey : inInvoiceGkeyList) {
			InvoiceStatusEnum invoiceStatus = checkInvoiceStatus((Long) invoiceGkey);
			isAllDraft = isAllDraft && (InvoiceStatusEnum.DRAFT.equals(invoiceStatus));
			isAllFinal = isAllFinal && (InvoiceStatusEnum.FINAL.equals(invoiceStatus));
			isAllCancelled = isAllCancelled && (InvoiceStatusEnum.CANCELLED.equals(invoiceStatus));
			// Because && short-circuits, the scope lookups stop after the first invoice outside
			// the user's facility.
			isAllAllowedByScope = isAllAllowedByScope && (isAllowedByCurrentScope((Long) invoiceGkey));
		}
		enableActionElements(BillingUserActions.BIL_INVOICE_FINALIZE, (isAllDraft && isAllAllowedByScope));
		enableActionElements(BillingUserActions.BIL_INVOICE_DELETE, (isAllDraft && isAllAllowedByScope));
		// Edit is also enabled when every selected invoice is CANCELLED, unlike the
		// single-selection case.
		enableActionElements(BillingUserActions.BIL_INVOICE_EDIT, ((isAllDraft || isAllCancelled) && isAllAllowedByScope));
		enableActionElements(BillingUserActions.BIL_INVOICE_RECALC, (isAllFinal && isAllAllowedByScope));
		// Inspect is always disabled for a multiple selection.
		enableActionElements(BillingUserActions.BIL_INVOICE_INSPECT, false);
	}

	private boolean isAllowedByCurrentScope(Long inInvoiceGkey) {
		boolean allow = true;
		UserContext context = FrameworkPresentationUtils.getUserContext();
		assert (context != null);
		ScopeCoordinates scopeCoordinates = context.getScopeCoordinate();
		int depth = scopeCoordinates.getDepth();
		// The depth is incremented before it is compared with the scope level constant.
		depth++;
		//If depth is equals to or less than level 2 user is in global or organization level no need to perform permission check here
		if (depth > ScopeCoordinates.SCOPE_LEVEL_2) {
			allow = isUserLogginAndInvoiceFacilitySame(scopeCoordinates, inInvoiceGkey);
		}
		return allow;
	}

	private boolean isUserLogginAndInvoiceFacilitySame(ScopeCoordinates inScopeCoordinates, Serializable inInvoiceGkey) {
		// The level-3 coordinate is compared with the invoice facility; a null facility gives
		// false through equals.
		Serializable coord = inScopeCoordinates.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3.intValue());
		Serializable serializable = getInvoiceFacilityGkey(inInvoiceGkey);
		assert (coord != null);
		return coord.equals(serializable);
	}

	@Nullable
	private Serializable getInvoiceFacilityGkey(Serializable inInvoiceGkey) {
		// The facility value is cast to Long.
		Long fcyGkey = (Long) FrameworkPresentationUtils.getEntityFieldValue("Invoice", inInvoiceGkey, BillingField.INVOICE_FACILITY);
		return fcyGkey;
	}

	private InvoiceStatusEnum checkInvoiceStatus(Serializable inInvoiceGkey) {
		return ((InvoiceStatusEnum) FrameworkPresentationUtils.getEntityFieldValue("Invoice", inInvoiceGkey, BillingField.INVOICE_STATUS));
	}


	private static class InvoiceTableQueryFactory extends DefaultTableQueryFactory {
		InvoiceTableQueryFactory() {
			// Passes 1 and SortOrder.DESCENDING to the default factory.
			super(1, SortOrder.DESCENDING);
		}
	}

	private boolean isCustomInvoiceContractFieldUsed() {
		IMetafieldDictionary mfd = PresentationContextUtils.getRequestContext().getIMetafieldDictionary();
		Metafield invoiceContractField = mfd.findMetafield(BillingField.INVOICE_CONTRACT);
		// A field that is not custom always counts as used; a custom field counts as used unless
		// its importance is NOT_USED.
		if(!invoiceContractField.isCustomField()) {
			return true;
		}
		if(!invoiceContractField.getImportance().equals(FieldImportanceEnum.NOT_USED)) {
			return true;
		}
		return false;
	}
}
