package com.talbero.security.util;

public class SecurityUtils {
}
