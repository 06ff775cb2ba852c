package com.talbero.framework.metafields;

/**
 * Indicates the source of a metafield definition. Misleadingly named DYNAMIC_FLEX_FIELD is distinct
 * from the flex field concept in Argo entities, that is a single reserved-but-extensible slot or cluster 
 * of slots reserved within a table to be defined at runtime. A DYNAMIC_FLEX_FIELD is a flex field in 
 * this context because it is a new field definition extending the base entity, typically provided at runtime.
 *
 */
public enum MetafieldCreationTypeEnum {

    /**
     * Renaming or reordering these constants changes what valueOf, ordinal and compareTo return
     * for stored or sorted values.
     */
    SYSTEM,				// System metafield loaded from these JAR file. Immutable.
    SYSTEM_FLEX_FIELD, 	// A metafield hard-coded in Java at compile time. Mutable.
    DYNAMIC_FLEX_FIELD, // A user-defined field layered over Argo-provided Java entities.
    DYNAMIC_ENTITY_FIELD; // A user-defined field on a user-defined entity in the bounded context


}
