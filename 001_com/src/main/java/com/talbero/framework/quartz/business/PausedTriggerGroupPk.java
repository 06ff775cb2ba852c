/*
 * Holds the key value of a paused trigger group row: a scheduler name plus the trigger group
 * paused in it. Once a scheduler name is present, equality and hashing compare both parts by
 * value. Before that they use object identity, so a key that is still being filled in is distinct
 * from every other key.
 */
package com.talbero.framework.quartz.business;

import com.talbero.framework.persistence.HibernatingComponent;

import java.io.Serializable;

/**
 * Composite primary key of the Quartz paused trigger group table: the scheduler and the trigger
 * group paused in it. Keys are equal when both parts are.
 */
public class PausedTriggerGroupPk extends HibernatingComponent implements Serializable {

  private String qrtzPTGSchedulerName;

  private String qrtzPTGTriggerGroup;

  public PausedTriggerGroupPk() {
  }

  /**
   * Sets both parts at once; either may be null.
   */
  public PausedTriggerGroupPk(String inSchedulerName, String inTriggerGroup) {
    qrtzPTGSchedulerName = inSchedulerName;
    qrtzPTGTriggerGroup = inTriggerGroup;
  }

  /**
   * A key with no scheduler name equals only itself.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (qrtzPTGSchedulerName == null || !(other instanceof PausedTriggerGroupPk)) {
      return false;
    }
    PausedTriggerGroupPk that = (PausedTriggerGroupPk) other;
    // Scheduler names compare with equals, and trigger groups compare null-safely, so two keys
    // with scheduler "S" and a null group are equal.
    return qrtzPTGSchedulerName.equals(that.getQrtzPTGSchedulerName())
        && (qrtzPTGTriggerGroup == null ? that.getQrtzPTGTriggerGroup() == null : qrtzPTGTriggerGroup.equals(that.getQrtzPTGTriggerGroup()));
  }

  @Override
  public int hashCode() {
    if (qrtzPTGSchedulerName == null) {
      return System.identityHashCode(this);
    }
    // Uses the same two fields as equals. For scheduler "S" and a null group the hash is 31 *
    // "S".hashCode() + 0.
    return 31 * qrtzPTGSchedulerName.hashCode() + (qrtzPTGTriggerGroup == null ? 0 : qrtzPTGTriggerGroup.hashCode());
  }

  public String getQrtzPTGSchedulerName() {
    return qrtzPTGSchedulerName;
  }

  public void setQrtzPTGSchedulerName(String qrtzPTGSchedulerName) {
    this.qrtzPTGSchedulerName = qrtzPTGSchedulerName;
  }

  public String getQrtzPTGTriggerGroup() {
    return qrtzPTGTriggerGroup;
  }

  public void setQrtzPTGTriggerGroup(String qrtzPTGTriggerGroup) {
    this.qrtzPTGTriggerGroup = qrtzPTGTriggerGroup;
  }

  @Override
  public String toString() {
    // Gives "scheduler/group", for example "S/G"; a null part prints as "null".
    return qrtzPTGSchedulerName + "/" + qrtzPTGTriggerGroup;
  }
}
