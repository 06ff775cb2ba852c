package com.talbero.security.business.organization;

public class Organization {
}
