package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.atoms.CaCategoryEnum;
import com.talbero.argo.business.atoms.CaKindEnum;
import com.talbero.argo.business.atoms.CaPlanStatusEnum;
import com.talbero.argo.business.atoms.CaPositioningEnum;
import com.talbero.argo.business.model.ArchiveVisitDetails;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent state of an archived crane activity. ArchiveCraneActivity adds the archiving logic.
 * Identity, for equals, hashCode and getPrimaryKey, is the gkey alone.
 */
public abstract class ArchiveCraneActivityHbr
    extends HibernatingEntity
    implements Serializable {

    /**
     * The gkey is the only field used for identity. The original gkey and pkey are plain data and
     * play no part in equals or hashCode.
     */
    private Long             arCraneactivityGkey;
    private Long             arCraneactivityOriginalGkey;
    private Long             arCraneactivityPkey;
    /**
     * Positioning, plan status, kind and category are each held twice: as a raw Long and as an
     * enum. Their setters never sync the pair, so writing one leaves the other as it was.
     */
    private Long             arCraneactivityPositioning;
    private CaPositioningEnum arCraneactivityPositioningEnum;
    private Long             arCraneactivityPlanStatus;
    private CaPlanStatusEnum arCraneactivityPlanStatusEnum;
    private Long             arCraneactivityKind;
    private CaKindEnum       arCraneactivityKindEnum;
    private Long             arCraneactivityCACategory;
    /**
     * The raw field is named CACategory while the enum is CategoryEnum; the two names differ even
     * though they form a pair.
     */
    private CaCategoryEnum   arCraneactivityCategoryEnum;
    private Long             arCraneactivityTask;
    private Long             arCraneactivityPositioningObjPkey;
    /**
     * Only the id of the delay type is stored, not a reference. The subclass setter that takes a
     * CraneDelayType writes this field.
     */
    private String           arCraneactivityCraneDelayTypeId;
    /**
     * Float, so ordering compares by floating-point value, not by an integer sequence.
     */
    private Float            arCraneactivityObjectOrder;
    private Date             arCraneactivityAbsoluteStartTime;
    private Date             arCraneactivityVariableStartTime;
    /**
     * Nothing in this class links the duration to the end time or to the duration string. Those
     * two are computed from the live activity in ArchiveCraneActivity.onArchive.
     */
    private Long             arCraneactivityDuration;
    private String           arCraneactivityRemarks;
    private String           arCraneactivityUserDefined;
    /**
     * Derived during archiving from the work shift's point of work. It is null when no shift or no
     * matching point of work is found.
     */
    private String           arCraneactivityCraneShortName;
    private String           arCraneactivityDurationString;

    /**
     * End time is null when the archived activity had no duration of zero or more. The start date
     * is set together with the absolute start time by the subclass setter.
     */
    private Date             arCraneactivityEndTime;
    private Date             arCraneactivityStartDate;
    private Date             arCraneactivityArchiveDate;

    /**
     * Creation and change stamps are ordinary properties here; this class never fills them itself.
     */
    private Date                        arCraneactivityCreated;
    private String                      arCraneactivityCreator;
    private Date                        arCraneactivityChanged;
    private String                      arCraneactivityChanger;

    /**
     * Yard and archive visit details are object references.
     * ArchiveCraneActivity.findByArchiveVisitDetails queries by the visit details' gkey.
     */
    private Yard                        arCraneactivityYard;
    private ArchiveVisitDetails         arCraneactivityVvd;




    /**
     * The same instance is always equal. Otherwise both sides need a non-null and equal gkey, so
     * two unsaved instances are never equal unless they are the same object.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Reads the key through the getter on both sides rather than through the field, so an
        // overriding or proxied getter still supplies the key.
        final Object id = getArCraneactivityGkey();
        if (id == null)
            return false;
        // Uses instanceof rather than a class check, so a subclass instance equals any
        // ArchiveCraneActivityHbr that has the same gkey.
        if (!(o instanceof ArchiveCraneActivityHbr))
            return false;
        final ArchiveCraneActivityHbr that = (ArchiveCraneActivityHbr) o;
        return id.equals(that.getArCraneactivityGkey());
    }

    /**
     * While the gkey is null, the identity hash is used; once it is set, the gkey's hash is used.
     * The hash therefore changes when the key is assigned, so an unsaved instance placed in a
     * HashSet or used as a HashMap key will no longer be found after that. Example: a gkey of 42L
     * hashes to 42.
     */
    public int hashCode() {
        final Object id = getArCraneactivityGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
    

    /**
     * Getter for the arCraneactivityGkey property.
     * @return Long
     */
    public Long getArCraneactivityGkey()  {
        return this.arCraneactivityGkey;
    }


    /**
     * Setter for the arCraneactivityGkey property.
     * @param  arCraneactivityGkey arCraneactivityGkey
     */
    public void setArCraneactivityGkey(Long arCraneactivityGkey)  {
        // Changing the gkey changes both equals and hashCode for this instance.
        this.arCraneactivityGkey = arCraneactivityGkey;
    }


    /**
     * Getter for the arCraneactivityOriginalGkey property.
     * @return Long
     */
    public Long getArCraneactivityOriginalGkey()  {
        return this.arCraneactivityOriginalGkey;
    }


    /**
     * Setter for the arCraneactivityOriginalGkey property.
     * @param  arCraneactivityOriginalGkey arCraneactivityOriginalGkey
     */
    public void setArCraneactivityOriginalGkey(Long arCraneactivityOriginalGkey)  {
        this.arCraneactivityOriginalGkey = arCraneactivityOriginalGkey;
    }


    /**
     * Getter for the arCraneactivityPkey property.
     * @return Long
     */
    public Long getArCraneactivityPkey()  {
        return this.arCraneactivityPkey;
    }


    /**
     * Setter for the arCraneactivityPkey property.
     * @param  arCraneactivityPkey arCraneactivityPkey
     */
    public void setArCraneactivityPkey(Long arCraneactivityPkey)  {
        this.arCraneactivityPkey = arCraneactivityPkey;
    }


    /**
     * Getter for the arCraneactivityPositioning property.
     * @return Long
     */
    public Long getArCraneactivityPositioning()  {
        return this.arCraneactivityPositioning;
    }


    /**
     * Setter for the arCraneactivityPositioning property.
     * @param  arCraneactivityPositioning arCraneactivityPositioning
     */
    public void setArCraneactivityPositioning(Long arCraneactivityPositioning)  {
        this.arCraneactivityPositioning = arCraneactivityPositioning;
    }

    
    /**
     * Getter for the arCraneactivityPositioningEnum property.
     * @return CaPositioningEnum
     */
    public CaPositioningEnum getArCraneactivityPositioningEnum()  {
        return this.arCraneactivityPositioningEnum;
    }


    /**
     * Setter for the arCraneactivityPositioningEnum property.
     * @param  arCraneactivityPositioningEnum arCraneactivityPositioningEnum
     */
    public void setArCraneactivityPositioningEnum(CaPositioningEnum arCraneactivityPositioningEnum)  {
        this.arCraneactivityPositioningEnum = arCraneactivityPositioningEnum;
    }
    
    /**
     * Getter for the arCraneactivityPlanStatus property.
     * @return Long
     */
    public Long getArCraneactivityPlanStatus()  {
        return this.arCraneactivityPlanStatus;
    }


    /**
     * Setter for the arCraneactivityPlanStatus property.
     * @param  arCraneactivityPlanStatus arCraneactivityPlanStatus
     */
    public void setArCraneactivityPlanStatus(Long arCraneactivityPlanStatus)  {
        this.arCraneactivityPlanStatus = arCraneactivityPlanStatus;
    }


    /**
     * Getter for the arCraneactivityPlanStatusEnum property.
     * @return CaPlanStatusEnum
     */
    public CaPlanStatusEnum getArCraneactivityPlanStatusEnum()  {
        return this.arCraneactivityPlanStatusEnum;
    }


    /**
     * Setter for the arCraneactivityPlanStatusEnum property.
     * @param  arCraneactivityPlanStatusEnum arCraneactivityPlanStatusEnum
     */
    public void setArCraneactivityPlanStatusEnum(CaPlanStatusEnum arCraneactivityPlanStatusEnum)  {
        this.arCraneactivityPlanStatusEnum = arCraneactivityPlanStatusEnum;
    }


    /**
     * Getter for the arCraneactivityKind property.
     * @return Long
     */
    public Long getArCraneactivityKind()  {
        return this.arCraneactivityKind;
    }


    /**
     * Setter for the arCraneactivityKind property.
     * @param  arCraneactivityKind arCraneactivityKind
     */
    public void setArCraneactivityKind(Long arCraneactivityKind)  {
        this.arCraneactivityKind = arCraneactivityKind;
    }


    /**
     * Getter for the arCraneactivityKindEnum property.
     * @return CaKindEnum
     */
    public CaKindEnum getArCraneactivityKindEnum()  {
        return this.arCraneactivityKindEnum;
    }


    /**
     * Setter for the arCraneactivityKindEnum property.
     * @param  arCraneactivityKindEnum arCraneactivityKindEnum
     */
    public void setArCraneactivityKindEnum(CaKindEnum arCraneactivityKindEnum)  {
        this.arCraneactivityKindEnum = arCraneactivityKindEnum;
    }


    /**
     * Getter for the arCraneactivityCACategory property.
     * @return Long
     */
    public Long getArCraneactivityCACategory()  {
        return this.arCraneactivityCACategory;
    }


    /**
     * Setter for the arCraneactivityCACategory property.
     * @param  arCraneactivityCACategory arCraneactivityCACategory
     */
    public void setArCraneactivityCACategory(Long arCraneactivityCACategory)  {
        this.arCraneactivityCACategory = arCraneactivityCACategory;
    }


    /**
     * Getter for the arCraneactivityCategoryEnum property.
     * @return CaCategoryEnum
     */
    public CaCategoryEnum getArCraneactivityCategoryEnum()  {
        return this.arCraneactivityCategoryEnum;
    }


    /**
     * Setter for the arCraneactivityCategoryEnum property.
     * @param  arCraneactivityCategoryEnum arCraneactivityCategoryEnum
     */
    public void setArCraneactivityCategoryEnum(CaCategoryEnum arCraneactivityCategoryEnum)  {
        this.arCraneactivityCategoryEnum = arCraneactivityCategoryEnum;
    }


    /**
     * Getter for the arCraneactivityTask property.
     * @return Long
     */
    public Long getArCraneactivityTask()  {
        return this.arCraneactivityTask;
    }


    /**
     * Setter for the arCraneactivityTask property.
     * @param  arCraneactivityTask arCraneactivityTask
     */
    public void setArCraneactivityTask(Long arCraneactivityTask)  {
        this.arCraneactivityTask = arCraneactivityTask;
    }


    /**
     * Getter for the arCraneactivityPositioningObjPkey property.
     * @return Long
     */
    public Long getArCraneactivityPositioningObjPkey()  {
        return this.arCraneactivityPositioningObjPkey;
    }


    /**
     * Setter for the arCraneactivityPositioningObjPkey property.
     * @param  arCraneactivityPositioningObjPkey arCraneactivityPositioningObjPkey
     */
    public void setArCraneactivityPositioningObjPkey(Long arCraneactivityPositioningObjPkey)  {
        this.arCraneactivityPositioningObjPkey = arCraneactivityPositioningObjPkey;
    }


    /**
     * Getter for the arCraneactivityCraneDelayTypeId property.
     * @return String
     */
    public String getArCraneactivityCraneDelayTypeId()  {
        return this.arCraneactivityCraneDelayTypeId;
    }


    /**
     * Setter for the arCraneactivityCraneDelayTypeId property.
     * @param  arCraneactivityCraneDelayTypeId arCraneactivityCraneDelayTypeId
     */
    public void setArCraneactivityCraneDelayTypeId(String arCraneactivityCraneDelayTypeId)  {
        this.arCraneactivityCraneDelayTypeId = arCraneactivityCraneDelayTypeId;
    }


    /**
     * Getter for the arCraneactivityObjectOrder property.
     * @return Float
     */
    public Float getArCraneactivityObjectOrder()  {
        return this.arCraneactivityObjectOrder;
    }


    /**
     * Setter for the arCraneactivityObjectOrder property.
     * @param  arCraneactivityObjectOrder arCraneactivityObjectOrder
     */
    public void setArCraneactivityObjectOrder(Float arCraneactivityObjectOrder)  {
        this.arCraneactivityObjectOrder = arCraneactivityObjectOrder;
    }


    /**
     * Getter for the arCraneactivityAbsoluteStartTime property.
     * @return Date
     */
    public Date getArCraneactivityAbsoluteStartTime()  {
        return this.arCraneactivityAbsoluteStartTime;
    }


    /**
     * Setter for the arCraneactivityAbsoluteStartTime property.
     * @param  arCraneactivityAbsoluteStartTime arCraneactivityAbsoluteStartTime
     */
    public void setArCraneactivityAbsoluteStartTime(Date arCraneactivityAbsoluteStartTime)  {
        this.arCraneactivityAbsoluteStartTime = arCraneactivityAbsoluteStartTime;
    }


    /**
     * Getter for the arCraneactivityVariableStartTime property.
     * @return Date
     */
    public Date getArCraneactivityVariableStartTime()  {
        return this.arCraneactivityVariableStartTime;
    }


    /**
     * Setter for the arCraneactivityVariableStartTime property.
     * @param  arCraneactivityVariableStartTime arCraneactivityVariableStartTime
     */
    public void setArCraneactivityVariableStartTime(Date arCraneactivityVariableStartTime)  {
        this.arCraneactivityVariableStartTime = arCraneactivityVariableStartTime;
    }


    /**
     * Getter for the arCraneactivityDuration property.
     * @return Long
     */
    public Long getArCraneactivityDuration()  {
        return this.arCraneactivityDuration;
    }


    /**
     * Setter for the arCraneactivityDuration property.
     * @param  arCraneactivityDuration arCraneactivityDuration
     */
    public void setArCraneactivityDuration(Long arCraneactivityDuration)  {
        this.arCraneactivityDuration = arCraneactivityDuration;
    }


    /**
     * Getter for the arCraneactivityRemarks property.
     * @return String
     */
    public String getArCraneactivityRemarks()  {
        return this.arCraneactivityRemarks;
    }


    /**
     * Setter for the arCraneactivityRemarks property.
     * @param  arCraneactivityRemarks arCraneactivityRemarks
     */
    public void setArCraneactivityRemarks(String arCraneactivityRemarks)  {
        this.arCraneactivityRemarks = arCraneactivityRemarks;
    }


    /**
     * Getter for the arCraneactivityUserDefined property.
     * @return String
     */
    public String getArCraneactivityUserDefined()  {
        return this.arCraneactivityUserDefined;
    }


    /**
     * Setter for the arCraneactivityUserDefined property.
     * @param  arCraneactivityUserDefined arCraneactivityUserDefined
     */
    public void setArCraneactivityUserDefined(String arCraneactivityUserDefined)  {
        this.arCraneactivityUserDefined = arCraneactivityUserDefined;
    }


    /**
     * Getter for the arCraneactivityCraneShortName property.
     * @return String
     */
    public String getArCraneactivityCraneShortName()  {
        return this.arCraneactivityCraneShortName;
    }


    /**
     * Setter for the arCraneactivityCraneShortName property.
     * @param  arCraneactivityCraneShortName arCraneactivityCraneShortName
     */
    public void setArCraneactivityCraneShortName(String arCraneactivityCraneShortName)  {
        this.arCraneactivityCraneShortName = arCraneactivityCraneShortName;
    }


    /**
     * Getter for the arCraneactivityDurationString property.
     * @return String
     */
    public String getArCraneactivityDurationString()  {
        return this.arCraneactivityDurationString;
    }


    /**
     * Setter for the arCraneactivityDurationString property.
     * @param  arCraneactivityDurationString arCraneactivityDurationString
     */
    public void setArCraneactivityDurationString(String arCraneactivityDurationString)  {
        this.arCraneactivityDurationString = arCraneactivityDurationString;
    }


    /**
     * Getter for the arCraneactivityEndTime property.
     * @return Date
     */
    public Date getArCraneactivityEndTime()  {
        return this.arCraneactivityEndTime;
    }


    /**
     * Setter for the arCraneactivityEndTime property.
     * @param  arCraneactivityEndTime arCraneactivityEndTime
     */
    public void setArCraneactivityEndTime(Date arCraneactivityEndTime)  {
        this.arCraneactivityEndTime = arCraneactivityEndTime;
    }


    /**
     * Getter for the arCraneactivityStartDate property.
     * @return Date
     */
    public Date getArCraneactivityStartDate()  {
        return this.arCraneactivityStartDate;
    }


    /**
     * Setter for the arCraneactivityStartDate property.
     * @param  arCraneactivityStartDate arCraneactivityStartDate
     */
    public void setArCraneactivityStartDate(Date arCraneactivityStartDate)  {
        this.arCraneactivityStartDate = arCraneactivityStartDate;
    }


    /**
     * Getter for the arCraneactivityArchiveDate property.
     * @return Date
     */
    public Date getArCraneactivityArchiveDate()  {
        return this.arCraneactivityArchiveDate;
    }


    /**
     * Setter for the arCraneactivityArchiveDate property.
     * @param  arCraneactivityArchiveDate arCraneactivityArchiveDate
     */
    public void setArCraneactivityArchiveDate(Date arCraneactivityArchiveDate)  {
        this.arCraneactivityArchiveDate = arCraneactivityArchiveDate;
    }


    /**
     * Getter for the arCraneactivityCreated property.
     * @return Date
     */
    public Date getArCraneactivityCreated()  {
        return this.arCraneactivityCreated;
    }


    /**
     * Setter for the arCraneactivityCreated property.
     * @param  arCraneactivityCreated arCraneactivityCreated
     */
    public void setArCraneactivityCreated(Date arCraneactivityCreated)  {
        this.arCraneactivityCreated = arCraneactivityCreated;
    }


    /**
     * Getter for the arCraneactivityCreator property.
     * @return String
     */
    public String getArCraneactivityCreator()  {
        return this.arCraneactivityCreator;
    }


    /**
     * Setter for the arCraneactivityCreator property.
     * @param  arCraneactivityCreator arCraneactivityCreator
     */
    public void setArCraneactivityCreator(String arCraneactivityCreator)  {
        this.arCraneactivityCreator = arCraneactivityCreator;
    }


    /**
     * Getter for the arCraneactivityChanged property.
     * @return Date
     */
    public Date getArCraneactivityChanged()  {
        return this.arCraneactivityChanged;
    }


    /**
     * Setter for the arCraneactivityChanged property.
     * @param  arCraneactivityChanged arCraneactivityChanged
     */
    public void setArCraneactivityChanged(Date arCraneactivityChanged)  {
        this.arCraneactivityChanged = arCraneactivityChanged;
    }


    /**
     * Getter for the arCraneactivityChanger property.
     * @return String
     */
    public String getArCraneactivityChanger()  {
        return this.arCraneactivityChanger;
    }


    /**
     * Setter for the arCraneactivityChanger property.
     * @param  arCraneactivityChanger arCraneactivityChanger
     */
    public void setArCraneactivityChanger(String arCraneactivityChanger)  {
        this.arCraneactivityChanger = arCraneactivityChanger;
    }


    /**
     * Getter for the arCraneactivityYard property.
     * @return Yard
     */
    public Yard getArCraneactivityYard()  {
        return this.arCraneactivityYard;
    }


    /**
     * Setter for the arCraneactivityYard property.
     * @param  arCraneactivityYard arCraneactivityYard
     */
    public void setArCraneactivityYard(Yard arCraneactivityYard)  {
        this.arCraneactivityYard = arCraneactivityYard;
    }


    /**
     * Getter for the arCraneactivityVvd property.
     * @return ArchiveVisitDetails
     */
    public ArchiveVisitDetails getArCraneactivityVvd()  {
        return this.arCraneactivityVvd;
    }


    /**
     * Setter for the arCraneactivityVvd property.
     * @param  arCraneactivityVvd arCraneactivityVvd
     */
    public void setArCraneactivityVvd(ArchiveVisitDetails arCraneactivityVvd)  {
        this.arCraneactivityVvd = arCraneactivityVvd;
    }



    /**
     * Returns the primary key of this object.
     * @return Serializable
     */
    public Serializable getPrimaryKey() {
        // The primary key is the gkey, and it is null until one has been assigned.
        return getArCraneactivityGkey();
    }


}
