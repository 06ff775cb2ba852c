/*
 * Health instrument that watches log output. When enabled, it registers itself with the log
 * registry as a listener keyed by logger name, level and text pattern, which may be plain or a
 * regex. Each matching log message is recorded as an AHI_LOG_FAILURE instrument event. The four
 * key settings live in LogHealthInstrumentHbr. When an update changes any of them,
 * preProcessUpdate unregisters with the prior values and then registers with the new ones. It also
 * makes sure a health notice request exists for the LOGMSG entity and that event type.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.health.logs.ILogListener;
import com.talbero.framework.health.logs.LogMsg;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.services.ServicesField;
import com.talbero.services.business.api.NoticeManager;
import com.talbero.services.business.rules.EventType;

import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class LogHealthInstrument   extends LogHealthInstrumentHbr implements ILogListener {

  private static final Logger LOGGER = Logger.getLogger(LogHealthInstrument.class);

  public void register() {

    Boolean enabled = getAhiEnabled();
    // A null enabled flag counts as disabled; registration errors are logged rather than thrown,
    // so one bad instrument does not stop InstLifecycleMgr from registering the rest.
    if (enabled != null && enabled) {
      try {
        // log4j's Level.toLevel falls back to DEBUG when the stored text is not a known level
        // name, so a mistyped level ends up listening at DEBUG.
        Level level = Level.toLevel(getAhiLoggerLevel());
        _logRegistry.registerLogListener(getAhiLoggerName(), level, getAhiPattern(), this, getAhiIsRegex());
      } catch(Exception e) {
        LOGGER.error("failed to register log instrument:" + getAhiInstrumentName(),e);
      }
    }
  }

  /**
   * Uses the current field values, so it only removes the listener that register added if those
   * values are unchanged since then.
   */
  public void unregister() {
    try {
      Level level = Level.toLevel(getAhiLoggerLevel());
      _logRegistry.unregisterLogListener(getAhiLoggerName(), level, getAhiPattern(), getAhiIsRegex(), this);
    } catch(Exception e) {
      LOGGER.error("failed to unregister log instrument:" + getAhiInstrumentName(),e);
    }
  }

  /**
   * Takes the values the listener was registered with, for use once the entity's fields already
   * hold new values.
   */
  private void unregister(@NotNull String inOldLoggerName, @NotNull  String inOldLevel, @NotNull String inOldPattern, boolean inOldIsRegex) {
    try {
      Level oldLevel = Level.toLevel(inOldLevel);
      _logRegistry.unregisterLogListener(inOldLoggerName,oldLevel,inOldPattern,inOldIsRegex,this);
    }  catch(Exception e) {
      LOGGER.error("failed to unregister log instrument:" + getAhiInstrumentName(),e);
    }
  }

  /** Left empty so no server value is set for this instrument.
   * @param inOutFieldChanges
   */
  protected void setServer(FieldChanges inOutFieldChanges) {

  }

  public void postLogMsg(LogMsg inLogMsg) {
    try {
      // The message value is cast to String; a ClassCastException here, like any runtime failure
      // while recording, is swallowed, so nothing propagates out of postLogMsg.
      String text = (String) inLogMsg.getValue();
      recordInstrumentEvent(text,"AHI_LOG_FAILURE");

    } catch (RuntimeException e) {
      // failures while recording the event are ignored
    }
  }

  public LogicalEntityEnum getLogicalEntityType() {
    return LogicalEntityEnum.LOGMSG;
  }

  public String getLogEntityId() {
    return String.valueOf("LOGMSG");
  }

  public String getLogEntityParentId() {
    return String.valueOf("AHI");
  }


  public void preProcessUpdate(FieldChanges inFieldChanges, FieldChanges inOutMoreChanges) {
    super.preProcessUpdate(inFieldChanges,inOutMoreChanges);

    inFieldChanges.getIterator();
    // Starts from the current values and swaps in each prior value found in the change set.
    // Example: if only the pattern went from "a.*" to "b.*", the old listener is looked up with
    // the unchanged name, level and regex flag plus pattern "a.*".
    String oldLoggerName = getAhiLoggerName();
    String oldLevel = getAhiLoggerLevel();
    String oldPattern = getAhiPattern();
    boolean oldIsRegex = getAhiIsRegex();

    if (inFieldChanges.hasFieldChange(ServicesField.AHI_LOGGER_LEVEL)) {
      oldLevel = (String)inFieldChanges.getFieldChange(ServicesField.AHI_LOGGER_LEVEL).getPriorValue();
    }
    if (inFieldChanges.hasFieldChange(ServicesField.AHI_LOGGER_NAME)) {
      oldLoggerName = (String)inFieldChanges.getFieldChange(ServicesField.AHI_LOGGER_NAME).getPriorValue();
    }
    if (inFieldChanges.hasFieldChange(ServicesField.AHI_PATTERN)) {
      oldPattern = (String)inFieldChanges.getFieldChange(ServicesField.AHI_PATTERN).getPriorValue();
    }
    if (inFieldChanges.hasFieldChange(ServicesField.AHI_IS_REGEX)) {
      oldIsRegex = (Boolean)inFieldChanges.getFieldChange(ServicesField.AHI_IS_REGEX).getPriorValue();
    }


    // The old key has to be unregistered before register adds the new one, or the old listener
    // would keep matching; if the instrument is now disabled, register does nothing and the update
    // just removes the listener.
    unregister(oldLoggerName,oldLevel,oldPattern,oldIsRegex);
    register();
  }

  protected void createEventType() {
  }

  protected void createGeneralNotice() {
    // Passes a null address through to the notice request.
    createEmailNotification(null);
  }

  /**
   * A notice request is created only when none exists yet for LOGMSG and the AHI_LOG_FAILURE event
   * type, so repeated calls do not duplicate it; if that event type is not found, nothing happens.
   */
  private static void createEmailNotification(@NotNull String inEmailAddr) {
    NoticeManager noticeManager = (NoticeManager) Roastery.getBean("noticeManager");
    EventType eventType = com.talbero.services.business.rules.EventType.findEventType("AHI_LOG_FAILURE");
    if (eventType != null) {
      List<NoticeRequest> noticeRequests = noticeManager.findAppHealthNoticeRequestsForUser(LogicalEntityEnum.LOGMSG, eventType);
      if (noticeRequests.isEmpty()) {
        noticeManager.createHealthEventNoticeRequest(eventType,LogicalEntityEnum.LOGMSG,inEmailAddr);
      }
    }
  }
    /**
     * Both lists name the same four fields that make up the log listener key; inEntity is never
     * read.
     */
    public static MetafieldIdList getPredicateFields(LogicalEntityEnum inEntity) {
        MetafieldIdList fields = new MetafieldIdList();
        fields.add(ServicesField.AHI_LOGGER_NAME);
        fields.add(ServicesField.AHI_LOGGER_LEVEL);
        fields.add(ServicesField.AHI_PATTERN);
        fields.add(ServicesField.AHI_IS_REGEX);
        return fields;
    }
    public static MetafieldIdList getUpdateFields(LogicalEntityEnum inEntity) {
        MetafieldIdList fields = new MetafieldIdList();
        fields.add(ServicesField.AHI_LOGGER_NAME);
        fields.add(ServicesField.AHI_LOGGER_LEVEL);
        fields.add(ServicesField.AHI_PATTERN);
        fields.add(ServicesField.AHI_IS_REGEX);
        return fields;
    }
}
