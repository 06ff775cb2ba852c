package com.talbero.framework.data.exchange.portal;

public interface IGenericEntityImportBizFacade {

}
