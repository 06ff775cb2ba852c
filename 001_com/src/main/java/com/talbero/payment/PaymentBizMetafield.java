package com.talbero.payment;

/**
 * This is the provider of extended metafields.
 */
public interface PaymentBizMetafield extends com.talbero.framework.PaymentBizMetafield {

}
