package com.talbero.argo.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Stores all the persistent information on user last used parameters
 *
 */
public class UserPrefs extends HibernatingEntity implements Serializable {
    /**
     * Takes no arguments, so the persistence layer can build an empty instance and fill the fields
     * afterwards.
     */
    public UserPrefs() {
    }

    /**
     * Equal if PKs equal.
     *
     * @param inOther Other object
     * @return equality according to rules stated in description above
     */
    public boolean equals(Object inOther) {
        if (this == inOther) return (true);

        // The user id is the key. An instance with no id yet equals only itself, which the check
        // above handles.
        Object myPk = getUprefUserId();
        if (myPk == null) return (false);
        // Also rejects null, since instanceof is false for null.
        if (!(inOther instanceof UserPrefs)) return (false);

        UserPrefs that = (UserPrefs) inOther;
        return (myPk.equals(that.getUprefUserId()));
    }

    /**
     * Gets the business key attribute.  Child classes should override this method
     * to return the object's primary key.
     *
     * @return this instance's business key
     */
    public Serializable getPrimaryKey() {
        // The user id serves as both primary key and business key.
        return getUprefUserId();
    }

    /**
     * Return hash code of the primary key, or the identity hash code if it is not set yet
     *
     * @return hash code
     */
    public int hashCode() {
        Object myPk = getUprefUserId();
        // The hash stays stable while the id is null, then switches to the id's hash once it is
        // set. Set the id before putting the instance in a hash-based collection, or it will not
        // be found there.
        return (myPk == null ? System.identityHashCode(this) : myPk.hashCode());
    }

    private String uprefUserId;         // User id, key
    private String uprefLastOperator;   // Last used operator (component)
    private String uprefLastComplex;    // Last used complex (component)
    private String uprefLastFacility;   // Last used facility (component)
    private String uprefLastYard;       // Last used yard (component)
    private Date uprefLastLoginTime;    // Last login time

    public String getUprefUserId() {
        return uprefUserId;
    }

    public void setUprefUserId(String uprefUserId) {
        this.uprefUserId = uprefUserId;
    }

    public String getUprefLastOperator() {
        return uprefLastOperator;
    }

    public void setUprefLastOperator(String uprefLastOperator) {
        this.uprefLastOperator = uprefLastOperator;
    }

    public String getUprefLastComplex() {
        return uprefLastComplex;
    }

    public void setUprefLastComplex(String uprefLastComplex) {
        this.uprefLastComplex = uprefLastComplex;
    }

    public String getUprefLastFacility() {
        return uprefLastFacility;
    }

    public void setUprefLastFacility(String uprefLastFacility) {
        this.uprefLastFacility = uprefLastFacility;
    }

    public String getUprefLastYard() {
        return uprefLastYard;
    }

    public void setUprefLastYard(String uprefLastYard) {
        this.uprefLastYard = uprefLastYard;
    }

    public Date getUprefLastLoginTime() {
        return uprefLastLoginTime;
    }

    public void setUprefLastLoginTime(Date uprefLastLoginTime) {
        this.uprefLastLoginTime = uprefLastLoginTime;
    }
}
