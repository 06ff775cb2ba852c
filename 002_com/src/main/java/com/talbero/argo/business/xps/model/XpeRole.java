/*
 * Holds one role record, tied to a Yard and a session id, as a cacheable hibernating entity whose
 * identity rests wholly on roleGkey. getPrimaryKey, equals and hashCode all read that one field,
 * so two instances with the same roleGkey count as the same role whatever their other fields hold.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

public class XpeRole
        extends XpsHibernatingEntity
        implements Serializable
{

    /**
     * Returns roleGkey rather than rolePkey, so the key the superclass sees matches the one equals
     * and hashCode use.
     */
    public Serializable getPrimaryKey()
    {
        return getRoleGkey();
    }


    public boolean equals(Object rhs)
    {
        // speed up matters if equal object references
        if (this == rhs)
        {
            return true;
        }

        // A role whose roleGkey is still null equals nothing but itself, which the reference check
        // above already covers; two roles that both lack a key are unequal.
        Object primaryKey = getRoleGkey();
        if (primaryKey == null)
        {
            return false;
        }

        if (!(rhs instanceof XpeRole))
        {
            return false;
        }

        XpeRole that = (XpeRole)rhs;
        return primaryKey.equals(that.getRoleGkey());
    }


    /**
     * Two roles with roleGkey 42 both hash to 42, since Long hashes that value to itself. Before
     * the key is set the identity hash is used, so set roleGkey before putting the role into a
     * hashed collection, or later lookups will miss it.
     */
    public int hashCode()
    {
        Object primaryKey = getRoleGkey();
        if (primaryKey == null)
        {
            return System.identityHashCode(this);
        }
        else
        {
            return primaryKey.hashCode();
        }
    }


    public Long getRoleGkey()
    {
        return roleGkey;
    }


    public void setRoleGkey(Long roleGkey)
    {
        this.roleGkey = roleGkey;
    }


    public Long getRolePkey()
    {
        return rolePkey;
    }


    public void setRolePkey(Long rolePkey)
    {
        this.rolePkey = rolePkey;
    }


    public Long getRoleSessionId()
    {
        return roleSessionId;
    }


    public void setRoleSessionId(Long roleSessionId)
    {
        this.roleSessionId = roleSessionId;
    }


    public String getRoleName()
    {
        return roleName;
    }


    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }


    public Long getRoleState()
    {
        return roleState;
    }


    public void setRoleState(Long roleState)
    {
        this.roleState = roleState;
    }


    public String getRoleStatusMessage()
    {
        return roleStatusMessage;
    }


    public void setRoleStatusMessage(String roleStatusMessage)
    {
        this.roleStatusMessage = roleStatusMessage;
    }


    public Yard getRoleYard()
    {
        return roleYard;
    }


    public void setRoleYard(Yard roleYard)
    {
        this.roleYard = roleYard;
    }


    private Long              roleGkey;

    private Long              rolePkey;

    private Long              roleSessionId;

    private String            roleName;

    private Long              roleState;

    private String            roleStatusMessage;

    private Yard              roleYard;

}
