// Stand-in for com.google.gson.Gson under its scrambled name j_2 (Gson itself is final): it hands on to a real Gson;
// g = toJson.
package com.google.gson;

public final class j_2 {
    public final Gson gson = new Gson();

    public String g(Object src) {
        return gson.toJson(src);
    }
}
