package com.talbero.framework.presentation.variforms.api;

public interface FormItem {

}
