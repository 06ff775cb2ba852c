/*
 * Provides the job types DEFAULT and RUN_FOREVER as AtomizedEnum constants with name lookup and
 * collection views. Each static method delegates to the inherited helper with JobTypeEnum.class as
 * the key.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobTypeEnum extends AtomizedEnum { 
	public static final JobTypeEnum DEFAULT = 
		new JobTypeEnum("DEFAULT", "atom.JobTypeEnum.DEFAULT.description", "atom.JobTypeEnum.DEFAULT.code", "", "", "");
	public static final JobTypeEnum RUN_FOREVER = 
		new JobTypeEnum("RUN_FOREVER", "atom.JobTypeEnum.RUN_FOREVER.description", "atom.JobTypeEnum.RUN_FOREVER.code", "", "", "");

	public static JobTypeEnum getEnum(String inName) {
		return (JobTypeEnum) getEnum(JobTypeEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(JobTypeEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(JobTypeEnum.class);
	}
	public static Collection getList() {
	  return getEnumList(JobTypeEnum.class);
	}
	public static Iterator iterator() {
		return iterator(JobTypeEnum.class);
	}	

	public String getMappingClassName() { 
		return "com.talbero.framework.persistence.atoms.UserTypeJobTypeEnum"; 
	}
   
	/**
	 * Because it is protected, new job types can only be created by this class, its subclasses or
	 * the same package; the colour and icon arguments go to AtomizedEnum unchanged.
	 */
	protected JobTypeEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
