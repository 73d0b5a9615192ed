package app.net.ping;

import java.net.SocketTimeoutException;

import okhttp3.internal.http2.ErrorCode;

/**
 * Sends pings on timeout; a new ping goes out only once every earlier ping has had its pong.
 */
public final class PingTask extends jc.Task {
    public final Connection connection;

    public PingTask(Connection connection){
        this.connection = connection;
    }

    @Override public final void onTimeout() {
        this.connection.closeWith(ErrorCode.CANCEL);
        Session session = this.connection.session;
        synchronized (session) {
            long received = session.pongsReceived;
            long sent = session.pingsSent;
            // A previous ping is still waiting for its pong.
            if (received < sent) {
                return;
            }
            // Counted inside the lock, so a timeout that runs at the same moment sees received <
            // sent and returns.
            session.pingsSent = sent + 1L;
            // Pong deadline is one second after sending (1,000,000,000 ns).
            session.pongDeadlineNs = System.nanoTime() + 1000000000;
        }
        wb.Tasks.execute(session.writerQueue, app.handlers.Strings.concat(new StringBuilder(), session.name, " ping"), new SessionRunnable(0, session));
    }

    public final void checkTimeout() throws SocketTimeoutException {
        if (hasTimedOut()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}
