package com.talbero.billing.business.api;

public class AbstractExtractEntityEnum {
}
