/*
 * Holds a stock's id, name and quantity; getTicker returns the name, and with no equals override
 * EasyMock matches Stock arguments by identity.
 */
package com.talbero.framework.easymock;

public class Stock {
    private String _stockId;
    private String _name;
    private int _quantity;

    public Stock(String inStockId, String inName, int inQuantity) {
        this._stockId = inStockId;
        this._name = inName;
        this._quantity = inQuantity;
    }

    public String getStockId() {
        return _stockId;
    }

    public void setStockId(String inStockId) {
        this._stockId = inStockId;
    }

    public int getQuantity() {
        return _quantity;
    }

    public String getTicker() {
        return _name;
    }
}
