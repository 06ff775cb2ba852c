package com.talbero.framework.presentation.navigation;

public abstract class AbstractSessionLifeCycleListener {
}
