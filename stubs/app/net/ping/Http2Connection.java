// Stand-in for OkHttp's Http2Connection (OkHttp 4; not the served 3.14.9 one): the degraded-ping counters, the
// writer queue and the connection name; writePing writes a PING frame (package-private in the served OkHttp).
package app.net.ping;

import okhttp3.internal.concurrent.TaskQueue;

public abstract class Http2Connection {
    public long degradedPingsSent;
    public long degradedPongsReceived;
    public long degradedPongDeadlineNs;
    public TaskQueue writerQueue;
    public String connectionName;

    public abstract void writePing(boolean reply, int payload1, int payload2);
}
