package com.talbero.framework.util;

public class DateUtil {
}
