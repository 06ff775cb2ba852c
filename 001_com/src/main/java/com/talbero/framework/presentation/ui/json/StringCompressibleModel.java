package com.talbero.framework.presentation.ui.json;

public class StringCompressibleModel {
}
