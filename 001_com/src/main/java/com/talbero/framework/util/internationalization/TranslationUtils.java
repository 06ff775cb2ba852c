package com.talbero.framework.util.internationalization;

public class TranslationUtils {
}
