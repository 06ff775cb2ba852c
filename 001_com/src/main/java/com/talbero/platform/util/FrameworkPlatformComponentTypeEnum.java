package com.talbero.platform.util;

/**
 * The framework's types of platform components (customizations).
 */
public enum FrameworkPlatformComponentTypeEnum {
	CODE_EXTENSION,
	EXTENSION_TRIGGER,
	SCHEMA_EXTENSION,
	VARIFORM,
	CUSTOM_MENU,
	CONFIG_SETTINGS
}
