/*
 * Caps how many inspectors one user session may have open at once. Each counted controller stores
 * its hashCode in a set kept in the request context; createComponent checks that set's size
 * against the configured maximum before building anything, and dispose removes the entry again.
 * The controller also registers an ArgoInspectorListener when it creates its component and
 * unregisters it on dispose.
 */
package com.talbero.argo.presentation.ui.inspector;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.event.ICarinaUIEventManager;
import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;
import com.talbero.framework.presentation.ui.inspector.DefaultCarinaInspectorController;
import com.talbero.framework.presentation.ui.message.OptionDialog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Limits the number of inspectors open concurrently in a user session to ArgoConfig.MAX_INSPECTOR_DIALOGS.
 */
public class DefaultArgoInspectorController extends DefaultCarinaInspectorController {
	private static final String INSPECTOR_DIALOG_SET = "INSPECTOR_DIALOG_SET";

	@Override
	@Nullable
	public Object createComponent(@NotNull String inVariformId, @Nullable Map<String, Object> inArguments) {
		// With a maximum of 5 and five ids already in the session set, 5 >= 5 holds. The user gets
		// a warning, and no component is built, counted or given a listener.
		if (getUserInspectorDialogCount() >= ArgoConfig.MAX_INSPECTOR_DIALOGS.getValue(FrameworkPresentationUtils.getUserContext())) {
			alertMaxInspectorDialogs();
			return null;
		}
		attachListeners();
		// Null arguments or an isUndockedWindow key skip counting, so such windows take no slot.
		// Because hashCode is the id, repeated calls on one controller count only once.
		if (inArguments != null && !inArguments.containsKey("isUndockedWindow")) {
			incrementUserInspectorDialogCount(this.hashCode());
		}
		return super.createComponent(inVariformId, inArguments);
	}

	protected void attachListeners() {
		final ICarinaUIEventManager carinaUIEventManager = FrameworkPresentationUtils.getCarinaUIEventManager();
		if (carinaUIEventManager != null) {
			_carinalistener = new ArgoInspectorListener(this, getAttributes());
			carinaUIEventManager.addListener(_carinalistener);
		}
	}

	@Override
	public void dispose() {
		// The listener is removed and disposed only when the event manager is available; the
		// session count is decremented either way.
		if (_carinalistener != null) {
			final ICarinaUIEventManager carinaUIEventManager = FrameworkPresentationUtils.getCarinaUIEventManager();
			if (carinaUIEventManager != null) {
				carinaUIEventManager.removeListener(_carinalistener);
				((IDisposable) _carinalistener).dispose();
				_carinalistener = null;
			}
		}
		decrementUserInspectorDialogCount(this.hashCode());
		super.dispose();
	}


	private int incrementUserInspectorDialogCount(Integer inDialogID) {
		synchronized (this) {
			Set userInspectorDialogs = getUserInspectorDialogs();
			userInspectorDialogs.add(inDialogID);
			int count = userInspectorDialogs.size();
			setUserInspectorDialogs(userInspectorDialogs);
			return count;
		}
	}

	private int decrementUserInspectorDialogCount(Integer inDialogID) {
		synchronized (this) {
			Set userInspectorDialogs = getUserInspectorDialogs();
			int count = userInspectorDialogs.size();
			// Removal is skipped on an empty set. An id not in the set leaves the count unchanged.
			if (count > 0) {
				userInspectorDialogs.remove(inDialogID);
				count = userInspectorDialogs.size();
				setUserInspectorDialogs(userInspectorDialogs);
			}
			return count;
		}
	}

	private int getUserInspectorDialogCount() {
		synchronized (this) {
			Set userInspectorDialogs = getUserInspectorDialogs();
			return userInspectorDialogs.size();
		}
	}

	private Set getUserInspectorDialogs() {
		RequestContext userSession = PresentationContextUtils.getRequestContext();
		Set userInspectorDialogs = (Set) userSession.getAttribute(INSPECTOR_DIALOG_SET);
		if (userInspectorDialogs == null) {
			// Created lazily on first use in a session, sized from the configured maximum, and
			// stored at once so later lookups in the same session share it.
			userInspectorDialogs = new HashSet((int) ArgoConfig.MAX_INSPECTOR_DIALOGS.getValue(userSession.getUserContext()));
			userSession.setAttribute(INSPECTOR_DIALOG_SET, userInspectorDialogs);
		}
		return userInspectorDialogs;
	}

	private void setUserInspectorDialogs(Set inUserInspectorDialogs) {
		RequestContext userSession = PresentationContextUtils.getRequestContext();
		userSession.setAttribute(INSPECTOR_DIALOG_SET, inUserInspectorDialogs);
	}

	private void alertMaxInspectorDialogs() {
		OptionDialog.showWarning(ArgoPropertyKeys.FAILURE__MAX_INSPECTOR_DIALOGS_EXCEEDED,
				new Object[]{ArgoConfig.MAX_INSPECTOR_DIALOGS.getValue(FrameworkPresentationUtils.getUserContext())},
				ArgoPropertyKeys.DIALOG__MAX_INSPECTOR_DIALOGS_EXCEEDED);
	}

	private static final Logger LOGGER = Logger.getLogger(DefaultArgoInspectorController.class);
	/**
	 * Set by attachListeners and cleared by dispose; it stays null when no UI event manager was
	 * available at creation.
	 */
	protected ICarinaUIEventListener _carinalistener;
}
