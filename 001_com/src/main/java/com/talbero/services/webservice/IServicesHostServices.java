package com.talbero.services.webservice;

public interface IServicesHostServices {
}
