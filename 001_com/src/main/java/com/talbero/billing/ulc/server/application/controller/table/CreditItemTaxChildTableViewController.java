package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Child table for credit item taxes; it adds only constructors to the billing filter-support base.
 */
public class CreditItemTaxChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

    /**
     * Instantiates a new data grid table view controller.
     *
     * @param inTableVariformId the variform id for the table grid
     * @param inFormVariformId  the variform id for the form
     * @param inMasterRefFieldId   the foreign key relationship
     */
    public CreditItemTaxChildTableViewController(String inTableVariformId, String inFormVariformId,
                                                 String inMasterRefFieldId) {
        // The string field id is converted before reaching the base, matching the MetafieldId
        // constructor.
        super(inTableVariformId, inFormVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId));
    }

    public CreditItemTaxChildTableViewController(String inTableVariformId, String inFormVariformId,
                                                 MetafieldId inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

}
