package com.talbero.edi.business.api;

public class EdiCompoundField {
}
