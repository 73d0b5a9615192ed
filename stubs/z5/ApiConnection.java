// Stand-in for the connection that Play services' GoogleApiManager keeps for one API (Play services is not on the
// class path): client is its API client, h the member the merged code runs.
package z5;

import com.google.android.gms.common.api.Api;

public abstract class ApiConnection {
    public Api.Client client;

    public abstract void h();
}
