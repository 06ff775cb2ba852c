/*
 * Declares the two load-balancing schemes a job group can use, DEFAULT and CPULOAD, as fixed
 * AtomizedEnum instances. The static methods resolve names and build map, list and iterator views
 * by handing JobGroupLoadBalancerSchemeEnum.class to the inherited generic helpers, so each lookup
 * is keyed to this class.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobGroupLoadBalancerSchemeEnum extends AtomizedEnum {
	/**
	 * Both constants get empty strings for the two colours and the icon path, so they carry only a
	 * key and two resource keys.
	 */
	public static final JobGroupLoadBalancerSchemeEnum DEFAULT = 
		new JobGroupLoadBalancerSchemeEnum("DEFAULT", "atom.JobGroupLoadBalancerSchemeEnum.DEFAULT.description", "atom.JobGroupLoadBalancerSchemeEnum.DEFAULT.code", "", "", "");
	public static final JobGroupLoadBalancerSchemeEnum CPULOAD = 
		new JobGroupLoadBalancerSchemeEnum("CPULOAD", "atom.JobGroupLoadBalancerSchemeEnum.CPULOAD.description", "atom.JobGroupLoadBalancerSchemeEnum.CPULOAD.code", "", "", "");


	public static JobGroupLoadBalancerSchemeEnum getEnum(String inName) {
		return (JobGroupLoadBalancerSchemeEnum) getEnum(JobGroupLoadBalancerSchemeEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(JobGroupLoadBalancerSchemeEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(JobGroupLoadBalancerSchemeEnum.class);
	}
	public static Collection getList() {
	  return getEnumList(JobGroupLoadBalancerSchemeEnum.class);
	}
	public static Iterator iterator() {
		return iterator(JobGroupLoadBalancerSchemeEnum.class);
	}	

	/**
	 * The fully qualified name of a class in the persistence atoms package is returned as a plain
	 * string, so renaming or moving that class is not caught at compile time.
	 */
	public String getMappingClassName() { 
		return "com.talbero.framework.persistence.atoms.UserTypeJobGroupLoadBalancerSchemeEnum"; 
	}
   
	protected JobGroupLoadBalancerSchemeEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
