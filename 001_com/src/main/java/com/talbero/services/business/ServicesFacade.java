package com.talbero.services.business;

public interface ServicesFacade {
}
