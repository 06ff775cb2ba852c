/*
 * Builds, finds and acknowledges alarm records raised from a service event. createEventEcAlarm
 * walks the event's recorded field changes and maps each known alarm field id to a local value,
 * parsing keys and enums and loading the yard and point of work. The class of the entity the event
 * applies to then picks the subject and the CHE. It fills the alarm through initializeAlarm, links
 * it with the event in both directions and saves it. resolveEventEcAlarm narrows a general alarm
 * to this subtype only when its subtype is EVENT, and acknowledgeAlarmEvent passes an
 * acknowledgement on to the linked event.
 */
package com.talbero.services.business.event;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.EcAlarmPriorityEnum;
import com.talbero.argo.business.atoms.EcAlarmSubjectTypeEnum;
import com.talbero.argo.business.atoms.EcAlarmTypeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.EcAlarm;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.framework.persistence.HibernateApi;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EventEcAlarm extends EventEcAlarmHbr {

    /**
     * Setting the EVENT subtype here is what lets resolveEventEcAlarm later recognise a stored
     * alarm as this class.
     */
    public EventEcAlarm() {
        setEcalarmSubType(EcAlarmTypeEnum.EVENT);
    }

    /**
     * Returns null for any alarm whose subtype is not EVENT; otherwise the persistence layer
     * downcasts the given alarm to this class.
     */
    public static EventEcAlarm resolveEventEcAlarm(@NotNull EcAlarm inEcAlarm) {
        EventEcAlarm evntEventEcAlarm = null;

        if (EcAlarmTypeEnum.EVENT.equals(inEcAlarm.getEcalarmSubType())) {
            evntEventEcAlarm = HibernateApi.getInstance().downcast(inEcAlarm, EventEcAlarm.class);
        }

        return evntEventEcAlarm;
    }

    /**
     * Passes no inUfvGkey, so the UFV key can only come from the event's field changes.
     */
    public static EventEcAlarm createEventEcAlarm(@NotNull Event inEvent) {
        return createEventEcAlarm(inEvent, null);
    }

    /**
     * Logs and returns null when the event is null or no yard can be found; otherwise returns the
     * newly saved alarm. A non-null inUfvGkey wins over any UFV key found in the field changes.
     */
    public static EventEcAlarm createEventEcAlarm(@NotNull Event inEvent, @Nullable Long inUfvGkey) {
        if (inEvent == null) {
            LOGGER.error("createEventEcAlarm: Invalid arguments provided, Event is null. Cannot record EcAlarm.");
            return null;
        }

        // The set is raw; any entry that is not an EventFieldChange is skipped.
        Set changes = inEvent.getFieldChanges();
        Yard yard = null;
        Long yardGkey = null;
        Che che = null;
        Long cheGkeyFromFc = null;
        String cheIdFromFc = null;
        String unitId = null;
        String carrierVisitId = null;
        String position = null;
        String posLocId = null;
        String position2 = null;
        String userName = null;
        String message = null;
        Long ufvGkey = null;
        Long wiGkey = null;
        Long wiPkey = null;
        WiMoveKindEnum moveKindEnum = null;
        Long wqGkey = null;
        String wqName = null;
        Long waGkey = null;
        EcAlarmPriorityEnum priorityEnum = null;
        PointOfWork pow = null;

        if (changes != null) {
            // When the same metafield id appears more than once, each match overwrites the local,
            // so the last one iterated wins.
            for (Object change : changes) {
                if (!(change instanceof EventFieldChange)) {
                    continue;
                }

                String changedMetafieldId = ((EventFieldChange) change).getMetafieldId();
                String changedValue = ((EventFieldChange) change).getNewVal();

                // Key fields are parsed with Long.valueOf, so a non-numeric new value throws
                // NumberFormatException out of this method, while a null new value leaves the
                // local at null.
                if (changedMetafieldId.equals(ArgoField.ECALARM_CHE.getFieldId())) {
                    if (changedValue != null) {
                        cheGkeyFromFc = Long.valueOf(changedValue);
                    }
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_CHE_ID.getFieldId())) {
                    cheIdFromFc = changedValue;
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_UNIT_ID.getFieldId())) {
                    unitId = changedValue;
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_CARRIER_VISIT_ID.getFieldId())) {
                    carrierVisitId = changedValue;
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_POSITION.getFieldId())) {
                    position = changedValue;
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_POS_LOC_ID.getFieldId())) {
                    posLocId = changedValue;
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_POSITION2.getFieldId())) {
                    position2 = changedValue;
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_YARD.getFieldId())) {
                    // The yard is loaded as soon as its key is seen; if loading gives null, the
                    // event's own yard is tried below.
                    if (changedValue != null) {
                        yardGkey = Long.valueOf(changedValue);
                        yard = Yard.loadByGkey(yardGkey);
                    }
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_USER_NAME.getFieldId())) {
                    userName = changedValue;
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_DESCRIPTION.getFieldId())) {
                    message = changedValue;
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_UFV_GKEY.getFieldId())) {
                    if (changedValue != null) {
                        ufvGkey = Long.valueOf(changedValue);
                    }
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_WORK_INSTRUCTION_GKEY.getFieldId())) {
                    if (changedValue != null) {
                        wiGkey = Long.valueOf(changedValue);
                    }
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_WORK_INSTRUCTION_PKEY.getFieldId())) {
                    if (changedValue != null) {
                        wiPkey = Long.valueOf(changedValue);
                    }
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_MOVE_KIND.getFieldId())) {
                    if (changedValue != null) {
                        moveKindEnum = WiMoveKindEnum.getEnum(changedValue);
                    }
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_WORK_QUEUE_GKEY.getFieldId())) {
                    if (changedValue != null) {
                        wqGkey = Long.valueOf(changedValue);
                    }
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_WORK_QUEUE_NAME.getFieldId())) {
                    wqName = changedValue;
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_WORK_ASSIGNMENT_GKEY.getFieldId())) {
                    if (changedValue != null) {
                        waGkey = Long.valueOf(changedValue);
                    }
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_PRIORITY.getFieldId())) {
                    if (changedValue != null) {
                        priorityEnum = EcAlarmPriorityEnum.getEnum(changedValue);
                    }
                } else if (changedMetafieldId.equals(ArgoField.ECALARM_POINT_OF_WORK.getFieldId())) {
                    if (changedValue != null) {
                        Long powGkey = Long.valueOf(changedValue);
                        if (powGkey != null) {
                            pow = PointOfWork.hydrate(powGkey);
                        }
                    }
                }
            }
        }

        // For example, a field change with UFV key 12 and an inUfvGkey of 40 yield an alarm with
        // UFV key 40.
        if (inUfvGkey != null) {
            ufvGkey = inUfvGkey;
        }

        // A yard taken from the field changes comes first and the event's yard is the fallback;
        // with neither, no alarm is created.
        if (yard == null) {
            if (inEvent.getEvntYard() == null) {
                LOGGER.error("createEventEcAlarm: Cannot resolve the Yard[yardKey=" + yardGkey + ", event=" + inEvent + "]");
                return null;
            } else {
                yard = inEvent.getEvntYard();
            }
        }

        // For any applied-to class other than CHE, UNIT or TBDUNIT, the subject name and type stay
        // null, and the CHE stays null too.
        String subjectName = null;
        EcAlarmSubjectTypeEnum subjectTypeEnum = null;
        LogicalEntityEnum evntAppliedToClass = inEvent.getEvntAppliedToClass();
        if (LogicalEntityEnum.CHE == evntAppliedToClass) {
            che = Che.hydrate(inEvent.getEventAppliedToGkey());
            subjectName = che.getCheKindEnum().getName();
            subjectTypeEnum = EcAlarmSubjectTypeEnum.CHE;

            // The CHE's own point of work replaces any point of work taken from the field changes.
            pow = che.getChePointOfWork();
        } else if (LogicalEntityEnum.UNIT == evntAppliedToClass || LogicalEntityEnum.TBDUNIT == evntAppliedToClass) {
            // The event's natural key replaces any unit id taken from the field changes.
            unitId = inEvent.getEventAppliedToNaturalKey();

            subjectName = unitId;
            subjectTypeEnum = EcAlarmSubjectTypeEnum.UNIT;

            // For unit events the CHE comes only from the ECALARM_CHE field change; the CHE id
            // string read above plays no part here.
            if (cheGkeyFromFc != null) {
                che = Che.hydrate(cheGkeyFromFc);
            }
        }

        EventEcAlarm eventEcAlarm = new EventEcAlarm();
        eventEcAlarm.initializeAlarm(yard, subjectTypeEnum, subjectName, che, unitId, carrierVisitId, ufvGkey, wiGkey,
                wiPkey, moveKindEnum, wqGkey, wqName, waGkey, priorityEnum, pow, userName, position, posLocId, position2, message);
        // The alarm points to the event, and the event's alarm set, created on first use, receives
        // the alarm before the save.
        eventEcAlarm.setEventecalarmEvent(inEvent);

        Set<EventEcAlarm> eventEcAlarmSet = inEvent.getEvntEventEcAlarmSet();
        if (eventEcAlarmSet == null) {
            eventEcAlarmSet = new HashSet<>();
            inEvent.setEvntEventEcAlarmSet(eventEcAlarmSet);
        }
        eventEcAlarmSet.add(eventEcAlarm);

        HibernateApi.getInstance().save(eventEcAlarm);
        return eventEcAlarm;
    }

    /**
     * Hands the acknowledgement to the linked event and does not touch this alarm's own
     * acknowledged-by or date fields; with no linked event it does nothing.
     */
    public void acknowledgeAlarmEvent(String inAcknowledgedBy) {
        Event event = getEventecalarmEvent();
        if (event != null) {
            event.updateEventAcknowledged(inAcknowledgedBy);
            LOGGER.info(event.toString() + " has been acknowledged by " + inAcknowledgedBy + " at "
                    + event.getEvntAcknowledged() + " via EcAlarm(" + this.getEcalarmGkey() + ")");
        }
    }

    public static EventEcAlarm hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EventEcAlarm.class, inPrimaryKey);
    }

    /**
     * Sets only this alarm's own acknowledgement field; acknowledgeAlarmEvent does not call it.
     */
    public void updateAcknowledgeBy(String inUserId) {
        setEventecalarmAcknowledgedBy(inUserId);
    }

    public void updateAcknowledgeDate(Date inDate) {
        setEventecalarmAcknowledgedDate(inDate);
    }

    private static final Logger LOGGER = LogManager.getLogger(EventEcAlarm.class);

}
