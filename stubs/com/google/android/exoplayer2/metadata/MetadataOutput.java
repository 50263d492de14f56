// Stand-in for ExoPlayer's MetadataOutput: gets each metadata the stream sends, on the main looper.
package com.google.android.exoplayer2.metadata;

public interface MetadataOutput {
	void onMetadata(Metadata metadata);
}
