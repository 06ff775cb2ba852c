package com.talbero.edi.business.portal.communication;

public class Outbox {
}
