/*
 * Builds a resource path under a per-skin folder by joining the skins root, the current default
 * skin and the requested file name.
 */
package com.talbero.framework.web.skin;

public class Skinner implements ApplicationSkinner {
	public String getDefaultSkin() {
		return _defaultSkin;
	}

	public void setDefaultSkin(String inDefaultSkin) {
		_defaultSkin = inDefaultSkin;
	}

	@Override
	public String getFilePath(String inFileName) {
		String skin = getDefaultSkin();
		String skinPath = SKINS_FOLDER + skin + "/";
		// With the default skin, "logo.png" becomes "/skins/default/logo.png".
		String filePath = skinPath + inFileName;

		return filePath;
	}

	private String _defaultSkin = "default";
	private static final String SKINS_FOLDER = "/skins/";
}
