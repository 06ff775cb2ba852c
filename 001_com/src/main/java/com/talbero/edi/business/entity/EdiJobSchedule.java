package com.talbero.edi.business.entity;

public class EdiJobSchedule {
}
