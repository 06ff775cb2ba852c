package com.talbero.billing.business.model;

/**
*
* The archive implementation of the DiscountType class.
* <p/>
*
*/
public class ArchiveDiscountType {
}
