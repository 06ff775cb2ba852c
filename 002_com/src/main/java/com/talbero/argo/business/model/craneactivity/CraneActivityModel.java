/*
 * Collects crane delay type builders and crane activity builders for a setup model, in two
 * insertion-ordered sets. Each create method makes one builder, records it in the matching set and
 * returns it so the caller can keep configuring it. The package-private getters give read-only
 * snapshots of those sets.
 */
package com.talbero.argo.business.model.craneactivity;

import com.google.common.collect.ImmutableSet;
import com.talbero.argo.business.reference.CraneDelayTypeBuilder;
import com.talbero.argo.models.N4SetupModel;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class CraneActivityModel implements N4SetupModel {

  /**
   * Returns an immutable snapshot in insertion order, so callers cannot change the model's own
   * set.
   */
  Set<CraneDelayTypeBuilder> getDelayTypeBuilder() {
    return ImmutableSet.copyOf(_delayTypeBuilder);
  }

  Set<CraneActivityBuilder> getCraneActivityBuilder() {
    return ImmutableSet.copyOf(_craneActivityBuilder);
  }

  /**
   * The default delay type sets only its id and leaves the shift and queue flags as the builder
   * starts them.
   */
  public CraneDelayTypeBuilder createDefaultCdt(@NotNull String inTypeId) {
    CraneDelayTypeBuilder builder = getCraneDelayTypeBuilder(inTypeId);
    _delayTypeBuilder.add(builder);
    return builder;
  }

  public CraneDelayTypeBuilder createShiftCdt(@NotNull String inTypeId) {
    CraneDelayTypeBuilder builder = getCraneDelayTypeBuilder(inTypeId).setForShift(true);
    _delayTypeBuilder.add(builder);
    return builder;
  }

  /**
   * Sets only the queue flag. createShiftWqCdt sets both the queue and shift flags.
   */
  public CraneDelayTypeBuilder createWqCdt(@NotNull String inTypeId) {
    CraneDelayTypeBuilder builder = getCraneDelayTypeBuilder(inTypeId).setForQueue(true);
    _delayTypeBuilder.add(builder);
    return builder;
  }

  public CraneDelayTypeBuilder createShiftWqCdt(@NotNull String inTypeId) {
    CraneDelayTypeBuilder builder = getCraneDelayTypeBuilder(inTypeId).setForQueue(true).setForShift(true);
    _delayTypeBuilder.add(builder);
    return builder;
  }

  /**
   * The work shift pkey becomes the activity's positioning object. The static factory picks the
   * positioning kind.
   */
  public CraneActivityBuilder createCaForShiftPkey(@NotNull Long inWsPkey) {
    CraneActivityBuilder builder = CraneActivityBuilder.getShiftCaBuilder(inWsPkey);
    _craneActivityBuilder.add(builder);
    return builder;
  }

  public CraneActivityBuilder createPreWqCaForWq(@NotNull Long inWqPkey) {
    CraneActivityBuilder builder = CraneActivityBuilder.getPreWqCaBuilder(inWqPkey);
    _craneActivityBuilder.add(builder);
    return builder;
  }

  public CraneActivityBuilder createPostWqCaForWq(@NotNull Long inWqPkey) {
    CraneActivityBuilder builder = CraneActivityBuilder.getPostWqCaBuilder(inWqPkey);
    _craneActivityBuilder.add(builder);
    return builder;
  }

  /**
   * Shared starting point for all four delay type factories: a new builder that has only its id
   * set.
   */
  private static CraneDelayTypeBuilder getCraneDelayTypeBuilder(@NotNull String inTypeId) {
    return new CraneDelayTypeBuilder().withId(inTypeId);
  }

  //----------------------------------------------------------------------------

  private Set<CraneDelayTypeBuilder> _delayTypeBuilder = new LinkedHashSet<>();
  /**
   * LinkedHashSet keeps the builders in the order the create methods added them.
   */
  private Set<CraneActivityBuilder> _craneActivityBuilder = new LinkedHashSet<>();
}
