package com.talbero.payment;

public interface ITransactMetaDataResponse {
}
