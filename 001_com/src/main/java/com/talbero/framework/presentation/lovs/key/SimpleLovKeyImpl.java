package com.talbero.framework.presentation.lovs.key;

import com.talbero.framework.util.diagnostic.IBriefDiagnostics;

/**
 * This is the base implementation of a LovKey.
 */

class SimpleLovKeyImpl extends AbstractLovKey implements IBriefDiagnostics {


    /**
     * Sole constructor.  Package restricted to prohibit
     * use of this implementation save for via LovKeyFactory
     * or in well-planned unique cases.
     * <p/>
     *
     * @param inLoveKey the key
     */
    SimpleLovKeyImpl(String inLoveKey) {
        // A null name is accepted; hashCode then falls back to the identity hash.
        _lovKey = inLoveKey;
    }

    public String getKey() {
            return _lovKey;
        }

    public String getBriefDetails() {
         // Only the key name is shown; subclasses add their own fields.
         return "key=" + _lovKey;
      }

    private final String _lovKey;
}
