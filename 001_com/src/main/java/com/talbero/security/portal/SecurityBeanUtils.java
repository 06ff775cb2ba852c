package com.talbero.security.portal;

public class SecurityBeanUtils {
}
