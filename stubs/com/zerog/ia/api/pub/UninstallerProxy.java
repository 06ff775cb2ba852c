// Stand-in for the installer host's custom-code API (not served by any registry): the proxy handed to uninstall steps.
package com.zerog.ia.api.pub;

/**
 * Gives uninstall steps the same variable access as install steps.
 */
public class UninstallerProxy extends InstallerProxy {
}
