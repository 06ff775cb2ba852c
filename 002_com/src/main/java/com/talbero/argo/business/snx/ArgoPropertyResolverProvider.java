/*
 * Registers converters that turn a property's raw text value into a typed object, keyed by target
 * class, in an IPropertyResolverRegistry. Each converter gets the property name and text and
 * returns a number, boolean, date, enum constant or stored reference entity, or null for some
 * empty inputs. Rejected values raise a BizViolation built by invalidValue or badReference from
 * AbstractSnxEntityImporter, which carry both name and value. Several converters read per-thread
 * state from ContextHelper (facility, complex, operator, user context) or fetch a service bean
 * from Roastery on every call. register must have run on a registry before it can resolve any of
 * these types.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IFlagType;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.business.atoms.BillingExtractEntityEnum;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.BookingRollCutoffEnum;
import com.talbero.argo.business.atoms.BookingRollEnum;
import com.talbero.argo.business.atoms.BookingUsageEnum;
import com.talbero.argo.business.atoms.CarrierDirectionEnum;
import com.talbero.argo.business.atoms.CarrierModeEnum;
import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.business.atoms.CheckDigitAlgorithmEnum;
import com.talbero.argo.business.atoms.CompassDirectionEnum;
import com.talbero.argo.business.atoms.CraneDelayCategoryEnum;
import com.talbero.argo.business.atoms.CreditStatusEnum;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.DrayStatusEnum;
import com.talbero.argo.business.atoms.EdiReleaseMapCarrierMatchEnum;
import com.talbero.argo.business.atoms.EdiReleaseMapModifyQuantityEnum;
import com.talbero.argo.business.atoms.EdiReleaseMapQuantityMatchEnum;
import com.talbero.argo.business.atoms.EdiReleaseMapUnitMatchEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.EquipEventsTypeToRecordEnum;
import com.talbero.argo.business.atoms.EquipIsoGroupEnum;
import com.talbero.argo.business.atoms.EquipMaterialEnum;
import com.talbero.argo.business.atoms.EquipNominalHeightEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.atoms.ExamEnum;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.GuaranteeOverrideTypeEnum;
import com.talbero.argo.business.atoms.GuaranteeTypeEnum;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.atoms.KeySetOwnerEnum;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.PaymentTypeEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.atoms.SectionDoorDirectionEnum;
import com.talbero.argo.business.atoms.SectionLengthsAllowedEnum;
import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.argo.business.atoms.SparcsCraneDelayCodeEnum;
import com.talbero.argo.business.atoms.StatusCodeEnum;
import com.talbero.argo.business.atoms.TankRailTypeEnum;
import com.talbero.argo.business.atoms.TempUnitEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.atoms.UpdateModeEnum;
import com.talbero.argo.business.atoms.VentUnitEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.atoms.XpsImportStateEnum;
import com.talbero.argo.business.calendar.ArgoCalendar;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.reference.CarrierItinerary;
import com.talbero.argo.business.reference.CarrierService;
import com.talbero.argo.business.reference.Commodity;
import com.talbero.argo.business.reference.EntitySet;
import com.talbero.argo.business.reference.EquipCondition;
import com.talbero.argo.business.reference.EquipFeature;
import com.talbero.argo.business.reference.EquipGrade;
import com.talbero.argo.business.reference.EquipType;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.MnrStatus;
import com.talbero.argo.business.reference.OrderPurpose;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.reference.Shipper;
import com.talbero.argo.business.reference.SpecialStow;
import com.talbero.argo.business.reference.UnLocCode;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.security.BizGroup;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.util.IPropertyResolverRegistry;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.JmsProviderEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.business.atoms.UnitSystemEnum;
import com.talbero.framework.business.atoms.UserAuthenticationMethodEnum;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.security.business.organization.Organization;
import com.talbero.security.business.user.BaseUser;

import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

import static com.talbero.argo.business.snx.AbstractSnxEntityImporter.badReference;
import static com.talbero.argo.business.snx.AbstractSnxEntityImporter.invalidValue;

/**
 * Holds no instance fields; besides register it offers static accessors for the thread's facility,
 * complex and time zone, plus private helpers and code constants used inside the anonymous
 * resolvers.
 */
public class ArgoPropertyResolverProvider extends AbstractPropertyResolverProvider {

	/**
	 * Reads the facility bound to the current thread; callers here treat a null result as "no
	 * facility" and fall back to the complex.
	 */
	public static Facility getFacility() {
		return ContextHelper.getThreadFacility();
	}

	/**
	 * Reads the complex bound to the current thread, which the Date resolver uses when no facility
	 * is set.
	 */
	public static Complex getComplex() {
		return ContextHelper.getThreadComplex();
	}

	/**
	 * Prefers the facility's time zone and falls back to the complex's. If no facility is bound, a
	 * complex must be, since the fallback calls getTimeZone on it without a null check.
	 */
	public static TimeZone getTimeZone() {
		Facility facility = getFacility();

		TimeZone tz;
		if (facility != null) {
			tz = facility.getTimeZone();
		} else {
			tz = ContextHelper.getThreadComplex().getTimeZone();
		}

		return tz;
	}

	/**
	 * Each put pairs a target class with an anonymous resolver. Resolvers are created once, but
	 * any context lookup inside resolve runs on every call, so results follow the thread's context
	 * at resolution time, not at registration. The unchecked suppression covers the raw registry
	 * put.
	 */
	@SuppressWarnings({"unchecked"})
	public void register(IPropertyResolverRegistry inRegistry) {
		// Blank input (null, empty or whitespace only) becomes null rather than an error.
		// Otherwise the text goes to Long.valueOf: "42" gives 42L, while " 42" is not blank, fails
		// to parse and becomes invalidValue, as does "4x".
		inRegistry.put(
				Long.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						try {
							return StringUtils.isBlank(inPropertyValue) ? null : Long.valueOf(inPropertyValue);
						} catch (NumberFormatException e) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
					}
				});
		// Only the four exact, case-sensitive spellings "Y", "true", "N" and "false" are accepted.
		// Unlike the numeric resolvers there is no blank-to-null rule, so null, empty, "yes" or
		// "True" all raise invalidValue.
		inRegistry.put(
				Boolean.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						if ("Y".equals(inPropertyValue) || "true".equals(inPropertyValue)) {
							return Boolean.TRUE;
						} else {
							if ("N".equals(inPropertyValue) || "false".equals(inPropertyValue)) {
								return Boolean.FALSE;
							} else {
								throw invalidValue(inPropertyName, inPropertyValue);
							}
						}
					}
				});
		// Same blank-to-null rule as Long. Double.valueOf also takes forms such as "1e3" (1000.0),
		// "NaN" and "Infinity"; anything it cannot parse becomes invalidValue.
		inRegistry.put(Double.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               try {
					               return StringUtils.isBlank(inPropertyValue) ? null : Double.valueOf(inPropertyValue);
				               } catch (NumberFormatException e) {
					               throw invalidValue(inPropertyName, inPropertyValue);
				               }
			               }
		               });
		// Same blank-to-null rule as Long. A value outside the int range, such as "3000000000"
		// (above 2147483647), fails to parse and becomes invalidValue instead of wrapping around.
		inRegistry.put(Integer.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               try {
					               return StringUtils.isBlank(inPropertyValue) ? null : Integer.valueOf(inPropertyValue);
				               } catch (NumberFormatException e) {
					               throw invalidValue(inPropertyName, inPropertyValue);
				               }
			               }
		               });
		// Passes the text through as is, including null and empty strings, and raises no
		// violation.
		inRegistry.put(String.class, new IPropertyResolver() {
			public Object resolve(String inPropertyName, String inPropertyValue) {
				return inPropertyValue;
			}
		});
		// Converts text to a date in the local zone of the thread's facility, or of its complex
		// when no facility is set. Null or empty text, and the literal epoch-day string, yield
		// null. Because isEmpty is used, not isBlank, a whitespace-only value still reaches
		// XmlUtil.toDate.
		inRegistry.put(
				Date.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						try {
							// The zone lookup sits inside the try, so if neither facility nor
							// complex is available the resulting exception is caught and reported
							// as invalidValue for this property.
							Facility facility = getFacility();

							TimeZone timeZone;
							if (facility != null) {
								timeZone = facility.getTimeZone();
							} else {
								timeZone = getComplex().getTimeZone();
							}
							// isEmpty is tested first so equals is never called on a null value;
							// the epoch-day check is exact, so the same day with a time part still
							// goes to toDate.
							return !StringUtils.isEmpty(inPropertyValue) && !inPropertyValue.equals("1970-01-01")
							       ? XmlUtil.toDate(inPropertyValue, timeZone)
							       : null;
						} catch (Exception e) {
							// Every exception, including any from XmlUtil.toDate on malformed
							// text, is turned into invalidValue carrying the original name and
							// value.
							throw invalidValue(inPropertyName, inPropertyValue);
						}
					}
				});
		// Enum resolvers from here on follow one pattern: getEnum maps the text to a constant, and
		// a null result, which is what an unknown code gives here, becomes invalidValue.
		inRegistry.put(
				CarrierModeEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						CarrierModeEnum carrierMode = CarrierModeEnum.getEnum(inPropertyValue);
						if (carrierMode == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return carrierMode;
					}
				});
		// The proxy returned by findOrCreateCommodityProxy is used directly; only a null result is
		// rejected, and it is reported as badReference, the error reference lookups use in place
		// of invalidValue.
		inRegistry.put(
				Commodity.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						Commodity commodity = Commodity.findOrCreateCommodityProxy(inPropertyValue);
						if (commodity == null) {
							throw badReference(inPropertyName, inPropertyValue);
						}
						return commodity;
					}
				});

		// Single-letter codes are checked before the enum lookup, so "F" gives FORWARD, "R" RETURN
		// and "I" DRAYIN. Any other text goes to getEnum, and only a null from that raises
		// invalidValue.
		inRegistry.put(
				DrayStatusEnum.class,
				new IPropertyResolver() {
					@Nullable
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						// "U" is the one value here that resolves to null, meaning no dray status
						// rather than an error. That is why resolve is marked Nullable.
						if (DRAY_STATUS_UNKNOWN.equals(inPropertyValue)) {
							return null;
						}
						if (DRAY_STATUS_FORWARD.equals(inPropertyValue)) {
							return DrayStatusEnum.FORWARD;
						}
						if (DRAY_STATUS_RETURN.equals(inPropertyValue)) {
							return DrayStatusEnum.RETURN;
						}
						if (DRAY_STATUS_DRAYIN.equals(inPropertyValue)) {
							return DrayStatusEnum.DRAYIN;
						}
						// Reached only when none of the short codes matched. A null input also
						// arrives here, since the constant-first equals calls return false for
						// null.
						DrayStatusEnum drayStatus = DrayStatusEnum.getEnum(inPropertyValue);
						if (drayStatus == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return drayStatus;
					}
				});
		// Like Commodity, the feature proxy comes from a find-or-create call, and only a null
		// result is reported, as badReference.
		inRegistry.put(EquipFeature.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               EquipFeature eqFeature = EquipFeature.findOrCreateEquipFeatureProxy(inPropertyValue);
				               if (eqFeature == null) {
					               throw badReference(inPropertyName, inPropertyValue);
				               }
				               return eqFeature;
			               }
		               });
		// Plain find lookup; a missing grade is reported as badReference with the original text.
		inRegistry.put(EquipGrade.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               EquipGrade eqGrade = EquipGrade.findEquipGradeProxy(inPropertyValue);
				               if (eqGrade == null) {
					               throw badReference(inPropertyName, inPropertyValue);
				               }
				               return eqGrade;
			               }
		               });
		// Plain find lookup of the condition proxy; null gives badReference.
		inRegistry.put(EquipCondition.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               EquipCondition eqCondition = EquipCondition.findEquipConditionProxy(inPropertyValue);
				               if (eqCondition == null) {
					               throw badReference(inPropertyName, inPropertyValue);
				               }
				               return eqCondition;
			               }
		               });

		// Plain find lookup of the status proxy; null gives badReference.
		inRegistry.put(MnrStatus.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               MnrStatus mnrStatus = MnrStatus.findMnrStatusProxy(inPropertyValue);
				               if (mnrStatus == null) {
					               throw badReference(inPropertyName, inPropertyValue);
				               }
				               return mnrStatus;
			               }
		               });

		// An enum type, but an unknown code is reported with badReference rather than the
		// invalidValue most enum resolvers here use.
		inRegistry.put(
				SparcsCraneDelayCodeEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						SparcsCraneDelayCodeEnum sparcsCode = SparcsCraneDelayCodeEnum.getEnum(inPropertyValue);
						if (sparcsCode == null) {
								throw badReference(inPropertyName, inPropertyValue);
						}
						return sparcsCode;
					}
				});
		// Like the crane delay code resolver above, this enum lookup reports an unknown category
		// as badReference.
		inRegistry.put(
				CraneDelayCategoryEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						CraneDelayCategoryEnum dlyCategory = CraneDelayCategoryEnum.getEnum(inPropertyValue);
						if (dlyCategory == null) {
								throw badReference(inPropertyName, inPropertyValue);
						}
						return dlyCategory;
					}
				});
		// Standard enum pattern: unknown text gives invalidValue.
		inRegistry.put(
				EquipIsoGroupEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						EquipIsoGroupEnum eqIsoGroup = EquipIsoGroupEnum.getEnum(inPropertyValue);
						if (eqIsoGroup == null) {
								throw invalidValue(inPropertyName, inPropertyValue);
						}
						return eqIsoGroup;
					}
				});
		// Standard enum pattern for the move kind.
		inRegistry.put(
				WiMoveKindEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						WiMoveKindEnum moveKind = WiMoveKindEnum.getEnum(inPropertyValue);
						if (moveKind == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return moveKind;
					}
				});
		// Standard enum pattern for the material.
		inRegistry.put(
				EquipMaterialEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						EquipMaterialEnum eqMaterial = EquipMaterialEnum.getEnum(inPropertyValue);
						if (eqMaterial == null) {
								throw invalidValue(inPropertyName, inPropertyValue);
						}
						return eqMaterial;
					}
				});
					// The text is passed through nominal before the enum lookup, so input with or
					// without the prefix resolves to the same constant.
					inRegistry.put(
				EquipNominalHeightEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						// nominal calls startsWith on the raw text, so a null value fails there
						// with a NullPointerException instead of a BizViolation. A rejected value
						// is reported as the caller sent it, without the added prefix.
						EquipNominalHeightEnum equipNominalHeight = EquipNominalHeightEnum.getEnum(nominal(inPropertyValue));
						if (equipNominalHeight==null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return equipNominalHeight;
					}
				});
		// Same normalization as the height resolver: "40" is looked up as "NOM40", and "NOM40" is
		// looked up unchanged.
		inRegistry.put(
				EquipNominalLengthEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						EquipNominalLengthEnum equipNominalLength = EquipNominalLengthEnum.getEnum(nominal(inPropertyValue));
						if (equipNominalLength == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return equipNominalLength;
					}
				});
		// Finds the itinerary proxy by its text; null gives badReference.
		inRegistry.put(
				CarrierItinerary.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						CarrierItinerary itinerary =
								CarrierItinerary.findCarrierItineraryProxy(inPropertyValue);
						if (itinerary == null) {
							throw badReference(inPropertyName, inPropertyValue);
						}
						return itinerary;
					}
				});
		// Looks the line operator up by id, not by any other key; null gives badReference.
		inRegistry.put(
				LineOperator.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						LineOperator line = LineOperator.findLineOperatorProxyById(inPropertyValue);
						if (line == null) {
							throw badReference(inPropertyName, inPropertyValue);
						}
						return line;
					}
				});
		// Standard enum pattern for the location type.
		inRegistry.put(
				LocTypeEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						LocTypeEnum locType = LocTypeEnum.getEnum(inPropertyValue);
						if (locType == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return locType;
					}
				});
		// Standard enum pattern for the carrier direction.
		inRegistry.put(
				CarrierDirectionEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						CarrierDirectionEnum direction = CarrierDirectionEnum.getEnum(inPropertyValue);
						if (direction == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return direction;
					}
				});
		// A reference-table lookup, but a missing country is reported with invalidValue, not
		// badReference.
		inRegistry.put(
				RefCountry.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						final RefCountry refCountry = RefCountry.findCountry(inPropertyValue);
						if (refCountry == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return refCountry;
					}
				});
		// Finds the service proxy by its text; null gives badReference.
		inRegistry.put(
				CarrierService.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						CarrierService service = CarrierService.findCarrierServiceProxy(inPropertyValue);
						if (service == null) {
							throw badReference(inPropertyName, inPropertyValue);
						}
						return service;
					}
				});
		// Finds the routing point proxy by its text; null gives badReference.
		inRegistry.put(
				RoutingPoint.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						RoutingPoint rp = RoutingPoint.findRoutingPointProxy(inPropertyValue);

						if (rp == null) {
							throw badReference(inPropertyName, inPropertyValue);
						}
						return rp;
					}
				});
		// Standard enum pattern for the event.
		inRegistry.put(
				EventEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						EventEnum event = EventEnum.getEnum(inPropertyValue);
						if (event == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return event;
					}
				});
		// Of the reference lookups in this method, this is the only one that maps null or empty
		// text to null before searching. Any other unknown text still raises badReference.
		inRegistry.put(
				SpecialStow.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						if (StringUtils.isEmpty(inPropertyValue)) {
							return null;
						}
						SpecialStow specialStow = SpecialStow.findSpecialStowProxy(inPropertyValue);
						if (specialStow == null) {
							throw badReference(inPropertyName, inPropertyValue);
						}
						return specialStow;
					}
				});
		// Standard enum pattern for the temperature unit.
		inRegistry.put(
				TempUnitEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						TempUnitEnum tempUnit = TempUnitEnum.getEnum(inPropertyValue);
						if (tempUnit == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return tempUnit;
					}
				});
		// Standard enum pattern for the unit system.
		inRegistry.put(
				UnitSystemEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						UnitSystemEnum unitSystem = UnitSystemEnum.getEnum(inPropertyValue);
						if (unitSystem == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return unitSystem;
					}
				});
		// Finds the location code proxy by its text; null gives badReference.
		inRegistry.put(
				UnLocCode.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						UnLocCode unloc = UnLocCode.findUnLocCodeProxy(inPropertyValue);
						if (unloc == null) {
							throw badReference(inPropertyName, inPropertyValue);
						}
						return unloc;
					}
				});
		// Standard enum pattern for the update mode.
		inRegistry.put(
				UpdateModeEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						UpdateModeEnum updateMode = UpdateModeEnum.getEnum(inPropertyValue);
						if (updateMode == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return updateMode;
					}
				});
		// Standard enum pattern for the vent unit.
		inRegistry.put(
				VentUnitEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						VentUnitEnum ventUnit = VentUnitEnum.getEnum(inPropertyValue);
						if (ventUnit == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return ventUnit;
					}
				});

		// Maps the phase by an explicit chain of exact, case-sensitive string matches against the
		// constants at the end of the class, not by getEnum. For example "ARRIVED" gives ARRIVED,
		// while "Arrived", empty or null falls through to null and then to invalidValue.
		inRegistry.put(
				CarrierVisitPhaseEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {

						// Each test puts the constant on the left of equals, so a null value just
						// fails every branch instead of throwing.
						CarrierVisitPhaseEnum visitPhase =
								(CREATED.equals(inPropertyValue)) ? CarrierVisitPhaseEnum.CREATED
								: (INBOUND.equals(inPropertyValue)) ? CarrierVisitPhaseEnum.INBOUND
								: (ARRIVED.equals(inPropertyValue)) ? CarrierVisitPhaseEnum.ARRIVED
								: (WORKING.equals(inPropertyValue)) ? CarrierVisitPhaseEnum.WORKING
								: (COMPLETE.equals(inPropertyValue)) ? CarrierVisitPhaseEnum.COMPLETE
								: (DEPARTED.equals(inPropertyValue)) ? CarrierVisitPhaseEnum.DEPARTED
								: (CLOSED.equals(inPropertyValue)) ? CarrierVisitPhaseEnum.CLOSED
								: (CANCELED.equals(inPropertyValue)) ? CarrierVisitPhaseEnum.CANCELED
								: (ARCHIVED.equals(inPropertyValue)) ? CarrierVisitPhaseEnum.ARCHIVED
								: null;

						if (visitPhase == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						} else {
							return visitPhase;
						}
					}
				});
		// Finds the shipper proxy by its text; null gives badReference.
		inRegistry.put(
				Shipper.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						Shipper shipper = Shipper.findShipperProxy(inPropertyValue);
						if (shipper == null) {
							throw badReference(inPropertyName, inPropertyValue);
						}
						return shipper;
					}
				});
		// The search is limited to the thread's current complex, so a facility id that exists only
		// under another complex resolves as badReference.
		inRegistry.put(Facility.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               Facility facility = Facility.findFacility(inPropertyValue, ContextHelper.getThreadComplex());
				               if (facility == null) {
					               throw badReference(inPropertyName, inPropertyValue);
				               }
				               return facility;
			               }
		               });
		// The search is limited to the thread's current operator; a complex under a different
		// operator is not found and gives badReference.
		inRegistry.put(Complex.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               Complex complex = Complex.findComplex(inPropertyValue, ContextHelper.getThreadOperator());
				               if (complex == null) {
					               throw badReference(inPropertyName, inPropertyValue);
				               }
				               return complex;
			               }
		               });
		// Fetches the services manager bean from Roastery by name on every call, then looks the
		// flag type up by its proxy id; a null result gives badReference.
		inRegistry.put(IFlagType.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               ServicesManager servicesMngr = (ServicesManager) Roastery.getBean("servicesManager");
				               IFlagType flagType = servicesMngr.getFlagTypeByProxyId(inPropertyValue);
				               if (flagType == null) {
					               throw badReference(inPropertyName, inPropertyValue);
				               }
				               return flagType;
			               }
		               });
		// Standard enum pattern for the predicate verb.
		inRegistry.put(
				PredicateVerbEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						PredicateVerbEnum verb = PredicateVerbEnum.getEnum(inPropertyValue);
						if (verb == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return verb;
					}
				});
		// Standard enum pattern for the predicate parameter.
		inRegistry.put(
				PredicateParmEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						PredicateParmEnum parm = PredicateParmEnum.getEnum(inPropertyValue);
						if (parm == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return parm;
					}
				});
		// Returns whatever MetafieldIdFactory.valueOf produces. There is no null check and no
		// invalidValue path here, so any rejection comes from the factory itself.
		inRegistry.put(
				MetafieldId.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						return MetafieldIdFactory.valueOf(inPropertyValue);
					}
				});
		// Standard enum pattern for the logical entity.
		inRegistry.put(
				LogicalEntityEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						LogicalEntityEnum entity = LogicalEntityEnum.getEnum(inPropertyValue);
						if (entity == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return entity;
					}
				});
		// Standard enum pattern for the credit status.
		inRegistry.put(
				CreditStatusEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						CreditStatusEnum entity = CreditStatusEnum.getEnum(inPropertyValue);
						if (entity == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return entity;
					}
				});
		// Finds the operator by its text; unlike the Complex and Facility lookups, no thread
		// context narrows the search.
		inRegistry.put(
				Operator.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						Operator operator = Operator.findOperator(inPropertyValue);
						if (operator == null) {
							throw badReference(inPropertyName, inPropertyValue);
						}
						return operator;
					}
				});
		// Finds the entity set by its text; null gives badReference.
		inRegistry.put(EntitySet.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               EntitySet entitySet = EntitySet.findEntitySet(inPropertyValue);
				               if (entitySet == null) {
					               throw badReference(inPropertyName, inPropertyValue);
				               }
				               return entitySet;
			               }
		               });
		// Registered under the general ScopedBizUnit type, but the lookup used is the
		// equipment-owner finder, so every ScopedBizUnit property resolves through it.
		inRegistry.put(
				ScopedBizUnit.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						ScopedBizUnit eqOwner = ScopedBizUnit.findEquipmentOwnerProxy(inPropertyValue);
						if (eqOwner == null) {
							throw badReference(inPropertyName, inPropertyValue);
						}
						return eqOwner;
					}
				});
		// Finds the equipment type by its text; null gives badReference.
		inRegistry.put(EquipType.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               EquipType eqType = EquipType.findEquipType(inPropertyValue);
				               if (eqType == null) {
					               throw badReference(inPropertyName, inPropertyValue);
				               }
				               return eqType;
			               }
		               });
		// Finds the organization by its text; null gives badReference.
		inRegistry.put(
				Organization.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						Organization org = Organization.findOrganization(inPropertyValue);
						if (org == null) {
							throw badReference(inPropertyName, inPropertyValue);
						}
						return org;
					}
				});
		// Finds the business group by its text; null gives badReference.
		inRegistry.put(
				BizGroup.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						BizGroup group = BizGroup.find(inPropertyValue);
						if (group == null) {
							throw badReference(inPropertyName, inPropertyValue);
						}
						return group;
					}
				});
		// Finds the security role by its text; null gives badReference.
		inRegistry.put(
				ArgoSecRole.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						ArgoSecRole role = ArgoSecRole.findArgoSecRole(inPropertyValue);
						if (role == null) {
							throw badReference(inPropertyName, inPropertyValue);
						}
						return role;
					}
				});
		// Standard enum pattern for the business role.
		inRegistry.put(
				BizRoleEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						BizRoleEnum role = BizRoleEnum.getEnum(inPropertyValue);
						if (role == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return role;
					}
				});
		// Standard enum pattern for the reefer type.
		inRegistry.put(
				EquipRfrTypeEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						EquipRfrTypeEnum rfrType = EquipRfrTypeEnum.getEnum(inPropertyValue);
						if (rfrType == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return rfrType;
					}
				});
		// Uses the name matching in getScope rather than getEnum, so only the five exact uppercase
		// scope names are accepted; anything else gives invalidValue.
		inRegistry.put(
				ScopeEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						ScopeEnum scopeEnum = getScope(inPropertyValue);
						if (scopeEnum == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return scopeEnum;
					}
				});
		// Standard enum pattern for the report output type.
		inRegistry.put(
			ReportOutputTypeEnum.class,
			new IPropertyResolver() {
				public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
					ReportOutputTypeEnum reportOutputTypeEnum = ReportOutputTypeEnum.getEnum(inPropertyValue);
					if (reportOutputTypeEnum == null) {
						throw invalidValue(inPropertyName, inPropertyValue);
					}
					return reportOutputTypeEnum;
				}
			});
		// Standard enum pattern for the check digit algorithm.
		inRegistry.put(
			CheckDigitAlgorithmEnum.class,
			new IPropertyResolver() {
				public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
					CheckDigitAlgorithmEnum checkDigitAlgorithmEnum = CheckDigitAlgorithmEnum.getEnum(inPropertyValue);
					if (checkDigitAlgorithmEnum == null) {
						throw invalidValue(inPropertyName, inPropertyValue);
					}
					return checkDigitAlgorithmEnum;
				}
			});
		// Standard enum pattern for the compass direction.
		inRegistry.put(
			CompassDirectionEnum.class,
			new IPropertyResolver() {
				public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
					CompassDirectionEnum compassDirectionEnum = CompassDirectionEnum.getEnum(inPropertyValue);
					if (compassDirectionEnum == null) {
						throw invalidValue(inPropertyName, inPropertyValue);
					}
					return compassDirectionEnum;
				}
			});
		// Standard enum pattern for the status code.
		inRegistry.put(
			StatusCodeEnum.class,
			new IPropertyResolver() {
				public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
					StatusCodeEnum statusCodeEnum = StatusCodeEnum.getEnum(inPropertyValue);
					if (statusCodeEnum == null) {
						throw invalidValue(inPropertyName, inPropertyValue);
					}
					return statusCodeEnum;
				}
			});
		// Standard enum pattern for the equipment events to record.
		inRegistry.put(
			EquipEventsTypeToRecordEnum.class,
			new IPropertyResolver() {
				public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
					EquipEventsTypeToRecordEnum eventsToRecordCodeEnum = EquipEventsTypeToRecordEnum.getEnum(inPropertyValue);
					if (eventsToRecordCodeEnum == null) {
						throw invalidValue(inPropertyName, inPropertyValue);
					}
					return eventsToRecordCodeEnum;
				}
			});
		// Standard enum pattern for the sort order.
		inRegistry.put(
			SortOrderEnum.class,
			new IPropertyResolver() {
				public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
					SortOrderEnum sortOrder = SortOrderEnum.getEnum(inPropertyValue);
					if (sortOrder == null) {
						throw invalidValue(inPropertyName, inPropertyValue);
					}
					return sortOrder;
				}
			});
		// The report design is searched at the deepest scope level of the current user's scope
		// coordinates. The same name can therefore resolve differently for users with different
		// scopes, and a thread user context must be set. A miss gives invalidValue.
		inRegistry.put(
			ReportDesign.class,
			new IPropertyResolver() {
				public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
					UserContext userContext = ContextHelper.getThreadUserContext();
					ScopeCoordinates scopeCoordinate = userContext.getScopeCoordinate();
					int maxScopeLevel = scopeCoordinate.getMaxScopeLevel();
					// ArgoUtils returns the scope for the level number; the cast assumes it is a
					// ScopeEnum.
					ScopeEnum scope = (ScopeEnum) ArgoUtils.getScopeEnum(maxScopeLevel);
					ReportDesign reportDesign = ReportDesign.findReportDesign(inPropertyValue, scope);
					if (reportDesign == null) {
						throw invalidValue(inPropertyName, inPropertyValue);
					}
					return reportDesign;
				}
			});
		// Registered under the IScopeEnum interface, but it returns the matched scope's level from
		// getScopeLevel, not the ScopeEnum itself. For example "FACILITY" resolves to the facility
		// scope's level value.
		inRegistry.put(
				IScopeEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						ScopeEnum scopeEnum = getScope(inPropertyValue);
						if (scopeEnum == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return scopeEnum.getScopeLevel();
					}
				});
		// Fetches the report manager bean by name on every call and returns the entity's reporting
		// name, not the entity object. There is no null check on the looked-up entity before its
		// name is read.
		inRegistry.put(
				IReportableEntity.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						ReportManager rm = (ReportManager) Roastery.getBean("bizReportManager");
						IReportableEntity repEntity = rm.getReportableEntity(inPropertyValue);
						return repEntity.getReportingEntityName();
					}
				});
		// The enum's own codes are tried first, then the three-letter codes at the end of the
		// class: "CTR" gives CONTAINER, "CHS" CHASSIS, "ACC" ACCESSORY, "STR" SEMITRAILER and
		// "MFI" MAFI. Text matching neither becomes invalidValue.
		inRegistry.put(EquipClassEnum.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               EquipClassEnum eqclass = EquipClassEnum.getEnum(inPropertyValue);
				               if (eqclass != null) {
					               return eqclass;
				               }
				               if (EQ_CLASS_CTR.equals(inPropertyValue)) {
					               eqclass = EquipClassEnum.CONTAINER;
				               } else if (EQ_CLASS_CHS.equals(inPropertyValue)) {
					               eqclass = EquipClassEnum.CHASSIS;
				               } else if (EQ_CLASS_ACC.equals(inPropertyValue)) {
					               eqclass = EquipClassEnum.ACCESSORY;
				               } else if (EQ_CLASS_STR.equals(inPropertyValue)) {
					               eqclass = EquipClassEnum.SEMITRAILER;
				               } else if (EQ_CLASS_MFI.equals(inPropertyValue)) {
					               eqclass = EquipClassEnum.MAFI;
				               }
				               // eqclass stays null here only when neither getEnum nor any short
				               // code matched.
				               if (eqclass != null) {
					               return eqclass;
				               }
				               throw invalidValue(inPropertyName, inPropertyValue);
			               }
		               });
		// Standard enum pattern for the flag purpose.
		inRegistry.put(
				FlagPurposeEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						FlagPurposeEnum purpose = FlagPurposeEnum.getEnum(inPropertyValue);
						if (purpose == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return purpose;
					}
				});
		// Standard enum pattern for the property group.
		inRegistry.put(
				PropertyGroupEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						PropertyGroupEnum grp = PropertyGroupEnum.getEnum(inPropertyValue);
						if (grp == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return grp;
					}
				});
		// Standard enum pattern for the job frequency.
		inRegistry.put(
				JobFrequencyEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						JobFrequencyEnum freq = JobFrequencyEnum.getEnum(inPropertyValue);
						if (freq == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return freq;
					}
				});
		// A stored-user lookup, but a missing user is reported with invalidValue rather than
		// badReference.
		inRegistry.put(
				BaseUser.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						BaseUser baseUser = BaseUser.findBaseUser(inPropertyValue);
						if (baseUser == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return baseUser;
					}
				});
		// Standard enum pattern for the messaging provider.
		inRegistry.put(JmsProviderEnum.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               JmsProviderEnum jms = JmsProviderEnum.getEnum(inPropertyValue);
				               if (jms == null) {
					               throw invalidValue(inPropertyName, inPropertyValue);
				               }
				               return jms;
			               }
		               });
		// Standard enum pattern for the import state.
		inRegistry.put(
				XpsImportStateEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						XpsImportStateEnum xpsImpState = XpsImportStateEnum.getEnum(inPropertyValue);
						if (xpsImpState == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return xpsImpState;
					}
				});
		// Standard enum pattern for the booking roll setting.
		inRegistry.put(
				BookingRollEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						BookingRollEnum roll = BookingRollEnum.getEnum(inPropertyValue);
						if (roll == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return roll;
					}
				});
		// Standard enum pattern for the booking roll cutoff.
		inRegistry.put(
				BookingRollCutoffEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						BookingRollCutoffEnum rollCutoff = BookingRollCutoffEnum.getEnum(inPropertyValue);
						if (rollCutoff == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return rollCutoff;
					}
				});
		// Standard enum pattern for the booking usage.
		inRegistry.put(
				BookingUsageEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						BookingUsageEnum usage = BookingUsageEnum.getEnum(inPropertyValue);
						if (usage == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return usage;
					}
				});
		// Standard enum pattern for the life cycle state.
		inRegistry.put(
				LifeCycleStateEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						LifeCycleStateEnum lifecyst = LifeCycleStateEnum.getEnum(inPropertyValue);
						if (lifecyst == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return lifecyst;
					}
				});
		// Standard enum pattern for the guarantee type.
		inRegistry.put(
				GuaranteeTypeEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						GuaranteeTypeEnum gnteType = GuaranteeTypeEnum.getEnum(inPropertyValue);
						if (gnteType == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return gnteType;
					}
				});
		// Standard enum pattern for the guarantee override type.
		inRegistry.put(
				GuaranteeOverrideTypeEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						GuaranteeOverrideTypeEnum gnteOrType = GuaranteeOverrideTypeEnum.getEnum(inPropertyValue);
						if (gnteOrType == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return gnteOrType;
					}
				});
		// Standard enum pattern for the billing extract entity.
		inRegistry.put(
				BillingExtractEntityEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						BillingExtractEntityEnum gnteExEn = BillingExtractEntityEnum.getEnum(inPropertyValue);
						if (gnteExEn == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return gnteExEn;
					}
				});
		// Standard enum pattern for the key set owner.
		inRegistry.put(
				KeySetOwnerEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						KeySetOwnerEnum keySetOwnerEnum = KeySetOwnerEnum.getEnum(inPropertyValue);
						if (keySetOwnerEnum == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return keySetOwnerEnum;
					}
				});
		// Finds the order purpose by its text; null gives badReference.
		inRegistry.put(OrderPurpose.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               OrderPurpose purpose = OrderPurpose.findOrderPurpose(inPropertyValue);
				               if (purpose == null) {
					               throw badReference(inPropertyName, inPropertyValue);
				               }
				               return purpose;
			               }
		               });
		// Standard enum pattern for the authentication method.
		inRegistry.put(
				UserAuthenticationMethodEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						UserAuthenticationMethodEnum userAuthMethodEnum = UserAuthenticationMethodEnum.getEnum(inPropertyValue);
						if (userAuthMethodEnum == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return userAuthMethodEnum;
					}
				});
		// Finds the calendar by its text; null gives badReference.
		inRegistry.put(ArgoCalendar.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               ArgoCalendar cal = ArgoCalendar.findCalendar(inPropertyValue);
				               if (cal == null) {
					               throw badReference(inPropertyName, inPropertyValue);
				               }
				               return cal;
			               }
		               });
		// Same EntitySet key and the same findEntitySet lookup as the earlier entry, so resolution
		// by name behaves the same whichever registration the registry keeps.
		inRegistry.put(EntitySet.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               EntitySet entitySet = EntitySet.findEntitySet(inPropertyValue);
				               if (entitySet == null) {
					               throw badReference(inPropertyName, inPropertyValue);
				               }
				               return entitySet;
			               }
		               });
		// Standard enum pattern for the payment type.
		inRegistry.put(
				PaymentTypeEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						PaymentTypeEnum paymentTypeEnum = PaymentTypeEnum.getEnum(inPropertyValue);
						if (paymentTypeEnum == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return paymentTypeEnum;
					}
				});
		// Standard enum pattern for the release map unit match setting.
		inRegistry.put(
				EdiReleaseMapUnitMatchEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						EdiReleaseMapUnitMatchEnum unitMatchEnum = EdiReleaseMapUnitMatchEnum.getEnum(inPropertyValue);
						if (unitMatchEnum == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return unitMatchEnum;
					}
				});
		// Standard enum pattern for the release map carrier match setting.
		inRegistry.put(
				EdiReleaseMapCarrierMatchEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						EdiReleaseMapCarrierMatchEnum carrierMatchEnum = EdiReleaseMapCarrierMatchEnum.getEnum(inPropertyValue);
						if (carrierMatchEnum == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return carrierMatchEnum;
					}
				});
		// Standard enum pattern for the release map quantity match setting.
		inRegistry.put(
				EdiReleaseMapQuantityMatchEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						EdiReleaseMapQuantityMatchEnum quantityMatchEnum = EdiReleaseMapQuantityMatchEnum.getEnum(inPropertyValue);
						if (quantityMatchEnum == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return quantityMatchEnum;
					}
				});
		// Standard enum pattern for the release map quantity change setting.
		inRegistry.put(
				EdiReleaseMapModifyQuantityEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						EdiReleaseMapModifyQuantityEnum modifyQuantityEnum = EdiReleaseMapModifyQuantityEnum.getEnum(inPropertyValue);
						if (modifyQuantityEnum == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return modifyQuantityEnum;
					}
				});

		// Standard enum pattern for the section door direction.
		inRegistry.put(
				SectionDoorDirectionEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						SectionDoorDirectionEnum sectionDoorDirectionEnum = SectionDoorDirectionEnum.getEnum(inPropertyValue);
						if (sectionDoorDirectionEnum == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return sectionDoorDirectionEnum;
					}
				});
		// Standard enum pattern for the report type.
		inRegistry.put(
				ReportTypeEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						ReportTypeEnum reportTypeEnum = ReportTypeEnum.getEnum(inPropertyValue);
						if (reportTypeEnum == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return reportTypeEnum;
					}
				});
		// Standard enum pattern for the allowed section lengths.
		inRegistry.put(
				SectionLengthsAllowedEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						SectionLengthsAllowedEnum sectionLengthsAllowedEnum = SectionLengthsAllowedEnum.getEnum(inPropertyValue);
						if (sectionLengthsAllowedEnum == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return sectionLengthsAllowedEnum;
					}
				});
		// Standard enum pattern for the unit category.
		inRegistry.put(
				UnitCategoryEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						UnitCategoryEnum unitCategoryEnum = UnitCategoryEnum.getEnum(inPropertyValue);
						if (unitCategoryEnum == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return unitCategoryEnum;
					}
				});
		// Standard enum pattern for the freight kind.
		inRegistry.put(
				FreightKindEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						FreightKindEnum freightKindEnum = FreightKindEnum.getEnum(inPropertyValue);
						if (freightKindEnum == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return freightKindEnum;
					}
				});
		// Finds the job group by exact name; a missing group is reported with invalidValue, not
		// badReference.
		inRegistry.put(JobGroup.class,
		               new IPropertyResolver() {
			               public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
				               JobGroup jobGroup = JobGroup.findJobGroupWithName(inPropertyValue);
				               if (jobGroup == null) {
					               throw invalidValue(inPropertyName, inPropertyValue);
				               }
				               return jobGroup;
			               }
		               });
		// Standard enum pattern for the data source.
		inRegistry.put(
				DataSourceEnum.class,
				new IPropertyResolver() {
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						DataSourceEnum usage = DataSourceEnum.getEnum(inPropertyValue);
						if (usage == null) {
							throw invalidValue(inPropertyName, inPropertyValue);
						}
						return usage;
					}
				});
		// Standard enum pattern for the exam; an unknown code raises invalidValue.
		inRegistry.put(
				ExamEnum.class,
				new IPropertyResolver() {
					@Nullable
					public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
						ExamEnum examEnum = ExamEnum.getEnum(inPropertyValue);
						if (examEnum == null) {

							throw invalidValue(inPropertyName, inPropertyValue);

						}
						return examEnum;
					}
				});
		// Standard enum pattern for the tank rail type.
		inRegistry.put(
				TankRailTypeEnum.class,
			new IPropertyResolver() {
				public Object resolve(String inPropertyName, String inPropertyValue) throws BizViolation {
					TankRailTypeEnum tankRailTypeEnum = TankRailTypeEnum.getEnum(inPropertyValue);
					if (tankRailTypeEnum == null) {
						throw invalidValue(inPropertyName, inPropertyValue);
					}
					return tankRailTypeEnum;
				}
			});
	}

	/**
	 * Matches the five scope names exactly and case-sensitively, returning null for anything else
	 * so each caller can raise its own invalidValue. For example "YARD" gives YARD, but "yard"
	 * gives null. The value must be non-null, since equals is called on it.
	 */
	private ScopeEnum getScope(String inPropertyValue) {
		ScopeEnum scopeEnum = null;
		if (inPropertyValue.equals("OPERATOR")) {
			scopeEnum =  ScopeEnum.OPERATOR;
		} else if (inPropertyValue.equals("COMPLEX")) {
			scopeEnum =  ScopeEnum.COMPLEX;
		} else if (inPropertyValue.equals("FACILITY")) {
			scopeEnum =  ScopeEnum.FACILITY;
		} else if (inPropertyValue.equals("YARD")) {
			scopeEnum =  ScopeEnum.YARD;
		} else if (inPropertyValue.equals("GLOBAL")) {
			scopeEnum =  ScopeEnum.GLOBAL;
		}
		return scopeEnum;
	}

	/**
	 * Adds the prefix only when it is missing, so the call is idempotent: "40" becomes "NOM40" and
	 * "NOM40" stays "NOM40". The input must be non-null because startsWith is called on it.
	 */
	private static String nominal(String inValue) {
		if (inValue.startsWith(NOMINAL)) {
			return inValue;
		}
		return NOMINAL + inValue;
	}

	/**
	 * Exact text forms of the carrier visit phases, compared one by one in the visit phase
	 * resolver.
	 */
	private static final String CREATED   = "CREATED";
	private static final String INBOUND   = "INBOUND";
	private static final String ARRIVED   = "ARRIVED";
	private static final String WORKING   = "WORKING";
	private static final String COMPLETE  = "COMPLETE";
	private static final String DEPARTED  = "DEPARTED";
	private static final String CLOSED    = "CLOSED";
	private static final String CANCELED  = "CANCELED";
	private static final String ARCHIVED  = "ARCHIVED";
	/**
	 * Prefix that nominal ensures before the nominal height and length enum lookups.
	 */
	private static final String NOMINAL   = "NOM";

	/**
	 * Short equipment class codes tried after the enum's own codes; protected, so subclasses can
	 * refer to the same codes.
	 */
	protected static final String EQ_CLASS_CTR = "CTR";
	protected static final String EQ_CLASS_CHS = "CHS";
	protected static final String EQ_CLASS_ACC = "ACC";
	protected static final String EQ_CLASS_STR = "STR";
	protected static final String EQ_CLASS_MFI = "MFI";

	/**
	 * Single-letter dray status codes checked before the enum lookup; "U" resolves to null, the
	 * other three to their matching constants.
	 */
	private static final String DRAY_STATUS_UNKNOWN = "U";
	private static final String DRAY_STATUS_FORWARD = "F";
	private static final String DRAY_STATUS_RETURN = "R";
	private static final String DRAY_STATUS_DRAYIN = "I";
}
