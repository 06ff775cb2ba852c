package com.talbero.billing.presentation.table;

/**
 * This class has value converter logic for Invoice Item Summary Tables/Groups.
 */
public class InvoiceItemSummaryValueConvertor extends AbstractBillingValueConverter {

}
