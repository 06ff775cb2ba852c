package com.talbero.framework.presentation.lovs.factory;

public class LovUrlUtils {
}
