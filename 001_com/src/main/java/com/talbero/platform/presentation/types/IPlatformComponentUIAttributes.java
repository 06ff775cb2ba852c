/*
 * UI settings of a component type: form controller bean, variform, node id and key choice.
 */
package com.talbero.platform.presentation.types;

/**
 * The platform component ui attributes.
 */
public interface IPlatformComponentUIAttributes {

	String getFormControllerBeanName();

	String getFormVariformId();

	boolean useBusinessKeyForUIKey();

	String getNodeId();

	String toString();
}

