/*
 * Installer action that strips leading and trailing whitespace from three resolved database
 * password variables during install. Uninstall does nothing, and both status messages are empty
 * strings.
 */
package com.talbero.billing.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Trims the decyphered password strings
 */
public class TrimCypher extends CustomCodeAction {

    public void install(InstallerProxy inIp) throws InstallException {
        // Each value is read through substitute, trimmed with String.trim, and written back with
        // setVariable.
        inIp.setVariable("$DB_PASS$", inIp.substitute("$DB_PASS$").trim());
        inIp.setVariable("DB_SYSPASS", inIp.substitute("$DB_SYSPASS$").trim());
        inIp.setVariable("DB_APEXPASS", inIp.substitute("$DB_APEXPASS$").trim());
    }

    public void uninstall(UninstallerProxy inUninstallerProxy) throws InstallException {
    }

    public String getInstallStatusMessage() {
        return "";
    }

    public String getUninstallStatusMessage() {
        return "";
    }
}
