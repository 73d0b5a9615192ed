package comparators;

public class SortComparator {
}
