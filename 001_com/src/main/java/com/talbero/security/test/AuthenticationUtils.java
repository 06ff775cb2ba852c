package com.talbero.security.test;

public class AuthenticationUtils {
}
