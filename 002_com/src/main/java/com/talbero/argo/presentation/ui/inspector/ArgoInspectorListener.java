package com.talbero.argo.presentation.ui.inspector;

import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.event.ICarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;
import com.talbero.framework.presentation.ui.inspector.ICarinaInspectorController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.UiEvent;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * A delete of the inspected entity closes the inspector. Any other entity action reapplies the
 * saved attributes and refreshes the current inspection.
 */
public class ArgoInspectorListener implements IUiListener, IDisposable, ICarinaUIEventListener {
	protected Map<String, Object> _attributes;
	private ICarinaInspectorController _inspectorController;

	public ArgoInspectorListener(ICarinaInspectorController inInspectorController, Map<String, Object> inAttributes) {
		// A copy is taken, so later changes to the caller's map do not reach it, and dispose
		// clears only the copy.
		_attributes = new HashMap<String, Object>(inAttributes);
		_inspectorController = inInspectorController;
	}

	public void onUiEvent(UiEvent inEvent) {
		// Only inspectors whose "parent" attribute is a VariformUiCommand react. All others ignore
		// every event.
		final boolean isParentVariformCmd = getInspectorController().getAttribute("parent") instanceof VariformUiCommand;
		if (isParentVariformCmd && inEvent instanceof CarinaEntityUIEvent) {
			final CarinaEntityUIEvent entityEvent = (CarinaEntityUIEvent) inEvent;
			final UserAction sourceAction = entityEvent.getAction();
			if (FrameworkUserActions.DELETE.equals(sourceAction)) {
				final String sourceEntityName = entityEvent.getEntityName();
				final Serializable[] sourceGkeys = entityEvent.getPrimaryKeys();
				// The event's entity name and key array must be non-null. Only the first element
				// of the "source" list is compared, and a null key matches only a null entry.
				final String affectedEntityName = (String) getInspectorController().getAttribute("entityname");
				// Compare against the key held in the "source" attribute of the inspector controller.
				final boolean isSameEntity = sourceEntityName.equals(affectedEntityName) && Arrays.asList(sourceGkeys).contains(getSourcePrimaryKey());
				if (isSameEntity) {
					// The close listener is called with a null event, so it must not depend on its
					// argument.
					if (getInspectorController().getAttribute("closeListener") instanceof ICarinaEventListener) {
						ICarinaEventListener listener = (ICarinaEventListener) getInspectorController().getAttribute("closeListener");
						listener.actionPerformed(null);
					}
				}
			} else {
				// This runs for any non-delete action, even on other entities. It restores the
				// attributes captured at construction before refreshing.
				getInspectorController().setAttributes(_attributes);
				getInspectorController().getLayoutStrategy().refreshCurrentInspection();
			}
		}
	}

	public void dispose() {
		_attributes.clear();
	}

	public void onCarinaUIEvent(ICarinaUIEvent inEvent) {
		// Only entity events are forwarded; onUiEvent applies the remaining filters.
		if (inEvent instanceof CarinaEntityUIEvent) {
			onUiEvent((CarinaEntityUIEvent) inEvent);
		}
	}

	/**
	 * Get the inspector controller instance
	 *
	 * @return the inspectorcontroller object
	 */
	public ICarinaInspectorController getInspectorController() {
		return _inspectorController;
	}

	/**
	 * Method to check whether any of the affected gkeys is among the source gkeys.
	 *
	 * @param inSourceGkeys the source gkeys
	 * @param inAffectedGkeys the affected gkeys
	 * @return true if at least one affected gkey is a source gkey
	 */
	private boolean isGkeyInSource(Serializable[] inSourceGkeys, Serializable[] inAffectedGkeys) {
		final List<Serializable> sourceGkeyList = Arrays.asList(inSourceGkeys);
		final List<Serializable> affectedGkeyList = Arrays.asList(inAffectedGkeys);
		for (Iterator<Serializable> iterator = affectedGkeyList.iterator(); iterator.hasNext(); ) {
			Serializable gkey = iterator.next();
			if (sourceGkeyList.contains(gkey)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This method extracts the identifier of the source object passed in the inspector controller
	 *
	 * @return Id of the source object
	 */
	@Nullable
	public Serializable getSourcePrimaryKey() {
		// A non-List "source" attribute makes this cast throw ClassCastException. A missing or
		// empty list yields null.
		List<Serializable> source = (List<Serializable>) getInspectorController().getAttribute("source");
		if (source == null || source.isEmpty()) {
			return null;
		}
		return source.get(0);
	}
}
