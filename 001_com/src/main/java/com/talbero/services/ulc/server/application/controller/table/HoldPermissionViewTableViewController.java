package com.talbero.services.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ReferenceVariformTableViewController;

/**
 * Adds no behaviour of its own; the table and form variform ids are passed unchanged to the
 * reference variform controller.
 */
public class HoldPermissionViewTableViewController extends ReferenceVariformTableViewController {

    /**
     * Constructor
     * @param inTableVariformId the variform to use when showing the table
     * @param inFormVariformId the variform to use when showing the form
     */
    @SuppressWarnings({"JavaDoc"})
    public HoldPermissionViewTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }
}
