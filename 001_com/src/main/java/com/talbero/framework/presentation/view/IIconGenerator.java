package com.talbero.framework.presentation.view;

public interface IIconGenerator {

}
