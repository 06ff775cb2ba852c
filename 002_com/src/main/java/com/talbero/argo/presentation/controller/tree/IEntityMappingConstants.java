package com.talbero.argo.presentation.controller.tree;

/**
 * Constants of the entity mapping tree forms.
 */
public interface IEntityMappingConstants {
}
