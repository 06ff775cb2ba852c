/*
 * Holds the persistent state of a digital asset record: its generated key, identifying and
 * descriptive text, format, raw bytes, pre-deployed flag, audit fields and owning operator.
 * Identity comes from the generated key alone, so equality and hashing depend on whether the
 * object has been saved. The byte array is the only field read and written through the installed
 * field handler, which lets the persistence layer step in on that field; every other accessor uses
 * its field directly.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.business.model.Operator;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

@SuppressWarnings ( { "unused" } )
public abstract class DigitalAssetHbr
        extends HibernatingEntity
        implements Serializable, FieldHandled {

    /**
     * Returns the primary key.
     *
     * @return the primary key
     */
    public Serializable getPrimaryKey() {
        // Returns daGkey, which is null until a key has been set; equals treats such an object as
        // transient.
        return getDaGkey();
    }

    /**
     * Tests this persistent object for value equality with another. This test is done based on primary key on the object. Transient (unsaved) persistent
     * objects are equal only to themselves.
     *
     * @param other the object with which to test for value equality.
     * @return true if this object has the same primary key as other, and other is of the same type and saved.
     */
    public boolean equals(Object other) {
        if (this == other) { // quick win
            return true;
        }
        Object id = this.getDaGkey();
        if (id == null) { // transient,equal only to itself
            return false;
        }
        // Any DigitalAssetHbr subclass passes this check, so two instances of different subclasses
        // with the same key (for example both 7L) are equal.
        if (!(other instanceof DigitalAssetHbr)) { // not same type
            return false;
        }
        DigitalAssetHbr that = (DigitalAssetHbr) other;
        return id.equals(that.getDaGkey());
    }

    /**
     * Calculate a hash code for this persistent object.
     *
     * @return the hash code
     */
    public int hashCode() {
        Object id = getDaGkey();
        // An unsaved object uses its identity hash and switches to the key's hash once daGkey is
        // set, so an instance added to a hash-based collection before its key is set cannot be
        // found there afterwards.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }

    public FieldHandler getFieldHandler() {
        return _fieldHandler;
    }

    public void setFieldHandler(FieldHandler handler) {
        _fieldHandler = handler;
    }

    public Long getDaGkey() {
        return this.daGkey;
    }

    protected void setDaGkey(Long daGkey) {
        this.daGkey = daGkey;
    }

    public String getDaId() {
        return this.daId;
    }

    protected void setDaId(String daId) {
        this.daId = daId;
    }

    public String getDaShortDescription() {
        return this.daShortDescription;
    }

    protected void setDaShortDescription(String daShortDescription) {
        this.daShortDescription = daShortDescription;
    }

    public String getDaDescription() {
        return this.daDescription;
    }

    protected void setDaDescription(String daDescription) {
        this.daDescription = daDescription;
    }

    public DigitalAssetTypeEnum getDaFormat() {
        return this.daFormat;
    }

    protected void setDaFormat(DigitalAssetTypeEnum daFormat) {
        this.daFormat = daFormat;
    }

    public String getDaSource() {
        return this.daSource;
    }

    protected void setDaSource(String daSource) {
        this.daSource = daSource;
    }

    public String getDaTitle() {
        return this.daTitle;
    }

    protected void setDaTitle(String daTitle) {
        this.daTitle = daTitle;
    }

    public byte[] getDaByteArray() {
        // With a handler installed, the read is passed to readObject under the name "daByteArray"
        // together with the current field value, and the handler's result is returned instead of
        // the field; that name must match the field.
        return (byte[]) (getFieldHandler() == null ? this.daByteArray : getFieldHandler().readObject(this, "daByteArray", this.daByteArray));
    }

    protected void setDaByteArray(byte[] daByteArray) {
        if (getFieldHandler() == null) {
            this.daByteArray = daByteArray;
        } else {
            // The handler gets both the old and the new array, and whatever it returns is what the
            // field stores.
            this.daByteArray = (byte[]) getFieldHandler().writeObject(this, "daByteArray", this.daByteArray, daByteArray);
        }
    }

    public Boolean getDaPreDeployed() {
        return this.daPreDeployed;
    }

    // The flag is boxed and may be null; the subclass's deletion check tests it for null before
    // unboxing.
    protected void setDaPreDeployed(Boolean daPreDeployed) {
        this.daPreDeployed = daPreDeployed;
    }

    public Date getDaCreated() {
        return this.daCreated;
    }

    protected void setDaCreated(Date daCreated) {
        this.daCreated = daCreated;
    }

    public String getDaCreator() {
        return this.daCreator;
    }

    protected void setDaCreator(String daCreator) {
        this.daCreator = daCreator;
    }

    public Date getDaChanged() {
        return this.daChanged;
    }

    protected void setDaChanged(Date daChanged) {
        this.daChanged = daChanged;
    }

    public String getDaChanger() {
        return this.daChanger;
    }

    protected void setDaChanger(String daChanger) {
        this.daChanger = daChanger;
    }

    public Operator getDaOperator() {
        return this.daOperator;
    }

    protected void setDaOperator(Operator daOperator) {
        this.daOperator = daOperator;
    }

    private Long daGkey;
    private String daId;
    private String daShortDescription;
    private String daDescription;
    private DigitalAssetTypeEnum daFormat;
    private String daSource;
    private String daTitle;
    private byte[] daByteArray;
    private Boolean daPreDeployed;
    private Date daCreated;
    private String daCreator;
    private Date daChanged;
    private String daChanger;
    // Combined with daId and daFormat, this operator's key is what the subclass's uniqueness check
    // queries on.
    private Operator daOperator;

    // Being transient, the handler is not kept through Java serialization, so the byte array
    // accessors fall back to the plain field until setFieldHandler is called again.
    private transient FieldHandler _fieldHandler;
}
