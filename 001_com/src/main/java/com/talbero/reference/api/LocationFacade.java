package com.talbero.reference.api;

public interface LocationFacade {
}
