// Stand-in for OkHttp's Http2Stream (OkHttp 4; the served 3.14.9 Http2Stream lacks the connection's degraded-ping
// members): connection is its HTTP/2 connection, closeLater hands on to the real okhttp3.internal.http2.Http2Stream.
package app.net.ping;

import okhttp3.internal.http2.ErrorCode;

public class Http2Stream {
    public okhttp3.internal.http2.Http2Stream stream;
    public Http2Connection connection;

    public void closeLater(ErrorCode errorCode) {
        stream.closeLater(errorCode);
    }
}
