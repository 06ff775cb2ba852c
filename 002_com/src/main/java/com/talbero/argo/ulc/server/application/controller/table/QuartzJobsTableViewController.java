/*
 * Extends the generic job table controller by adding launch actions for specific scheduled jobs,
 * along with a halt action, to the table's drop-down button pane. Each action is looked up through
 * addRegisteredActionElement after the parent has configured the table.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.carina.jobs.ulc.server.application.controller.JobTableViewController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 *
 * A table controller for the quartz job table view
 *
 */
public class QuartzJobsTableViewController extends JobTableViewController {
    
    public QuartzJobsTableViewController(String inTableVariformId) {
        super(inTableVariformId);
    }

    /**
     * Runs the parent's setup first, so these entries come after the generic job actions.
     */
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);
        //Add Argo-specific quartz job actions
        final TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        // These actions go only into the drop-down button pane, not the context menu.
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

        // The calls run in menu order. An action must already be registered for
        // addRegisteredActionElement to find it, so adding a job here also needs a registered
        // command for its ArgoUserActions constant.
        addRegisteredActionElement(ArgoUserActions.INV_LAUNCH_UNIT_REFRESHER, tableLocations);
        addRegisteredActionElement(ArgoUserActions.ROD_LAUNCH_STRADDLE_LANE_ASSIGNER, tableLocations);
        addRegisteredActionElement(ArgoUserActions.ARG_LAUNCH_PURGE_JOB, tableLocations);
        addRegisteredActionElement(ArgoUserActions.INV_BILLING_EVENT_SCHEDULER, tableLocations);
        addRegisteredActionElement(ArgoUserActions.VSL_BILLING_EVENT_SCHEDULER, tableLocations);
        addRegisteredActionElement(ArgoUserActions.ROD_BILLING_EVENT_SCHEDULER, tableLocations);
        addRegisteredActionElement(ArgoUserActions.MENSA_LAUNCH_VSL_STATISTICS_JOB, tableLocations);
        addRegisteredActionElement(ArgoUserActions.MENSA_LAUNCH_CHE_STATISTICS_JOB, tableLocations);
        addRegisteredActionElement(ArgoUserActions.MENSA_LAUNCH_SECONDARY_STATISTICS_JOB, tableLocations);
        addRegisteredActionElement(ArgoUserActions.MENSA_LAUNCH_XPS_DATA_HARVESTER_JOB, tableLocations);
        addRegisteredActionElement(ArgoUserActions.MENSA_LAUNCH_REFRESH_DASHBOARD_JOB, tableLocations);
        addRegisteredActionElement(ArgoUserActions.ARG_LAUNCH_BENTO_SERVER_JOB, tableLocations);
        addRegisteredActionElement(ArgoUserActions.MENSA_LAUNCH_YARD_BLOCK_STATISTICS_JOB, tableLocations);
        addRegisteredActionElement(ArgoUserActions.ROD_LAUNCH_AUTO_CLOSE_TRUCK_VISIT, tableLocations);
        addRegisteredActionElement(ArgoUserActions.ROD_LAUNCH_TRUCK_VISIT_TIMING_CHECK, tableLocations);
        addRegisteredActionElement(ArgoUserActions.ROD_LAUNCH_AUTO_EXPIRE_APPOINTMENT, tableLocations);
        addRegisteredActionElement(ArgoUserActions.ROD_LAUNCH_AUTO_LATE_APPOINTMENT, tableLocations);
        addRegisteredActionElement(ArgoUserActions.ROD_LAUNCH_AUTO_CANCELED_NOT_REUSED_APPOINTMENT, tableLocations);
        addRegisteredActionElement(ArgoUserActions.ARG_TRANFER_ZONE_SLOT_FINDER_JOB, tableLocations);
        addRegisteredActionElement(ArgoUserActions.INV_LAUNCH_WI_UPDATE_ESTIMATED_MOVE_TIME, tableLocations);

        // Halt is added last so that the separator below can be placed against it.
        addRegisteredActionElement(ArgoUserActions.ARG_HALT_QUARTZ_JOB, tableLocations);
        // The divider is placed in the SELECT_ACTION group relative to the halt action, keeping
        // halt visually apart from the launch actions.
        addSeparator(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_HALT_QUARTZ_JOB, tableLocations);

   }
}
