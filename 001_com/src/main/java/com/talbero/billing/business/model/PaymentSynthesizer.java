/*
 * Computes what remains of a payment after its items. It reads the payment key and amount from the
 * supplied value source, asks the persistence layer for the SUM of item amounts whose payment
 * matches that key, and subtracts that sum. The requested field id and the dependent field list
 * are not consulted.
 */
package com.talbero.billing.business.model;

import com.talbero.billing.BillingField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.AggregateFunctionType;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.synthesizer.IFieldSynthesizer;

import org.jetbrains.annotations.Nullable;

public class PaymentSynthesizer implements IFieldSynthesizer {
   public PaymentSynthesizer() {
   }

   @Nullable
   public Object synthesizeFieldValue(MetafieldId inMetafieldId, MetafieldIdList inDependentFields, ValueSource inValueSource) {
      // Both values arrive as Objects and are cast, so the source must hold a Long and a Double
      // under these two fields.
      Long payGkey = (Long)inValueSource.getFieldValue(BillingField.PAY_GKEY);
      Double payAmount = (Double)inValueSource.getFieldValue(BillingField.PAY_AMOUNT);
      // payment amount minus the sum of its payment items
      DomainQuery dq = QueryUtils.createDomainQuery("PaymentItem").addDqAggregateField(AggregateFunctionType.SUM, BillingField.PAYITM_AMOUNT).addDqPredicate(PredicateFactory.eq(BillingField.PAYITM_PAYMENT, payGkey));
      QueryResult qr = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
      // If no row comes back, or the sum cell is null, the full amount is returned. A null sum is
      // what SQL SUM gives for a payment with no items. Example: amount 100.0 with items of 30.0
      // and 45.0 gives 25.0; with no items it gives 100.0.
      if (qr.getTotalResultCount() > 0) {
         Double amountPaid = (Double)qr.getValue(0, 0);
         if (amountPaid != null) {
            return payAmount - amountPaid;
         }
      }

      return payAmount;
   }
}
