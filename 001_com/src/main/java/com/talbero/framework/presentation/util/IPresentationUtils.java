package com.talbero.framework.presentation.util;

public interface IPresentationUtils {

	Object getFirstChildByName(Object inParent, String inChildName);
}
