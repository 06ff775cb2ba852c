package com.talbero.framework.ulc.shared.extension.parser;

public interface IToken {
}
