/*
 * Carries a service's name, carrier mode, visit and vessel reference, its Yard and two lists of
 * port strings, exposed through the accessor and mutator interfaces it implements. Unlike the
 * other entities alongside it, it defines no equals or hashCode of its own. The two list fields
 * are stored as handed in and turned into a fresh String array on every read.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.mediators.IXpeServiceAccessor;
import com.talbero.argo.business.xps.mediators.IXpeServiceMutator;
import com.talbero.framework.persistence.HibernatingEntity;

import java.util.List;

public class XpeService extends HibernatingEntity implements IXpeServiceAccessor, IXpeServiceMutator
{

    public Long getServiceGkey()
    {
        return _serviceGkey;
    }

    public void setServiceGkey(final Long inServiceGkey)
    {
        _serviceGkey = inServiceGkey;
    }

    public Long getServicePkey()
    {
        return _servicePkey;
    }

    public void setServicePkey(final Long inServicePkey)
    {
        _servicePkey = inServicePkey;
    }


    public String getServiceName()
    {
        return _serviceName;
    }

    public void setServiceName(final String inServiceName)
    {
        _serviceName = inServiceName;
    }

    public Long getServiceCarrierMode()
    {
        return _serviceCarrierMode;
    }

    public Long getServiceVisitGkey()
    {
        return _visitGkey;
    }

    public String getServiceVesselRefName()
    {
        return _vesselRefName;
    }

    public void setServiceCarrierMode(Long inServiceCarrierMode)
    {
        _serviceCarrierMode = inServiceCarrierMode;
    }

    public void setServiceVisitGkey(Long inVisitGkey)
    {
        _visitGkey = inVisitGkey;
    }

    public void setServiceVesselRefName(String inVesselRefName)
    {
        _vesselRefName = inVesselRefName;
    }

    public Yard getServiceYard()
    {
        return _serviceYard;
    }

    public void setServiceYard(final Yard inServiceYard)
    {
        _serviceYard = inServiceYard;
    }

    /**
     * A null list gives an empty array rather than null. Otherwise a new array of the list's size
     * is filled: a list of "A" and "B" yields a two-element array that callers may change without
     * touching the list.
     */
    public String[] getServicePortRotation()
    {
        if (_servicePortRotation == null)
        {
            return new String[0];
        }
        // toArray into a String array throws ArrayStoreException if the raw List holds any element
        // that is not a String, so the setters must be given lists of Strings only.
        return (String[]) _servicePortRotation.toArray(new String[_servicePortRotation.size()]);
    }

    /**
     * The list reference itself is kept, not copied, so later changes the caller makes to that
     * list show up in getServicePortRotation.
     */
    public void setServicePortRotation(final List inServicePortRotation)
    {
        _servicePortRotation = inServicePortRotation;
    }

    public String[] getServicePortSymbol()
    {
        if (_servicePortSymbol == null)
        {
            return new String[0];
        }
        return (String[]) _servicePortSymbol.toArray(new String[_servicePortSymbol.size()]);
    }

    /**
     * The same rule applies as for setServicePortRotation: no copy is made, and null is allowed
     * and reads back as an empty array.
     */
    public void setServicePortSymbol(final List inServicePortSymbol)
    {
        _servicePortSymbol = inServicePortSymbol;
    }



    private Long     _serviceGkey;
    private Long     _servicePkey;
    private String   _serviceName;
    private Long     _serviceCarrierMode;
    private Yard     _serviceYard;
    private List     _servicePortRotation;
    private List     _servicePortSymbol;
    private Long     _visitGkey;
    private String   _vesselRefName;
}
