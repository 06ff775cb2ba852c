package com.talbero.reference.business.locale;

public class RefCountry {
}
