package com.talbero.framework.upgrade;

import com.talbero.framework.business.atoms.UpgradeLogTypeEnum;
import com.talbero.framework.business.atoms.UpgradeStatusEnum;

import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;

/**
 * The UpgradeLogEvent class can be used to record system upgrades for the system to consult later.
 *
 */

public class UpgradeLogEvent extends UpgradeLogEventHbr implements FieldHandled {

  /**
   * Create a dummy log event.
   */
  public UpgradeLogEvent() {
    super();
    // Each event is stamped with the time the object is built, not the time it is saved.
    setUpgrEventDate(new Date());
  }

  /**
   * Construct an UpgradeLogEvent for an UpgradeTask.
   *
   * @param inTask
   */
  public UpgradeLogEvent(IUpgradeAction inTask) {
    this();
    setUpgrType(UpgradeLogTypeEnum.TASK);
    setUpgrClassname(inTask.getClass().getName());
    // The task must have a build number; a null build number throws NullPointerException here.
    setUpgrAppNum(inTask.getBuildNumber().toString());
    setUpgrDescription(inTask.getDescription());
  }

  /**
   * construct an UpgradeLogEvent for a schema upgrade.
   *
   * @param inUpgradeManager
   */
  public UpgradeLogEvent(IUpgradeManager inUpgradeManager) {
    this();
    setUpgrType(UpgradeLogTypeEnum.SCHEMA);
    Integer currentNumber = inUpgradeManager.getCurrentVersionNumber();
    // A missing current number is logged as Undefined. The database number has no such fallback,
    // and a null there throws.
    if (currentNumber != null) {
      setUpgrAppNum(currentNumber.toString());
    } else {
      setUpgrAppNum(UNDEFINED);
    }
    setUpgrDbNum(inUpgradeManager.getDatabaseVersionNumber().toString());
  }

  /**
   * register the failure of this event.
   *
   * @param inMsg failure message
   */
  public void logFailed(String inMsg) {
    setUpgrStatus(UpgradeStatusEnum.FAILURE);
    setUpgrMessage(inMsg);
  }

  /**
   * register a successul completion of this event.
   */
  public void logSuccess() {
    // Any earlier message is left in place; only logFailed sets one.
    setUpgrStatus(UpgradeStatusEnum.SUCCESS);
  }

  private static final String UNDEFINED = "Undefined";

}
