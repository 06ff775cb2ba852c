package com.talbero.extension.model.business;

import com.talbero.extension.model.event.business.PersistenceEventDetails;

/**
 * Track persistence live reloads and database schema mutations
 */

public  abstract  class PersistenceEventHbr extends com.talbero.framework.persistence.HibernatingEntity
      implements java.io.Serializable
{

    /**
    * Returns the primary key.
    */

    public java.io.Serializable getPrimaryKey() {
        // The gkey is the primary key and stays null until one is assigned.
        return getPerevGkey();
    }

    /**
    * Equality follows hibernate pattern.
    */
    public boolean equals(final Object otherObj) {
        if (this == otherObj) {
        return true;
        }
        final Object id = getPerevGkey();
        // Without a gkey, an instance equals only itself. Two unsaved events are never equal, even
        // with matching times and node.
        if (id == null) {
        return false;
        }
        if (!(otherObj instanceof PersistenceEventHbr)) {
        return false;
        }
        final PersistenceEventHbr that = (PersistenceEventHbr) otherObj;
       return id.equals(that.getPerevGkey());
    }

    /**
      * HashCode as per hibernate pattern.
      */
        public int hashCode() {
        final Object id = getPerevGkey();
        // Unsaved instances hash by identity, and the hash changes once a gkey is set. Keep events
        // out of hash-based collections until they have one.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
        }


// persistence events

    /**
     * Get the Gkey for the persistence event
     *
     */
    public java.lang.Long getPerevGkey() {
       return _perevGkey;
    }


    /**
     * Set the Gkey for the persistence event
     *
     */
    public void setPerevGkey(java.lang.Long inValue) {
        _perevGkey = inValue;
    }

// event details


    /**
     * Get the type of the Schema Event
     *
     */
    public String getPerevEventType() {
       // Event type and status are plain strings, not enums, so any value is accepted.
       return _perevEventType;
    }


    /**
     * Set the type of the Schema Event
     *
     */
    public void setPerevEventType( String inValue ) {
        _perevEventType = inValue;
    }

    /**
     * Get day and time the event started
     *
     */
    public java.util.Date getPerevStartTime() {
       // Returns the stored Date itself, not a copy. Changing the returned object changes this
       // entity's start time.
       return _perevStartTime;
    }


    /**
     * Set the day and time the event started
     *
     */
    public void setPerevStartTime( java.util.Date inValue ) {
        _perevStartTime = inValue;
    }

    /**
     * Get the day and time the event ended
     *
     */
    public java.util.Date getPerevEndTime() {
       // Returns the stored Date itself, not a copy. Nothing here checks that the end time follows
       // the start time.
       return _perevEndTime;
    }


    /**
     * Set the day and time the event ended
     *
     */
    public void setPerevEndTime( java.util.Date inValue ) {
        _perevEndTime = inValue;
    }

    /**
     * Get the Node the event occurred
     *
     */
    public String getPerevNodeName() {
       return _perevNodeName;
    }


    /**
     * Set the Node the event occurred
     *
     */
    public void setPerevNodeName( String inValue ) {
        _perevNodeName = inValue;
    }

    /**
     * Get the status of the event
     *
     */
    public String getPerevStatus() {
       return _perevStatus;
    }


    /**
     * Set the status of the event
     *
     */
    public void setPerevStatus( String inValue ) {
        _perevStatus = inValue;
    }

    /**
     * Get whether the event was a hot reload
     *
     */
    public Boolean  getPerevHotReload() {
       // A Boolean, not a boolean, so the value can be null. Check for null before unboxing.
       return _perevHotReload;
    }


    /**
     * Set whether the event was a hot reload
     *
     */
    public void   setPerevHotReload( Boolean  inValue ) {
        _perevHotReload = inValue;
    }


    /**
      * Get the JVM sequence of the event
      *
      */
     public java.lang.Long getPerevJvmSequence() {
        // A Long that may be null when no sequence was recorded. Nothing here keeps it in order
        // with other events.
        return _perevJvmSequence;
     }


     /**
      * Set the JVM sequence of the event
      *
      */
     public void setPerevJvmSequence( java.lang.Long inValue ) {
         _perevJvmSequence = inValue;
     }

    /**
     * Get the session factory reload sequence of the event
     *
     */
    public java.lang.Long getPerevSessionFactoryReloadSequence() {
       // A Long that may be null. It is set separately from the JVM sequence.
       return _perevSessionFactoryReloadSequence;
    }


    /**
     * Set the session factory reload sequence of the event
     *
     */
    public void setPerevSessionFactoryReloadSequence( java.lang.Long inValue ) {
        _perevSessionFactoryReloadSequence = inValue;
    }

// Entity life cycle
    /**
     * Get the created for the Schema updates.
     *
     */
    public java.util.Date getPerevCreated() {
       // Returns the stored Date itself, not a copy, as the changed getter below does.
       return _perevCreated;
    }

    /**
     * Set the Created for the Schema updates.
     *
     */
    public void setPerevCreated( java.util.Date inValue ) {
        _perevCreated = inValue;
    }

    /**
     * Get the creator for the Schema updates.
     *
     */
    public String getPerevCreator() {
       return _perevCreator;
    }

    /**
     * Set the creator for the Schema updates.
     *
     */
    public void setPerevCreator( String inValue ) {
        _perevCreator = inValue;
    }

    /**
     * Get the changed for the Schema updates.
     *
     */
    public java.util.Date getPerevChanged() {
       return _perevChanged;
    }

    /**
     * Set the changed for the Schema updates.
     *
     */
    public void setPerevChanged( java.util.Date inValue ) {
        _perevChanged = inValue;
    }

    /**
     * Get the changer for the Schema updates.
     *
     */
    public String getPerevChanger() {
       return _perevChanger;
    }

    /**
     * Set the changer for the Schema updates.
     *
     */
    public void setPerevChanger( String inValue ) {
        _perevChanger = inValue;
    }

// ---------------------------------------------------------
// Event Details
// ---------------------------------------------------------
    /**
      * Get the Link to the event details.
      *
      */
     public PersistenceEventDetails getPerevEventDetails() {
         return _perevEventDetails;
     }


     /**
      * Set the Link to the event details.
      *
      */
     public void setPerevEventDetails(  PersistenceEventDetails inValue ) {
         _perevEventDetails = inValue;
     }

// Related fields
    /**
     * Get the Link to the snapshot.
     *
     */
    public ModelExtensionSnapshot getPerevSnapshot() {
      return _perevSnapshot;
     }


    /**
     * Set the Link to the snapshot.
     *
     */
    public void setPerevSnapshot(  ModelExtensionSnapshot inValue ) {
        _perevSnapshot = inValue;
    }

// persistence events
    private  Long _perevGkey;
    private  String _perevEventType;
    private  java.util.Date _perevStartTime;
    private  java.util.Date _perevEndTime;
    private  String _perevNodeName;
    private  String _perevStatus;
    private  Boolean _perevHotReload;
    private  Long _perevJvmSequence;
    private  Long _perevSessionFactoryReloadSequence;

    private  java.util.Date _perevCreated;
    private  String _perevCreator;
    private  java.util.Date _perevChanged;
    private  String _perevChanger;

    /**
     * Link to this event's details, which in turn point back through their parent event. Both
     * links are set independently here.
     */
    private  PersistenceEventDetails _perevEventDetails;
    /**
     * Link to the snapshot. It may be null when the event is not tied to one.
     */
    private  ModelExtensionSnapshot _perevSnapshot;
}
