/*
 * Wraps a BufferedSource so that an IOException thrown by a read is recorded on the owning
 * ExceptionCatchingBody before it is rethrown to the caller.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class CountingSource extends ForwardingSource {
	public final ExceptionCatchingBody owner;
	
	public CountingSource(ExceptionCatchingBody owner, BufferedSource source) {
		super(source);
		this.owner = owner;
	}
	
	@Override
	public final long read(Buffer sink, long byteCount) throws java.io.IOException {
		try {
			return super.read(sink, byteCount);
		} catch (IOException e) {
			this.owner.thrownException = e;
			throw e;
		}
	}
}
