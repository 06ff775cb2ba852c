package com.talbero.security.business.user;

public class SecRole {
}
