package com.talbero.framework.presentation.color;

public class BaseColorHelper {
}
