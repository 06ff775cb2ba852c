/*
 * Maps one Quartz trigger row as a persistent entity, with getters and setters that hold raw
 * column values and check nothing. Its primary key is a text built from scheduler name, group and
 * name, and equals and hashCode both go through that text. As a result, two instances loaded
 * separately for the same trigger compare equal. A trigger without a name has no key; it then
 * equals only itself and hashes by identity.
 */
package com.talbero.framework.quartz.business;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A row of the Quartz trigger table, base of the cron and blob trigger mappings. A trigger is
 * identified by its scheduler, group and name.
 */
public class Trigger extends HibernatingEntity implements Serializable {

  /**
   * Together with group and name, forms the text returned by getPrimaryKey.
   */
  private String qrtzTSchedulerName;

  private String qrtzTTriggerName;

  private String qrtzTTriggerGroup;

  private String qrtzTJobName;

  private String qrtzTJobGroup;

  private String qrtzTDescription;

  /**
   * Fire times are epoch milliseconds, as Quartz stores them.
   */
  private Long qrtzTNextFireTime;

  /**
   * Boxed like the next fire time, so the column may be null, unlike qrtzTStartTime.
   */
  private Long qrtzTPrevFireTime;

  private Integer qrtzTPriority;

  /**
   * The state is kept as the raw column text; no value is checked here.
   */
  private String qrtzTTriggerState;

  private String qrtzTTriggerType;

  /**
   * A primitive long, so a start time that was never set reads as 0 rather than null.
   */
  private long qrtzTStartTime;

  private Long qrtzTEndTime;

  private String qrtzTCalendarName;

  private Integer qrtzTMisfireInstr;

  /**
   * The getter and setter hand out and take this same array, so changing its contents changes this
   * entity.
   */
  private byte[] qrtzTJobData;

  public Trigger() {
  }

  /**
   * The key "scheduler/group.name"; null while the trigger has no name.
   */
  @Override
  public Serializable getPrimaryKey() {
    // Without a name there is no key. Scheduler or group may still be null, and a null part then
    // shows as "null" in the key text.
    if (qrtzTTriggerName == null) {
      return null;
    }
    // For scheduler "S", group "G" and name "T" the key is "S/G.T".
    return qrtzTSchedulerName + "/" + qrtzTTriggerGroup + "." + qrtzTTriggerName;
  }

  /**
   * Triggers with the same scheduler, group and name are equal; one without a name equals only
   * itself.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    Object id = getPrimaryKey();
    // Only other triggers can be equal; their key is rebuilt the same way, so a subclass instance
    // with the same three parts is equal too.
    if (id == null || !(other instanceof Trigger)) {
      return false;
    }
    return id.equals(((Trigger) other).getPrimaryKey());
  }

  @Override
  public int hashCode() {
    Object id = getPrimaryKey();
    // Hashes the key text, consistent with equals. Changing scheduler, group or name changes the
    // hash, so set them before storing the trigger in a hash-based collection.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public String getQrtzTSchedulerName() {
    return qrtzTSchedulerName;
  }

  public void setQrtzTSchedulerName(String qrtzTSchedulerName) {
    this.qrtzTSchedulerName = qrtzTSchedulerName;
  }

  public String getQrtzTTriggerName() {
    return qrtzTTriggerName;
  }

  public void setQrtzTTriggerName(String qrtzTTriggerName) {
    this.qrtzTTriggerName = qrtzTTriggerName;
  }

  public String getQrtzTTriggerGroup() {
    return qrtzTTriggerGroup;
  }

  public void setQrtzTTriggerGroup(String qrtzTTriggerGroup) {
    this.qrtzTTriggerGroup = qrtzTTriggerGroup;
  }

  public String getQrtzTJobName() {
    return qrtzTJobName;
  }

  public void setQrtzTJobName(String qrtzTJobName) {
    this.qrtzTJobName = qrtzTJobName;
  }

  public String getQrtzTJobGroup() {
    return qrtzTJobGroup;
  }

  public void setQrtzTJobGroup(String qrtzTJobGroup) {
    this.qrtzTJobGroup = qrtzTJobGroup;
  }

  public String getQrtzTDescription() {
    return qrtzTDescription;
  }

  public void setQrtzTDescription(String qrtzTDescription) {
    this.qrtzTDescription = qrtzTDescription;
  }

  public Long getQrtzTNextFireTime() {
    return qrtzTNextFireTime;
  }

  public void setQrtzTNextFireTime(Long qrtzTNextFireTime) {
    this.qrtzTNextFireTime = qrtzTNextFireTime;
  }

  public Long getQrtzTPrevFireTime() {
    return qrtzTPrevFireTime;
  }

  public void setQrtzTPrevFireTime(Long qrtzTPrevFireTime) {
    this.qrtzTPrevFireTime = qrtzTPrevFireTime;
  }

  public Integer getQrtzTPriority() {
    return qrtzTPriority;
  }

  public void setQrtzTPriority(Integer qrtzTPriority) {
    this.qrtzTPriority = qrtzTPriority;
  }

  public String getQrtzTTriggerState() {
    return qrtzTTriggerState;
  }

  public void setQrtzTTriggerState(String qrtzTTriggerState) {
    this.qrtzTTriggerState = qrtzTTriggerState;
  }

  public String getQrtzTTriggerType() {
    return qrtzTTriggerType;
  }

  public void setQrtzTTriggerType(String qrtzTTriggerType) {
    this.qrtzTTriggerType = qrtzTTriggerType;
  }

  public long getQrtzTStartTime() {
    return qrtzTStartTime;
  }

  public void setQrtzTStartTime(long qrtzTStartTime) {
    this.qrtzTStartTime = qrtzTStartTime;
  }

  public Long getQrtzTEndTime() {
    return qrtzTEndTime;
  }

  public void setQrtzTEndTime(Long qrtzTEndTime) {
    this.qrtzTEndTime = qrtzTEndTime;
  }

  public String getQrtzTCalendarName() {
    return qrtzTCalendarName;
  }

  public void setQrtzTCalendarName(String qrtzTCalendarName) {
    this.qrtzTCalendarName = qrtzTCalendarName;
  }

  public Integer getQrtzTMisfireInstr() {
    return qrtzTMisfireInstr;
  }

  public void setQrtzTMisfireInstr(Integer qrtzTMisfireInstr) {
    this.qrtzTMisfireInstr = qrtzTMisfireInstr;
  }

  public byte[] getQrtzTJobData() {
    return qrtzTJobData;
  }

  public void setQrtzTJobData(byte[] qrtzTJobData) {
    this.qrtzTJobData = qrtzTJobData;
  }
}
