/*
 * Collects crane activity settings under typed keys through chained calls, then saves one
 * CraneActivity row. Builders come only from the three static factories. Each factory fixes the
 * positioning object pkey and the positioning kind: fixed to a shift start, before a work queue,
 * or after a work queue. The constructor first seeds a one-hour duration and pre-planned status,
 * and later calls can overwrite them. Callers must call ofDelayType before build(), which checks
 * that the delay type id and positioning pkey are present, creates the entity on the thread's
 * yard, saves it through HibernateApi and stores its gkey for getCraneActivityGkey.
 */
package com.talbero.argo.business.model.craneactivity;

import com.google.common.base.Preconditions;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.CaPlanStatusEnum;
import com.talbero.argo.business.atoms.CaPositioningEnum;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.CraneDelayType;
import com.talbero.argo.business.xps.model.CraneActivity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.typedkey.BasePropertyBuilder;
import com.talbero.framework.util.typedkey.TypedKey;
import com.talbero.framework.util.typedkey.TypedMap;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unchecked")
public class CraneActivityBuilder extends BasePropertyBuilder<CraneActivityBuilder> {

  private final TypedMap _map = TypedMap.create();

  /**
   * Private so every builder gets its positioning from a factory; seeds DURATION_MS with 3,600,000
   * ms and status PRE_PLANNED, which withDurationMins and withStatus replace.
   */
  private CraneActivityBuilder() {
    putValue(DURATION_MS, DEFAULT_DURATION_MS);
    putValue(STATUS_ENUM, CaPlanStatusEnum.PRE_PLANNED);
  }

  /**
   * Only createCraneActivity stores this key, so it has no value until build() has run; a second
   * build() overwrites it with the newer row's gkey.
   */
  public Long getCraneActivityGkey() {
    return getValue(CRANE_ACTIVITY_GKEY);
  }

  public static CraneActivityBuilder getShiftCaBuilder(@NotNull final Long inWsPkey) {
    CraneActivityBuilder caBuilder = new CraneActivityBuilder();
    caBuilder.forShift(inWsPkey);
    return caBuilder;
  }

  public static CraneActivityBuilder getPreWqCaBuilder(@NotNull final Long inWqPkey) {
    CraneActivityBuilder caBuilder = new CraneActivityBuilder();
    caBuilder.preWq(inWqPkey);
    return caBuilder;
  }

  public static CraneActivityBuilder getPostWqCaBuilder(@NotNull final Long inWqPkey) {
    CraneActivityBuilder caBuilder = new CraneActivityBuilder();
    caBuilder.postWq(inWqPkey);
    return caBuilder;
  }

  /**
   *  Start time of a crane activity (can be variable based on the other crane activity, which positions to a work shift / work queue)
   *  On create time, this would be same as absolute start time if it positions to the work shift.
   */
  public CraneActivityBuilder startingAt(@NotNull final Date inStartTime) {
    // Only forShift sets IS_FOR_SHIFT, and Boolean.TRUE.equals treats the unset flag on queue
    // builders as false. A shift activity therefore gets the same time as both absolute and
    // variable start, while a queue activity gets only the variable start. Because the flag is
    // read here, this method only works after a factory has set the positioning.
    if (Boolean.TRUE.equals(getValue(IS_FOR_SHIFT))) {
      //  When activity is positioned to a work shift, following would be true.
      putValue(ABSOLUTE_START_TIME, inStartTime);
      putValue(VARIABLE_START_TIME, inStartTime);
    } else {
      putValue(VARIABLE_START_TIME, inStartTime);
    }
    return this;
  }

  /**
   * Crane activity duration
   */
  public CraneActivityBuilder withDurationMins(final Long inDurationMins) {
    // Null minutes stores null in place of the one-hour default rather than keeping it; for
    // example, 90 minutes becomes 5,400,000 ms.
    Long durationMs = null;
    if (inDurationMins != null) {
      durationMs = TimeUnit.MINUTES.toMillis(inDurationMins);
    }
    putValue(DURATION_MS, durationMs);
    return this;
  }

  /**
   * Status of the crane activity
   */
  public CraneActivityBuilder withStatus(@NotNull final CaPlanStatusEnum inStatus) {
    putValue(STATUS_ENUM, inStatus);
    return this;
  }

  /**
   * Crane Delay Type ID
   */
  public CraneActivityBuilder ofDelayType(@NotNull final String inDelayTypeId) {
    // The same id serves two purposes: DELAY_TYPE_ID is used at build time to look up the
    // CraneDelayType, and USER_DEFINED becomes the activity's user-defined name.
    putValue(DELAY_TYPE_ID, inDelayTypeId);
    putValue(USER_DEFINED, inDelayTypeId);
    return this;
  }

  /**
   * Persist a crane activity with configured attributes
   */
  public CraneActivity build() {
    // Both checks throw NullPointerException before anything is created. Each call creates and
    // saves a new row, so building twice saves two activities.
    Preconditions.checkNotNull(getValue(DELAY_TYPE_ID), "Crane delay type cannot be null");
    Preconditions.checkNotNull(getValue(POSITIONING_OBJ_PKEY), "Positioning object pkey cannot be null");
    return createCraneActivity();
  }

  /**
   * Crane activity is positioned fixed to a shift. This means that the position is fixed to the start of the shift.
   */
  private CraneActivityBuilder forShift(@NotNull final Long inWsPkey) {
    forPositioningObj(inWsPkey);
    putValue(IS_FOR_SHIFT, true);
    putValue(POSITIONING_ENUM, CaPositioningEnum.FIXED_START);
    return this;
  }

  /**
   * Crane activity is positioned pre a work queue.
   */
  private CraneActivityBuilder preWq(@NotNull final Long inWqPkey) {
    forPositioningObj(inWqPkey);
    putValue(IS_FOR_QUEUE, true);
    putValue(POSITIONING_ENUM, CaPositioningEnum.PRE_WQ);
    return this;
  }
  /**
   * Crane activity is positioned post a work queue.
   */
  private CraneActivityBuilder postWq(@NotNull final Long inWqPkey) {
    forPositioningObj(inWqPkey);
    putValue(IS_FOR_QUEUE, true);
    putValue(POSITIONING_ENUM, CaPositioningEnum.POST_WQ);
    return this;
  }

  /**
   * Insert a Crane Activity row with the configured details into the db
   */
  @NotNull
  private CraneActivity createCraneActivity() {
    // Throws NullPointerException when no yard is bound to the current thread. The delay type
    // lookup comes after the entity is created but before it is saved, so an unknown id fails
    // before anything reaches the session.
    CraneActivity craneActivity = CraneActivity.create(Preconditions.checkNotNull(ContextHelper.getThreadYard()));
    craneActivity.setFieldValue(ArgoField.CRANEACTIVITY_PLAN_STATUS_ENUM, getValue(STATUS_ENUM));
    craneActivity.setFieldValue(ArgoField.CRANEACTIVITY_POSITIONING_OBJ_PKEY, getValue(POSITIONING_OBJ_PKEY));
    craneActivity.setFieldValue(ArgoField.CRANEACTIVITY_POSITIONING_ENUM, getValue(POSITIONING_ENUM));
    craneActivity.setFieldValue(ArgoField.CRANEACTIVITY_ABSOLUTE_START_TIME, getValue(ABSOLUTE_START_TIME));
    craneActivity.setFieldValue(ArgoField.CRANEACTIVITY_VARIABLE_START_TIME, getValue(VARIABLE_START_TIME));
    craneActivity.setFieldValue(ArgoField.CRANEACTIVITY_DURATION, getValue(DURATION_MS));
    craneActivity.setFieldValue(ArgoField.CRANEACTIVITY_USER_DEFINED, getValue(USER_DEFINED));
    craneActivity.setFieldValue(ArgoField.CRANEACTIVITY_CRANE_DELAY_TYPE, getCraneDelayType());
    HibernateApi.getInstance().save(craneActivity);
    // The gkey is read only after the save, and the builder keeps it for callers that need the
    // saved row's key.
    putValue(CRANE_ACTIVITY_GKEY, craneActivity.getCraneactivityGkey());
    return craneActivity;
  }

  private CraneActivityBuilder forPositioningObj(@NotNull final Long inPkey) {
    putValue(POSITIONING_OBJ_PKEY, inPkey);
    return this;
  }

  /**
   * Throws NullPointerException with the id attached to the message when no delay type matches, so
   * a bad id surfaces here rather than as a null column.
   */
  private CraneDelayType getCraneDelayType() {
    return Preconditions.checkNotNull(
        CraneDelayType.findCraneDelayType(getValue(DELAY_TYPE_ID)),
        "Crane delay type not found for id", getValue(DELAY_TYPE_ID));
  }


  /**
   * The keys are static and shared by all builders, while each builder keeps its own values under
   * them.
   */
  static final TypedKey<Long> CRANE_ACTIVITY_GKEY = TypedKey.random(Long.class);
  static final TypedKey<String> USER_DEFINED = TypedKey.random(String.class);
  static final TypedKey<String> DELAY_TYPE_ID = TypedKey.random(String.class);
  static final TypedKey<Long> POSITIONING_OBJ_PKEY = TypedKey.random(Long.class);
  static final TypedKey<CaPositioningEnum> POSITIONING_ENUM = TypedKey.random(CaPositioningEnum.class);
  static final TypedKey<CaPlanStatusEnum> STATUS_ENUM = TypedKey.random(CaPlanStatusEnum.class);
  static final TypedKey<Long> DURATION_MS = TypedKey.random(Long.class);
  static final TypedKey<Date> ABSOLUTE_START_TIME = TypedKey.random(Date.class);
  static final TypedKey<Date> VARIABLE_START_TIME = TypedKey.random(Date.class);
  static final TypedKey<Boolean> IS_FOR_SHIFT = TypedKey.random(Boolean.class);
  static final TypedKey<Boolean> IS_FOR_QUEUE = TypedKey.random(Boolean.class);
  static final TypedKey<Boolean> IS_FOR_WI = TypedKey.random(Boolean.class);

  /**
   * One hour, which is 3,600,000 ms.
   */
  private static final Long DEFAULT_DURATION_MS = TimeUnit.HOURS.toMillis(1l);
}
