/*
 * Stand-in for the speech SDK's recognizer base class (cn.gardario.asr.BaseRecognizer). The real SDK
 * records from the device microphone and sends the audio to a cloud recognition engine; neither exists
 * here. This stand-in keeps the members the app uses (RecognizeDialog extends it, RecognizeDialogListener
 * drives it) and plays the engine's part with a stand-in microphone: whatever was last given to
 * hear(String) is what the user "said".
 *
 * Flow of one session, each step posted on the main looper (as a real engine reports from its own
 * threads), so that the dialog is shown before the first callback:
 *   recognizer.start()  -> onRecordingStart(), onVolumeChange(level)
 *   end of speech       -> onRecordingEnd()          (skipped when recognizer.stop() ended it)
 *   recognition result  -> onResult(text, true), onEnd(0)
 * With nothing heard the result is the empty string, so the dialog shows its own "没有听到声音".
 * recognizer.cancel() drops whatever is still pending; no further callbacks follow.
 */
package cn.gardario.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseRecognizer {
	/** What the stand-in microphone picks up at the next recording; taken (and cleared) when it opens. */
	private static volatile String heard;
	/** Engine/domain chosen with setEngine, e.g. "general". Only kept. */
	private static volatile String engine = "general";

	/** Context the recognizer was created with. */
	public Context context;
	/** Recording and recognition control. */
	public Recognizer recognizer;

	/**
	 * @param context context of the caller
	 * @param appKey application key of the speech service (not checked by the stand-in)
	 */
	public BaseRecognizer(Context context, String appKey) {
		this.context = context;
		this.recognizer = new Recognizer();
	}

	/**
	 * Stand-in microphone input: the text the user says at the next recording. null or "" means
	 * silence. One call covers one recording: the text is taken (and cleared) when the microphone
	 * opens, i.e. in the posted step after start(), so it may be set before the tap or after the tap
	 * but before the main looper runs.
	 */
	public static void hear(String text) {
		heard = text;
	}

	/**
	 * Chooses the recognition engine/domain (the app passes "general"). The stand-in only keeps it.
	 */
	public static void setEngine(String name) {
		engine = name;
	}

	/** Recording has started. */
	protected abstract void onRecordingStart();

	/** Recording has ended by itself (end of speech). */
	protected abstract void onRecordingEnd();

	/** A recognition result; isLast marks the final one. */
	protected abstract void onResult(String text, boolean isLast);

	/** The session is over; 0 means success, otherwise an error code. */
	protected abstract void onEnd(int error);

	/** Input volume while recording. */
	protected abstract void onVolumeChange(int level);

	/**
	 * Recording and recognition control handed to the app as BaseRecognizer.recognizer.
	 */
	public final class Recognizer {
		private static final int IDLE = 0;
		private static final int RECORDING = 1;
		private static final int PROCESSING = 2;

		private final Handler handler = new Handler(Looper.getMainLooper());
		private int state = IDLE;
		/** Text of the current session. */
		private String text = "";

		private final Runnable recordingStart = new Runnable() {
			@Override
			public void run() {
				if (state != RECORDING)
					return;
				// The microphone is open from here: it picks up what was given to hear().
				String s = heard;
				heard = null;
				text = s == null ? "" : s;
				onRecordingStart();
				// Silence stays low; speech shows as a louder level.
				onVolumeChange(text.length() == 0 ? 0 : 50);
				if (state == RECORDING)
					handler.post(endOfSpeech);
			}
		};

		private final Runnable endOfSpeech = new Runnable() {
			@Override
			public void run() {
				if (state != RECORDING)
					return;
				// The state changes before the callback, so a stop() made from onRecordingEnd does not
				// report the end of recording a second time.
				state = PROCESSING;
				onRecordingEnd();
				if (state == PROCESSING)
					handler.post(result);
			}
		};

		private final Runnable result = new Runnable() {
			@Override
			public void run() {
				if (state != PROCESSING)
					return;
				state = IDLE;
				onResult(text, true);
				onEnd(0);
			}
		};

		Recognizer() {
		}

		/**
		 * Starts recording; any session still running is dropped first.
		 */
		public void start() {
			handler.removeCallbacksAndMessages(null);
			text = "";
			state = RECORDING;
			handler.post(recordingStart);
		}

		/**
		 * Stops recording and lets the engine finish with what it has. Does not call onRecordingEnd.
		 */
		public void stop() {
			if (state != RECORDING)
				return;
			handler.removeCallbacks(recordingStart);
			handler.removeCallbacks(endOfSpeech);
			state = PROCESSING;
			handler.post(result);
		}

		/**
		 * Drops the session; no further callbacks.
		 */
		public void cancel() {
			handler.removeCallbacksAndMessages(null);
			state = IDLE;
		}
	}
}
