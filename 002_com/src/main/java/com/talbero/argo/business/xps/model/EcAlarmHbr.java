/*
 * Field holder for the EC alarm record: one private field per stored value, plain getters and
 * setters, and identity based on the gkey. getPrimaryKey, equals and hashCode all read the gkey.
 * Identity therefore follows the database key once one is set, and falls back to object identity
 * before that. The subclass EcAlarm builds creation, lookup, description truncation and the XPS
 * status mapping on these accessors.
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
 * This entity stores the data for EC Alarms.
 *
 */
public abstract class EcAlarmHbr extends HibernatingEntity implements Serializable {

    /**
     * Returns the gkey as the primary key. It is null until a gkey is assigned, and EcAlarm.clone
     * clears it again on copies.
     */
    public Serializable getPrimaryKey() {
        return getEcalarmGkey();
    }

    /**
     * Two alarms are equal when they are the same object or share the same non-null gkey. For
     * example, two EcAlarm objects with gkey 42 are equal even if their other fields differ.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        Object id = getEcalarmGkey();

        // Without a gkey there is nothing to compare, so only the identity check above can
        // succeed.
        if (id == null) {
            return false;
        }

        if (!(other instanceof EcAlarmHbr)) {
            return false;
        }

        EcAlarmHbr that = (EcAlarmHbr) other;

        return id.equals(that.getEcalarmGkey());
    }

    /**
     * Kept consistent with equals: the gkey hash when a gkey is set, the identity hash otherwise.
     * The value therefore changes when a gkey is first set on an instance.
     */
    public int hashCode() {
        Object id = getEcalarmGkey();
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * Database primary key, separate from the pkey below. getPrimaryKey, equals and hashCode all
     * read it.
     */
    private Long ecalarmGkey;              /* primary key: entity-gkey */
    private EcAlarmTypeEnum ecalarmSubType;
    /**
     * Logical reference, generated per yard by EcAlarm.initializeAlarm. EcAlarm.findByPkey uses it
     * together with the yard, and EcAlarm's constructor starts it at 0.
     */
    private Long ecalarmPkey;              /* logical reference */
    private String ecalarmSubjectName;
    /**
     * Numeric subject type, stored next to ecalarmSubjectTypeEnum. The two have separate setters,
     * and EcAlarm.initializeAlarm sets this one to 1.
     */
    private Long ecalarmSubjectType;
    private EcAlarmSubjectTypeEnum ecalarmSubjectTypeEnum;
    /**
     * Position name. When none is given, EcAlarm defaults it to the name of the CHE's last known
     * position.
     */
    private String ecalarmPosition;
    private String ecalarmPosition2;
    /**
     * Position location id, also defaulted from the CHE's last known position in
     * EcAlarm.initializeAlarm.
     */
    private String ecalarmPosLocId;
    /**
     * For alarms built by EcAlarm.createEcAlarm this is set twice: in the constructor and again in
     * initializeAlarm.
     */
    private Date ecalarmAlarmTime;
    /**
     * Text copy of the CHE short name. Its setter is independent of setEcalarmChe, so changing the
     * CHE does not update this id.
     */
    private String ecalarmCheId;
    private String ecalarmUserName;
    /**
     * The 255-character limit is enforced by EcAlarm's overriding setter, not by this class.
     */
    private String ecalarmDescription;     /* Max 255 char*/
    private Long ecalarmUfvGkey;
    private String ecalarmUnitId;          /* unit-id */
    /**
     * The resolution fields are not touched by EcAlarm's creation path and stay null on a new
     * alarm.
     */
    private String ecalarmResolvedBy;
    private Date ecalarmResolutionTime;
    private Long ecalarmWorkAssignmentGkey;
    private Long ecalarmWorkInstructionGkey;
    private Long ecalarmWorkInstructionPkey;
    private WiMoveKindEnum ecalarmMoveKind;
    private Long ecalarmWorkQueueGkey;
    private String ecalarmWorkQueueName;
    /**
     * EcAlarm.initializeAlarm sets MEDIUM when no priority is given.
     */
    private EcAlarmPriorityEnum ecalarmPriority;
    /**
     * EcAlarm.getEcalarmXpsStatus maps ACTIVE to 0 and every other value, including null, to 1.
     */
    private EcAlarmStatusEnum ecalarmStatus;
    private String ecalarmCarrierVisitId;
    private String ecalarmNotes;

	/**
	 * Fifteen general-purpose values (seven strings, five longs and three dates) with plain
	 * accessors and no logic in this class.
	 */
	private String ecalarmFlexString1;
	private String ecalarmFlexString2;
	private String ecalarmFlexString3;
	private String ecalarmFlexString4;
	private String ecalarmFlexString5;
	private String ecalarmFlexString6;
	private String ecalarmFlexString7;
	private Long ecalarmFlexLong1;
	private Long ecalarmFlexLong2;
	private Long ecalarmFlexLong3;
	private Long ecalarmFlexLong4;
	private Long ecalarmFlexLong5;
	private Date ecalarmFlexDate1;
	private Date ecalarmFlexDate2;
	private Date ecalarmFlexDate3;

    /**
     * Creation and change stamps. They are only stored here; nothing in this class fills them.
     */
    private Date ecalarmCreated;
    private String ecalarmCreator;
    private Date ecalarmChanged;
    private String ecalarmChanger;

    /**
     * Associated entities. EcAlarm.initializeAlarm sets the yard on each call, and the CHE and
     * point of work only when they are given.
     */
    private Yard ecalarmYard;
    private Che ecalarmChe;
    private PointOfWork ecalarmPointOfWork;

    public Long getEcalarmGkey() {
        return ecalarmGkey;
    }

    /**
     * Changing the gkey changes the results of equals and hashCode. EcAlarm.clone sets it to null.
     */
    public void setEcalarmGkey(Long ecalarmGkey) {
        this.ecalarmGkey = ecalarmGkey;
    }

    public EcAlarmTypeEnum getEcalarmSubType() {
        return ecalarmSubType;
    }

    public void setEcalarmSubType(EcAlarmTypeEnum ecalarmSubType) {
        this.ecalarmSubType = ecalarmSubType;
    }

    public Long getEcalarmPkey() {
        return ecalarmPkey;
    }

    /**
     * No uniqueness check here. When duplicates exist within a yard, findByPkey logs an error and
     * returns the one with the lowest gkey.
     */
    public void setEcalarmPkey(Long ecalarmPkey) {
        this.ecalarmPkey = ecalarmPkey;
    }

    public String getEcalarmSubjectName() {
        return ecalarmSubjectName;
    }

    public void setEcalarmSubjectName(String ecalarmSubjectName) {
        this.ecalarmSubjectName = ecalarmSubjectName;
    }

    public Long getEcalarmSubjectType() {
        return ecalarmSubjectType;
    }

    public void setEcalarmSubjectType(Long ecalarmSubjectType) {
        this.ecalarmSubjectType = ecalarmSubjectType;
    }

    public EcAlarmSubjectTypeEnum getEcalarmSubjectTypeEnum() {
        return ecalarmSubjectTypeEnum;
    }

    public void setEcalarmSubjectTypeEnum(EcAlarmSubjectTypeEnum ecalarmSubjectTypeEnum) {
        this.ecalarmSubjectTypeEnum = ecalarmSubjectTypeEnum;
    }

    public String getEcalarmPosition() {
        return ecalarmPosition;
    }

    /**
     * Stored as given. EcAlarm.initializeAlarm may overwrite the value it first sets with the name
     * of the CHE's last known position.
     */
    public void setEcalarmPosition(String ecalarmPosition) {
        this.ecalarmPosition = ecalarmPosition;
    }

    public String getEcalarmPosition2() {
        return ecalarmPosition2;
    }

    public void setEcalarmPosition2(String ecalarmPosition2) {
        this.ecalarmPosition2 = ecalarmPosition2;
    }

    public String getEcalarmPosLocId() {
        return ecalarmPosLocId;
    }

    public void setEcalarmPosLocId(String ecalarmPosLocId) {
        this.ecalarmPosLocId = ecalarmPosLocId;
    }

    public Date getEcalarmAlarmTime() {
        return ecalarmAlarmTime;
    }

    /**
     * Accepts any date, or null. The constructor and initializeAlarm each set it to the current
     * time.
     */
    public void setEcalarmAlarmTime(Date ecalarmAlarmTime) {
        this.ecalarmAlarmTime = ecalarmAlarmTime;
    }

    public String getEcalarmCheId() {
        return ecalarmCheId;
    }

    public void setEcalarmCheId(String ecalarmCheId) {
        this.ecalarmCheId = ecalarmCheId;
    }

    public String getEcalarmUserName() {
        return ecalarmUserName;
    }

    public void setEcalarmUserName(String ecalarmUserName) {
        this.ecalarmUserName = ecalarmUserName;
    }

    public String getEcalarmDescription() {
        return ecalarmDescription;
    }

    /**
     * Stores the value as given. EcAlarm overrides this setter to truncate first, and its override
     * reaches this field through super.
     */
    public void setEcalarmDescription(String ecalarmDescription) {
        this.ecalarmDescription = ecalarmDescription;
    }

    public Long getEcalarmUfvGkey() {
        return ecalarmUfvGkey;
    }

    public void setEcalarmUfvGkey(Long inEcalarmUfvGkey) {
        ecalarmUfvGkey = inEcalarmUfvGkey;
    }

    public String getEcalarmUnitId() {
        return ecalarmUnitId;
    }

    public void setEcalarmUnitId(String ecalarmUnitId) {
        this.ecalarmUnitId = ecalarmUnitId;
    }

    public String getEcalarmResolvedBy() {
        return ecalarmResolvedBy;
    }

    /**
     * Plain setter. Nothing in the shown classes ties it to ecalarmResolutionTime or to the
     * status.
     */
    public void setEcalarmResolvedBy(String ecalarmResolvedBy) {
        this.ecalarmResolvedBy = ecalarmResolvedBy;
    }

    public Date getEcalarmResolutionTime() {
        return ecalarmResolutionTime;
    }

    public void setEcalarmResolutionTime(Date ecalarmResolutionTime) {
        this.ecalarmResolutionTime = ecalarmResolutionTime;
    }

    public Long getEcalarmWorkAssignmentGkey() {
        return ecalarmWorkAssignmentGkey;
    }

    public void setEcalarmWorkAssignmentGkey(Long ecalarmWorkAssignmentGkey) {
        this.ecalarmWorkAssignmentGkey = ecalarmWorkAssignmentGkey;
    }

    public Long getEcalarmWorkInstructionGkey() {
        return ecalarmWorkInstructionGkey;
    }

    public void setEcalarmWorkInstructionGkey(Long inEcalarmWorkInstructionGkey) {
        ecalarmWorkInstructionGkey = inEcalarmWorkInstructionGkey;
    }

    public Long getEcalarmWorkInstructionPkey() {
        return ecalarmWorkInstructionPkey;
    }

    public void setEcalarmWorkInstructionPkey(Long inEcalarmWorkInstructionPkey) {
        ecalarmWorkInstructionPkey = inEcalarmWorkInstructionPkey;
    }

    public WiMoveKindEnum getEcalarmMoveKind() {
        return ecalarmMoveKind;
    }

    public void setEcalarmMoveKind(WiMoveKindEnum inEcalarmMoveKind) {
        ecalarmMoveKind = inEcalarmMoveKind;
    }

    public Long getEcalarmWorkQueueGkey() {
        return ecalarmWorkQueueGkey;
    }

    public void setEcalarmWorkQueueGkey(Long ecalarmWorkQueueGkey) {
        this.ecalarmWorkQueueGkey = ecalarmWorkQueueGkey;
    }

    public String getEcalarmWorkQueueName() {
        return ecalarmWorkQueueName;
    }

    public void setEcalarmWorkQueueName(String ecalarmWorkQueueName) {
        this.ecalarmWorkQueueName = ecalarmWorkQueueName;
    }

    public EcAlarmPriorityEnum getEcalarmPriority() {
        return ecalarmPriority;
    }

    /**
     * Accepts null. Only EcAlarm.initializeAlarm applies the MEDIUM default.
     */
    public void setEcalarmPriority(EcAlarmPriorityEnum ecalarmPriority) {
        this.ecalarmPriority = ecalarmPriority;
    }

    public EcAlarmStatusEnum getEcalarmStatus() {
        return ecalarmStatus;
    }

    /**
     * Accepts any value, including null. initializeAlarm sets ACTIVE, and the XPS status is
     * derived from this field.
     */
    public void setEcalarmStatus(EcAlarmStatusEnum ecalarmStatus) {
        this.ecalarmStatus = ecalarmStatus;
    }

    public String getEcalarmCarrierVisitId() {
        return ecalarmCarrierVisitId;
    }

    public void setEcalarmCarrierVisitId(String ecalarmCarrierVisitId) {
        this.ecalarmCarrierVisitId = ecalarmCarrierVisitId;
    }

    public String getEcalarmNotes() {
        return ecalarmNotes;
    }

    public void setEcalarmNotes(String ecalarmNotes) {
        this.ecalarmNotes = ecalarmNotes;
    }

    

	/**
	 * The flex values have no defaults, so each one reads null on a newly constructed alarm until
	 * it is set.
	 */
	public String getEcalarmFlexString1() {
		return ecalarmFlexString1;
	}

	public void setEcalarmFlexString1(String inEcalarmFlexString1) {
		this.ecalarmFlexString1 = inEcalarmFlexString1;
	}

	public String getEcalarmFlexString2() {
		return ecalarmFlexString2;
	}

	public void setEcalarmFlexString2(String inEcalarmFlexString2) {
		this.ecalarmFlexString2 = inEcalarmFlexString2;
	}

	public String getEcalarmFlexString3() {
		return ecalarmFlexString3;
	}

	public void setEcalarmFlexString3(String inEcalarmFlexString3) {
		this.ecalarmFlexString3 = inEcalarmFlexString3;
	}

	public String getEcalarmFlexString4() {
		return ecalarmFlexString4;
	}

	public void setEcalarmFlexString4(String inEcalarmFlexString4) {
		this.ecalarmFlexString4 = inEcalarmFlexString4;
	}

	public String getEcalarmFlexString5() {
		return ecalarmFlexString5;
	}

	public void setEcalarmFlexString5(String inEcalarmFlexString5) {
		this.ecalarmFlexString5 = inEcalarmFlexString5;
	}

	public String getEcalarmFlexString6() {
		return ecalarmFlexString6;
	}

	public void setEcalarmFlexString6(String inEcalarmFlexString6) {
		this.ecalarmFlexString6 = inEcalarmFlexString6;
	}

	public String getEcalarmFlexString7() {
		return ecalarmFlexString7;
	}

	public void setEcalarmFlexString7(String inEcalarmFlexString7) {
		this.ecalarmFlexString7 = inEcalarmFlexString7;
	}

	/**
	 * The flex longs are stored as Long objects, so null is distinct from 0.
	 */
	public Long getEcalarmFlexLong1() {
		return ecalarmFlexLong1;
	}

	public void setEcalarmFlexLong1(Long inEcalarmFlexLong1) {
		this.ecalarmFlexLong1 = inEcalarmFlexLong1;
	}

	public Long getEcalarmFlexLong2() {
		return ecalarmFlexLong2;
	}

	public void setEcalarmFlexLong2(Long inEcalarmFlexLong2) {
		this.ecalarmFlexLong2 = inEcalarmFlexLong2;
	}

	public Long getEcalarmFlexLong3() {
		return ecalarmFlexLong3;
	}

	public void setEcalarmFlexLong3(Long inEcalarmFlexLong3) {
		this.ecalarmFlexLong3 = inEcalarmFlexLong3;
	}

	public Long getEcalarmFlexLong4() {
		return ecalarmFlexLong4;
	}

	public void setEcalarmFlexLong4(Long inEcalarmFlexLong4) {
		this.ecalarmFlexLong4 = inEcalarmFlexLong4;
	}

	public Long getEcalarmFlexLong5() {
		return ecalarmFlexLong5;
	}

	public void setEcalarmFlexLong5(Long inEcalarmFlexLong5) {
		this.ecalarmFlexLong5 = inEcalarmFlexLong5;
	}

	/**
	 * The flex dates are stored by reference, as given.
	 */
	public Date getEcalarmFlexDate1() {
		return ecalarmFlexDate1;
	}

	public void setEcalarmFlexDate1(Date inEcalarmFlexDate1) {
		this.ecalarmFlexDate1 = inEcalarmFlexDate1;
	}

	public Date getEcalarmFlexDate2() {
		return ecalarmFlexDate2;
	}

	public void setEcalarmFlexDate2(Date inEcalarmFlexDate2) {
		this.ecalarmFlexDate2 = inEcalarmFlexDate2;
	}

	public Date getEcalarmFlexDate3() {
		return ecalarmFlexDate3;
	}

	public void setEcalarmFlexDate3(Date inEcalarmFlexDate3) {
		this.ecalarmFlexDate3 = inEcalarmFlexDate3;
	}

	/**
	 * Returns whatever was last set. No logic in this class fills the audit stamps.
	 */
	public Date getEcalarmCreated() {
        return ecalarmCreated;
    }

    public void setEcalarmCreated(Date inEcalarmCreated) {
        ecalarmCreated = inEcalarmCreated;
    }

    public String getEcalarmCreator() {
        return ecalarmCreator;
    }

    public void setEcalarmCreator(String inEcalarmCreator) {
        ecalarmCreator = inEcalarmCreator;
    }

    public Date getEcalarmChanged() {
        return ecalarmChanged;
    }

    public void setEcalarmChanged(Date inEcalarmChanged) {
        ecalarmChanged = inEcalarmChanged;
    }

    public String getEcalarmChanger() {
        return ecalarmChanger;
    }

    public void setEcalarmChanger(String inEcalarmChanger) {
        ecalarmChanger = inEcalarmChanger;
    }

    public Yard getEcalarmYard() {
        return ecalarmYard;
    }

    /**
     * Takes the Yard entity itself. EcAlarm.findByPkey filters on this association using a yard
     * gkey.
     */
    public void setEcalarmYard(Yard inEcalarmYard) {
        ecalarmYard = inEcalarmYard;
    }

    public Che getEcalarmChe() {
        return ecalarmChe;
    }

    /**
     * Does not update ecalarmCheId. EcAlarm.initializeAlarm sets the two together.
     */
    public void setEcalarmChe(Che inEcalarmChe) {
        ecalarmChe = inEcalarmChe;
    }

    public PointOfWork getEcalarmPointOfWork() {
        return ecalarmPointOfWork;
    }

    /**
     * EcAlarm.initializeAlarm calls this only when a point of work is given.
     */
    public void setEcalarmPointOfWork(PointOfWork inPointOfWork) {
        ecalarmPointOfWork = inPointOfWork;
    }
}
