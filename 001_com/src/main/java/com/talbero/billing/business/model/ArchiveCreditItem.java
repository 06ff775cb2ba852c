/*
 * Archived copy of a credit item. A static lookup finds the copy by the gkey of the live item it
 * came from, and a factory copies fields from a live CreditItem and saves the result at once. The
 * overriding setters skip null input, so the value already held stays. The tax setter, when the
 * thread's data source is the purge job, replaces live CreditItemTax entries with archive clones
 * linked back to this item.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.ArgoDatabasePurgeBean;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.billing.BillingArchiveField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ArchiveCreditItem extends ArchiveCreditItemHbr implements IArchiveLifeCycle {

    @Nullable
    public static ArchiveCreditItem findbyOriginalGkey(Long inOriginalGkey) {
        // Matches on the stored original gkey; @Nullable marks that no match yields null.
        DomainQuery dq = QueryUtils.createDomainQuery(ArchiveCreditItem.class.getSimpleName())
                .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_CRDITM_ORIGINAL_GKEY, inOriginalGkey));
     return (ArchiveCreditItem) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }



  /**
   * Copies quantity, rate, amount and notes from the live item; both archive and effective dates
   * take inArchiveDate. The item is saved before returning, so callers get an already persisted
   * entity.
   */
  public static ArchiveCreditItem createCreditItem(CreditItem inCredititem, Date inArchiveDate) {
		ArchiveCreditItem archiveCreditItem = new ArchiveCreditItem();
	  	archiveCreditItem.setArCrditmArchiveDate(inArchiveDate);
		archiveCreditItem.setArCrditmEffectiveDate(inArchiveDate);
	  	archiveCreditItem.setArCrditmQuantity(inCredititem.getCrditmQuantity());
	  	archiveCreditItem.setArCrditmRate(inCredititem.getCrditmRate());
		archiveCreditItem.setArCrditmAmount(inCredititem.getCrditmAmount());
		archiveCreditItem.setArCrditmNotes(inCredititem.getCrditmNotes());
		Roastery.getHibernateApi().save(archiveCreditItem);
		return archiveCreditItem;
	}

	/**
	 * The argument is not read; only the archive date is restamped with the current time.
	 */
	public void onArchive(HibernatingEntity inInvoiceItem) {
		this.setArCrditmArchiveDate(new Date());

	}

	/**
	 * Stores the rate's gkey, tariff id, description and currency id as plain values; the rate's
	 * tariff and currency must be non-null.
	 */
	public void setArCrditmTariffRate(TariffRate inCrditmTariffRate) {
		if(inCrditmTariffRate != null) {
			super.setArCrditmTariffRateGkey(inCrditmTariffRate.getRateGkey());
			super.setArCrditmTariffRateId(inCrditmTariffRate.getRateTariff().getTariffId());
			super.setArCrditmTariffRateDescription(inCrditmTariffRate.getRateDescription());
			super.setArCrditmTariffRateCurrency(inCrditmTariffRate.getRateCurrency().getCurrencyId());
		}
	}

	public void setArCrditmExchangeRate(CurrencyExchangeRate inCrditmExchangeRate) {
		if(inCrditmExchangeRate != null) {
			super.setArCrditmExchangeRateGkey(inCrditmExchangeRate.getXrateGkey());
		}
	}

	public void setArCrditmExchangeRateValue(String inCrditmExchangeRateValue) {
		if(inCrditmExchangeRateValue != null) {
			super.setArCrditmExchangeRateValue(inCrditmExchangeRateValue);
		}
	}

  public void setArCrditmTaxTotal(Double inCrditmTaxTotal) {
    if (inCrditmTaxTotal != null) {
      super.setArCrditmTaxTotal(inCrditmTaxTotal);
    }
  }

  @SuppressWarnings("unchecked")
  public void setArCrditmCreditItemTaxs(Set inCrditmCreditItemTaxs) {
    if (inCrditmCreditItemTaxs != null) {
      DataSourceEnum src = ContextHelper.getThreadDataSource();
      // Outside the purge job the set is passed to the superclass unchanged.
      if (DataSourceEnum.PURGE_JOB.equals(src) ) {
        // The first element's type decides for the whole set, so a set already holding archive
        // taxes is kept as is.
        if (!inCrditmCreditItemTaxs.isEmpty() && inCrditmCreditItemTaxs.iterator().next() instanceof CreditItemTax) {
          Set<ArchiveCreditItemTax> newList = new HashSet<ArchiveCreditItemTax>();
          for (Object crditmTaxObj : inCrditmCreditItemTaxs) {
            CreditItemTax creditItemTax = (CreditItemTax) crditmTaxObj;
            try {
                ArchiveCreditItemTax entity = (ArchiveCreditItemTax)ArgoDatabasePurgeBean.cloneArchiveObject(creditItemTax);
                // Points each clone back at this item, not at the live credit item.
                entity.setArCrditmtaxCreditItems(this);
                newList.add(entity);
            }
            catch (Exception e) {
                LOGGER.error(e);
                // One failed clone aborts the whole set.
                throw new RuntimeException(e);
            }
          }
          inCrditmCreditItemTaxs = newList;
        } else if (inCrditmCreditItemTaxs.isEmpty()) {
          inCrditmCreditItemTaxs = new HashSet<ArchiveCreditItemTax>(0);
        }
      }
      super.setArCrditmCreditItemTaxs(inCrditmCreditItemTaxs);
    }

  }

	private static final Logger LOGGER = Logger.getLogger(ArchiveCreditItem.class);

	public transient CreditItem _originalEntity;
}
