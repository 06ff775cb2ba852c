package com.talbero.edi.business.util;

public class StringUtil {
}
