/*
 * Declares EDI configuration settings as static LongConfig and StringConfig constants in the
 * subgroups EXTR, EMAIL, FTP and SFTP, while the private constructor keeps the class a pure
 * constant holder. Each call passes the group "EDI", a subgroup, the setting's own name as id and
 * a three-digit code.
 */
package com.talbero.edi;

import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.configuration.StringConfig;

public class EdiConfig {

    private EdiConfig() {
    }

    /**
     * For each LongConfig the fifth argument lies within the sixth and seventh: 2000 within 1 to
     * 5000 here, 10081 equal to the upper end next, and 5000 within 1 to 200000 after that.
     */
    public static final LongConfig EXTRACT_MAX_EVENTS = new LongConfig("EDI", "EXTR", "EXTRACT_MAX_EVENTS", "004", 2000L,
            1L, 5000L, 5, 1, null,
            "1.5.0", null, null, null);

    public static final LongConfig EXTRACT_MAX_MINUTES = new LongConfig("EDI", "EXTR", "EXTRACT_MAX_MINUTES", "005",  10081L,
            1L, 10081L, 5, 1, null,
            "1.8.4", null, null, null);

    public static final LongConfig EXTRACT_MAX_SELECTED =new LongConfig("EDI", "EXTR", "EXTRACT_MAX_SELECTED", "006", 5000L,
            1L, 200000l, 5, 1, null,
            "1.8.4", null, null, null);

    /**
     * Both email settings use an empty string as their fifth argument; the codes 001 and 002 are
     * distinct within the EMAIL subgroup, as 004 to 006 are within EXTR.
     */
    public static final StringConfig EMAIL_FROM = new StringConfig ("EDI", "EMAIL", "EMAIL_FROM", "001", "", 9999,
            false, 5, 1, null, "1.0", null,
            null, null);

    public static final StringConfig EMAIL_REPLY_TO = new StringConfig("EDI", "EMAIL", "EMAIL_REPLY_TO", "002", "", 9999,
            false, 5, 1, null,"1.0",
            null,null, null);

    /**
     * The lowercase l suffix on 300000l still makes it a long literal; all three timeouts place
     * 60000 within 0 to 300000.
     */
    public static final LongConfig FTP_DEFAULT_TIMEOUT = new LongConfig("EDI", "FTP", "FTP_DEFAULT_TIMEOUT", "001", 60000L, 0L,
            300000l, 5, 1, null,
            "2.2", null, null, null);

    public static final LongConfig FTP_READ_WRITE_TIMEOUT = new LongConfig("EDI", "FTP", "FTP_READ_WRITE_TIMEOUT", "002",
            60000L, 0L, 300000l, 5, 1, null,
            "2.5", null, null, null);

    public static final LongConfig SFTP_READ_WRITE_TIMEOUT = new LongConfig("EDI", "SFTP", "SFTP_READ_WRITE_TIMEOUT", "001",
            60000L, 0L, 300000l, 5, 1, null,
            "2.3", null, null, null);
}
