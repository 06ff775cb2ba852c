/*
 * Declares the mail settings as static constants in the "FRM" "MAIL" group, numbered "001" to
 * "008", using the same config types and argument shape as FrameworkConfig. The private
 * constructor keeps the class from being instantiated, so the settings are read through the class
 * name.
 */
package com.talbero.framework;

import com.talbero.framework.configuration.BooleanConfig;
import com.talbero.framework.configuration.CodedConfig;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.configuration.StringConfig;

/**
 * Configuration settings of the mail server used to send emails.
 */
public class MailServerConfig {

    private MailServerConfig() {
    }

    public static final StringConfig HOST =
            new StringConfig("FRM", "MAIL", "HOST", "001", "localhost", 255, false, 5, 1, null, "1.0", null, null, null);

    /**
     * The port is a StringConfig holding "25" rather than a LongConfig, so readers of the setting
     * receive text, and no numeric range is declared for it.
     */
    public static final StringConfig PORT =
            new StringConfig("FRM", "MAIL", "PORT", "002", "25", 10, false, 5, 1, null, "1.0", null, null, null);

    public static final StringConfig PROTOCOL =
            new StringConfig("FRM", "MAIL", "PROTOCOL", "003", "smtp", 10, false, 5, 1, null, "1.0", null, null, null);

    public static final StringConfig SMTPS_USER =
            new StringConfig("FRM", "MAIL", "SMTPS_USER", "004", "", 255, false, 5, 1, null, "1.0", null, null, null);

    /**
     * The only StringConfig in this class that passes true after its integer, where every other
     * entry passes false.
     */
    public static final StringConfig SMTPS_PASSWORD =
            new StringConfig("FRM", "MAIL", "SMTPS_PASSWORD", "005", "", 255, true, 5, 1, null, "1.0", null, null, null);

    /**
     * The value 60000 lies in the range 0 to 600000, though the name gives no unit.
     */
    public static final LongConfig TIMEOUT =
            new LongConfig("FRM", "MAIL", "TIMEOUT", "006", 60000L, 0L, 600000L, 5, 1, null, "1.0", null, null, null);

    public static final BooleanConfig ENABLE_STARTTLS =
            new BooleanConfig("FRM", "MAIL", "ENABLE_STARTTLS", "007", false, 5, 1, null, "1.0", null, null, null);

    /**
     * Two codes, with MULTIPART_RELATED first and given as the starting code.
     */
    public static final CodedConfig DEFAULT_EMAIL_ATTACHMENT_CONTENT_TYPE =
            new CodedConfig("FRM", "MAIL", "DEFAULT_EMAIL_ATTACHMENT_CONTENT_TYPE", "008", true, "MULTIPART_RELATED", new String[]{"MULTIPART_RELATED", "MULTIPART_MIXED"}, 5, 1, null, "1.0", null, null, null);

}
