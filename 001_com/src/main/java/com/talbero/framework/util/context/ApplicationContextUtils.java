package com.talbero.framework.util.context;

public class ApplicationContextUtils {
}
