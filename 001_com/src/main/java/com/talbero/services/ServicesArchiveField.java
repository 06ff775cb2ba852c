/*
 * Declares metafield ids for archived flags and archived events as constants. Each one is built
 * when the interface is initialized, by passing a camel-case id string to
 * MetafieldIdFactory.valueOf. Flag ids begin with arFlag and event ids with arEvnt, or with
 * arEvent in one case, so no flag id string equals an event id string. No constant refers to
 * another, so adding or reordering lines does not change any value. Code that implements this
 * interface can use the constants without qualifying them.
 */
package com.talbero.services;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafields for Archived Events and related data.
 *
 */
public interface ServicesArchiveField {

  // ----------------- ARCHIVED FLAGS ------------------------

  // Base
  public static final MetafieldId AR_FLAG_GKEY                                     = MetafieldIdFactory.valueOf("arFlagGkey");
  /**
   * Each id string is the constant's name in camel case with the prefix arFlag, and code that
   * resolves a field from a string has to use that exact value.
   */
  public static final MetafieldId AR_FLAG_ARCHIVE_DATE                             = MetafieldIdFactory.valueOf("arFlagArchiveDate");
  /**
   * This id is separate from arFlagGkey, so a record can hold two different key values under the
   * two names.
   */
  public static final MetafieldId AR_FLAG_ORIGINAL_GKEY                            = MetafieldIdFactory.valueOf("arFlagOriginalGkey");
  /**
   * The three arFlagType ids share a prefix only by name, and the factory takes each string whole.
   */
  public static final MetafieldId AR_FLAG_TYPE_ID                                  = MetafieldIdFactory.valueOf("arFlagTypeId");
  public static final MetafieldId AR_FLAG_TYPE_DESCRIPTION                         = MetafieldIdFactory.valueOf("arFlagTypeDescription");
  public static final MetafieldId AR_FLAG_TYPE_PURPOSE                             = MetafieldIdFactory.valueOf("arFlagTypePurpose");
  /**
   * Both ids are full strings in their own right and differ only in their last word, Unique or
   * Required, so mixing them up points at the other field.
   */
  public static final MetafieldId AR_FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE         = MetafieldIdFactory.valueOf("arFlagTypeIsFlagReferenceIdUnique");
  public static final MetafieldId AR_FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED       = MetafieldIdFactory.valueOf("arFlagTypeIsFlagReferenceIdRequired");
  /**
   * The impediment ids here and after the blank line share the arFlagImpediment prefix. The blank
   * line groups them for readers and has no effect on any value.
   */
  public static final MetafieldId AR_FLAG_IMPEDIMENT_AFFECTED_CLASS                = MetafieldIdFactory.valueOf("arFlagImpedimentAffectedClass");
  public static final MetafieldId AR_FLAG_IMPEDIMENT_DATE                          = MetafieldIdFactory.valueOf("arFlagImpedimentDate");
  public static final MetafieldId AR_FLAG_IMPEDIMENT_APPLIED_BY                    = MetafieldIdFactory.valueOf("arFlagImpedimentAppliedBy");
  public static final MetafieldId AR_FLAG_IMPEDIMENT_REFERENCE_ID                  = MetafieldIdFactory.valueOf("arFlagImpedimentReferenceId");
  /**
   * This id is arFlagNote, which is distinct from arFlagVetoNote further down, so a value stored
   * under one is not read back under the other.
   */
  public static final MetafieldId AR_FLAG_NOTE                                     = MetafieldIdFactory.valueOf("arFlagNote");

  /**
   * The second impediment group describes the subject and the guardian in separate ids: class,
   * natural key and primary key for the subject, and class and natural key for the guardian.
   */
  public static final MetafieldId AR_FLAG_IMPEDIMENT_STATUS                        = MetafieldIdFactory.valueOf("arFlagImpedimentStatus");
  public static final MetafieldId AR_FLAG_IMPEDIMENT_RULE_TYPE_ROLE                = MetafieldIdFactory.valueOf("arFlagImpedimentRuleTypeRole");
  public static final MetafieldId AR_FLAG_IMPEDIMENT_APPLIED_TO_CLASS              = MetafieldIdFactory.valueOf("arFlagImpedimentAppliedToClass");
  public static final MetafieldId AR_FLAG_IMPEDIMENT_APPLIED_TO_NATURAL_KEY        = MetafieldIdFactory.valueOf("arFlagImpedimentAppliedToNaturalKey");
  public static final MetafieldId AR_FLAG_IMPEDIMENT_APPLIED_TO_PRIMARY_KEY        = MetafieldIdFactory.valueOf("arFlagImpedimentAppliedToPrimaryKey");
  public static final MetafieldId AR_FLAG_IMPEDIMENT_GUARDIAN_CLASS                = MetafieldIdFactory.valueOf("arFlagImpedimentGuardianClass");
  public static final MetafieldId AR_FLAG_IMPEDIMENT_GUARDIAN_NATURAL_KEY          = MetafieldIdFactory.valueOf("arFlagImpedimentGuardianNaturalKey");

  /**
   * The six veto ids carry the arFlagVeto prefix, and none of them reuses an impediment id string.
   */
  public static final MetafieldId AR_FLAG_VETO_APPLIED_DATE                        = MetafieldIdFactory.valueOf("arFlagVetoAppliedDate");
  public static final MetafieldId AR_FLAG_VETO_APPLIED_BY                          = MetafieldIdFactory.valueOf("arFlagVetoAppliedBy");
  public static final MetafieldId AR_FLAG_VETO_REFERENCE_ID                        = MetafieldIdFactory.valueOf("arFlagVetoReferenceId");
  public static final MetafieldId AR_FLAG_VETO_CANCEL_CLASS                        = MetafieldIdFactory.valueOf("arFlagVetoCancelClass");
  public static final MetafieldId AR_FLAG_VETO_APPLIED_TO_NATURAL_KEY              = MetafieldIdFactory.valueOf("arFlagVetoAppliedToNaturalKey");
  public static final MetafieldId AR_FLAG_VETO_NOTE                                = MetafieldIdFactory.valueOf("arFlagVetoNote");

  // ----------------- ARCHIVED EVENTS ------------------------

  // Base
  public static final MetafieldId AR_EVNT_GKEY                                     = MetafieldIdFactory.valueOf("arEvntGkey");
  /**
   * The event block opens with the same order the flag block uses, gkey then archive date then
   * original gkey, under the arEvnt prefix.
   */
  public static final MetafieldId AR_EVNT_ARCHIVE_DATE                             = MetafieldIdFactory.valueOf("arEvntArchiveDate");
  public static final MetafieldId AR_EVNT_ORIGINAL_GKEY                            = MetafieldIdFactory.valueOf("arEvntOriginalGkey");
  /**
   * Operator, complex, facility and yard each get their own id, so each level can be filtered on
   * separately.
   */
  public static final MetafieldId AR_EVNT_OPERATOR                                 = MetafieldIdFactory.valueOf("arEvntOperator");
  public static final MetafieldId AR_EVNT_COMPLEX                                  = MetafieldIdFactory.valueOf("arEvntComplex");
  public static final MetafieldId AR_EVNT_FACILITY                                 = MetafieldIdFactory.valueOf("arEvntFacility");
  public static final MetafieldId AR_EVNT_YARD                                     = MetafieldIdFactory.valueOf("arEvntYard");
  public static final MetafieldId AR_EVNT_APPLIED_BY                               = MetafieldIdFactory.valueOf("arEvntAppliedBy");
  public static final MetafieldId AR_EVNT_APPLIED_DATE                             = MetafieldIdFactory.valueOf("arEvntAppliedDate");
  public static final MetafieldId AR_EVNT_EVENT_TYPE                               = MetafieldIdFactory.valueOf("arEvntEventType");
  /**
   * As with the flag ids, the subject of an event is described by class, primary key and natural
   * key held in three separate ids.
   */
  public static final MetafieldId AR_EVNT_APPLIED_TO_CLASS                         = MetafieldIdFactory.valueOf("arEvntAppliedToClass");
  public static final MetafieldId AR_EVNT_APPLIED_TO_PRIMARY_KEY                   = MetafieldIdFactory.valueOf("arEvntAppliedToPrimaryKey");
  public static final MetafieldId AR_EVNT_APPLIED_TO_NATURAL_KEY                   = MetafieldIdFactory.valueOf("arEvntAppliedToNaturalKey");
  public static final MetafieldId AR_EVNT_NOTE                                     = MetafieldIdFactory.valueOf("arEvntNote");
  /**
   * This billing batch id and arEvntRelatedBatchNbr further down are different strings, so each
   * refers to its own field.
   */
  public static final MetafieldId AR_EVNT_BILLING_EXTRACT_BATCH_ID                 = MetafieldIdFactory.valueOf("arEvntBillingExtractBatchId");
  public static final MetafieldId AR_EVNT_QUANTITY                                 = MetafieldIdFactory.valueOf("arEvntQuantity");
  public static final MetafieldId AR_EVNT_QUANTITY_UNIT                            = MetafieldIdFactory.valueOf("arEvntQuantityUnit");
  /**
   * The related entity is described by three ids: class, gkey and id.
   */
  public static final MetafieldId AR_EVNT_RELATED_ENTITY_CLASS                     = MetafieldIdFactory.valueOf("arEvntRelatedEntityClass");
  public static final MetafieldId AR_EVNT_RELATED_ENTITY_GKEY                      = MetafieldIdFactory.valueOf("arEvntRelatedEntityGkey");
  public static final MetafieldId AR_EVNT_RELATED_ENTITY_ID                        = MetafieldIdFactory.valueOf("arEvntRelatedEntityId");
  public static final MetafieldId AR_EVNT_RELATED_BATCH_NBR                        = MetafieldIdFactory.valueOf("arEvntRelatedBatchNbr");

  /**
   * The flex slots have two-digit numbers: five strings, three dates and five doubles. A new slot
   * needs its own constant with the next number, since nothing here generates them.
   */
  public static final MetafieldId AR_EVNT_FLEX_STRING01                            = MetafieldIdFactory.valueOf("arEvntFlexString01");
  public static final MetafieldId AR_EVNT_FLEX_STRING02                            = MetafieldIdFactory.valueOf("arEvntFlexString02");
  public static final MetafieldId AR_EVNT_FLEX_STRING03                            = MetafieldIdFactory.valueOf("arEvntFlexString03");
  public static final MetafieldId AR_EVNT_FLEX_STRING04                            = MetafieldIdFactory.valueOf("arEvntFlexString04");
  public static final MetafieldId AR_EVNT_FLEX_STRING05                            = MetafieldIdFactory.valueOf("arEvntFlexString05");
  public static final MetafieldId AR_EVNT_FLEX_DATE01                              = MetafieldIdFactory.valueOf("arEvntFlexDate01");
  public static final MetafieldId AR_EVNT_FLEX_DATE02                              = MetafieldIdFactory.valueOf("arEvntFlexDate02");
  public static final MetafieldId AR_EVNT_FLEX_DATE03                              = MetafieldIdFactory.valueOf("arEvntFlexDate03");
  public static final MetafieldId AR_EVNT_FLEX_DOUBLE01                            = MetafieldIdFactory.valueOf("arEvntFlexDouble01");
  public static final MetafieldId AR_EVNT_FLEX_DOUBLE02                            = MetafieldIdFactory.valueOf("arEvntFlexDouble02");
  public static final MetafieldId AR_EVNT_FLEX_DOUBLE03                            = MetafieldIdFactory.valueOf("arEvntFlexDouble03");
  public static final MetafieldId AR_EVNT_FLEX_DOUBLE04                            = MetafieldIdFactory.valueOf("arEvntFlexDouble04");
  public static final MetafieldId AR_EVNT_FLEX_DOUBLE05                            = MetafieldIdFactory.valueOf("arEvntFlexDouble05");
  
  /**
   * The created, creator, changed and changer ids are declared like every other constant here,
   * through their own strings.
   */
  public static final MetafieldId AR_EVNT_CREATED                                  = MetafieldIdFactory.valueOf("arEvntCreated");
  public static final MetafieldId AR_EVNT_CREATOR                                  = MetafieldIdFactory.valueOf("arEvntCreator");
  public static final MetafieldId AR_EVNT_CHANGED                                  = MetafieldIdFactory.valueOf("arEvntChanged");
  public static final MetafieldId AR_EVNT_CHANGER                                  = MetafieldIdFactory.valueOf("arEvntChanger");
  /**
   * This id is spelled arEventClusterNode, with the full word Event, so lookups by string must use
   * that exact spelling and not the arEvnt prefix.
   */
  public static final MetafieldId AR_EVENT_CLUSTER_NODE                            = MetafieldIdFactory.valueOf("arEventClusterNode");

  /**
   * Responsible party is the last event id and has no counterpart in the flag block.
   */
  public static final MetafieldId AR_EVNT_RESPONSIBLE_PARTY                        = MetafieldIdFactory.valueOf("arEvntResponsibleParty");
  
}
