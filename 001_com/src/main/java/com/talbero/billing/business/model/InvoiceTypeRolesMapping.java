package com.talbero.billing.business.model;

/**
 * The invoice type roles mapping table.  See InvoiceTypRoleMap hbr for further documentation.
 */

@SuppressWarnings("serial")

public class InvoiceTypeRolesMapping extends InvoiceTypeRolesMappingHbr {
}
