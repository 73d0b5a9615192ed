// Stand-in for material's dropdown-menu end icon delegate under the name SearchInputHelper: a thin name of
// o7.DropdownDelegate.
package input;

public abstract class SearchInputHelper extends o7.DropdownDelegate {
}
