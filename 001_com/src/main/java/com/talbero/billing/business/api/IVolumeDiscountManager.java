package com.talbero.billing.business.api;

import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.VolumeDiscountRule;
import com.talbero.billing.business.model.VolumeDiscountStatistic;
import com.talbero.billing.business.model.VolumeDiscountType;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Finds volume discount rules and keeps the per-contract, per-tariff counts that the discounts are
 * based on.
 */
public interface IVolumeDiscountManager {

    /**
     * The bean Id of this interface
     */
    public String BEAN_ID = "volumeDiscountManager";

    /**
     * Return the VolumeDiscountRule for the given discount type, service type, tariff and date.
     * @param inDiscountType    the given discount type
     * @param inServiceType        the given service type
     * @param inTariff            the given tariff
     * @param inInvoiceDate        the given date
     * @return VolumeDiscountRule    the volumeDiscountRule for the given gkeys
     */
    @Nullable
    public VolumeDiscountRule getRule(VolumeDiscountType inDiscountType, ServiceType inServiceType, Tariff inTariff, Date inInvoiceDate);

    /**
     * Return the VolumeDiscountRule for the given customerContract, rate, equipLength, and date.
     * @param inCustContract    the given contract
     * @param inTariffRate        the given rate
     * @param inEquipLength        the given equipLength
     * @param inInvoiceDate        the given date
     * @return VolumeDiscountRule    the volumeDiscountRule for the given gkeys
     */
    @Nullable
    public VolumeDiscountRule getRule(CustomerContract inCustContract, TariffRate inTariffRate, String inEquipLength, Date inInvoiceDate);

    /**
     * Return the VolumeDiscountRule for the given customer, contract, rate, equipLength, and date.
     * @param inWantCustomer    the given customer
     * @param inWantContract    the given contract
     * @param inWantRate        the given rate
     * @param inWantEquipLength    the given equipLength
     * @param inWantDate        the given date
     * @return VolumeDiscountRule    the volumeDiscountRule for the given gkeys
     */
    @Nullable
    public VolumeDiscountRule getRule(Customer inWantCustomer, Contract inWantContract, TariffRate inWantRate,
                                      String inWantEquipLength, Date inWantDate);

    /**
     * Return the VolumeDiscountStatistic for the given discount type, contract, tariff.
     * @param inDiscountType    the given type
     * @param inContract        the given contract
     * @param inTariff            the given tariff
     * @return VolumeDiscountStatistic    the VolumeDiscountStatistic for the given gkeys
     */
    @Nullable
    public VolumeDiscountStatistic getStatistic(VolumeDiscountType inDiscountType, Contract inContract, Tariff inTariff);

    /**
     * Return the count for the given discount type, contract, tariff.
     * @param inVolumeType        the given type
     * @param inContract        the given contract
     * @param inTariff            the given tariff
     * @return Long                 the count of the VolumeDiscountStatistic for the given gkeys
     */
    @Nullable
    public Long getCount(VolumeDiscountType inVolumeType, Contract inContract, Tariff inTariff);

    /**
     * Count for the discount type alone, without narrowing by contract or tariff.
     */
    public Long getCount(VolumeDiscountType inVolumeType);

    /**
     * Return the count for the given logical entity type, contract, tariff.
     * @param inVolumeType        the given type
     * @param inContract        the given contract
     * @param inTariff            the given tariff
     * @return Long                 the count of the VolumeDiscountStatistic for the given gkeys
     */
    @Nullable
    public Long getGeneralCount(VolumeDiscountType inVolumeType, Contract inContract, Tariff inTariff);

    /**
     * Unlike the Long overload, this one returns a Double count worked out from the rule, tariff
     * and extract event; it may be null.
     */
    @Nullable
    public Double getGeneralCount(VolumeDiscountRule inRule, Tariff inTariff, IServiceExtract inExtractEvent);

    /**
     * Queries and finds the VolumeDiscountStatistic for the given values and returns it.
     * If nothing is found, create a new VolumeDiscountStatistic and returns it.
     * @param inVolumeType        the given type
     * @param inContract        the given contract
     * @param inTariff            the given tariff
     * @return VolumeDiscountStatistic
     */
    public VolumeDiscountStatistic findOrCreateVolumeDiscountStatistic(VolumeDiscountType inVolumeType, Contract inContract, Tariff inTariff,
                                                                       Double inService, Long inCount, Long inCountWinter, Long inCount45,  Long inCountExp);

    /**
     * Overwrites the service amount and all four counts on the row, while the add and subtract
     * methods adjust them.
     */
    public void updateVolumeDiscountStatistic(Serializable inVolumeDiscStatRowKey, Double inService, Long inCount ,Long inCountWinter, Long inCount45, Long inCountExp);

    /**
     * Add the given quantity to the existing VolumeDiscountStatistic entity
     */
    public void addVolumeDiscountStatistic(Serializable inVolumeDiscStatRowKey, Contract inContract, Tariff inTariff, String inEquipLength, Double inQuantity);

    /**
     * Counterpart of addVolumeDiscountStatistic; applying both with the same quantity should leave
     * the counts as they were.
     */
    public void subtractVolumeDiscountStatistic(Serializable inVolumeDiscStatRowKey, Contract inContract, Tariff inTariff, String inEquipLength, Double inQuantity);

    /**
     * Turns a quantity into a count for the discount type using the equipment length; inInvoice
     * may be null.
     */
    public Double convertQuantityToCount(VolumeDiscountType inVolDiscType, String inEquipLength, Double inQuantity, @Nullable Invoice inInvoice);

    /**
     * Maps equipment length to its TUE value for the current user context.
     */
    public Map<String, String> getEquipLengthToTueMapForCurrentUserContext();

    /**
     * Derives the 45 count from inCount using the given factor for the volume type.
     */
    public Long convertCount45(Long inCount, Double factor, VolumeDiscountType inVolumeType);
}
