package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.business.api.IVolumeDiscountManager;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.ScopeAwareConfig;
import com.talbero.framework.metafields.IMapper;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.FieldValue;

import java.io.Serializable;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.Nullable;

/**
 * Finds volume discount rules and keeps per discount type, contract and tariff counts split into
 * 20, 40, 45, other-TEU and general buckets, with TEU conversion driven by the equipment length
 * setting.
 */
public class VolumeDiscountManagerPea extends BaseSessionPea implements IVolumeDiscountManager {

	/**
	 * Filled once when the object is built, then replaced each time the setting is read again.
	 */
	private Map<String, String> _equipLengthToTueMapForCurrentUserContext = getLengthToTueMapForCurrentUserContext();
	private static final String ROUNDING_MODE = "rounding-mode";
	private static final String LENGTH = "length";
	private static final String TEU = "teu";

	/**
	 * Finds the effective discount rule for the given discount, service type and tariff on the effective date.
	 *
	 * @param inDiscountType  Volume discount type.
	 * @param inServiceType   Service type.
	 * @param inTariff        Tariff.
	 * @param inEffectiveDate Effective date.
	 * @return Returns the volume discount rule or null.
	 */
	@Nullable
	@Override
	public VolumeDiscountRule getRule(final @Nullable VolumeDiscountType inDiscountType, final ServiceType inServiceType,
									  final Tariff inTariff, final Date inEffectiveDate) {
		// With no discount type there is no rule to find.
		if (inDiscountType == null)
			return null;
		VolumeDiscountRule discountRule = inDiscountType.findEffectiveDiscountRule(inEffectiveDate);
		// An effective rule is returned only if it also covers the given tariff.
		if (discountRule != null && discountRule.hasRuleForTariff(inTariff))
			return discountRule;
		return null;
	}

	@Nullable
	@Override
	public VolumeDiscountRule getRule(CustomerContract inCustomerContract, TariffRate inTariffRate, String inServiceTypeId, Date inEffectiveDate) {
		VolumeDiscountType volumeDiscountType = inCustomerContract.getCusconVolumeDiscountType();
		//If volDiscType is null for customer contract then don't check for other matching rules.
		if (volumeDiscountType != null) {
			Tariff rateTariff = inTariffRate.getRateTariff();
			ServiceType serviceType = ServiceType.findServiceType(inServiceTypeId);
			if (serviceType != null) {
				return getRule(volumeDiscountType, serviceType, rateTariff, inEffectiveDate);
			}
		}
		return null;
	}

	@Nullable
	@Override
	public VolumeDiscountRule getRule(Customer inCustomer, Contract inContract, TariffRate inTariffRate, String inSrvctypeId, Date inEffectiveDate) {
		// Without a customer-contract link, no rule applies.
		CustomerContract customerContract = CustomerContract.findCustomerContract(inCustomer, inContract);
		if (customerContract != null) {
			return getRule(customerContract, inTariffRate, inSrvctypeId, inEffectiveDate);
		}
		return null;

	}

	/**
	 * Finds the volume discount statistic for the given discount_bean, contract and tariff.
	 *
	 * @param  inDiscountType The volume discount type bean.
	 * @param  inContract     The contract bean.
	 * @param  inTariff       The tariff bean.
	 * @return The volume discount statistic or null.
	 */
	@Nullable
	@Override
	public VolumeDiscountStatistic getStatistic(final VolumeDiscountType	inDiscountType,
												final Contract          	inContract,
												final Tariff            	inTariff) {
		return VolumeDiscountStatistic.findDiscountStatistic(inDiscountType, inContract, inTariff);
	}

	@Nullable
	@Override
	public Long getCount(final VolumeDiscountType	inDiscountType,
                         final Contract				inContract,
						 final Tariff				inTariff) {
		VolumeDiscountStatistic discountStatistic = VolumeDiscountStatistic.findDiscountStatistic(inDiscountType, inContract, inTariff);
		if (discountStatistic != null)
			return discountStatistic.getCount();
		// A missing statistic counts as zero rather than null.
		return 0L;
	}

	@Override
	public Long getCount(final VolumeDiscountType  inDiscountType) {
		Long totalCount = 0L;
		// Totals the counts of every statistic of this type, across all contracts and tariffs.
		List volStatRecords = VolumeDiscountStatistic.findDiscountStatisticRecords(inDiscountType);
		assert(volStatRecords != null);
		if (!volStatRecords.isEmpty()) {
			Iterator it = volStatRecords.iterator();
			while (it.hasNext()) {
				VolumeDiscountStatistic statistic = (VolumeDiscountStatistic) it.next();
				if (statistic != null) {
					Long cnt = statistic.getCount();
					totalCount = totalCount + cnt;
				}
			}
		}
		return totalCount;
	}

	@Nullable
	@Override
	public Long getGeneralCount(VolumeDiscountType inDiscountType, Contract inContract,
								Tariff inTariff) {
		VolumeDiscountStatistic discountStatistic = VolumeDiscountStatistic.findDiscountStatistic(inDiscountType, inContract, inTariff);
		if (discountStatistic != null)
			return discountStatistic.getVoldsGeneralCount() != null ? discountStatistic.getVoldsGeneralCount().longValue() : 0;
		return 0L;
	}

	@Nullable
	@Override
	public Double getGeneralCount(VolumeDiscountRule inVolDiscountRule, Tariff inTariff, IServiceExtract inServiceExtract) {
		Tariff tariff = null;
		List<Serializable> tariffGkeyList = new ArrayList<>();
		if (inVolDiscountRule != null) {
			IMapper entityMapper = inVolDiscountRule.getVolmrVolumeDiscountRules();
			if (entityMapper != null) {
				FieldValue[] fieldValues = entityMapper.mapEntity(inServiceExtract);
				if (fieldValues != null) {
					Long tariffGkey = null;
					for (int i = 0; i < fieldValues.length; i++) {
						FieldValue fv = fieldValues[i];
						// The tariff field may hold one Long or an array of them; every gkey found
						// is collected.
						if (BillingBizMetafield.DISCOUNT_RULE_TARIFF_GKEY.equals(fv.getFieldId())) {
							if (fv.getValue() instanceof Long) {
								tariffGkey = (Long) fv.getValue();
								tariffGkeyList.add(tariffGkey);
							} else {
								Object[] fvValues = (Object[]) fv.getValue();
								for (Object gkey : fvValues) {
									tariffGkeyList.add((Long) gkey);
								}
							}
						}
					}
				}
			}

		}
		Double totalCount = 0d;
		// No tariff gkeys means nothing is queried and the total is 0.
		if (!tariffGkeyList.isEmpty() && null != inVolDiscountRule) {
			Serializable[] tariffGkeys = tariffGkeyList.toArray(new Serializable[tariffGkeyList.size()]);
			// Sums general counts for the rule's discount type over the collected tariffs across
			// all contracts; null counts are skipped.
			List volStatRecords = VolumeDiscountStatistic.findDiscountStatisticRecords(inVolDiscountRule.getVolmrVolumeDiscountType(), tariffGkeys);
			assert (volStatRecords != null);
			if (!volStatRecords.isEmpty()) {
				Iterator it = volStatRecords.iterator();
				while (it.hasNext()) {
					VolumeDiscountStatistic statistic = (VolumeDiscountStatistic) it.next();
					if (statistic != null) {
						Double cnt = statistic.getVoldsGeneralCount();
						if (null != cnt) {
							totalCount = totalCount + cnt;
						}
					}
				}
			}
		}
		return totalCount;
	}

	/**
	 * Finds the volume discount statistic for the given discount_bean, contract and tariff.
	 * And, if it does not exist, it creates a new one.
	 *
	 * @param  inDiscountType  The volume discount type bean.
	 * @param  inContract      The contract bean.
	 * @param  inTariff        The tariff bean.
	 * @param  inGeneralCount  The general count value.
	 * @param  inCount20       The 20 feet count value.
	 * @param  inCount40       The 40 feet count value.
	 * @param  inCount45       The 45 feet count value.
	 * @param  inCountOtherTeu The other TEU count value.
	 * @return The discount statistic.
	 */
	@Override
	public VolumeDiscountStatistic findOrCreateVolumeDiscountStatistic(final VolumeDiscountType  inDiscountType,
																	   final Contract            inContract,
																	   final Tariff              inTariff,
																	   final Double              inGeneralCount,
																	   final Long                inCount20,
																	   final Long                inCount40,
																	   final Long                inCount45,
																	   final Long 				 inCountOtherTeu) {
		return VolumeDiscountStatistic.findOrCreate(inDiscountType, inContract, inTariff,
				inGeneralCount, inCount20, inCount40, inCount45, inCountOtherTeu);
	}

	/**
	 * Updates the volume discount count for the supplied gkey.
	 *
	 * @param  inVoldsGkey     The key of the volume discount statistic bean.
	 * @param  inGeneralCount  The general count entry.
	 * @param  inCount20       The 20 feet count entry.
	 * @param  inCount40       The 40 feet count entry.
	 * @param  inCount45       The 45 feet count entry.
	 * @param  inCountOtherTeu The other TEU count entry.
	 */
 	@Override
	public void updateVolumeDiscountStatistic(Serializable inVoldsGkey, Double inGeneralCount, Long inCount20, Long inCount40, Long inCount45, Long inCountOtherTeu) {
		VolumeDiscountStatistic stastic = Roastery.getHibernateApi().load(VolumeDiscountStatistic.class, inVoldsGkey);
		if (stastic != null) {
			stastic.updateIfNotNull(inGeneralCount, inCount20, inCount40, inCount45, inCountOtherTeu);
		}
	}

	/**
	 * Adds the volume discount count for the supplied gkey.
	 *
	 * @param  inVoldsGkey The key of the volume discount rule bean.
	 * @param  inContract  The contract bean.
	 * @param  inTariff    The tariff bean.
	 * @param  inIsoLength Container length.
	 * @param  inCount     The value to be added to the corresponding entry.
	 */
	@Override
	public void addVolumeDiscountStatistic(Serializable inVoldsGkey, Contract inContract, Tariff inTariff, String inIsoLength, Double inCount) {
		// The gkey identifies a rule, not a statistic; the statistic is keyed by that rule's
		// discount type plus contract and tariff.
		VolumeDiscountRule volDiscRule = Roastery.getHibernateApi().load(VolumeDiscountRule.class, inVoldsGkey);
		VolumeDiscountStatistic volStat = VolumeDiscountStatistic.findOrCreate(volDiscRule.getVolmrVolumeDiscountType(), inContract, inTariff);
		if (volStat != null) {
			if (VolumeDiscountStatistic.NOM20.equals(inIsoLength)) {
				Long count20 = getNullSafeLongValue(volStat.getVoldsCount20());
				// longValue() drops the fraction, so a count of 2.7 adds 2 to the length buckets;
				// only the general count keeps fractions.
				count20 = count20 + inCount.longValue();
				volStat.setVoldsCount20(count20);
			} else if (VolumeDiscountStatistic.NOM40.equals(inIsoLength)) {
				Long count40 = getNullSafeLongValue(volStat.getVoldsCount40());
				count40 = count40 + inCount.longValue();
				volStat.setVoldsCount40(count40);
			} else if (VolumeDiscountStatistic.NOM45.equals(inIsoLength)) {
				Long count45 = getNullSafeLongValue(volStat.getVoldsCount45());
				count45 = count45 + inCount.longValue();
				volStat.setVoldsCount45(count45);
			} else if (getCountFromTeuMap(inIsoLength) != null) {
				Long countOtherTeu = getNullSafeLongValue(volStat.getVoldsOtherTeuCount());
				countOtherTeu = countOtherTeu + inCount.longValue();
				volStat.setVoldsOtherTeuCount(countOtherTeu);
			} else {
				Double generalCount = getNullSafeDoubleValue(volStat.getVoldsGeneralCount());
				generalCount = generalCount + inCount;
				volStat.setVoldsGeneralCount(generalCount);
			}
		}

	}

	/**
	 * Subtracts the volume discount count for the supplied gkey.
	 *
	 * @param  inVoldsGkey The key of the volume discount rule bean.
	 * @param  inContract  The contract bean.
	 * @param  inTariff    The tariff bean.
	 * @param  inIsoLength Container length.
	 * @param  inCount     The value to be subtracted to the corresponding entry.
	 */
	@Override
	public void subtractVolumeDiscountStatistic(Serializable inVoldsGkey, Contract inContract, Tariff inTariff, String inIsoLength, Double inCount) {
		VolumeDiscountRule volDiscRule = Roastery.getHibernateApi().load(VolumeDiscountRule.class, inVoldsGkey);
		// The statistic is created if missing, and counts are not held at zero, so subtracting 3
		// from an empty bucket stores -3.
		VolumeDiscountStatistic stastic = VolumeDiscountStatistic.findOrCreate(volDiscRule.getVolmrVolumeDiscountType(), inContract, inTariff);
		if (stastic != null) {
			if (VolumeDiscountStatistic.NOM20.equals(inIsoLength)) {
				Long count20 = getNullSafeLongValue(stastic.getVoldsCount20());
				count20 = count20 - inCount.longValue();
				stastic.setVoldsCount20(count20);
			} else if (VolumeDiscountStatistic.NOM40.equals(inIsoLength)) {
				Long count40 = getNullSafeLongValue(stastic.getVoldsCount40());
				count40 = count40 - inCount.longValue();
				stastic.setVoldsCount40(count40);
			} else if (VolumeDiscountStatistic.NOM45.equals(inIsoLength)) {
				Long count45 = getNullSafeLongValue(stastic.getVoldsCount45());
				count45 = count45 - inCount.longValue();
				stastic.setVoldsCount45(count45);
			} else if (getCountFromTeuMap(inIsoLength) != null) {
				Long countOtherTeu = getNullSafeLongValue(stastic.getVoldsOtherTeuCount());
				countOtherTeu = countOtherTeu - inCount.longValue();
				stastic.setVoldsOtherTeuCount(countOtherTeu);
			} else {
				Double generalCount = getNullSafeDoubleValue(stastic.getVoldsGeneralCount());
				// BigDecimal keeps the stored decimal exact, so 0.3 minus 0.1 gives 0.2 rather
				// than the double result 0.19999999999999998.
				BigDecimal generalCountInBigDecimal = BigDecimal.valueOf(generalCount);
				generalCountInBigDecimal = generalCountInBigDecimal.subtract(BigDecimal.valueOf(inCount.doubleValue()));
				stastic.setVoldsGeneralCount(generalCountInBigDecimal.doubleValue());
			}
		}

	}

	@Override
	public Double convertQuantityToCount(VolumeDiscountType inDiscountType, String inIsoLength, Double inQuantity, Invoice inInvoice) {
		if (inDiscountType != null) {
			Boolean isCountByTeu = inDiscountType.getVolmtypeIsCountByTeu();
			// A null flag is treated as not counting by TEU, and the quantity is returned
			// unchanged.
			if (isCountByTeu == null || !isCountByTeu){
				return inQuantity;
			}
			RoundingMode roundingMode = RoundingMode.FLOOR;
			String roundingModeValue = getRoundingModeValueFromMapSetting();
			if (roundingModeValue != null) {
				// valueOf needs an exact enum name such as HALF_UP; any other text throws
				// IllegalArgumentException.
				roundingMode = RoundingMode.valueOf(roundingModeValue);
			}
			//Set factor to 2 if count is taking by TEU and length is NOM40.
			if (VolumeDiscountStatistic.NOM40.equals(inIsoLength)) {
				// 40-foot units always count as two TEU with no rounding.
				return getNullSafeDoubleValue(inQuantity) * 2;
			}
			if (VolumeDiscountStatistic.NOM45.equals(inIsoLength)) {
				if (inDiscountType.getVolmtypeTeuEquivalentFor45() != null) {
					Double teuEquivalentFor45 = inDiscountType.getVolmtypeTeuEquivalentFor45();
					// For example, 3 units with an equivalent of 2.25 give 6.75, which FLOOR turns
					// into 6.
					Long invalue = round(getNullSafeDoubleValue(inQuantity) * teuEquivalentFor45, roundingMode);
					return invalue.doubleValue();
				}
				return getNullSafeDoubleValue(inQuantity) * 2;
			}
			//Return as it is if iso_length is NOM20.
			if (VolumeDiscountStatistic.NOM20.equals(inIsoLength)) {
				return inQuantity;
			}
			else {
				//User defined length which is configured to use as per TEU.
				//Below method will return count value fetched from map for user define ISO.
				Double countFromTueMap = getCountFromTeuMap(inIsoLength);
				if (countFromTueMap != null) {
					if (inInvoice != null) {
						InvoiceMessage.registerDebug(inInvoice, "Equipment length " + inIsoLength + " is considered as '" + countFromTueMap + "' TEU " + "with rounding mode '" + roundingMode + "'" + "as per " + BillingConfig.VOL_RULE_EQ_LENGTH_TO_TEU_MAP.getConfigRawId() + " setting.");
					}
					// Here the per-unit TEU value from the map is rounded before multiplying,
					// unlike the 45 path, which rounds the product: with 1.5 TEU and FLOOR, 3
					// units give 3 × 1 = 3, not 4.
					return getNullSafeDoubleValue(inQuantity) * round(countFromTueMap, roundingMode);
				}
				return inQuantity;
			}
		}
		return inQuantity;
	}

	/**
	 * Returns the equipment length to TEU Map for the user context.
	 */
	@Override
	public Map<String, String> getEquipLengthToTueMapForCurrentUserContext() {
		return getLengthToTueMapForCurrentUserContext();
	}

	/* Recompute the 45 count number, using the TEU equivalent for 45 of the discount type if it is set.
	 * */
	@Override
	public Long convertCount45(Long inCount45, Double inTeuEquivalentFor45, VolumeDiscountType inDiscountType) {
		RoundingMode roundingMode = RoundingMode.FLOOR;
		String roundingModeValue = getRoundingModeValueFromMapSetting();
		if(null != roundingModeValue) {
			roundingMode = RoundingMode.valueOf(roundingModeValue);
		}
		if(inDiscountType.getVolmtypeTeuEquivalentFor45() != null) {
			Double teuEquivalentFor45 = inDiscountType.getVolmtypeTeuEquivalentFor45();
			// A null count is read as 0. With an equivalent of 2.25, 5 units give 11.25, rounded
			// to 11 under FLOOR; without an equivalent, 5 units count as 10.
			Double inValue  = getNullSafeLongValue(inCount45) * teuEquivalentFor45;
			return round(inValue, roundingMode);
		}
		return getNullSafeLongValue(inCount45) * 2;
	}

	/**
	 * Reads the equipment length to TEU map setting for the current UserContext.
	 *
	 * @return map of length to TEU value, including the rounding mode entry, or null if the setting is not found.
	 */
	private Map<String, String> getLengthToTueMapForCurrentUserContext() {
		// The setting is scoped, so the thread's user context decides which value is read.
		UserContext userContext = ContextHelper.getThreadUserContext();
		ScopeAwareConfig configSetting = BillingConfig.VOL_RULE_EQ_LENGTH_TO_TEU_MAP.getConfigSetting(userContext);
		if (configSetting != null) {
			String xmlStringDoc = (String) configSetting.getCnfigValue();
			Map<String, String> flexFields = new HashMap<>();
			SAXBuilder builder = new SAXBuilder();
			// Do not resolve external entities or DTDs
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			try {
				// An empty setting yields an empty map, so no length is mapped to TEU and rounding
				// stays FLOOR.
				if (!xmlStringDoc.isEmpty()) {
					Document xmlStrDoc = builder.build(new StringReader(xmlStringDoc));
					Element configRoot = xmlStrDoc.getRootElement();
					// A missing rounding-mode attribute stores null under that key, which makes
					// callers fall back to FLOOR.
					String roundingMode = configRoot.getAttributeValue(ROUNDING_MODE, configRoot.getNamespace());
					flexFields.put(ROUNDING_MODE, roundingMode);
					List mapList = configRoot.getChildren();
					for (final Object mapObj : mapList) {
						Element mapElement = (Element) mapObj;
						String key = mapElement.getAttributeValue(LENGTH);
						String value = mapElement.getAttributeValue(TEU);
						// Entries with a blank teu are skipped; a missing length attribute stores
						// the value under a null key.
						if (value != null && !value.trim().isEmpty()) {
							flexFields.put(key, value);
						}
					}
				}
			}
			catch (Exception e) {
				// On a parse failure the map is still returned with whatever was stored before the
				// error, so callers get a partial map rather than null.
				LOGGER.error("Problem creating jdom Document from EquipLengthToTeu Map xml: " + xmlStringDoc + "\n" + e.getMessage());
			}
			return flexFields;
		}
		return null;
	}

	//Returns rounding mode from map setting
	private String getRoundingModeValueFromMapSetting(){
		// Re-reads the setting on every call so the current user's scope and any setting change
		// apply; the field only holds the latest copy.
		_equipLengthToTueMapForCurrentUserContext = getEquipLengthToTueMapForCurrentUserContext();
		return _equipLengthToTueMapForCurrentUserContext != null ? _equipLengthToTueMapForCurrentUserContext.get(ROUNDING_MODE) : null;
	}

	//mode is based upon what mode is selected in configuration it could be HALF_UP, FLOOR, CEILING, etc.
	private Long round(double inValue, RoundingMode inRoundingMode) {
		NumberFormat instance = NumberFormat.getIntegerInstance();
		instance.setRoundingMode(inRoundingMode);
		instance.setMaximumFractionDigits(0);
		instance.setGroupingUsed(false);
		// NumberFormat uses the given mode in place of its default HALF_EVEN and keeps no
		// fraction, so 6.75 gives 6 under FLOOR, 7 under CEILING and 7 under HALF_UP; the text it
		// formats is parsed back into a Long.
		return Long.valueOf(instance.format(inValue));
	}

	//This method will return count value fetched from map for user define ISO.
	private Double getCountFromTeuMap(String inIsoLength) {
		if (inIsoLength == null) {
			return null;
		}
		_equipLengthToTueMapForCurrentUserContext = getEquipLengthToTueMapForCurrentUserContext();
		if(_equipLengthToTueMapForCurrentUserContext != null && !_equipLengthToTueMapForCurrentUserContext.isEmpty() && inIsoLength.startsWith("NOM")){
			// Map keys are lengths without the "NOM" prefix, so "NOM48" looks up "48"; lengths not
			// starting with "NOM" never match. A non-numeric teu value throws
			// NumberFormatException from Double.valueOf.
			String mapValue = _equipLengthToTueMapForCurrentUserContext.get(inIsoLength.substring(3));
			if (mapValue != null) {
				return Double.valueOf(mapValue);
			}
		}
		return null;
	}

	//Returns null safe Long value.
	private Long getNullSafeLongValue(Long inValue){
		if(null == inValue){
			return 0L;
		}
		return inValue;
	}

	//Returns null safe Double value.
	private Double getNullSafeDoubleValue(Double inValue){
		if(null == inValue){
			return 0D;
		}
		return inValue;
	}


	private static final Logger LOGGER = Logger.getLogger(VolumeDiscountManagerPea.class);

	}
