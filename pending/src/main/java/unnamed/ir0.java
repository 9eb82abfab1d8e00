/*
 * Declares eleven operations over pn2 requests and xs2 responses, including cancel. Only j
 * declares IOException.
 */
package unnamed;

import java.io.IOException;

public interface ir0 {
	gc3 a(xs2 response);

	void b();

	boolean c();

	void cancel();

	void d();

	xb3 e();

	hr0 f();

	long g(xs2 response);

	v93 h(pn2 request, long length);

	ws2 i(boolean flag);

	void j(pn2 request) throws IOException;
}
