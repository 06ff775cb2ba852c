package com.talbero.payment.processors;

public class PayPalXMLResponseParser {
}
