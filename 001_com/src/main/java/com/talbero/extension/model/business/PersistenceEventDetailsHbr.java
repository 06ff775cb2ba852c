package com.talbero.extension.model.business;

import com.talbero.extension.model.event.business.PersistenceEvent;

/**
 * Details about the persistence event.
 */

public  abstract  class PersistenceEventDetailsHbr extends com.talbero.framework.persistence.HibernatingEntity
      implements java.io.Serializable
{

    /**
    * Returns the primary key.
    */

    public java.io.Serializable getPrimaryKey() {
        // The gkey is the primary key and stays null until one is assigned.
        return getPerevdGkey();
    }

    /**
    * Equality follows hibernate pattern.
    */
    public boolean equals(final Object otherObj) {
        if (this == otherObj) {
        return true;
        }
        final Object id = getPerevdGkey();
        // Without a gkey, an instance equals only itself, so two unsaved details never compare
        // equal.
        if (id == null) {
        return false;
        }
        if (!(otherObj instanceof PersistenceEventDetailsHbr)) {
        return false;
        }
        final PersistenceEventDetailsHbr that = (PersistenceEventDetailsHbr) otherObj;
       return id.equals(that.getPerevdGkey());
    }

    /**
      * HashCode as per hibernate pattern.
      */
        public int hashCode() {
        final Object id = getPerevdGkey();
        // Unsaved instances hash by identity, and the hash changes once a gkey is set. Add to
        // hash-based collections only after the gkey exists.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
        }




// ---------------------------------------------------------
// Persisted Fields
// ---------------------------------------------------------
    /**
     * Get the Gkey for the persistence event details
     *
     */
    public java.lang.Long getPerevdGkey() {
       return _perevdGkey;
    }


    /**
     * Set the Gkey for the persistence event details
     *
     */
    public void setPerevdGkey(java.lang.Long inValue) {
        _perevdGkey = inValue;
    }

// ---------------------------------------------------------
// Human readable version of the DDL
// ---------------------------------------------------------

    /**
     * Get the searchable, human readable version of the DDL
     *
     */
    public String getPerevdSearchableDDL() {
       return _perevdSearchableDDL;
    }


    /**
     * Set the searchable, human readable version of the DDL
     *
     */
    public void setPerevdSearchableDDL( String inValue ) {
        _perevdSearchableDDL = inValue;
    }

// ---------------------------------------------------------
// Actual DDL
// ---------------------------------------------------------

    /**
     * Get the DDL that was executed if there is one.
     *
     */
    public String getPerevdExecutedDDL() {
       // May be null when no DDL was executed for the event.
       return _perevdExecutedDDL;
    }


    /**
     * Set the DDL that was executed if there is one.
     *
     */
    public void setPerevdExecutedDDL( String inValue ) {
        _perevdExecutedDDL = inValue;
    }

    /**
     * Get any errors or additional context captured during the event if needed.
     *
     */
    public String getPerevdMessage() {
       // Free text for errors or context. It may be null when nothing was captured.
       return _perevdMessage;
    }


    /**
     * Set the Any errors or additional context captured during the event if needed.
     *
     */
    public void setPerevdMessage( String inValue ) {
        _perevdMessage = inValue;
    }
// ---------------------------------------------------------
// Parent Event
// ---------------------------------------------------------
    /**
      * Get the Link to the  Event.
      *
      */
     public PersistenceEvent getPerevdParentEvent() {
         return _perevdParentEvent;
     }


     /**
      * Set the Link to parent event
      *
      */
     public void setPerevdParentEvent(  PersistenceEvent inValue ) {
         _perevdParentEvent = inValue;
     }
// Persisted Fields
    private Long _perevdGkey;
    /**
     * The searchable DDL and the executed DDL are separate fields. Either can be set without the
     * other.
     */
    private String _perevdSearchableDDL;
    private String _perevdExecutedDDL;
    private String _perevdMessage;

    /**
     * Link back to the owning event. These details hold no other reference to it.
     */
    private PersistenceEvent _perevdParentEvent;
}
