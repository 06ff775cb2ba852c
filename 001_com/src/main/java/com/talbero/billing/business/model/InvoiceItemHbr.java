package com.talbero.billing.business.model;

import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceItemStatusEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * The Abstract HBM class for {@link InvoiceItem}.
 *
 */
@SuppressWarnings("serial")
public abstract class InvoiceItemHbr extends HibernatingEntity implements Serializable {

	// @@ BEGIN-INSERTED-CODE

	// Primary key
	public Serializable getPrimaryKey() {
		// Returns itemGkey, so this stays null until a key has been assigned to the item.
		return getItemGkey();
	}

	/**
	 * Identity is decided by itemGkey. An item with a null gkey equals only itself. Items of any
	 * subclass with the same gkey are equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		Object id = getItemGkey();
		if (id == null)
			return false;
		if ( ! (other instanceof InvoiceItemHbr))
			return false;
		InvoiceItemHbr that = (InvoiceItemHbr) other;
		return id.equals(that.getItemGkey());
	}

	/**
	 * While itemGkey is null this uses the identity hash, so the hash changes once a gkey is
	 * assigned. An item added to a hash set before that point stays filed under its identity hash.
	 */
	@Override
	public int hashCode() {
		Object id = getItemGkey();
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	// @@ END-INSERTED-CODE


	private Long						itemGkey;

	/**
	 * In case the item is a "snapshot-item" (even thru an event Item), this field records the entity type of the service extract,
	 * which upon processing by the Invoice Manager generate this item.
	 */
	private ExtractEntityEnum			itemServiceExtractType;
	/**
	 * Gkey of the service extract whose type is held in itemServiceExtractType; the two are read
	 * as a pair.
	 */
	private Long						itemServiceExtractGkey;

	/**
	 * In case the item is an "event-item", this field records the event-point type of the service extract (by type-id),
	 * which upon processing by the Invoice Manager generate this item.
	 */
	private String						itemEventTypeId;
	/**
	 * Entity id that goes with itemEventTypeId for event items.
	 */
	private String						itemEventEntityId;

	private InvoiceItemStatusEnum		itemStatus;

	/**
	 * The amount billed for this item.
	 */
	private Double 						itemAmount;

	/**
	 * Quantity and Quantity Type will be populated based on the service extract type
	 */
	private Double						itemQuantity;
	/**
	 * Unit for itemQuantity; both are filled according to the service extract type.
	 */
	private ServiceQuantityUnitEnum		itemQuantityUnit;
	/**
	 * Quantity actually billed, kept apart from the raw itemQuantity.
	 */
	private Double						itemQuantityBilled;

	/**
	 * From and To is only required for time based charges
	 */
	private Date						itemFromDate;
	/**
	 * End of the period that starts at itemFromDate; both apply only to time based charges.
	 */
	private Date						itemToDate;

	/**
	 * Item Description
	 */
	private String						itemDescription;

	// Storage related Extracts only ..
	private Date						itemPaidThruDay;
	/**
	 * Paid-thru day before this item, kept beside itemPaidThruDay so both ends of the storage
	 * period are known.
	 */
	private Date						itemPrevPaidThruDay;

	private String						itemCustomerTariffId;
	private String						itemServiceExtractRefId;

	/**
	 * This buffer must contain the calculation basic for the amount
	 */
	private String						itemNotes;

	/**
	 * If this item is invoiced thru the process that results in a draft-invoice, this field will have the gkey of the draft.
	 */
	private Long						itemRelatedInvDraftNbr;

	/**
	 * General ledger code carried on the item.
	 */
	private String						itemGlCode;
	/**
	 * If the tariff is billed in the currency of the customer or payee, then this value would be 1
	 */
	private Double						itemXRateRate;
	/**
	 * Saving the billed Rate, which easily allows converting the unit to base-currency for reporting purposes..
	 */
	private Double						itemRateBilled;

	/**
	 * If the item is billed for a flat amount, this flag would be true, and the amount would be populated at creation
	 */
	private Boolean						itemRateIsFlatRate;
	/**
	 * Amount used when itemRateIsFlatRate is true. The flag is a Boolean and may be null as well
	 * as false.
	 */
	private Double						itemFlatRateAmount;

	/**
	 * If a tariff event has min-rate or max-rate
	 */
	private Double						itemRateMinAmount;
	/**
	 * Upper bound that pairs with itemRateMinAmount; either may be null when the tariff sets no
	 * limit.
	 */
	private Double						itemRateMaxAmount;
	/**
	 * Some quantity for the event may need to be divided by an integer
	 */
	private Double						itemQtyDivisor;

	private Date						itemCreated;
	private String						itemCreator;

	private Date						itemChanged;
	private String						itemChanger;


	// Relationships

	private CurrencyExchangeRate 		itemExchangeRate;
	private TariffRate 					itemTariffRate;

	private Invoice 					itemInvoice;
	/**
	 * Raw set of InvoiceItemTax entries. InvoiceItemTax.createInvoiceItemTax reads it as
	 * Set<InvoiceItemTax> and may replace it.
	 */
	private Set 						itemTaxes;


	/**
	 * Setters are protected, so only this class, its subclasses and the persistence layer change
	 * these fields.
	 */
	protected void              setItemGkey(Long inItemGkey) {
		itemGkey = inItemGkey;
	}
	public Long               getItemGkey() {
		return itemGkey;
	}

	protected void              setItemServiceExtractType(ExtractEntityEnum inItemExtractType) {
		itemServiceExtractType = inItemExtractType;
	}
	public ExtractEntityEnum    getItemServiceExtractType() {
		return itemServiceExtractType;
	}

	protected void              setItemServiceExtractGkey(Long inItemServiceExtractGkey) {
		itemServiceExtractGkey = inItemServiceExtractGkey;
	}
	public Long              	getItemServiceExtractGkey() {
		return itemServiceExtractGkey;
	}

	protected void              setItemEventTypeId(String inItemEventTypeId) {
		itemEventTypeId = inItemEventTypeId;
	}
	public String            getItemEventTypeId() {
		return itemEventTypeId;
	}

	protected void              setItemEventEntityId(String inItemEventEntityId) {
		itemEventEntityId = inItemEventEntityId;
	}
	public String            getItemEventEntityId() {
		return itemEventEntityId;
	}

	protected void              setItemStatus(InvoiceItemStatusEnum inItemStatus) {
		itemStatus = inItemStatus;
	}
	public InvoiceItemStatusEnum getItemStatus() {
		return itemStatus;
	}
	protected void              setItemAmount(Double inItemAmount) {
		itemAmount = inItemAmount;
	}
	public Double            getItemAmount() {
		return itemAmount;
	}
	protected void              setItemQuantity(Double inItemQuantity) {
		itemQuantity = inItemQuantity;
	}
	public Double            getItemQuantity() {
		return itemQuantity;
	}
	protected void              setItemQuantityUnit(ServiceQuantityUnitEnum inItemQuantityUnit) {
		itemQuantityUnit = inItemQuantityUnit;
	}
	public ServiceQuantityUnitEnum   getItemQuantityUnit() {
		return itemQuantityUnit;
	}
	protected void              setItemQuantityBilled(Double inItemQuantityBilled) {
		itemQuantityBilled = inItemQuantityBilled;
	}
	public Double              getItemQuantityBilled() {
		return itemQuantityBilled;
	}
	protected void              setItemFromDate(Date inItemFromDate) {
		itemFromDate = inItemFromDate;
	}
	public Date              getItemFromDate() {
		return itemFromDate;
	}
	protected void              setItemToDate(Date inItemToDate) {
		itemToDate = inItemToDate;
	}
	public Date              getItemToDate() {
		return itemToDate;
	}
	protected void              setItemDescription(String inItemDescription) {
		itemDescription = inItemDescription;
	}
	public String            getItemDescription() {
		return itemDescription;
	}
	protected void              setItemPaidThruDay(Date inItemPaidThruDay) {
		itemPaidThruDay = inItemPaidThruDay;
	}
	public Date              getItemPaidThruDay() {
		return itemPaidThruDay;
	}
	protected void              setItemPrevPaidThruDay(Date inItemPrevPaidThruDay) {
		itemPrevPaidThruDay = inItemPrevPaidThruDay;
	}
	public Date              getItemPrevPaidThruDay() {
		return itemPrevPaidThruDay;
	}
	protected void              setItemCustomerTariffId(String inItemCustomerTariffId) {
		itemCustomerTariffId = inItemCustomerTariffId;
	}
	public String            getItemCustomerTariffId() {
		return itemCustomerTariffId;
	}
	protected void              setItemServiceExtractRefId(String inItemServiceExtractRefId)  { itemServiceExtractRefId = inItemServiceExtractRefId; }
	public String 				getItemServiceExtractRefId() 								{ return itemServiceExtractRefId; }
	protected void				setItemNotes(String inItemNotes)				{ itemNotes = inItemNotes; }
	public String 			getItemNotes()									{ return itemNotes; }
	protected void				setItemRelatedInvDraftNbr(Long inItemRelatedInvDraftNbr) { itemRelatedInvDraftNbr = inItemRelatedInvDraftNbr; }
	public Long 			getItemRelatedInvDraftNbr() 							{ return itemRelatedInvDraftNbr; }
	protected void				setItemGlCode(String inItemGlCode)				{ itemGlCode = inItemGlCode; }
	public String 			getItemGlCode()									{ return itemGlCode; }
	protected void				setItemXRateRate(Double inItemXRateRate)		{ itemXRateRate = inItemXRateRate; }
	public Double 			getItemXRateRate()								{ return itemXRateRate; }
	protected void				setItemRateBilled(Double inItemRateBilled)		{ itemRateBilled = inItemRateBilled; }
	public Double 			getItemRateBilled()								{ return itemRateBilled; }
	protected void				setItemRateIsFlatRate(Boolean inItemRateIsFlatRate) { itemRateIsFlatRate = inItemRateIsFlatRate; }
	public Boolean 			getItemRateIsFlatRate() 							{ return itemRateIsFlatRate; }
	protected void				setItemFlatRateAmount(Double inItemFlatRateAmount) { itemFlatRateAmount = inItemFlatRateAmount; }
	public Double 			getItemFlatRateAmount() 							{ return itemFlatRateAmount; }
	protected void				setItemRateMinAmount(Double inItemRateMinAmount) { itemRateMinAmount = inItemRateMinAmount; }
	public Double 			getItemRateMinAmount() 							{ return itemRateMinAmount; }
	protected void				setItemRateMaxAmount(Double inItemRateMaxAmount) { itemRateMaxAmount = inItemRateMaxAmount; }
	public Double 			getItemRateMaxAmount() 							{ return itemRateMaxAmount; }
	protected void				setItemQtyDivisor(Double inItemQtyDivisor)	{ itemQtyDivisor = inItemQtyDivisor; }
	public Double 			getItemQtyDivisor() 							{ return itemQtyDivisor; }

	protected void				setItemCreated(Date inItemCreated)				{ itemCreated = inItemCreated; }
	public Date 				getItemCreated() 								{ return itemCreated; }
	protected void				setItemCreator(String inItemCreator)			{ itemCreator = inItemCreator; }
	public String 			getItemCreator() 								{ return itemCreator; }
	protected void				setItemChanged(Date inItemChanged)				{ itemChanged = inItemChanged; }
	public Date 				getItemChanged() 								{ return itemChanged; }
	protected void				setItemChanger(String inItemChanger)			{ itemChanger = inItemChanger; }
	public String 			getItemChanger() 								{ return itemChanger; }
	protected void				setItemExchangeRate(CurrencyExchangeRate inItemExchangeRate) { itemExchangeRate = inItemExchangeRate; }
	public CurrencyExchangeRate 			getItemExchangeRate() 							{ return itemExchangeRate; }
	protected void				setItemTariffRate(TariffRate inItemTariffRate) { itemTariffRate = inItemTariffRate; }
	public TariffRate 			getItemTariffRate() 							{ return itemTariffRate; }
	protected void	           	setItemInvoice(Invoice inItemInvoice) 					{ itemInvoice = inItemInvoice; }
	public Invoice            	getItemInvoice() 								{ return itemInvoice; }
	/**
	 * Replaces the set reference itself; entries already in the old set are not carried over.
	 */
	protected void				setItemTaxes(Set inItemTaxes) { itemTaxes = inItemTaxes; }
	public Set 			getItemTaxes() 							{ return itemTaxes; }
}
