package com.talbero.security.authentication.details;

public class AuthenticationDetailFactory {
}
