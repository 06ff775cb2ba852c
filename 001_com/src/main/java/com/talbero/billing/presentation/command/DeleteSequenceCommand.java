/*
 * Deletes the selected sequences after the user confirms in a yes/no dialog. Execute returns null
 * at once. On Yes, the callback stores the selected keys as this command's entityPrimaryKeys
 * attribute and submits the command's attributes to the bilSequenceDelete action; any other answer
 * only posts a nothing-deleted status message.
 */
package com.talbero.billing.presentation.command;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class DeleteSequenceCommand extends AbstractBaseCommand {

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {

		OptionDialog.showQuestion(PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__DELETE_ITEMS, getSourceAsArray().length), FrameworkPropertyKeys.LABEL_ACTION_DELETE,
								  ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {

					@Override
					protected void safeExecute(ButtonType inOption) {

						if (!ButtonType.YES.equals(inOption)) {
							FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.LABEL__NOTHING_DELETED);
							return;
						}
						Serializable[] primaryKeys = DeleteSequenceCommand.this.getSourceAsArray();
						// The keys must be set before getAttributes is passed on, because that
						// attribute map is what the submit command receives.
						DeleteSequenceCommand.this.setAttribute("entityPrimaryKeys", primaryKeys);
						final SubmitWithoutFormCommand entityCommand = new SubmitWithoutFormCommand("bilSequenceDelete");
						entityCommand.execute(DeleteSequenceCommand.this.getAttributes());
					}
				});
		return null;
	}

}
