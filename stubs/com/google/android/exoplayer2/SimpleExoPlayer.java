// Stand-in for ExoPlayer's SimpleExoPlayer: keeps the metadata outputs that SimpleExoPlayerWrapper feeds.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.MetadataOutput;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer {
	/** Used on the main looper only. */
	public final List<MetadataOutput> metadataOutputs = new ArrayList<MetadataOutput>();

	public void addMetadataOutput(MetadataOutput output) {
		metadataOutputs.add(output);
	}
}
