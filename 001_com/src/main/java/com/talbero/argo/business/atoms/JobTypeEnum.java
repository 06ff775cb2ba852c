/*
 * Names four job types as AtomizedEnum constants, keyed by their field names and carrying resource
 * keys built from them. Class-keyed static helpers in the parent serve the lookups, and
 * getMappingClassName names the persistence type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobTypeEnum extends AtomizedEnum {

  /**
   * The resource keys follow the pattern atom.JobTypeEnum.<FIELD>.description and .code, so
   * REPORTING maps to atom.JobTypeEnum.REPORTING.description.
   */
  public static final JobTypeEnum
          REPORTING = new JobTypeEnum("REPORTING", "atom.JobTypeEnum.REPORTING.description", "atom.JobTypeEnum.REPORTING.code", "", "", "");
  public static final JobTypeEnum
          EDI = new JobTypeEnum("EDI", "atom.JobTypeEnum.EDI.description", "atom.JobTypeEnum.EDI.code", "", "", "");
  public static final JobTypeEnum
          SNX = new JobTypeEnum("SNX", "atom.JobTypeEnum.SNX.description", "atom.JobTypeEnum.SNX.code", "", "", "");
  public static final JobTypeEnum
          GROOVY = new JobTypeEnum("GROOVY", "atom.JobTypeEnum.GROOVY.description", "atom.JobTypeEnum.GROOVY.code", "", "", "");

  /**
   * The cast narrows the parent's result to this class.
   */
  public static JobTypeEnum getEnum(String inName) {return (JobTypeEnum)getEnum(JobTypeEnum.class, inName);}
  public static Map getEnumMap() {return getEnumMap(JobTypeEnum.class);}
  public static List getEnumList() {return getEnumList(JobTypeEnum.class);}
  /**
   * This is identical to getEnumList apart from the Collection type.
   */
  public static Collection getList() {return  getEnumList(JobTypeEnum.class);}
  public static Iterator iterator() {return iterator(JobTypeEnum.class);}

  /**
   * All six arguments are forwarded unchanged.
   */
  protected JobTypeEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath) {super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);}
  /*
   * Holds the hibernate mapping class
   */

  public String getMappingClassName() {return ("com.talbero.argo.persistence.atoms.UserTypeJobTypeEnum");}
}
