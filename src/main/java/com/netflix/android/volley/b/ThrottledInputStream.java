package com.netflix.android.volley.b;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * <p>Simple class which wraps an existing {@code InputStream}, optionally throttling
 * the bytes read out of it per second.</p>
 */
public final class ThrottledInputStream extends InputStream {

	private static final long MAX_SLEEP_MILLIS = 25L;
	
	private final InputStream in;
	
	/**
	 * Throttle state is static, so all wrapped streams share one byte budget, and the counters are
	 * updated under LOCK.
	 */
	private static long rateBytes = -1L;
	private static long windowBytes = -MAX_SLEEP_MILLIS / TimeUnit.SECONDS.toMillis(1L);

	private static long pendingBytes = 0L;
	private static long windowStart = 0L;
	private static final Object LOCK = new Object();
	
	private static long lastRateCheck = 0L;
	private static long totalBytes = 0L;
	
	private ThrottledInputStream(InputStream in) {
		this.in = in;
	}
	
	/**
	 * <p>Changes the rate that throttled read calls are limited to, in bits per second.
	 * {@code -1} turns throttling off.</p> 
	 */
	public static final void setRate(long bitsPerSecond) {
		synchronized(LOCK) {
			if(bitsPerSecond != -1L) {
				// Bytes allowed per 25 ms window: 8,000,000 bits/s gives rateBytes 1,000,000 and
				// windowBytes 25,000.
				windowBytes = Math.max(1L, MAX_SLEEP_MILLIS * (bitsPerSecond / 8L) / TimeUnit.SECONDS.toMillis(1L));
				rateBytes = (bitsPerSecond / 8L);
			} else {
				rateBytes = -1L;
			}
		}
	}
	
	/**
	 * <p>Wraps some other {@code InputStream}. If throttling is enabled, reads into a whole buffer
	 * against the returned {@code InputStream} will be limited in bytes per second.</p> 
	 */
	public static final InputStream wrap(InputStream stream) {
		// A stream wrapped while throttling is on checks the rate on every read, so a later
		// setRate(-1) stops its throttling.
		return (rateBytes == -1L) ? stream : new ThrottledInputStream(stream); 
	}
	
	/* (non-Javadoc)
	 * @see java.io.InputStream#available()
	 */
	public final int available() throws IOException {
		return in.available();
	}
	
	/* (non-Javadoc)
	 * @see java.io.InputStream#close()
	 */
	public final void close() throws IOException {
		in.close();
	}
	
	/* (non-Javadoc)
	 * @see java.io.InputStream#mark(int)
	 */
	public final synchronized void mark(int readlimit) {
		in.mark(readlimit);
	}
	
	/* (non-Javadoc)
	 * @see java.io.InputStream#markSupported()
	 */
	public final boolean markSupported() {
		return in.markSupported();
	}

	/* (non-Javadoc)
	 * @see java.io.InputStream#read()
	 */
	public final int read() throws IOException {
		return in.read();
	}

	/* (non-Javadoc)
	 * @see java.io.InputStream#read(byte[])
	 */
	public final int read(byte[] buffer) throws IOException {
		// Only this overload is throttled; read(), read(byte[], int, int) and skip pass straight
		// through.
		final int bytes = in.read(buffer);
		if(bytes < 0)
			return bytes;
		if(rateBytes == -1)
			return bytes;
		//else, we need to throttle
		
		synchronized(LOCK) {
			final long now = System.currentTimeMillis();
			totalBytes += bytes;
			pendingBytes += bytes;
			if(windowStart == 0) {
				windowStart = now;
			}
			
			if(pendingBytes > windowBytes) {
				Object[] os = { pendingBytes, windowBytes };
				long elapsed = System.currentTimeMillis() - windowStart;
				// Time the pending bytes should take at the rate: 50,000 pending bytes against a
				// 25,000-byte window is 50 ms.
				long lastingMillis = MAX_SLEEP_MILLIS * pendingBytes / windowBytes;
				long sleePinktime = lastingMillis - elapsed;
				long millis = System.currentTimeMillis() - lastRateCheck;
				//now, just sanity check the throughput calculation...
				if(millis > 0 && totalBytes > 0 && ((totalBytes * 1000L / millis) <= rateBytes)) {
					sleePinktime=0L;
				}
				Object[] os1 = { elapsed, lastingMillis };
				
				try {
					Object[] os2 = { sleePinktime  };
					if(sleePinktime > 0) {
						Thread.sleep(sleePinktime);
					}
				} catch(InterruptedException e) {
					e.printStackTrace();
					Thread.currentThread().interrupt();
				}
				pendingBytes = 0L;
				windowStart = 0;
			}
			
			final long current = System.currentTimeMillis();
			final long actualMillis = current - lastRateCheck;
			// About once a second, the throughput sample used above restarts from zero.
			if(actualMillis >= 1000L) {
				final long actualThroughput = (totalBytes * 1000L) / actualMillis;
				lastRateCheck = current;
				totalBytes = 0L;
			}
		}
		
		return bytes;
	}
	
	/* (non-Javadoc)
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	public final int read(byte[] buffer, int offset, int length) throws IOException {
		return in.read(buffer, offset, length);
	}
	
	/* (non-Javadoc)
	 * @see java.io.InputStream#reset()
	 */
	public final synchronized void reset() throws IOException {
		in.reset();
	}
	
	/* (non-Javadoc)
	 * @see java.io.InputStream#skip(long)
	 */
	public final long skip(long byteCount) throws IOException {
		return in.skip(byteCount);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		return in.toString();
	}
}
