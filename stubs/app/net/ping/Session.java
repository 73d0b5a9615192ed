// Stand-in for OkHttp's Http2Connection (OkHttp 4) as the merged code names it: the degraded-ping counters,
// the writer queue and the connection name; writePing writes a PING frame (package-private in the served OkHttp).
package app.net.ping;

import java.util.concurrent.Executor;

public abstract class Session {
    public long pingsSent;
    public long pongsReceived;
    public long pongDeadlineNs;
    public Executor writerQueue;
    public String name;

    public abstract void writePing(boolean reply, int payload1, int payload2);
}
