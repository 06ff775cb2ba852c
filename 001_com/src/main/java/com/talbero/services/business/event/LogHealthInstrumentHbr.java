/*
 * Persistent settings of a log health instrument: the logger name, the level name as text, the
 * message pattern and whether that pattern is a regular expression. Plain getters and setters hold
 * them without any checks, and LogHealthInstrument reads them to add and remove its log listener.
 */
package com.talbero.services.business.event;

import java.io.Serializable;

public abstract class LogHealthInstrumentHbr extends ApplicationHealthInstrument implements Serializable {


    private  String ahiLoggerName;

    private  String ahiLoggerLevel;

    private  String ahiPattern;

    /**
     * A boxed Boolean, so an unset value is null rather than false.
     */
    private Boolean ahiIsRegex;


    public String getAhiLoggerName() {
        return ahiLoggerName;
    }

    public void setAhiLoggerName(String ahiLoggerName) {
        this.ahiLoggerName = ahiLoggerName;
    }


    public String getAhiLoggerLevel() {
        return ahiLoggerLevel;
    }

    public void setAhiLoggerLevel(String ahiLoggerLevel) {
        this.ahiLoggerLevel = ahiLoggerLevel;
    }


    public String getAhiPattern() {
        return ahiPattern;
    }

    public void setAhiPattern(String ahiPattern) {
        this.ahiPattern = ahiPattern;
    }


    public Boolean getAhiIsRegex() {
        return ahiIsRegex;
    }

    public void setAhiIsRegex(Boolean ahiIsRegex) {
        this.ahiIsRegex = ahiIsRegex;
    }



}
