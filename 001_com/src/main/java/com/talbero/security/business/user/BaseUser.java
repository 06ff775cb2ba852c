package com.talbero.security.business.user;

public class BaseUser {
}
