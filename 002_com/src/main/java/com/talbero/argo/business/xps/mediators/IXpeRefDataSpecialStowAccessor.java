/*
 * Read-only view of a special stow reference entry: two Long keys, then reference code, two icon
 * ids, full name and active flag as Strings.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Read side of the fields that IXpeRefDataSpecialStowMutator writes.
 */
public interface IXpeRefDataSpecialStowAccessor
{

    public Long getRefdataspecialstowGkey();

    public Long getRefdataspecialstowPkey();

    public String getRefdataspecialstowReferenceCode();

    public String getRefdataspecialstowIconId1();

    public String getRefdataspecialstowIconId2();

    public String getRefdataspecialstowFullName();

    public String getRefdataspecialstowIsActive();
}
