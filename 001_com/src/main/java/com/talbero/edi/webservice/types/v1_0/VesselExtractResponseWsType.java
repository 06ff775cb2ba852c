package com.talbero.edi.webservice.types.v1_0;

public class VesselExtractResponseWsType {
}
