package com.talbero.reference.business.api;

public interface LocationFinder {
}
