/*
 * Ties an okio AsyncTimeout to one HTTP/2 stream. When the timeout fires, the stream is cancelled
 * and the connection queues a degraded-health ping, unless an earlier ping is still unanswered.
 * checkTimeout() turns an elapsed timeout into SocketTimeoutException.
 */
package app.net.ping;

import java.net.SocketTimeoutException;

import okhttp3.internal.http2.ErrorCode;

import okio.AsyncTimeout;

public final class PingTask extends AsyncTimeout {
    public final Http2Stream stream;

    public PingTask(Http2Stream stream){
        this.stream = stream;
    }

    @Override public final void timedOut() {
        this.stream.closeLater(ErrorCode.CANCEL);
        Http2Connection connection = this.stream.connection;
        synchronized (connection) {
            long received = connection.degradedPongsReceived;
            long sent = connection.degradedPingsSent;
            // A previous ping is still waiting for its pong.
            if (received < sent) {
                return;
            }
            connection.degradedPingsSent = sent + 1L;
            // The pong deadline is 1 s (1000000000 ns) from now.
            connection.degradedPongDeadlineNs = System.nanoTime() + 1000000000;
        }
        // The ping is queued on the writer queue after the connection lock is released, named
        // after the connection plus " ping".
        connection.writerQueue.execute(app.handlers.Strings.concat(new StringBuilder(), connection.connectionName, " ping"), new Http2ConnectionRunnable(0, connection));
    }

    public final void checkTimeout() throws SocketTimeoutException {
        // exit() ends the timeout and returns true only if it fired while entered.
        if (exit()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}
