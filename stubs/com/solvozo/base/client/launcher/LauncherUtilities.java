// Stand-in for the thin-client UI toolkit: reads launcher arguments ("-option value", "-userParameter key=value", "key=value").
package com.solvozo.base.client.launcher;

import java.util.Properties;

public final class LauncherUtilities {

    public static final String USER_PARAMETER_PREFIX = "userParameter.";
    public static final String INIT_PARAMETER_PREFIX = "initParameter.";

    private LauncherUtilities() {
    }

    /**
     * "-userParameter k=v" and "-initParameter k=v" are kept under their prefix, "-option value"
     * under the option name, and a plain "k=v" as a user parameter.
     */
    public static Properties parseLauncherArguments(String[] inArgs) {
        Properties result = new Properties();
        if (inArgs == null) {
            return result;
        }
        for (int i = 0; i < inArgs.length; i++) {
            String arg = inArgs[i];
            if (arg == null) {
                continue;
            }
            if (("-userParameter".equals(arg) || "-initParameter".equals(arg)) && i + 1 < inArgs.length) {
                String prefix = "-userParameter".equals(arg) ? USER_PARAMETER_PREFIX : INIT_PARAMETER_PREFIX;
                putKeyValue(result, prefix, inArgs[++i]);
            } else if (arg.startsWith("-") && arg.indexOf('=') < 0 && i + 1 < inArgs.length && !inArgs[i + 1].startsWith("-")) {
                result.setProperty(arg.substring(1), inArgs[++i]);
            } else if (arg.startsWith("-") && arg.indexOf('=') < 0) {
                result.setProperty(arg.substring(1), "true");
            } else {
                putKeyValue(result, USER_PARAMETER_PREFIX, arg.startsWith("-") ? arg.substring(1) : arg);
            }
        }
        return result;
    }

    private static void putKeyValue(Properties inTarget, String inPrefix, String inKeyValue) {
        int separator = inKeyValue.indexOf('=');
        if (separator > 0) {
            inTarget.setProperty(inPrefix + inKeyValue.substring(0, separator).trim(), inKeyValue.substring(separator + 1).trim());
        } else if (inKeyValue.trim().length() > 0) {
            inTarget.setProperty(inPrefix + inKeyValue.trim(), "");
        }
    }

    public static Properties getUserParameters(Properties inLauncherArguments) {
        return withPrefix(inLauncherArguments, USER_PARAMETER_PREFIX);
    }

    public static Properties getInitParameters(Properties inLauncherArguments) {
        return withPrefix(inLauncherArguments, INIT_PARAMETER_PREFIX);
    }

    private static Properties withPrefix(Properties inArguments, String inPrefix) {
        Properties result = new Properties();
        for (String name : inArguments.stringPropertyNames()) {
            if (name.startsWith(inPrefix)) {
                result.setProperty(name.substring(inPrefix.length()), inArguments.getProperty(name));
            }
        }
        return result;
    }
}
