/*
 * Removes a fixed set of database indexes as the upgrade step for build 310029, in the order
 * written in upgradeTask. Column-based removals go through dropIndex and name-based ones through
 * dropIndexByName. Both helpers skip absent tables, catch any Exception, and bump the shared
 * instance counters _dropped and _notDropped. upgradeTask reads those counters at the end to write
 * one summary log line. The counters are never reset, so a second upgradeTask call on the same
 * instance would add to the first run's totals.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * Drops leftover indexes on the listed tables, by column or by name.
 * Failures are logged and counted, not reported in the message collector.
 */
public class ArgoUpgradeAction310029 extends AbstractUpgradeAction {


  /**
   * Returned boxed by getBuildNumber and put into the start and end log lines.
   */
  private static final Integer BUILD_NUMBER = 310029;
  public static final String BEAN_ID = "argoUpgradeAction310029";

  @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;
  }

  /**
   * Runs the drops one after another, and one failing drop never stops later ones because each
   * helper catches its own exception. The named drops sit between the two column-based groups, and
   * whether the SQL Server-only drop runs is decided at run time by the helper's database type.
   */
  public MessageCollector upgradeTask() {
    LogUtils.forceLogAtInfo(LOGGER, "Upgrade " + BUILD_NUMBER + " has begun: ");

    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // Each column array here holds one upper-case column name; the same table can appear on
    // several lines, once per column whose index is dropped.
    dropIndex("argo_ar_chargeable_unit_events", new String[]{"EVENT_TYPE"});
    dropIndex("argo_ar_chargeable_unit_events", new String[]{"UNIT_GKEY"});
    dropIndex("argo_ar_chargeable_unit_events", new String[]{"SOURCE_EVENT_GKEY"});
    dropIndex("argo_chargeable_unit_events", new String[]{"EVENT_TYPE"});
    dropIndex("argo_chargeable_unit_events", new String[]{"UNIT_GKEY"});
    dropIndex("argo_chargeable_unit_events", new String[]{"SOURCE_EVENT_GKEY"});
    dropIndex("argo_lock_types", new String[]{"ID"});
    dropIndex("argo_purged_failed_entities", new String[]{"ENTITY_GKEY"});
    dropIndex("crg_damage_types", new String[]{"ID"});
    dropIndex("crg_package_type", new String[]{"ID"});
    dropIndex("crg_product_type", new String[]{"ID"});
    dropIndex("inv_eq_base_order", new String[]{"SUB_TYPE"});
    dropIndex("inv_storage_rule", new String[]{"ID"});
    dropIndex("inv_unit", new String[]{"CATEGORY"});
    dropIndex("inv_wi", new String[]{"PKEY"});
    dropIndex("ref_carrier_service", new String[]{"ID"});
    dropIndex("ref_commodity", new String[]{"ID"});
    dropIndex("ref_crane_delay_types", new String[]{"ID"});
    dropIndex("ref_equip_conditions", new String[]{"ID"});
    dropIndex("ref_equip_features", new String[]{"ID"});
    dropIndex("ref_equip_grades", new String[]{"ID"});
    dropIndex("ref_equip_prefixes", new String[]{"PREFIX"});
    dropIndex("ref_equip_type", new String[]{"ID"});
    dropIndex("ref_equipment", new String[]{"ID"});
    dropIndex("ref_groups", new String[]{"ID"});
    dropIndex("ref_mnr_status", new String[]{"ID"});
    dropIndex("ref_order_purpose", new String[]{"ID"});
    dropIndex("ref_routing_point", new String[]{"ID"});
    dropIndex("ref_special_stows", new String[]{"ID"});
    dropIndex("ref_unloc_code", new String[]{"ID"});
    dropIndex("srv_event", new String[]{"APPLIED_TO_CLASS"});
    dropIndex("xps_abbloadrecord", new String[]{"PKEY"});
    dropIndex("xps_ag", new String[]{"PKEY"});
    dropIndex("xps_ecalarm", new String[]{"PKEY"});
    dropIndex("xps_allocation_filt", new String[]{"PKEY"});
    dropIndex("xps_appcolorpaletteinfo", new String[]{"PKEY"});
    dropIndex("xps_ar", new String[]{"PKEY"});
    dropIndex("xps_autostow_filt", new String[]{"PKEY"});
    dropIndex("xps_berthactivity", new String[]{"PKEY"});
    dropIndex("xps_berthalloc", new String[]{"PKEY"});
    dropIndex("xps_blockdispatchoptions", new String[]{"PKEY"});
    dropIndex("xps_che_filt", new String[]{"PKEY"});
    dropIndex("xps_chezone", new String[]{"PKEY"});
    dropIndex("xps_craneactivity", new String[]{"PKEY"});
    dropIndex("xps_craneshift", new String[]{"PKEY"});
    dropIndex("xps_deliveryrange", new String[]{"PKEY"});
    dropIndex("xps_discharge_map", new String[]{"PKEY"});
    dropIndex("xps_dischargehub_map", new String[]{"PKEY"});
    dropIndex("xps_ecuser", new String[]{"PKEY"});
    dropIndex("xps_ediinterchange", new String[]{"PKEY"});
    dropIndex("xps_edipartner", new String[]{"PKEY"});
    dropIndex("xps_emtsel_filt", new String[]{"PKEY"});
    dropIndex("xps_group", new String[]{"PKEY"});
    dropIndex("xps_group_map", new String[]{"PKEY"});
    dropIndex("xps_groupdest_map", new String[]{"PKEY"});
    dropIndex("xps_linegroup_map", new String[]{"PKEY"});
    dropIndex("xps_lineoperator_map", new String[]{"PKEY"});
    dropIndex("xps_lineport_map", new String[]{"PKEY"});
    dropIndex("xps_listviewformat", new String[]{"PKEY"});
    dropIndex("xps_localhub", new String[]{"PKEY"});
    dropIndex("xps_menuhotkey", new String[]{"PKEY"});
    dropIndex("xps_movekindallowed", new String[]{"PKEY"});
    dropIndex("xps_nonconcargo", new String[]{"PKEY"});
    dropIndex("xps_pdsalarm", new String[]{"PKEY"});
    dropIndex("xps_pod_map", new String[]{"PKEY"});
    dropIndex("xps_pointofwork", new String[]{"PKEY"});
    dropIndex("xps_pol_map", new String[]{"PKEY"});
    dropIndex("xps_pool", new String[]{"PKEY"});
    dropIndex("xps_prioritycode_map", new String[]{"PKEY"});
    dropIndex("xps_quota_filt", new String[]{"PKEY"});
    dropIndex("xps_railcardestblock_map", new String[]{"PKEY"});
    dropIndex("xps_railstate", new String[]{"PKEY"});
    dropIndex("xps_recapviewformat", new String[]{"PKEY"});
    dropIndex("xps_reportconfiguration", new String[]{"PKEY"});
    dropIndex("xps_role", new String[]{"PKEY"});
    dropIndex("xps_rptpkg", new String[]{"PKEY"});
    dropIndex("xps_sectionfactor_filt", new String[]{"PKEY"});
    dropIndex("xps_service_map", new String[]{"PKEY"});
    dropIndex("xps_session", new String[]{"PKEY"});
    dropIndex("xps_sharedparameters", new String[]{"PKEY"});
    dropIndex("xps_stacknote", new String[]{"PKEY"});
    dropIndex("xps_stackstatus", new String[]{"PKEY"});
    dropIndex("xps_stowfactor_filt", new String[]{"PKEY"});
    dropIndex("xps_trainmax_map", new String[]{"PKEY"});
    dropIndex("xps_trainservice_map", new String[]{"PKEY"});
    dropIndex("xps_transferpoint", new String[]{"PKEY"});
    dropIndex("xps_transportitem", new String[]{"PKEY"});
    dropIndex("xps_transportorder", new String[]{"PKEY"});
    dropIndex("xps_transshipment", new String[]{"PKEY"});
    dropIndex("xps_trip", new String[]{"PKEY"});
    dropIndex("xps_truckdriver", new String[]{"PKEY"});
    dropIndex("xps_user", new String[]{"PKEY"});
    dropIndex("xps_user_filt", new String[]{"PKEY"});
    dropIndex("xps_validationconfig", new String[]{"PKEY"});
    dropIndex("xps_weightgroup", new String[]{"PKEY"});
    dropIndex("xps_wheeledmt_filt", new String[]{"PKEY"});
    dropIndex("xps_wherenetalarm", new String[]{"PKEY"});
    dropIndex("xps_workassignment", new String[]{"PKEY"});
    dropIndex("xps_yardmove_filt", new String[]{"PKEY"});
    dropIndex("xps_ymfrange", new String[]{"PKEY"});

    // dropIndexByName checks that the index exists first, so an index absent on this database is
    // skipped without touching either counter.
    dropIndexByName("edi_transaction", "editrn_created_idx");

    dropIndexByName("inv_unit", "inv_unit_visit_state_index");
    dropIndexByName("inv_unit_fcy_visit", "inv_unit_fcy_visit_state_index");

    // This index is dropped only when the helper reports SQL Server; on other databases the line
    // is skipped and nothing is counted for it.
    if (_dbHelper.isDatabaseType(DatabaseType.SQLSERVER)) {
      dropIndexByName("srv_event", "srv_ev_crtcomp_typeappl_idx");
    }

    dropIndexByName("srv_event", "srv_event_created_idx");

    // This second group passes lower-case column names unchanged to dropIndexIfExists;
    // argo_chargeable_unit_events and inv_unit appear again here for further columns.
    dropIndex("argo_chargeable_unit_events", new String[]{"complex_gkey"});
    dropIndex("config_string_resource", new String[]{"mesg_bundle_id"});
    dropIndex("crg_bills_of_lading", new String[]{"bonded_destination_gkey"});
    dropIndex("crg_lots", new String[]{"gds_gkey"});
    dropIndex("inv_pool_member_equip_type", new String[]{"pool_membr_gkey"});
    dropIndex("inv_unit", new String[]{"carriage_ue"});
    dropIndex("inv_unit", new String[]{"primary_ue"});
    dropIndex("inv_wi", new String[]{"wq_gkey"});
    dropIndex("rail_car_types", new String[]{"cargeo_gkey"});
    dropIndex("rail_cars", new String[]{"rcartyp_gkey"});
    dropIndex("road_gate_stages", new String[]{"gate_tv_gkey"});
    dropIndex("road_scan_sets", new String[]{"set_id"});
    dropIndex("road_truck_transactions", new String[]{"exchange_lane_gkey"});

    // Suffix for the summary line: a plain period when nothing failed, otherwise the failure
    // count. Example: with _dropped 12 and _notDropped 3 the log reads "Upgrade 310029 finished.
    // 12 indexes were dropped and 3 indexes were not dropped. Ignore. ...".
    String error = ".";
    if (_notDropped != 0) {
      error = " and " + _notDropped + " indexes were not dropped. Ignore. Most likely they were already dropped.\n";
    }

    LogUtils.forceLogAtInfo(LOGGER, "Upgrade " + BUILD_NUMBER + " finished. " + _dropped
        + " indexes were dropped" + error);

    return messageCollector;
  }


  /**
   * Drops the index matching the given column list on a table, but only when the table exists; a
   * missing table is skipped without counting. The result of dropIndexIfExists is not checked, so
   * any call that returns without throwing is logged and counted as dropped. Any Exception is
   * logged with its message and counted in _notDropped rather than rethrown.
   */
  private void dropIndex(String inTableName, String[] inColumnNames) {
    if (_dbHelper.tableExists(inTableName)) {
      try {
        _dbHelper.dropIndexIfExists(inTableName, inColumnNames);
        LogUtils.forceLogAtInfo(LOGGER, "Index on table " + inTableName + " on columns; " +
            Arrays.toString(inColumnNames) + " was dropped.");
        _dropped++;
      } catch (Exception e) {
        // Exceptions are ignored
        LogUtils.forceLogAtInfo(LOGGER, "Cannot drop index on table " + inTableName + " on columns; " +
            Arrays.toString(inColumnNames) + e.getMessage() + " It may already have been dropped.");
        _notDropped++;
      }
    }
  }

  /**
   * Drops an index by its name, but only when both the table and that index exist, so unlike
   * dropIndex an absent index is neither logged nor counted. A drop that throws after those checks
   * is logged and counted in _notDropped rather than rethrown.
   */
  private void dropIndexByName(String inTableName, String inIndexName) {
    if (_dbHelper.tableExists(inTableName) && _dbHelper.indexExists(inTableName, inIndexName)) {
      try {
        _dbHelper.dropIndex(inTableName, inIndexName);
        LogUtils.forceLogAtInfo(LOGGER, "Index " + inIndexName + " on table " + inTableName + " was dropped.");
        _dropped++;
      } catch (Exception e) {
        // Exceptions are ignored
        LogUtils.forceLogAtInfo(LOGGER, "Cannot drop index " + inIndexName + " on table " + inTableName + e.getMessage() +
            " It may already have been dropped.");
        _notDropped++;
      }
    }
  }


  /**
   * Count of drops from both helpers that returned without throwing; starts at zero with each new
   * instance and feeds the summary line.
   */
  private int _dropped;
  /**
   * Count of drops whose call threw and was caught; a non-zero value switches the summary suffix
   * built in upgradeTask.
   */
  private int _notDropped;

  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310029.class);
}
