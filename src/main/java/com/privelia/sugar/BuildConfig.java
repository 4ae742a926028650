package com.privelia.sugar;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
