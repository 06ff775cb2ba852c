package com.talbero.security.business.authentication;

public class UserAuthenticationProfile {
}
