/*
 * Inspector panel that shows a child table for an outbound EDI batch. The controller is found by
 * bean id, with "ediOutboundBatchChildTableViewController" as the default. attachMasterPrimaryKey
 * passes the controller its master key, and the inspector is named with the OUTBOUND translation.
 */
package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.io.Serializable;

/**
 * Panel for Edi Outbound Batch inspector.
 *
 */
public class EdiOutboundBatchInspectorPanel extends AbstractChildTableViewInspectorPanel {

    public EdiOutboundBatchInspectorPanel(final Serializable inPrimaryKey, String inEntityName) {
        this(inPrimaryKey, inEntityName, "ediOutboundBatchChildTableViewController");
    }

    public EdiOutboundBatchInspectorPanel(final Serializable inPrimaryKey, final String inEntityName, final String inBeanId) {
        super(inPrimaryKey, inEntityName, lookupChildTableViewController(inBeanId));
    }

	/**
	 * @see com.talbero.argo.ulc.server.application.view.component.AbstractChildTableViewInspectorPanel#attachMasterPrimaryKey()
	 */
	@Override
	protected void attachMasterPrimaryKey() {
        // The controller's master key is read from the entity's CVD_CV field rather than taken
        // from its own primary key.
        final Serializable cvGkey = (Serializable)ViewHelper.getEntityFieldValue(getEntityName(), getPrimaryKey(), ArgoField.CVD_CV);
        getChildTableViewController().setMasterPrimaryKey(cvGkey);
	}

	@Override
	public String getInspectorName() {
        return ViewHelper.getTranslation(ArgoPropertyKeys.OUTBOUND);
    }
}
