package com.talbero.argo.business.reports;

import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

// This is a generated base class for "ReportDefinition".
// Instead of modifying this class, modify the Java bean, "ReportDefinition".

@SuppressWarnings({"UnusedDeclaration"})
public abstract class ReportDefinitionHbr extends HibernatingEntity implements Serializable
{
    // Returns the gkey, so the primary key stays null until one has been assigned to this entity.
    @Override
    public Serializable getPrimaryKey() {
        return getRepdefGkey();
    }

    // Identity rests on the gkey alone: two instances with the same gkey are equal even when every
    // other field differs, and an instance of any subclass can match.
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;

        // An entity without a gkey equals nothing but itself, so two unsaved definitions with
        // identical contents are never equal.
        Object id = getRepdefGkey();
        if (id == null)
            return false;

        // The instanceof test also rejects null, so no separate null check is needed.
        if (!(other instanceof ReportDefinitionHbr))
            return false;

        ReportDefinitionHbr that = (ReportDefinitionHbr) other;
        return id.equals(that.getRepdefGkey());
    }

    // Kept consistent with equals: equal gkeys always give equal hashes.
    @Override
    public int hashCode()
    {
        Object id = getRepdefGkey();
        // Until a gkey exists the identity hash is used. Once the gkey is assigned the hash
        // changes, so an instance put in a hash-based set or map before then is no longer found by
        // lookup afterwards.
        if (id == null)
            return System.identityHashCode(this);
        return id.hashCode();
    }

    // All setters below are protected, so only this class, its subclasses and classes in this
    // package can change these values.
    private Long    repdefGkey;
    private String  repdefName;
    private String  repdefDescription;
    private String  repdefDisplayTitle;
    private ReportOutputTypeEnum repdefOutputType;
    // Up to three sort levels, applied first, second, then third. Each field name pairs with the
    // order declared right after it.
    private String  repdefSortField1;
    private SortOrderEnum repdefSortField1Order;
    private String  repdefSortField2;
    private SortOrderEnum repdefSortField2Order;
    private String  repdefSortField3;
    private SortOrderEnum repdefSortField3Order;
    private Date    repdefCreated;
    private String  repdefCreator;
    private Date    repdefChanged;
    private String  repdefChanger;
    private ReportTypeEnum repdefType;
    private ReportDesign repdefReportDesign;
    private SavedPredicate repdefFilter;
    // Holds the user object itself, despite the Gkey suffix.
    private BaseUser repdefUserGkey;
    // Raw sets, so the compiler does not check their element types.
    private Set     repdefReportingJobDefinitions;
    private Set repdefRoleGkeys;
    /**
     * Getter for the repdefGkey property.<p>
     * The gkey, a unique long identifier.
     * @return the current value of the repdefGkey property
     */
    public Long getRepdefGkey() {
        return repdefGkey;
    }

    /** Setter for the repdefGkey property. */
    protected void setRepdefGkey(Long repdefGkey) {
        // Changing the gkey also changes the results of equals and hashCode for this instance.
        this.repdefGkey = repdefGkey;
        }

	/**
	* Getter for the repdefName property.<p>
	 * The name of this report definition.
	 * @return the current value of the repdefName property
	 */
public String getRepdefName() {
	    return repdefName;
        }
    
	/** Setter for the repdefName property. */
protected void setRepdefName(String repdefName) {
		this.repdefName = repdefName;
            }

            /**
	* Getter for the repdefDescription property.<p>
	 * The description of this report definition.
	 * @return the current value of the repdefDescription property
	 */
public String getRepdefDescription() {
	    return repdefDescription;
        }
    
	/** Setter for the repdefDescription property. */
protected void setRepdefDescription(String repdefDescription) {
		this.repdefDescription = repdefDescription;
            }

            /**
	* Getter for the repdefDisplayTitle property.<p>
	 * Title to be shown on the report
	 * @return the current value of the repdefDisplayTitle property
	 */
public String getRepdefDisplayTitle() {
	    return repdefDisplayTitle;
        }
    
	/** Setter for the repdefDisplayTitle property. */
protected void setRepdefDisplayTitle(String repdefDisplayTitle) {
		this.repdefDisplayTitle = repdefDisplayTitle;
            }

            /**
	* Getter for the repdefOutputType property.<p>
	 * Type of output
	 * @return the current value of the repdefOutputType property
	 */
public ReportOutputTypeEnum getRepdefOutputType() {
	    return repdefOutputType;
        }
    
	/** Setter for the repdefOutputType property. */
protected void setRepdefOutputType(ReportOutputTypeEnum repdefOutputType) {
		this.repdefOutputType = repdefOutputType;
            }

            /**
	* Getter for the repdefSortField1 property.<p>
	 * Name of the Field for Sort on the report.
	 * @return the current value of the repdefSortField1 property
	 */
public String getRepdefSortField1() {
	    return repdefSortField1;
        }
    
	/** Setter for the repdefSortField1 property. */
protected void setRepdefSortField1(String repdefSortField1) {
		this.repdefSortField1 = repdefSortField1;
            }

            /**
	* Getter for the repdefSortField1Order property.<p>
	 * Sorting order.
	 * @return the current value of the repdefSortField1Order property
	 */
public SortOrderEnum getRepdefSortField1Order() {
	    return repdefSortField1Order;
        }
    
	/** Setter for the repdefSortField1Order property. */
protected void setRepdefSortField1Order(SortOrderEnum repdefSortField1Order) {
		this.repdefSortField1Order = repdefSortField1Order;
            }

            /**
	* Getter for the repdefSortField2 property.<p>
	 * Name of the Field for Second Sort on the report.
	 * @return the current value of the repdefSortField2 property
	 */
public String getRepdefSortField2() {
	    return repdefSortField2;
        }
    
	/** Setter for the repdefSortField2 property. */
protected void setRepdefSortField2(String repdefSortField2) {
		this.repdefSortField2 = repdefSortField2;
            }

            /**
	* Getter for the repdefSortField2Order property.<p>
	 * Second Sorting order.
	 * @return the current value of the repdefSortField2Order property
	 */
public SortOrderEnum getRepdefSortField2Order() {
	    return repdefSortField2Order;
        }
    
	/** Setter for the repdefSortField2Order property. */
protected void setRepdefSortField2Order(SortOrderEnum repdefSortField2Order) {
		this.repdefSortField2Order = repdefSortField2Order;
            }

            /**
	* Getter for the repdefSortField3 property.<p>
	 * Name of the Field for Third Sort on the report.
	 * @return the current value of the repdefSortField3 property
	 */
public String getRepdefSortField3() {
	    return repdefSortField3;
        }
    
	/** Setter for the repdefSortField3 property. */
protected void setRepdefSortField3(String repdefSortField3) {
		this.repdefSortField3 = repdefSortField3;
            }

            /**
	* Getter for the repdefSortField3Order property.<p>
	 * Third Sorting order.
	 * @return the current value of the repdefSortField3Order property
	 */
public SortOrderEnum getRepdefSortField3Order() {
	    return repdefSortField3Order;
        }
    
	/** Setter for the repdefSortField3Order property. */
protected void setRepdefSortField3Order(SortOrderEnum repdefSortField3Order) {
		this.repdefSortField3Order = repdefSortField3Order;
            }

/**
 * Getter for the repdefCreated property.<p>
 * Date when the record was created
 * @return the current value of the repdefCreated property
 */
public Date getRepdefCreated() {
    return repdefCreated;
        }

/** Setter for the repdefCreated property. */
protected void setRepdefCreated(Date repdefCreated) {
    this.repdefCreated = repdefCreated;
        }

/**
 * Getter for the repdefCreator property.<p>
 * Name of the user who created this record
 * @return the current value of the repdefCreator property
 */
public String getRepdefCreator() {
    return repdefCreator;
        }

/** Setter for the repdefCreator property. */
protected void setRepdefCreator(String repdefCreator) {
    this.repdefCreator = repdefCreator;
        }

        /**
	* Getter for the repdefChanged property.<p>
	 * Date when the record was last changed.
	 * @return the current value of the repdefChanged property
	 */
public Date getRepdefChanged() {
	    return repdefChanged;
        }
    
	/** Setter for the repdefChanged property. */
protected void setRepdefChanged(Date repdefChanged) {
		this.repdefChanged = repdefChanged;
            }

/**
 * Getter for the repdefChanger property.<p>
 * This is the name of the user last to modify this record.
 * @return the current value of the repdefChanger property
 */
public String getRepdefChanger() {
    return repdefChanger;
        }

/** Setter for the repdefChanger property. */
protected void setRepdefChanger(String repdefChanger) {
    this.repdefChanger = repdefChanger;
        }

        /**
	* Getter for the repdefType property.<p>
	 * Type of this report definition.
	 * @return the current value of the repdefType property
	 */
public ReportTypeEnum getRepdefType() {
	    return repdefType;
        }
    
	/** Setter for the repdefType property. */
protected void setRepdefType(ReportTypeEnum repdefType) {
		this.repdefType = repdefType;
            }

/**
 * Getter for the repdefReportDesign property.<p>
 * Report design used to generate the report
 * @return the current value of the repdefReportDesign property
 */
public ReportDesign getRepdefReportDesign() {
    return repdefReportDesign;
        }

/** Setter for the repdefReportDesign property. */
protected void setRepdefReportDesign(ReportDesign repdefReportDesign) {
    this.repdefReportDesign = repdefReportDesign;
        }

/**
 * Getter for the repdefFilter property.<p>
 * Saved filter of this report definition.
 * @return the current value of the repdefFilter property
 */
public SavedPredicate getRepdefFilter() {
    return repdefFilter;
        }

/** Setter for the repdefFilter property. */
protected void setRepdefFilter(SavedPredicate repdefFilter) {
    this.repdefFilter = repdefFilter;
        }

/**
 * Getter for the repdefUserGkey property.<p>
 * User of this Report definition.
 * @return the current value of the repdefUserGkey property
 */
public BaseUser getRepdefUserGkey() {
    return repdefUserGkey;
        }

/** Setter for the repdefUserGkey property. */
protected void setRepdefUserGkey(BaseUser repdefUserGkey) {
    this.repdefUserGkey = repdefUserGkey;
        }

/**
 * Getter for the repdefReportingJobDefinitions property.<p>
 * The jobs for this report definition
 * @return the current value of the repdefReportingJobDefinitions property
 */
public Set getRepdefReportingJobDefinitions() {
    // Returns the stored set itself, not a copy, so changes made through the result change this
    // entity's state.
    return repdefReportingJobDefinitions;
        }

/** Setter for the repdefReportingJobDefinitions property. */
protected void setRepdefReportingJobDefinitions(Set repdefReportingJobDefinitions) {
    this.repdefReportingJobDefinitions = repdefReportingJobDefinitions;
        }

/**
 * Getter for the repdefRoleGkeys property.<p>
 * The roles which are associated to this Report Definition
 * @return the current value of the repdefRoleGkeys property
 */
public Set getRepdefRoleGkeys() {
    // Returns the stored set itself, as with the job definitions, so changes made through the
    // result change this entity.
    return repdefRoleGkeys;
        }

/** Setter for the repdefRoleGkeys property. */
protected void setRepdefRoleGkeys(Set repdefRoleGkeys) {
    this.repdefRoleGkeys = repdefRoleGkeys;
        }

}
