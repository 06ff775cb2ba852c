/*
 * Commits the commit form's changes, plus those of an optional form, through a named business API.
 * When the call succeeds, it runs an optional follow-up action and appends that action's messages
 * to the response. The same-page flag is read by AbstractArgoMobileProgram.commitAction after the
 * commit returns.
 */
package com.talbero.argo.web;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.Map;

/**
 * When commit button has clicked, and variform information has to be stored into
 * server then call this mobile Commit Action
 * Like user enter value and assign to entity.
 */
public class ApiMobileCommitAction implements IMobileCommitAction {

	/**
	 * @param inApi
	 */
	public ApiMobileCommitAction(String inApi) {
		_api = inApi;
	}
	
	@Override
	public MessageCollector commitAction(WebRequestContext inContext, String inCommitFormId, String inOptionalFormId, Map<String, FieldChanges> inProgramData) {
		// The optional form's changes, with LOV values replaced by gkeys, are added to these
		// changes; the commit form's own changes do not go through that replacement.
		FieldChanges changes = inProgramData.get(inCommitFormId);
		if (inOptionalFormId != null) {
			FieldChanges optionalFieldChanges = inProgramData.get(inOptionalFormId);
			changes.addFieldChanges(ArgoMobileUtil.getInstance().replaceMobileLovWithGkey(optionalFieldChanges));
		}
		BizRequest req = new BizRequest(inContext.getUserContext());
		CrudOperation crud = new CrudOperation();
		crud.setFieldChanges(changes);
		req.addCrudOperation(crud);
		BizResponse response = CrudDelegate.executeBizRequest(req, _api);
		// The follow-up action runs only when the API reports no error, and it gets null page,
		// variform list and button ids.
		if (!response.hasError() && getAfterCommitAction() != null) {
			MessageCollector innerResp = getAfterCommitAction().executeAction(inContext, null, null, inProgramData, null);
			if(innerResp != null){
				for (UserMessage msg :innerResp.getMessages() ) {
					response.appendMessage(msg);
				}
			}
			// On this path the BizResponse itself is returned, carrying both the API messages and
			// the follow-up action's messages.
			return response;
        }
        // Returned on error, or when no follow-up action is set.
        return response.getMessageCollector();
    }

    public void setAfterCommitAction(IMobileAction inAfterCommitAction) {
	    _afterCommitAction = inAfterCommitAction;
    }

    public IMobileAction getAfterCommitAction() {
	    return _afterCommitAction;
    }

    public void setShowSuccessMessageOnSamePage(Boolean inShowMessageOnSamePage){
        _showMessageOnSamePage = inShowMessageOnSamePage;
    }

    @Override
    public Boolean getShowSuccessMessageOnSamePage(){
        return _showMessageOnSamePage;
    }

	/**
	 * Defaults to false, so the commit's result is not flagged for same-page display unless the
	 * setter is called.
	 */
	private Boolean _showMessageOnSamePage=false;
	private String _api;
	private IMobileAction _afterCommitAction;
}
