package com.talbero.influxdb;

import java.io.Serializable;

/**
 * Credentials of the InfluxDB metrics store, bound in the naming context of the server as a bean
 * whose properties are set from the resource definition.
 */
public class InfluxdbAuthBean implements Serializable {

    public InfluxdbAuthBean() {
    }

    public String getUsername() {
        return _username;
    }

    public void setUsername(String inUsername) {
        _username = inUsername;
    }

    public String getPassword() {
        return _password;
    }

    public void setPassword(String inPassword) {
        _password = inPassword;
    }

    private String _username;
    private String _password;
}
