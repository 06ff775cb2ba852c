package com.talbero.framework.ulc.client.extension;

import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;
import com.sun.media.sound.JavaSoundAudioClip;
import com.solvozo.base.client.UIProxy;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Makes it possible for the server to have a sound file played to the user
 */
public class UISound extends UIProxy {
	
	private JavaSoundAudioClip _audioClip;
	
	public void setSound(byte[] inData) {
		if(inData != null) {
			try {
		        ByteArrayInputStream soundDataInputStream = new ByteArrayInputStream(inData);
				// If reading fails, the previous clip stays in place because the assignment never
				// happens.
				_audioClip = new JavaSoundAudioClip(soundDataInputStream);
		    }
		    catch(IOException ioe) {
		        LOGGER.log(Level.WARNING, "Unable to read in sound data", ioe);
		    }
		}
		else {
			// With no clip, play, loop and stop do nothing.
			_audioClip = null;
		}
	}
	
	public void play() {
		if(_audioClip != null) {
			_audioClip.play();
		}
	}
	
	public void loop() {
		if(_audioClip != null) {
			_audioClip.loop();
		}
	}
	
	public void stop() {
		if(_audioClip != null) {
			_audioClip.stop();
		}
	}
	
	public void dispose() {
		// Stopping first keeps a looping clip from playing on after this proxy is disposed.
		stop();
		super.dispose();
	}

    private static final Logger LOGGER = LogManager.getLogger(UISound.class.getName());
}
