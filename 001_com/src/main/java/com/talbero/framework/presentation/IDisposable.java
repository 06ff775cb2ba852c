package com.talbero.framework.presentation;

public interface IDisposable {

	void dispose();
}
