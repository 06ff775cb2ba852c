/*
 * Fills srv_event.related_entity_id for unit mount and dismount events that lack it. It uses the
 * id_full of the equipment whose inv_unit_equip attach time (mount) or detach time (dismount) is
 * within a minute of the event's placed_time. upgradeTask skips all work when inv_unit_equip is
 * absent and otherwise calls updateSrvEventRelatedEntityId. That method loads the two event type
 * gkeys into static lists, fetches candidate events and the unit-equipment rows of their units,
 * and groups those rows by unit. It then matches each event against its unit's rows and sends the
 * updates in JDBC batches.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Set Unit ref Eq ID for service event
 *
 */
public class ServicesUpgradeAction320001 extends AbstractUpgradeAction {
    // Constants
    private static final String PRIMARY = "PRIMARY";
    private static final String PAYLOAD = "PAYLOAD";
    private static final String HIPHEN = "-";

    private static final String APPLIED_TO_GKEY = "applied_to_gkey";
    private static final String PLACED_TIME = "placed_time";
    private static final String EVENT_TYPE_GKEY = "event_type_gkey";
    private static final String EQ_ROLE = "eq_role";
    private static final String DETACH_TIME = "detach_time";
    private static final String ATTACH_TIME = "attach_time";
    private static final String EQ_GKEY = "eq_gkey";
    private static final String UNIT_GKEY = "unit_gkey";
    private static final String ID = "id";
    private static final String ID_FULL = "id_full";
    private static final String GKEY = "gkey";

    private static final String UPDATE_START_TAG = "About to start batch update of relatedEntityID";
    private static final String UPDATE_END_TAG = "Batch update is done";

    /**
     * The parameter order is related_entity_id first and then the event gkey, which matches the
     * Object[]{eqId, eventGkey} pairs built in the matching loop.
     */
    private static final String UPDATE_SRV_EVENT_RELATED_ID_SQL = "update srv_event set related_entity_id=? where gkey=?";

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    /**
     * For each srv event with event type unit mount or dismount, And related entity id is null.
     * Find correspond unit, equipment
     * <p/>
     * And compare srv_event.placed_time with inv_unit_equip.attach_time or detach_time within deviation in 1 minutes.
     * Set srv_event related entity id if based on match above
     *
     * @return {@link com.talbero.framework.util.message.MessageCollector} or null
     */
    @Override
    public MessageCollector upgradeTask() {
        // In this case the method returns null instead of a collector, because the equipment query
        // below reads from inv_unit_equip.
        if (!_dbHelper.tableExists("inv_unit_equip")) {
            // If "inv_unit_equip" table deleted, there is no need to run this script.
            return null;
        }
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        _dbHelper = getDbHelper();
        DataSource ds = _dbHelper.getDataSource();

        JdbcTemplate jt = new JdbcTemplate(ds);
        if (_dbHelper != null) {
            updateSrvEventRelatedEntityId(messageCollector, jt, null);
        }
        return messageCollector;
    }

    /**
     * A null inUnitGkeys processes every unmatched mount or dismount event. Otherwise the event
     * query is narrowed to events applied to those units; for example, {5, 7} appends "and
     * applied_to_gkey in (5,7)". The unit-equipment query is not narrowed this way and still loads
     * rows for every unit that has an unmatched event.
     */
    public void updateSrvEventRelatedEntityId(MessageCollector inMessageCollector, JdbcTemplate inJdbc, Serializable[] inUnitGkeys) {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        JdbcTemplate jt = new JdbcTemplate(getDbHelper().getDataSource());

        // find mounting and dismounting event type gkeys
        List<Map<String, Object>> mountDismountEventTypes = jt
                .queryForList("SELECT gkey, id FROM srv_event_types WHERE id in ('UNIT_MOUNT', 'UNIT_DISMOUNT')");
        // The query returns only the UNIT_MOUNT and UNIT_DISMOUNT ids, so any row whose id is not
        // the mount key is treated as dismount.
        for (Map<String, Object> eventTypeRow : mountDismountEventTypes) {
            String eventTypeId = (String) eventTypeRow.get(ID);
            Object eventTypeGkey = eventTypeRow.get(GKEY);

            if (EventEnum.UNIT_MOUNT.getKey().equals(eventTypeId)) {
                // The gkey lists are static and never cleared, so each call appends to them again;
                // the in-list and contains checks give the same result with repeated entries.
                _mountGkeys.add(eventTypeGkey);
            } else {
                _dismountGkeys.add(eventTypeGkey);
            }
        }

        // find all event with mounting/dismounting event types
        List<Object> mountDismountGkeys = new ArrayList(_mountGkeys);
        mountDismountGkeys.addAll(_dismountGkeys);
        // The gkeys are inlined as text; for example, mount 101 and dismount 102 give
        // "event_type_gkey in (101,102)".
        String eventSql = "select gkey, applied_to_gkey, placed_time, event_type_gkey from srv_event where event_type_gkey in (" +
                StringUtils.join(mountDismountGkeys, ",") + ") and "
                + "related_entity_id is NULL";
        if (inUnitGkeys != null) {
            StringBuilder unitGkeys = new StringBuilder();
            for (int i = 0; i < inUnitGkeys.length; i++) {
                unitGkeys.append(inUnitGkeys[i]);
                if (i < inUnitGkeys.length - 1) {
                    unitGkeys.append(',');
                }
            }
            eventSql = eventSql + " and applied_to_gkey in (" + unitGkeys + ")";
        }
        LOGGER.warn("Query events");
        List<Map<String, Object>> eventRows = jt.queryForList(eventSql);
        LOGGER.warn("Fetched events, size is " + eventRows.size());

        // preparing query inv_unit_equip for the rows that match previous events
        String ueSql = "select ue.gkey, unit_gkey, attach_time, detach_time, eq_role, eq_gkey, id_full " +
                "from inv_unit_equip ue, ref_equipment where unit_gkey in (select applied_to_gkey from srv_event where " +
                "event_type_gkey in (" + StringUtils.join(mountDismountGkeys, ",") + ") and related_entity_id is NULL) " +
                "and ref_equipment.gkey = eq_gkey";
        LOGGER.warn("Query ueRows");
        // Every inv_unit_equip row for a unit with an unmatched event is joined to ref_equipment,
        // so each row carries the equipment's id_full.
        List<Map<String, Object>> ueRowsForAppliedToGkey = jt.queryForList(ueSql);

        LOGGER.warn("Fetched ueRows, size is " + ueRowsForAppliedToGkey.size());
        Map<Object, String> eqGky2Id = new HashMap(ueRowsForAppliedToGkey.size());
        LOGGER.warn("Create event2Ue Map");
        Map<Object, List<Map<String, Object>>> event2UeMap = new HashMap();
        for (Map<String, Object> ueRow : ueRowsForAppliedToGkey) {
            Object unitGkey = ueRow.get(UNIT_GKEY);
            // putIfAbsent keeps the first id_full seen for an equipment gkey; later rows for the
            // same equipment do not replace it.
            eqGky2Id.putIfAbsent(ueRow.get(EQ_GKEY), (String) ueRow.get(ID_FULL));

            // Rows are grouped by unit gkey, so each event needs only one map lookup to find its
            // candidate equipment rows.
            List<Map<String, Object>> ueRowList = event2UeMap.get(unitGkey);
            if (ueRowList == null) {
                ueRowList = new ArrayList<>();
                event2UeMap.put(unitGkey, ueRowList);
            }
            ueRowList.add(ueRow);
        }
        LOGGER.warn("event2Ue Map created");
        // batch updates are sent in chunks of batchSize rows
        int batchSize = 20000;
        // Initial capacity is the smaller of the event count and the batch size; for example, 5000
        // events give 5000 and 50000 events give 20000.
        int eventSize = eventRows.size() < batchSize ? eventRows.size() : batchSize;
        List<Object[]> eventUpdateAttributes = new ArrayList<Object[]>(eventSize);
        // Holds "ueGkey-eventTypeGkey" keys for unit-equipment rows that matched an event together
        // with another row; later events of that type skip those rows.
        List<String> mappedUes = new ArrayList<String>();


        for (Map<String, Object> eventRow : eventRows) {
            Object eventGkey = eventRow.get(GKEY);
            Object unitGkey = eventRow.get(APPLIED_TO_GKEY);
            Date placedTime = (Date) eventRow.get(PLACED_TIME);
            Object eventTypeGkey = eventRow.get(EVENT_TYPE_GKEY);
            // True for mount events, which compare against attach_time; otherwise the event is a
            // dismount and compares against detach_time.
            boolean isAttach = _mountGkeys.contains(eventTypeGkey);

            List<Map<String, Object>> ueRows = event2UeMap.get(unitGkey);
            // Events whose unit has no unit-equipment rows keep a null related_entity_id.
            if (ueRows == null) {
                continue;
            }

            Object foundUeGkey = null;
            for (Map<String, Object> ueRow : ueRows) {
                String eqRole = (String) ueRow.get(EQ_ROLE);

                if (PRIMARY.equals(eqRole) || PAYLOAD.equals(eqRole)) {
                    // Ignore primary and payload
                    continue;
                }

                Date detachTime = (Date) ueRow.get(DETACH_TIME);
                // A dismount can only match equipment that has already been detached, so rows with
                // no detach time are skipped.
                if (!isAttach && detachTime == null) {
                    continue;
                }
                Date attachDetachTime = isAttach ? (Date) ueRow.get(ATTACH_TIME) : detachTime;
                if (attachDetachTime == null) {
                    continue;
                }

                // If placedTime and attachDetachTime are within deviation in a minute, select corresponding equipment as related entity
                long placedTimeL = placedTime.getTime();
                long attachDetachTimeL = attachDetachTime.getTime();
                long attachDetachTimeAddMinL = attachDetachTimeL + 60000;
                long attachDetachTimeMinusMinL = attachDetachTimeL - 60000;
                // The window is open: a gap under 60000 ms matches and a gap of exactly 60000 ms
                // does not. For example, with attach at 10:00:00.000, a placed time of
                // 10:00:59.999 matches but 10:01:00.000 does not.
                boolean rowMatched = placedTimeL == attachDetachTimeL ||
                        (placedTimeL > attachDetachTimeL && placedTimeL < attachDetachTimeAddMinL) ||
                        (placedTimeL < attachDetachTimeL && placedTimeL > attachDetachTimeMinusMinL);

                if (!rowMatched) {
                    continue;
                }

                if (foundUeGkey != null) {
                    // To skip equipment that do not match srv entity uniquely, break early
                    String mappedUeKey = mappedUeKey(foundUeGkey, eventTypeGkey);
                    // The first match's update is already queued and stays; recording its key
                    // stops later events of this type from using that unit-equipment row.
                    mappedUes.add(mappedUeKey);
                    break;
                }
                else {
                    // retrieve equipment's gky to set related_entity_id
                    Object ueGkey = ueRow.get(GKEY);
                    String mappedUeKey = mappedUeKey(ueGkey, eventTypeGkey);
                    // Rows already recorded as matching an event ambiguously are not reused for
                    // another event of the same type.
                    if (mappedUes.contains(mappedUeKey)) {
                        continue;
                    }
                    Object eqGkey = ueRow.get(EQ_GKEY);
                    String eqId = eqGky2Id.get(eqGkey);
                    eventUpdateAttributes.add(new Object[]{eqId, eventGkey});
                    // A batch is sent as soon as it reaches batchSize; doBatchUpdate clears the
                    // list, so the loop keeps adding to the same list.
                    if (eventUpdateAttributes.size() == batchSize) {
                        doBatchUpdate(jt, eventUpdateAttributes);
                    }
                    // Remembering the first match means a second matching row for the same event
                    // takes the branch above.
                    foundUeGkey = ueGkey;
                }
            }
        }
        // This sends the remainder; for example, 45000 updates go out as two batches of 20000
        // inside the loop and 5000 here.
        if (!eventUpdateAttributes.isEmpty()) {
            doBatchUpdate(jt, eventUpdateAttributes);
        }
        LOGGER.warn("Update done");
    }

    /**
     * Joins the two gkeys with a hyphen; for example, unit-equipment 12 and event type 3 give
     * "12-3".
     */
    private static String mappedUeKey(Object inUeGkey, Object inEventTypeGkey) {
        return inUeGkey + HIPHEN + inEventTypeGkey;
    }

    private static void doBatchUpdate(JdbcTemplate inJt, List<Object[]> inEventUpdateAttributes) {
        LOGGER.warn(UPDATE_START_TAG);
        inJt.batchUpdate(UPDATE_SRV_EVENT_RELATED_ID_SQL, inEventUpdateAttributes);
        LOGGER.warn(UPDATE_END_TAG);
        // The list is cleared only after batchUpdate returns, so a failing batch leaves its rows
        // in place.
        inEventUpdateAttributes.clear();
    }

    /**
     * Static fields, so they are shared by every instance and persist between calls.
     */
    private static List<Object> _mountGkeys = new ArrayList<Object>();
    private static List<Object> _dismountGkeys = new ArrayList<Object>();

    private Integer _buildNumber = 320001;
    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction320001.class);
}
