/*
 * Sends one form's field changes to a named business API and decides what happens next from the
 * rows it returns. executeAction builds a single-operation BizRequest from the changes of
 * _variformId, with LOV values replaced by gkeys. navigationFromFinalPage handles
 * validate-then-navigate for zero or one row. Otherwise, when there is no error, applyResult turns
 * the rows into FieldChanges. One row is stored for the next page and the navigate action runs.
 * Several rows fill the duplicates variforms, store the row list in the session under
 * "MULTIPLE_KEYS" for later selection, and return a SEVERE duplicate message.
 */
package com.talbero.argo.web;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An action where user need to enter some value and then action need to
 * hit a business api. And result of return value of the API call depends,
 * navigation need to be done.
 */
public class ApiMobileAction implements IMobileAction {

	/**
	 * @param inVarformId
	 * @param inApi
	 * @param inNavigateAction
	 * @param inDuplicatesVariformId
	 */
	public ApiMobileAction(String inVarformId, String inApi, INavigateAction inNavigateAction,String inDuplicatesVariformId) {
		this._variformId = inVarformId;
		this._api = inApi;
		this._navigateAction = inNavigateAction;
		_duplicatesVariformId=inDuplicatesVariformId;
	}
	
	/**
	 * @param inVarformId
	 * @param inApi
	 * @param inNextVariformId
	 * @param inDuplicatesVariformId
	 */
	public ApiMobileAction(String inVarformId, String inApi, String inNextVariformId,String inDuplicatesVariformId) {
		this._variformId = inVarformId;
		this._api = inApi;
		// A plain next variform id is wrapped in NavigateToFinalPageAction, so both constructors
		// end up with an INavigateAction.
		this._navigateAction = new NavigateToFinalPageAction(inNextVariformId);
		_duplicatesVariformId=inDuplicatesVariformId;
	}

	@Override
	public MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
		FieldChanges changes = N4MobileUtil.getFieldChangesFromVarifom(inProgramData, _variformId, true);
			// LOV values are replaced with gkeys before the changes are sent to the API.
			changes = ArgoMobileUtil.getInstance().replaceMobileLovWithGkey(changes);
		BizRequest req = new BizRequest(inContext.getUserContext());
		CrudOperation crud = new CrudOperation();
		crud.setFieldChanges(changes);
		req.addCrudOperation(crud);
		BizResponse response = CrudDelegate.executeBizRequest(req, _api);
		// This check runs before hasError, so on the validate-then-navigate path the response's
		// error flag is not consulted.
		if (navigationFromFinalPage(inContext, inProgramData, response)) {
			return _navigateAction.executeAction(inContext, inPageId, inVariformList, inProgramData, inSrcButtonId);
		} else if (!response.hasError()) {
			QueryResult result = response.getQueryResult();
			return applyResult(inContext, inPageId, inVariformList, inProgramData, inSrcButtonId, result);
		}
		// Reached when the response has an error and the navigation check did not apply; its
		// messages are returned as they are.
		return response.getMessageCollector();
	}
	
	/**
	 * When navigating after validation and the API returned at most one row, stores that row
	 * (or empty changes) for the next page.
	 *
	 * @return true if navigation should go directly to the next page
	 */
	private boolean navigationFromFinalPage(WebRequestContext inContext, Map<String, FieldChanges> inProgramData, BizResponse inResponse) {
		// Applies only to NavigateAfterValidatePageAction with a total of 0 or 1 rows. One row is
		// converted into changes, while zero rows store an empty FieldChanges under the next
		// page's variform id.
		if (_navigateAction instanceof NavigateAfterValidatePageAction && inResponse.getQueryResult() != null
				&& (inResponse.getQueryResult().getTotalResultCount() <= 1)) {
			FieldChanges fieldChanges = (inResponse.getQueryResult().getTotalResultCount() == 1) ? getFieldchangesForSingleRow(inContext,
					inResponse.getQueryResult().getValueHolder(0)) : new FieldChanges();
			inProgramData.put(_navigateAction.getVariformId(), fieldChanges);
			return true;
		}
		return false;
	}

	private static FieldChanges getFieldchangesForSingleRow(WebRequestContext inContext, ValueHolder inVao) {
		FieldChanges changes = new FieldChanges();
		for (MetafieldId metafieldId : inVao.getFields()) {
			// changes starts empty, so a prior value is found only if this loop has already set
			// the same field.
			Object oldValue = changes.getFieldChange(metafieldId) == null ? null : changes.getFieldChange(metafieldId).getPriorValue();
			Object newValue = inVao.getFieldValue(metafieldId);
			// Fields of LOV type have their value converted by ArgoMobileUtil before being stored.
			if (ArgoMobileUtil.getInstance().isLovType(metafieldId)) {
				newValue = ArgoMobileUtil.getInstance().convertValue(newValue, metafieldId);
			}
			changes.setFieldChange(metafieldId, oldValue, newValue);
		}
		return changes;
	}

	private MessageCollector applyResult(WebRequestContext inContext, String inPageId, List inVariformList, Map<String, FieldChanges> inProgramData,
			String inSrcButtonId, QueryResult inResult) {
		// A zero total returns an empty response: no navigation and no messages.
		if (inResult.getTotalResultCount() == 0) {
			return new BizResponse();
		}
		List<FieldChanges> fcsList = new ArrayList<FieldChanges>();
		// The array and the loop use the current result count, that is, the rows held in this
		// result, which can differ from the total count tested above.
		ValueHolder[] vaoArray = new ValueHolder[inResult.getCurrentResultCount()];
		for (int i = 0; i < inResult.getCurrentResultCount(); i++) {
			ValueHolder vao = inResult.getValueHolder(i);
			FieldChanges changes = getFieldchangesForSingleRow(inContext, vao);
			vaoArray[i] = vao;
			fcsList.add(changes);
		}
		if (inResult.getCurrentResultCount() > 1) {
			String tableVariformId = null;
			// The duplicates setting is comma-separated. With two or more entries, the first is a
			// header form filled from the first row and the second is the table. With one entry,
			// it names only the table.
			String[] variforms = N4MobileUtil.parseCommaDeliminatedString(_duplicatesVariformId);
			if (variforms.length > 1) {
				ValueHolder firstVao = vaoArray[0];
				String headerVariformId = variforms[0];
				tableVariformId = variforms[1];
				inProgramData.put(headerVariformId,ArgoMobileUtil.getInstance().getFormFieldChanges(headerVariformId, firstVao));
			}else{
				tableVariformId=variforms[0];
			}
			inProgramData.put(tableVariformId, ArgoMobileUtil.getInstance().getTableFieldChanges(tableVariformId, fcsList));
			// AbstractArgoMobileProgram.selectedEntry later reads this list and indexes it with
			// the row the user picks.
			N4MobileUtil.setLocalMapInUserSession("MULTIPLE_KEYS", fcsList);
			// Records the duplicates variform setting under "duplicates" in the user's displayed
			// variforms.
			N4MobileUtil.getUserModel().getDisplayedVariforms().put("duplicates", _duplicatesVariformId);
			BizResponse res = new BizResponse();
			// A SEVERE duplicate message is returned in place of navigation, so the caller does
			// not move on to the next page.
			res.getMessageCollector().appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.VALIDATION__DUPLICATE, null, null);
			return res;
		}
		// Only one row remains at this point; it becomes the next page's data under that page's
		// variform id before the navigate action runs.
		inProgramData.put(_navigateAction.getVariformId(), fcsList.get(0));
		return _navigateAction.executeAction(inContext, inPageId, inVariformList, inProgramData, inSrcButtonId);
	}

	private INavigateAction _navigateAction;
	private String _variformId;
	private String _duplicatesVariformId;
	private String _api;
}
