package com.talbero.framework.presentation.ui;

public interface ITreeNodePickerDialogCommand {

}
