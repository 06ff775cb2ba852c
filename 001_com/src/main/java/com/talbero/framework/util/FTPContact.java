/*
 * Groups the host name, user name, password and directory for an FTP location. The constructor
 * fills each value through its setter, and each can be replaced later.
 */
package com.talbero.framework.util;

public class FTPContact {
    /**
     * These fields are package-private, so code in the same package can read or change them
     * without going through the setters.
     */
    String _ftpPassword;
    String _ftpDirectory;
    String _ftpHostName;
    String _ftpUserName;

    public FTPContact(final String inHostName, final String inUserName, final String inPassword, final String inDir) {
        setFtpHostName(inHostName);
        setFtpUserName(inUserName);
        setFtpPassword(inPassword);
        setFtpDirectory(inDir);
    }

    public String getFtpHostName() {
        return _ftpHostName;
    }

    public void setFtpHostName(final String inFtpHostName) {
        _ftpHostName = inFtpHostName;
    }

    public String getFtpUserName() {
        return _ftpUserName;
    }

    public void setFtpUserName(final String inFtpUserName) {
        _ftpUserName = inFtpUserName;
    }

    public String getFtpPassword() {
        return _ftpPassword;
    }

    public void setFtpPassword(final String inFtpPassword) {
        _ftpPassword = inFtpPassword;
    }

    public String getFtpDirectory() {
        return _ftpDirectory;
    }

    public void setFtpDirectory(final String inFtpDirectory) {
        _ftpDirectory = inFtpDirectory;
    }

    /**
     * Leaves the password out of the text; for example, host h, user u and directory d give "h:u
     * d", and an unset value prints as "null".
     */
    @Override
    public String toString() {
        return getFtpHostName() + ':' + getFtpUserName() + ' ' + getFtpDirectory();
    }
}
