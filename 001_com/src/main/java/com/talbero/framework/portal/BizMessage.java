package com.talbero.framework.portal;

/**
 * Bean that holds one business message: the field it concerns, an error key, a numeric severity,
 * fallback text and parameters for the message.
 */
public class BizMessage {

    private String _offendingFieldId = null;
    private String _errkey = null;
    /**
     * Severity starts at 0 until it is set; nothing in this class restricts its range.
     */
    private int _errSeverity = 0;
    private String _defaultMessage = null;
    /**
     * The array reference is stored and returned as is, so a caller changing the array changes the
     * message's parameters.
     */
    private String[] _parms = null;

    public String[] getParms() {
        return _parms;
    }

    public void setParms(String[] inParms) {
        _parms = inParms;
    }

    public String getOffendingFieldId() {
        return _offendingFieldId;
    }

    public void setOffendingFieldId(String inOffendingFieldId) {
        _offendingFieldId = inOffendingFieldId;
    }

    public String getErrkey() {
        return _errkey;
    }

    public void setErrkey(String inErrkey) {
        _errkey = inErrkey;
    }

    public int getErrSeverity() {
        return _errSeverity;
    }

    public void setErrSeverity(int inErrSeverity) {
        _errSeverity = inErrSeverity;
    }

    public String getDefaultMessage() {
        return _defaultMessage;
    }

    public void setDefaultMessage(String inDefaultMessage) {
        _defaultMessage = inDefaultMessage;
    }
}
