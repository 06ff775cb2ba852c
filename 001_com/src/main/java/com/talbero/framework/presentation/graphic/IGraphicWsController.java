package com.talbero.framework.presentation.graphic;

import java.util.List;

import rx.Observer;
import rx.Scheduler;

/**
 * Controller of a graphic whose view is reached over a web socket.
 */
public interface IGraphicWsController extends IGraphicController<IGraphicWsView> {

	void sendData(String inData);

	Observer<String> getObserver();

	Observer<List<String>> getBufferedObserver();

	Scheduler getWsBufferScheduler();

	Scheduler removeWsBufferScheduler();
}
