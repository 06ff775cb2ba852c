/*
 * Declares five shared instances, FIRST through FIFTH, on top of AbstractFirstToFifthEnum rather
 * than directly on AtomizedEnum. Static getters pass FirstToFifthEnum.class to the inherited
 * lookup methods, and each constant hands its key, two resource keys and three empty strings up
 * the constructor chain.
 */
package com.talbero.argo.business.atoms;

import com.talbero.argo.business.api.AbstractFirstToFifthEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirstToFifthEnum extends AbstractFirstToFifthEnum {

	public static final FirstToFifthEnum FIRST = new FirstToFifthEnum("FIRST", "atom.FirstToFifthEnum.FIRST.description", "atom.FirstToFifthEnum.FIRST.code", "", "", "");
	public static final FirstToFifthEnum SECOND = new FirstToFifthEnum("SECOND", "atom.FirstToFifthEnum.SECOND.description", "atom.FirstToFifthEnum.SECOND.code", "", "", "");
	public static final FirstToFifthEnum THIRD = new FirstToFifthEnum("THIRD", "atom.FirstToFifthEnum.THIRD.description", "atom.FirstToFifthEnum.THIRD.code", "", "", "");
	public static final FirstToFifthEnum FOURTH = new FirstToFifthEnum("FOURTH", "atom.FirstToFifthEnum.FOURTH.description", "atom.FirstToFifthEnum.FOURTH.code", "", "", "");
	public static final FirstToFifthEnum FIFTH = new FirstToFifthEnum("FIFTH", "atom.FirstToFifthEnum.FIFTH.description", "atom.FirstToFifthEnum.FIFTH.code", "", "", "");

	// --- Static Getters ---
	public static FirstToFifthEnum getEnum(String inName) {
		// The cast narrows the inherited lookup result to this class; a null result passes through
		// the cast unchanged.
		return (FirstToFifthEnum) getEnum(FirstToFifthEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(FirstToFifthEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(FirstToFifthEnum.class);
	}
	public static Collection getList() {
		// Returns the same call's result as getEnumList under the wider Collection type.
		return getEnumList(FirstToFifthEnum.class);
	}
	public static Iterator iterator() {
		return iterator(FirstToFifthEnum.class);
	}
	// --- Constructor ---
	protected FirstToFifthEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}
    /**
     * The annotation makes the compiler check that a superclass declares this method, so a
     * signature change there shows up as an error here.
     */
    @Override
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeFirstToFifthEnum";
	}
}
