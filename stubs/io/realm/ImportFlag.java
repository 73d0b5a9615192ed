// In-memory stand-in for Realm's enum io.realm.ImportFlag; callers pass no flags.
package io.realm;

public enum ImportFlag {
}
