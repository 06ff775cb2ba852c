/*
 * Read-only view of a group reference entry: two Long keys plus reference code, scan code, hold
 * flags, full name and active flag, each as a String.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Read side of the fields that IXpeRefDataGroupMutator writes.
 */
public interface IXpeRefDataGroupAccessor
{

    public Long getRefdatagroupGkey();

    public Long getRefdatagroupPkey();

    public String getRefdatagroupReferenceCode();

    public String getRefdatagroupScanCode();

    public String getRefdatagroupHoldFlags();

    public String getRefdatagroupFullName();

    public String getRefdatagroupIsActive();
}
