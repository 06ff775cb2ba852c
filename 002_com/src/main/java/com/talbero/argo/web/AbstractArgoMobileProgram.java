/*
 * Routes mobile page events to strategy objects injected through setters. executeAction asks the
 * workflow object for the IMobileAction matching the page and button, and runs it. commitAction
 * picks an IMobileCommitAction by the form id shown under the key "two", and otherwise falls back
 * to the overridable commit. selectedEntry takes one row from the session list stored under
 * "MULTIPLE_KEYS", which ApiMobileAction fills when an API returns several rows, and then runs the
 * action registered for the first variform. The workflow and title map have no defaults, so their
 * setters must run before executeAction or getTitle.
 */
package com.talbero.argo.web;

import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.AbstractMobileProgram;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class AbstractArgoMobileProgram extends AbstractMobileProgram {
	/**
	 * Executes the mobile action resolved by the workflow for the current page and button.
	 *
	 * @return MessageCollector, or null when no action is configured
	 */
	public MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
		// The workflow decides which action applies; when it finds none, the caller gets null
		// rather than an empty collector.
		IMobileAction ma = _mobleActionsWorkFlow.getAction(inContext, inPageId, inVariformList, inProgramData, inSrcButtonId);
		if (ma != null) {
			return ma.executeAction(inContext, inPageId, inVariformList, inProgramData, inSrcButtonId);
		}
		return null;
	}

	public MessageCollector commitAction(WebRequestContext inContext, String inPageId, String inButtonId, Map<String, FieldChanges> inProgramData) {
		// Both form ids are read from the displayed-variforms map; the optional id may be null,
		// and ApiMobileCommitAction checks for that before using it.
		String commitFormId = N4MobileUtil.getUserModel().getDisplayedVariforms().get("two");
		String optionalFormId = N4MobileUtil.getUserModel().getDisplayedVariforms().get("optional");
		// A commit form with no entry in the injected map falls through to the default commit().
		IMobileCommitAction commitAction = _mobileCommitActions.get(commitFormId);
		if (commitAction == null) {
			return commit(inContext, inProgramData);
        }
        MessageCollector mc = commitAction.commitAction(inContext, commitFormId, optionalFormId, inProgramData);
        // The flag is applied to the returned collector through setShowMessageOnSamePage before it
        // goes back to the caller.
        if (commitAction.getShowSuccessMessageOnSamePage()) {
            this.setShowMessageOnSamePage(mc);
        }
        return mc;
    }

	/**
	 * Default commit used when no commit action is registered for the commit form.
	 */
	protected MessageCollector commit(WebRequestContext inContext, Map<String, FieldChanges> inProgramData) {
		// Returns an empty BizResponse with no messages, so the commit succeeds without doing
		// anything unless a subclass overrides it.
		return new BizResponse();
	}

	@Nullable
	public MessageCollector selectedEntry(int inSelectedRowIndex, List inSelectedEntryKey, List<String> inVariformList, Map<String, FieldChanges> inProgramData) {
		// ApiMobileAction stores this list when an API call returns more than one row, so the
		// selected row index must lie within that list's bounds.
		List<FieldChanges> fcsList = (List) N4MobileUtil.getLocalMapInUserSession("MULTIPLE_KEYS");
		// The chosen row is put in the session under "SELECTED_ENTRY" before the action runs, so
		// the action can read it from there.
		N4MobileUtil.setLocalMapInUserSession("SELECTED_ENTRY", fcsList.get(inSelectedRowIndex));
		// The action is chosen by the first variform id, so inVariformList must not be empty.
		IMobileAction mobileAction = _entrySelectionPage.get(inVariformList.get(0));
		if (mobileAction != null) {
			// No context is passed to this method, so the request context comes from the N4Mobile
			// singleton; the page and button ids are passed as null.
			return mobileAction.executeAction(N4Mobile.getInstance().getRequestContext(), null, inVariformList, inProgramData, null);
		}
		return null;
	}

    /**
     * Returns the title whose variform list contains the given variform id.
     */
    protected String getTitle(String inVariformId) {
		String title = null;
		// The loop never breaks, so when several values contain the id, the last match in map
		// iteration order wins. contains is a substring test, so the id "F1" also matches a value
		// such as "F10,F2". With no match the result is null.
		for (Map.Entry<String, String> entry : _title.entrySet()) {
			if (entry.getValue().contains(inVariformId)) {
				title = entry.getKey();
			}
		}
		return title;
	}

    public void setMobleActionsWorkFlow(IMobleActionsWorkFlow inMobleActionsWorkFlow) {
    	_mobleActionsWorkFlow = inMobleActionsWorkFlow;
    }

	public void setEntrySelectionPage(Map<String, IMobileAction> inEntrySelectionPage) {
		_entrySelectionPage = inEntrySelectionPage;
	}

	/**
     * @param inMobileCommitActions the _mobileCommitActions to set
     */
    public void setMobileCommitActions(Map<String, IMobileCommitAction> inMobileCommitActions) {
	    _mobileCommitActions = inMobileCommitActions;
    }

    /**
    * @param inPageTitle the _title to set
    */
    public void setTitle(Map<String, String> inPageTitle) {
	    _title = inPageTitle;
    }

	// Keyed by the commit form id that commitAction reads from the displayed variforms.
	private Map<String, IMobileCommitAction> _mobileCommitActions = new HashMap<String, IMobileCommitAction>();
	// Keyed by the first variform id of the page that selectedEntry handles.
	private Map<String, IMobileAction> _entrySelectionPage = new HashMap<String, IMobileAction>();
	private IMobleActionsWorkFlow _mobleActionsWorkFlow;
	// Maps each title to a string of variform ids, which getTitle searches by substring.
	private Map<String, String> _title;
}
