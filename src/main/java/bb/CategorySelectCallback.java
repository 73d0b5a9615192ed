package bb;

import kotlin.Function;

/**
 * The listener of the custom category order list (ChoiceListAdapter view type 1); the list moves
 * its selection itself, so nothing is called on it.
 */
public final class CategorySelectCallback implements Function {
}
