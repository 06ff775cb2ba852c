/*
 * Persistent archive record of an EC alarm: an abstract entity base that holds every archived
 * column as a private field with a plain getter and setter, plus identity rules keyed on
 * arEcalarmGkey. getPrimaryKey, equals and hashCode all read that one field, so a record's
 * identity changes once its gkey is set. ArchiveEcAlarm extends this class, filling the three Che
 * columns from a Che and stamping arEcalarmArchiveDate on archive. No accessor validates, converts
 * or copies its argument. Related records are kept as Long gkeys or strings, except the yard,
 * which is held as a Yard reference.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.atoms.EcAlarmPriorityEnum;
import com.talbero.argo.business.atoms.EcAlarmStatusEnum;
import com.talbero.argo.business.atoms.EcAlarmSubjectTypeEnum;
import com.talbero.argo.business.atoms.EcAlarmTypeEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * This is to preserve EC's generated alarms for historical purpose.
 *
 */
public abstract class ArchiveEcAlarmHbr extends HibernatingEntity implements Serializable {

    /**
     * Returns arEcalarmGkey as the key, so a record with no gkey set reports a null primary key.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getArEcalarmGkey();
    }

    /**
     * Identity by gkey: the same instance is always equal to itself. Otherwise a null gkey makes
     * the result false, even against another keyless record. The instanceof test lets any
     * ArchiveEcAlarmHbr subclass compare equal when the gkeys match. Example: two records with
     * gkey 42L are equal, while two new records with no gkey are not.
     */
    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        Object id = getArEcalarmGkey();
        if (id == null) {
            return false;
        }
        if (!(rhs instanceof ArchiveEcAlarmHbr)) {
            return false;
        }
        ArchiveEcAlarmHbr that = (ArchiveEcAlarmHbr) rhs;
        return id.equals(that.getArEcalarmGkey());
    }

    /**
     * Matches equals: keyed records hash by their gkey and keyless ones by identity. Setting the
     * gkey changes the hash, so a record added to a HashSet before its gkey is set may not be
     * found there by a later lookup.
     */
    @Override
    public int hashCode() {
        Object id = getArEcalarmGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getArEcalarmGkey() {
        return arEcalarmGkey;
    }

    /**
     * A plain store with no check; it feeds getPrimaryKey, equals and hashCode, so changing it
     * changes the record's identity.
     */
    public void setArEcalarmGkey(Long arEcalarmGkey) {
        this.arEcalarmGkey = arEcalarmGkey;
    }

    /**
     * The alarm type is stored as an EcAlarmTypeEnum under the name SubType; this class has no
     * separate type field.
     */
    public com.talbero.argo.business.atoms.EcAlarmTypeEnum getArEcalarmSubType() {
        return arEcalarmSubType;
    }

    public void setArEcalarmSubType(com.talbero.argo.business.atoms.EcAlarmTypeEnum arEcalarmSubType) {
        this.arEcalarmSubType = arEcalarmSubType;
    }

    public Long getArEcalarmPkey() {
        return arEcalarmPkey;
    }

    public void setArEcalarmPkey(Long arEcalarmPkey) {
        this.arEcalarmPkey = arEcalarmPkey;
    }

    public String getArEcalarmSubjectName() {
        return arEcalarmSubjectName;
    }

    public void setArEcalarmSubjectName(String arEcalarmSubjectName) {
        this.arEcalarmSubjectName = arEcalarmSubjectName;
    }

    /**
     * The subject type is kept twice: as a raw Long here and as an EcAlarmSubjectTypeEnum below.
     * Neither setter updates the other field.
     */
    public Long getArEcalarmSubjectType() {
        return arEcalarmSubjectType;
    }

    public void setArEcalarmSubjectType(Long arEcalarmSubjectType) {
        this.arEcalarmSubjectType = arEcalarmSubjectType;
    }

    public com.talbero.argo.business.atoms.EcAlarmSubjectTypeEnum getArEcalarmSubjectTypeEnum() {
        return arEcalarmSubjectTypeEnum;
    }

    public void setArEcalarmSubjectTypeEnum(com.talbero.argo.business.atoms.EcAlarmSubjectTypeEnum arEcalarmSubjectTypeEnum) {
        this.arEcalarmSubjectTypeEnum = arEcalarmSubjectTypeEnum;
    }

    public String getArEcalarmPosition() {
        return arEcalarmPosition;
    }

    /**
     * Position, second position and loc id are free strings stored as given, with null and empty
     * values accepted.
     */
    public void setArEcalarmPosition(String arEcalarmPosition) {
        this.arEcalarmPosition = arEcalarmPosition;
    }

    public String getArEcalarmPosition2() {
        return arEcalarmPosition2;
    }

    public void setArEcalarmPosition2(String arEcalarmPosition2) {
        this.arEcalarmPosition2 = arEcalarmPosition2;
    }

    public String getArEcalarmPosLocId() {
        return arEcalarmPosLocId;
    }

    public void setArEcalarmPosLocId(String arEcalarmPosLocId) {
        this.arEcalarmPosLocId = arEcalarmPosLocId;
    }

    public Date getArEcalarmAlarmTime() {
        return arEcalarmAlarmTime;
    }

    /**
     * Date setters keep the caller's Date object itself, not a copy, so later changes made through
     * the caller's reference show up here. The same holds for every Date field in this class.
     */
    public void setArEcalarmAlarmTime(Date arEcalarmAlarmTime) {
        this.arEcalarmAlarmTime = arEcalarmAlarmTime;
    }

    public Long getArEcalarmCheId() {
        return arEcalarmCheId;
    }

    /**
     * The Che id, short name and full name are normally set together by
     * ArchiveEcAlarm.setArEcalarmChe, but each can also be set on its own here.
     */
    public void setArEcalarmCheId(Long arEcalarmCheId) {
        this.arEcalarmCheId = arEcalarmCheId;
    }

    public String getArEcalarmCheShortName() {
        return arEcalarmCheShortName;
    }

    public void setArEcalarmCheShortName(String arEcalarmCheShortName) {
        this.arEcalarmCheShortName = arEcalarmCheShortName;
    }

    public String getArEcalarmCheFullName() {
        return arEcalarmCheFullName;
    }

    public void setArEcalarmCheFullName(String arEcalarmCheFullName) {
        this.arEcalarmCheFullName = arEcalarmCheFullName;
    }

    public String getArEcalarmUserName() {
        return arEcalarmUserName;
    }

    public void setArEcalarmUserName(String arEcalarmUserName) {
        this.arEcalarmUserName = arEcalarmUserName;
    }

    public String getArEcalarmDescription() {
        return arEcalarmDescription;
    }

    public void setArEcalarmDescription(String arEcalarmDescription) {
        this.arEcalarmDescription = arEcalarmDescription;
    }

    public Long getArEcalarmOriginalGkey() {
        return arEcalarmOriginalGkey;
    }

    public void setArEcalarmOriginalGkey(Long arEcalarmOriginalGkey) {
        this.arEcalarmOriginalGkey = arEcalarmOriginalGkey;
    }

    public Long getArEcalarmUfvGkey() {
        return arEcalarmUfvGkey;
    }

    /**
     * Links to other records, such as this one and the work assignment, work instruction and work
     * queue below, are stored as bare Long gkeys, so the archive row holds only the number.
     */
    public void setArEcalarmUfvGkey(Long arEcalarmUfvGkey) {
        this.arEcalarmUfvGkey = arEcalarmUfvGkey;
    }

    public String getArEcalarmUnitId() {
        return arEcalarmUnitId;
    }

    public void setArEcalarmUnitId(String arEcalarmUnitId) {
        this.arEcalarmUnitId = arEcalarmUnitId;
    }

    public String getArEcalarmResolvedBy() {
        return arEcalarmResolvedBy;
    }

    public void setArEcalarmResolvedBy(String arEcalarmResolvedBy) {
        this.arEcalarmResolvedBy = arEcalarmResolvedBy;
    }

    public Date getArEcalarmResolutionTime() {
        return arEcalarmResolutionTime;
    }

    public void setArEcalarmResolutionTime(Date arEcalarmResolutionTime) {
        this.arEcalarmResolutionTime = arEcalarmResolutionTime;
    }

    public Long getArEcalarmWorkAssignmentGkey() {
        return arEcalarmWorkAssignmentGkey;
    }

    public void setArEcalarmWorkAssignmentGkey(Long arEcalarmWorkAssignmentGkey) {
        this.arEcalarmWorkAssignmentGkey = arEcalarmWorkAssignmentGkey;
    }

    public Long getArEcalarmWorkInstructionGkey() {
        return arEcalarmWorkInstructionGkey;
    }

    public void setArEcalarmWorkInstructionGkey(Long arEcalarmWorkInstructionGkey) {
        this.arEcalarmWorkInstructionGkey = arEcalarmWorkInstructionGkey;
    }

    public com.talbero.argo.business.atoms.WiMoveKindEnum getArEcalarmMoveKind() {
        return arEcalarmMoveKind;
    }

    public void setArEcalarmMoveKind(com.talbero.argo.business.atoms.WiMoveKindEnum arEcalarmMoveKind) {
        this.arEcalarmMoveKind = arEcalarmMoveKind;
    }

    public Long getArEcalarmWorkQueueGkey() {
        return arEcalarmWorkQueueGkey;
    }

    /**
     * The work queue is kept both as a gkey and as a name copy; each setter sets only its own
     * field.
     */
    public void setArEcalarmWorkQueueGkey(Long arEcalarmWorkQueueGkey) {
        this.arEcalarmWorkQueueGkey = arEcalarmWorkQueueGkey;
    }

    public String getArEcalarmWorkQueueName() {
        return arEcalarmWorkQueueName;
    }

    public void setArEcalarmWorkQueueName(String arEcalarmWorkQueueName) {
        this.arEcalarmWorkQueueName = arEcalarmWorkQueueName;
    }

    public com.talbero.argo.business.atoms.EcAlarmPriorityEnum getArEcalarmPriority() {
        return arEcalarmPriority;
    }

    /**
     * Priority and status are stored as the enum values given, with no default applied when null
     * is passed.
     */
    public void setArEcalarmPriority(com.talbero.argo.business.atoms.EcAlarmPriorityEnum arEcalarmPriority) {
        this.arEcalarmPriority = arEcalarmPriority;
    }

    public com.talbero.argo.business.atoms.EcAlarmStatusEnum getArEcalarmStatus() {
        return arEcalarmStatus;
    }

    public void setArEcalarmStatus(com.talbero.argo.business.atoms.EcAlarmStatusEnum arEcalarmStatus) {
        this.arEcalarmStatus = arEcalarmStatus;
    }

    public String getArEcalarmCarrierVisitId() {
        return arEcalarmCarrierVisitId;
    }

    public void setArEcalarmCarrierVisitId(String arEcalarmCarrierVisitId) {
        this.arEcalarmCarrierVisitId = arEcalarmCarrierVisitId;
    }

    public String getArEcalarmNotes() {
        return arEcalarmNotes;
    }

    public void setArEcalarmNotes(String arEcalarmNotes) {
        this.arEcalarmNotes = arEcalarmNotes;
    }

    public String getArEcalarmFlexString1() {
        return arEcalarmFlexString1;
    }

    /**
     * Flex columns follow: seven strings, five longs and three dates. Each is a plain store, and
     * this class assigns them no meaning.
     */
    public void setArEcalarmFlexString1(String arEcalarmFlexString1) {
        this.arEcalarmFlexString1 = arEcalarmFlexString1;
    }

    public String getArEcalarmFlexString2() {
        return arEcalarmFlexString2;
    }

    public void setArEcalarmFlexString2(String arEcalarmFlexString2) {
        this.arEcalarmFlexString2 = arEcalarmFlexString2;
    }

    public String getArEcalarmFlexString3() {
        return arEcalarmFlexString3;
    }

    public void setArEcalarmFlexString3(String arEcalarmFlexString3) {
        this.arEcalarmFlexString3 = arEcalarmFlexString3;
    }

    public String getArEcalarmFlexString4() {
        return arEcalarmFlexString4;
    }

    public void setArEcalarmFlexString4(String arEcalarmFlexString4) {
        this.arEcalarmFlexString4 = arEcalarmFlexString4;
    }

    public String getArEcalarmFlexString5() {
        return arEcalarmFlexString5;
    }

    public void setArEcalarmFlexString5(String arEcalarmFlexString5) {
        this.arEcalarmFlexString5 = arEcalarmFlexString5;
    }

    public String getArEcalarmFlexString6() {
        return arEcalarmFlexString6;
    }

    public void setArEcalarmFlexString6(String arEcalarmFlexString6) {
        this.arEcalarmFlexString6 = arEcalarmFlexString6;
    }

    public String getArEcalarmFlexString7() {
        return arEcalarmFlexString7;
    }

    public void setArEcalarmFlexString7(String arEcalarmFlexString7) {
        this.arEcalarmFlexString7 = arEcalarmFlexString7;
    }

    public Long getArEcalarmFlexLong1() {
        return arEcalarmFlexLong1;
    }

    public void setArEcalarmFlexLong1(Long arEcalarmFlexLong1) {
        this.arEcalarmFlexLong1 = arEcalarmFlexLong1;
    }

    public Long getArEcalarmFlexLong2() {
        return arEcalarmFlexLong2;
    }

    public void setArEcalarmFlexLong2(Long arEcalarmFlexLong2) {
        this.arEcalarmFlexLong2 = arEcalarmFlexLong2;
    }

    public Long getArEcalarmFlexLong3() {
        return arEcalarmFlexLong3;
    }

    public void setArEcalarmFlexLong3(Long arEcalarmFlexLong3) {
        this.arEcalarmFlexLong3 = arEcalarmFlexLong3;
    }

    public Long getArEcalarmFlexLong4() {
        return arEcalarmFlexLong4;
    }

    public void setArEcalarmFlexLong4(Long arEcalarmFlexLong4) {
        this.arEcalarmFlexLong4 = arEcalarmFlexLong4;
    }

    public Long getArEcalarmFlexLong5() {
        return arEcalarmFlexLong5;
    }

    public void setArEcalarmFlexLong5(Long arEcalarmFlexLong5) {
        this.arEcalarmFlexLong5 = arEcalarmFlexLong5;
    }

    public Date getArEcalarmFlexDate1() {
        return arEcalarmFlexDate1;
    }

    public void setArEcalarmFlexDate1(Date arEcalarmFlexDate1) {
        this.arEcalarmFlexDate1 = arEcalarmFlexDate1;
    }

    public Date getArEcalarmFlexDate2() {
        return arEcalarmFlexDate2;
    }

    public void setArEcalarmFlexDate2(Date arEcalarmFlexDate2) {
        this.arEcalarmFlexDate2 = arEcalarmFlexDate2;
    }

    public Date getArEcalarmFlexDate3() {
        return arEcalarmFlexDate3;
    }

    public void setArEcalarmFlexDate3(Date arEcalarmFlexDate3) {
        this.arEcalarmFlexDate3 = arEcalarmFlexDate3;
    }

    public Date getArEcalarmCreated() {
        return arEcalarmCreated;
    }

    /**
     * Created, creator, changed and changer are filled only through these setters; nothing in this
     * class sets them automatically.
     */
    public void setArEcalarmCreated(Date arEcalarmCreated) {
        this.arEcalarmCreated = arEcalarmCreated;
    }

    public String getArEcalarmCreator() {
        return arEcalarmCreator;
    }

    public void setArEcalarmCreator(String arEcalarmCreator) {
        this.arEcalarmCreator = arEcalarmCreator;
    }

    public Date getArEcalarmChanged() {
        return arEcalarmChanged;
    }

    public void setArEcalarmChanged(Date arEcalarmChanged) {
        this.arEcalarmChanged = arEcalarmChanged;
    }

    public String getArEcalarmChanger() {
        return arEcalarmChanger;
    }

    public void setArEcalarmChanger(String arEcalarmChanger) {
        this.arEcalarmChanger = arEcalarmChanger;
    }

    public Date getArEcalarmArchiveDate() {
        return arEcalarmArchiveDate;
    }

    /**
     * ArchiveEcAlarm.onArchive writes the current time here; any later call overwrites the earlier
     * value.
     */
    public void setArEcalarmArchiveDate(Date arEcalarmArchiveDate) {
        this.arEcalarmArchiveDate = arEcalarmArchiveDate;
    }

    public Yard getArEcalarmYard() {
        return arEcalarmYard;
    }

    /**
     * The yard is the one link held as an entity reference (Yard) rather than as a gkey or a name.
     */
    public void setArEcalarmYard(Yard arEcalarmYard) {
        this.arEcalarmYard = arEcalarmYard;
    }

    /**
     * Key field behind getPrimaryKey, equals and hashCode; it is null until a setter assigns it.
     */
    private Long                    arEcalarmGkey;
    private EcAlarmTypeEnum         arEcalarmSubType;
    private Long                    arEcalarmPkey;
    private String                  arEcalarmSubjectName;
    /**
     * Raw Long form of the subject type; the enum form on the next line is a separate,
     * unsynchronised field.
     */
    private Long                    arEcalarmSubjectType;
    private EcAlarmSubjectTypeEnum  arEcalarmSubjectTypeEnum;
    private String                  arEcalarmPosition;
    private String                  arEcalarmPosition2;
    private String                  arEcalarmPosLocId;
    private Date                    arEcalarmAlarmTime;
    private Long                    arEcalarmCheId;
    /**
     * These three Che columns are filled together by ArchiveEcAlarm.setArEcalarmChe.
     */
    private String                  arEcalarmCheShortName;
    private String                  arEcalarmCheFullName;
    private String                  arEcalarmUserName;
    private String                  arEcalarmDescription;
    private Long                    arEcalarmOriginalGkey;
    private Long                    arEcalarmUfvGkey;
    private String                  arEcalarmUnitId;
    private String                  arEcalarmResolvedBy;
    private Date                    arEcalarmResolutionTime;
    private Long                    arEcalarmWorkAssignmentGkey;
    private Long                    arEcalarmWorkInstructionGkey;
    private WiMoveKindEnum          arEcalarmMoveKind;
    private Long                    arEcalarmWorkQueueGkey;
    private String                  arEcalarmWorkQueueName;
    private EcAlarmPriorityEnum     arEcalarmPriority;
    private EcAlarmStatusEnum       arEcalarmStatus;
    private String                  arEcalarmCarrierVisitId;
    private String                  arEcalarmNotes;
    /**
     * The flex columns run from here through arEcalarmFlexDate3, with no logic in this class.
     */
    private String                  arEcalarmFlexString1;
    private String                  arEcalarmFlexString2;
    private String                  arEcalarmFlexString3;
    private String                  arEcalarmFlexString4;
    private String                  arEcalarmFlexString5;
    private String                  arEcalarmFlexString6;
    private String                  arEcalarmFlexString7;
    private Long                    arEcalarmFlexLong1;
    private Long                    arEcalarmFlexLong2;
    private Long                    arEcalarmFlexLong3;
    private Long                    arEcalarmFlexLong4;
    private Long                    arEcalarmFlexLong5;
    private Date                    arEcalarmFlexDate1;
    private Date                    arEcalarmFlexDate2;
    private Date                    arEcalarmFlexDate3;
    private Date                    arEcalarmCreated;
    private String                  arEcalarmCreator;
    private Date                    arEcalarmChanged;
    private String                  arEcalarmChanger;
    /**
     * Set by ArchiveEcAlarm.onArchive to the time of archiving.
     */
    private Date                    arEcalarmArchiveDate;
    private Yard                    arEcalarmYard;

}
