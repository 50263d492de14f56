// Stand-in for ExoPlayer's IcyInfo: one StreamTitle read from the stream.
package com.google.android.exoplayer2.metadata.icy;

import com.google.android.exoplayer2.metadata.Metadata;

public final class IcyInfo implements Metadata.Entry {
	public final String title;

	public IcyInfo(String title) {
		this.title = title;
	}
}
