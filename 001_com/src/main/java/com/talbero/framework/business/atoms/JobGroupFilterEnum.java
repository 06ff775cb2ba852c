/*
 * Defines the three fixed filter outcomes REJECT, ACCEPT and PASSTHROUGH as singleton constants on
 * top of AtomizedEnum, and offers static lookup by name plus map, list and iterator views. Every
 * static helper forwards to the inherited generic method with this class's Class object, so each
 * lookup is keyed to these constants.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobGroupFilterEnum extends AtomizedEnum {
	/**
	 * Each constant passes its key, then the resource keys for its description and code text; the
	 * three empty strings leave the background colour, foreground colour and icon path blank.
	 */
	public static final JobGroupFilterEnum REJECT = 
		new JobGroupFilterEnum("REJECT", "atom.JobGroupFilterEnum.REJECT.description", "atom.JobGroupFilterEnum.REJECT.code", "", "", "");
	public static final JobGroupFilterEnum ACCEPT = 
		new JobGroupFilterEnum("ACCEPT", "atom.JobGroupFilterEnum.ACCEPT.description", "atom.JobGroupFilterEnum.ACCEPT.code", "", "", "");
	public static final JobGroupFilterEnum PASSTHROUGH = 
		new JobGroupFilterEnum("PASSTHROUGH", "atom.JobGroupFilterEnum.PASSTHROUGH.description", "atom.JobGroupFilterEnum.PASSTHROUGH.code", "", "", "");


	public static JobGroupFilterEnum getEnum(String inName) {
		return (JobGroupFilterEnum) getEnum(JobGroupFilterEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(JobGroupFilterEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(JobGroupFilterEnum.class);
	}
	/**
	 * Gives the same result as getEnumList, only typed as a Collection.
	 */
	public static Collection getList() {
	  return getEnumList(JobGroupFilterEnum.class);
	}
	public static Iterator iterator() {
		return iterator(JobGroupFilterEnum.class);
	}	

	public String getMappingClassName() { 
		return "com.talbero.framework.persistence.atoms.UserTypeJobGroupFilterEnum"; 
	}
   
	protected JobGroupFilterEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
