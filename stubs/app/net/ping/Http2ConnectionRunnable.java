// Stand-in for the Http2Connection lambdas R8 merged into one class (OkHttp 4); kind 0, the only one made,
// sends the degraded ping: writePing(false, DEGRADED_PING = 2, 0).
package app.net.ping;

public final class Http2ConnectionRunnable implements Runnable {
    public final Http2Connection connection;

    public Http2ConnectionRunnable(int kind, Http2Connection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.writePing(false, 2, 0);
    }
}
