/*
 * Extends Workstation with a hwPrinters set, readable publicly but settable only by subclasses and
 * same-package code.
 */
package com.talbero.billing.business.reference;

import com.talbero.argo.business.reference.Workstation;

import java.io.Serializable;
import java.util.Set;

public abstract class ConsoleHbr extends Workstation implements Serializable
{

    public Set getHwPrinters()
    {
        return this.hwPrinters;
    }


    protected void setHwPrinters(Set inPrinters)
    {
        hwPrinters=inPrinters;
    }

    private Set hwPrinters;
}
