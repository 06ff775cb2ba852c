/*
 * Computes a market value as the sum of price times quantity over a list of stocks. The variants
 * get prices from the injected service, from the static method on StockServiceImpl, after
 * registering a service call, or scaled by the factor from localHeavyThing. The stocks, and except
 * for the static variant the service, must be set first, or the loop throws NullPointerException.
 * An empty list yields 0.0.
 */
package com.talbero.framework.easymock;

import java.util.List;

import org.apache.log4j.Logger;

public class Portfolio {
    private StockService _stockService;
    private List<Stock> _stocks;

    public StockService getStockService() {
        return _stockService;
    }

    public void setStockService(StockService inStockService) {
        this._stockService = inStockService;
    }

    public List<Stock> getStocks() {
        return _stocks;
    }

    public void setStocks(List<Stock> inStocks) {
        this._stocks = inStocks;
    }

    public double getMarketValue() {
        double marketValue = 0.0;
        for (Stock stock : _stocks) {
            marketValue += _stockService.getPrice(stock) * stock.getQuantity();
        }
        return marketValue;
    }

    /**
     * The static call bypasses _stockService, so a mock given to setStockService cannot stand in
     * for these prices.
     */
    public double getMarketStaticValue() {
        double marketValue = 0.0;
        for (Stock stock : _stocks) {
            marketValue += StockServiceImpl.getStaticPrice(stock) * stock.getQuantity();
        }
        return marketValue;
    }

    public double getMarketValueAndRegisterCall() {
        // serviceUsed is called once per invocation, before any price lookup, even when the list
        // is empty.
        _stockService.serviceUsed();
        double marketValue = 0.0;
        for (Stock stock : _stocks) {
            marketValue += _stockService.getPrice(stock) * stock.getQuantity();
        }
        return marketValue;
    }

    public double getMarketValueAndLocalRegisterCall() {
        // localHeavyThing returns 1 here, so unless a subclass overrides it the result equals
        // getMarketValue.
        int i = localHeavyThing();
        double marketValue = 0.0;
        for (Stock stock : _stocks) {
            marketValue += _stockService.getPrice(stock) * stock.getQuantity() * i;
        }
        return marketValue;
    }

    /**
     * Protected so a subclass or partial mock can replace the ten-second sleep. After an
     * interruption it logs the exception and still returns 1.
     */
    protected int localHeavyThing() {
        try {
            Thread.sleep(10 * 1000);
        } catch (InterruptedException inE) {
            LOGGER.error(inE);
        }
        return 1;
    }

    private static final Logger LOGGER = Logger.getLogger(Portfolio.class);

}
