package com.talbero.framework.web.util;

/**
 * Fixed set of states: the constructor is private, so only these three instances exist and they
 * can be compared with ==.
 */
public class ActionFormState {

    /**
     * Constant broadcast when a new ActionForm has just been used to present data to a user.  This state
     * generates queries and so forth.
     */
    public static final ActionFormState ENTERING_PAGE  = new ActionFormState("ENTERING_PAGE");

    /**
     * Constant broadcast when a currently loaded ActionForm is being fed posted data by the user,
     * presumably for validation
     */
    public static final ActionFormState SUBMITTED_PAGE = new ActionFormState("SUBMITTED_PAGE");

    /**
     * Constant broadcast if the ActionForm is in a weird state.  This is not an erroroneous condition,
     * necessarily.  But we do not know if this is an entering or submitting page condition.  Very rarely
     * introspecting code will want to treat this as an unknown situation.  I expect people to mostly
     * ignore this state and don't let it bother you.  The hope is that generally, we as developers
     * overwhelmingly encounter the two other states.
     */
    public static final ActionFormState UNDEFINED      = new ActionFormState("UNDEFINED");

    private ActionFormState(String inName) {
        _name = inName;
    }

    private final String _name;

    @Override
    public String toString() {
        // Returns the name given at construction, e.g. "ENTERING_PAGE", which matches the
        // constant's field name.
        return _name;
    }
}
