package com.talbero.argo.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * This class provides a generic means for recording arbitrary general reference information
 * and tying the record to the Complex. It provides 1 string field for a general reference type.  
 * There then are 3 string IDs, which together with the reference type make a unique
 * general reference entry. Also, 6 string values are available to
 * hold other needed information related to the general reference.
 *
 */
@SuppressWarnings("serial")
public abstract class GeneralReferenceHbr
        extends HibernatingEntity
        implements Serializable
{

    /**
     * Return the actual primary key.
     * @return - primary key
     */
    public Serializable getPrimaryKey()
    {
        // The gkey serves as the primary key. It is null until the entity has been saved.
        return getRefGkey();
    }

    /**
     * Equality is determined by GKEY equality if the object has a GKEY;
     * otherwise, only the same instance is equal.
     * @param other reference object with which to compare
     * @return true if this object is the same as the other argument;
     *  false otherwise.
     */
    @Override
    public boolean equals(Object other)
    {
        // Identity is checked first, so an unsaved instance still equals itself.
        if (this == other)
            return true;
        Object id = getRefGkey();
        // With no gkey yet, no other instance is equal, even one with the same type and IDs.
        if (id == null)
            return false;
        // Any GeneralReferenceHbr subclass compares by gkey alone, so instances of different
        // subclasses with the same gkey are equal.
        if (!(other instanceof GeneralReferenceHbr))
            return false;
        GeneralReferenceHbr that = (GeneralReferenceHbr) other;
        return id.equals(that.getRefGkey());
    }

    /**
     * If the primary key is not null, returns the hash code of the primary key.
     * Otherwise returns system identity hash code.
     * @return the hash code of the primary key.
     */
    @Override
    public int hashCode()
    {
        Object id = getRefGkey();
        // The hash changes once a gkey is assigned. An unsaved instance kept in a hash-based
        // collection across its save may no longer be found there.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * Get the reference gkey.
     * @return Long reference gkey.
     */
    public Long getRefGkey()
    {
        return _refGkey;
    }

    /**
     * Set the reference gkey
     * @param _refGkey Long reference gkey
     */
    protected void setRefGkey(Long _refGkey)
    {
        // Protected setters limit changes to subclasses and this package. Outside callers go
        // through findOrCreate and createOrUpdate.
        this._refGkey = _refGkey;
    }

    /**
     * Get the Reference Type
     * @return String reference type
     */
    public String getRefType()
    {
        return _refType;
    }

    /**
     * Set the reference type
     * @param _refType String reference type
     */
    protected void setRefType(String _refType)
    {
        this._refType = _refType;
    }

    /**
     * Get the first reference id.
     * @return String reference id.
     */
    public String getRefId1()
    {
        return _refId1;
    }

    /**
     * Set the first reference id.
     * @param _refId1 String reference id.
     */
    protected void setRefId1(String _refId1)
    {
        this._refId1 = _refId1;
    }

    /**
     * Get the second reference id.
     * @return String reference id.
     */
    public String getRefId2()
    {
        return _refId2;
    }

    /**
     * Set the second reference id.
     * @param _refId2 String reference id.
     */
    protected void setRefId2(String _refId2)
    {
        this._refId2 = _refId2;
    }

    /**
     * Get the third reference id.
     * @return String reference id.
     */
    public String getRefId3()
    {
        return _refId3;
    }

    /**
     * Set the third reference id.
     * @param _refId3 String reference id.
     */
    protected void setRefId3(String _refId3)
    {
        this._refId3 = _refId3;
    }

    /**
     * Get the first reference value.
     * @return String reference value.
     */
    public String getRefValue1()
    {
        return _refValue1;
    }

    /**
     * Set the first reference value.
     * @param _refValue1 String reference value.
     */
    protected void setRefValue1(String _refValue1)
    {
        this._refValue1 = _refValue1;
    }

    /**
     * Get the second reference value.
     * @return String reference value.
     */
    public String getRefValue2()
    {
        return _refValue2;
    }

    /**
     * Set the second reference value.
     * @param _refValue2 String reference value.
     */
    protected void setRefValue2(String _refValue2)
    {
        this._refValue2 = _refValue2;
    }

    /**
     * Get the third reference value.
     * @return String reference value.
     */
    public String getRefValue3()
    {
        return _refValue3;
    }

    /**
     * Set the third reference value.
     * @param _refValue3 String reference value.
     */
    protected void setRefValue3(String _refValue3)
    {
        this._refValue3 = _refValue3;
    }

    /**
     * Get the fourth reference value.
     * @return String reference value.
     */
    public String getRefValue4()
    {
        return _refValue4;
    }

    /**
     * Set the fourth reference value.
     * @param _refValue4 String reference value.
     */
    protected void setRefValue4(String _refValue4)
    {
        this._refValue4 = _refValue4;
    }

    /**
     * Get the fifth reference value.
     * @return String reference value.
     */
    public String getRefValue5()
    {
        return _refValue5;
    }

    /**
     * Set the fifth reference value.
     * @param _refValue5 String reference value.
     */
    protected void setRefValue5(String _refValue5)
    {
        this._refValue5 = _refValue5;
    }

    /**
     * Get the sixth reference value.
     * @return String reference value.
     */
    public String getRefValue6()
    {
        return _refValue6;
    }

    /**
     * Set the sixth reference value.
     * @param _refValue6 String reference value.
     */
    protected void setRefValue6(String _refValue6)
    {
        this._refValue6 = _refValue6;
    }

    /**
     * Get the reference created date.
     * @return Date reference created date.
     */
    public Date getRefCreated()
    {
        return _refCreated;
    }

    /**
     * Set the reference created date.
     * @param _refCreated Date reference created date.
     */
    protected void setRefCreated(Date _refCreated)
    {
        this._refCreated = _refCreated;
    }

    /**
     * Get the reference creator.
     * @return String reference creator.
     */
    public String getRefCreator()
    {
        return _refCreator;
    }

    /**
     * Set the reference creator.
     * @param _refCreator String reference creator.
     */
    protected void setRefCreator(String _refCreator)
    {
        this._refCreator = _refCreator;
    }

    /**
     * Get the reference changed date.
     * @return Date reference changed date.
     */
    public Date getRefChanged()
    {
        return _refChanged;
    }

    /**
     * Set the reference changed date.
     * @param _refChanged Date reference changed date.
     */
    protected void setRefChanged(Date _refChanged)
    {
        this._refChanged = _refChanged;
    }

    /**
     * Get the reference changer.
     * @return String reference changer.
     */
    public String getRefChanger()
    {
        return _refChanger;
    }

    /**
     * Set the reference changer.
     * @param _refChanger String reference changer.
     */
    protected void setRefChanger(String _refChanger)
    {
        this._refChanger = _refChanger;
    }

    /**
     * Gets the complex for the reference
     * @return Complex reference complex
     */
    public Complex getRefComplex()
    {
        return _refComplex;
    }

    /**
     * Sets the complex for the reference
     * @param _refComplex Complex reference complex
     */
    protected void setRefComplex(Complex _refComplex)
    {
        this._refComplex = _refComplex;
    }

    // Properties
    private Long _refGkey;
    /**
     * Type plus the three IDs form the key that validateChanges keeps unique.
     */
    private String _refType;
    private String _refId1;
    private String _refId2;
    private String _refId3;
    /**
     * The six values are free data and play no part in identity or uniqueness.
     */
    private String _refValue1;
    private String _refValue2;
    private String _refValue3;
    private String _refValue4;
    private String _refValue5;
    private String _refValue6;
    /**
     * Created and changed stamps and users are not part of identity.
     */
    private Date _refCreated;
    private String _refCreator;
    private Date _refChanged;
    private String _refChanger;
    /**
     * Set on insert from the thread's complex by GeneralReference.preProcessInsert.
     */
    private Complex _refComplex;
}
