package com.talbero.framework.presentation.ui;

public interface ICarinaComponent {

	IAdapterComponent getAdapterComponent();
}
