package com.talbero.framework.data.exchange.portal.response;

public interface IEntityImportResponse {

}
