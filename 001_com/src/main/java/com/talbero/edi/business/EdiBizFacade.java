package com.talbero.edi.business;

public interface EdiBizFacade {
}
