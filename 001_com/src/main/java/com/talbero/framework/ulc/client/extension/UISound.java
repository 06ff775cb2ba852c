/*
 * Holds at most one audio clip decoded from sound bytes given to it, and closes the old clip
 * whenever a new one replaces it or null clears it. The play, loop and stop methods act on the
 * current clip and do nothing while none is loaded.
 */
package com.talbero.framework.ulc.client.extension;

import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;
import com.solvozo.base.client.UIProxy;

import java.io.ByteArrayInputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import java.io.IOException;

/**
 * Makes it possible for the server to have a sound file played to the user
 */
public class UISound extends UIProxy {
	
	private Clip _audioClip;
	
	/**
	 * Null clears the clip. If reading, decoding or opening the line fails, only a warning is
	 * logged and the earlier clip stays loaded.
	 */
	public void setSound(byte[] inData) {
		if(inData != null) {
			try {
		        ByteArrayInputStream soundDataInputStream = new ByteArrayInputStream(inData);
				AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(soundDataInputStream);
				Clip clip = AudioSystem.getClip();
				clip.open(audioInputStream);
				// The old clip is closed only after the new one opened without error, so a failure
				// never leaves an unloaded slot.
				if(_audioClip != null) {
					_audioClip.close();
				}
				_audioClip = clip;
		    }
		    catch(IOException ioe) {
		        LOGGER.log(Level.WARNING, "Unable to read in sound data", ioe);
		    }
		    catch(UnsupportedAudioFileException uafe) {
		        LOGGER.log(Level.WARNING, "Unable to read in sound data", uafe);
		    }
		    catch(LineUnavailableException lue) {
		        LOGGER.log(Level.WARNING, "Unable to read in sound data", lue);
		    }
		}
		else {
			if(_audioClip != null) {
				_audioClip.close();
			}
			_audioClip = null;
		}
	}
	
	public void play() {
		if(_audioClip != null) {
			// Rewinding to frame zero makes each play start from the beginning.
			_audioClip.setFramePosition(0);
			_audioClip.start();
		}
	}
	
	public void loop() {
		if(_audioClip != null) {
			_audioClip.loop(Clip.LOOP_CONTINUOUSLY);
		}
	}
	
	public void stop() {
		if(_audioClip != null) {
			_audioClip.stop();
		}
	}
	
	public void dispose() {
		stop();
		if(_audioClip != null) {
			_audioClip.close();
			_audioClip = null;
		}
		super.dispose();
	}

    private static final Logger LOGGER = LogManager.getLogger(UISound.class.getName());
}
