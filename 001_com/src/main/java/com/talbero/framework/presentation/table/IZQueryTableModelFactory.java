package com.talbero.framework.presentation.table;

public interface IZQueryTableModelFactory {

}
