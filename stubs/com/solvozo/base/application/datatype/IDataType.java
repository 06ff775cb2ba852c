// Stand-in for the thin-client UI toolkit: conversion between the text of a field and its value, on Swing.
package com.solvozo.base.application.datatype;

import java.io.Serializable;

public interface IDataType extends Serializable {
}
