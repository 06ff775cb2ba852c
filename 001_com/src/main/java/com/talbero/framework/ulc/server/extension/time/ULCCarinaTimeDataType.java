/*
 * Server-side proxy that passes a time zone to its client counterpart. The zone is fixed at
 * construction and defaults to the JVM default zone. Its ID is sent as "timeZoneId" state whenever
 * the proxy uploads its state.
 */
package com.talbero.framework.ulc.server.extension.time;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.datatype.IDataType;

import java.util.TimeZone;

/**
 * Implements the IDataType
 */
public class ULCCarinaTimeDataType extends ULCProxy implements IDataType {

    private final TimeZone _timeZone;

    public ULCCarinaTimeDataType () {
        this(TimeZone.getDefault());
    }

    public ULCCarinaTimeDataType (final TimeZone inTimeZone) {
        // Rejects null before the field is set, so uploadStateUI can call getID without its own
        // null check.
        assertTimeZone(inTimeZone);
        _timeZone = inTimeZone;
    }

    //
    //----- ULCProxy Overrides ---------------------------------------
    //
    protected void uploadStateUI() {
        super.uploadStateUI();

        setStateUI("timeZoneId", _timeZone.getID());
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.time.UICarinaTimeDataType";
    }

    private void assertTimeZone(final TimeZone inTimeZone) {
        if (inTimeZone == null) {
            throw new IllegalArgumentException( "time zone must not be null");
        }
    }
}
