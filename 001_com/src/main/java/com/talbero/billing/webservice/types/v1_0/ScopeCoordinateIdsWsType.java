package com.talbero.billing.webservice.types.v1_0;

public class ScopeCoordinateIdsWsType {
}
