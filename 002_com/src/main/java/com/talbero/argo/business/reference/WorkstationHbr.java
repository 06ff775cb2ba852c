/*
 * Holds the workstation-only persistent fields on top of HardwareDevice: external console id, MAC
 * address and the set of card-reader links. Getters are public, while the setters are protected,
 * so they are reachable only from this package and subclasses such as Workstation.
 */
package com.talbero.argo.business.reference;

import java.io.Serializable;
import java.util.Set;

@SuppressWarnings({"UnusedDeclaration"})
public abstract class WorkstationHbr extends HardwareDevice implements Serializable {

    private String    hwconsoleIdExternal;
    private String    hwconsoleMacAddress;
    // Raw Set; Workstation casts each element to WorkstationCreditCardReader.
    private Set    hwCardReaders;

    public String getHwconsoleIdExternal() {
        return hwconsoleIdExternal;
    }

    protected void setHwconsoleIdExternal(String inHwconsoleIdExternal) {
        hwconsoleIdExternal = inHwconsoleIdExternal;
    }

    public String getHwconsoleMacAddress() {
        return hwconsoleMacAddress;
    }

    protected void setHwconsoleMacAddress(String inHwconsoleMacAddress) {
        hwconsoleMacAddress = inHwconsoleMacAddress;
    }

    public Set getHwCardReaders() {
        return hwCardReaders;
    }

    protected void setHwCardReaders(Set inHwCardReaders) {
        hwCardReaders = inHwCardReaders;
    }


}
