package com.talbero.reference.presentation;

public interface LocationDelegate {
}
