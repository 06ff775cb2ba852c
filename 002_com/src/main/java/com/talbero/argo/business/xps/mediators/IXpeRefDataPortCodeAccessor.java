/*
 * Read-only view of a port code reference entry: two Long keys, then reference code, full name,
 * actual port name, transit-to mode, UnLocCode and active flag as Strings.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Read side of the fields that IXpeRefDataPortCodeMutator writes.
 */
public interface IXpeRefDataPortCodeAccessor
{

    public Long getRefdataportcodeGkey();

    public Long getRefdataportcodePkey();

    public String getRefdataportcodeReferenceCode();

    public String getRefdataportcodeFullName();

    public String getRefdataportcodeActualPortName();

    public String getRefdataportcodeTransitToMode();

    public String getRefdataportcodeUnLocCode();

    public String getRefdataportcodeIsActive();
}
