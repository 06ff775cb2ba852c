package com.talbero.framework.presentation.view;

import com.solvozo.base.application.util.ULCIcon;
import com.talbero.framework.ulc.server.application.view.IconId;
import java.util.List;

public interface IIconProvider {

	ULCIcon getIcon(String inIconPath);

	byte[] getIconAsByteArray(List<com.talbero.framework.presentation.view.IconId> inIconIds, int inIconWidth, int inIconHeight, String inAlignment);

	ULCIcon getIcon(List<com.talbero.framework.presentation.view.IconId> inIconIds, int inIconWidth, int inIconHeight, String inAlignment);
}
