// Stand-in for OkHttp's Platform helpers under the scrambled name j_2: A = alpnProtocolNames, handed on to the
// real okhttp3.internal.platform.Platform (drops http/1.0, names the rest).
package x5;

import java.util.List;

import okhttp3.internal.platform.Platform;

public final class j_2 {
    private j_2() {
    }

    public static List<String> A(List protocols) {
        return Platform.alpnProtocolNames(protocols);
    }
}
