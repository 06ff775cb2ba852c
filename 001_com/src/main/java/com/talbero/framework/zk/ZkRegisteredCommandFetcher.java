/*
 * Refuses every request for a registered command under ZK. The fetch method always throws a
 * programming failure, so it never returns a command.
 */
package com.talbero.framework.zk;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.ui.IRegisteredCommandFetcher;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.util.BizFailure;

public class ZkRegisteredCommandFetcher implements IRegisteredCommandFetcher
{
	/* (non-Javadoc)
	 * @see com.talbero.framework.presentation.ui.IRegisteredCommandFetcher#fetchRegisteredCommand(com.talbero.framework.presentation.util.UserAction)
	 */
	@Override
	public IBaseCommand fetchRegisteredCommand(UserAction inUserAction) {
		throw BizFailure.createProgrammingFailure("The registered commands are only supported for ULC. Before using it in Zk the command needs to be converted to agnostic command");
	}
}
