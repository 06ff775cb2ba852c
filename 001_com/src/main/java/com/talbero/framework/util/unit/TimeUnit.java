package com.talbero.framework.util.unit;

public class TimeUnit {
}
