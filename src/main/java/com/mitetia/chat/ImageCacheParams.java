/*
 * Holds memory and disk cache settings with their defaults; setMemCacheSizePercent replaces the
 * fixed memory size with a share of the heap limit.
 */
package com.mitetia.chat;

public class ImageCacheParams {

	// in kilobytes
	public int memCacheSize = 1024 * 5;
	
	public int compressQuality = 70;

	public boolean memCacheEnabled = true;

	public boolean diskCacheEnabled = false;
	
	public void setMemCacheSizePercent(float percent) {
		if (percent < 0.01f || percent > 0.8f) {
			throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
		}
		// A share of 0.25 of a 67108864-byte heap limit gives 16777216 / 1024 = 16384 kilobytes.
		memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
	}
	
}
