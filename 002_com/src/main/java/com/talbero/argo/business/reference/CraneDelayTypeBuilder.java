/*
 * Collects crane delay type settings under typed keys and turns them into a saved CraneDelayType.
 * The constructor seeds a default for each value the entity receives, and the chained with/set
 * methods overwrite some of them. build checks that an id was given. The created entity's
 * generated key is then written back under DELAY_TYPE_GKEY, where getCraneDelayTypeGkey reads it.
 */
package com.talbero.argo.business.reference;

import com.google.common.base.Preconditions;
import com.talbero.argo.business.atoms.CraneDelayCategoryEnum;
import com.talbero.argo.business.atoms.SparcsCraneDelayCodeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.typedkey.BasePropertyBuilder;
import com.talbero.framework.util.typedkey.TypedKey;
import com.talbero.framework.util.typedkey.TypedMap;

import org.jetbrains.annotations.NotNull;

public class CraneDelayTypeBuilder extends BasePropertyBuilder<CraneDelayTypeBuilder> {

  /**
   * Each key fixes the type of the value stored under it in the base builder; this one is filled
   * only after createCraneDelayType has saved the entity.
   */
  public static final TypedKey<Long> DELAY_TYPE_GKEY = TypedKey.random(Long.class);
  public static final TypedKey<String> DELAY_TYPE_ID = TypedKey.random(String.class);
  public static final TypedKey<Boolean> IS_DISPATCH_STOPPED = TypedKey.random(Boolean.class);
  public static final TypedKey<Boolean> IS_FOR_SHIFT = TypedKey.random(Boolean.class);
  public static final TypedKey<Boolean> IS_FOR_QUEUE = TypedKey.random(Boolean.class);
  public static final TypedKey<Boolean> IS_FOR_N4_RDT = TypedKey.random(Boolean.class);
  public static final TypedKey<Boolean> IS_STOPPED_BY_NEW_WORK = TypedKey.random(Boolean.class);
  public static final TypedKey<Boolean> STOPS_AT_END_TIME = TypedKey.random(Boolean.class);
  public static final TypedKey<Long> DEFAULT_DURATION = TypedKey.random(Long.class);
  public static final TypedKey<Long> CDT_GKEY = TypedKey.random(Long.class);
  public static final TypedKey<CraneDelayCategoryEnum> DELAY_CATEGORY = TypedKey.random(CraneDelayCategoryEnum.class);
  public static final TypedKey<SparcsCraneDelayCodeEnum> SPARCS_CODE = TypedKey.random(SparcsCraneDelayCodeEnum.class);
  private final TypedMap _map = TypedMap.create();

  public CraneDelayTypeBuilder() {
    // The id starts null, so build rejects the builder until withId is called.
    putValue(DELAY_TYPE_ID, null);
    putValue(IS_FOR_SHIFT, false);
    putValue(IS_FOR_QUEUE, false);
    putValue(IS_FOR_N4_RDT, false);
    putValue(IS_DISPATCH_STOPPED, false);
    // The duration defaults to zero rather than null, so the entity gets a number even when
    // withDefaultDuration is never called.
    putValue(DEFAULT_DURATION, 0L);
    putValue(STOPS_AT_END_TIME, false);
    putValue(IS_STOPPED_BY_NEW_WORK, false);
    // SPARCS_CODE, DELAY_CATEGORY, IS_FOR_N4_RDT and IS_STOPPED_BY_NEW_WORK have no setter in this
    // class, so these defaults are the values it writes for them.
    putValue(SPARCS_CODE, SparcsCraneDelayCodeEnum.BR);
    putValue(DELAY_CATEGORY, CraneDelayCategoryEnum.TERMINAL);
  }

  /**
   * Holds the key of the entity saved by build; the value is written during createCraneDelayType.
   */
  public Long getCraneDelayTypeGkey() {
    return getValue(DELAY_TYPE_GKEY);
  }

  public CraneDelayTypeBuilder withId(@NotNull String inDelayTypeId)	{
    putValue(DELAY_TYPE_ID, inDelayTypeId);
    return this;
  }

  public CraneDelayTypeBuilder setForShift(@NotNull Boolean inForShift)	{
    putValue(IS_FOR_SHIFT, inForShift);
    return this;
  }

  public CraneDelayTypeBuilder setForQueue(@NotNull Boolean inForQueue)	{
    putValue(IS_FOR_QUEUE, inForQueue);
    return this;
  }

  public CraneDelayTypeBuilder withDefaultDuration(@NotNull Long inDurationMins)	{
    putValue(DEFAULT_DURATION, inDurationMins);
    return this;
  }

  public CraneDelayTypeBuilder setIsDispatchStopped(@NotNull Boolean inDispatchStopped) {
    putValue(IS_DISPATCH_STOPPED, inDispatchStopped);
    return this;
  }

  public CraneDelayTypeBuilder setIsStopsAtEndTime(@NotNull Boolean inStopsAtEndTime) {
    putValue(STOPS_AT_END_TIME, inStopsAtEndTime);
    return this;
  }

  public CraneDelayType build() {
    // Guava's checkNotNull throws NullPointerException with this message when no id was set,
    // before anything is created or saved.
    Preconditions.checkNotNull(getValue(DELAY_TYPE_ID), "Crane delay type id cannot be null");

    return createCraneDelayType();
  }

  @NotNull
  private CraneDelayType createCraneDelayType() {
    CraneDelayType craneDelayType = new CraneDelayType();
    craneDelayType.setCrndlyId(getValue(DELAY_TYPE_ID));
    // The id doubles as the description, because the builder keeps no separate description value.
    craneDelayType.setCrndlyDescription(getValue(DELAY_TYPE_ID));
    craneDelayType.setCrndlyIsForShift(getValue(IS_FOR_SHIFT));
    craneDelayType.setCrndlyIsForQueue(getValue(IS_FOR_QUEUE));
    craneDelayType.setCrndlyIsForN4Rdt(getValue(IS_FOR_N4_RDT));
    craneDelayType.setCrndlyDefaultDuration(getValue(DEFAULT_DURATION));
    craneDelayType.setCrndlyIsDispatchStopped(getValue(IS_DISPATCH_STOPPED));
    craneDelayType.setCrndlyIsStoppedByNewWork(getValue(IS_STOPPED_BY_NEW_WORK));
    craneDelayType.setCrndlyIsStopsAtEndTime(getValue(STOPS_AT_END_TIME));
    craneDelayType.setCrndlyDelayCategory(getValue(DELAY_CATEGORY));
    craneDelayType.setCrndlySparcsCode(getValue(SPARCS_CODE));

    // The key is read after save so that it reflects what the save assigned. Each build call
    // creates and saves a new entity and overwrites the stored key.
    HibernateApi.getInstance().save(craneDelayType);
    putValue(DELAY_TYPE_GKEY, craneDelayType.getCrndlyGkey());
    return craneDelayType;
  }
}
