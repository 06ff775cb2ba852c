package com.talbero.security.authorization.securable;

import com.talbero.framework.util.diagnostic.IBriefDiagnostics;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractSecurableObject implements ISecurableObject, IBriefDiagnostics {


   protected AbstractSecurableObject(String inName) {
        _name = inName;
    }


    public String getName() {
        return _name;
    }


    public String getBriefDetails() {
        return _name + "-" + getClass().getSimpleName();
    }


    /**
     * for logging only, not necessary that actions override this, dev time aid.
     *
     * @return
     */
    public String toString() {
        return _name + "-" + super.toString();
    }

    /**
     * Tell if the securable obj self represent the same object this can compared.
     *
     * @return
     */
    public boolean equals(Object inObj) {
        // Identity check first.
        if (super.equals(inObj)) {
            return true;
        }
        // Requires the exact same class, so different subclasses with the same name are not equal.
        if (inObj != null && inObj.getClass() == getClass()) {
            return StringUtils.equals(_name, ((ISecurableObject) inObj).getName());
        }
        return false;
    }

    public int hashCode() {
        // Hashes the name only, matching equals.
        return _name.hashCode();
    }

    private final String _name;
}
