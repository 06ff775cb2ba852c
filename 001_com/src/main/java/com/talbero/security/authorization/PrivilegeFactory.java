package com.talbero.security.authorization;

public class PrivilegeFactory {
}
