package com.talbero.framework.ulc.client;

import com.talbero.framework.ulc.client.lnf.ILookAndFeelConfiguration;
import com.talbero.framework.ulc.client.lnf.JGoodiesLookAndFeelConfiguration;
import com.talbero.framework.ulc.client.lnf.NavisLookAndFeelConfiguration;
import com.solvozo.base.client.ClientEnvironmentAdapter;
import com.solvozo.base.client.ClientInfo;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * Special helper which contains the methods for custom LookAndFeel switching of UIManager
 *
 */
public final class UIManagerHelper {
    /**
     * Private constructor to prevent instantiation of this utility class
     */
    private UIManagerHelper() {
    }

    /**
     * Configure UIManager to use the requested LookAndFeel (Navis by default, JGoodies on Windows OS otherwise)
     */
    public static void setCustomLookAndFeel() {
        // Mirrors the JVM's navis-lookandfeel property into the client info properties, storing
        // "on" when the property is unset.
        final ClientInfo clientInfo = ClientEnvironmentAdapter.getClientInfo();

        clientInfo.getSystemProperties().setProperty("navis-lookandfeel", System.getProperty("navis-lookandfeel",
                                                                                            "on"));

        // The Navis look and feel is applied whenever the flag is "on". JGoodies is applied only
        // when the flag is off and the OS is Windows. Otherwise the current look and feel is left
        // untouched.
        if (UIManagerHelper.isNavisLookAndFeelRequested()) {
            final ILookAndFeelConfiguration lnfConfiguration = new NavisLookAndFeelConfiguration();
            lnfConfiguration.applyLookAndFeel();
        } else if (UIManagerHelper.isWindowsOS()) {
            final ILookAndFeelConfiguration lnfConfiguration = new JGoodiesLookAndFeelConfiguration();
            lnfConfiguration.applyLookAndFeel();
        }
    }

    /**
     * @return true if Navis LookAndFeel was requested, false otherwise
     */
    static boolean isNavisLookAndFeelRequested() {
        final String lnfFlag = System.getProperty("navis-lookandfeel", "on");
        // Only the exact lowercase value "on" selects it; "ON" or "true" do not.
        return "on".equals(lnfFlag);
    }

    /**
     * @return true if OS is Windows, false otherwise
     */
    static boolean isWindowsOS() {
        // Lowercased so that names such as "Windows 10" match.
        final String os = System.getProperty("os.name").toLowerCase();
        return os.contains("windows");
    }

    /**
     * @return true if JVM is of version 1.3, false otherwise
     */
    static boolean isJDK13() {
        final String jvm = System.getProperty("java.version");
        return jvm.startsWith("1.3");
    }

    /**
     * Configures UIManager to use the LookAndFeel provided as an argument
     *
     * @param inLookAndFeel : LookAndFeel to use
     */
    public static void setLookAndFeel(LookAndFeel inLookAndFeel) {
        try {
            // Failures are printed and swallowed, so callers get no signal that the switch did not
            // happen.
            UIManager.setLookAndFeel(inLookAndFeel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures UIManager to use OS's native LookAndFeel.
     */
    public static void setSystemLookAndFeel() {
        try {
            // Failures are printed and swallowed here too.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
