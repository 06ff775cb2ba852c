package com.talbero.security.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;

/**
 * Defines the default behavior of the Organization table view.
 * 
 */
@Deprecated
public class OrganizationTableViewController extends DefaultVariformTableViewController {

  /**
   * Constructor
   * 
   * @param inTableVariformId
   *          Variform ID for the table.
   * @param inFormVariformId
   *          Variform ID for the filter form.
   */
  public OrganizationTableViewController(final String inTableVariformId,
                                         final String inFormVariformId) {
    // Initialize with Variforms IDs for the table.
    super(inTableVariformId, inFormVariformId);
  }

}
