/*
 * Command that hands its work to a processor bean looked up from the request context.
 * createComponents merges the given attributes and adds the command id under commandId. It then
 * passes the command itself to the processor and returns the result. The processor is resolved
 * lazily and cached after the first successful lookup, and dispose releases it before the parent's
 * cleanup.
 */
package com.talbero.framework.presentation.ui.processor;

import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.view.IVariformUiCommandProcessor;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebVariformUiCommand extends VariformUiCommand {

	private static final Logger LOGGER = Logger.getLogger(WebVariformUiCommand.class);

	private IVariformUiCommandProcessor _commandProcessor = null;

	public WebVariformUiCommand(@NotNull String inVariformId) {
		super(inVariformId);
		// Only this constructor sets the destination to NONE; the secured variant leaves the
		// destination as the parent constructor set it.
		setDestination(DestinationEnum.NONE);
	}

	public WebVariformUiCommand(@NotNull String inVariformId, boolean inSecuredByUserAction) {
		super(inVariformId, inSecuredByUserAction);
	}


	@Nullable
	public IVariformUiCommandProcessor getCommandProcessor() {

		// The lookup runs only while nothing is cached; a failed lookup is logged and tried again
		// on the next call.
		if (_commandProcessor == null) {
			_commandProcessor = (IVariformUiCommandProcessor) getRequestContext().getBean("webAppVariformProcessor");
			if (_commandProcessor == null) {
				LOGGER.error("Error loading the VariformUiCommand (variformId=" + getVariformId() +
						") default " + "IWebAppVariformProcessor" +
						" bean (bean=" + "webAppVariformProcessor" +
						"). The bean does not exist and the VariformUiCommand can't continue.");
				return null;
			}
		}

		return _commandProcessor;
	}

	public Object createComponents(@Nullable Map<String, Object> inAttributes) {
		initAttributes(inAttributes);

		Map<String, Object> map = getAttributes();
		map.put("commandId", getId());

		// With no processor bean, the result is null instead of an exception.
		IVariformUiCommandProcessor commandProcessor = getCommandProcessor();
		if (commandProcessor != null) {
			return commandProcessor.process(this);
		} else {
			return null;
		}
	}

    @Override
    public void dispose() {
        // Skips disposal when the processor was never resolved.
        if (_commandProcessor != null) {
            _commandProcessor.dispose();
        }
        super.dispose();
    }


}
