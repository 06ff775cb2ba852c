/*
 * Holds the persisted settings of a line operator on top of the shared business unit state:
 * booking rules and flags, uniqueness and pin-number switches, a hazardous carrier certificate
 * number, three rule predicates, reefer monitoring settings and ten free strings. Each field sits
 * behind a plain getter and setter that stores the value as given, with no checks, and every field
 * is an object type that can be null. LineOperator sets the business unit role, fills defaults for
 * three of these fields, and reads the reefer propagation flag before handing itself to the reefer
 * monitor manager.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.BookingRollCutoffEnum;
import com.talbero.argo.business.atoms.BookingRollEnum;
import com.talbero.argo.business.atoms.BookingUsageEnum;
import com.talbero.argo.business.model.EntityMappingPredicate;

import java.io.Serializable;
import java.util.Date;

/**
 * A line operator: the shipping line business unit, with its booking, release and reefer monitoring settings.
 */
public abstract class LineOperatorHbr extends ScopedBizUnit implements Serializable {

  /**
   * LineOperator.initializeDefaultProperties sets this to OPTIONAL when it is still null, so a
   * line created through createLineOperator never starts without a booking usage.
   */
  private BookingUsageEnum lineopBkgUsage;
  /**
   * Booking roll setting and its cutoff are stored independently; nothing here ties a cutoff to a
   * roll value.
   */
  private BookingRollEnum lineopBkgRoll;
  private BookingRollCutoffEnum lineopBkgRollCutoff;
  /**
   * These flags are Boolean wrappers, so each has three states: true, false and null for not set;
   * code reading them needs to decide how null counts.
   */
  private Boolean lineopBkgAdhoc;
  private Boolean lineopBkgIsNotValidated;
  private Boolean lineopBkgUnique;
  private Boolean lineopBlUnique;
  private Boolean lineopIsEDOUniqueByFacility;
  private Boolean lineopIsOrderNbrUnique;
  private Boolean lineopOrderItemNotUnique;
  private Boolean lineopRollLateCtr;
  private Boolean lineopStopBkgUpdates;
  private Boolean lineopStopRtgUpdates;
  private Boolean lineopGenPinNbr;
  private Boolean lineopUsePinNbr;
  /**
   * Free text carrier certificate number; no format or length is checked here.
   */
  private String lineopDOTHazCarrierCertNbr;
  /**
   * Three separate rule predicates are kept per line, and each can be null when no rule is set.
   */
  private EntityMappingPredicate lineopDemurrageRules;
  private EntityMappingPredicate lineopLineDemurrageRules;
  private EntityMappingPredicate lineopPowerRules;
  /**
   * propagateLineDefaultMonitorsToReeferUnits, when asked to check, goes on only if this is
   * exactly Boolean.TRUE, so both false and null stop it; LineOperator defaults it to false when
   * null.
   */
  private Boolean lineopPropagateReeferChanges;
  /**
   * LineOperator defaults this to false when it is null; it is read nowhere in this class.
   */
  private Boolean lineopStopDefaultReeferMonitorValues;
  /**
   * An Integer, so null means no limit has been stored; the unit of the value is not fixed by this
   * class.
   */
  private Integer lineopReeferOffPowerTimeLimit;
  /**
   * Four date slots for the line's default reefer monitor times; the reefer monitor manager
   * receives the whole line operator when they are propagated, not these values one by one.
   */
  private Date lineopReeferTimeMonitor1;
  private Date lineopReeferTimeMonitor2;
  private Date lineopReeferTimeMonitor3;
  private Date lineopReeferTimeMonitor4;
  /**
   * Ten free strings with no meaning or checks in this class.
   */
  private String lineopFlexString01;
  private String lineopFlexString02;
  private String lineopFlexString03;
  private String lineopFlexString04;
  private String lineopFlexString05;
  private String lineopFlexString06;
  private String lineopFlexString07;
  private String lineopFlexString08;
  private String lineopFlexString09;
  private String lineopFlexString10;

  /**
   * Protected and empty: instances come from LineOperator, whose constructor sets the business
   * unit role.
   */
  protected LineOperatorHbr() {
  }
  public BookingUsageEnum getLineopBkgUsage() {
    return lineopBkgUsage;
  }

  /**
   * Stores the value as given, null included; only initializeDefaultProperties in LineOperator
   * replaces a null with OPTIONAL.
   */
  public void setLineopBkgUsage(BookingUsageEnum inLineopBkgUsage) {
    lineopBkgUsage = inLineopBkgUsage;
  }

  public BookingRollEnum getLineopBkgRoll() {
    return lineopBkgRoll;
  }

  public void setLineopBkgRoll(BookingRollEnum inLineopBkgRoll) {
    lineopBkgRoll = inLineopBkgRoll;
  }

  public BookingRollCutoffEnum getLineopBkgRollCutoff() {
    return lineopBkgRollCutoff;
  }

  public void setLineopBkgRollCutoff(BookingRollCutoffEnum inLineopBkgRollCutoff) {
    lineopBkgRollCutoff = inLineopBkgRollCutoff;
  }

  public Boolean getLineopBkgAdhoc() {
    return lineopBkgAdhoc;
  }

  public void setLineopBkgAdhoc(Boolean inLineopBkgAdhoc) {
    lineopBkgAdhoc = inLineopBkgAdhoc;
  }

  public Boolean getLineopBkgIsNotValidated() {
    return lineopBkgIsNotValidated;
  }

  public void setLineopBkgIsNotValidated(Boolean inLineopBkgIsNotValidated) {
    lineopBkgIsNotValidated = inLineopBkgIsNotValidated;
  }

  public Boolean getLineopBkgUnique() {
    return lineopBkgUnique;
  }

  public void setLineopBkgUnique(Boolean inLineopBkgUnique) {
    lineopBkgUnique = inLineopBkgUnique;
  }

  public Boolean getLineopBlUnique() {
    return lineopBlUnique;
  }

  public void setLineopBlUnique(Boolean inLineopBlUnique) {
    lineopBlUnique = inLineopBlUnique;
  }

  public Boolean getLineopIsEDOUniqueByFacility() {
    return lineopIsEDOUniqueByFacility;
  }

  public void setLineopIsEDOUniqueByFacility(Boolean inLineopIsEDOUniqueByFacility) {
    lineopIsEDOUniqueByFacility = inLineopIsEDOUniqueByFacility;
  }

  public Boolean getLineopIsOrderNbrUnique() {
    return lineopIsOrderNbrUnique;
  }

  public void setLineopIsOrderNbrUnique(Boolean inLineopIsOrderNbrUnique) {
    lineopIsOrderNbrUnique = inLineopIsOrderNbrUnique;
  }

  public Boolean getLineopOrderItemNotUnique() {
    return lineopOrderItemNotUnique;
  }

  public void setLineopOrderItemNotUnique(Boolean inLineopOrderItemNotUnique) {
    lineopOrderItemNotUnique = inLineopOrderItemNotUnique;
  }

  public Boolean getLineopRollLateCtr() {
    return lineopRollLateCtr;
  }

  public void setLineopRollLateCtr(Boolean inLineopRollLateCtr) {
    lineopRollLateCtr = inLineopRollLateCtr;
  }

  public Boolean getLineopStopBkgUpdates() {
    return lineopStopBkgUpdates;
  }

  public void setLineopStopBkgUpdates(Boolean inLineopStopBkgUpdates) {
    lineopStopBkgUpdates = inLineopStopBkgUpdates;
  }

  public Boolean getLineopStopRtgUpdates() {
    return lineopStopRtgUpdates;
  }

  public void setLineopStopRtgUpdates(Boolean inLineopStopRtgUpdates) {
    lineopStopRtgUpdates = inLineopStopRtgUpdates;
  }

  public Boolean getLineopGenPinNbr() {
    return lineopGenPinNbr;
  }

  public void setLineopGenPinNbr(Boolean inLineopGenPinNbr) {
    lineopGenPinNbr = inLineopGenPinNbr;
  }

  public Boolean getLineopUsePinNbr() {
    return lineopUsePinNbr;
  }

  public void setLineopUsePinNbr(Boolean inLineopUsePinNbr) {
    lineopUsePinNbr = inLineopUsePinNbr;
  }

  public String getLineopDOTHazCarrierCertNbr() {
    return lineopDOTHazCarrierCertNbr;
  }

  public void setLineopDOTHazCarrierCertNbr(String inLineopDOTHazCarrierCertNbr) {
    lineopDOTHazCarrierCertNbr = inLineopDOTHazCarrierCertNbr;
  }

  public EntityMappingPredicate getLineopDemurrageRules() {
    return lineopDemurrageRules;
  }

  public void setLineopDemurrageRules(EntityMappingPredicate inLineopDemurrageRules) {
    lineopDemurrageRules = inLineopDemurrageRules;
  }

  public EntityMappingPredicate getLineopLineDemurrageRules() {
    return lineopLineDemurrageRules;
  }

  public void setLineopLineDemurrageRules(EntityMappingPredicate inLineopLineDemurrageRules) {
    lineopLineDemurrageRules = inLineopLineDemurrageRules;
  }

  public EntityMappingPredicate getLineopPowerRules() {
    return lineopPowerRules;
  }

  public void setLineopPowerRules(EntityMappingPredicate inLineopPowerRules) {
    lineopPowerRules = inLineopPowerRules;
  }

  /**
   * Returns the raw flag, which may be null; callers should compare with Boolean.TRUE rather than
   * unbox it, since unboxing null throws.
   */
  public Boolean getLineopPropagateReeferChanges() {
    return lineopPropagateReeferChanges;
  }

  /**
   * Changing the flag does not propagate anything by itself; propagation happens only when
   * propagateLineDefaultMonitorsToReeferUnits is called.
   */
  public void setLineopPropagateReeferChanges(Boolean inLineopPropagateReeferChanges) {
    lineopPropagateReeferChanges = inLineopPropagateReeferChanges;
  }

  public Boolean getLineopStopDefaultReeferMonitorValues() {
    return lineopStopDefaultReeferMonitorValues;
  }

  public void setLineopStopDefaultReeferMonitorValues(Boolean inLineopStopDefaultReeferMonitorValues) {
    lineopStopDefaultReeferMonitorValues = inLineopStopDefaultReeferMonitorValues;
  }

  /**
   * May return null, so unboxing it without a check throws a NullPointerException.
   */
  public Integer getLineopReeferOffPowerTimeLimit() {
    return lineopReeferOffPowerTimeLimit;
  }

  public void setLineopReeferOffPowerTimeLimit(Integer inLineopReeferOffPowerTimeLimit) {
    lineopReeferOffPowerTimeLimit = inLineopReeferOffPowerTimeLimit;
  }

  public Date getLineopReeferTimeMonitor1() {
    return lineopReeferTimeMonitor1;
  }

  /**
   * Each monitor setter stores its date alone, so the four slots need not be filled in order and
   * gaps are allowed.
   */
  public void setLineopReeferTimeMonitor1(Date inLineopReeferTimeMonitor1) {
    lineopReeferTimeMonitor1 = inLineopReeferTimeMonitor1;
  }

  public Date getLineopReeferTimeMonitor2() {
    return lineopReeferTimeMonitor2;
  }

  public void setLineopReeferTimeMonitor2(Date inLineopReeferTimeMonitor2) {
    lineopReeferTimeMonitor2 = inLineopReeferTimeMonitor2;
  }

  public Date getLineopReeferTimeMonitor3() {
    return lineopReeferTimeMonitor3;
  }

  public void setLineopReeferTimeMonitor3(Date inLineopReeferTimeMonitor3) {
    lineopReeferTimeMonitor3 = inLineopReeferTimeMonitor3;
  }

  /**
   * The fourth and last monitor slot; the class holds no more than four.
   */
  public Date getLineopReeferTimeMonitor4() {
    return lineopReeferTimeMonitor4;
  }

  public void setLineopReeferTimeMonitor4(Date inLineopReeferTimeMonitor4) {
    lineopReeferTimeMonitor4 = inLineopReeferTimeMonitor4;
  }

  /**
   * Flex getters return the stored string unchanged, null when never set.
   */
  public String getLineopFlexString01() {
    return lineopFlexString01;
  }

  public void setLineopFlexString01(String inLineopFlexString01) {
    lineopFlexString01 = inLineopFlexString01;
  }

  public String getLineopFlexString02() {
    return lineopFlexString02;
  }

  public void setLineopFlexString02(String inLineopFlexString02) {
    lineopFlexString02 = inLineopFlexString02;
  }

  public String getLineopFlexString03() {
    return lineopFlexString03;
  }

  public void setLineopFlexString03(String inLineopFlexString03) {
    lineopFlexString03 = inLineopFlexString03;
  }

  public String getLineopFlexString04() {
    return lineopFlexString04;
  }

  public void setLineopFlexString04(String inLineopFlexString04) {
    lineopFlexString04 = inLineopFlexString04;
  }

  public String getLineopFlexString05() {
    return lineopFlexString05;
  }

  public void setLineopFlexString05(String inLineopFlexString05) {
    lineopFlexString05 = inLineopFlexString05;
  }

  public String getLineopFlexString06() {
    return lineopFlexString06;
  }

  public void setLineopFlexString06(String inLineopFlexString06) {
    lineopFlexString06 = inLineopFlexString06;
  }

  public String getLineopFlexString07() {
    return lineopFlexString07;
  }

  public void setLineopFlexString07(String inLineopFlexString07) {
    lineopFlexString07 = inLineopFlexString07;
  }

  public String getLineopFlexString08() {
    return lineopFlexString08;
  }

  public void setLineopFlexString08(String inLineopFlexString08) {
    lineopFlexString08 = inLineopFlexString08;
  }

  public String getLineopFlexString09() {
    return lineopFlexString09;
  }

  public void setLineopFlexString09(String inLineopFlexString09) {
    lineopFlexString09 = inLineopFlexString09;
  }

  public String getLineopFlexString10() {
    return lineopFlexString10;
  }

  /**
   * The last of the ten flex setters; like the others it accepts any string, null included.
   */
  public void setLineopFlexString10(String inLineopFlexString10) {
    lineopFlexString10 = inLineopFlexString10;
  }
}
