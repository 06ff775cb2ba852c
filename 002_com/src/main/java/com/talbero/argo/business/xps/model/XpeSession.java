/*
 * Records one session: a user id, login and activity times, client addresses, a version string,
 * memory figures, an open vessel reference with its lock flag, a principal id, a Yard, and a long
 * run of Boolean flags named after servers. It is a cacheable hibernating entity whose identity
 * rests on sessionGkey alone, and getPrimaryKey, equals and hashCode all read that field. Every
 * other member is a plain getter and setter pair with no checks and no link between fields, so
 * each value is whatever the caller last set.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public class XpeSession
        extends XpsHibernatingEntity
        implements Serializable
{

    /**
     * Gives sessionGkey, not sessionPkey, to the superclass, so it matches the field that equals
     * and hashCode use.
     */
    public Serializable getPrimaryKey()
    {
        return getSessionGkey();
    }


    public boolean equals(Object rhs)
    {
        // speed up matters if equal object references
        if (this == rhs)
        {
            return true;
        }

        // With a null sessionGkey the session equals nothing but itself, which the reference check
        // above handles; two sessions that both lack a gkey are unequal.
        Object primaryKey = getSessionGkey();
        if (primaryKey == null)
        {
            return false;
        }

        if (!(rhs instanceof XpeSession))
        {
            return false;
        }

        XpeSession that = (XpeSession)rhs;
        // Only the gkeys are compared, so sessions with gkey 7 but different user ids, times or
        // flags are still equal.
        return primaryKey.equals(that.getSessionGkey());
    }


    /**
     * Returns the gkey's hash once it is set, 7 for gkey 7, and the identity hash before that.
     * Because the value changes when the gkey is assigned, assign it before the session goes into
     * a hashed collection, or lookups there will miss it.
     */
    public int hashCode()
    {
        Object primaryKey = getSessionGkey();
        if (primaryKey == null)
        {
            return System.identityHashCode(this);
        }
        else
        {
            return primaryKey.hashCode();
        }
    }


    public Long getSessionGkey()
    {
        return sessionGkey;
    }


    public void setSessionGkey(Long sessionGkey)
    {
        this.sessionGkey = sessionGkey;
    }


    public Long getSessionPkey()
    {
        return sessionPkey;
    }


    public void setSessionPkey(Long sessionPkey)
    {
        this.sessionPkey = sessionPkey;
    }


    public Long getSessionUserId()
    {
        return sessionUserId;
    }


    public void setSessionUserId(Long sessionUserId)
    {
        this.sessionUserId = sessionUserId;
    }


    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this
     * session's value; getSessionLastActivity behaves the same way.
     */
    public Date getSessionLastLogin()
    {
        return sessionLastLogin;
    }


    /**
     * Keeps the caller's Date reference, not a copy, so later changes to that Date by the caller
     * reach this session too.
     */
    public void setSessionLastLogin(Date sessionLastLogin)
    {
        this.sessionLastLogin = sessionLastLogin;
    }


    public Date getSessionLastActivity()
    {
        return sessionLastActivity;
    }


    public void setSessionLastActivity(Date sessionLastActivity)
    {
        this.sessionLastActivity = sessionLastActivity;
    }


    /**
     * This and the other Boolean getters may return null as well as true or false. Unboxing a null
     * into a boolean throws NullPointerException, so callers must test for null before using the
     * value in a condition.
     */
    public Boolean getSessionAutoLoggedIn()
    {
        return sessionAutoLoggedIn;
    }


    public void setSessionAutoLoggedIn(Boolean sessionAutoLoggedIn)
    {
        this.sessionAutoLoggedIn = sessionAutoLoggedIn;
    }


    public String getSessionIpAddress()
    {
        return sessionIpAddress;
    }


    public void setSessionIpAddress(String sessionIpAddress)
    {
        this.sessionIpAddress = sessionIpAddress;
    }


    public String getSessionMessage()
    {
        return sessionMessage;
    }


    public void setSessionMessage(String sessionMessage)
    {
        this.sessionMessage = sessionMessage;
    }


    public Boolean getSessionServerMain()
    {
        return sessionServerMain;
    }


    public void setSessionServerMain(Boolean sessionServerMain)
    {
        this.sessionServerMain = sessionServerMain;
    }


    public Boolean getSessionServerRdt()
    {
        return sessionServerRdt;
    }


    public void setSessionServerRdt(Boolean sessionServerRdt)
    {
        this.sessionServerRdt = sessionServerRdt;
    }


    public Boolean getSessionServerOdbc()
    {
        return sessionServerOdbc;
    }


    public void setSessionServerOdbc(Boolean sessionServerOdbc)
    {
        this.sessionServerOdbc = sessionServerOdbc;
    }


    public Boolean getSessionServerMiv()
    {
        return sessionServerMiv;
    }


    public void setSessionServerMiv(Boolean sessionServerMiv)
    {
        this.sessionServerMiv = sessionServerMiv;
    }


    public Boolean getSessionServerUmler()
    {
        return sessionServerUmler;
    }


    public void setSessionServerUmler(Boolean sessionServerUmler)
    {
        this.sessionServerUmler = sessionServerUmler;
    }


    public Boolean getSessionServerAbs()
    {
        return sessionServerAbs;
    }


    public void setSessionServerAbs(Boolean sessionServerAbs)
    {
        this.sessionServerAbs = sessionServerAbs;
    }


    public Boolean getSessionServerSaic()
    {
        return sessionServerSaic;
    }


    public void setSessionServerSaic(Boolean sessionServerSaic)
    {
        this.sessionServerSaic = sessionServerSaic;
    }


    /**
     * Stored apart from sessionIpAddress; neither address is parsed or checked against the other.
     */
    public String getSessionTsClientIpAddress()
    {
        return sessionTsClientIpAddress;
    }


    public void setSessionTsClientIpAddress(String sessionTsClientIpAddress)
    {
        this.sessionTsClientIpAddress = sessionTsClientIpAddress;
    }


    /**
     * Nothing ties this reference to sessionOpenVesselLock, so either may be set or cleared on its
     * own.
     */
    public Long getSessionOpenVesselReference()
    {
        return sessionOpenVesselReference;
    }


    public void setSessionOpenVesselReference(Long sessionOpenVesselReference)
    {
        this.sessionOpenVesselReference = sessionOpenVesselReference;
    }


    public Boolean getSessionOpenVesselLock()
    {
        return sessionOpenVesselLock;
    }


    public void setSessionOpenVesselLock(Boolean sessionOpenVesselLock)
    {
        this.sessionOpenVesselLock = sessionOpenVesselLock;
    }


    public String getSessionSparcsVersion()
    {
        return sessionSparcsVersion;
    }


    public void setSessionSparcsVersion(String sessionSparcsVersion)
    {
        this.sessionSparcsVersion = sessionSparcsVersion;
    }


    /**
     * The two memory figures are independent Longs: nothing checks that the used figure stays
     * within the available one, and either may be null.
     */
    public Long getSessionMaximumMemoryAvailable()
    {
        return sessionMaximumMemoryAvailable;
    }


    public void setSessionMaximumMemoryAvailable(Long sessionMaximumMemoryAvailable)
    {
        this.sessionMaximumMemoryAvailable = sessionMaximumMemoryAvailable;
    }


    public Long getSessionMaximumMemoryUsed()
    {
        return sessionMaximumMemoryUsed;
    }


    public void setSessionMaximumMemoryUsed(Long sessionMaximumMemoryUsed)
    {
        this.sessionMaximumMemoryUsed = sessionMaximumMemoryUsed;
    }


    public Boolean getSessionServerRtactcs()
    {
        return sessionServerRtactcs;
    }


    public void setSessionServerRtactcs(Boolean sessionServerRtactcs)
    {
        this.sessionServerRtactcs = sessionServerRtactcs;
    }


    public Boolean getSessionServerAbb()
    {
        return sessionServerAbb;
    }


    public void setSessionServerAbb(Boolean sessionServerAbb)
    {
        this.sessionServerAbb = sessionServerAbb;
    }


    public Boolean getSessionServerSavcor()
    {
        return sessionServerSavcor;
    }


    public void setSessionServerSavcor(Boolean sessionServerSavcor)
    {
        this.sessionServerSavcor = sessionServerSavcor;
    }


    public Boolean getSessionServerRefcon()
    {
        return sessionServerRefcon;
    }


    public void setSessionServerRefcon(Boolean sessionServerRefcon)
    {
        this.sessionServerRefcon = sessionServerRefcon;
    }


    public Boolean getSessionServerTls()
    {
        return sessionServerTls;
    }


    public void setSessionServerTls(Boolean sessionServerTls)
    {
        this.sessionServerTls = sessionServerTls;
    }


    public Boolean getSessionServerWherenet()
    {
        return sessionServerWherenet;
    }


    public void setSessionServerWherenet(Boolean sessionServerWherenet)
    {
        this.sessionServerWherenet = sessionServerWherenet;
    }


    /**
     * Follows the same null, true or false rule as the server flags.
     */
    public Boolean getSessionScheduling()
    {
        return sessionScheduling;
    }


    public void setSessionScheduling(Boolean sessionScheduling)
    {
        this.sessionScheduling = sessionScheduling;
    }


    public Boolean getSessionServerRdtBackup()
    {
        return sessionServerRdtBackup;
    }


    public void setSessionServerRdtBackup(Boolean sessionServerRdtBackup)
    {
        this.sessionServerRdtBackup = sessionServerRdtBackup;
    }


    /**
     * Stored as given; no check ties it to sessionUserId or to any other field.
     */
    public Long getSessionPrincipalCheId()
    {
        return sessionPrincipalCheId;
    }


    public void setSessionPrincipalCheId(Long sessionPrincipalCheId)
    {
        this.sessionPrincipalCheId = sessionPrincipalCheId;
    }


    public Boolean getSessionServerAutoCheOdbc()
    {
        return sessionServerAutoCheOdbc;
    }


    public void setSessionServerAutoCheOdbc(Boolean sessionServerAutoCheOdbc)
    {
        this.sessionServerAutoCheOdbc = sessionServerAutoCheOdbc;
    }


    public Boolean getSessionServerAuxiliaryPlanner()
    {
        return sessionServerAuxiliaryPlanner;
    }


    public void setSessionServerAuxiliaryPlanner(Boolean sessionServerAuxiliaryPlanner)
    {
        this.sessionServerAuxiliaryPlanner = sessionServerAuxiliaryPlanner;
    }


    /**
     * Returns the Yard reference exactly as set, which is null until setSessionYard is called.
     */
    public Yard getSessionYard()
    {
        return sessionYard;
    }


    public void setSessionYard(Yard sessionYard)
    {
        this.sessionYard = sessionYard;
    }

    /**
     * Starts null, and while it is null equals and hashCode work by object identity.
     */
    private Long    sessionGkey;

    private Long    sessionPkey;

    private Long    sessionUserId;

    /**
     * Both Date fields start null until their setters are called.
     */
    private Date    sessionLastLogin;

    private Date    sessionLastActivity;

    private Boolean sessionAutoLoggedIn;

    private String  sessionIpAddress;

    private String  sessionMessage;

    /**
     * Each Boolean field from here down starts as null, so every flag has three states: unset,
     * true and false.
     */
    private Boolean sessionServerMain;

    private Boolean sessionServerRdt;

    private Boolean sessionServerOdbc;

    private Boolean sessionServerMiv;

    private Boolean sessionServerUmler;

    private Boolean sessionServerAbs;

    private Boolean sessionServerSaic;

    private String  sessionTsClientIpAddress;

    private Long    sessionOpenVesselReference;

    private Boolean sessionOpenVesselLock;

    private String  sessionSparcsVersion;

    /**
     * Wrapper Longs, so an unset figure reads as null rather than zero.
     */
    private Long    sessionMaximumMemoryAvailable;

    private Long    sessionMaximumMemoryUsed;

    private Boolean sessionServerRtactcs;

    private Boolean sessionServerAbb;

    private Boolean sessionServerSavcor;

    private Boolean sessionServerRefcon;

    private Boolean sessionServerTls;

    private Boolean sessionServerWherenet;

    private Boolean sessionScheduling;

    private Boolean sessionServerRdtBackup;

    private Long    sessionPrincipalCheId;

    private Boolean sessionServerAutoCheOdbc;

    private Boolean sessionServerAuxiliaryPlanner;

    /**
     * Null until set; no code here requires a session to have a Yard.
     */
    private Yard    sessionYard;

}
