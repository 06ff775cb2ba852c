package com.talbero.framework.util.log;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/** 
 * Abstract base class for application log information
 * 
 */
public abstract class ApplicationLogHbr extends HibernatingEntity implements Serializable {

    /**
     * The gkey is the primary key. It stays null until an identifier has been assigned.
     */
    public Serializable getPrimaryKey() {
        return getApplogGkey();
    }
    
    /**
     * Two entries are equal only when they share the same non-null gkey. An entry without a gkey
     * equals nothing but itself.
     */
    public boolean equals(Object other){
        if (this == other) {
            return true;
        }

        Object id = getApplogGkey();
        // Entries with no key yet must not match one another, even though all their keys are null.
        if (id == null) {
            return false;
        }

        // The instanceof check lets an ApplicationLog compare equal to any other ApplicationLogHbr
        // subclass instance with the same gkey.
        if (!(other instanceof ApplicationLogHbr)) {
            return false;
        }

        ApplicationLogHbr that = (ApplicationLogHbr) other;
        return id.equals(that.getApplogGkey());
    }

    @Override
    public int hashCode() {
        Object id = getApplogGkey();
        // While gkey is null, the identity hash is used. Assigning a key therefore changes the
        // hash. An entry added to a hash-based collection before its key is set may not be found
        // there afterwards.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

   
    private Long    applogGkey;
    private Date    applogLogTime;
    private Date    applogDbLogTime;
    /**
     * This holds the level as a string. ApplicationLog.getApplogLevelEnum maps it to
     * LoggingLevelEnum.
     */
    private String  applogLevel;
    private String  applogThread;
    private String  applogLogger;
    private String  applogLocation;
    private String  applogMessage;
    private String  applogUlcSessionId;
    private String  applogServerId;

    /**
     * Returns the property <tt>ApplogGkey</tt>.
     * (PK) Generated identifier
     */
    public Long getApplogGkey()   {
        return applogGkey;
   }

    /**
     * Sets the property <tt>ApplogGkey</tt>.
     * (PK) Generated identifier
     */
    public void setApplogGkey(final Long val)   {
        applogGkey = val;
    }

    /**
     * Returns the property <tt>ApplogLogTime</tt>.
     * Date and time the message was produced
     */
    public Date getApplogLogTime()   {
        return applogLogTime;
   }

    /**
     * Sets the property <tt>ApplogLogTime</tt>.
     * Date and time the message was produced
     */
    public void setApplogLogTime(final Date val)   {
        applogLogTime = val;
    }

    /**
     * Returns the property <tt>ApplogDbLogTime</tt>.
     * Date and time the record was inserted into the database
     */
    public Date getApplogDbLogTime()   {
        return applogDbLogTime;
   }

    /**
     * Sets the property <tt>ApplogDbLogTime</tt>.
     * Date and time the record was inserted into the database
     */
    public void setApplogDbLogTime(final Date val)   {
        applogDbLogTime = val;
    }


    /**
     * Returns the property <tt>ApplogLevel</tt>.
     * Log4j's numerical level of the message
     */
    public String getApplogLevel()   {
        return applogLevel;
   }

    /**
     * Sets the property <tt>ApplogLevel</tt>.
     * Log4j's numerical level of the message
     */
    public void setApplogLevel(final String val)   {
        applogLevel = val;
    }


    /**
     * Returns the property <tt>ApplogThread</tt>.
     * Thread that produced the message
     */
    public String getApplogThread()   {
        return applogThread;
   }

    /**
     * Sets the property <tt>ApplogThread</tt>.
     * Thread that produced the message
     */
    public void setApplogThread(final String val)   {
        applogThread = val;
    }


    /**
     * Returns the property <tt>ApplogLogger</tt>.
     * Logger name that created the message
     */
    public String getApplogLogger()   {
        return applogLogger;
   }

    /**
     * Sets the property <tt>ApplogLogger</tt>.
     * Logger name that created the message
     */
    public void setApplogLogger(final String val)   {
        applogLogger = val;
    }


    /**
     * Returns the property <tt>ApplogLocation</tt>.
     * Java file and line that issued the log request
     */
    public String getApplogLocation()   {
        return applogLocation;
   }

    /**
     * Sets the property <tt>ApplogLocation</tt>.
     * Java file and line that issued the log request
     */
    public void setApplogLocation(final String val)   {
        applogLocation = val;
    }


    /**
     * Returns the property <tt>ApplogMessage</tt>.
     * The message (most important part)
     */
    public String getApplogMessage()   {
        return applogMessage;
   }

    /**
     * Sets the property <tt>ApplogMessage</tt>.
     * The message (most important part)
     */
    public void setApplogMessage(final String val)   {
        applogMessage = val;
    }


    /**
     * Returns the property <tt>ApplogUlcSessionId</tt>.
     * ULC Session ID, can be used to correlate user's actions.
     */
    public String getApplogUlcSessionId()   {
        return applogUlcSessionId;
   }

    /**
     * Sets the property <tt>ApplogUlcSessionId</tt>.
     * ULC Session ID, can be used to correlate user's actions.
     */
    public void setApplogUlcSessionId(final String val)   {
        applogUlcSessionId = val;
    }


    /**
     * Returns the property <tt>ApplogServerId</tt>.
     * Server ID (hostname) where entry was generated. Useful in multi-server architectures.
     */
    public String getApplogServerId()   {
        return applogServerId;
   }

    /**
     * Sets the property <tt>ApplogServerId</tt>.
     * Server ID (hostname) where entry was generated. Useful in multi-server architectures.
     */
    public void setApplogServerId(final String val)   {
        applogServerId = val;
    }


}
