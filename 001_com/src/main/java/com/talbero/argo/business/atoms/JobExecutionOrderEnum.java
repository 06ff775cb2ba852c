/*
 * Holds four execution-order constants on AbstractJobExecutionOrderEnum, each with a matching key
 * and resource keys plus a color name. Static helpers forward this class literal to inherited
 * class-keyed lookups, and the mapping-class name comes back as a plain string.
 */
package com.talbero.argo.business.atoms;

import com.talbero.argo.business.api.AbstractJobExecutionOrderEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobExecutionOrderEnum extends AbstractJobExecutionOrderEnum {

  /**
   * Each of the four constants fills the background-color slot with a different color name:
   * whitesmoke, darkslateblue, brown, darkgreen.
   */
  public static final JobExecutionOrderEnum SINGLE = new JobExecutionOrderEnum("SINGLE", "atom.JobExecutionOrderEnum.SINGLE.description", "atom.JobExecutionOrderEnum.SINGLE.code", "whitesmoke", "", "");
  public static final JobExecutionOrderEnum TWIN_FIRST = new JobExecutionOrderEnum("TWIN_FIRST", "atom.JobExecutionOrderEnum.TWIN_FIRST.description", "atom.JobExecutionOrderEnum.TWIN_FIRST.code", "darkslateblue", "", "");
  public static final JobExecutionOrderEnum TWIN_SECOND = new JobExecutionOrderEnum("TWIN_SECOND", "atom.JobExecutionOrderEnum.TWIN_SECOND.description", "atom.JobExecutionOrderEnum.TWIN_SECOND.code", "brown", "", "");
  public static final JobExecutionOrderEnum TWIN_BOTH = new JobExecutionOrderEnum("TWIN_BOTH", "atom.JobExecutionOrderEnum.TWIN_BOTH.description", "atom.JobExecutionOrderEnum.TWIN_BOTH.code", "darkgreen", "", "");

  /**
   * The lookup is scoped by the class literal, and the cast returns the result as this type.
   */
  public static JobExecutionOrderEnum getEnum(String inName) {return (JobExecutionOrderEnum)getEnum(JobExecutionOrderEnum.class, inName);}
  public static Map getEnumMap() {return getEnumMap(JobExecutionOrderEnum.class);}
  public static List getEnumList() {return getEnumList(JobExecutionOrderEnum.class);}
  /**
   * This returns the same call as getEnumList, typed only as a Collection.
   */
  public static Collection getList() {return  getEnumList(JobExecutionOrderEnum.class);}
  public static Iterator iterator() {return iterator(JobExecutionOrderEnum.class);}

  /**
   * Protected, so instances come only from this class, its package or subclasses, and each
   * argument is forwarded unchanged.
   */
  protected JobExecutionOrderEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath) {super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);}
  /*
   * Holds the hibernate mapping class
   */

  public String getMappingClassName() {return ("com.talbero.argo.persistence.atoms.UserTypeJobExecutionOrderEnum");}
}
