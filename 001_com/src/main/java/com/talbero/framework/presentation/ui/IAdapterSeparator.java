package com.talbero.framework.presentation.ui;

public interface IAdapterSeparator extends IAdapterComponent {

}
