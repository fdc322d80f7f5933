package audio;

import java.util.HashMap;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Plays one sound from the class path, decoded to 16-bit PCM (WAV as it is, MP3 through mp3spi).
 * Where no sound line can be opened the game runs silent: this is said once on stderr.
 */
public class AudioPlayer {

	/**
	 * One open line per sound file, shared by every player of that file.
	 */
	private static HashMap<String, Clip> clips = new HashMap<String, Clip>();
	private static boolean silent = false;

	private Clip clip;

	/**
	 * Fails with IllegalArgumentException when the file is missing or can't be decoded.
	 */
	public AudioPlayer(String s, boolean loop) {
		clip = clips.get(s);
		if (clip == null) {
			AudioFormat format;
			byte[] data;
			try {
				AudioInputStream in = AudioSystem.getAudioInputStream(AudioPlayer.class.getResource(s));
				AudioFormat base = in.getFormat();
				format = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, base.getSampleRate(), 16,
						base.getChannels(), base.getChannels() * 2, base.getSampleRate(), false);
				data = AudioSystem.getAudioInputStream(format, in).readAllBytes();
			} catch (Exception e) {
				throw new IllegalArgumentException("cannot decode sound " + s, e);
			}
			if (!silent) {
				try {
					clip = AudioSystem.getClip();
					clip.open(format, data, 0, data.length);
					clips.put(s, clip);
				} catch (Exception e) {
					clip = null;
					silent = true;
					System.err.println("No sound line can be opened, the game runs silent: " + e);
				}
			}
		}
		if (loop && clip != null) {
			clip.setFramePosition(0);
			clip.loop(Clip.LOOP_CONTINUOUSLY);
		}
	}

	public void play() {
		if (clip == null)
			return;
		clip.stop();
		clip.setFramePosition(0);
		clip.start();
	}

	public void stop() {
		if (clip != null)
			clip.stop();
	}

	public void close() {
		if (clip != null) {
			clip.close();
			clips.values().remove(clip);
		}
	}
}
