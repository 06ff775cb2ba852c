package com.talbero.framework.presentation.ui.command;

import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import java.util.Map;

public interface ISubmitFormCommand {

	void execute(Map<String, Object> inAttributes);

	void setFormController(IFormController inFormController);

	void setSubmitFormListener(ISubmitFormListener inSubmitFormListener);
}
