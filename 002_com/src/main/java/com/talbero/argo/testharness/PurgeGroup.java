package com.talbero.argo.testharness;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.TreeTraverser;
import com.google.common.graph.ElementOrder;
import com.google.common.graph.Graph;
import com.google.common.graph.GraphBuilder;
import com.google.common.graph.Graphs;
import com.google.common.graph.MutableGraph;

import java.util.EnumSet;
import java.util.Set;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * <p>
 * Purging tables from the schema is very intricate. These are the major reasons: <ul>
 *
 * <li>many tables have foreign key constraints with other tables. If we don't remove data from the tables in the
 * correct order, the statements will fail to execute. </li>
 *
 * <li>tables may also be linked to other tables through columns that aren't foreign keys (especially GKEY columns).
 * After removing data from the "referent" table, it is necessary to set the column in the "referring" table to null.
 * Failing to do so will result in bugs. </li>
 *
 * </ul></p>
 * <p>
 * This class categorizes database tables based on semantic relatedness. It is convenient to think of each PurgeGroup
 * as a logical model object that a test developer may leave behind. </p>
 *
 */
public enum PurgeGroup {

    /**
     * Within a group, statements run in the listed order, child tables first. An UPDATE that nulls
     * a reference must come before the DELETE of the rows it points to.
     */
    CONTROL(
            "DELETE FROM ctl_asc_move_step",
            "DELETE FROM ctl_asc_moves",
            "DELETE FROM ctl_rtg_moves",
            "DELETE FROM ctl_itv_move",
            "DELETE FROM ctl_transfer_time_history",
            "DELETE FROM ctl_drive_instruction",
            "DELETE FROM ctl_che_swap",
            "DELETE FROM ctl_crane_instruction",
            "DELETE FROM opt_optimization_results",
            "DELETE FROM ctl_lane_change_plan"
    ),

    JSON_RESOURCE(
            "DELETE FROM argo_json_resource"
    ),

    /**
     * primary_event_gkey links srv_event rows to each other, so it is nulled before the table is
     * emptied.
     */
    EVENTS(
            "DELETE FROM xps_ecevent",
            "DELETE FROM inv_move_event",
            "DELETE FROM inv_move_event_unique",
            "DELETE FROM xps_ecalarm",
            "DELETE FROM srv_flags",
            "DELETE FROM srv_event_field_changes",
            "DELETE FROM edi_event",
            "UPDATE srv_event SET srv_event.primary_event_gkey=null",
            "DELETE FROM srv_event"
    ),

    WORK_INSTRUCTION(
            "UPDATE inv_wi SET shift_target_gkey = null",
            "DELETE FROM inv_wi"
    ),

    /**
     * The TRANSFER and BACKGROUND queues are kept. Their point-of-work and shift references are
     * nulled so xps_craneshift and xps_pointofwork can be emptied. xps_che rows survive until CHE
     * runs later, so their point-of-work link is cleared here too.
     */
    WORK_QUEUE(
            "DELETE FROM inv_wq where name NOT IN ('TRANSFER', 'BACKGROUND')",
            "UPDATE inv_wq SET first_shift_Gkey=null,first_shift_pkey=null,pow_gkey=null,pow_pkey=null",
            "DELETE FROM xps_craneshift",
            "UPDATE xps_che SET xps_che.point_of_work_gkey = null",
            "DELETE FROM xps_pointofwork"
    ),

    /**
     * active_ufv is nulled before inv_unit_fcy_visit is emptied, because inv_unit rows are only
     * deleted later in the same list.
     */
    UNITS(
            // Just like everything else, delete rows from the child tables first.
            "DELETE FROM inv_tbd_unit",
            "DELETE FROM inv_ufv_ags",
            "DELETE FROM xps_ar",
            "DELETE FROM xps_ag",
            "DELETE FROM inv_unit_yrd_visit",
            "UPDATE inv_unit SET inv_unit.active_ufv = null",
            "DELETE FROM inv_unit_fcy_visit",
            "DELETE FROM inv_unit_observed_pacards",
            "DELETE FROM inv_unit_reefer_records",
            "DElETE FROM ord_item_service_unit",
            "DELETE FROM inv_unit",
            "DELETE FROM inv_goods_documents",
            "DELETE FROM inv_goods_declaration",
            "DELETE FROM inv_goods",
            "DELETE FROM argo_property_source",
            "DELETE FROM inv_eq_state",
            "DELETE FROM inv_pool_equipment",
            "DELETE FROM ref_equipment"
    ),

    CARGO(
            "DELETE FROM crg_damages",
            "DELETE FROM ord_cargo_srv_order_item",
            "DELETE FROM crg_lots",
            "DELETE FROM crg_bl_goods",
            "DELETE FROM crg_goods_bls"
    ),

    WORK_ASSIGNMENT(
            "DELETE FROM argo_job_step_projection",
            "DELETE FROM xps_workassignment"
    ),

    CHE(
            "DELETE FROM xps_chezone",
            "DELETE FROM xps_che",
            "DELETE FROM xps_pool"
    ),

    CRANE_ACTIVITY(
            "DELETE FROM xps_craneactivity",
            "DELETE FROM ref_crane_delay_types"
    ),

    CRANE_SLOT_OCCUPANT(
            "DELETE FROM yard_crane_slot_occupant"
    ),

    YARD(
            "DELETE FROM xps_stackstatus",
            "DELETE FROM xps_movekindallowed"
    ),

    /**
     * {@link #UNITS} is a direct dependency.
     */
    RAIL_VISIT(
            "DELETE FROM rail_car_platforms",
            "DELETE FROM rail_car_visits",
            "DELETE FROM rail_car_states",
            "DELETE FROM rail_cars",
            "DELETE FROM rail_train_visit_details",
            "DELETE FROM argo_carrier_visit where carrier_mode='TRAIN'"
    ),

    /**
     * After the deletes, lane and exchange-area rows are kept but their truck-visit links, timers
     * and counters are reset.
     */
    ROAD_TRUCK_TRANSACTIONS(
            "DELETE FROM road_truck_transaction_stages",
            "DELETE FROM road_truck_transaction_crglots",
            "DELETE FROM road_truck_transaction_bundles",
            "DELETE FROM road_transaction_placards",
            "DELETE FROM road_inspection_placard_map",
            "DELETE FROM road_inspection_bundles",
            "DELETE FROM road_inspections",
            "DELETE FROM road_document_messages",
            "DELETE FROM road_documents",
            "DELETE FROM road_truck_transactions",
            "DELETE FROM road_truck_visit_stages",
            "DELETE FROM road_truck_visit_stats",
            "DELETE FROM road_truck_visit_details",
            "DELETE FROM road_gate_appointment",
            "UPDATE road_lanes SET road_lanes.tvdtls_gkey = null",
            "UPDATE argo_exchange_areas SET lane_assignment_sequence = 'RAND', lane_assignment_tolerance = null",
            "UPDATE argo_exchange_areas SET trucks_queued = 0",
            "UPDATE argo_exchange_lanes SET time_waiting_for_move = 0",
            "UPDATE argo_lanes SET assignment_time = null, time_since_assignment = null, cleared_time = null, in_lane_time = null, time_since_in_lane = null, cv_gkey = null"
    ),

    SPATIAL_GRAPH(
            "DELETE FROM yard_bin_paths",
            "DELETE FROM spatial_graph_paths",
            "DELETE FROM spatial_graph_vertices",
            "DELETE FROM spatial_graphs"
    ),

    BERTH_MARKERS(
            "DELETE FROM yard_berth_markers"
    ),

    ;

    private final static Logger LOGGER = Logger.getLogger(PurgeGroup.class);

    static {
        LOGGER.setLevel(Level.INFO);
    }

    /**
     * Edges point from a group to the groups that must be purged before it.
     */
    final static Graph<PurgeGroup> DEPENDENCY;


    static {
        /* Build a graph representing the inter-dependencies between purge groups. Statements from PurgeGroup A must
         * precede those from PurgeGroup B if there is a directed edge A -> B. */
        final MutableGraph<PurgeGroup> dependent = GraphBuilder
                .directed()
                .expectedNodeCount(16)
                .nodeOrder(ElementOrder.insertion())
                .allowsSelfLoops(false)
                .build();

        /* IMPORTANT: work-instructions must be purged before equipment */
        dependent.putEdge(WORK_ASSIGNMENT, CHE);
        // An edge A -> B means A's statements run before B's. Adding an edge that closes a cycle
        // trips the assert below, but only when assertions are enabled.
        dependent.putEdge(WORK_INSTRUCTION, CHE);
        dependent.putEdge(WORK_INSTRUCTION, UNITS);
        dependent.putEdge(WORK_INSTRUCTION, WORK_ASSIGNMENT);
        dependent.putEdge(WORK_INSTRUCTION, WORK_QUEUE);
        dependent.putEdge(WORK_INSTRUCTION, RAIL_VISIT);
        dependent.putEdge(UNITS, RAIL_VISIT);

        dependent.putEdge(EVENTS, CHE);
        dependent.putEdge(EVENTS, UNITS);
        dependent.putEdge(EVENTS, WORK_INSTRUCTION);
        dependent.putEdge(EVENTS, WORK_ASSIGNMENT);
        dependent.putEdge(EVENTS, WORK_QUEUE);

        dependent.putEdge(CONTROL, CHE);
        dependent.putEdge(CONTROL, WORK_ASSIGNMENT);
        dependent.putEdge(CONTROL, WORK_QUEUE);

        dependent.putEdge(WORK_QUEUE, CHE);

        // purge ROAD_TRUCK_TRANSACTIONS before UNITS
        dependent.putEdge(ROAD_TRUCK_TRANSACTIONS, UNITS);

        // purge CARGO before UNITS
        dependent.putEdge(CARGO, UNITS);

        // BERTH_MARKERS must be purged before SPATIAL_GRAPH
        dependent.putEdge(BERTH_MARKERS, SPATIAL_GRAPH);

        // independent
        dependent.addNode(YARD);
        // Groups with no edges still need a node, or purgeAll() would never reach them.
        dependent.addNode(CRANE_ACTIVITY);
        dependent.addNode(CRANE_SLOT_OCCUPANT);
        dependent.addNode(JSON_RESOURCE);

        // Only checked with -ea. Without it a cycle goes unnoticed here.
        assert !Graphs.hasCycle(dependent);

        /* Store the transposed graph, in which each group points to the groups which must be purged before it. */
        DEPENDENCY = Graphs.transpose(dependent);
    }


    /**
     * Held in declaration order; SqlPurger sends them in this order as one batch.
     */
    final ImmutableList<String> _statements;

    /**
     * Static utility to execute the purge statements associated with a given enum constant <tt>inGroup</tt>.
     *
     * @param inGroup   a starting group for the purge, which will recursively involve all of its dependent groups
     * @param inVisited the set of groups in <tt>inGroup</tt>'s dependency tree which have been purged already
     */
    static void purge(PurgeGroup inGroup, final Set<PurgeGroup> inVisited) {
        // Compute the purge order based on group dependencies.
        final Iterable<PurgeGroup> purgeOrdering = TreeTraverser.using(DEPENDENCY::successors)
                .postOrderTraversal(inGroup);

        // Iterate in the post-order traversal and invoke the purge statements for every enum-constant PurgeGroup
        purgeOrdering.forEach(purgeGroup -> {
            // Post-order visits each prerequisite before the groups that need it. Shared
            // prerequisites can be reached twice, so the visited set makes each group run at most
            // once per purgeAll().
            if (inVisited.add(purgeGroup)) {
                // The timing is only logged at TRACE, and the static block above sets the level to
                // INFO.
                long before = System.currentTimeMillis();
                new SqlPurger(purgeGroup.getSqlStatements()).doPurge();
                if (LOGGER.isTraceEnabled()) {
                    long delta = (System.currentTimeMillis() - before);
                    LOGGER.trace("finished purge group " + purgeGroup + " elapsed time: " + delta + "ms");
                }
            }
        });
    }

    public static void purgeAll(final Set<PurgeGroup> inGroups) {
        // An empty request purges nothing.
        if (inGroups.isEmpty()) return;
        // Collect the requested groups together with all groups they depend on.
        final EnumSet<PurgeGroup> required = EnumSet.noneOf(PurgeGroup.class);
        for (final PurgeGroup group : inGroups) {
            // reachableNodes follows edges to every group that must precede this one. Example: CHE
            // pulls in WORK_ASSIGNMENT, WORK_INSTRUCTION, WORK_QUEUE, CONTROL and EVENTS.
            if (required.add(group)) required.addAll(Graphs.reachableNodes(DEPENDENCY, group));
        }

        // Find out which nodes are "root nodes"
        final Graph<PurgeGroup> subgraph = Graphs.inducedSubgraph(DEPENDENCY, required);

        // Shared across roots, so a prerequisite reached from two roots is purged once.
        final EnumSet<PurgeGroup> visited = EnumSet.noneOf(PurgeGroup.class);
        // A root (in-degree 0) is a group no other required group must follow. For the CHE example
        // only CHE is a root, and its traversal purges EVENTS before WORK_INSTRUCTION before CHE.
        for (final PurgeGroup root : required) {
            if (subgraph.inDegree(root) == 0) purge(root, visited);
        }
    }

    public static void purgeAll() {
        purgeAll(EnumSet.allOf(PurgeGroup.class));
    }

    PurgeGroup(final String... inStatements) {
        // copyOf throws if any statement is null.
        _statements = ImmutableList.copyOf(inStatements);
    }

    /**
     * @return the SQL statements which purge the tables of this group.
     */
    final ImmutableList<String> getSqlStatements() {
        return _statements;
    }
}
