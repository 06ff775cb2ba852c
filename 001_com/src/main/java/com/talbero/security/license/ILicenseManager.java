package com.talbero.security.license;

public interface ILicenseManager {
}
