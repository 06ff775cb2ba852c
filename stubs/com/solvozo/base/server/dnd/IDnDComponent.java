// Stand-in for the thin-client UI toolkit: a server widget taking part in drag and drop; rebuilds its drag data from what the client sends.
package com.solvozo.base.server.dnd;

import com.solvozo.base.application.dnd.IDnDData;
import com.solvozo.base.application.dnd.TransferHandler;
import com.solvozo.base.shared.internal.Anything;

public interface IDnDComponent {

    TransferHandler getTransferHandler();

    IDnDData restoreDnDSourceData(Anything inArguments);

    IDnDData restoreDnDTargetData(Anything inArguments);
}
