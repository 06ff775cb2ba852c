package com.talbero.framework.presentation.ui.message;

public interface IMessageDialogCommand {

}
