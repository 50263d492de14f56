// Stand-in for ExoPlayer's IcyHeaders: only tested with instanceof; the stand-in never sends one.
package com.google.android.exoplayer2.metadata.icy;

import com.google.android.exoplayer2.metadata.Metadata;

public final class IcyHeaders implements Metadata.Entry {
}
