package com.talbero.billing.business.model;

/**
 * AutoInvoiceRequestLogs domain class
 *
 * This Model Object holds information about Auto Invoice Request Logs.
 */
public class AutoInvoiceRequestLogs extends AutoInvoiceRequestLogsHbr
{
}
