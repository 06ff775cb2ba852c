package com.talbero.security.io;

public interface IContentAnalyzer {
}
