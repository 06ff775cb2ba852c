package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.server.ULCSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Supports playing sound files from the UI.
 * <p/>
 * Sounds objects should be retained for the life of the given application. Once have created one is strongly recommended that you only
 * have one object created per sound file.
 * <p/>
 * To release a ULCSound one should use ULCSound#release to allow for garbage collection of the peer resources.
 * <p/>
 * Also note that you should ensure that you call ULCSound#stop when you no longer want the sound to play.
 *
 */
@SuppressWarnings("serial")
public class ULCSound extends ULCProxy {
	/**
	 * Load the sounds file as a byte array once. The sound may be uploaded to the UI any number of times, so this
	 * avoids re-reading it from a URL/Stream
	 */
	private final byte[] _data;


	/**
	 * Load the sound from the given URL.
	 *
	 * @param inLocation URL for the audio.
	 */
	public ULCSound(URL inLocation) {
		// _data is null when the URL is null, cannot be opened or cannot be read fully. The
		// failure is logged only in the last two cases.
		_data = getIconData(inLocation);
	}

	/**
	 * Load the given data.
	 * The byte array must be a supported sound format by Java.
	 *
	 * @param inData Byte array in a format that is supported by the client.
	 */
	public ULCSound(byte[] inData) {
		_data = inData;
	}

	/**
	 * Sends the whole byte array to the client peer each time this proxy is uploaded. The bytes
	 * themselves were read only once.
	 */
	protected void uploadStateUI() {
		super.uploadStateUI();
		setStateUI("sound", _data);
	}

	/**
	 * upload() makes sure the client peer exists before the call. markUncollectable() keeps it
	 * alive until release(ULCSound) is called.
	 */
	public void play() {
		upload();
		markUncollectable();
		invokeUI("play");
	}

	/**
	 * Plays the sound in a loop. This will continue to play in a loop until #stop is called.
	 */
	public void loop() {
		upload();
		markUncollectable();
		invokeUI("loop");
	}

	/**
	 * Also uploads, so stopping a sound that was never played still creates its client peer.
	 */
	public void stop() {
		upload();
		markUncollectable();
		invokeUI("stop");
	}


	protected String typeString() {
		return "com.talbero.framework.ulc.client.extension.UISound";
	}


	/**
	 * Utility method for loading raw sound data.
	 *
	 * @param inLocation URL for location of the sound resource.
	 * @return Returns the 'raw' data of the given sound if it could be read OR null otherwise.
	 */
	@Nullable
	private static byte[] getIconData(URL inLocation) {
		InputStream stream = null;
		if (inLocation != null) {
			try {
				stream = inLocation.openStream();
			} catch (IOException ioe) {
				LOGGER.warn("Could not load sound file: " + inLocation, ioe);
			}
		}

		// A null stream covers both a null URL and a failed openStream().
		if (stream == null) {
			return null;
		}

		try {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			int b;
			while ((b = stream.read()) != -1) {
				data.write(b);
			}//end while
			data.close();
			return data.toByteArray();
		} catch (IOException ioe) {
			LOGGER.warn("Could not read in sound file: " + inLocation, ioe);
			return null;
		} finally {
			// A failure to close is ignored. The returned bytes, or null, are already decided.
			try {
				stream.close();
			} catch (IOException e) {

			}
		}
	}


	/**
	 * De-references the sound from the peer so the sound can be collected.
	 * <p/>
	 * Calling ULCSound#markCollectable directly on a sound is not allowed.
	 *
	 * @param inSound Sound to be released from the peer.
	 */
	public static void release(ULCSound inSound) {
		// Reverses the markUncollectable() done by play(), loop() and stop().
		ULCSession.currentSession().markCollectable(inSound);
	}


	private static final Logger LOGGER = Logger.getLogger(ULCSound.class);
}
