package com.talbero.framework.util.internationalization;

public abstract class AbstractTranslationContext {
}
