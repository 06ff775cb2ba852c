// Stand-in for the installer host's custom-code API (not served by any registry): base class of a custom install/uninstall step.
package com.zerog.ia.api.pub;

/**
 * A custom step run by the installer on install and on uninstall.
 */
public abstract class CustomCodeAction {

    public abstract void install(InstallerProxy inInstallerProxy) throws InstallException;

    public abstract void uninstall(UninstallerProxy inUninstallerProxy) throws InstallException;

    public abstract String getInstallStatusMessage();

    public abstract String getUninstallStatusMessage();
}
