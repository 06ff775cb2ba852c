package com.talbero.edi;

public class EdiQueryUtils {
}
