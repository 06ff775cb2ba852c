package com.talbero.framework.presentation.command;

public interface IDeleteFormDataCommand {

}
