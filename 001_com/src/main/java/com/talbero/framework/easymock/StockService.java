/*
 * Price lookup for one stock, plus a no-result call that Portfolio uses to register use of the
 * service.
 */
package com.talbero.framework.easymock;

public interface StockService {
    double getPrice(Stock inStock);
    void serviceUsed();
}
