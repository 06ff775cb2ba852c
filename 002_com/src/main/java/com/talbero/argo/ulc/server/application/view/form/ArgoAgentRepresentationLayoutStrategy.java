/*
 * Lays out an agent-representation form whose leading fields depend on the master reference field
 * it is shown under. Start and end dates follow in every case.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoRefField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class ArgoAgentRepresentationLayoutStrategy extends NullSafeLayoutStrategy {
    private String _masterRefFieldId;

    /**
     * Agent Rep Layout Strategy With Super Class.
     * @param inMasterRefFieldId field id of the master reference field, null is treated as empty
     */
    public ArgoAgentRepresentationLayoutStrategy(String inMasterRefFieldId) {
        // Null becomes an empty string so that compareTo in safeLayout is never called on null; an
        // empty id falls through to the else branch.
        super();
        _masterRefFieldId = inMasterRefFieldId;
        if (_masterRefFieldId == null) {
            _masterRefFieldId = "";
        }
    }

    /**
     * {@inheritDoc}
     */
	protected ULCComponent safeLayout(@SuppressWarnings("rawtypes") Map inOrderedFormWidgets) {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
        // When the master field is the agent field, role and scoped business unit are shown
        // instead of the agent; any other id, including an empty one, shows the agent field.
        if (_masterRefFieldId.compareTo(ArgoRefField.AGENTREP_AGENT.getFieldId()) == 0) {
            panel.addFieldAndLabel(ArgoRefField.BZU_ROLE);
            panel.addFieldAndLabel(ArgoRefField.AGENTREP_SCOPED_BUSINESS_UNIT);
        } else {
            panel.addFieldAndLabel(ArgoRefField.AGENTREP_AGENT);
        }
        panel.addFieldAndLabel(ArgoRefField.AGENTREP_START_DATE);
        panel.addFieldAndLabel(ArgoRefField.AGENTREP_END_DATE);
        return panel.getComponent();
    }
}
