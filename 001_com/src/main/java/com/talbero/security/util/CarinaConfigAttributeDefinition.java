package com.talbero.security.util;

import java.util.Collections;

import org.springframework.security.ConfigAttributeDefinition;

/**
 * Spring Security Config Attribute Definition with an empty attribute list.
 *
 */
public class CarinaConfigAttributeDefinition extends ConfigAttributeDefinition {

    public CarinaConfigAttributeDefinition()
    {
        // An empty list means this definition carries no config attributes.
        super(Collections.emptyList());
    }
}
