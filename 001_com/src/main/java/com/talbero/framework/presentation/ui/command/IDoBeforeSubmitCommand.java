package com.talbero.framework.presentation.ui.command;

public interface IDoBeforeSubmitCommand {

}
