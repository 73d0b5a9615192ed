// Stand-in for com.bumptech.glide.Glide under its scrambled name b_2: e(Context) = Glide.with(Context),
// b(Context) = the request-manager retriever for the context. Both hand on to the real Glide.
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    // Glide.with(context)
    public static Manager e(Context context) {
        return new Manager(Glide.with(context));
    }

    // Glide.getRetriever(context)
    public static Retriever b(Context context) {
        return new Retriever(Glide.get(context).getRequestManagerRetriever());
    }

    // com.bumptech.glide.manager.RequestManagerRetriever; b(Context) = get(Context).
    public static final class Retriever {
        private final com.bumptech.glide.manager.RequestManagerRetriever retriever;

        Retriever(com.bumptech.glide.manager.RequestManagerRetriever retriever) {
            this.retriever = retriever;
        }

        public Manager b(Context context) {
            return new Manager(retriever.get(context));
        }
    }

    // com.bumptech.glide.RequestManager; m(int) = load(Integer), n(String) = load(String).
    public static final class Manager {
        private final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        public k_2 m(int resourceId) {
            return new k_2(manager.load(resourceId));
        }

        public k_2 n(String url) {
            return new k_2(manager.load(url));
        }
    }
}
