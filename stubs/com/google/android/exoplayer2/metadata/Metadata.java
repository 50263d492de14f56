// Stand-in for ExoPlayer's Metadata: a fixed list of entries.
package com.google.android.exoplayer2.metadata;

public class Metadata {
	public interface Entry {
	}

	private final Entry[] entries;

	public Metadata(Entry... entries) {
		this.entries = entries;
	}

	public int length() {
		return entries.length;
	}

	public Entry get(int index) {
		return entries[index];
	}
}
