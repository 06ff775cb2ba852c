package com.talbero.security.business.sso;

public class SSOException {
}
