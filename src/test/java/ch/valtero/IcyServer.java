/*
 * Serves a small ICY stream so playback runs without a network. The constructor binds a free
 * loopback port and puts it in radio.stream.port. An acceptor thread then gives each connection
 * its own serving thread until close or the 15 s deadline.
 */
package ch.valtero;

import java.io.*;
import java.net.*;

/** An ICY stream on 127.0.0.1 (icy-metaint 16, the given titles one per 200 ms, then none) for 15 s at most; the player's port while open. */
class IcyServer implements AutoCloseable {
	final ServerSocket ss;
	final String old = System.getProperty("radio.stream.port");
	final long end = System.currentTimeMillis() + 15000;

	IcyServer(String... titles) throws IOException {
		ss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// The 200 ms accept timeout lets the loop recheck closure and the deadline.
		ss.setSoTimeout(200);
		System.setProperty("radio.stream.port", "" + ss.getLocalPort());
		thread(() -> {
			while (!ss.isClosed() && System.currentTimeMillis() < end) {
				try {
					Socket s = ss.accept();
					thread(() -> serve(s, titles));
				} catch (SocketTimeoutException e) {
				}
			}
			ss.close();
		});
	}

	void serve(Socket s, String[] titles) throws Exception {
		try (s) {
			BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream()));
			while (!r.readLine().isEmpty());
			OutputStream o = s.getOutputStream();
			o.write("HTTP/1.0 200 OK\r\nicy-metaint: 16\r\n\r\n".getBytes());
			for (int i = 0; !ss.isClosed() && System.currentTimeMillis() < end; i++) {
				o.write(new byte[16]);
				byte[] m = i < titles.length ? ("StreamTitle='" + titles[i] + "';").getBytes("UTF-8") : new byte[0];
				// The length byte counts 16-byte blocks, rounded up. A 40-byte title gives
				// (40+15)/16 = 3 blocks, and then (16-8)%16 = 8 zero bytes pad it to 48. Without a
				// title a 0 byte is sent.
				o.write((m.length + 15) / 16);
				o.write(m);
				o.write(new byte[(16 - m.length % 16) % 16]);
				o.flush();
				Thread.sleep(200);
			}
		}
	}

	interface Job {
		void run() throws Exception;
	}

	static void thread(Job j) {
		Thread t = new Thread(() -> {
			try {
				// Failures such as a closed socket end the thread silently.
				j.run();
			} catch (Exception e) {
			}
		});
		t.setDaemon(true);
		t.start();
	}

	@Override
	public void close() throws IOException {
		ss.close();
		if (old == null)
			System.clearProperty("radio.stream.port");
		else
			System.setProperty("radio.stream.port", old);
	}
}
