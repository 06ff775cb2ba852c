/*
 * Child table controller for GL code splits that adds nothing to its billing filter-support
 * superclass beyond two constructors forwarding their arguments.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldId;

public class GlCodeSplitChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

    public GlCodeSplitChildTableViewController(String inTableVariformId,
                                               String inFormVariformId,
                                               MetafieldId inMasterRefFieldId) {
        super(inTableVariformId,
                inFormVariformId,
                inMasterRefFieldId);
    }

    /**
     * Takes the master reference field id as a string instead of a MetafieldId.
     */
    public GlCodeSplitChildTableViewController
            (String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }
}
