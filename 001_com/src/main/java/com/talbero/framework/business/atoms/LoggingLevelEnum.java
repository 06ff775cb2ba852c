/*
 * Lists eight logging levels, ALL and OFF, then FATAL, ERROR, WARN, INFO, DEBUG and TRACE, as
 * AtomizedEnum constants. Static methods look levels up by name and return map, list, collection
 * and iterator views by passing LoggingLevelEnum.class to the inherited helpers. Five of the
 * levels carry a background colour name for display; the rest leave it empty.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LoggingLevelEnum extends AtomizedEnum {
	public static final LoggingLevelEnum ALL = 
		new LoggingLevelEnum("ALL", "atom.LoggingLevelEnum.ALL.description", "atom.LoggingLevelEnum.ALL.code", "", "", "");
	public static final LoggingLevelEnum OFF = 
		new LoggingLevelEnum("OFF", "atom.LoggingLevelEnum.OFF.description", "atom.LoggingLevelEnum.OFF.code", "", "", "");
	/**
	 * The fourth argument is the background colour; it runs from red for FATAL through orange,
	 * yellow and green to olive for DEBUG, while ALL, OFF and TRACE have none.
	 */
	public static final LoggingLevelEnum FATAL = 
		new LoggingLevelEnum("FATAL", "atom.LoggingLevelEnum.FATAL.description", "atom.LoggingLevelEnum.FATAL.code", "red", "", "");
	public static final LoggingLevelEnum ERROR = 
		new LoggingLevelEnum("ERROR", "atom.LoggingLevelEnum.ERROR.description", "atom.LoggingLevelEnum.ERROR.code", "orange", "", "");
	public static final LoggingLevelEnum WARN = 
		new LoggingLevelEnum("WARN", "atom.LoggingLevelEnum.WARN.description", "atom.LoggingLevelEnum.WARN.code", "yellow", "", "");
	public static final LoggingLevelEnum INFO = 
		new LoggingLevelEnum("INFO", "atom.LoggingLevelEnum.INFO.description", "atom.LoggingLevelEnum.INFO.code", "green", "", "");
	public static final LoggingLevelEnum DEBUG = 
		new LoggingLevelEnum("DEBUG", "atom.LoggingLevelEnum.DEBUG.description", "atom.LoggingLevelEnum.DEBUG.code", "olive", "", "");
	public static final LoggingLevelEnum TRACE = 
		new LoggingLevelEnum("TRACE", "atom.LoggingLevelEnum.TRACE.description", "atom.LoggingLevelEnum.TRACE.code", "", "", "");

	public static LoggingLevelEnum getEnum(String inName) {
		return (LoggingLevelEnum) getEnum(LoggingLevelEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(LoggingLevelEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(LoggingLevelEnum.class);
	}
	public static Collection getList() {
	  return getEnumList(LoggingLevelEnum.class);
	}
	public static Iterator iterator() {
		return iterator(LoggingLevelEnum.class);
	}	

	/**
	 * The class name is returned as a plain string naming a class in the persistence atoms
	 * package, so it is not checked at compile time.
	 */
	public String getMappingClassName() { 
		return "com.talbero.framework.persistence.atoms.UserTypeLoggingLevelEnum"; 
	}
   
	protected LoggingLevelEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
