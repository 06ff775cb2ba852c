// Stand-in for the JavaXPCOM interfaces (not served by any registry): one branch of the engine preferences.
package org.mozilla.interfaces;

/**
 * The preferences whose names start with the branch prefix.
 */
public interface nsIPrefBranch {

    /**
     * Sets an integer preference; the name is relative to the branch prefix.
     */
    void setIntPref(String inPrefName, int inValue);
}
