// Stand-in for material's clear-text end icon delegate under the name MultiLineSearchInputHelper: a thin name of
// o7.EndIconDelegate.
package input;

public abstract class MultiLineSearchInputHelper extends o7.EndIconDelegate {
}
