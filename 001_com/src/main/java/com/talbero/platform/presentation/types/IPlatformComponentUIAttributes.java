package com.talbero.platform.presentation.types;

/**
 * Operations of this component.
 */
public interface IPlatformComponentUIAttributes {

	String getFormControllerBeanName();

	String getFormVariformId();

	boolean useBusinessKeyForUIKey();

	String getNodeId();

	String toString();
}

