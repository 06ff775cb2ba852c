/*
 * Ties EnumUserType to LaneAssignmentSequenceEnum by passing that class to the superclass
 * constructor, which holds all conversion logic.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.LaneAssignmentSequenceEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the LaneAssignmentSequenceEnum atom through EnumUserType.
 */
public class UserTypeLaneAssignmentSequenceEnum extends EnumUserType {

	public UserTypeLaneAssignmentSequenceEnum() {
		super(LaneAssignmentSequenceEnum.class);
	}
}
