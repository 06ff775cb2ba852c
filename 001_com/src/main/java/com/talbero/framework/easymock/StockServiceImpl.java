/*
 * Every price method blocks for ten seconds and then returns 0.0, and serviceUsed does nothing.
 * The static getStaticPrice belongs to no instance, so an instance mock cannot replace it.
 */
package com.talbero.framework.easymock;

import org.apache.log4j.Logger;

public class StockServiceImpl implements StockService {

    @Override
    public double getPrice(Stock inStock) {
        try {
            Thread.sleep(10 * 1000);
        } catch (InterruptedException inE) {
            // An interruption ends the sleep early and is logged, and 0.0 is still returned.
            LOGGER.error(inE);
        }
        return 0.0;
    }

    @Override
    public void serviceUsed() {
        // implement in real code
    }

    public static double getStaticPrice(Stock inStock) {
        try {
            Thread.sleep(10 * 1000);
        } catch (InterruptedException inE) {
            LOGGER.error(inE);
        }
        return 0.0;
    }

    private static final Logger LOGGER = Logger.getLogger(StockServiceImpl.class);

}
