package com.talbero.billing.business.model;

/**
*
* The archive implementation of the DiscountRate class.
* <p/>
*
*/
public class ArchiveDiscountRate  {
}
