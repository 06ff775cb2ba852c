/*
 * Shows help as a command with no UI of its own. It gets a help window from HelpManager, gives a
 * window that has no parent yet an overlapped mode and a top-left position on the current page,
 * and then attaches it under the command's parent component or under the page's first root. It
 * then sets the context id and makes the window visible. When HelpManager yields no window, it
 * returns null and does nothing more.
 */
package com.talbero.framework.zk.help;

import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.help.IDisplayHelpCommand;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.view.ZViewHelper;

import java.util.Map;

import org.zkoss.zk.ui.Component;

public class DisplayZkHelpCommand extends AbstractNoUiCommand implements IDisplayHelpCommand {


	
   public Object createComponents(Map<String, Object> inArguments) {
    	ZkHelp helpWindow = null;

    	try {
    		helpWindow = HelpManager.getHelp(inArguments);
            if (helpWindow != null) {
            	// Only a window not yet attached is positioned; a window that is already attached
            	// keeps its place.
            	if (helpWindow.getParent() == null) {
            		helpWindow.doOverlapped();
            		helpWindow.setPage(ZViewHelper.getCurrentPage());
            		helpWindow.setTop("0px");
            		helpWindow.setLeft("0px");	
            	}
            }
		} catch (Exception e) {
			// Any failure while getting or placing the window is rethrown as a BizFailure.
			throw BizFailure.wrap(e);
		}
    
        if (helpWindow == null) {
            return null;
        }

        Object commandParent = this.getParent();
        if (commandParent != null && commandParent instanceof Component) {
        	// Re-parenting is skipped when the window already sits under this parent.
        	if (!commandParent.equals(helpWindow.getParent())) {
        		helpWindow.setParent((Component)commandParent);
        	}
        } else {
        	// A parent that is null or not a Component falls back to the first root of the current
        	// page.
        	helpWindow.setParent(ZViewHelper.getCurrentPage().getFirstRoot());
        }

        helpWindow.setContextId(ZFrameworkUtils.getContextId(inArguments));

        helpWindow.setVisible(true);
		return helpWindow;
	}
}
