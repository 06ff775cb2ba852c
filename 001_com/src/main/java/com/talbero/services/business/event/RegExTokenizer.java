package com.talbero.services.business.event;

public class RegExTokenizer {
}
