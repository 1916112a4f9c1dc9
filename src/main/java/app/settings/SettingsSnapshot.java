/*
 * Immutable holder whose six final fields are each set once in the constructor.
 */
package app.settings;

import com.google.android.gms.internal.ads.ia1;

import j2.n_2;

/** Settings values built from a settings JSON object. */
public final class SettingsSnapshot {

	public final long timestamp;

	public final n_2 settings;

	public final ia1 source;
	
	/**
	 * Stored exactly as given; the constructor makes no range or sign checks on these numbers or
	 * on the retry count.
	 */
	public final double backoffFactor;
	public final double maxBackoff;
	public final int retryCount;

	public SettingsSnapshot(final long timestamp, final n_2 settings, final ia1 source, final double backoffFactor, final double maxBackoff, final int retryCount) {
		this.timestamp = timestamp;
		this.settings = settings;
		this.source = source;
		this.backoffFactor = backoffFactor;
		this.maxBackoff = maxBackoff;
		this.retryCount = retryCount;
	}
}
