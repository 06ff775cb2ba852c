package com.talbero.framework.ulc.shared.extension;

/**
 * This utility class is used to keep constants used by the SharedComboBoxValueEnabler that is set on a ULCExtendedComboBox.
 * Shared by the client and server.
 */
public abstract class SharedComboBoxValueEnabler {
    /**
     * Map key for the settings map used to bootstrap the SharedComboBoxValueEnabler.
     */
    public static final String SOURCE = "source";
    /**
     * Map key for the settings map used to bootstrap the SharedComboBoxValueEnabler.
     */
    public static final String ENABLING_VALUE = "enablingValue";

    /**
     * A private constructor on an abstract class means it can neither be instantiated nor
     * subclassed outside this class.
     */
    private SharedComboBoxValueEnabler() {
    }

    /**
     * This is the default value that this value enabler tries to match the current selectedItem of the controlling combo box against.
     */
    public static final String DEFAULT_ENABLING_VALUE = null;
}
