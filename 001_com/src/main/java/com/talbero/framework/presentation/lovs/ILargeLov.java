package com.talbero.framework.presentation.lovs;

public interface ILargeLov extends Lov {

}
