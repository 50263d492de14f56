// Stand-in for B4A's SimpleExoPlayerWrapper: no audio; opens the stream over HTTP, raises ready/error, reads ICY titles.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SimpleExoPlayerWrapper {
	public SimpleExoPlayer player;
	private BA ba;
	private String event;
	private boolean playing;
	private float volume = 1;
	/** The stream whose events are handed on; set on the main thread, read by the stream threads. */
	private volatile Stream current;

	record Source(String url, boolean hls) {
	}

	public void Initialize(BA ba, String eventName) {
		Release();
		this.ba = ba;
		event = eventName;
		player = new SimpleExoPlayer();
	}

	public Object CreateUriSource(String url) {
		return new Source(url, false);
	}

	public Object CreateHLSSource(String url) {
		return new Source(url, true);
	}

	/** Replaces the current stream; the old thread stays silent and closes at its next read. */
	public void Prepare(Object source) {
		Stream s = new Stream(((Source) source).url(), System.getProperty("radio.stream.port"));
		current = s;
		s.start();
	}

	public void Play() {
		playing = true;
	}

	public void Pause() {
		playing = false;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void Release() {
		current = null;
	}

	private final class Stream extends Thread {
		final String url, port;

		Stream(String url, String port) {
			this.url = url;
			this.port = port;
			setDaemon(true);
		}

		/** Runs r on the main looper if this is still the current stream then. */
		void post(Runnable r) {
			BA.handler.post(() -> {
				if (current == this)
					r.run();
			});
		}

		@Override
		public void run() {
			HttpURLConnection c = null;
			boolean ready = false;
			try {
				URL u = new URL(url);
				if (port != null)
					u = new URL("http://127.0.0.1:" + port + u.getFile());
				c = (HttpURLConnection) u.openConnection();
				c.setRequestProperty("Icy-MetaData", "1");
				int code = c.getResponseCode();
				if (code / 100 != 2)
					throw new IOException("HTTP " + code);
				ready = true;
				post(() -> ba.raiseEvent(SimpleExoPlayerWrapper.this, event + "_ready"));
				int metaint = c.getHeaderFieldInt("icy-metaint", 0);
				DataInputStream in = new DataInputStream(c.getInputStream());
				byte[] audio = new byte[metaint > 0 ? metaint : 8192];
				while (current == this) {
					if (metaint <= 0) {
						if (in.read(audio) < 0)
							break;
						continue;
					}
					in.readFully(audio);
					byte[] meta = new byte[in.readUnsignedByte() * 16];
					in.readFully(meta);
					String s = new String(meta, StandardCharsets.UTF_8);
					int b = s.indexOf("StreamTitle='"), e = s.indexOf("';", b + 13);
					if (b >= 0 && e >= 0) {
						Metadata m = new Metadata(new IcyInfo(s.substring(b + 13, e)));
						post(() -> {
							for (MetadataOutput o : player.metadataOutputs)
								o.onMetadata(m);
						});
					}
				}
			} catch (Exception e) {
				// A stream that was opened and then fails ends quietly, like an end of stream.
				if (!ready)
					post(() -> ba.raiseEvent(SimpleExoPlayerWrapper.this, event + "_error", String.valueOf(e)));
			} finally {
				if (c != null)
					c.disconnect();
			}
		}
	}
}
