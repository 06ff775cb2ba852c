/*
 * Declares the archive purge states as typed constants on the AtomizedEnum base. Each constant
 * carries a key, resource keys for its description and code, and a background colour. The static
 * lookups pass this class literal to the matching base methods, so they act on this type.
 * getMappingClassName links the type to a persistence-layer user type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ArchivePurgeStatusEnum extends AtomizedEnum {

	/**
	 * The resource keys are literal strings built as atom.<class>.<constant>.description and
	 * .code, so renaming a field leaves them unchanged. The background colours are green for
	 * ENABLED, red for DISABLED, orange for SUSPENDED and lightgrey for IN_PROGRESS.
	 */
	public static final ArchivePurgeStatusEnum ENABLED = new ArchivePurgeStatusEnum("ENABLED", "atom.ArchivePurgeStatusEnum.ENABLED.description", "atom.ArchivePurgeStatusEnum.ENABLED.code", "green", "", "");
	public static final ArchivePurgeStatusEnum DISABLED = new ArchivePurgeStatusEnum("DISABLED", "atom.ArchivePurgeStatusEnum.DISABLED.description", "atom.ArchivePurgeStatusEnum.DISABLED.code", "red", "", "");
	public static final ArchivePurgeStatusEnum SUSPENDED = new ArchivePurgeStatusEnum("SUSPENDED", "atom.ArchivePurgeStatusEnum.SUSPENDED.description", "atom.ArchivePurgeStatusEnum.SUSPENDED.code", "orange", "", "");
	public static final ArchivePurgeStatusEnum IN_PROGRESS = new ArchivePurgeStatusEnum("IN_PROGRESS", "atom.ArchivePurgeStatusEnum.IN_PROGRESS.description", "atom.ArchivePurgeStatusEnum.IN_PROGRESS.code", "lightgrey", "", "");

	public static ArchivePurgeStatusEnum getEnum(final String inName) {
		return (ArchivePurgeStatusEnum) getEnum(ArchivePurgeStatusEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(ArchivePurgeStatusEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(ArchivePurgeStatusEnum.class);
	}

	public static Collection getList() {
		// Returns the same result as getEnumList, only typed as Collection for callers that want
		// that interface.
		return getEnumList(ArchivePurgeStatusEnum.class);
	}

	public static Iterator iterator() {
		return AtomizedEnum.iterator(ArchivePurgeStatusEnum.class);
	}

	protected ArchivePurgeStatusEnum(final String inKey, final String inDescriptionResKey,
	                                 final String inCodeResKey,
	                                 final String inBackgroundColor,
	                                 final String inForegroundColor,
	                                 final String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The name is a plain string, not a class reference, so the compiler will not catch a renamed
	 * or moved persistence class.
	 */
	public String getMappingClassName() {
		return ("com.talbero.argo.persistence.atoms.UserTypeArchivePurgeStatusEnum");
	}
}
