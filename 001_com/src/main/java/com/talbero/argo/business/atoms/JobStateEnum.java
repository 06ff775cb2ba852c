/*
 * Lists five job outcome states as AtomizedEnum constants whose keys match their field names.
 * Static methods delegate to the parent's class-keyed helpers, and a string names the persistence
 * mapping type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobStateEnum extends AtomizedEnum {

  /**
   * No color or icon text is given here, unlike the execution-order constants. All three display
   * arguments are the same literal for every state.
   */
  public static final JobStateEnum
          IN_PROGRESS = new JobStateEnum("IN_PROGRESS", "atom.JobStateEnum.IN_PROGRESS.description", "atom.JobStateEnum.IN_PROGRESS.code", "", "", "");
  public static final JobStateEnum
          SUCCESS = new JobStateEnum("SUCCESS", "atom.JobStateEnum.SUCCESS.description", "atom.JobStateEnum.SUCCESS.code", "", "", "");
  public static final JobStateEnum
          FAIL = new JobStateEnum("FAIL", "atom.JobStateEnum.FAIL.description", "atom.JobStateEnum.FAIL.code", "", "", "");
  public static final JobStateEnum
          CANCEL = new JobStateEnum("CANCEL", "atom.JobStateEnum.CANCEL.description", "atom.JobStateEnum.CANCEL.code", "", "", "");
  public static final JobStateEnum
          WARNING = new JobStateEnum("WARNING", "atom.JobStateEnum.WARNING.description", "atom.JobStateEnum.WARNING.code", "", "", "");

  /**
   * The class literal restricts the lookup to job states, and the cast returns the result as this
   * type.
   */
  public static JobStateEnum getEnum(String inName) {return (JobStateEnum)getEnum(JobStateEnum.class, inName);}
  public static Map getEnumMap() {return getEnumMap(JobStateEnum.class);}
  public static List getEnumList() {return getEnumList(JobStateEnum.class);}
  /**
   * This duplicates getEnumList but is declared as a Collection.
   */
  public static Collection getList() {return  getEnumList(JobStateEnum.class);}
  public static Iterator iterator() {return iterator(JobStateEnum.class);}

  /**
   * The constructor passes all six arguments straight to AtomizedEnum.
   */
  protected JobStateEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath) {super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);}
  /*
   * Holds the hibernate mapping class
   */

  public String getMappingClassName() {return ("com.talbero.argo.persistence.atoms.UserTypeJobStateEnum");}
}
