package com.talbero.security.apiobj;

public class SecuritySessionID {
}
