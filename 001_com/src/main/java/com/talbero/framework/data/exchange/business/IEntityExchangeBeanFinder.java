package com.talbero.framework.data.exchange.business;

public interface IEntityExchangeBeanFinder {

}
