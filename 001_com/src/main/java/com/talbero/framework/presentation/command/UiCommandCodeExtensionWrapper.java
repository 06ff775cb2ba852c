package com.talbero.framework.presentation.command;

public class UiCommandCodeExtensionWrapper {
}
