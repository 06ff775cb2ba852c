package com.talbero.framework.util.time;

public class TimeUtils {
}
