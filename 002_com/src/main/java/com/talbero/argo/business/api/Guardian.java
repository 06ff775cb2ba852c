package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.LogicalEntityEnum;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A LogicalEntity that supports other entities, which may themselves be guardians. The support
 * chain is followed through getSupportedBathToGuardians, which may return null, so callers check
 * before iterating.
 */
public interface Guardian extends LogicalEntity {

    /**
     * This method returns those instances of GuardianToGuardians that have this Guardian as the
     * guardian. These represent the lower priority guardians that it supports. A Guardian
     * can support various entities of different types. Supported entities can themselves be
     * guardians. There is a recursive support, a chain of support. For example, a zone can support
     * a bath that can support multiple guardians of various types.
     *
     * @return List
     */
    @Nullable
    public List getSupportedBathToGuardians();


    /**
     * This method returns true if the supplied LogicalEntityEnum
     * is the correct partner logical entity type to this guardian.
     *
     * @param inSupportedEntityEnum is the logical entity enum
     * @return true or false
     */
    public boolean isCorrectEntityType(LogicalEntityEnum inSupportedEntityEnum);

}
