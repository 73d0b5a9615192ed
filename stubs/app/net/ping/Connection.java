// Stand-in for OkHttp's Http2Stream as the merged code names it: session = its connection, closeWith = closeLater,
// handed on to the real okhttp3.internal.http2.Http2Stream.
package app.net.ping;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Stream;

public class Connection {
    public Http2Stream stream;
    public Session session;

    public void closeWith(ErrorCode errorCode) {
        stream.closeLater(errorCode);
    }
}
