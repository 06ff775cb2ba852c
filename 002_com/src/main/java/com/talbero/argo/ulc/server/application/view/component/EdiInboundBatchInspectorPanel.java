/*
 * Inspector panel that shows a child table for an inbound EDI batch. The controller is looked up
 * by bean id, with "ediInboundBatchChildTableViewController" as the default.
 * attachMasterPrimaryKey gives that controller its master key, and the inspector's name is the
 * INBOUND translation.
 */
package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.io.Serializable;

/**
 * Panel for Edi Inbound Batch inspector.
 *
 */
public class EdiInboundBatchInspectorPanel extends AbstractChildTableViewInspectorPanel {

    public EdiInboundBatchInspectorPanel(final Serializable inPrimaryKey, final String inEntityName) {
        this(inPrimaryKey, inEntityName, "ediInboundBatchChildTableViewController");
    }

    public EdiInboundBatchInspectorPanel(final Serializable inPrimaryKey, final String inEntityName, final String inBeanId) {
        super(inPrimaryKey, inEntityName, lookupChildTableViewController(inBeanId));
    }



	/**
	 * @see com.talbero.argo.ulc.server.application.view.component.AbstractChildTableViewInspectorPanel#attachMasterPrimaryKey()
	 */
	@Override
	protected void attachMasterPrimaryKey() {
        // The master key is not this entity's own primary key but the value of its CVD_CV field,
        // so the child table is keyed on that related record.
        final Serializable cvGkey = (Serializable)ViewHelper.getEntityFieldValue(getEntityName(), getPrimaryKey(), ArgoField.CVD_CV);
        getChildTableViewController().setMasterPrimaryKey(cvGkey);
	}


	/**
	 * Retrieves the name of the inspector.
	 */
	@Override
	public String getInspectorName() {
		return ViewHelper.getTranslation(ArgoPropertyKeys.INBOUND);
	}
}
