/*
 * Carries an IOException as an unchecked cause; final e keeps it, while mutable f starts equal to
 * it.
 */
package http.connect;

import java.io.IOException;

public final class n_2 extends RuntimeException {
	public final IOException e;
	public IOException f;

	public n_2(IOException e) {
		super(e);
		this.e = e;
		this.f = e;
	}
}
