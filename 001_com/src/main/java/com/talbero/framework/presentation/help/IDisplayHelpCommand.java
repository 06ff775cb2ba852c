package com.talbero.framework.presentation.help;

public interface IDisplayHelpCommand {

}
