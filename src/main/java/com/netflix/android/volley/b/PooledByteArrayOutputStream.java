/*
 * Collects written bytes in an array borrowed from a ByteArrayPool instead of a fresh allocation.
 * Each write first calls ensureCapacity, which swaps in a larger pooled array when needed, and
 * close hands the array back to the pool.
 */
package com.netflix.android.volley.b;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A variation on {@link java.io.ByteArrayOutputStream} that utilizes a {@link ByteArrayPool}
 * for internal storage.
 */
public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
	
	private final ByteArrayPool pool;
	
	public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
		super();
		this.pool = pool;
		//at least 256 bytes
		this.buf = pool.getBuf(Math.max(size, 256));
	}

	private void ensureCapacity(int minCapacity) {
		if((count + minCapacity) <= buf.length) return;
		// Requests twice the needed size. For example, with count 250 and 10 new bytes on a
		// 256-byte array, it asks for 520, so the superclass write then finds enough room.
		byte[] updated = pool.getBuf((count + minCapacity) << 1 /*double the capacity*/);
		System.arraycopy(buf, 0, updated, 0, count);
		pool.returnBuf(buf);
		buf = updated;
	}
	
	public final void close() throws IOException {
		pool.returnBuf(buf);
		buf = null;
		super.close();
	}
	
	public final void finalize() {
		pool.returnBuf(buf);
	}
	
	public final synchronized void write(int oneByte) {
		ensureCapacity(1);
		super.write(oneByte);
	}
	
	public final synchronized void write(byte[] buffer, int offset, int len) {
		ensureCapacity(len);
		super.write(buffer, offset, len);
	}
}
