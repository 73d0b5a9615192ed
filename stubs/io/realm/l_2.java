// In-memory stand-in for Realm's enum io.realm.ImportFlag (scrambled name l_2); callers pass no flags.
package io.realm;

public enum l_2 {
}
