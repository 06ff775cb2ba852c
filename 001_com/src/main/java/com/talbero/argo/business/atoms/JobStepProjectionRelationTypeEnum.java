/*
 * Provides three relation types between job step projections as AtomizedEnum constants, each with
 * a matching key, description and code resource keys, and a color name. Static helpers forward
 * this class literal to the parent's lookups, so results cover these three constants only.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobStepProjectionRelationTypeEnum extends AtomizedEnum {

  /**
   * The background-color slots hold distinct names (darkgoldenrod, deepskyblue, sienna), so no two
   * relation types share a color.
   */
  public static final JobStepProjectionRelationTypeEnum
          PRECEDES = new JobStepProjectionRelationTypeEnum("PRECEDES", "atom.JobStepProjectionRelationTypeEnum.PRECEDES.description", "atom.JobStepProjectionRelationTypeEnum.PRECEDES.code", "darkgoldenrod", "", "");
  public static final JobStepProjectionRelationTypeEnum
          SUCCEEDS = new JobStepProjectionRelationTypeEnum("SUCCEEDS", "atom.JobStepProjectionRelationTypeEnum.SUCCEEDS.description", "atom.JobStepProjectionRelationTypeEnum.SUCCEEDS.code", "deepskyblue", "", "");
  public static final JobStepProjectionRelationTypeEnum
          CONCURS = new JobStepProjectionRelationTypeEnum("CONCURS", "atom.JobStepProjectionRelationTypeEnum.CONCURS.description", "atom.JobStepProjectionRelationTypeEnum.CONCURS.code", "sienna", "", "");

  /**
   * The class literal scopes the parent lookup, and the cast gives callers this type instead of
   * the parent's.
   */
  public static JobStepProjectionRelationTypeEnum getEnum(String inName) {return (JobStepProjectionRelationTypeEnum)getEnum(JobStepProjectionRelationTypeEnum.class, inName);}
  public static Map getEnumMap() {return getEnumMap(JobStepProjectionRelationTypeEnum.class);}
  public static List getEnumList() {return getEnumList(JobStepProjectionRelationTypeEnum.class);}
  /**
   * This is the same call as getEnumList, with a Collection return type.
   */
  public static Collection getList() {return  getEnumList(JobStepProjectionRelationTypeEnum.class);}
  public static Iterator iterator() {return iterator(JobStepProjectionRelationTypeEnum.class);}

  /**
   * The arguments reach AtomizedEnum unchanged, and being protected limits who can add constants.
   */
  protected JobStepProjectionRelationTypeEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath) {super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);}
  /*
   * Holds the hibernate mapping class
   */

  public String getMappingClassName() {return ("com.talbero.argo.persistence.atoms.UserTypeJobStepProjectionRelationTypeEnum");}
}
