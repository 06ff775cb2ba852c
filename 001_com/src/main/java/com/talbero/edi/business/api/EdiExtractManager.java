package com.talbero.edi.business.api;

public interface EdiExtractManager {
}
