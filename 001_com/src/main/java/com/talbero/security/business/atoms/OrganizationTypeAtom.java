/*
 * Exposes the framework organization type atom under the security package, passing each
 * constructor argument unchanged to its superclass.
 */
package com.talbero.security.business.atoms;

public class OrganizationTypeAtom extends com.talbero.framework.business.atoms.OrganizationTypeAtom {

    protected OrganizationTypeAtom(String inKey, int inPersistValue,
								   String inDescriptionResKey, String inCodeResKey, String inColor) {
		super(inKey, inPersistValue, inDescriptionResKey, inCodeResKey, inColor);
    }
}
