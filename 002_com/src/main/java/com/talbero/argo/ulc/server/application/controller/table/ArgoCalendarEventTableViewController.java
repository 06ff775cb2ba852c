package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;

/**
 * Calendar event table of a calendar's form, whose created events belong to the calendar. An event
 * has no scope of its own (the calendar utilities match it by its facility), so none is stamped on it.
 */
public class ArgoCalendarEventTableViewController extends DefaultVariformChildTableViewController {

  /**
   * Creates new ArgoCalendarEventTableViewController.
   *
   * @param inTableVariformId the table variform id
   * @param inFormVariformId the form variform id
   * @param inMasterRefFieldId the event's field of its calendar
   */
  public ArgoCalendarEventTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

}
