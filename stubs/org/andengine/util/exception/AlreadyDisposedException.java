// Stand-in for AndEngine GLES2 (org.andengine): thrown when something is disposed twice.
package org.andengine.util.exception;

public class AlreadyDisposedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public AlreadyDisposedException() { super(); }
	public AlreadyDisposedException(final String pMessage) { super(pMessage); }
}
