// Stand-in for the JavaXPCOM interfaces (not served by any registry): the engine's preferences service.
package org.mozilla.interfaces;

/**
 * Gives access to the engine preferences, grouped in branches.
 */
public interface nsIPrefService {

    /**
     * @param inPrefRoot the prefix of the branch, e.g. "network.http."
     */
    nsIPrefBranch getBranch(String inPrefRoot);
}
