package com.talbero.services.business.rules;

public interface SnxRelatedServicesBase {
}
