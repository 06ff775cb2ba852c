/*
 * Read-only view of an alarm record covering identity keys, type and subject, positions, timing,
 * equipment and user, plus the work instruction, assignment and queue it relates to. It also gives
 * priority and status enums, resolution details, audit fields, a Yard and flex values. Each of the
 * 49 getters has a setter of the same suffix and type in IXpeEcAlarmMutator.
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
 * Read side of the fields that IXpeEcAlarmMutator writes.
 */
public interface IXpeEcAlarmAccessor
{

    public Long getEcalarmXpsStatus();

    public Long getEcalarmGkey();

    /**
     * Despite the SubType name, the value is an EcAlarmTypeEnum.
     */
    public EcAlarmTypeEnum getEcalarmSubType();

    public Long getEcalarmPkey();

    public String getEcalarmSubjectName();

    /**
     * Subject type is offered twice, as a raw Long here and as an EcAlarmSubjectTypeEnum from the
     * next getter; nothing in this interface ties the two together.
     */
    public Long getEcalarmSubjectType();

    public EcAlarmSubjectTypeEnum getEcalarmSubjectTypeEnum();

    public String getEcalarmPosition();

    public String getEcalarmPosition2();

    public String getEcalarmPosLocId();

    public Date getEcalarmAlarmTime();

    public String getEcalarmCheId();

    public String getEcalarmUserName();

    public String getEcalarmDescription();

    public Long getEcalarmUfvGkey();

    public String getEcalarmUnitId();

    public String getEcalarmResolvedBy();

    public Date getEcalarmResolutionTime();

    /**
     * Work assignment and work instruction are identified by Long keys; the work instruction has
     * both a gkey and a pkey, like the alarm itself.
     */
    public Long getEcalarmWorkAssignmentGkey();

    public Long getEcalarmWorkInstructionGkey();

    public Long getEcalarmWorkInstructionPkey();

    public WiMoveKindEnum getEcalarmMoveKind();

    public Long getEcalarmWorkQueueGkey();

    public String getEcalarmWorkQueueName();

    public EcAlarmPriorityEnum getEcalarmPriority();

    public EcAlarmStatusEnum getEcalarmStatus();

    public String getEcalarmCarrierVisitId();

    public String getEcalarmNotes();

    /**
     * Flex values occupy fixed numbered slots, seven strings, five longs and three dates, while
     * getCustomFlexFields returns an open-ended Map instead.
     */
    public String getEcalarmFlexString1();

    public String getEcalarmFlexString2();

    public String getEcalarmFlexString3();

    public String getEcalarmFlexString4();

    public String getEcalarmFlexString5();

    public String getEcalarmFlexString6();

    public String getEcalarmFlexString7();

    public Long getEcalarmFlexLong1();

    public Long getEcalarmFlexLong2();

    public Long getEcalarmFlexLong3();

    public Long getEcalarmFlexLong4();

    public Long getEcalarmFlexLong5();

    public Date getEcalarmFlexDate1();

    public Date getEcalarmFlexDate2();

    public Date getEcalarmFlexDate3();

    public Date getEcalarmCreated();

    public String getEcalarmCreator();

    public Date getEcalarmChanged();

    public String getEcalarmChanger();

    /**
     * Returns the Yard model object rather than a key, unlike the Long keys used here for units,
     * work queues and work instructions.
     */
    public Yard getEcalarmYard();

    /**
     * Raw Map with no declared key or value types, so callers must cast entries and the compiler
     * cannot check them.
     */
    public Map getCustomFlexFields();
}
