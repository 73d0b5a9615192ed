// Stand-in for the Http2Connection lambdas R8 merged into one class (OkHttp 4); kind 0, the only one made,
// sends the degraded ping: writePing(false, DEGRADED_PING = 2, 0).
package app.net.ping;

public final class SessionRunnable implements Runnable {
    public final Session session;

    public SessionRunnable(int kind, Session session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.writePing(false, 2, 0);
    }
}
