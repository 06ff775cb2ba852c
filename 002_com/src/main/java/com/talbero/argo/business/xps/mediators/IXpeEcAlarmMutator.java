/*
 * Setters for the 49 alarm fields, each matching a getter of IXpeEcAlarmAccessor by suffix and
 * type, so every field written here has a read method there. Declaration order differs slightly
 * from the accessor: the description setter comes first. Every parameter is an object type, so
 * null can be passed for any field.
 */
package com.talbero.argo.business.xps.mediators;

import com.talbero.argo.business.atoms.EcAlarmPriorityEnum;
import com.talbero.argo.business.atoms.EcAlarmStatusEnum;
import com.talbero.argo.business.atoms.EcAlarmSubjectTypeEnum;
import com.talbero.argo.business.atoms.EcAlarmTypeEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.model.Yard;

import java.util.Date;
import java.util.Map;

/**
 * Write side of the fields read through IXpeEcAlarmAccessor.
 */
public interface IXpeEcAlarmMutator
{

    public void setEcalarmDescription(String inEcalarmDescription);

    public void setEcalarmXpsStatus(Long inXpsStatus);

    /**
     * Parameter names mix the in-prefixed and bare styles; only the types matter to callers, and
     * each matches the paired getter's return type.
     */
    public void setEcalarmGkey(Long ecalarmGkey);

    public void setEcalarmSubType(EcAlarmTypeEnum ecalarmSubType);

    public void setEcalarmPkey(Long ecalarmPkey);

    public void setEcalarmSubjectName(String ecalarmSubjectName);

    /**
     * Subject type is written twice, as a Long here and as an EcAlarmSubjectTypeEnum next; this
     * interface gives no method that sets both together.
     */
    public void setEcalarmSubjectType(Long ecalarmSubjectType);

    public void setEcalarmSubjectTypeEnum(EcAlarmSubjectTypeEnum ecalarmSubjectTypeEnum);

    public void setEcalarmPosition(String ecalarmPosition);

    public void setEcalarmPosition2(String ecalarmPosition2);

    public void setEcalarmPosLocId(String ecalarmPosLocId);

    /**
     * Alarm time and resolution time are separate Date fields; nothing in this interface requires
     * the resolution time to come after the alarm time.
     */
    public void setEcalarmAlarmTime(Date ecalarmAlarmTime);

    public void setEcalarmCheId(String ecalarmCheId);

    public void setEcalarmUserName(String ecalarmUserName);

    public void setEcalarmUfvGkey(Long inEcalarmUfvGkey);

    public void setEcalarmUnitId(String ecalarmUnitId);

    public void setEcalarmResolvedBy(String ecalarmResolvedBy);

    public void setEcalarmResolutionTime(Date ecalarmResolutionTime);

    public void setEcalarmWorkAssignmentGkey(Long ecalarmWorkAssignmentGkey);

    public void setEcalarmWorkInstructionGkey(Long inEcalarmWorkInstructionGkey);

    public void setEcalarmWorkInstructionPkey(Long inEcalarmWorkInstructionPkey);

    /**
     * Move kind, priority and status take enums, so only constants of WiMoveKindEnum,
     * EcAlarmPriorityEnum and EcAlarmStatusEnum, or null, can be passed.
     */
    public void setEcalarmMoveKind(WiMoveKindEnum inEcalarmMoveKind);

    public void setEcalarmWorkQueueGkey(Long ecalarmWorkQueueGkey);

    public void setEcalarmWorkQueueName(String ecalarmWorkQueueName);

    public void setEcalarmPriority(EcAlarmPriorityEnum ecalarmPriority);

    public void setEcalarmStatus(EcAlarmStatusEnum ecalarmStatus);

    public void setEcalarmCarrierVisitId(String ecalarmCarrierVisitId);

    public void setEcalarmNotes(String ecalarmNotes);

    public void setEcalarmFlexString1(String inEcalarmFlexString1);

    public void setEcalarmFlexString2(String inEcalarmFlexString2);

    public void setEcalarmFlexString3(String inEcalarmFlexString3);

    public void setEcalarmFlexString4(String inEcalarmFlexString4);

    public void setEcalarmFlexString5(String inEcalarmFlexString5);

    public void setEcalarmFlexString6(String inEcalarmFlexString6);

    public void setEcalarmFlexString7(String inEcalarmFlexString7);

    public void setEcalarmFlexLong1(Long inEcalarmFlexLong1);

    public void setEcalarmFlexLong2(Long inEcalarmFlexLong2);

    public void setEcalarmFlexLong3(Long inEcalarmFlexLong3);

    public void setEcalarmFlexLong4(Long inEcalarmFlexLong4);

    public void setEcalarmFlexLong5(Long inEcalarmFlexLong5);

    public void setEcalarmFlexDate1(Date inEcalarmFlexDate1);

    public void setEcalarmFlexDate2(Date inEcalarmFlexDate2);

    public void setEcalarmFlexDate3(Date inEcalarmFlexDate3);

    /**
     * Created, creator, changed and changer are audit fields, set here through plain setters as a
     * Date and a String each.
     */
    public void setEcalarmCreated(Date inEcalarmCreated);

    public void setEcalarmCreator(String inEcalarmCreator);

    public void setEcalarmChanged(Date inEcalarmChanged);

    public void setEcalarmChanger(String inEcalarmChanger);

    /**
     * Takes the Yard model object itself, matching getEcalarmYard.
     */
    public void setEcalarmYard(Yard inEcalarmYard);

    /**
     * Raw Map parameter: keys and values are not type-checked at compile time, so a wrong entry
     * shows up only when a reader casts it.
     */
    public void setCustomFlexFields(Map inCustomFlexFields);
}
